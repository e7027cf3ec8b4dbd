/*
 * Plain server holder; serverId stays -1 until assigned.
 */
package com.pelvavik.sdk.model;

public class ServerInfo {

    /**
     * 服务器编号
     */
    public int serverId = -1;
    /**
     * 服务器名称
     */
    public String serverName;

}
