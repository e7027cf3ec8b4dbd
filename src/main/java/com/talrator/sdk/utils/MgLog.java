/*
 * Writes SDK log lines under one tag at a chosen priority, mapping levels 0 to 4 onto
 * android.util.Log calls. It also sends debug text as a broadcast intent.
 */
package com.talrator.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class MgLog
{

    private static final String TAG = "MOGE_SDK";

    private static final int LEVEL = 2;

    /**
     * 调试等级
     */
    public static final int V = 0;  //VERBOSE

    public static final int D = 1;   //DEBUG

    public static final int I = 2;   //INFO

    public static final int W = 3;    //WARN

    public static final int E = 4;   //ERROR

    /**
     * Defaults to I, so one-argument messages are logged at info priority.
     */
    public static void msg(final String msg)
    {
        msg(I, msg);
    }

    /**
     * Picks the android.util.Log call by level. Any value outside 0..4 is dropped silently.
     */
    public static void msg(final int level, final String msg)
    {
        switch (level)
        {
            case V:
                Log.v(TAG, msg);
                break;
            case D:
                Log.d(TAG, msg);
                break;
            case I:
                Log.i(TAG, msg);
                break;
            case W:
                Log.w(TAG, msg);
                break;
            case E:
                Log.e(TAG, msg);
                break;
            default:
                break;
        }
    }

    //广播调试信息
    public static void debug(Context ctx, String msg)
    {
        // The action and the extra key are the same string, so a receiver registered for that
        // action reads the text from the extra of that name. ctx must be non-null.
        Intent intent = new Intent();

        intent.setAction("com.util.debugwindow.DebugBroadcastReceiver");
        intent.putExtra("com.util.debugwindow.DebugBroadcastReceiver", msg);

        ctx.sendBroadcast(intent);
    }
}
