/*
 * Declares three native methods that return key material; the native library must be loaded before
 * any of them is called.
 */
package com.pelvavik.sdk.domain;

/**
 * 请求编码所用的密钥，由本地库 lysdk 提供
 */
public class DesDeclaration {
	public native byte[] getKeyValue();

	public native byte[] getIv();

	public native char[] getK();
}
