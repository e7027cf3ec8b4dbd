/*
 * Checks whether an active network is connected and builds Apache HttpClient instances. Each
 * getHttpClient call creates its own pooled connection manager with plain sockets for http and
 * TlsSocketFactory for https, and the builder reads system properties. TlsSocketFactory connects a
 * plain socket with the timeout, then wraps it in a TLS socket from the default SSLContext.
 */
package com.pelvavik.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.protocol.HttpContext;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

/**
 * 网络状态与HTTP客户端
 */
public class NetworkImpl {
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager counts as no network.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * SDK接口是https；客户端使用系统的代理设置（http(s).proxyHost / http(s).proxyPort）
	 */
	public static HttpClient getHttpClient(Context context) {
		PoolingHttpClientConnectionManager manager = new PoolingHttpClientConnectionManager(RegistryBuilder
				.<ConnectionSocketFactory>create().register("http", PlainConnectionSocketFactory.getSocketFactory())
				.register("https", new TlsSocketFactory()).build());
		return HttpClientBuilder.create().useSystemProperties().setConnectionManager(manager).build();
	}

	/**
	 * 系统默认的TLS，校验证书与主机名
	 */
	static class TlsSocketFactory implements LayeredConnectionSocketFactory {
		public Socket createSocket(HttpContext context) {
			// Unconnected socket; connectSocket connects it and adds TLS.
			return new Socket();
		}

		public Socket connectSocket(int connectTimeout, Socket socket, HttpHost host, InetSocketAddress remoteAddress,
				InetSocketAddress localAddress, HttpContext context) throws IOException {
			socket.connect(remoteAddress, connectTimeout);
			// Passes the host name rather than the resolved address so the certificate can be
			// checked against it.
			return createLayeredSocket(socket, host.getHostName(), remoteAddress.getPort(), context);
		}

		public Socket createLayeredSocket(Socket socket, String target, int port, HttpContext context) throws IOException {
			try {
				// autoClose true means closing the TLS socket also closes the plain one beneath.
				SSLSocket ssl = (SSLSocket) SSLContext.getDefault().getSocketFactory().createSocket(socket, target, port, true);
				SSLParameters parameters = ssl.getSSLParameters();
				// HTTPS endpoint identification makes the handshake check that the certificate
				// matches the target host.
				parameters.setEndpointIdentificationAlgorithm("HTTPS");
				ssl.setSSLParameters(parameters);
				// The handshake runs here, so certificate or host-name errors surface as
				// IOException during connect.
				ssl.startHandshake();
				return ssl;
			} catch (NoSuchAlgorithmException e) {
				// Wrapped so callers only handle IOException.
				throw new IOException(e);
			}
		}
	}
}
