/*
 * Stand-in for the SDK's server (sign-in and billing), which can't be had here. A plain HTTP server
 * on 127.0.0.1 at a free port that answers requests for any host by path, in the client's protocol:
 * each request and answer body is StringCodec-encoded JSON, gzip-compressed (the order-data URL
 * speaks plain JSON). Accounts, sessions, orders and coin balances live in memory and every answer
 * is computed from what it receives. Orders stay unpaid and balances at 0 unless a test's own call
 * pays or credits them; likewise only a test sets the pay types, popup status, version, notice,
 * gift flag, ad and service contacts. useAsProxy() points the app at it through the standard
 * proxy properties: plain HTTP goes straight to it; HTTPS comes as a CONNECT tunnel to its TLS side,
 * whose certificate (made by the JDK's keytool for the SDK's host names) the JVM is set to trust.
 */
package com.pelvavik.sdk.server;

import com.pelvavik.sdk.YTAppService;
import com.pelvavik.sdk.domain.DesDeclaration;
import com.pelvavik.sdk.util.Md5Util;
import com.pelvavik.sdk.util.StringCodec;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkServer {

	/** An account: its password, whether its real name is verified, its coins and its session. */
	public static class Account {
		public final String username;
		String password;
		public boolean verified;
		public double coins;
		public String session;
		public String realName;
		public String idCard;

		Account(String username, String password) {
			this.username = username;
			this.password = password;
		}
	}

	/** An order, made by a pay request; it stays unpaid until a test pays or refuses it. */
	public static class Order {
		public final String id;
		public final String username;
		public final String type;
		public final double amount;
		public boolean paid;
		public boolean refused;
		final long time = System.currentTimeMillis();

		Order(String id, String username, String type, double amount) {
			this.id = id;
			this.username = username;
			this.type = type;
			this.amount = amount;
		}
	}

	private static SSLContext tls;
	private final HttpServer server;
	private final HttpsServer secure;
	private final ServerSocket tunnel;
	private final Random random = new Random();
	private final Map<String, Account> accounts = new HashMap<String, Account>();
	private final Map<String, Order> orders = new LinkedHashMap<String, Order>();
	private final Map<String, String> smsCodes = new HashMap<String, String>();
	private final Map<String, Integer> popupStatus = new HashMap<String, Integer>();
	private final Map<String, Double> discounts = new HashMap<String, Double>();
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();
	private final List<JSONObject> roleReports = new ArrayList<JSONObject>();
	private final List<String> paths = new ArrayList<String>();
	private JSONObject payTypes;
	private String payTypesMessage = "暂未开通支付";
	private int version = -1;
	private String versionUrl = "";
	private String noticeTitle, noticeContent, noticeTime;
	private String adUrl, adImage;
	private boolean gift;
	private String qq = "", tel = "";
	private int logins;

	private SdkServer() throws IOException {
		if (YTAppService.desChars == null) {
			System.loadLibrary("lysdk");
			YTAppService.desChars = new DesDeclaration().getK();
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
		secure = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		secure.setHttpsConfigurator(new HttpsConfigurator(tls()));
		secure.createContext("/", this::handle);
		secure.start();
		tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		Thread connects = new Thread(this::acceptTunnels, "SdkServer-connect");
		connects.setDaemon(true);
		connects.start();
	}

	/** One key pair for the SDK's hosts per JVM, made by keytool; this JVM's clients trust it. */
	private static synchronized SSLContext tls() throws IOException {
		if (tls == null) {
			try {
				File store = File.createTempFile("sdkserver", ".p12");
				store.delete();
				store.deleteOnExit();
				char[] password = "stand-in".toCharArray();
				Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
						"-genkeypair", "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", "stand-in",
						"-alias", "server", "-keyalg", "EC", "-dname", "CN=sdkapi.game.example", "-validity", "2",
						"-ext", "SAN=dns:sdkapi.game.example,dns:api.store.example")
						.inheritIO().start();
				if (keytool.waitFor() != 0) {
					throw new IOException("keytool failed");
				}
				KeyStore keys = KeyStore.getInstance("PKCS12");
				try (InputStream in = new FileInputStream(store)) {
					keys.load(in, password);
				}
				KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
				trusted.load(null, null);
				trusted.setCertificateEntry("server", keys.getCertificate("server"));
				KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
				kmf.init(keys, password);
				TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				tmf.init(trusted);
				tls = SSLContext.getInstance("TLS");
				tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
				SSLContext.setDefault(tls);
				HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
			} catch (GeneralSecurityException | InterruptedException e) {
				throw new IOException(e);
			}
		}
		return tls;
	}

	/** Answers each CONNECT with 200, then relays the bytes both ways to the TLS side. */
	private void acceptTunnels() {
		while (!tunnel.isClosed()) {
			try {
				Socket client = tunnel.accept();
				InputStream in = client.getInputStream();
				for (int c, last = 0; (c = in.read()) != -1 && (last = last << 8 | c) != 0x0d0a0d0a;) {
				}
				Socket target = new Socket(InetAddress.getLoopbackAddress(), secure.getAddress().getPort());
				client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("US-ASCII"));
				relay(client, target);
				relay(target, client);
			} catch (IOException e) {
				// closed by stop()
			}
		}
	}

	private static void relay(Socket from, Socket to) {
		Thread thread = new Thread(() -> {
			try (Socket a = from; Socket b = to) {
				InputStream in = a.getInputStream();
				OutputStream out = b.getOutputStream();
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) != -1;) {
					out.write(buffer, 0, n);
					out.flush();
				}
			} catch (IOException e) {
				// the other side closed
			}
		}, "SdkServer-relay");
		thread.setDaemon(true);
		thread.start();
	}

	/** Starts a server on a free loopback port. */
	public static SdkServer start() throws IOException {
		return new SdkServer();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** Points every HTTP and HTTPS request of this JVM at this server. */
	public SdkServer useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port()));
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
		return this;
	}

	public void stop() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		System.clearProperty("https.proxyHost");
		System.clearProperty("https.proxyPort");
		server.stop(0);
		secure.stop(0);
		try {
			tunnel.close();
		} catch (IOException e) {
			// already closed
		}
	}

	// ---- what a test may set or read ----

	public synchronized Account register(String username, String password) {
		Account account = new Account(username, password);
		accounts.put(username, account);
		return account;
	}

	public synchronized Account account(String username) {
		return accounts.get(username);
	}

	public synchronized void credit(String username, double coins) {
		accounts.get(username).coins += coins;
	}

	public synchronized void pay(String orderId) {
		orders.get(orderId).paid = true;
	}

	public synchronized void refuse(String orderId) {
		orders.get(orderId).refused = true;
	}

	public synchronized List<Order> orders() {
		return new ArrayList<Order>(orders.values());
	}

	public synchronized String smsCode(String mobile) {
		return smsCodes.get(mobile);
	}

	/** The pay types switched on: each 1 or 0, in the order zfb, ptb, wxpay, swiftpay, swiftwxpay. */
	public synchronized void setPayTypes(int zfb, int ptb, int wxpay, int swiftpay, int swiftwxpay) {
		payTypes = new JSONObject();
		try {
			payTypes.put("zfb", zfb).put("ptb", ptb).put("wxpay", wxpay).put("swiftpay", swiftpay).put("swiftwxpay", swiftwxpay);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Pay switched off, answered with this message. */
	public synchronized void setPayTypesOff(String message) {
		payTypes = null;
		payTypesMessage = message;
	}

	/** The real-name popup status (1 none, 2 or 3 ask) at a position, for accounts not yet verified. */
	public synchronized void setPopupStatus(String position, int status) {
		popupStatus.put(position, status);
	}

	/** A discount rate for a pay way's code (ttb, wxpay, zfb, wft_wxpay). */
	public synchronized void setDiscount(String code, double rate) {
		discounts.put(code, rate);
	}

	public synchronized void setVersion(int version, String url) {
		this.version = version;
		this.versionUrl = url;
	}

	public synchronized void setNotice(String title, String content, String time) {
		noticeTitle = title;
		noticeContent = content;
		noticeTime = time;
	}

	public synchronized void setAd(String url, String imageUrl) {
		adUrl = url;
		adImage = imageUrl;
	}

	public synchronized void setGift(boolean gift) {
		this.gift = gift;
	}

	public synchronized void setServiceContacts(String qq, String tel) {
		this.qq = qq;
		this.tel = tel;
	}

	/** Serves a file to plain GET requests for this path. */
	public synchronized void serveFile(String path, byte[] content) {
		files.put(path, content);
	}

	public synchronized List<JSONObject> roleReports() {
		return new ArrayList<JSONObject>(roleReports);
	}

	/** The URLs requested so far, in order: scheme, host and path. */
	public synchronized List<String> paths() {
		return new ArrayList<String>(paths);
	}

	// ---- the protocol ----

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body = readAll(exchange.getRequestBody());
		byte[] answer;
		int status = 200;
		synchronized (this) {
			paths.add((exchange instanceof HttpsExchange ? "https://" : "http://") + exchange.getRequestHeaders().getFirst("Host") + path);
			if ("GET".equals(exchange.getRequestMethod())) {
				answer = files.get(path);
				if (answer == null && path.endsWith("/pay.html")) {
					answer = ("<html><body>order " + exchange.getRequestURI().getQuery() + "</body></html>").getBytes("UTF-8");
				}
				if (answer == null) {
					status = 404;
					answer = new byte[0];
				}
			} else if (path.endsWith("/odata.html")) {
				answer = orderData(new String(body, "UTF-8")).toString().getBytes("UTF-8");
			} else {
				JSONObject reply;
				try {
					reply = answer(path, new JSONObject(StringCodec.decode(new String(gunzip(body)))));
				} catch (Exception e) {
					reply = refusal("请求无法解析");
				}
				answer = gzip(StringCodec.encode(reply.toString()).getBytes());
			}
		}
		exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
		OutputStream os = exchange.getResponseBody();
		os.write(answer);
		os.close();
	}

	private JSONObject answer(String path, JSONObject in) throws JSONException {
		String name = path.substring(path.lastIndexOf('/') + 1);
		switch (name) {
			case "login.php":
			case "switchlogin.php":
				return login(in.optString("a"), in.optString("b"));
			case "registernew.php":
			case "switchregister.php":
				return registerNew(in);
			case "oneRegister.php":
				return oneRegister();
			case "logout.php":
				return logout(in.optString("a"));
			case "smsVerifyCode.php":
				return smsVerifyCode(in.optString("a"));
			case "queryPopUp.php":
				return popUp(in.optString("username"), in.optString("position"));
			case "gamepaytype.php":
				return payTypes == null ? new JSONObject().put("status", 0).put("data", payTypesMessage)
						: new JSONObject().put("status", 1).put("data", payTypes);
			case "queryPayDiscountAmount.php":
				return discount(in.optDouble("amount"));
			case "getTTB.php":
				return balance(in.optString("b"));
			case "ttbnew.php":
				return coinPay(in);
			case "alipay.php":
				return alipay(in);
			case "pay.php":
			case "wxpay.php":
				return prepay(in);
			case "queryOrder.php":
				return queryOrder(in.optString("orderid"));
			case "search_orderid.php":
				return searchOrder(in.optString("b"));
			case "payRecords_page.php":
				return payRecords(in.optString("c"), in.optInt("d", 1));
			case "getKefu.php":
				return new JSONObject().put("data", new JSONObject().put("a", in.optString("a")).put("b", "").put("c", 1)
						.put("d", "").put("e", logins).put("qq", qq).put("tel", tel).toString());
			case "queryGift.php":
				return accounts.containsKey(in.optString("u")) ? new JSONObject().put("a", 1).put("b", gift) : refusal("用户不存在");
			case "queryAd.php":
				return adUrl == null ? new JSONObject().put("a", 0)
						: new JSONObject().put("a", 1).put("url", adUrl).put("img_url", adImage);
			case "queryNotify.php":
				return noticeTitle == null ? new JSONObject().put("a", 0).put("g", "")
						: new JSONObject().put("a", 1).put("t", noticeTitle).put("g", noticeContent).put("time", noticeTime);
			case "queryChannelVersion.php":
				return version < 0 ? new JSONObject().put("a", 0).put("g", "")
						: new JSONObject().put("a", 1).put("v", version).put("u", versionUrl).put("g", "");
			case "roleinfo.php":
				return roleInfo(in);
			case "updateUserIDAuth.php":
				return idAuth(in.optString("username"), in.optString("realname"), in.optString("idcard"));
			default:
				return refusal("未知接口");
		}
	}

	/** An error every parser reads as a failure. */
	private static JSONObject refusal(String message) {
		try {
			return new JSONObject().put("a", -1).put("b", message).put("c", message).put("g", message).put("e", "")
					.put("code", -1).put("msg", message).put("message", message).put("status", 0);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private JSONObject login(String username, String password) throws JSONException {
		Account account = accounts.get(username);
		if (account == null) {
			return refusal("用户不存在");
		}
		if (!account.password.equals(password)) {
			return refusal("密码错误");
		}
		return session(account);
	}

	private JSONObject session(Account account) throws JSONException {
		logins++;
		account.session = Long.toHexString(random.nextLong());
		long now = System.currentTimeMillis() / 1000;
		return new JSONObject().put("a", 1).put("b", account.username).put("c", account.password)
				.put("d", Md5Util.md5(account.username + now + account.session)).put("e", now).put("f", account.session)
				.put("g", "<html><body>" + account.username + "</body></html>");
	}

	/** Registers a name and password; with a mobile ("m") the code sent to it ("v") must match. */
	private JSONObject registerNew(JSONObject in) throws JSONException {
		String username = in.optString("a");
		String password = in.optString("b");
		String mobile = in.optString("m");
		if (username.isEmpty() || password.isEmpty()) {
			return refusal("用户名和密码不能为空");
		}
		if (!mobile.isEmpty() && !in.optString("v").equals(smsCodes.get(mobile))) {
			return refusal("验证码错误");
		}
		if (accounts.containsKey(username)) {
			return refusal("用户名已存在");
		}
		return session(register(username, password));
	}

	private JSONObject oneRegister() throws JSONException {
		String username;
		do {
			username = "mg" + (100000 + random.nextInt(900000));
		} while (accounts.containsKey(username));
		String password = Integer.toString(100000 + random.nextInt(900000));
		register(username, password);
		return new JSONObject().put("a", 1).put("b", username).put("c", password);
	}

	private JSONObject logout(String username) throws JSONException {
		Account account = accounts.get(username);
		if (account == null || account.session == null) {
			return refusal("用户未登录");
		}
		account.session = null;
		return new JSONObject().put("a", 1).put("b", "退出成功");
	}

	private JSONObject smsVerifyCode(String mobile) throws JSONException {
		if (!mobile.matches("1[0-9]{10}")) {
			return refusal("手机号码格式错误");
		}
		// The code is only kept for smsCode() to hand to a test, and nothing is texted; a real
		// code request delivers it by SMS, the only way a user could learn the "v" that
		// registerNew compares.
		String code = Integer.toString(1000 + random.nextInt(9000));
		smsCodes.put(mobile, code);
		return new JSONObject().put("a", 1).put("g", "验证码已发送");
	}

	private JSONObject popUp(String username, String position) throws JSONException {
		Account account = accounts.get(username);
		if (account == null) {
			return refusal("用户不存在");
		}
		Integer status = popupStatus.get(position);
		return new JSONObject().put("code", 1).put("message", "")
				.put("status", account.verified || status == null ? 1 : status);
	}

	private JSONObject discount(double amount) throws JSONException {
		if (discounts.isEmpty()) {
			return new JSONObject().put("status", 0);
		}
		JSONObject amounts = new JSONObject();
		for (String code : new String[] {"ttb", "wxpay", "zfb", "wft_wxpay"}) {
			Double rate = discounts.get(code);
			amounts.put(code, rate == null ? amount : Math.round(amount * rate * 100) / 100.0);
		}
		return new JSONObject().put("status", 1).put("amount", amounts);
	}

	private JSONObject balance(String username) throws JSONException {
		Account account = accounts.get(username);
		if (account == null) {
			return refusal("用户不存在");
		}
		return new JSONObject().put("a", 1).put("b", String.valueOf(account.coins)).put("c", "");
	}

	private Order newOrder(String username, String type, double amount) {
		String id = type + System.currentTimeMillis() + random.nextInt(1000);
		Order order = new Order(id, username, type, amount);
		orders.put(id, order);
		return order;
	}

	private JSONObject coinPay(JSONObject in) throws JSONException {
		Account account = accounts.get(in.optString("c"));
		double amount = in.optDouble("b");
		if (account == null) {
			return refusal("用户不存在");
		}
		if (!(amount > 0) || account.coins < amount) {
			return refusal("平台币余额不足");
		}
		account.coins -= amount;
		Order order = newOrder(account.username, in.optString("a"), amount);
		order.paid = true;
		return new JSONObject().put("a", 1).put("b", order.id).put("c", "支付成功");
	}

	private JSONObject alipay(JSONObject in) throws JSONException {
		Account account = accounts.get(in.optString("c"));
		double amount = in.optDouble("b");
		if (account == null || !(amount > 0)) {
			return refusal(account == null ? "用户不存在" : "金额错误");
		}
		Order order = newOrder(account.username, in.optString("a"), amount);
		return new JSONObject().put("a", 1).put("b", "").put("c", "http://sdkapi.game.example/alipay/pay.html?orderid=" + order.id);
	}

	/** swift/pay.php (Alipay H5 and SwiftPass WeChat) and wechat/wxpay.php: an unpaid order to pay in the pay app. */
	private JSONObject prepay(JSONObject in) throws JSONException {
		Account account = accounts.get(in.optString("username"));
		double amount = in.optDouble("amount");
		if (account == null || !(amount > 0)) {
			return refusal(account == null ? "用户不存在" : "金额错误");
		}
		Order order = newOrder(account.username, in.optString("type"), amount);
		String nonce = Long.toHexString(random.nextLong());
		String stamp = String.valueOf(System.currentTimeMillis() / 1000);
		// prepayid is made up here from "wx" and random hex, while a WeChat Pay prepay id is
		// issued by WeChat's own order API.
		String prepayId = "wx" + Long.toHexString(random.nextLong());
		// sign is an MD5 of prepayid, noncestr and timestamp alone, while WeChat's app-pay sign
		// covers all the sorted request fields plus the merchant key, so the WeChat client would
		// not accept it. token_id is likewise an MD5 made here, where SwiftPass's H5 pay expects a
		// token issued by its gateway.
		return new JSONObject().put("code", 1).put("msg", "").put("orderid", order.id)
				.put("token_id", Md5Util.md5(order.id + nonce))
				.put("appid", in.optString("appid")).put("partnerid", in.optString("gameid")).put("prepayid", prepayId)
				.put("noncestr", nonce).put("timestamp", stamp).put("package", "Sign=WXPay")
				.put("sign", Md5Util.md5(prepayId + nonce + stamp));
	}

	/** queryOrder.php: code 0 with a message while unpaid, 1 once paid, -1 for an unknown order. */
	private JSONObject queryOrder(String orderId) throws JSONException {
		Order order = orders.get(orderId);
		if (order == null) {
			return new JSONObject().put("code", -1).put("msg", "订单不存在");
		}
		return order.paid ? new JSONObject().put("code", 1).put("msg", "")
				: new JSONObject().put("code", 0).put("msg", "订单未支付");
	}

	/** search_orderid.php: 1 paid, -1 still processing, -2 refused or unknown. */
	private JSONObject searchOrder(String orderId) throws JSONException {
		Order order = orders.get(orderId);
		if (order == null || order.refused) {
			return new JSONObject().put("a", -2).put("b", order == null ? "订单不存在" : "订单处理失败");
		}
		return order.paid ? new JSONObject().put("a", 1).put("b", "支付成功")
				: new JSONObject().put("a", -1).put("b", "订单处理中");
	}

	/** payRecords_page.php: the user's orders, newest first, ten a page. */
	private JSONObject payRecords(String username, int page) throws JSONException {
		List<Order> mine = new ArrayList<Order>();
		for (Order order : orders.values()) {
			if (order.username.equals(username)) {
				mine.add(0, order);
			}
		}
		JSONArray list = new JSONArray();
		for (int i = (page - 1) * 10; i >= 0 && i < Math.min(mine.size(), page * 10); i++) {
			Order order = mine.get(i);
			list.put(new JSONObject().put("orderid", order.id).put("amount", order.amount).put("paytype", order.type)
					.put("status", order.paid ? 1 : order.refused ? -1 : 0).put("time", order.time / 1000));
		}
		return new JSONObject().put("a", 1).put("b", list).put("c", (mine.size() + 9) / 10);
	}

	private JSONObject roleInfo(JSONObject in) throws JSONException {
		if (!accounts.containsKey(in.optString("k"))) {
			return refusal("用户不存在");
		}
		roleReports.add(in);
		return new JSONObject().put("a", 1).put("b", "上报成功");
	}

	/** A real name of at least two characters and an id number of 18 (the last may be X). */
	private JSONObject idAuth(String username, String realName, String idCard) throws JSONException {
		Account account = accounts.get(username);
		if (account == null) {
			return refusal("用户不存在");
		}
		if (realName.trim().length() < 2 || !idCard.matches("[0-9]{17}[0-9Xx]")) {
			return new JSONObject().put("code", 0).put("message", "姓名或身份证号码错误");
		}
		account.verified = true;
		account.realName = realName;
		account.idCard = idCard;
		return new JSONObject().put("code", 1).put("message", "认证成功");
	}

	private JSONObject orderData(String body) {
		try {
			Order order = orders.get(new JSONObject(body).optString("fno"));
			return order == null ? new JSONObject().put("fcode", 0).put("fmsg", "订单不存在")
					: new JSONObject().put("fcode", 1).put("fmsg", order.paid ? "已支付" : "未支付");
		} catch (JSONException e) {
			return refusal("请求无法解析");
		}
	}

	private static byte[] readAll(InputStream is) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len;
		while ((len = is.read(buffer)) > 0) {
			out.write(buffer, 0, len);
		}
		return out.toByteArray();
	}

	private static byte[] gunzip(byte[] data) throws IOException {
		return readAll(new GZIPInputStream(new java.io.ByteArrayInputStream(data)));
	}

	private static byte[] gzip(byte[] data) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GZIPOutputStream gzip = new GZIPOutputStream(out);
		gzip.write(data);
		gzip.close();
		return out.toByteArray();
	}
}
