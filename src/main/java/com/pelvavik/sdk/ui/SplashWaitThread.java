package com.pelvavik.sdk.ui;

import android.util.Log;

class SplashWaitThread extends Thread
{
  final SDKSplashActivity activity;

  public void run()
  {
    try {
      try {
        long tmp = 0L;
        while (tmp < this.activity.mSplashTime) {
          sleep(100L);
          if (!this.activity.mPaused) {
            tmp += 100L;
          }
        }
        this.activity.onSplashStop();
      } catch (Exception e) {
        Log.e("Splash", e.getMessage());
      }
    }
    finally
    {
      this.activity.finish();
    }
  }

  SplashWaitThread(SDKSplashActivity activity)
  {
    this.activity = activity;
  }
}
