/*
 * Hashes a string's UTF-8 bytes with MD5 into lowercase hex.
 */
package com.pelvavik.sdk.util;

import java.security.MessageDigest;

public class Md5Util {
	/**
	 * @return 32位小写十六进制的MD5值
	 */
	public static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder builder = new StringBuilder();
			for (byte b : digest) {
				// Masking turns byte -1 into 255, printed "ff"; 16 bytes give 32 characters.
				builder.append(String.format("%02x", b & 0xff));
			}
			return builder.toString();
		} catch (Exception e) {
			// Any failure, null text included, surfaces as IllegalStateException.
			throw new IllegalStateException(e);
		}
	}
}
