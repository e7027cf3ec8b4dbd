/*
 * Click handler that only dismisses the ChargeActivity's install dialog and leaves the activity
 * open.
 */
package com.pelvavik.sdk.ui;

import android.view.View;

class CloseDialogListener implements View.OnClickListener {
    final ChargeActivity activity;

    public void onClick(View v) {
        this.activity.installDialog.dismiss();
    }

    CloseDialogListener(ChargeActivity activity) {
        this.activity = activity;
    }
}
