/*
 * Stand-in for the channel aggregator's config decoder. The config file is hidden data that is not
 * shipped, so this decodes nothing and hands the bytes back as they are.
 */
package com.belsanex.cn.ganga.base;

public class IBH {
	public static byte[] decodeXorVB1(byte[] data, int key) {
		return data;
	}
}
