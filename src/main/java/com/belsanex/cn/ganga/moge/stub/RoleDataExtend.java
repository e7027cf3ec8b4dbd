/*
 * Keeps two separate sets of role data. setRoleData writes straight into the ConfigData instance
 * that MogeCharger reads at payment time, while setData parses a JSON string into this object's
 * own fields and, for three event types, reports them to the SDK as a RoleInfo. Values from
 * setData never reach ConfigData, so payment uses only what setRoleData stored.
 */
package com.belsanex.cn.ganga.moge.stub;

import android.content.Context;

import com.talrator.sdk.bean.RoleInfo;
import com.belsanex.cn.ganga.base.IExtend;
import com.belsanex.cn.ganga.moge.config.ConfigData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores role values for payment and sends role reports to the SDK.
 */
public final class RoleDataExtend implements IExtend{
	@Override
	public final void setRoleData(final Context context, String roleId, String roleName, String roleLevel, String zoneId, String extra) {
		ConfigData.getInstance().roleId = roleId ;
		ConfigData.getInstance().roleName = roleName ;
		ConfigData.getInstance().roleLevel = roleLevel ;
		ConfigData.getInstance().zoneId = zoneId ;
		
	}
	

	/**
	 * These fields persist across setData calls, since AdapterFactory keeps one instance; a key
	 * missing from the JSON leaves the previous value, and the fixed defaults here stand until the
	 * JSON supplies partyName, balance, vip or roleCTime.
	 */
	private String partyName = "SAO";
	private String roleId;
	private String roleName;
	private String roleLevel;
	private String zoneId;
	private String zoneName;
	private String balance = "9999999";
	private String roleCreateTime = "1234567890";
	private String vipLevel = "15";
	@Override
	public final void setData(Context context, String type, Object data)
	{
		try {
			// data must be a String; any other type throws ClassCastException, which this catch
			// does not handle. The JSON keys vip and roleCTime fill vipLevel and roleCreateTime.
			JSONObject json = new JSONObject((String) data);
			if (json.has("roleId")) {
				roleId = json.getString("roleId");
			}
			if (json.has("roleName")) {
				roleName = json.getString("roleName");
			}
			if (json.has("roleLevel")) {
				roleLevel = json.getString("roleLevel");
			}
			if (json.has("zoneId")) {
				zoneId = json.getString("zoneId");
			}
			if (json.has("zoneName")) {
				zoneName = json.getString("zoneName");
			}
			if (json.has("balance")) {
				balance = json.getString("balance");
			}
			if (json.has("vip")) {
				vipLevel = json.getString("vip");
			}

			if (json.has("partyName")) {
				partyName = json.getString("partyName");
			}

			if (json.has("roleCTime")) {
				roleCreateTime = json.getString("roleCTime");
			}



		} catch (JSONException e) {
			// A JSON error stops parsing at that key but does not stop the report below, which
			// then uses earlier values for the fields not yet read.
			e.printStackTrace();
		}
		// 角色扮演数据提交
		if (type.equalsIgnoreCase("createrole")) // 创建角色
		{

			RoleInfo roleInfo = new RoleInfo();
			roleInfo.setCreateRole(true); // 是否创建角色
			roleInfo.setPartyName(partyName); // 所属帮派
			roleInfo.setRoleBalance(balance); // 角色余额
			roleInfo.setRoleCreateTime(roleCreateTime); // 角色创建时间
			roleInfo.setRoleID(roleId); // 角色UID
			roleInfo.setRoleLevel(roleLevel); // 角色等级
			roleInfo.setRoleName(roleName); // 角色名称
			roleInfo.setServerID(zoneId); // 区服UID
			roleInfo.setServerName(this.zoneName); // 区服名称
			roleInfo.setVipLevel(vipLevel); // VIP等级
			MogeActivityStub.sdkManager.updateGameRoleData(context, roleInfo);// 更新角色扮演数据

		} else if (type.equalsIgnoreCase("levelup")) { //升级
			RoleInfo roleInfo = new RoleInfo();
			roleInfo.setCreateRole(false); // 是否创建角色
			roleInfo.setPartyName(partyName); // 所属帮派
			roleInfo.setRoleBalance(balance); // 角色余额
			roleInfo.setRoleCreateTime(roleCreateTime); // 角色创建时间
			roleInfo.setRoleID(roleId); // 角色UID
			roleInfo.setRoleLevel(roleLevel); // 角色等级
			roleInfo.setRoleName(roleName); // 角色名称
			roleInfo.setServerID(zoneId); // 区服UID
			roleInfo.setServerName(this.zoneName); // 区服名称
			roleInfo.setVipLevel(vipLevel); // VIP等级
			MogeActivityStub.sdkManager.updateGameRoleData(context, roleInfo);// 更新角色扮演数据
			

		} else if (type.equalsIgnoreCase("enterServer")) {
			RoleInfo roleInfo = new RoleInfo();
			roleInfo.setCreateRole(false); // 是否创建角色
			roleInfo.setPartyName(partyName); // 所属帮派
			roleInfo.setRoleBalance(balance); // 角色余额
			roleInfo.setRoleCreateTime(roleCreateTime); // 角色创建时间
			roleInfo.setRoleID(roleId); // 角色UID
			roleInfo.setRoleLevel(roleLevel); // 角色等级
			roleInfo.setRoleName(roleName); // 角色名称
			roleInfo.setServerID(zoneId); // 区服UID
			roleInfo.setServerName(this.zoneName); // 区服名称
			roleInfo.setVipLevel(vipLevel); // VIP等级
			MogeActivityStub.sdkManager.updateGameRoleData(context, roleInfo);// 更新角色扮演数据
			
		}

	}
}
