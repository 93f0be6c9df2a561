/*
 * Hosts a five-tab bottom navigation screen in which each tab is backed by a fragment class and
 * switched through a FragmentTabHost. A tab click first resets every tab to gray through initTab,
 * then highlights the chosen one, selects its index and, for some tabs, asks the fragment found
 * under its tag to refresh. A touch on any tab drives one shared spring, whose value scales
 * whichever tab was last touched between 1.0 and 0.8. Pressing back twice within three seconds
 * clears the config and exits.
 */
package com.braretix.housingprice.business.main;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.braretix.housingprice.FangJiaDpConfig;
import com.braretix.housingprice.R;
import com.braretix.housingprice.base.BaseProjectActivity;
import com.braretix.housingprice.business.analyst.fragment.AnalystFragment_;
import com.braretix.housingprice.business.evaluation.fragment.EvaluateFragment;
import com.braretix.housingprice.business.evaluation.fragment.EvaluateFragment_;
import com.braretix.housingprice.business.find.fragment.FindHouseFragment;
import com.braretix.housingprice.business.find.fragment.FindHouseFragment_;
import com.braretix.housingprice.business.main.fragment.MainFragment;
import com.braretix.housingprice.business.main.fragment.MainFragment_;
import com.braretix.housingprice.business.my.fragment.MyFragment_;
import com.braretix.housingprice.util.iconfont.FangjiadpIcon;
import com.braretix.housingprice.widget.FragmentTabHost;
import com.melbetor.library.helper.ImageLoader.ImageLoader;
import com.melbetor.library.util.iconfont.IconfontUtil;
import com.melbetor.library.util.rebound.BaseSpringSystem;
import com.melbetor.library.util.rebound.SimpleSpringListener;
import com.melbetor.library.util.rebound.Spring;
import com.melbetor.library.util.rebound.SpringSystem;
import com.melbetor.library.util.rebound.SpringUtil;
import com.melbetor.library.widget.CircleImageView;
import com.umeng.update.UmengUpdateAgent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_main)
public class MainActivity extends BaseProjectActivity implements View.OnTouchListener {
    /**
     * Tab indexes; each one is also the position in mTextviewArray and fragmentArray and the order
     * tabs are added in init, so setCurrentTab(index) selects the matching fragment.
     */
    private static final int TAB_MAIN = 0, TAB_EVALUATE = 1, TAB_Find_HOUSE = 2, TAB_MY = 3, TAB_MY_ANALYST = 4;
    /**
     * Each string serves as both the tab tag and its indicator label, and getFragmentByTag looks
     * fragments up by it.
     */
    private String[] mTextviewArray = {"TAB_MAIN", "TAB_EVALUATE", "TAB_Find_HOUSE", "TAB_MY", "TAB_MY_ANALYST"};
    /**
     * -1 means no tab has been touched yet, which the spring listener's switch handles through its
     * default branch by scaling nothing.
     */
    private int currentTab = -1;

    /**
     * Assigned in init, not at construction; onDestroy calls removeListener on it, so it relies on
     * init having run.
     */
    private Spring mScaleSpring;
    private final TabSpringListener mSpringListener = new TabSpringListener();
    private final BaseSpringSystem mSpringSystem = SpringSystem.create();


    @ViewById(android.R.id.tabhost)
    FragmentTabHost mTabHost;

    @ViewById(R.id.tab_1)
    View tabMain;

    @ViewById(R.id.tab_2)
    View tabEvaluate;

    @ViewById(R.id.tab_3)
    View tabFindHouse;

    @ViewById(R.id.tab_4)
    View tabMy;

    @ViewById(R.id.tab_5)
    View tabMyAnalyst;


    @ViewById(R.id.tab_main_tv)
    TextView tvMain;
    @ViewById(R.id.tab_evaluate_tv)
    TextView tvEvaluate;
    @ViewById(R.id.tab_find_house_tv)
    TextView tvFindHouse;
    @ViewById(R.id.tab_my_tv)
    TextView tvMy;
    @ViewById(R.id.tab_my_analyst_tv)
    TextView tvMyAnalyst;

    @ViewById(R.id.tab_main_ic)
    TextView icMain;
    @ViewById(R.id.tab_evaluate_ic)
    TextView icEvaluate;
    @ViewById(R.id.tab_find_house_ic)
    TextView icFindHouse;
    @ViewById(R.id.tab_my_ic)
    TextView icMy;
    @ViewById(R.id.tab_my_analyst_ic)
    CircleImageView icAnalyst;


    /**
     * Order must match the TAB_ constants, because init pairs this array with mTextviewArray by
     * index.
     */
    private Class<?> fragmentArray[] = {MainFragment_.class, EvaluateFragment_.class, FindHouseFragment_.class,
            MyFragment_.class, AnalystFragment_.class};


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Instance state is intentionally not saved.
    }

    @Click(R.id.tab_1)
    void tab1() {
        clickTabMain();
    }

    /**
     * Shared by the tab1 click and init. The null and type check skips the reload when no
     * MainFragment is found under the tag.
     */
    private void clickTabMain() {
        initTab();
        tvMain.setTextColor(getResources().getColor(R.color.default_orange_color));
        icMain.setTextColor(getResources().getColor(R.color.default_orange_color));
        IconfontUtil.setIcon(MainActivity.this, icMain, FangjiadpIcon.MAIN_MAIN_PAGE_P);
        mTabHost.setCurrentTab(TAB_MAIN);
        final String tabMain = mTextviewArray[TAB_MAIN];
        Fragment fragment = mTabHost.getFragmentByTag(tabMain);
        if (fragment != null && MainFragment.class.isInstance(fragment)) {
            final MainFragment temp = (MainFragment) fragment;
            temp.reload();
        }
    }

    @Click(R.id.tab_2)
    void tab2() {
        // Same pattern as the main tab: highlight, select, then reload the fragment if it exists
        // under its tag.
        initTabEvaluate();
        final String evaluate = mTextviewArray[TAB_EVALUATE];
        Fragment fragment = mTabHost.getFragmentByTag(evaluate);
        if (fragment != null && EvaluateFragment.class.isInstance(fragment)) {
            final EvaluateFragment temp = (EvaluateFragment) fragment;
            temp.reload();
        }
    }

    private void initTabEvaluate() {
        initTab();
        tvEvaluate.setTextColor(getResources().getColor(R.color.default_orange_color));
        icEvaluate.setTextColor(getResources().getColor(R.color.default_orange_color));
        IconfontUtil.setIcon(MainActivity.this, icEvaluate, FangjiadpIcon.MAIN_EVALUATE_P);
        mTabHost.setCurrentTab(TAB_EVALUATE);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Detaches the listener so spring updates no longer touch this activity's views; exitApp
        // then runs before the base onDestroy.
        mScaleSpring.removeListener(mSpringListener);
        exitApp();
        super.onDestroy();
    }

    @Click(R.id.tab_3)
    void tab3() {
        initFindHouse();
        final String find = mTextviewArray[TAB_Find_HOUSE];
        Fragment fragment = mTabHost.getFragmentByTag(find);
        if (fragment != null && FindHouseFragment.class.isInstance(fragment)) {
            final FindHouseFragment temp = (FindHouseFragment) fragment;
            // The find-house tab refreshes its filter data rather than calling a reload method.
            temp.loadFilterData();
        }
    }

    private void initFindHouse() {
        initTab();
        tvFindHouse.setTextColor(getResources().getColor(R.color.default_orange_color));
        icFindHouse.setTextColor(getResources().getColor(R.color.default_orange_color));
        IconfontUtil.setIcon(MainActivity.this, icFindHouse, FangjiadpIcon.MAIN_FIND_HOUSE_p);
        mTabHost.setCurrentTab(TAB_Find_HOUSE);
    }

    @Click(R.id.tab_4)
    void tab4() {
        // The "my" tab is highlighted and selected, but no fragment refresh is requested.
        initTab();
        tvMy.setTextColor(getResources().getColor(R.color.default_orange_color));
        icMy.setTextColor(getResources().getColor(R.color.default_orange_color));
        IconfontUtil.setIcon(MainActivity.this, icMy, FangjiadpIcon.MAIN_MY_p);
        mTabHost.setCurrentTab(TAB_MY);

    }
    @Click(R.id.tab_5)
    void tab5() {
        // The analyst tab shows an image avatar rather than a font icon, so only its label is
        // colored; initTab never recolors icAnalyst.
        initTab();
        tvMyAnalyst.setTextColor(getResources().getColor(R.color.default_orange_color));
        mTabHost.setCurrentTab(TAB_MY_ANALYST);
        mTabHost.setCurrentTab(TAB_MY_ANALYST);
        final String Analyst = mTextviewArray[TAB_MY_ANALYST];
        Fragment fragment = mTabHost.getFragmentByTag(Analyst);
        // Checks against the generated AnalystFragment_ class itself, unlike the other tabs, which
        // check their base fragment class.
        if (fragment != null && AnalystFragment_.class.isInstance(fragment)) {
            final AnalystFragment_ temp = (AnalystFragment_) fragment;
            temp.reload();
        }
    }


    @AfterViews
    void init() {
        UmengUpdateAgent.update(this);
        // setup must run before addTab so the host knows its fragment manager and content
        // container.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        final int count = fragmentArray.length;
        for (int i = 0; i < count; i++) {
            // Each tab is registered with no arguments bundle, and its tag and label are the same
            // string.
            mTabHost.addTab(mTabHost.newTabSpec(mTextviewArray[i]).setIndicator(mTextviewArray[i]), fragmentArray[i],
                    null);

        }
        // Selects the main tab by default, which also puts every tab in its gray or orange
        // starting state.
        clickTabMain();

        //动画
        mScaleSpring = mSpringSystem.createSpring();
        tabMain.setOnTouchListener(this);
        tabEvaluate.setOnTouchListener(this);
        tabFindHouse.setOnTouchListener(this);
        tabMy.setOnTouchListener(this);
        tabMyAnalyst.setOnTouchListener(this);
        mScaleSpring.addListener(mSpringListener);

    }


    /**
     * Grays all labels and the four font icons, sets those icons to 35 sp, and swaps in their
     * unselected glyphs. Each tab handler calls this first, then overrides its own tab.
     */
    private void initTab() {
        tvMain.setTextColor(Color.GRAY);
        tvEvaluate.setTextColor(Color.GRAY);
        tvFindHouse.setTextColor(Color.GRAY);
        tvMy.setTextColor(Color.GRAY);
        tvMyAnalyst.setTextColor(Color.GRAY);
        icMain.setTextColor(Color.GRAY);
        icEvaluate.setTextColor(Color.GRAY);
        icFindHouse.setTextColor(Color.GRAY);
        icMy.setTextColor(Color.GRAY);
        icMain.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
        icEvaluate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
        icFindHouse.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
        icMy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
        IconfontUtil.setIcon(MainActivity.this, icMain, FangjiadpIcon.MAIN_MAIN_PAGE_N);
        IconfontUtil.setIcon(MainActivity.this, icEvaluate, FangjiadpIcon.MAIN_EVALUATE_N);
        IconfontUtil.setIcon(MainActivity.this, icFindHouse, FangjiadpIcon.MAIN_FIND_HOUSE_N);
        IconfontUtil.setIcon(MainActivity.this, icMy, FangjiadpIcon.MAIN_MY_N);

    }

    /**
     * Applies the spring's current value as a scale to the tab recorded in currentTab.
     */
    private class TabSpringListener extends SimpleSpringListener {
        @Override
        public void onSpringUpdate(Spring spring) {
            // Maps spring value 0 to scale 1.0 and 1 to 0.8. For example, a spring value of 0.5
            // gives 1.0 + 0.5 × (0.8 − 1.0) = 0.9.
            float mappedValue = (float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0.0, 1.0, 1.0, 0.8);
            // Only the tab last touched is scaled; other tabs keep whatever scale they last had.
            switch (currentTab) {
                case TAB_MAIN:
                    tabMain.setScaleX(mappedValue);
                    tabMain.setScaleY(mappedValue);
                    break;
                case TAB_EVALUATE:
                    tabEvaluate.setScaleX(mappedValue);
                    tabEvaluate.setScaleY(mappedValue);
                    break;
                case TAB_Find_HOUSE:
                    tabFindHouse.setScaleX(mappedValue);
                    tabFindHouse.setScaleY(mappedValue);
                    break;
                case TAB_MY:
                    tabMy.setScaleX(mappedValue);
                    tabMy.setScaleY(mappedValue);
                    break;
                case TAB_MY_ANALYST  :
                    tabMyAnalyst.setScaleX(mappedValue);
                    tabMyAnalyst.setScaleY(mappedValue);
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The spring target is set before currentTab is updated, both for the view that received
        // this event.
        setSpringValue(event.getAction());
        switch (v.getId()) {
            case R.id.tab_1:
                currentTab = TAB_MAIN;
                break;
            case R.id.tab_2:
                currentTab = TAB_EVALUATE;
                break;
            case R.id.tab_3:
                currentTab = TAB_Find_HOUSE;
                break;
            case R.id.tab_4:
                currentTab = TAB_MY;
                break;
            case R.id.tab_5:
                currentTab = TAB_MY_ANALYST;
                break;

        }
        // Returning false leaves the event unconsumed, so the normal click handling still runs and
        // the @Click methods fire.
        return false;
    }

    /**
     * ACTION_DOWN aims the spring at 1, shrinking the tab toward 0.8. ACTION_UP and ACTION_CANCEL
     * aim it back at 0, restoring full size. Other actions, such as moves, leave the target
     * unchanged.
     */
    private void setSpringValue(int action) {
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mScaleSpring.setEndValue(1);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mScaleSpring.setEndValue(0);
                break;
        }
    }

    /**
     * REUSE runs the body directly when already on the UI thread and posts it otherwise, so
     * callers on any thread can update the avatar.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateAnalystAvatar(String url) {
        final ImageLoader loader = ImageLoader.getInstance(MainActivity.this);
        // A null or empty url is passed as an empty string, with default_avatar given as the
        // fallback drawable.
        loader.loadImage(icAnalyst, TextUtils.isEmpty(url) ? "" : url, R.drawable.default_avatar);
    }


    /**
     * Starting at 0 makes the first back press always fall into the toast branch, since the
     * current time in milliseconds is far past 3,000.
     */
    private long preBackTime = 0; // 再按一次返回退出


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            long tempTime = System.currentTimeMillis();
            // Example: a first press at 10,000 ms stores that time and shows the toast. A second
            // press at 11,500 ms differs by 1,500, which is under 3,000, so it exits. A press at
            // 14,000 ms instead differs by 4,000, so it shows the toast again and resets the
            // stored time.
            if (tempTime - preBackTime >= 3 * 1000) {
                preBackTime = tempTime;
                libShowToast(getString(R.string.app_exit));
            } else {

                // The config is cleared before exiting.
                FangJiaDpConfig.getInstance().clearAll();
                exitApp();
            }
            // Back is always consumed here, so the base class's back-key handling never runs for
            // it.
            consumed = true;
        } else {

            // All other keys go to the base class, which decides whether they are consumed.
            consumed = super.onKeyDown(keyCode, event);
        }

        return consumed;
    }
}
