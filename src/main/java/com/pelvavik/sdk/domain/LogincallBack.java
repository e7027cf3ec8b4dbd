/*
 * Data handed to the game on a successful login or account switch.
 */
package com.pelvavik.sdk.domain;

/**
 * 登录成功的返回信息
 */
public class LogincallBack {
	public String username;
	public long logintime;
	public String memkey;
	public String sign;
}
