package com.melladex.hsyg.server;

// Stand-in for the shop's backend (a whole server of some two hundred actions, not rebuilt here).
// It answers a request with the body its caller registered for that action (the last path segment,
// e.g. user_login.action), records every request with its form parameters, and answers an
// unregistered action with HTTP 404. It holds no answers of its own.
// The JVM proxy setting (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=18080) sends every http://
// request of the app here, whatever its host.

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class BackendStub {

	/** The port of the JVM proxy setting, which sends the app's requests here. */
	public static final int PORT = Integer.getInteger("http.proxyPort", 18080);

	/** One request the app sent. */
	public static class Request {
		public final String method;
		public final String host;
		public final String action;
		public final Map<String, String> params;

		Request(String method, String host, String action, Map<String, String> params) {
			this.method = method;
			this.host = host;
			this.action = action;
			this.params = params;
		}
	}

	private final HttpServer server;
	private final Map<String, String> answers = new ConcurrentHashMap<String, String>();
	private final List<Request> requests = new ArrayList<Request>();

	private BackendStub(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public static BackendStub start() throws IOException {
		return new BackendStub(PORT);
	}

	/** Answers every request for this action with this body. */
	public BackendStub answer(String action, String body) {
		answers.put(action, body);
		return this;
	}

	/** Registers each file NAME.json of the folder as the answer for the action NAME. */
	public BackendStub answerFrom(File dir) throws IOException {
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.getName().endsWith(".json")) {
					answer(f.getName().substring(0, f.getName().length() - 5),
							new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
				}
			}
		}
		return this;
	}

	public synchronized List<Request> requests() {
		return new ArrayList<Request>(requests);
	}

	/** The last request for the action, waiting up to timeoutMs for it; null if none came. */
	public Request await(String action, long timeoutMs) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMs;
		do {
			synchronized (this) {
				for (int i = requests.size() - 1; i >= 0; i--) {
					if (requests.get(i).action.equals(action)) {
						return requests.get(i);
					}
				}
				wait(50);
			}
		} while (System.currentTimeMillis() < end);
		return null;
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String action = path.substring(path.lastIndexOf('/') + 1);
		Map<String, String> params = new LinkedHashMap<String, String>();
		parse(ex.getRequestURI().getRawQuery(), params);
		parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
		String host = ex.getRequestURI().getHost() != null ? ex.getRequestURI().getHost()
				: ex.getRequestHeaders().getFirst("Host");
		synchronized (this) {
			requests.add(new Request(ex.getRequestMethod(), host, action, params));
			notifyAll();
		}
		String body = answers.get(action);
		byte[] out = (body == null ? "no answer registered for " + action : body).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(body == null ? 404 : 200, out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}

	private static void parse(String form, Map<String, String> into) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) > 0) {
			bos.write(buf, 0, n);
		}
		return bos.toByteArray();
	}
}
