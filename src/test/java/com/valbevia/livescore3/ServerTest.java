package com.valbevia.livescore3;

import com.valbevia.livescore.server.LivescoreServer;

import org.junit.After;
import org.junit.Before;

/**
 * A test with the app's static state put back and the server's stand-in on port 443.
 */
abstract class ServerTest
{
	protected LivescoreServer server;

	@Before
	public void startServer() throws Exception
	{
		AppTestSupport.resetApp();
		server = AppTestSupport.startServer();
	}

	@After
	public void stopServer() throws Exception
	{
		server.stop();
	}

	/**
	 * Registrations are sent without an answer, so the stand-in's record is waited for until the
	 * id is there (or gone); gives whether it is there in the end.
	 */
	protected boolean subscribed(String registration, String id, boolean expected) throws InterruptedException
	{
		// Polls for up to about two seconds, then reads the record once more, so a timeout returns
		// the opposite of expected.
		for (int i = 0; i < 100 && server.subscriptions(registration).contains(id) != expected; i++)
			Thread.sleep(20);
		return server.subscriptions(registration).contains(id);
	}
}
