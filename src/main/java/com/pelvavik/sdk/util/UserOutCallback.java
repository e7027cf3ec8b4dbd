/*
 * One method per dialog button, so the caller learns which choice was made.
 */
package com.pelvavik.sdk.util;

/**
 * 浮窗退出登录对话框的按钮
 */
public interface UserOutCallback {
	void onCancel();

	void onOpenGift();

	void onConfirm();

	void onOpenForum();
}
