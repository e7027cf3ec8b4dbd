/*
 * Single-method callback reporting a success flag together with a message text.
 */
package com.pelvavik.sdk.util;

/**
 * 实名认证请求的结果
 */
public interface ResultListener {
	void onResult(boolean success, String message);
}
