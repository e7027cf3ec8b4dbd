/*
 * Stand-in for the channel aggregator's byte reader: big-endian ints over a byte array.
 */
package com.belsanex.cn.ganga.base;

import java.nio.ByteBuffer;

public class IPR {
	private final ByteBuffer buffer;

	public IPR(byte[] data) {
		buffer = ByteBuffer.wrap(data);
	}

	public int readI32() {
		return buffer.getInt();
	}
}
