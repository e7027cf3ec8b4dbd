/*
 * Drives SdkApiClient over real HTTP and HTTPS against a local SdkServer that each test starts,
 * points the JVM's proxy properties at, and seeds with the account alice/secret1. Each test checks
 * both what the client parsed and what the server recorded. One test breaks the proxy port to get
 * the failure answers. Another exercises StringCodec and its use of the shared static key
 * YTAppService.desChars.
 */
package com.pelvavik.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelvavik.sdk.YTAppService;
import com.pelvavik.sdk.domain.ApiResponse;
import com.pelvavik.sdk.domain.LoginAccount;
import com.pelvavik.sdk.server.SdkServer;
import com.pelvavik.sdk.ui.PayChannel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The client's way to the server: NetworkImpl's proxy setting, StringCodec and gzip both ways.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkApiClientTest {
	private SdkServer server;

	@Before
	public void startServer() throws Exception {
		// The proxy properties are JVM-wide, so every request the client makes in a test reaches
		// this server, HTTPS included through its CONNECT tunnel.
		server = SdkServer.start().useAsProxy();
		server.register("alice", "secret1");
	}

	@After
	public void stopServer() {
		// stop clears the proxy properties, which also undoes the port 1 that
		// unreachableServerGivesFailures sets, before the next test starts.
		server.stop();
	}

	private ApiResponse login(String password) {
		LoginAccount account = new LoginAccount();
		account.username = "alice";
		account.password = password;
		return SdkApiClient.getInstance(RuntimeEnvironment.getApplication()).requestLogin(account.toJson().toString());
	}

	@Test
	public void loginRoundTripsThroughTheServer() {
		ApiResponse response = login("secret1");
		assertEquals(1, response.code);
		assertEquals("alice", response.type);
		assertEquals(server.account("alice").session, response.note);
		assertTrue(response.timestamp > 0);
		// The https scheme in the recorded URL shows that the login went through the tunnel to the
		// server's TLS side.
		assertEquals("https://sdkapi.game.example/login.php", server.paths().get(0));
	}

	@Test
	public void discountsReachEachPayWay() {
		// With 10 to pay, wxpay gives round(10*0.9*100)/100 = 9.0 and wft_wxpay gives 8.0; ttb and
		// zfb have no rate, so they stay at 10.
		server.setDiscount("wxpay", 0.9);
		server.setDiscount("wft_wxpay", 0.8);
		assertTrue(SdkApiClient.getInstance(RuntimeEnvironment.getApplication()).queryPayDiscount(10, "alice", "2001"));
		assertEquals(9.0, PayChannel.WXPAY.amount, 0);
		assertEquals(8.0, PayChannel.WFT_WXPAY.amount, 0);
	}

	@Test
	public void unreachableServerGivesFailures() {
		// Port 1 on the loopback host that useAsProxy set normally has nothing listening, so both
		// calls fail to connect.
		System.setProperty("http.proxyPort", "1");
		System.setProperty("https.proxyPort", "1");
		SdkApiClient client = SdkApiClient.getInstance(RuntimeEnvironment.getApplication());
		assertFalse(client.queryPayDiscount(10, "alice", "2001"));
		assertEquals("网络连接异常", client.queryPayResult("token", "order"));
	}

	@Test
	public void wrongPasswordIsRefused() {
		ApiResponse response = login("wrong");
		assertEquals(-1, response.code);
		assertEquals("密码错误", response.message);
		// The server makes a session only when the password matches, so the account's session
		// stays null.
		assertNull(server.account("alice").session);
	}

	@Test
	public void codecRoundTripsAndRejectsUnwrappedText() {
		String text = "{\"a\":\"用户\",\"b\":\"" + new String(new char[200]).replace('\0', 'x') + "\"}";
		String encoded = StringCodec.encode(text);
		assertTrue(encoded.startsWith("x") && encoded.endsWith("y"));
		assertTrue(encoded.substring(1, encoded.length() - 1).matches("[0-9_]+"));
		assertEquals(text, StringCodec.decode(encoded));
		assertEquals("", StringCodec.decode("123_456"));
		assertEquals("", StringCodec.encode(null));
		assertNull(StringCodec.decode(null));
		// desChars is static and shared with SdkServer, which loads it only when it is null, so
		// the finally block must restore the real key for later tests.
		char[] key = YTAppService.desChars;
		try {
			YTAppService.desChars = new char[] {'z'};
			assertTrue(!text.equals(StringCodec.decode(encoded)));
		} finally {
			YTAppService.desChars = key;
		}
	}
}
