/*
 * Checks three Constants helpers under Robolectric: isOnline against the active network info set
 * on the shadowed ConnectivityManager, getScreenWidth against the display metrics, and
 * getResponseFromServer against a JDK HttpServer on the loopback address. A ShareActivity built
 * through Robolectric supplies the context that the first two need.
 */
package com.renrelin.mahakali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.OutputStream;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class ConstantsTest {

	@Test
	public void isOnlineOnlyWithConnectedNetwork() {
		Activity activity = Robolectric.buildActivity(ShareActivity.class)
				.setup().get();
		ConnectivityManager cm = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The shadow of ConnectivityManager lets the test choose the active NetworkInfo, so
		// isOnline is expected to be true here for the CONNECTED state and false for DISCONNECTED.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.CONNECTED));
		assertTrue(Constants.isOnline(activity));
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.DISCONNECTED));
		assertFalse(Constants.isOnline(activity));
		// Null stands for no active network at all, and isOnline is expected to return false
		// rather than throw.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(Constants.isOnline(activity));
	}

	@Test
	public void screenWidthIsDisplayWidth() {
		Activity activity = Robolectric.buildActivity(ShareActivity.class)
				.setup().get();
		assertEquals(activity.getResources().getDisplayMetrics().widthPixels,
				Constants.getScreenWidth(activity));
	}

	@Test
	public void responseFromServerIsBodyOrEmpty() throws Exception {
		// 18 characters repeated 100 times gives a 1800-byte body, so the whole stream, not a
		// short first piece, has to come back.
		final byte[] body = "Jai Maa Mahakali. ".repeat(100).getBytes();
		HttpServer server = HttpServer.create(new InetSocketAddress(
				"127.0.0.1", 0), 0);
		server.createContext("/bio", exchange -> {
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		try {
			assertEquals(new String(body),
					Constants.getResponseFromServer(base + "/bio"));
			// No context is registered for /none, so HttpServer answers 404, and the helper is
			// expected to give the empty string.
			assertEquals("", Constants.getResponseFromServer(base + "/none"));
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			server.stop(0);
		}
	}
}
