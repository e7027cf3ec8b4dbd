/*
 * Checks what the SDK does at launch against SdkServer: the version check and its update prompt,
 * the download of the package and the install intent after it, the notice dialog, and the service
 * data fetched at start and after login. Robolectric records started activities and services
 * without running them, so acceptUpdate() builds the update screen and the download service from
 * their intents by hand. Static SDK fields survive between tests, so each test resets the ones it
 * waits on before launching.
 */
package com.pelvavik.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.norteria.mscs.Game;
import com.norteria.mscs.UnityPlayerActivity;
import com.pelvavik.sdk.server.SdkServer;
import com.pelvavik.sdk.ui.UpdateDialogActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * At SDK start a newer version on the server is offered; accepting downloads the package with
 * FileDownloader and asks to install it.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	/**
	 * Only the first test serves a file at this path; without it the download is refused.
	 */
	private static final String URL = "http://dl.game.example/pkg/mscs.apk";
	private SdkServer server;
	private ActivityController<UnityPlayerActivity> game;
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void startServer() throws Exception {
		server = SdkServer.start().useAsProxy();
		// Robolectric's clock stands still while the main looper idles: hand callbacks over at once.
		FileDownloader.setGlobalPost2UIInterval(0);
	}

	@After
	public void stop() {
		game.destroy();
		server.stop();
	}

	/** Launches the game, accepts the update prompt and runs the download service as Android would. */
	private UpdateDialogActivity acceptUpdate() {
		server.setVersion(2, URL);
		// Cleared so the wait below sees the dialog of this launch, not one left from an earlier
		// test.
		YTSDKManager.mUpdateDialog = null;
		game = Game.launch();
		Game.waitUntil("the update prompt shows", () -> YTSDKManager.mUpdateDialog != null);
		YTSDKManager.mUpdateDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The click posts its work to the main looper; idling runs it so the update screen's
		// intent is recorded.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(UpdateDialogActivity.class.getName(), intent.getComponent().getClassName());
		UpdateDialogActivity update = Robolectric.buildActivity(UpdateDialogActivity.class, intent).setup().get();
		// Drains every recorded service start but runs only FileDownloader's main-process service,
		// so the download really happens; startCommand passes flags 0 and start id 1.
		for (Intent s; (s = shadowOf(app).getNextStartedService()) != null;) {
			if (s.getComponent().getClassName().equals(FileDownloadService.SharedMainProcessService.class.getName())) {
				Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, s).create().startCommand(0, 1);
			}
		}
		return update;
	}

	private TextView status(UpdateDialogActivity update) {
		return update.findViewById(update.getResources().getIdentifier("tv_speed_download_item", "id", app.getPackageName()));
	}

	@Test
	public void newerVersionIsDownloadedAndOfferedForInstall() throws Exception {
		// A fixed seed gives the same 200000 bytes each run, so the downloaded file can be
		// compared byte by byte.
		byte[] apk = new byte[200000];
		new Random(7).nextBytes(apk);
		server.serveFile("/pkg/mscs.apk", apk);
		UpdateDialogActivity update = acceptUpdate();
		Game.waitUntil("the install prompt", () -> shadowOf(app).peekNextStartedActivity() != null);
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File file = new File(install.getData().getPath());
		// The file is named after the offered version, 2.
		assertEquals("mscs_2.apk", file.getName());
		assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
		Game.waitUntil("the row shows it done", () -> "下载完成".equals(status(update).getText().toString()));
		ProgressBar bar = update.findViewById(update.getResources().getIdentifier("progress_download_item", "id", app.getPackageName()));
		// A finished download leaves the bar full.
		assertEquals(bar.getMax(), bar.getProgress());
	}

	@Test
	public void refusedDownloadShowsTheError() {
		// Nothing is served at the URL, so the download fails and no install is started.
		UpdateDialogActivity update = acceptUpdate();
		Game.waitUntil("the row shows the error", () -> "下载失败".equals(status(update).getText().toString()));
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void noticeShowsAndSameVersionOffersNoUpdate() {
		server.setNotice("维护公告", "今晚十点停服维护", "2026-01-01");
		// Version 1 offers no update, so the update dialog is never created.
		server.setVersion(1, URL);
		YTSDKManager.mUpdateDialog = null;
		game = Game.launch();
		Game.waitUntil("the notice shows", () -> ShadowDialog.getLatestDialog() != null);
		Dialog notice = ShadowDialog.getLatestDialog();
		assertEquals("维护公告", text(notice, "tv_title_notice"));
		assertEquals("今晚十点停服维护", text(notice, "tv_content_notice"));
		assertEquals("2026-01-01", text(notice, "tv_date_notice"));
		assertNull(YTSDKManager.mUpdateDialog);
	}

	private String text(Dialog dialog, String id) {
		return ((TextView) dialog.findViewById(app.getResources().getIdentifier(id, "id", app.getPackageName()))).getText().toString();
	}

	@Test
	public void serviceDataIsFetchedAtStartAndAfterLogin() {
		// -1 is a marker: the real count is 0 or more, so the wait ends once the service data has
		// been stored.
		YTAppService.loginCount = -1;
		game = Game.launch();
		Game.waitUntil("the service data at start", () -> YTAppService.loginCount != -1);
		assertEquals("1001", YTAppService.channelId);
		assertEquals(0, YTAppService.loginCount);
		YTAppService.channelId = null;
		YTAppService.loginCount = -1;
		// The service is started by hand with the login_success extra, as after a login; with the
		// fetch at start this makes two getKefu.php requests.
		Intent login = new Intent(app, YTAppService.class).putExtra("login_success", "login_success");
		Robolectric.buildService(YTAppService.class, login).create().startCommand(0, 1);
		Game.waitUntil("the service data after login", () -> YTAppService.loginCount != -1);
		assertEquals("1001", YTAppService.channelId);
		assertEquals(2, server.paths().stream().filter(p -> p.endsWith("/getKefu.php")).count());
	}
}
