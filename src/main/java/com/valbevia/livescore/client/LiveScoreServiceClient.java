/*
 * Client side of a socket protocol for the live-score service: every interface method opens a new
 * TCP connection to hostName and port and sends the command name as a text line. Calls that carry
 * a request then send it as a gzip-compressed serialized object. getObj then reads one
 * gzip-compressed serialized answer through ResultInputStream, which resolves only dto classes and
 * a few JDK types, while sendRequest writes and closes without reading anything. No state survives
 * between calls beyond the two address fields, and any network or decoding failure is printed and
 * becomes a null result.
 */
package com.valbevia.livescore.client;

import com.valbevia.livescore.dto.AddNewsCommentRequest;
import com.valbevia.livescore.dto.GetLeagueResult;
import com.valbevia.livescore.dto.GetLeagueResult2;
import com.valbevia.livescore.dto.GetLeagueResult3;
import com.valbevia.livescore.dto.GetLeagueResult4;
import com.valbevia.livescore.dto.GetLeagueResult5;
import com.valbevia.livescore.dto.GetLikeNewsRequest;
import com.valbevia.livescore.dto.GetLikeNewsResult;
import com.valbevia.livescore.dto.GetNewsCommentRequest;
import com.valbevia.livescore.dto.GetNewsCommentResult;
import com.valbevia.livescore.dto.GetNewsResult;
import com.valbevia.livescore.dto.LikeNewsRequest;
import com.valbevia.livescore.dto.OverwriteRegisterRequest;
import com.valbevia.livescore.dto.RegisterRequest;
import com.valbevia.livescore.server.interfaces.LivescoreService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class LiveScoreServiceClient implements LivescoreService {

	/**
	 * Both must be set before the first call and are read afresh on every connection; a port
	 * outside 0 to 65535 makes InetSocketAddress throw an IllegalArgumentException that no handler
	 * here catches.
	 */
	public String hostName;
	public int port;

	/** The classes besides the DTOs that the service's answers are made of. */
	private static final Set<String> RESULT_CLASSES = new HashSet<String>(Arrays.asList("java.lang.Number",
			"java.lang.Integer", "java.lang.Long", "java.lang.Double", "java.lang.Boolean", "java.lang.String",
			"java.util.ArrayList", "java.util.Date"));

	/** Reads an answer, refusing any class that is neither a DTO nor one of RESULT_CLASSES. */
	private static final class ResultInputStream extends ObjectInputStream {
		ResultInputStream(InputStream in) throws IOException {
			super(in);
		}

		@Override
		protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
			String name = desc.getName();
			// resolveClass runs for every class descriptor in the answer, superclasses included,
			// which is why Number is listed: decoding an Integer or Long also resolves it. Any
			// other class, such as a LinkedList inside a result, raises InvalidClassException,
			// which getObj catches as an IOException and turns into null.
			if (!name.startsWith("com.valbevia.livescore.dto.") && !RESULT_CLASSES.contains(name))
				throw new InvalidClassException(name, "not a livescore result class");
			return super.resolveClass(desc);
		}
	}

	/**
	 * Like the other void calls, this goes through sendRequest, so no reply is read and a failure
	 * shows only as a printed stack trace.
	 */
	public void addNewsComment(AddNewsCommentRequest request) {
		sendRequest("addNewsComment", request);
	}

	/**
	 * Each typed getter sends only its command name and casts the answer; a null from a failed
	 * call passes through the cast, but an answer of another type throws ClassCastException to the
	 * caller.
	 */
	public GetLeagueResult2 getAllChiLeagues2() {
		return (GetLeagueResult2) getObj("getAllChiLeagues2");
	}

	public GetLeagueResult3 getAllChiLeagues3() {
		return (GetLeagueResult3) getObj("getAllChiLeagues3");
	}

	public GetLeagueResult4 getAllChiLeagues4() {
		return (GetLeagueResult4) getObj("getAllChiLeagues4");
	}

	public GetLeagueResult5 getAllChiLeagues5() {
		return (GetLeagueResult5) getObj("getAllChiLeagues5");
	}

	public GetNewsResult getAllChiNews() {
		return (GetNewsResult) getObj("getAllChiNews");
	}

	public GetLeagueResult4 getAllChiStanding4() {
		return (GetLeagueResult4) getObj("getAllChiStanding4");
	}

	public GetLeagueResult5 getAllChiStanding5() {
		return (GetLeagueResult5) getObj("getAllChiStanding5");
	}

	public GetLeagueResult2 getAllChnLeagues2() {
		return (GetLeagueResult2) getObj("getAllChnLeagues2");
	}

	public GetLeagueResult3 getAllChnLeagues3() {
		return (GetLeagueResult3) getObj("getAllChnLeagues3");
	}

	public GetLeagueResult4 getAllChnLeagues4() {
		return (GetLeagueResult4) getObj("getAllChnLeagues4");
	}

	public GetLeagueResult5 getAllChnLeagues5() {
		return (GetLeagueResult5) getObj("getAllChnLeagues5");
	}

	public GetNewsResult getAllChnNews() {
		return (GetNewsResult) getObj("getAllChnNews");
	}

	public GetLeagueResult4 getAllChnStanding4() {
		return (GetLeagueResult4) getObj("getAllChnStanding4");
	}

	public GetLeagueResult5 getAllChnStanding5() {
		return (GetLeagueResult5) getObj("getAllChnStanding5");
	}

	public GetLeagueResult getAllEngLeagues() {
		return (GetLeagueResult) getObj("getAllEngLeagues");
	}

	public GetLeagueResult2 getAllEngLeagues2() {
		return (GetLeagueResult2) getObj("getAllEngLeagues2");
	}

	public GetLeagueResult3 getAllEngLeagues3() {
		return (GetLeagueResult3) getObj("getAllEngLeagues3");
	}

	public GetLeagueResult4 getAllEngLeagues4() {
		return (GetLeagueResult4) getObj("getAllEngLeagues4");
	}

	public GetLeagueResult5 getAllEngLeagues5() {
		return (GetLeagueResult5) getObj("getAllEngLeagues5");
	}

	public GetNewsResult getAllEngNews() {
		return (GetNewsResult) getObj("getAllEngNews");
	}

	public GetLeagueResult4 getAllEngStanding4() {
		return (GetLeagueResult4) getObj("getAllEngStanding4");
	}

	public GetLeagueResult5 getAllEngStanding5() {
		return (GetLeagueResult5) getObj("getAllEngStanding5");
	}

	public GetLeagueResult getAllLeagues() {
		return (GetLeagueResult) getObj("getAllLeagues");
	}

	/**
	 * Counts come back boxed, so a failed call yields null rather than zero, and unboxing it at
	 * the caller throws NullPointerException.
	 */
	public Integer getLeagueSize() {
		return (Integer) getObj("getLeagueSize");
	}

	/**
	 * Uses the request-carrying getObj overload, so the request follows the command line before
	 * the answer is read.
	 */
	public GetLikeNewsResult getLikeNews(GetLikeNewsRequest request) {
		return (GetLikeNewsResult) getObj("getLikeNews", request);
	}

	public Integer getMatchSize() {
		return (Integer) getObj("getMatchSize");
	}

	public GetNewsCommentResult getNewsComment(GetNewsCommentRequest request) {
		return (GetNewsCommentResult) getObj("getNewsComment", request);
	}

	/**
	 * Blocks until the server's gzip answer starts, since the GZIPInputStream constructor already
	 * reads the header; connect gets no timeout and no read timeout is set, so a silent server
	 * stalls the caller.
	 */
	public Object getObj(String command) {
		Socket client = new Socket();
		Object o = null;
		try {
			InetAddress serverAddr = InetAddress.getByName(hostName);
			client.connect(new InetSocketAddress(serverAddr, port));
			// Flushed but never closed, because closing it would close the socket's output stream
			// and with it the socket before the answer arrives.
			PrintWriter pw = new PrintWriter(client.getOutputStream());
			pw.println(command);
			pw.flush();
			GZIPInputStream is = new GZIPInputStream(client.getInputStream());
			ObjectInputStream inputStream = new ResultInputStream(is);
			o = inputStream.readObject();
			inputStream.close();
			client.close();
		} catch (UnknownHostException e) {
			// UnknownHostException has to be caught before its superclass IOException; all three
			// handlers only print and leave o null.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			// Runs on every path so a failure still closes the socket; after success it repeats
			// the close in the try, which Socket ignores.
			closeQuietly(client);
		}
		return o;
	}

	public Object getObj(String command, Object request) {
		Socket client = new Socket();
		Object o = null;
		try {
			InetAddress serverAddr = InetAddress.getByName(hostName);
			client.connect(new InetSocketAddress(serverAddr, port));
			PrintWriter pw = new PrintWriter(client.getOutputStream());
			pw.println(command);
			pw.flush();
			// the request object is sent gzip-compressed after the command line
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// The whole request is compressed into memory first, so the server receives one
			// complete gzip stream in a single write after the command line.
			GZIPOutputStream gzip = new GZIPOutputStream(baos);
			ObjectOutputStream outputStream = new ObjectOutputStream(gzip);
			outputStream.writeObject(request);
			gzip.finish();
			gzip.flush();
			outputStream.flush();
			gzip.finish();
			gzip.flush();
			outputStream.flush();
			outputStream.close();
			gzip.close();
			byte[] data = baos.toByteArray();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(data);
			// writeTo copies the buffered bytes onto the socket's output stream; the flush and
			// close that follow touch only the in-memory buffer.
			out.writeTo(client.getOutputStream());
			out.flush();
			out.close();
			GZIPInputStream is = new GZIPInputStream(client.getInputStream());
			ObjectInputStream inputStream = new ResultInputStream(is);
			o = inputStream.readObject();
			inputStream.close();
			client.close();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			closeQuietly(client);
		}
		return o;
	}

	public Integer getRedSize() {
		return (Integer) getObj("getRedSize");
	}

	public Boolean getTest() {
		return (Boolean) getObj("getTest");
	}

	public Integer getYellowSize() {
		return (Integer) getObj("getYellowSize");
	}

	public void likeNews(LikeNewsRequest request) {
		sendRequest("likeNews", request);
	}

	public void overwriteRegisterWatchList(OverwriteRegisterRequest request) {
		sendRequest("overwriteRegisterWatchList", request);
	}

	public void registerWatchList(RegisterRequest request) {
		sendRequest("registerWatchList", request);
	}

	/**
	 * Writes the command line and the compressed request, then closes the socket without waiting
	 * for an answer; it always returns null, which the void interface methods discard.
	 */
	public Object sendRequest(String command, Object request) {
		Socket client = new Socket();
		try {
			InetAddress serverAddr = InetAddress.getByName(hostName);
			client.connect(new InetSocketAddress(serverAddr, port));
			PrintWriter pw = new PrintWriter(client.getOutputStream());
			pw.println(command);
			pw.flush();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			GZIPOutputStream gzip = new GZIPOutputStream(baos);
			ObjectOutputStream outputStream = new ObjectOutputStream(gzip);
			outputStream.writeObject(request);
			gzip.flush();
			outputStream.flush();
			outputStream.close();
			gzip.close();
			byte[] data = baos.toByteArray();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(data);
			out.writeTo(client.getOutputStream());
			out.flush();
			out.close();
			client.close();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			closeQuietly(client);
		}
		return null;
	}

	/**
	 * Shared by the finally blocks; a failing close is printed rather than thrown, so it never
	 * replaces the result already held in o.
	 */
	private static void closeQuietly(Socket client) {
		try {
			client.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void unregisterAllWatchList(RegisterRequest request) {
		sendRequest("unregisterAllWatchList", request);
	}

}
