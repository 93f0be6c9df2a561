/*
 * Text view that renders the forward arrow glyph from the app's icon font in light grey at a fixed
 * size.
 */
package com.braretix.housingprice.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.braretix.housingprice.R;
import com.braretix.housingprice.util.iconfont.FangjiadpIcon;
import com.melbetor.library.util.iconfont.IconfontUtil;

public class RightArrowIcon extends TextView {

    public RightArrowIcon(Context context) {
        super(context);
        initView(context);
    }

    public RightArrowIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Skipped in layout editor previews, so no size or glyph is set there.
        if (!isInEditMode()) {
            // getDimension returns pixels, so it is passed as a pixel size.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.textsize_of_8sp));
            // Sets the color and glyph together through IconfontUtil.
            IconfontUtil.setIcon(context, this, "#C2C2C2", FangjiadpIcon.FORWARD_IC);
        }
    }
}
