/*
 * Lays out a horizontal bar of equally weighted filter tabs. Each tab is a SelectTab paired with a
 * single list or a two-level list, and that list opens in a shared SelectWindow popup.
 * addTabSingleList and addTabDoubleList wrap the item data, inflate the tab view, add it as a
 * child and record it in mItems in the same order, so child index and mItems position match. When
 * a tab is toggled it calls back into onCheckedChanged here, which unchecks every other tab and
 * then shows or hides the popup. onDraw paints vertical dividers between the tabs and an underline
 * along the bottom.
 */
package com.melbetor.library.widget.select;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.melbetor.library.R;
import com.melbetor.library.widget.select.depend.SelectGroupWrapper;
import com.melbetor.library.widget.select.depend.SelectItemModel;
import com.melbetor.library.widget.select.depend.SelectTab;
import com.melbetor.library.widget.select.depend.SelectWindow;
import com.melbetor.library.widget.select.depend.SelectWrapper;
import com.melbetor.library.widget.select.depend.listener.OnItemClickListener;
import com.melbetor.library.widget.select.depend.listener.OnPopupBackgroundClickListener;
import com.melbetor.library.widget.select.depend.listener.OnSubItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SelectBar extends LinearLayout implements
        SelectTab.OnCheckedListener, OnPopupBackgroundClickListener {

    public SelectBar(Context context) {
        super(context);
        init(context);
    }


    public SelectBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }


    /**
     * When true, onDraw draws neither the dividers nor the underline, though the bottom padding
     * set in init is still kept.
     */
    private boolean isHideDivider;
    /**
     * mDividerPadding (1 px) is used three ways: as the stroke width, as the bottom padding that
     * makes room for the underline, and as each divider's inset from its tab's right edge.
     */
    private int mDefaultTextColor, mDividerPadding = 1;
    /**
     * Pixels left clear above and below each vertical divider, so a divider spans the bar height
     * minus 60.
     */
    private int mDividerHeightPadding = 30;
    /**
     * Tabs in the order they were added, so an index here matches the child index used in onDraw
     * and the positions taken by the update methods and getTab.
     */
    private List<SelectTab> mItems = new ArrayList<>();
    // 分割线画笔
    private Paint mDividerPaint;
    /**
     * Created on the first showPopup and then reused for every tab.
     */
    private SelectWindow mSelectWindow;
    /**
     * Pixel width of the arrow drawable, read once in init and used to centre the popup arrow
     * under a tab.
     */
    private int mArrowWith;
    private int mIndicatorColor;
    /**
     * 0 keeps the default text size; only a positive value is applied, in sp.
     */
    private int mTextSize = 0;
    private String mDividerColorStr = "#cccccc";

    private void init(Context context) {
        // LinearLayout skips onDraw by default, and without this call the dividers and underline
        // would not be painted.
        setWillNotDraw(false);
        setBackgroundResource(R.color.lib_widget_select__bg_select_unselected);
        mDividerPaint = new Paint();
        mDividerPaint.setAntiAlias(true);
        mDividerPaint.setStrokeWidth(mDividerPadding);
        mDividerPaint.setColor(Color.parseColor(mDividerColorStr));
        // Reserves mDividerPadding pixels at the bottom so the tabs do not cover the underline
        // drawn in onDraw.
        setPadding(0, 0, 0, mDividerPadding);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the bitmap's dimensions, without allocating its pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.drawable.lib_widget_select__icon_arrow_choose, options);
        mArrowWith = options.outWidth;
        mDefaultTextColor = context
                .getResources()
                .getColor(
                        R.color.lib_widget_select__text_select_grey_light);
    }

    /**
     * Indicator colour, default text colour and text size are copied into each SelectTab when it
     * is created, so these setters only affect tabs added afterwards.
     */
    public void setIndicatorColor(int indicatorColor) {
        this.mIndicatorColor = indicatorColor;
    }

    public void setDefaultTextColor(int defaultTextColor) {
        this.mDefaultTextColor = defaultTextColor;
    }

    public void setTextSize(int textSize) {
        mTextSize = textSize;
    }

    public void hideDivider() {
        isHideDivider = true;
    }

    public void setDividerColorStr(String dividerColorStr) {
        mDividerColorStr = dividerColorStr;
    }

    /**
     * Adds a tab backed by a single list. The tab view gets width 0 and weight 1, so all tabs
     * share the bar width equally.
     */
    public void addTabSingleList(String item,
                                 List<SelectItemModel> leftItems, OnItemClickListener itemClickListener) {
        SelectTab selectTab = new SelectTab(
                getContext(),
                SelectWrapper.create(getContext(), leftItems, itemClickListener, mIndicatorColor, 0), this, mIndicatorColor, mDefaultTextColor, mTextSize);
        // Pushes the bar's text size into the list adapter so the rows match the tab; a size of 0
        // leaves the rows at their layout size.
        if (selectTab.getItemAdapter() != null) {
            selectTab.getItemAdapter().setTextSize(mTextSize);

        }
        selectTab.setText(item);
        addView(selectTab.getItemView(), new LayoutParams(0,
                LayoutParams.MATCH_PARENT, 1));
        mItems.add(selectTab);
    }

    /**
     * position must be inside mItems or get throws IndexOutOfBoundsException. A null title keeps
     * the current text, and a null or empty list keeps the current rows, so this method cannot
     * empty a list.
     */
    public void updateTabSingleList(int position, String item, List<SelectItemModel> leftItems) {
        SelectTab selectTab = mItems.get(position);
        if (item != null) {
            selectTab.setText(item);
        }
        if (leftItems != null && leftItems.size() > 0) {
            // Replaces the wrapper's own list in place, then calls update to refresh the views
            // from it.
            selectTab.getWrap().getItemData().clear();
            selectTab.getWrap().getItemData().addAll(leftItems);
            selectTab.getWrap().update();

        }

    }

    /**
     * Single-choice overload that starts with group 0 and sub row 0 selected.
     */
    public void addTabDoubleList(String item,
                                 List<SelectItemModel> leftItems,
                                 List<List<SelectItemModel>> rightItems,
                                 OnSubItemClickListener mOnSubItemClickListener
    ) {
        addTabDoubleList(item, leftItems, rightItems, mOnSubItemClickListener, false);
    }

    public void addTabDoubleList(String item,
                                 List<SelectItemModel> leftItems,
                                 List<List<SelectItemModel>> rightItems,
                                 OnSubItemClickListener mOnSubItemClickListener, boolean isMutiChoose
    ) {
        addTabDoubleList(item, leftItems, rightItems, mOnSubItemClickListener, isMutiChoose, 0, 0);
    }

    /**
     * Creates a two-level tab: the left list shows group rows, and the right list shows the sub
     * rows of selectedItemPosition with selectedSubItemPosition highlighted.
     */
    public void addTabDoubleList(String item,
                                 List<SelectItemModel> leftItems,
                                 List<List<SelectItemModel>> rightItems,
                                 OnSubItemClickListener mOnSubItemClickListener, boolean isMutiChoose, int selectedItemPosition, int selectedSubItemPosition) {
        SelectTab selectTab = new SelectTab(
                getContext(),
                SelectGroupWrapper.create(getContext(), leftItems, rightItems, mOnSubItemClickListener, mIndicatorColor, selectedItemPosition, selectedSubItemPosition), this, mIndicatorColor, mDefaultTextColor, mTextSize);
        if (selectTab.getItemAdapter() != null) {
            selectTab.getItemAdapter().setTextSize(mTextSize);
        }
        selectTab.setText(item);
        addView(selectTab.getItemView(), new LayoutParams(0,
                LayoutParams.MATCH_PARENT, 1));
        mItems.add(selectTab);

        // Multi-choice is switched on after the wrapper is built, because setMutiChoose sizes its
        // map from the sub lists the wrapper already holds.
        if (isMutiChoose) {
            selectTab.getGroupWrap().setMutiChoose();
        }
    }

    /**
     * Follows the same rules as updateTabSingleList. rightItems may only be given for tabs added
     * with addTabDoubleList; for a single-list tab the cast in getGroupWrap throws
     * ClassCastException.
     */
    public void updateTabDoubleList(int position, String item,
                                    List<SelectItemModel> leftItems,
                                    List<List<SelectItemModel>> rightItems

    ) {
        SelectTab selectTab = mItems.get(position);
        if (item != null) {
            selectTab.setText(item);
        }
        if (leftItems != null && leftItems.size() > 0) {
            selectTab.getWrap().getItemData().clear();
            selectTab.getWrap().getItemData().addAll(leftItems);
            // For a two-level tab, getWrap returns the group wrapper, so this update also rebuilds
            // the right list for the selected group.
            selectTab.getWrap().update();

        }
        if (rightItems != null && rightItems.size() > 0) {
            selectTab.getGroupWrap().getSubItemsData().clear();
            selectTab.getGroupWrap().getSubItemsData().addAll(rightItems);
            selectTab.getGroupWrap().update();
        }

    }

    /**
     * Returns null instead of throwing when position is outside mItems.
     */
    public SelectTab getTab(int position) {
        SelectTab selectTab = null;
        try {
            selectTab = mItems.get(position);
        } catch (IndexOutOfBoundsException e) {
        }
        return selectTab;
    }

    /**
     * Closes any open popup first, refreshes the tab's list, then puts that tab's list view in the
     * shared window and shows it with this bar passed in.
     */
    private void showPopup(SelectTab selectTab) {
        if (mSelectWindow == null) {
            mSelectWindow = new SelectWindow(getContext(), this);
        }
        if (mSelectWindow.isShowing()) {
            mSelectWindow.hide();
        }
        selectTab.getWrap().update();
        View itemView = selectTab.getItemView();
        // The offset is the tab centre minus half the arrow width minus the window's left padding;
        // for example, a tab spanning 180–360 px with a 24 px arrow and 0 padding gives 360 − 90 −
        // 12 − 0 = 258.
        mSelectWindow.setContentView(selectTab.getPopView(), itemView.getRight() - itemView.getWidth() / 2 - mArrowWith / 2 - mSelectWindow.getPaddingLeft());
        mSelectWindow.show(this);
    }

    /**
     * Narrows the return type; any child that is not a FrameLayout makes this throw
     * ClassCastException, including the calls made from onDraw.
     */
    @Override
    public FrameLayout getChildAt(int index) {
        return (FrameLayout) super.getChildAt(index);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode()) {
            return;
        }
        if (getChildCount() == 0) {
            return;
        }
        if (isHideDivider) {
            return;
        }
        final int height = getHeight();
        // draw divider
        int currentX;

        // Stops one short of the last child, so n tabs get n − 1 dividers, each drawn at a tab's
        // right edge.
        for (int i = 0; i < getChildCount() - 1; i++) {

            View child = getChildAt(i);
            // Gives each tab right padding equal to the divider width so its content stays clear
            // of the line.
            child.setPadding(0, 0, mDividerPadding, 0);
            currentX = child.getRight() - mDividerPadding;
            canvas.drawLine(currentX, mDividerHeightPadding, child.getRight()
                    - mDividerPadding, height - mDividerHeightPadding,
                    mDividerPaint);

        }
        // draw underline
        canvas.drawLine(0, height - mDividerPadding,
                getWidth(), height - mDividerPadding,
                mDividerPaint);

    }

    /**
     * Unchecks every tab through setChecked, which does not trigger onCheckedChanged, so no popup
     * is reopened.
     */
    public void hidePopup() {
        if (mSelectWindow != null && mSelectWindow.isShowing()) {
            mSelectWindow.hide();
        }
        for (SelectTab selectTab : mItems) {
            selectTab.setChecked(false);
        }
    }

    public boolean isShowingPopup() {
        return mSelectWindow != null && mSelectWindow.isShowing();
    }

    /**
     * Called by a tab when the user toggles it. The other tabs are unchecked without callbacks,
     * which keeps at most one tab checked, and then the popup follows the new state.
     */
    @Override
    public void onCheckedChanged(SelectTab selectTab, boolean isChecked) {
        for (SelectTab select : mItems) {
            if (select != selectTab) {
                select.setChecked(false);
            } else {
                select.setChecked(isChecked);
            }
        }
        if (isChecked) {
            showPopup(selectTab);
        } else {
            mSelectWindow.hide();
        }
    }

    /**
     * Only resets the tabs' checked look; setChecked does not call back into this bar, so this
     * method leaves the window alone.
     */
    @Override
    public void onPopupBackgroundClick() {
        for (SelectTab select : mItems) {
            select.setChecked(false);
        }
    }


}
