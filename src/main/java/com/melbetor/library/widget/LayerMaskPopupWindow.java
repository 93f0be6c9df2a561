/*
 * Dims the host Activity's window while this popup is shown. When the mask is enabled,
 * showAtLocation lowers that window's alpha to mMaskLayerAlpha. The dismiss listener set in init
 * puts the alpha back to 1, then calls the caller's own listener. The context must be an Activity,
 * because setAlpha casts it to reach the window.
 */
package com.melbetor.library.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class LayerMaskPopupWindow extends PopupWindow {

    /**
     * 默认蒙层透明度.
     */
    public static final float DEFAULT_MASK_LAYER_ALPHA = 0.5f;
    /**
     * 当前上下文.
     */
    protected Context mContext;
    /**
     * 蒙层透明度.
     */
    protected float mMaskLayerAlpha = DEFAULT_MASK_LAYER_ALPHA;
    /**
     * 是否显示蒙层.
     */
    protected boolean isShowMaskLayer = true;

    public LayerMaskPopupWindow(Context context) {
        super(context);
        init(context, null);
    }

    public LayerMaskPopupWindow(Context context, OnDismissListener listener) {
        super(context);
        init(context, listener);
    }

    /**
     * The caller's listener is taken here and wrapped. A later setOnDismissListener call would
     * replace the wrapper and skip the alpha reset.
     */
    private void init(final Context context, final OnDismissListener listener) {

        mContext = context;
        // 设置宽高
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置动画效果
        setAnimationStyle(android.R.style.Animation_InputMethod);
        setFocusable(true);
        // A fully transparent ColorDrawable gives the popup a non-null background that draws
        // nothing.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        // 监听关闭事件
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // 设置将影藏窗口的背景颜色重置成不是灰色
                setAlpha(1f);
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }

    public void setMaskLayerAlpha(float alpha) {
        mMaskLayerAlpha = alpha;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Only this show method applies the mask; the other inherited show methods leave the
        // Activity window as it is.
        if (isShowMaskLayer) {
            setAlpha(mMaskLayerAlpha);
        }
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * 让外部的View设置一定的透明度
     */
    public void setAlpha(float f) {
        // Changes the alpha of the whole Activity window, not of the popup; 1 is fully opaque.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = f;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    public void setIsShowMaskLayer(boolean isShowMaskLayer) {
        this.isShowMaskLayer = isShowMaskLayer;
    }

}
