/*
 * Fills one shared set of public fields from a JSON reply, with one parse method for each reply
 * layout. Most layouts use short keys such as "a" and "b"; the last three use named keys such as
 * "code" and "message". Each method writes only its own fields, so on a reused instance the other
 * fields keep earlier values. Null or missing keys become 0, "" or a stated default. A
 * JSONException is printed and swallowed, so the fields set before the failure keep their new
 * values.
 */
package com.pelvavik.sdk.domain;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponse {

	/**
	 * Filled by every parse method; a null or absent key gives 0.
	 */
	public int code;
	public String message;

	public String serial;
	public String type;
	public long timestamp;
	public String extra;
	public String note;
	public String tag;

	public int version;
	public String downloadUrl;
	public String title;
	public String time;
	public String url;
	public String imgUrl;
	public boolean enabled;
	public String cause;
	public String orderId;
	public String sign;
	public String tokenId;
    public int status;

	/**
	 * For example, {"a":3,"b":null} gives code 3 and an empty message.
	 */
	public void parseCode(JSONObject json) {
		try {
			code = json.isNull("a") ? 0 : json.getInt("a");
			message = json.isNull("b") ? "" : json.getString("b");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void parseOrder(JSONObject json) {
		try {
			code = json.isNull("a") ? 0 : json.getInt("a");
			type = json.isNull("b") ? "" : json.getString("b");
			serial = json.isNull("c") ? "" : json.getString("c");
			message = json.isNull("g") ? "" : json.getString("g");
			extra = json.isNull("d") ? "" : json.getString("d");
			note = json.isNull("f") ? "" : json.getString("f");
			// An empty string under "e" gives a timestamp of 0, and so does a null.
			timestamp = "".equals(json.getString("e")) ? 0 : json.isNull("e") ? 0
					: json.getLong("e");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void parseDetail(JSONObject json) {
		try {
			code = json.isNull("a") ? 0 : json.getInt("a");
			type = json.isNull("b") ? "" : json.getString("b");
			message = json.isNull("c") ? "" : json.getString("c");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void parseUser(JSONObject json) {
		try {
			code = json.isNull("a") ? 0 : json.getInt("a");
			tag = json.isNull("b") ? "" : json.getString("b");
			message = json.isNull("c") ? "" : json.getString("c");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void parseResult(JSONObject json) {
		try {
			code = json.isNull("a") ? 0 : json.getInt("a");
			message = json.isNull("b") ? "" : json.getString("b");
			cause = json.isNull("c") ? "" : json.getString("c");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void parseInfo(JSONObject json) {
		try {
			code = json.isNull("a") ? 0 : json.getInt("a");
			orderId = json.isNull("b") ? "" : json.getString("b");
			message = json.isNull("c") ? "" : json.getString("c");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the same keys as parseCode and parseMessage.
	 */
	public void parseSimple(JSONObject json) {
		try {
			code = json.isNull("a") ? 0 : json.getInt("a");
			message = json.isNull("b") ? "" : json.getString("b");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Here the message comes from key "g" rather than "b".
	 */
	public void parseStatus(JSONObject json) {
		try {
			code = json.isNull("a") ? 0 : json.getInt("a");
			message = json.isNull("g") ? "" : json.getString("g");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void parseVersion(JSONObject json) {
		try {
			code = json.isNull("a") ? 0 : json.getInt("a");
			message = json.isNull("g") ? "" : json.getString("g");
			// optInt gives -1 when "v" is absent or not a number.
			version = json.optInt("v", -1);
			downloadUrl = json.optString("u", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void parseTitle(JSONObject json) {
		try {
			code = json.isNull("a") ? 0 : json.getInt("a");
			message = json.isNull("g") ? "" : json.getString("g");
			title = json.optString("t", "");
			time = json.optString("time", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void parseUrls(JSONObject json) {
		try {
			code = json.isNull("a") ? 0 : json.getInt("a");
			url = json.optString("url", "");
			imgUrl = json.optString("img_url", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * optBoolean makes enabled true unless "b" holds false.
	 */
	public void parseFlag(JSONObject json) {
		try {
			code = json.isNull("a") ? 0 : json.getInt("a");
			enabled = json.optBoolean("b", true);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void parseMessage(JSONObject json){
		try {
			code = json.isNull("a") ? 0 : json.getInt("a");
			message = json.isNull("b") ? "" : json.getString("b");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A null or absent "status" gives 1, unlike the 0 default used for code.
	 */
	public void parseStatusResponse(JSONObject json){
		try {
			code = json.isNull("code") ? 0 : json.getInt("code");
			message = json.isNull("message") ? "" : json.getString("message");
			status = json.isNull("status") ? 1 : json.getInt("status");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void parseCodeMessage(JSONObject json){
		try {
			code = json.isNull("code") ? 0 : json.getInt("code");
			message = json.isNull("message") ? "" : json.getString("message");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads the "msg" key into message.
	 */
	public void parsePayResult(JSONObject json){
		try {
			code = json.isNull("code") ? 0 : json.getInt("code");
			message = json.isNull("msg") ? "" : json.getString("msg");
			// Order fields are read only when code is 1; otherwise tag, sign and tokenId keep
			// their previous values.
			if (code == 1) {
				// The order id is stored in tag.
				tag = json.isNull("orderid") ? "" : json.getString("orderid");
				sign = json.isNull("services") ? "" : json.getString("services");
				tokenId = json.isNull("token_id") ? "" : json.getString("token_id");
				sign = json.isNull("sign") ? "" : json.getString("sign");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
