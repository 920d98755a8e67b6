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
}
