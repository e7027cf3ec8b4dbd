/*
 * Routes game SDK calls to a channel implementation. The channel is chosen by the
 * mgsdk_config.properties asset and loaded by reflection when the singleton is first built.
 * Lifecycle and account calls are passed straight through. For any channel other than "mg", login
 * and account-switch results are first checked against the backend through GetDataImpl, and
 * payments first get a backend order id. The static username is set by a successful login or
 * switch and is required by pay and logout. The static gameid comes from manifest metadata read in
 * init, so init should run before login or pay.
 */
package com.talrator.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;

import com.talrator.sdk.bean.RoleInfo;
import com.talrator.sdk.impl.GetDataImpl;
import com.talrator.sdk.impl.MogeSDKImpl;
import com.talrator.sdk.listener.LoginResult;
import com.talrator.sdk.listener.OnExitListener;
import com.talrator.sdk.listener.OnLoginListener;
import com.talrator.sdk.listener.OnPaymentListener;
import com.talrator.sdk.listener.OnSwitchAccountListener;
import com.talrator.sdk.listener.OnUserLogoutListener;
import com.talrator.sdk.utils.Constants;
import com.talrator.sdk.utils.MgLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class MGSDKManager implements MogeSDKImpl {

	/**
	 * Lazily created singleton. All state below is static, so it is shared by every caller of
	 * getInstance.
	 */
	private static MGSDKManager instance = null;
	/**
	 * The actual game SDK instance
	 */
	private static MogeSDKImpl channel_sdk;
	private static String channel_name;
	/**
	 * Non-null only after a successful login or account switch; logout resets it to null.
	 */
	private static String username = null;
	/**
	 * Filled as decimal strings by getAppID during init; null until then.
	 */
	private static String appid;
	private static String gameid;
	/**
	 * Replaced by any later non-null context passed to getInstance; used for asset access and for
	 * GetDataImpl.
	 */
	private static Context mContext;

	/**
	 * Calling off the main thread is only logged, not refused. The first call must pass a non-null
	 * context, because the constructor reads assets through it.
	 */
	public synchronized static MGSDKManager getInstance(Context context) {
		MgLog.msg("get instance");
		if (Looper.myLooper() != Looper.getMainLooper()) {
			MgLog.msg("实例化失败，未在主线程调用");
		}
		if (instance == null) {
			instance = new MGSDKManager(context);
		}
		if (context != null) {
			mContext = context;
		}
		return instance;
	}

	private MGSDKManager(Context context) {
		mContext = context;
		//初始化插件
		initPlugin();
	}

	/**
	 * Picks the channel from the "channel" property, defaulting to "mg" when the key or the file
	 * is missing. It then instantiates com.talrator.sdk.<channel>.MogeSDK; for example,
	 * channel=abc loads com.talrator.sdk.abc.MogeSDK.
	 */
	private void initPlugin() {
		MgLog.msg("SDK Plugin: initialize...");
		final String fileName = "mgsdk_config.properties";

		try (InputStream in = mContext.getAssets().open(fileName)) {
			Properties p = new Properties();
			p.load(in);

			channel_name = p.getProperty("channel", "mg");
		} catch (IOException e) {
			e.printStackTrace();
			MgLog.msg(MgLog.W, "NOT FOUND Plugin setting");
			channel_name = "mg";
		}
		// 渠道 SDK 实现类: com.talrator.sdk.<channel>.MogeSDK
		final String className = "com.talrator.sdk." + channel_name + ".MogeSDK";
		MgLog.msg("SDK Plugin: " + className);
		try {
			// Needs an accessible no-argument constructor. Only the three listed reflection
			// exceptions are caught here.
			channel_sdk = (MogeSDKImpl) Class.forName(className).newInstance();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			MgLog.msg(MgLog.E, "SDK Plugin: ClassNotFoundException");
		} catch (InstantiationException e) {
			e.printStackTrace();
			MgLog.msg(MgLog.E, "SDK Plugin: InstantiationException");
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			MgLog.msg(MgLog.E, "SDK Plugin: IllegalAccessException");
		}
		MgLog.msg("SDK Plugin: initialize... DONE! ");
	}

	/**
	 * Bundle.getInt returns 0 for an absent or non-int key, so a missing MG_GAMEID becomes "0".
	 * With no metadata bundle at all, appid and gameid keep their earlier values.
	 */
	private void getAppID(Context context) {
		PackageManager pm = context.getPackageManager();
		ApplicationInfo appinfo;
		try {
			appinfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = appinfo.metaData;
			if (metaData != null) {
				appid = metaData.getInt("MG_APPID") + "";
				gameid = metaData.getInt("MG_GAMEID") + "";
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the ids before the channel's own init so that later backend requests carry gameid.
	 */
	@Override
	public void init(Context context) {
		// 读取游戏编号
		getAppID(context);
		if (channel_sdk != null) {
			channel_sdk.init(context);
		}
	}

	@Override
	public void login(Context context, final boolean isShowQuickLogin, final OnLoginListener listener) {
		if (channel_sdk != null) {
			MgLog.msg(channel_sdk.toString());
			// Wraps the caller's listener so the channel result can be post-processed before the
			// game sees it.
			channel_sdk.login(context, isShowQuickLogin, new OnLoginListener() {
				@Override
				public void onLoginSuccess(LoginResult result) {
					MgLog.msg("onLoginSuccess: " + result.username);
					// Non-"mg" channels send the channel username, channel prefix and gameid to
					// the backend. The backend's username, logintime and sign then replace the
					// channel values in the same LoginResult object.
					if (!channel_name.contentEquals("mg")) {
						new AsyncTask<LoginResult, Void, String>() {
							LoginResult mRet = null;

							@Override
							protected String doInBackground(LoginResult... params) {
								mRet = params[0];
								JSONObject req = new JSONObject();
								try {
									req.put("username", URLEncoder.encode(mRet.username, "UTF_8"));
									req.put("prefix", channel_name);
									req.put("gameid", gameid);
								} catch (JSONException e) {
									e.printStackTrace();
								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								}
								return GetDataImpl.getInstance(mContext).login(Constants.LOGIN_URL, req.toString());
							}

							@Override
							protected void onPostExecute(String res) {
								MgLog.msg("onPostExecute:" + res);
								// -99 marks any failed outcome; a null "code" in the response
								// becomes -1, which then falls into the failure branch.
								int code = -99;
								String msg = "";
								try {
									JSONObject js = new JSONObject(res);
									if (js.isNull("code"))
										code = -1;
									else
										code = js.getInt("code");
									msg = js.getString("message");
									JSONObject data = js.getJSONObject("data");
									// Success needs both code 0 and a non-null data.username;
									// anything else is reported to the listener as a failure.
									if (code == 0 && data != null && !data.isNull("username")) {
										String uname = data.getString("username");

										mRet.username = uname;
										mRet.logintime = Long.parseLong(data.getString("logintime"));
										mRet.sign = data.getString("sign");
										// The part after the first "___" becomes the channel UID.
										// For example, "abc___12345" gives index 3 and
										// setUID("12345"). A name starting with "___" has index 0
										// and is skipped.
										int index = uname.indexOf("___");
										if (index > 0) {
											channel_sdk.setUID(uname.substring(index + 3));
										}
									} else {
										System.out.println("prefix error: " + code + "  " + msg);
										code = -99;
									}

								} catch (JSONException e) {
									e.printStackTrace();
									code = -99;
								}

								// onPostExecute runs on the main thread, so the game listener and
								// the username update happen there.
								if (code == 0) {
									username = mRet.username;
									listener.onLoginSuccess(mRet);
								} else {
									listener.onLoginFailure(code, msg);
								}
							}
						}.execute(result);
					} else {
						// For the "mg" channel the channel result is accepted as is, with no
						// backend round trip.
						username = result.username;
						listener.onLoginSuccess(result);
					}

				}

				@Override
				public void onLoginFailure(int code, String msg) {
					MgLog.msg(msg);
					listener.onLoginFailure(code, msg);
				}

			});
		}
	}

	/**
	 * Does nothing unless a user is logged in, so a repeated logout does not reach the channel.
	 */
	@Override
	public void logout() {
		if (channel_sdk != null && username != null) {
			channel_sdk.logout();
			username = null;
		}
	}

	/**
	 * Shorthand that passes empty role name and role level.
	 */
	public void pay(final Context context, final String roleid, final String money, final String serverid,
			final String productName, final String productDesc, final String attach, final OnPaymentListener listener) {
		pay(context, roleid, "", "", money, serverid, productName, productDesc, attach, listener);
	}

	@Override
	public void pay(final Context context, final String roleid, final String rolename, final String rolelevel,
			final String money, final String serverid, final String productName, final String productDesc,
			final String attach, final OnPaymentListener listener) {

		// Silently ignored when the channel failed to load or no user is logged in; the listener
		// is not called.
		if (channel_sdk != null && username != null) {
			// Non-"mg" channels first ask the backend for an order. The returned orderid is then
			// passed to the channel in the attach position, so the caller's attach reaches only
			// the backend.
			if (!channel_name.contentEquals("mg")) {
				new AsyncTask<Void, Void, String>() {
					@Override
					protected String doInBackground(Void... params) {
						JSONObject req = new JSONObject();
						try {

							req.put("username", URLEncoder.encode(username, "UTF_8"));
							req.put("prefix", channel_name);
							req.put("gameid", gameid);
							req.put("roleid", roleid);
							req.put("serverid", URLEncoder.encode(serverid, "UTF_8"));
							req.put("amount", money);
							req.put("paytype", "");
							req.put("attach", URLEncoder.encode(attach, "UTF_8"));
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						MgLog.msg("pay post json =" + req + "  pay ");
						return GetDataImpl.getInstance(mContext).pay(Constants.PAY_URL, req.toString());
					}

					@Override
					protected void onPostExecute(String res) {
						MgLog.msg(res);
						// Same defaults as in login: -99 for failure, -1 when the response has a
						// null code.
						int code = -99;
						String msg = "";
						String orderid = "";
						try {
							JSONObject js = new JSONObject(res);
							if (js.isNull("code"))
								code = -1;
							else
								code = js.getInt("code");
							msg = js.getString("message");
							JSONObject data = js.getJSONObject("data");
							System.out.println(data.getString("orderid"));
							// A zero code without an orderid is treated as failure and reported
							// with code -99.
							if (code == 0 && data != null && !data.isNull("orderid")) {
								orderid = data.getString("orderid");
							} else {
								System.out.println("prefix error: " + code + "  " + msg);
								code = -99;
							}

						} catch (JSONException e) {
							e.printStackTrace();
							code = -99;
						}
						if (code == 0) {
							channel_sdk.pay(context, roleid, rolename, rolelevel, money, serverid, productName,
									productDesc, orderid, listener);
						} else {
							// The failure callback also receives the requested amount.
							listener.onPayFailure(code, msg, money);
						}
					}
				}.execute();
			} else {
				// For the "mg" channel the caller's attach goes to the channel unchanged.
				channel_sdk.pay(context, roleid, rolename, rolelevel, money, serverid, productName, productDesc, attach,
						listener);
			}
		}
	}

	@Override
	public void setUserLogoutListener(OnUserLogoutListener listener) {
		if (channel_sdk != null) {
			channel_sdk.setUserLogoutListener(listener);
		}
	}

	/**
	 * This and the lifecycle methods below forward to the channel only when it loaded; otherwise
	 * they do nothing.
	 */
	@Override
	public void onCreate() {
		if (channel_sdk != null) {
			channel_sdk.onCreate();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if (channel_sdk != null) {
			channel_sdk.onConfigurationChanged(newConfig);
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		if (channel_sdk != null) {
			channel_sdk.onNewIntent(intent);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (channel_sdk != null) {
			MgLog.msg("account = " + data);
			channel_sdk.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onPause() {
		if (channel_sdk != null) {
			channel_sdk.onPause();
		}
	}

	@Override
	public void onDestroy() {
		if (channel_sdk != null) {
			channel_sdk.onDestroy();
		}
	}

	@Override
	public void onStop() {
		if (channel_sdk != null) {
			channel_sdk.onStop();
		}
	}

	@Override
	public void onStart() {
		if (channel_sdk != null) {
			channel_sdk.onStart();
		}
	}

	@Override
	public void onResume() {
		if (channel_sdk != null) {
			channel_sdk.onResume();
		}
	}

	@Override
	public void onRestart() {
		if (channel_sdk != null) {
			channel_sdk.onRestart();
		}
	}

	@Override
	public void onBackPressed() {
		if (channel_sdk != null) {
			channel_sdk.onBackPressed();
		}
	}

	@Override
	public void exit(Context context, OnExitListener listener) {
		if (channel_sdk != null) {
			channel_sdk.exit(context, listener);
		}
	}

	/**
	 * Convenience form that passes a null context and listener to the channel's exit.
	 */
	public void exit() {
		if (channel_sdk != null) {
			channel_sdk.exit(null, null);
		}
	}

	/**
	 * Mirrors login: for non-"mg" channels the switched account is checked by the backend and its
	 * username, logintime and sign replace the channel values. Then username is updated before the
	 * game listener is told.
	 */
	@Override
	public void setSwitchAccountListener(final OnSwitchAccountListener listener) {
		if (channel_sdk != null) {
			channel_sdk.setSwitchAccountListener(new OnSwitchAccountListener() {
				@Override
				public void onSuccess(LoginResult result) {
					// 处理完后刷新游戏的账号信息
					if (!channel_name.contentEquals("mg")) {
						new AsyncTask<LoginResult, Void, String>() {
							LoginResult mRet = null;

							@Override
							protected String doInBackground(LoginResult... params) {
								mRet = params[0];
								JSONObject req = new JSONObject();
								try {
									req.put("username", URLEncoder.encode(mRet.username, "UTF_8"));
									req.put("prefix", channel_name);
									req.put("gameid", gameid);
								} catch (JSONException e) {
									e.printStackTrace();
								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								}
								// Posts to this fixed address instead of Constants.LOGIN_URL,
								// which login uses.
								return GetDataImpl.getInstance(mContext)
										.login("https://sdk-server.example/sdk/complex/login.php", req.toString());
							}

							@Override
							protected void onPostExecute(String res) {
								MgLog.msg("onPostExecute:" + res);
								int code = -99;
								String msg = "";
								try {
									JSONObject js = new JSONObject(res);
									if (js.isNull("code"))
										code = -1;
									else
										code = js.getInt("code");
									msg = js.getString("message");
									JSONObject data = js.getJSONObject("data");
									if (code == 0 && data != null && !data.isNull("username")) {
										String uname = data.getString("username");

										mRet.username = data.getString("username");
										mRet.logintime = Long.parseLong(data.getString("logintime"));
										mRet.sign = data.getString("sign");
										int index = uname.indexOf("___");
										if (index > 0) {
											channel_sdk.setUID(uname.substring(index + 3));
										}
									} else {
										System.out.println("prefix error: " + code + "  " + msg);
										code = -99;
									}

								} catch (JSONException e) {
									e.printStackTrace();
									code = -99;
								}

								if (code == 0) {
									username = mRet.username;
									listener.onSuccess(mRet);
								} else {
									listener.onFailure(code, msg);
								}
							}
						}.execute(result);
					} else {
						username = result.username;
						listener.onSuccess(result);
					}

				}

				// Failure and cancel are forwarded unchanged, and username keeps its earlier
				// value.
				@Override
				public void onFailure(int code, String msg) {
					listener.onFailure(code, msg);
				}

				@Override
				public void onCancel() {
					listener.onCancel();
				}
			});
		}
	}

	@Override
	public void updateGameRoleData(Context context, RoleInfo roleInfo) {
		if (channel_sdk != null) {
			channel_sdk.updateGameRoleData(context, roleInfo);
		}
	}

	/**
	 * No-op here; UIDs taken from backend usernames go to channel_sdk.setUID instead.
	 */
	@Override
	public void setUID(String uid) {
	}

}
