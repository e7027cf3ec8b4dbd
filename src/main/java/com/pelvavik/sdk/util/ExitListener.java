/*
 * Callbacks for the exit dialog's outcome: success or fail.
 */
package com.pelvavik.sdk.util;

/**
 * 退出对话框的结果
 */
public interface ExitListener {
	void success();

	void fail();
}
