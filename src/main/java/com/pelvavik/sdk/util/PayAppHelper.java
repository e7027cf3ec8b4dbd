/*
 * Supports paying through a separate app. copyPayApk writes the APK bundled in assets to a file,
 * isPayAppInstalled compares the installed app's version with that file's version, and
 * startPayActivity launches the app's pay activity with the prepay fields as extras. The file
 * helpers create any missing parent directories before writing.
 */
package com.pelvavik.sdk.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.pelvavik.sdk.model.PrepayInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class PayAppHelper {

	public static String payPackage = "com.talrator.pay";

	public static void startPayActivity(Context context, String payPackage, PrepayInfo prepayInfo)
	{
		ComponentName component = new ComponentName(payPackage, "com.talrator.pay.PayActivity");
		Intent intent = new Intent();
		intent.setComponent(component);

		intent.putExtra("appId", prepayInfo.appId);
		intent.putExtra("partnerId", prepayInfo.partnerId);
		intent.putExtra("prepayId", prepayInfo.prepayId);
		intent.putExtra("nonceStr", prepayInfo.nonceStr);
		intent.putExtra("timeStamp", prepayInfo.timestamp);
		intent.putExtra("packageView", prepayInfo.packageValue);
		intent.putExtra("sign", prepayInfo.sign);

		// The context passed in may not be an Activity, and starting an activity from another kind
		// of context requires a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void chmod(String permission, String path)
	{
		try {
			String command = "chmod " + permission + " " + path;
			Runtime runtime = Runtime.getRuntime();
			// exec starts the process and returns without waiting, so the new mode may not be
			// applied yet when this method returns.
			runtime.exec(command);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public static boolean copyPayApk(Context context, String path)
	{
		File pay = new File(path);
		// Any earlier file is removed first, so a failed copy makes the final exists() check
		// report false rather than finding an old copy.
		if (pay.exists()) pay.delete();

		try
		{
			InputStream is = context.getAssets().open("MogePay.apk");

			if (!pay.exists()) createFile(new File(path));

			FileOutputStream fos = new FileOutputStream(pay);
			byte[] temp = new byte[1024];
			int i = 0;
			while((i = is.read(temp)) != -1)
			{
				fos.write(temp, 0, i);
			}
			fos.flush();
			is.close();
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
			pay.delete();
		}

		return pay.exists();
	}

	public static boolean isPayAppInstalled(Context context, String packageName, String path)
	{
		int versionCode = getApkVersionCode(context, path);

		List<PackageInfo> pilist = context.getPackageManager().getInstalledPackages(0);
		for(PackageInfo pi : pilist) {

			if(packageName != null && packageName.equals(pi.packageName)) {
				// When the archive at path can't be read, its version code is 0, so any installed
				// app with the matching package name passes.
				if (pi.versionCode >= versionCode)
				{
					return true;
				}

			}
		}
		return false;
	}

	public static boolean createFile(File file) throws IOException
	{
		if (!file.exists()) {
			ensureDirectory(file.getParentFile());
		}
		return file.createNewFile();
	}

	public static int getApkVersionCode(Context context, String path)
	{
		PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path,
				PackageManager.GET_ACTIVITIES);

		int versionCode = info == null ? 0 : info.versionCode;
		return versionCode;
	}

	public static void ensureDirectory(File theDir)
	{
		// Recurses up to the first existing ancestor, then creates each directory on the way back
		// down.
		if (!theDir.getParentFile().exists()) {
			ensureDirectory(theDir.getParentFile());
		}
		theDir.mkdir();
	}
}
