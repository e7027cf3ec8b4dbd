/*
 * Handles a tap on a charge menu entry. It closes the popup, then compares the entry's text with
 * the three labels that ChargeClickListener adds. It pushes the matching page (record, customer
 * service or help) onto the activity's view stack and sets the activity's shared pageClickListener
 * on that page.
 */
package com.pelvavik.sdk.ui;

import android.view.View;
import android.widget.AdapterView;

import com.pelvavik.sdk.login.ContactServicePage;
import com.pelvavik.sdk.login.RechargeHelpPage;
import com.pelvavik.sdk.login.RechargeRecordPage;

class ChargeMenuItemListener implements AdapterView.OnItemClickListener {
    final ChargeActivity activity;

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The entry text is read before the popup is dismissed. Matching is by exact string, so
        // text that matches no label only closes the popup.
        String menuName = this.activity.menuItems.get(position);
        this.activity.menuPopup.dismiss();
        if ("充值记录".equals(menuName)) {
            RechargeRecordPage page = new RechargeRecordPage(this.activity);
            this.activity.pushView2Stack(page.getContentView());
            page.setOnClickListener(this.activity.pageClickListener);
        } else if ("联系客服".equals(menuName)) {
            ContactServicePage contactpage = new ContactServicePage(this.activity);
            this.activity.pushView2Stack(contactpage.getContentView());
            contactpage.setOnClickListener(this.activity.pageClickListener);
        } else if ("充值说明".equals(menuName)) {
            RechargeHelpPage helppage = new RechargeHelpPage(this.activity);
            this.activity.pushView2Stack(helppage.getContentView());
            helppage.setOnClickListener(this.activity.pageClickListener);
        }
    }

    ChargeMenuItemListener(ChargeActivity activity) {
        this.activity = activity;
    }
}
