/*
 * Static preset credentials and the switch that enables them; empty and off by default.
 */
package com.pelvavik.sdk.login;

/**
 * 预置帐号：启用时快速登录显示此帐号
 */
public class PresetAccount {
	public static boolean enabled = false;
	public static String userName = "";
	public static String password = "";
}
