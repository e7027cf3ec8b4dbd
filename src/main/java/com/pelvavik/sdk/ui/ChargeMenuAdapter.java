/*
 * List adapter that shows the ChargeActivity's menuItems strings, one per row, using the
 * mgsdk_ttw_menu_list_item layout.
 */
package com.pelvavik.sdk.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvavik.sdk.util.MResource;

class ChargeMenuAdapter extends BaseAdapter {
    final ChargeActivity activity;

    ChargeMenuAdapter(ChargeActivity activity) {
        this.activity = activity;
    }

    public int getCount() {
        // Reads the activity's list directly on every call, so there is no separate copy to keep
        // in sync.
        return this.activity.menuItems.size();
    }

    public Object getItem(int position) {
        return this.activity.menuItems.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row only has its text reset. A new row is inflated with a null parent, so it
        // takes no layout parameters from the list.
        if (convertView == null) {
            convertView = this.activity.getLayoutInflater().inflate(MResource.getIdByName(this.activity, "layout", "mgsdk_ttw_menu_list_item"), null);
        }
        ((TextView) convertView.findViewById(MResource.getIdByName(this.activity, "id", "tv_menuname"))).setText(this.activity.menuItems.get(position));
        return convertView;
    }
}
