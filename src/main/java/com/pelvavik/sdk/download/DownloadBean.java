package com.pelvavik.sdk.download;

/**
 * 一个下载任务
 */
public class DownloadBean {
}
