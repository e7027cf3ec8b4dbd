/*
 * Drives the launch path in one test. The splash activity is built and the looper run until it
 * starts an activity. That intent must name UnityPlayerActivity and is then built into the game
 * activity. The test then checks the SDK manager stub, the started YTAppService intent and
 * desChars. Finally the service, once created and started, must post a foreground notification.
 */
package com.norteria.mscs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belsanex.cn.ganga.helper.SFOnlineLaunchActivity;
import com.belsanex.cn.ganga.moge.stub.MogeActivityStub;
import com.pelvavik.sdk.YTAppService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as a user's launch does: the splash runs out, then the game activity comes up
 * with the SDK set up.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launchReachesTheGameWithTheSdkSetUp() throws Exception {
		ActivityController<SFOnlineLaunchActivity> splash = Robolectric.buildActivity(SFOnlineLaunchActivity.class).setup();
		// peek leaves the intent queued, so getNextStartedActivity below can still take it.
		Game.waitUntil("the splash has run out", () -> shadowOf(splash.get()).peekNextStartedActivity() != null);
		Intent next = shadowOf(splash.get()).getNextStartedActivity();
		assertNotNull("the splash starts the game", next);
		assertEquals(UnityPlayerActivity.class.getName(), next.getComponent().getClassName());

		UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class, next).setup().get();
		System.out.println("launched " + game.getClass().getName() + " showing " + game.mUnityPlayer);

		assertNotNull(MogeActivityStub.sdkManager);
		Intent service = shadowOf(game).getNextStartedService();
		assertNotNull("YTAppService started", service);
		assertEquals(YTAppService.class.getName(), service.getComponent().getClassName());
		assertNotNull(YTAppService.desChars);

		// Robolectric does not run a started service by itself, so it is built from the captured
		// intent with no flags and start id 1.
		YTAppService running = Robolectric.buildService(YTAppService.class, service).create().startCommand(0, 1).get();
		assertNotNull("the foreground notice is posted", shadowOf(running).getLastForegroundNotification());
	}
}
