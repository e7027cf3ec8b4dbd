/*
 * Stand-in for the channel aggregator's byte writer.
 */
package com.belsanex.cn.ganga.base;

import java.io.ByteArrayOutputStream;

public class IPW {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	public void write(byte[] data, int offset, int length) {
		out.write(data, offset, length);
	}

	public byte[] toByteArray() {
		return out.toByteArray();
	}
}
