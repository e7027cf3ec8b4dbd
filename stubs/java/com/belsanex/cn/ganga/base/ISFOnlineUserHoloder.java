/*
 * Stand-in for the channel aggregator's user factory: the channel id and product code come from
 * the manifest meta-data.
 */
package com.belsanex.cn.ganga.base;

import android.content.Context;

import com.belsanex.cn.ganga.helper.SFOnlineUser;

public class ISFOnlineUserHoloder {
	public static SFOnlineUser createUser(Context context, String userId, String userName, String token) {
		return new SFOnlineUser(IUtils.metaData(context, "MG_AGENT"), IUtils.metaData(context, "MG_GAMEID"), userId, token);
	}
}
