/*
 * Groups a row's layout, text and image views for reuse across binds.
 */
package com.braretix.housingprice.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ViewHold {
    RelativeLayout layout;
    TextView community, disdance, price, recommend;
    ImageView pic, ju;
}
