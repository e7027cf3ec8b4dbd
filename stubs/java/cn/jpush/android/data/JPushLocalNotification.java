/*
 * Stand-in for JPush's local notification (JPush is not served): the values of one scheduled
 * notification.
 */
package cn.jpush.android.data;

public class JPushLocalNotification {
	private long builderId;
	private String content;
	private String title;
	private long notificationId;
	private long broadcastTime;

	/**
	 * Stored here and never read, while JPush uses it to choose the notification builder.
	 */
	public void setBuilderId(long builderId) {
		this.builderId = builderId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setNotificationId(long notificationId) {
		this.notificationId = notificationId;
	}

	public void setBroadcastTime(long broadcastTime) {
		this.broadcastTime = broadcastTime;
	}

	public String getContent() {
		return content;
	}

	public String getTitle() {
		return title;
	}

	public long getNotificationId() {
		return notificationId;
	}

	public long getBroadcastTime() {
		return broadcastTime;
	}
}
