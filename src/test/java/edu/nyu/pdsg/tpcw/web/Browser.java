package edu.nyu.pdsg.tpcw.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.apache.tomee.embedded.Configuration;
import org.apache.tomee.embedded.Container;

/**
 * A browser with its own session on the packaged store, which the first one
 * starts in its host, TomEE embedded, for the whole test run.
 */
public class Browser {
	private static String base;

	private final HttpClient client = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();

	public Browser() throws Exception {
		synchronized (Browser.class) {
			if (base == null) {
				Container container = new Container(new Configuration().randomHttpPort().dir("target/tomee-test"));
				container.deploy("tpcw", new File("target/tpcw"));
				base = "http://localhost:" + container.getConfiguration().getHttpPort() + "/tpcw/";
			}
		}
	}

	public HttpResponse<String> get(String page) throws Exception {
		return client.send(HttpRequest.newBuilder(URI.create(base + page)).build(), HttpResponse.BodyHandlers.ofString());
	}

	/** Posts a form, given as name=value&... */
	public HttpResponse<String> post(String page, String form) throws Exception {
		HttpRequest request = HttpRequest.newBuilder(URI.create(base + page)).header("Content-Type", "application/x-www-form-urlencoded")
				.POST(HttpRequest.BodyPublishers.ofString(form)).build();
		return client.send(request, HttpResponse.BodyHandlers.ofString());
	}

	/** The page's own answer to a failed look-up or update. */
	public static void assertDatabaseError(HttpResponse<String> response) {
		assertEquals(500, response.statusCode());
		assertTrue(response.body(), response.body().contains("Database access error"));
	}
}
