package com.pelvavik.sdk.util;

import android.util.Log;

public class SdkLog
{
  /**
   * SDK调试开关
   */
  private static boolean enabled = true;
  
  /**
   * 0 : Log.w 警告提示信息
   * 1 : Log.d 调试信息
   * 2 : Log.i 输出一般信息
   * 3 : Log.w 警告提示信息
   * 4 : Log.e 输出错误信息
   */
  private static final int logLevel = 2;

  public static void log(String string)
  {
    if (!enabled) return;
    // logLevel is fixed at 2, so every message goes to Log.i under tag "ly_sdk". Levels 0 and 3
    // both log as warnings.
    switch (logLevel)
    {
    case 0:
      Log.w("ly_sdk", string);
      return;
    case 1:
      Log.d("ly_sdk", string);
      return;
    case 2:
      Log.i("ly_sdk", string);
      return;
    case 3:
      Log.w("ly_sdk", string);
      return;
    case 4:
      Log.e("ly_sdk", string);
    }
  }

  /**
   * Has no effect; logging stays enabled.
   */
  public static void setEnabled(boolean enable)
  {
  }
}
