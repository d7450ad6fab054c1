/*
 * Serves a fixed text over HTTP on localhost, at the port and path of the given URL. Every request
 * at that path gets status 200 with the current answer as its UTF-8 body.
 */
package com.bravaNia.main;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;

/** The version server on this machine, at update_url, answering with a version code of the test's. */
public final class UpdateServer implements HttpHandler {
	/**
	 * Volatile because tests reassign it while the server's own threads read it in handle.
	 */
	public volatile String answer;
	private final HttpServer server;

	public UpdateServer(String updateUrl, String answer) throws IOException {
		this.answer = answer;
		URL url = new URL(updateUrl);
		// The URL must name an explicit port: getPort() returns -1 otherwise, and
		// InetSocketAddress rejects that.
		server = HttpServer.create(new InetSocketAddress("localhost", url.getPort()), 0);
		server.createContext(url.getPath(), this);
		server.start();
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		byte[] body = answer.getBytes("UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	public void stop() {
		server.stop(0);
	}
}
