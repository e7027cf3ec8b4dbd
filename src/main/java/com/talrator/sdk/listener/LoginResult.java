/*
 * Plain public-field record delivered to the login and account-switch success callbacks.
 */
package com.talrator.sdk.listener;

public class LoginResult {
	public String username;
	public long logintime;
	public String memkey;
	public String sign;
}
