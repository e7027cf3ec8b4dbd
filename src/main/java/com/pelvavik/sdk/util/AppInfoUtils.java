/*
 * Reads app-level settings: the WebView user agent, a phone-number check, and channel data. The
 * channel data comes both from manifest meta-data and from the names of marker entries inside the
 * installed APK. loadMetaData calls getChannel first and writes its results into static fields of
 * YTAppService and FloatManager, and a channel found in the APK overrides the manifest agent. Each
 * of the three APK scanners opens the file at sourceDir as a zip, stops at the first entry whose
 * name has a given prefix, and closes the zip in finally. I/O errors are printed, and the scanner
 * then returns an empty string or false.
 */
package com.pelvavik.sdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.pelvavik.sdk.YTAppService;
import com.pelvavik.sdk.floatwindow.FloatManager;

import java.io.IOException;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class AppInfoUtils {
	
	/**
	 * 获取webview 的user-agent
	 * @param context
	 * @return
	 */
	public static String getUserAgent(Context context) {
	    WebView view = new WebView(context);      
	    view.layout(0, 0, 0, 0);      
	    WebSettings settings = view.getSettings();      
	    String ua = settings.getUserAgentString();      
	    SdkLog.log(ua);      
	    view.destroy();
	    return ua;      
	}
	
	/**
	 * 验证手机格式
	 */
    public static boolean isValidPhone(String mobiles) {  
       // Eleven digits: a 1, then one of 3, 4, 5, 7 or 8, then nine more. For example, 13812345678
       // passes and 12812345678 fails.
       String telRegex = "^1[34578]{1}[0-9]{9}$";
       return matches(telRegex,mobiles);  
    }  
    
    public static boolean matches(String regex, String str) {

		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(str);
		
		// Because the regex carries ^ and $ anchors, find() acts as a whole-string match; an
		// unanchored pattern would return true on any substring hit.
		return m.find();
	}


	/**
	 * 读取 AndroidManifest
	 * @param context
	 */
	public static void loadMetaData(Context context) {
		PackageManager pm = context.getPackageManager();
		ApplicationInfo ai;
		try {
			String channel = getChannel(context);
			ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = ai.metaData;
			if (metaData != null) {
				int gameId;

				// Bundle.getInt returns 0 for a missing key, so an absent MG_APPID or MG_GAMEID
				// becomes the string "0".
				YTAppService.mgAppId = metaData.getInt("MG_APPID")+"";

				gameId = metaData.getInt("MG_GAMEID");
				YTAppService.mgGameId = gameId+"";

				YTAppService.agent =metaData.getString("MG_AGENT");
				
				// getString gives null when the value is missing or was stored as a number, so the
				// integer form is tried as a fallback.
				if(TextUtils.isEmpty(metaData.getString("MG_AGENT"))){
					YTAppService.agent = String.valueOf(metaData.getInt("MG_AGENT"));
				}
				
				if(channel!=null && !"".equals(channel)){
					YTAppService.agent =  channel;
				}
				
				FloatManager.logoutVisible= metaData.getBoolean("MG_LOGOUT_VISIBLE",true);// 是否显示退出按钮
			} 
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 获取渠道号
	 * @param context
	 * @return
	 */
	public static String   getChannel(Context context){	
		
		ApplicationInfo appinfo = context.getApplicationInfo();
		String sourceDir = appinfo.sourceDir;
		String ret = "";
		ZipFile zipfile = null;

		try{
			zipfile = new ZipFile(sourceDir);
			//获取文件
			Enumeration<?> entries = zipfile.entries();
			//遍历文件
			while (entries.hasMoreElements()){
				ZipEntry entry = ((ZipEntry) entries.nextElement());
				String entryName = entry.getName();
				if(entryName.startsWith("META-INF/gamechannel")){
					ret = entryName;

					break;
				}			
			}   
		}
		catch (IOException e){
			e.printStackTrace();
		}
		finally{
			if(zipfile!=null){
				try {
					zipfile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// An entry named META-INF/gamechannel_1001 splits into META-INF/gamechannel and 1001,
		// giving 1001. With no matching entry, ret stays empty, split yields a single piece, and
		// the result is empty.
		String[] split = ret.split("_");
		if(split!=null && split.length >= 2){
			return split[1];
		}else{
			return "";
		}
	}


	/**
	 * 获取渠道号版本号
	 * @param context
	 * @return
	 */
	public static String   getChannelVersion(Context context){	

		ApplicationInfo appinfo = context.getApplicationInfo();
		String sourceDir = appinfo.sourceDir;
		String ret = "";
		ZipFile zipfile = null;

		try{
			zipfile = new ZipFile(sourceDir);
			//获取文件
			Enumeration<?> entries = zipfile.entries();
			//遍历文件
			while (entries.hasMoreElements()){
				ZipEntry entry = ((ZipEntry) entries.nextElement());
				String entryName = entry.getName();
				if(entryName.startsWith("META-INF/mg_channel_version_")){
					ret = entryName;

					break;
				}			
			}   
		}
		catch (IOException e){
			e.printStackTrace();
		}
		finally{
			if(zipfile!=null){
				try {
					zipfile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// An entry named META-INF/mg_channel_version_12 splits into META-INF/mg, channel, version
		// and 12, so index 3 gives 12.
		String[] split = ret.split("_");
		if(split!=null && split.length >= 4){
			return split[3];
		}else{
			return "";
		}
	}
	
	/**
	 * 检查 META-INF/ly_visible 标记是否存在
	 * @param context
	 * @return
	 */
	public static boolean   isVisibleFlagPresent(Context context){	

		ApplicationInfo appinfo = context.getApplicationInfo();
		String sourceDir = appinfo.sourceDir;
		ZipFile zipfile = null;

		try{
			zipfile = new ZipFile(sourceDir);
			//获取文件
			Enumeration<?> entries = zipfile.entries();
			//遍历文件
			while (entries.hasMoreElements()){
				ZipEntry entry = ((ZipEntry) entries.nextElement());
				String entryName = entry.getName();
				if(entryName.startsWith("META-INF/ly_visible")){
					return true;
				}			
			}   
		}
		catch (IOException e){
			e.printStackTrace();
		}
		finally{
			if(zipfile!=null){
				try {
					zipfile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}
}
