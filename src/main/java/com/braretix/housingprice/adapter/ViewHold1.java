/*
 * Caches ranking-row views; UnitRankAdapter keeps one in each row's tag.
 */
package com.braretix.housingprice.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHold1 {
    TextView number, tip, price, recommend;
    ImageView pic, ju, down_or_up;
}
