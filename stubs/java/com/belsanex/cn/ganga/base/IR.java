/*
 * Stand-in for the channel aggregator's resource root: config files sit at the classpath root.
 */
package com.belsanex.cn.ganga.base;

public class IR {
	public static String Base() {
		return "/";
	}
}
