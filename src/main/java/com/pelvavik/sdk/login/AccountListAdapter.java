/*
 * Dropdown adapter over LoginView.accountList that reads the shared list on every call, so list
 * changes show after notifyDataSetChanged.
 */
package com.pelvavik.sdk.login;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvavik.sdk.domain.LoginAccount;
import com.pelvavik.sdk.util.MResource;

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
		// The position doubles as the id, so ids shift when an earlier account is removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the recycled row when one is given; otherwise it inflates the row layout found by
		// name.
		View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext())
				.inflate(MResource.getIdByName(parent.getContext(), "layout", "mgsdk_ttw_pw_list_item"), parent, false);
		((TextView) LoginView.find(view, "tv_username")).setText(((LoginAccount) getItem(position)).username);
		// A new remove listener is bound each time, so a recycled row always deletes its current
		// position.
		LoginView.find(view, "ib_delete").setOnClickListener(new ItemRemoveListener(this, position));
		return view;
	}
}
