/*
 * Mutable holder for a game role's details. Every value except the createRole flag is kept as a
 * String, including level, balance, VIP level and creation time. No parsing, range check or
 * validation happens here, so a value reaches its reader exactly as the setter stored it. Any
 * field whose setter was never called stays null.
 */
package com.talrator.sdk.bean;

/**
 * Role report data handed to updateGameRoleData.
 */
public class RoleInfo {
	/**
	 * Defaults to false when setCreateRole is never called; each String field below defaults to
	 * null instead.
	 */
	private boolean createRole;
	private String partyName;
	private String roleBalance;
	private String roleCreateTime;
	private String roleID;
	private String roleLevel;
	private String roleName;
	private String serverID;
	private String serverName;
	private String vipLevel;

	public boolean isCreateRole() {
		return createRole;
	}

	public void setCreateRole(boolean createRole) {
		this.createRole = createRole;
	}

	public String getPartyName() {
		return partyName;
	}

	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}

	public String getRoleBalance() {
		return roleBalance;
	}

	public void setRoleBalance(String roleBalance) {
		this.roleBalance = roleBalance;
	}

	public String getRoleCreateTime() {
		return roleCreateTime;
	}

	public void setRoleCreateTime(String roleCreateTime) {
		this.roleCreateTime = roleCreateTime;
	}

	public String getRoleID() {
		return roleID;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getServerID() {
		return serverID;
	}

	public void setServerID(String serverID) {
		this.serverID = serverID;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}
}
