/*
 * Sends the SDK's requests to a backend over HTTP and turns the replies into model objects or raw
 * text. Most request methods build a JSONObject of keyed fields and pass its text to
 * postCompressed, which runs StringCodec.encode, gzips the bytes with gzipBytes and POSTs them.
 * The reply goes through unzipToString, which gunzips it and runs StringCodec.decode, and the
 * caller then parses it as JSON. requestOrderData instead uses postStream and readToString, which
 * send and read plain bytes. The single instance and the Context used to get the HttpClient are
 * held in static fields set by getInstance, which is the only way to obtain an instance, so it
 * must run before any request; every request blocks the calling thread for up to two attempts.
 */
package com.pelvavik.sdk.util;

import android.content.Context;
import android.util.Log;

import com.pelvavik.sdk.YTAppService;
import com.pelvavik.sdk.domain.ApiResponse;
import com.pelvavik.sdk.model.OrderDataRequest;
import com.pelvavik.sdk.model.OrderDataResult;
import com.pelvavik.sdk.model.PayStatus;
import com.pelvavik.sdk.model.PrepayInfo;
import com.pelvavik.sdk.ui.PayChannel;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK网络访问接口
 */
public class SdkApiClient {
	
	/**
	 * Each endpoint below is HOST joined with a path, except URL_ORDER_DATA, which sits on its own
	 * host and is the only URL sent through the uncompressed postStream path.
	 */
	private static final String HOST = "https://sdkapi.game.example/";
	private static final String URL_ORDER_DATA = "https://api.store.example/api/odata.html";
	private static final String URL_SWITCH_LOGIN = HOST + "switchlogin.php";
	private static final String URL_SWITCH_REGISTER = HOST + "switchregister.php";
	private static final String URL_LOGIN = HOST + "login.php";
	private static final String URL_REGISTER = HOST + "registernew.php";
	private static final String URL_ONE_REGISTER = HOST + "oneRegister.php";
	private static final String URL_LOGOUT = HOST + "logout.php";
	private static final String URL_SMSCODE = HOST + "smsVerifyCode.php";
	private static final String URL_TTB_INFO = HOST + "ttbpay/getTTB.php";
	private static final String URL_PAY_INFO = HOST + "ypay/nobankcard/search_orderid.php";
	private static final String URL_SWIFT_PAY = HOST + "swift/pay.php";
	private static final String URL_TTB_PAY = HOST + "ttbpay/ttbnew.php";
	private static final String URL_CHANNEL = HOST + "queryChannelVersion.php";
	private static final String URL_ALIPAY_ALIPAY = HOST + "alipay/alipay.php";
	private static final String URL_POPWIN = HOST + "queryPopUp.php";
	private static final String URL_QUERY_ORDER = HOST + "queryOrder.php";
	private static final String URL_KEFU = HOST + "getKefu.php";
	private static final String URL_GIFT = HOST + "queryGift.php";

	/**
	 * 判断游戏对应的渠道支持的支付方式
	 */
	private static final String URL_PAY_TYPES = HOST + "gamepaytype.php";
	/**
	 * 微信支付请求下单接口
	 */
	private static final String URL_WECHAT_PAY = HOST + "wechat/wxpay.php";
	/**
	 * 查询玩家充值记录
	 */
	private static final String URL_USER_PAY_INFO = HOST + "payRecords_page.php";
	/**
	 * 上传角色信息接口
	 */
	private static final String URL_ROLE_INFO = HOST + "roleinfo.php";
	/**
	 * 平台按钮广告
	 */
	private static final String URL_AD_INFO = HOST + "queryAd.php";

	/**
	 * 查询支付折扣
	 */
	private static final String URL_PAY_DISCOUNT = HOST + "queryPayDiscountAmount.php";

	/**
	 * 认证验证提交信息
	 */
	private static final String URL_ID_AUTH = HOST + "updateUserIDAuth.php";

	/*查询公告接口*/
	private static final String URL_NOTIFY = HOST + "queryNotify.php";
		
	// 响应编码
	private static final String RESP_FIELD_NAME_DATA = "data";
	
	/**
	 * Read by queryPayResult to pick which text it returns.
	 */
	private static final String RESP_FIELD_NAME_CODE = "code";
	
	/**
	 * Holds the text queryPayResult returns when the code is 0.
	 */
	private static final String RESP_FIELD_NAME_MESSAGE = "msg";
	// 请求参数名称
	private static final String REQ_FIELD_NAME_APPID = "a";
	
	/**
	 * Static and shared by every request method, since postStream, httpGet and postCompressed all
	 * pass it to NetworkImpl.getHttpClient; assigning this.context in the constructor writes this
	 * same static field.
	 */
	private static Context context;
	private static SdkApiClient instance;
	
	/**
	 * Private, so getInstance is the only way to create an instance.
	 */
	private SdkApiClient(Context context){
		this.context = context;
	}
	
	/**
	 * The first call creates the instance and later calls return that same object. A later context
	 * is stored only while the stored one is null: getInstance(a) followed by getInstance(b) keeps
	 * a, but getInstance(null) followed by getInstance(b) stores b.
	 */
	public static SdkApiClient getInstance(Context context){
		if(instance == null){
			instance = new SdkApiClient(context);
		}
		if(SdkApiClient.context == null){
			SdkApiClient.context = context;
		}
		
		return instance;
	}
	
	/**
	 * Reads the whole gzip stream into memory, turns the bytes into text with the platform default
	 * charset, then runs StringCodec.decode on it. Returns null when the stream is null, which is
	 * what postCompressed returns after two failed attempts, and also returns null on an
	 * IOException, so callers treat null as "no usable reply".
	 */
	public static String unzipToString(InputStream is) {
		String dataStr = null;
		GZIPInputStream gzipInputStream = null;
		if (is != null) {
			try {
				gzipInputStream = new GZIPInputStream(new BufferedInputStream(is));
				Log.i("kd", "文件解压中1。。。");
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
	
				int len = 0;
	
				// read returns -1 at end of stream, and the > 0 test also ends the loop on a
				// zero-length read.
				while ((len = gzipInputStream.read(buffer)) > 0) {
					baos.write(buffer, 0, len);
				}
	
				gzipInputStream.close();
				baos.close();
				dataStr = new String(baos.toByteArray());
				// Callers parse the decoded text, not the raw gunzipped text, as JSON.
				dataStr = StringCodec.decode(dataStr);
				SdkLog.log("mgsdk response unzip =" + dataStr);
			} catch (IOException e) {
				SdkLog.log("解压文件异常:" + e.getMessage());
				e.printStackTrace();
			}
		} else {
			SdkLog.log("没有输入流========");
		}
	
		return dataStr;
	}
	
	/**
	 * Copies the input into a gzip wrapper around os. finish writes the gzip trailer, and close
	 * then also closes os, so the caller must not write to os afterwards. The input stream is left
	 * open.
	 */
	public static void gzipStream(InputStream is, OutputStream os) throws IOException { 
		GZIPOutputStream gzipOutputStream = new GZIPOutputStream(os); 
		byte[] buffer = new byte[1024]; 
		int len = -1; 
		while ((len = is.read(buffer, 0, buffer.length)) != -1) { 
			gzipOutputStream.write(buffer, 0, len); 
		} 
		gzipOutputStream.finish(); 
		gzipOutputStream.close(); 
	} 
	
	/**
	 * Returns the gzipped form of the bytes, or null if any exception occurs while compressing.
	 */
	public static byte[] gzipBytes(byte[] original) {
		byte[] gzipData = null;
		try {
			ByteArrayInputStream bais = new ByteArrayInputStream(original);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			gzipStream(bais, baos);
			// ByteArrayOutputStream keeps its contents after gzipStream has closed it, so
			// toByteArray still returns the full compressed data.
			gzipData = baos.toByteArray();

			baos.flush();
			baos.close();
			bais.close();
		} catch (Exception ex) {
			SdkLog.log("数据压缩异常！");
			ex.printStackTrace();
			gzipData = null;
		}
		return gzipData;
	}
	
	/**
	 * Works like unzipToString but with no gunzip and no StringCodec.decode step. It pairs with
	 * postStream for the plain-text order data reply and returns null on a null stream or an
	 * IOException.
	 */
	public static String readToString(InputStream is) {
		String result = null;
		BufferedInputStream bis = null;
		if (is != null) {
			try {
				bis = new BufferedInputStream(is);
				Log.i("kd", "文件解压中1。。。");
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
	
				int len = 0;
	
				while ((len = bis.read(buffer)) > 0) {
					baos.write(buffer, 0, len);
				}
	
				bis.close();
				bis = null;
				baos.close();
	
				result = new String(baos.toByteArray());
			} catch (IOException e) {
				SdkLog.log("解压文件异常:" + e.getMessage());
				e.printStackTrace();
			}
		} else {
			SdkLog.log("没有输入流========");
		}
	
		return result;
	}

	/**
	 * 提交订单数据任务（请求体不压缩不编码）
	 */
	public OrderDataResult requestOrderData(OrderDataRequest request) {
		// Returns null when there is no reply or when the reply is not valid JSON. Otherwise it
		// fills a new OrderDataResult from fcode and fmsg.
		OrderDataResult result = null;
		try {
			JSONObject jo = new JSONObject();
			jo.put("task", request.task);
			jo.put("fzgyno", request.accountNo);
			jo.put("fno", request.orderNo);
			jo.put("fsign", request.sign);
			// The JSON text is sent as raw bytes with no encoding or gzip, so the reply is read
			// with readToString rather than unzipToString.
			String responseString = readToString(postStream(URL_ORDER_DATA, jo.toString()));
			if (responseString != null) {
				result = new OrderDataResult();
				JSONObject data = new JSONObject(responseString);
				// A reply without fcode gives code 0.
				result.code = data.optInt("fcode", 0);
				result.message = data.optString("fmsg");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	// 查询支付结果
	public String queryPayResult(String appid, String orderId) {
		// Maps the reply to a text result. Code 0 gives msg, or "支付失败" when msg is absent. Code
		// -1, which is also the default when code is missing, gives "支付结果参数错误", and so does
		// invalid JSON. Any other code gives null. For example, {"code":0,"msg":"ok"} gives "ok"
		// and {"code":2} gives null. No reply gives "网络连接异常".
		String result = null;
		try {
			JSONObject jo = new JSONObject();
			jo.put("appid", appid);
			jo.put("orderid", orderId);
			InputStream is = postCompressed(URL_QUERY_ORDER, jo.toString());
				
			String dataStr = unzipToString(is);
			if(dataStr == null){
				return "网络连接异常";
			}
	
			jo = new JSONObject(dataStr);
			int code = jo.optInt(RESP_FIELD_NAME_CODE, -1);
			if(code == 0){
				result = jo.optString(RESP_FIELD_NAME_MESSAGE, "支付失败");
			} else if(code == -1){
				result = "支付结果参数错误";
			}
			
		} catch (JSONException e) {
			result = "支付结果参数错误";
			e.printStackTrace();
		}
	
		return result;
	}
	
	/**
	 * 请求登录
	 */
	public ApiResponse requestLogin(String params){
		// The caller passes the finished request text, which is sent as is through postCompressed.
		// The returned ApiResponse is never null; when there is no reply or the JSON is invalid,
		// it is returned without parseOrder having run.
		InputStream is = postCompressed(URL_LOGIN, params);
	
		ApiResponse response = new ApiResponse();
	
		String responseString = null;
		try {
			responseString = unzipToString(is);
			if(responseString != null){
				JSONObject jo = new JSONObject(responseString);
				response.parseOrder(jo);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	
		return response;
	}
	
	
	/**
	 * 请求注册
	 */
	public ApiResponse requestRegister(String params){
		// Same flow as requestLogin, including parseOrder, but against the register endpoint.
		InputStream is = postCompressed(URL_REGISTER, params);
	
		ApiResponse response = new ApiResponse();
	
		String responseString = null;
		try {
			responseString = unzipToString(is);
			if(responseString != null){
				JSONObject jo = new JSONObject(responseString);
				response.parseOrder(jo);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	
		return response;
	}
	
	public ApiResponse requestOneRegister(String params){
		// Same flow as requestRegister but against the one-step register endpoint, and it fills
		// the response with parseDetail instead of parseOrder.
		InputStream is = postCompressed(URL_ONE_REGISTER, params);
	
		ApiResponse response = new ApiResponse();
	
		String responseString = null;
		try {
			responseString = unzipToString(is);
			if(responseString != null){
				JSONObject jo = new JSONObject(responseString);
				response.parseDetail(jo);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	
		return response;
	}
	
	/**
	 * 获取平台币信息
	 */
	public ApiResponse requestTtbInfo(String params){
		
		// Starts with an empty JSONObject so that parseInfo still runs when there is no reply. The
		// result is null only when the reply text is not valid JSON, because new JSONObject then
		// throws before the response is created.
		JSONObject jsonObject = new JSONObject();
		
		ApiResponse response = null;
		try {
			InputStream is = postCompressed(URL_TTB_INFO, params);
			String responseString = unzipToString(is);
			
			if (responseString != null) {
				jsonObject = new JSONObject(responseString);
			}
		
			response = new ApiResponse();
			response.parseInfo(jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return response;
	}
	
	// 查询支付信息
	public String requestOrderInfo(String appid, String orderId) {
		// Sends the app id under "a" and the order id under "b", and returns the decoded reply
		// text without parsing it, or null.
		String dataStr  = null;
		try {
			JSONObject jo = new JSONObject();
			jo.put(REQ_FIELD_NAME_APPID, appid);
			jo.put("b", orderId);
			InputStream is = postCompressed(URL_PAY_INFO, jo.toString());
			
			dataStr = unzipToString(is);
	
		} catch (JSONException e) {
			e.printStackTrace();
			dataStr = null;
		}
	
		return dataStr;
	}
	
	public ApiResponse requestChannelVersion(String appid, String gameId, String channelId){
		// Sends the three ids under "a", "g" and "c". The ApiResponse is always returned, and
		// parseVersion runs only when a reply arrives and is valid JSON.
		ApiResponse response = new ApiResponse();
		try {
			JSONObject jo = new JSONObject();
			jo.put(REQ_FIELD_NAME_APPID, appid);
			jo.put("g", gameId);
			jo.put("c", channelId);
			InputStream is = postCompressed(URL_CHANNEL, jo.toString());
			String responseString = unzipToString(is);
			
			if (responseString != null) {
				jo = new JSONObject(responseString);
				response.parseVersion(jo);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return response;
	}

	/**
	 * 查询各支付方式的折扣并保存到支付渠道
	 * @return 查询成功返回true
	 */
	public boolean queryPayDiscount(double amount, String username, String gameid){

		// Returns true only when the reply has status 1 and an "amount" object; in that case it
		// stores one value for each of four pay channel codes through PayChannel.setAmountByCode.
		// getJSONObject throws when "amount" is missing, which is caught and gives false. A status
		// other than 1, a missing reply or invalid JSON also gives false.
		try {
			JSONObject jo = new JSONObject();
			jo.put("gameid", gameid);
			jo.put("username", username);
			jo.put("amount", amount);

			InputStream is = postCompressed(URL_PAY_DISCOUNT, jo.toString());

			String dataString = unzipToString(is);
			if(dataString == null){
				return false;
			}
			jo = new JSONObject(dataString);

			int status = jo.optInt("status", 0);
			if(status == 1){
				JSONObject amountJsObj = jo.getJSONObject("amount");
				if(amountJsObj != null){
					// optDouble returns NaN for a missing key, so a channel code absent from
					// "amount" stores NaN for that channel.
					double ptbV = amountJsObj.optDouble(PayChannel.MGPTB.code);
					System.out.println("value = " + ptbV);
					PayChannel.setAmountByCode(PayChannel.MGPTB.code, ptbV);

					double wxV = amountJsObj.optDouble(PayChannel.WXPAY.code);
					PayChannel.setAmountByCode(PayChannel.WXPAY.code, wxV);

					// ptbV and wxV are reused as scratch variables; each value is read and then
					// stored under the same channel code it was read from.
					ptbV = amountJsObj.optDouble(PayChannel.ALIPAY.code);
					PayChannel.setAmountByCode(PayChannel.ALIPAY.code, ptbV);

					wxV = amountJsObj.optDouble(PayChannel.WFT_WXPAY.code);
					PayChannel.setAmountByCode(PayChannel.WFT_WXPAY.code, wxV);
					return true;
				}
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		return false;
	}
	
	public ApiResponse requestTtbPay(String type, double amount, String userName, String roleId, String serverName, String roleName, String roleLevel, String gameId, String imei, String appId, String agent, String productName,
			String productDesc, String callbackUrl, String attach) {
		// Packs the order under single-letter keys as listed. The result is null when there is no
		// reply or when the reply is not valid JSON; otherwise it is filled by parseUser.
		ApiResponse response = null;
		try {
			JSONObject jo = new JSONObject();
			jo.put("a", type);// type
			jo.put("b", amount);// amount
			jo.put("c", userName);
			jo.put("d", roleId);
			jo.put("e", serverName);
			jo.put("f", roleName);
			jo.put("g", roleLevel);
			jo.put("h", appId);
			jo.put("j", agent);
			jo.put("k", productName);
			jo.put("l", productDesc);
			jo.put("m", callbackUrl);
			jo.put("z", attach);
			jo.put("o", gameId);
			jo.put("p", imei);

			InputStream is = postCompressed(URL_TTB_PAY, jo.toString());
			String responseString = unzipToString(is);
			if (responseString != null) {
				jo = new JSONObject(responseString);
				response = new ApiResponse();
				response.parseUser(jo);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		return response;
	}
	
	public ApiResponse requestSmsCode(String mobile, String appId) {
		// The mobile number goes under "a" and the app id under "m". The response is always
		// returned, and parseStatus runs only on a valid reply.
		ApiResponse response = new ApiResponse();
		try {
			JSONObject jo = new JSONObject();
			jo.put("a", mobile);
			jo.put("m", appId);

			InputStream is = postCompressed(URL_SMSCODE, jo.toString());
			String responseString = unzipToString(is);
			if (responseString != null) {
				jo = new JSONObject(responseString);
				response.parseStatus(jo);
			}

		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		return response;
	}
	
	public ApiResponse requestLogout(String params){
		// The ApiResponse is always returned; parseCode runs only when the reply decodes to valid
		// JSON.
		SdkLog.log("loginOut = :"+"退出");
		InputStream is = postCompressed(URL_LOGOUT, params);
		
		ApiResponse response = new ApiResponse(); 
		try {
			String dataStr = unzipToString(is);
			if(dataStr != null){
				JSONObject jo = new JSONObject(dataStr);
				response.parseCode(jo);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return response;
	}

	/**
	 * 支付接口
	 * @param type				支付方式（mgptb--M币支付;mgtel--话费充值;alipay--支付宝)
	 * @param amount			RMB:人民币（单位：元)
	 * @param userName 		用户名称
	 * @param roleId			角色id
	 * @param roleName			角色名称
	 * @param roleLevel		角色等级
	 * @param serverId			服务器id
	 * @param gameid			游戏id
	 * @param imei				设备IMEI值
	 * @param appid			游戏appid
	 * @param agent			渠道值
	 * @param productName		计费点(道具名称)
	 * @param productDesc		计费点描述
	 * @param callbackUrl		回调地址
	 * @param attach			透传参数
	 */
	public ApiResponse requestAlipayOrder(String type, double amount, String userName, String roleId, String roleName, String roleLevel, String serverId, String gameid, String imei, String appid, String agent,
			String productName, String productDesc, String callbackUrl, String attach) {
		// Uses single-letter keys except for the callback, which goes under "fcallbackurl". It
		// also always sends "s" set to "new". Returns null when there is no reply or the JSON is
		// invalid; otherwise parseResult fills the response.
		ApiResponse response = null;

		try {
			JSONObject jo = new JSONObject();
			jo.put("a", type);
			jo.put("b", amount);
			jo.put("c", userName);
			jo.put("d", roleId);
			jo.put("e", serverId);
			jo.put("f", gameid);
			jo.put("h", imei);
			jo.put("j", appid);
			jo.put("k", agent);
			jo.put("l", productName);
			jo.put("m", productDesc);
			jo.put("n", attach);
			jo.put("fcallbackurl",callbackUrl);
			jo.put("o", roleName);
			jo.put("p", roleLevel);
			jo.put("s", "new");

			InputStream is = postCompressed(URL_ALIPAY_ALIPAY, jo.toString());
			String responseString = unzipToString(is);
			if (responseString != null) {
				jo = new JSONObject(responseString);
				response = new ApiResponse();
				response.parseResult(jo);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		return response;
	}
	
	/**
	 * 发起支付宝支付请求
	 */
	public ApiResponse requestSwiftPay(String type, double amount, String username, String roleid, String rolename, String rolelevel, String serverid, String gameid, String imei, String appid, String agent,
	                String productname, String productdesc, String attach){
		// Uses full-word keys, with the device id under "imeil". It posts to the same endpoint
		// that requestPrepay uses when isSwiftPay is true, and fills the response with
		// parsePayResult. Returns null when there is no reply.
		ApiResponse response = null;

		try {
			JSONObject jo = new JSONObject();
			jo.put("type", type);									// type
			jo.put("amount", amount);							// amount
			jo.put("username", username);
			jo.put("roleid", roleid);
			jo.put("serverid", serverid);						// serverid
			jo.put("gameid", gameid);
			jo.put("imeil", imei);
			jo.put("appid", appid);
			jo.put("agent", agent);
			jo.put("productname", productname);
			jo.put("rolename", rolename);
			jo.put("rolelevel", rolelevel);
			jo.put("productdesc", productdesc);
			jo.put("attach", attach);
			
			InputStream is = postCompressed(URL_SWIFT_PAY, jo.toString());
			
			String responseString = unzipToString(is);

			if (responseString != null) {
				jo = new JSONObject(responseString);
				
				response = new ApiResponse();
				response.parsePayResult(jo);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		return response;
	}
	
	/**
	 * 微信支付下单接口
	 */
	public PrepayInfo requestPrepay(boolean isSwiftPay, String type, double amount, String imeil, String appid, String agent,
			String username, String roleId, String rolename, String rolelevel, String serverid, String gameid,
			String productname, String productdesc, String attach) {
		// Builds the same field set as requestSwiftPay, except that the description goes under
		// "productdes". Returns null when there is no reply or the JSON is invalid, and otherwise
		// returns a PrepayInfo whose fields depend on the reply code.
		PrepayInfo response = null;
		try {
			JSONObject jo = new JSONObject();
			jo.put("type", type);// type
			jo.put("amount", amount);// amount
			jo.put("username", username);
			jo.put("roleid", roleId);
			jo.put("serverid", serverid);
			jo.put("gameid", gameid);
			jo.put("imeil", imeil);
			jo.put("appid", appid);
			jo.put("agent", agent);
			jo.put("productname", productname);
			jo.put("productdes", productdesc);
			jo.put("rolename", rolename);
			jo.put("rolelevel", rolelevel);
			jo.put("attach", attach);
			InputStream is;
			// The flag only chooses the endpoint; the request body is identical for both.
			if(isSwiftPay) {
				is = postCompressed(URL_SWIFT_PAY, jo.toString());
			}else{
				is = postCompressed(URL_WECHAT_PAY, jo.toString());
			}
			
			String responseString = unzipToString(is);
			if (responseString != null) {
				jo = new JSONObject(responseString);
				response = new PrepayInfo();

				// A missing code defaults to 0, so only a reply carrying code 1 fills the payment
				// fields. Any other code stores only msg in message, and the payment fields stay
				// unset.
				int code = jo.optInt("code", 0);
				response.code = code;
				if (code == 1) {
					response.appId = jo.optString("appid");
					response.partnerId = jo.optString("partnerid");
					response.prepayId = jo.optString("prepayid");
					response.nonceStr = jo.optString("noncestr");
					response.timestamp = jo.optString("timestamp");
					response.packageValue = jo.optString("package");
					response.sign = jo.optString("sign");
					response.orderId = jo.optString("orderid");
				} else {
					response.message = jo.optString("msg");
				}
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		return response;
	}

	/**
	 * 查询平台广告信息
	 */
	public ApiResponse requestAdInfo(String appid, String platform) {
		// Sends the app id under "a" and the platform under "g". parseUrls runs only on a valid
		// reply, and the response object is always returned.
		ApiResponse response = new ApiResponse();
		
		try {
			JSONObject jo = new JSONObject();
			jo.put("a", appid);
			jo.put("g", platform);

			InputStream is = postCompressed(URL_AD_INFO, jo.toString());
			String responseString = unzipToString(is);
			if (responseString != null) {
				jo = new JSONObject(responseString);
				response.parseUrls(jo);
			}

		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		return response;
	}
	
	/**
	 * 查询游戏各支付方式的开启状态
	 * @param gameId
	 * @return
	 */
	public PayStatus requestGamePayTypes(String gameId) {
		// Returns null when there is no reply or the JSON is invalid. Status 1 reads per-channel
		// flags from the "data" object, each defaulting to 0: for example, "zfb" goes to setAlipay
		// and "swiftpay" goes to setAlipayWap. Any other status stores the "data" text as the
		// message.
		PayStatus response = null;

		try {
			JSONObject jo = new JSONObject();
			jo.put("gameid", gameId);

			InputStream is = postCompressed(URL_PAY_TYPES, jo.toString());

			String responseString = unzipToString(is);
			if (responseString != null) {
				response = new PayStatus();
				jo = new JSONObject(responseString);
				int status = jo.optInt("status", 0);
				response.setStatus(status);
				if (status == 1) {
					JSONObject subJo = jo.optJSONObject("data");
					response.setAlipay(subJo.optInt("zfb", 0));// 支付宝
					response.setPtb(subJo.optInt("ptb", 0));// M币
					response.setWxpay(subJo.optInt("wxpay", 0));// 微信
					response.setAlipayWap(subJo.optInt("swiftpay", 0));// 支付宝Wap
					response.setWftWxpay(subJo.optInt("swiftwxpay", 0));// 威富通微信支付
				} else {
					response.setMessage(jo.optString("data"));
				}
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		return response;
	}
	
	/**
	 * POSTs the text as plain bytes in the platform default charset, with no encoding or gzip. It
	 * returns the body stream of the first 200 response, which the caller must read. A non-200
	 * status or an IOException counts as a failed attempt. After two failures, or when no
	 * HttpClient is available, it returns null.
	 */
	public InputStream postStream(String url, String params){
		InputStream responseStream = null;
		HttpClient httpClient = NetworkImpl.getHttpClient(context);
		
		if(httpClient != null){
			HttpPost post = new HttpPost(url);
			post.setHeader("content-type", "text/html"); 
			if(params != null){
				post.setEntity(new ByteArrayEntity(params.getBytes()));
			}
			
			// 网络失败重试一次
			for(int i = 0; i < 2; ++i){
				try {
					HttpResponse response = httpClient.execute(post);
					
					if(response.getStatusLine().getStatusCode() == 200){
						responseStream = response.getEntity().getContent();
						break;
					}
				} catch (ClientProtocolException e) {
					SdkLog.log("网络连接异常");
					e.printStackTrace();
				} catch (IOException e) {
					SdkLog.log("网络连接异常");
					e.printStackTrace();
				}
				
				// The sleep also runs after the second failed attempt, so a call that fails both
				// times waits 6 seconds on top of the request time.
				try {
					Thread.currentThread().sleep(3000);
				} catch (InterruptedException e) {
					SdkLog.log("网络连接异常");
					e.printStackTrace();
				}
			}
		}
		
		return responseStream;
	}
	
	/**
	 * Only forwards to httpGet.
	 */
	public InputStream httpGetStream(String url) {
		return httpGet(url);
	}
	
	/**
	 * Uses the same two-attempt, 3-second-sleep scheme as postStream but sends a GET with no body.
	 * It returns the content stream of the first 200 response, or null.
	 */
	public InputStream httpGet(String url) {
		InputStream responseStream = null;
		HttpClient httpClient = NetworkImpl.getHttpClient(context);

		if(httpClient != null){
			HttpGet get = new HttpGet(url);
			// 网络失败重试一次
			for(int i = 0; i < 2; ++i){
				try {
					HttpResponse response = httpClient.execute(get);

					if(response.getStatusLine().getStatusCode() == 200){
						responseStream = response.getEntity().getContent();
						break;
					}
				} catch (ClientProtocolException e) {
					SdkLog.log("网络连接异常");
					e.printStackTrace();
				} catch (IOException e) {
					SdkLog.log("网络连接异常");
					e.printStackTrace();
				}

				try {
					Thread.currentThread().sleep(3000);
				} catch (InterruptedException e) {
					SdkLog.log("网络连接异常");
					e.printStackTrace();
				}
			}
		}

		return responseStream;
	}

	/**
	 * Most request methods in this class use this transport. It logs the URL, builds the body from
	 * the params, and then follows the same retry and null rules as postStream.
	 */
	public InputStream postCompressed(String url, String params) {
		InputStream responseStream = null;

		SdkLog.log("mgsdk request url :" + url);

		HttpClient httpClient = NetworkImpl.getHttpClient(context);

		if (httpClient != null) {
			HttpPost post = new HttpPost(url);
			post.setHeader("content-type", "text/html");

			if (params != null) {
				// The order matters: StringCodec.encode runs on the text, getBytes uses the
				// default charset, and gzipBytes compresses last. unzipToString undoes the reply
				// in the opposite order, gunzipping first and then decoding.
				post.setEntity(new ByteArrayEntity(gzipBytes(StringCodec.encode(params).getBytes())));
			}

			// 网络失败重试一次
			for (int i = 0; i < 2; ++i) {
				try {
					HttpResponse response = httpClient.execute(post);

					if (response.getStatusLine().getStatusCode() == 200) {
						responseStream = response.getEntity().getContent();
						break;
					}
				} catch (ClientProtocolException e) {
					SdkLog.log("网络连接异常");
					e.printStackTrace();
				} catch (IOException e) {
					SdkLog.log("网络连接异常");
					e.printStackTrace();
				}

				try {
					Thread.currentThread().sleep(3000);
				} catch (InterruptedException e) {
					SdkLog.log("网络连接异常");
					e.printStackTrace();
				}
			}
		}

		return responseStream;
	}

	/**
	 * Sends the app id, game id and agent under "a", "g" and "c". parseTitle runs only on a valid
	 * reply, and a non-null response is always returned.
	 */
	public ApiResponse requestNotifyInfo(String appid, String gameId, String agent) {
		ApiResponse response = new ApiResponse();

		try {
			JSONObject jo = new JSONObject();
			jo.put("a", appid);// 平台ID
			jo.put("g", gameId);// 子游戏ID
			jo.put("c", agent);
			InputStream is = postCompressed(URL_NOTIFY, jo.toString());

			String responseString = unzipToString(is);

			if (responseString != null) {
				jo = new JSONObject(responseString);
				response.parseTitle(jo);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		return response;
	}

	// popUp
	public ApiResponse requestPopUp(String username, String position) {
		// Sends username and position in plain keys. The response is always returned and is filled
		// by parseStatusResponse when the reply is valid.
		ApiResponse response = new ApiResponse();

		try {
			JSONObject jo = new JSONObject();
			jo.put("username", username);
			jo.put("position", position);
			InputStream is = postCompressed(URL_POPWIN, jo.toString());

			String responseString = unzipToString(is);

			if (responseString != null) {
				jo = new JSONObject(responseString);
				response.parseStatusResponse(jo);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		return response;
	}

	// giftmsg
	public ApiResponse requestGift(String appid, String gameId, String username) {
		// Sends the app id, game id and username under "a", "g" and "u". parseFlag runs only on a
		// valid reply.
		ApiResponse response = new ApiResponse();

		try {
			JSONObject jo = new JSONObject();
			jo.put("a", appid);
			jo.put("g", gameId);
			jo.put("u", username);
			InputStream is = postCompressed(URL_GIFT, jo.toString());

			String responseString = unzipToString(is);

			if (responseString != null) {
				jo = new JSONObject(responseString);
				response.parseFlag(jo);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		return response;
	}

	public ApiResponse requestRoleInfo(String roleId, String roleName, String roleNickName, String roleLevel, String roleVipLevel, String strength, String balance, String unionName, String mgtb, boolean flag) {
		// Each null or empty string is replaced by a fixed default before sending; for example,
		// roleId "" is sent as "1" and mgtb null is sent as "0123456789". flag is sent as a
		// boolean under "j". Returns null when there is no reply or on any exception; otherwise
		// parseMessage fills the response.
		ApiResponse response = null;

		try {
			JSONObject jo = new JSONObject();
			jo.put("a", roleId == null || roleId.equals("") ? "1" : roleId);
			jo.put("b", roleName == null || roleName.equals("") ? "默认服务器名称" : roleName);
			jo.put("c", roleNickName == null || roleNickName.equals("") ? "默认角色名称" : roleNickName);
			jo.put("d", roleLevel == null || roleLevel.equals("") ? "1" : roleLevel);
			jo.put("e", roleVipLevel == null || roleVipLevel.equals("") ? "1" : roleVipLevel);
			jo.put("f", strength == null || strength.equals("") ? "1" : strength);
			jo.put("g", balance == null || balance.equals("") ? "1" : balance);
			jo.put("h", unionName == null || unionName.equals("") ? "默认公会社团" : unionName);
			jo.put("i", mgtb == null || mgtb.equals("") ? "0123456789" : mgtb);
			jo.put("j", flag);
			// 未登录时 userInfo 为空，由下方的 Exception 分支处理
			jo.put("k", YTAppService.userInfo.userId);
			// Reads the game id from static YTAppService state rather than from the arguments.
			jo.put("l", YTAppService.mgGameId);

			InputStream is = postCompressed(URL_ROLE_INFO, jo.toString());
			String responseString = unzipToString(is);

			if (responseString != null) {
				jo = new JSONObject(responseString);

				response = new ApiResponse();
				response.parseMessage(jo);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		} catch(Exception e){
			SdkLog.log("请登录SDK后调用角色上传接口");
		}

		return response;
	}

	/*
	 * 获取客服联系方式
	 */
	public void fetchCustomerService() {

		// Returns nothing; it stores its results in static YTAppService fields. Nothing changes
		// when there is no reply. The "data" field's text is parsed again as its own JSON object
		// before its keys are read.
		try {
			SdkLog.log("获取qq与tel");

			JSONObject jo = new JSONObject();
			jo.put(REQ_FIELD_NAME_APPID, YTAppService.mgAppId);
			InputStream is = postCompressed(URL_KEFU, jo.toString());
			String responseString = unzipToString(is);
			if (responseString != null) {
				JSONObject root = new JSONObject(responseString);
				JSONObject data = new JSONObject(root.getString(RESP_FIELD_NAME_DATA));

				// isNull is true for both a missing key and a JSON null, so either case takes the
				// default. For example, a "data" without "c" sets serviceMode to 10.
				YTAppService.channelId = data.isNull("a") ? "4000000000" : data.getString("a");
				YTAppService.gameId = data.isNull("b") ? "100000000" : data.getString("b");
				YTAppService.serviceMode = data.isNull("c") ? 10 : data.getInt("c");
				YTAppService.packageName = data.isNull("d") ? "" : data.getString("d");
				YTAppService.loginCount = data.isNull("e") ? 0 : data.getInt("e");
				YTAppService.serviceQQ = data.isNull("qq") ? "" : data.getString("qq");
				YTAppService.serviceTel = data.isNull("tel") ? "" : data.getString("tel");
			}
		} catch (Exception e) {
			// Fields are assigned in order, so a failure partway through, such as "e" not being a
			// number, can leave earlier fields set. Only channelId and gameId are reset here;
			// serviceMode, packageName, loginCount, serviceQQ and serviceTel keep whatever value
			// they hold at that point.
			YTAppService.channelId = "4000000000";
			YTAppService.gameId = "100000000";
			e.printStackTrace();
		}

	}
	
	
	/**
	 * 获取玩家充值记录
	 * 
	 * @return 服务端返回的数据串
	 */
	public String requestPayRecords(String appid, String userId, String gameId, int currentPage) {
		// Sends the page number as a JSON number under "d", with the other ids under "a", "c" and
		// "b". Returns the decoded reply text unparsed, or null.
		String dataString = null;
		try {
			JSONObject jo = new JSONObject();
			jo.put("a", appid);
			jo.put("c", userId);
			jo.put("b", gameId);
			jo.put("d", currentPage);

			InputStream is = postCompressed(URL_USER_PAY_INFO, jo.toString());

			dataString = unzipToString(is);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return dataString;
	}
	
	public ApiResponse requestSwitchLogin(String params) {
		// Same flow as requestLogin against the switch-login endpoint; it also fills the response
		// with parseOrder and always returns it.
		InputStream is = postCompressed(URL_SWITCH_LOGIN, params);

		ApiResponse response = new ApiResponse();

		String responseString = null;
		try {
			responseString = unzipToString(is);
			if (responseString != null) {
				JSONObject jo = new JSONObject(responseString);
				response.parseOrder(jo);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return response;
	}

	public ApiResponse requestSwitchRegister(String params) {
		// Same flow as requestSwitchLogin against the switch-register endpoint.
		InputStream is = postCompressed(URL_SWITCH_REGISTER, params);

		ApiResponse response = new ApiResponse();

		String responseString = null;
		try {
			responseString = unzipToString(is);
			if (responseString != null) {
				JSONObject jo = new JSONObject(responseString);
				response.parseOrder(jo);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return response;
	}
	
	/*
	 *  游戏实名认证上传信息接口
	 */
	
	
	/**
	 * @param realName 用户真实姓名
	 * @param userName  用户姓名
	 * @param idCard   身份证号码
	 * @return
	 */
	public ApiResponse requestIdAuth( String userName,String realName, String idCard){
		// The username comes first and the real name second in the argument list. The response is
		// always returned, and parseCodeMessage runs only when the reply decodes to valid JSON.
		ApiResponse response = new ApiResponse();
		JSONObject jo = new JSONObject();
		try {
			
			jo.put("username", userName);
			jo.put("realname", realName);
			jo.put("idcard", idCard);
			String responseString = unzipToString(postCompressed(URL_ID_AUTH,jo.toString()));
			
			if (responseString != null){
				jo = new JSONObject(responseString);
				response.parseCodeMessage(jo); 
			}
		}catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}
}
