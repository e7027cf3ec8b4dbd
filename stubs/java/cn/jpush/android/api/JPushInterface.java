/*
 * Stand-in for JPush (not served). Local notifications are real: each one is posted through
 * NotificationManager at its broadcast time, under its id, on the main looper, and the remove and
 * clear calls cancel them. The other calls only keep state.
 */
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.data.JPushLocalNotification;

import java.util.HashMap;
import java.util.Map;

public class JPushInterface {
	private static final Handler handler = new Handler(Looper.getMainLooper());
	private static final Map<Long, Runnable> pending = new HashMap<Long, Runnable>();
	private static final Map<Long, Context> shown = new HashMap<Long, Context>();
	private static boolean initialized;
	private static boolean debugMode;
	private static boolean paused;

	/**
	 * Only sets a flag; JPush's own init starts its push service and registers the device with
	 * this context.
	 */
	public static void init(Context context) {
		initialized = true;
	}

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void resumePush(Context context) {
		paused = false;
	}

	/**
	 * Sets the same flag that resumePush clears, whereas JPush's onPause and onResume only record
	 * page use for its statistics and leave push running.
	 */
	public static void onPause(Context context) {
		paused = true;
	}

	public static void onResume(Context context) {
		paused = false;
	}

	public static synchronized void addLocalNotification(final Context context, final JPushLocalNotification notification) {
		final long id = notification.getNotificationId();
		Runnable post = new Runnable() {
			@Override
			public void run() {
				synchronized (JPushInterface.class) {
					pending.remove(id);
					shown.put(id, context);
				}
				Notification n = new Notification.Builder(context)
						.setSmallIcon(android.R.drawable.ic_dialog_info)
						.setContentTitle(notification.getTitle())
						.setContentText(notification.getContent())
						.setWhen(notification.getBroadcastTime())
						.build();
				manager(context).notify((int) id, n);
			}
		};
		Runnable old = pending.put(id, post);
		if (old != null) {
			handler.removeCallbacks(old);
		}
		handler.postDelayed(post, Math.max(0, notification.getBroadcastTime() - System.currentTimeMillis()));
	}

	public static synchronized void removeLocalNotification(Context context, long notificationId) {
		Runnable old = pending.remove(notificationId);
		if (old != null) {
			handler.removeCallbacks(old);
		}
		shown.remove(notificationId);
		manager(context).cancel((int) notificationId);
	}

	public static synchronized void clearLocalNotifications(Context context) {
		for (Runnable old : pending.values()) {
			handler.removeCallbacks(old);
		}
		pending.clear();
		for (Map.Entry<Long, Context> entry : shown.entrySet()) {
			manager(entry.getValue()).cancel(entry.getKey().intValue());
		}
		shown.clear();
	}

	public static void clearAllNotifications(Context context) {
		manager(context).cancelAll();
	}

	private static NotificationManager manager(Context context) {
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}
}
