package com.pelvavik.sdk.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 已登录帐号列表
 */
class AccountListAdapter extends BaseAdapter {
	final LoginView loginView;

	AccountListAdapter(LoginView loginView) {
		this.loginView = loginView;
	}

	@Override
	public int getCount() {
		return loginView.accountList.size();
	}

	@Override
	public Object getItem(int position) {
		return loginView.accountList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return convertView;
	}
}
