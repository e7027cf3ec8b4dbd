/*
 * Turns text into a digit string and back. The text is first Base64-encoded, then each character
 * is offset by a repeating key from YTAppService.desChars and written as a decimal number, so
 * decode needs the same key to reverse encode.
 */
package com.pelvavik.sdk.util;

import com.pelvavik.sdk.YTAppService;

import org.apache.commons.codec.binary.Base64;

public class StringCodec
{
	/**
	 * Base64-encodes the text, then writes each character shifted by the key
	 * as a decimal number, separated by "_" and wrapped in "x" ... "y".
	 */
	public static String encode(String text) {
		char[] key = YTAppService.desChars;
		String result;
		if (text == null) {
			result = "";
		} else {
			String encoded = encodeBase64(text);
			StringBuffer buffer = new StringBuffer();
			char[] chars = encoded.toCharArray();
			buffer.append("x");
			for (int i = 0; i < chars.length; i++) {
				// Key characters repeat by position. For example, a 'Q' (81) at a position whose
				// key character is 3 is written as 84.
				int value = chars[i] + key[(i % key.length)];
				buffer.append(value);
				buffer.append("_");
			}
			// Removes the separator left after the last number by the loop.
			buffer.deleteCharAt(-1 + buffer.length());
			buffer.append("y");
			result = buffer.toString();
		}
		return result;
	}

	public static String decode(String text) {
		char[] key = YTAppService.desChars;
		String result;
		if (text == null) {
			result = null;
		} else if ((!text.startsWith("x")) || (!text.endsWith("y"))) {
			// Text without the x and y wrapper gives an empty string rather than an exception.
			result = "";
		} else {
			StringBuffer wrapped = new StringBuffer(text);
			wrapped.deleteCharAt(0);
			wrapped.deleteCharAt(-1 + wrapped.length());
			String body = wrapped.toString();
			String[] parts = body.split("_");
			StringBuffer decoded = new StringBuffer();
			for (int i = 0; i < parts.length; i++) {
				// A part that isn't a decimal number makes parseInt throw NumberFormatException.
				int value = Integer.parseInt(parts[i]);
				char c = (char) (value - key[(i % key.length)]);
				decoded.append(c);
			}
			result = decodeBase64(decoded.toString());
		}
		return result;
	}

	public static String decodeBase64(String text) {
		byte[] bytes = Base64.decodeBase64(new String(text).getBytes());
		return new String(bytes);
	}

	public static String encodeBase64(String text) {
		byte[] bytes = Base64.encodeBase64Chunked(text.getBytes());
		return new String(bytes);
	}
}
