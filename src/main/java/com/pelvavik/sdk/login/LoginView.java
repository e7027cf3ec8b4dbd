/*
 * Builds the login screen from one layout that holds a quick-login panel and an account/password
 * form. It fills the saved-account dropdown from LoginDao and starts QuickInfoLoadTask.
 * showQuickLayout schedules an automatic login 2 seconds later, and the cut-login button or back
 * key cancels it. login trims the fields and reports empty input to the switch or login listener,
 * depending on switchAccount. Otherwise it stores loginInfo and runs AccountLoginTask. The static
 * activity and listeners must be set before clicks or the timer arrive.
 */
package com.pelvavik.sdk.login;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvavik.sdk.RealNameListenerAdapter;
import com.pelvavik.sdk.domain.LoginAccount;
import com.pelvavik.sdk.domain.LoginErrorMsg;
import com.pelvavik.sdk.domain.OnLoginListener;
import com.pelvavik.sdk.domain.SwitchAccountListener;
import com.pelvavik.sdk.storage.login.LoginDao;
import com.pelvavik.sdk.ui.LoginActivity;
import com.pelvavik.sdk.util.DialogUtil;
import com.pelvavik.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

/**
 * 帐号登录页：快速登录布局与帐号密码登录布局
 */
public class LoginView implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Static and shared with the rest of the flow; onClick resolves ids and login shows toasts
	 * through this field, not the constructor's activity.
	 */
	public static Activity activity;
	public static OnLoginListener loginListener;
	public static SwitchAccountListener switchListener;
	public static RealNameListenerAdapter successListener;

	/**
	 * Account currently being logged in or registered; PhoneRegisterPage also writes it before
	 * starting RegisterTask.
	 */
	LoginAccount loginInfo;
	boolean switchAccount;
	/**
	 * Set together with backPressed whenever onBackPressed runs.
	 */
	boolean loginCancelled;
	boolean closeClicked;
	boolean backPressed;
	boolean quickLoginMode;
	EditText userNameEdit;
	EditText passwordEdit;
	TextView quickUserNameText;
	/**
	 * Filled once in the constructor; AccountListAdapter reads this same list.
	 */
	List<LoginAccount> accountList = new ArrayList<LoginAccount>();
	AccountListAdapter accountAdapter;
	private final View contentView, loginLayout, quickLayout;
	private final ListView accountListView;
	/**
	 * Posted on contentView so removeCallbacks with this same instance can cancel it; the
	 * automatic attempt shows no loading dialog.
	 */
	private final Runnable quickLogin = new Runnable() {
		@Override
		public void run() {
			login(false);
		}
	};

	public LoginView(LoginActivity activity, boolean quickLoginMode, boolean switchAccount) {
		this.quickLoginMode = quickLoginMode;
		this.switchAccount = switchAccount;
		contentView = LayoutInflater.from(activity).inflate(MResource.getIdByName(activity, "layout", "mgsdk_ttw_login"), null);
		loginLayout = find(contentView, "ll_login_frame");
		quickLayout = find(contentView, "ll_quick_login");
		userNameEdit = (EditText) find(contentView, "et_username");
		passwordEdit = (EditText) find(contentView, "et_pwd");
		quickUserNameText = (TextView) find(contentView, "tv_quick_username");
		accountListView = (ListView) find(contentView, "lv_pw");
		// Saved accounts are loaded before the adapter is attached, so the first bind already sees
		// them.
		accountList.addAll(LoginDao.getInstance(activity).getAllLogins());
		accountAdapter = new AccountListAdapter(this);
		accountListView.setAdapter(accountAdapter);
		accountListView.setOnItemClickListener(this);
		// These three ids go to this view's onClick; the registration ids below go to the
		// activity's shared listener.
		for (String name : new String[] {"btn_login", "tv_cut_login", "iv_userselect"}) {
			find(contentView, name).setOnClickListener(this);
		}
		for (String name : new String[] {"btn_phoneRegister", "tv_register", "ll_register_back"}) {
			find(contentView, name).setOnClickListener(activity.onclick);
		}
		// Started last so every view and the adapter already exist.
		new QuickInfoLoadTask(this).execute();
	}

	/**
	 * Resolves an id by name through MResource using the root's context; the other login pages use
	 * it too.
	 */
	static View find(View root, String name) {
		return root.findViewById(MResource.getIdByName(root.getContext(), "id", name));
	}

	public View getContentView() {
		return contentView;
	}

	/**
	 * Serialises the full toJson body, password included, as a string.
	 */
	String buildSwitchParams(LoginAccount account) {
		return account.toJson().toString();
	}

	@Override
	public void onClick(View v) {
		// Ids are resolved by name on every click because no R constants are used.
		if (v.getId() == MResource.getIdByName(activity, "id", "btn_login")) {
			login(true);
		} else if (v.getId() == MResource.getIdByName(activity, "id", "tv_cut_login")) {
			// 取消快速登录，改用帐号登录
			contentView.removeCallbacks(quickLogin);
			showLoginLayout();
		} else {
			accountListView.setVisibility(accountListView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Fills both fields from the saved account and closes the dropdown; no login starts until
		// the user presses login.
		LoginAccount account = accountList.get(position);
		userNameEdit.setText(account.username);
		passwordEdit.setText(account.password);
		accountListView.setVisibility(View.GONE);
	}

	/**
	 * 用输入框中的帐号密码登录
	 */
	private void login(boolean showLoading) {
		// Both values are trimmed, so a password made only of spaces counts as empty.
		String userName = userNameEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString().trim();
		if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
			String message = "用户名或密码不能为空";
			// Exactly one listener is told: the switch listener in switch mode, otherwise the
			// login listener.
			if (switchAccount) {
				switchListener.switchFailed(0, message);
			} else {
				loginListener.loginError(new LoginErrorMsg(0, message));
			}
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			return;
		}
		loginInfo = new LoginAccount();
		loginInfo.username = userName;
		loginInfo.password = password;
		// userId is set to the typed username.
		loginInfo.userId = userName;
		// The quick-login runnable passes false, so the automatic attempt shows no dialog.
		if (showLoading) {
			DialogUtil.showLoading(activity, "正在登录...");
		}
		// switchAccount is passed to the task along with this view.
		new AccountLoginTask(this, switchAccount).execute();
	}

	/**
	 * 返回即取消登录；切换帐号时通知取消切换
	 */
	public void onBackPressed() {
		// Removes a pending automatic login so it cannot fire after the user has backed out.
		contentView.removeCallbacks(quickLogin);
		loginCancelled = true;
		backPressed = true;
		// Only switch mode notifies a listener on back; a plain login cancel is only recorded in
		// the flags.
		if (switchAccount) {
			switchListener.switchCancel();
		}
	}

	void showLoginLayout() {
		quickLayout.setVisibility(View.GONE);
		loginLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Only hides the form and leaves quickLayout's visibility unchanged.
	 */
	void hideLoginLayout() {
		loginLayout.setVisibility(View.GONE);
	}

	/**
	 * 显示上次登录的帐号，稍后自动登录，其间可切换帐号
	 */
	void showQuickLayout() {
		quickLayout.setVisibility(View.VISIBLE);
		// Example: showing the panel at time t logs in at t+2000 ms, unless tv_cut_login or back
		// removes quickLogin first.
		contentView.postDelayed(quickLogin, 2000);
	}
}
