package com.veltanor.plasticsurgery2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The tests' web server on 127.0.0.1: answers each file name with the reply set for it (404 when
 * none), keeps every request as "name?form", and points the app's addresses at itself.
 */
class LocalServer implements AutoCloseable {
	final HttpServer server;
	final Map<String, String> replies = new ConcurrentHashMap<>();
	final List<String> requests = new CopyOnWriteArrayList<>();
	final String base;

	LocalServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			String name = path.substring(path.lastIndexOf('/') + 1);
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			InputStream in = exchange.getRequestBody();
			for (int b; (b = in.read()) != -1; ) body.write(b);
			requests.add(name + "?" + body.toString("UTF-8"));
			String reply = replies.get(name);
			byte[] bytes = reply == null ? new byte[0] : reply.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(reply == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
			OutputStream out = exchange.getResponseBody();
			out.write(bytes);
			out.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		pointAppAt(base);
	}

	/** Sets the app's server addresses, voting.Global's package-private ones included. */
	static void pointAppAt(String base) throws Exception {
		Global.HostURL = base;
		Global.URL = base + "app/";
		for (String[] field : new String[][] {{"LECTURE_LIST", "get_question.php"},
				{"QUESTION_URL", "insert_qna_android.asp"}, {"FEED_BACK_URL", "feedback.asp?id="}}) {
			Field f = com.veltanor.voting.Global.class.getDeclaredField(field[0]);
			f.setAccessible(true);
			f.set(null, base + field[1]);
		}
	}

	LocalServer reply(String name, String text) {
		replies.put(name, text);
		return this;
	}

	/** The form of the latest request for name, or null. */
	String form(String name) {
		String last = null;
		for (String r : requests) if (r.startsWith(name + "?")) last = r.substring(name.length() + 1);
		return last;
	}

	/** Runs the main looper until done holds, for ten seconds at most. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		long deadline = System.nanoTime() + 10_000_000_000L;
		while (!done.getAsBoolean() && System.nanoTime() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	@Override
	public void close() {
		server.stop(0);
	}
}
