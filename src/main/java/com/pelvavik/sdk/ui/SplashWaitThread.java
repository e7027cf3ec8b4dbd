/*
 * Waits out the splash time on a background thread, then calls onSplashStop and finishes the
 * activity.
 */
package com.pelvavik.sdk.ui;

import android.util.Log;

class SplashWaitThread extends Thread
{
  final SDKSplashActivity activity;

  public void run()
  {
    try {
      try {
        long waited = 0L;
        // Time counts only while mPaused is false, in 100 ms steps, so a 2000 ms splash ends after
        // 20 unpaused ticks.
        while (waited < this.activity.mSplashTime) {
          sleep(100L);
          if (!this.activity.mPaused) {
            waited += 100L;
          }
        }
        this.activity.onSplashStop();
      } catch (Exception e) {
        Log.e("Splash", e.getMessage());
      }
    }
    finally
    {
      // finish runs even when the wait or onSplashStop throws.
      this.activity.finish();
    }
  }

  SplashWaitThread(SDKSplashActivity activity)
  {
    this.activity = activity;
  }
}
