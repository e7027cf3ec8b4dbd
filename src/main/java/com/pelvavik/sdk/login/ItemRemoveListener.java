/*
 * Click handler for one row of the saved-account list that forgets that account. It clears the
 * input fields if they show it, deletes its stored login, drops it from the list and refreshes the
 * adapter.
 */
package com.pelvavik.sdk.login;

import android.view.View;

import com.pelvavik.sdk.storage.login.LoginDao;

class ItemRemoveListener implements View.OnClickListener {
    final AccountListAdapter holder;
    final int position;

    ItemRemoveListener(AccountListAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The typed name is trimmed before it is compared, so "bob " still matches a saved "bob".
        if (holder.loginView.userNameEdit.getText().toString().trim().equals(holder.loginView.accountList.get(position).username)) {
            holder.loginView.userNameEdit.setText("");
            holder.loginView.passwordEdit.setText("");
        }
        // Storage is cleared before the list entry is removed, because the username is read from
        // the list by position.
        LoginDao.getInstance(LoginView.activity).deleteLogin(holder.loginView.accountList.get(position).username);
        holder.loginView.accountList.remove(position);
        if (holder.loginView.accountAdapter != null) {
            holder.loginView.accountAdapter.notifyDataSetChanged();
        }
    }
}
