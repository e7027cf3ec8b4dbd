/*
 * Holder of device strings; deviceId is sent as "f" in login requests.
 */
package com.pelvavik.sdk.domain;

/**
 * 手机信息
 */
public class DeviceInfo {
	public String deviceId;
	public String phoneInfo;
	public String userAgent;
}
