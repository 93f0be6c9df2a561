/*
 * Runs a three-page full-screen onboarding pager with a parallax page transform and a circle
 * indicator. The guide ends when the user drags on the last page and the drag goes straight to
 * idle without the pager settling, or when the third page's button calls endActivity. Ending opens
 * the city picker or the main screen depending on a stored flag, then records that the guide was
 * seen and the current app version code.
 */
package com.braretix.housingprice.business.guide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;

import com.braretix.housingprice.R;
import com.braretix.housingprice.base.BaseProjectActivity;
import com.braretix.housingprice.business.CitySelectActivity_;
import com.braretix.housingprice.business.main.MainActivity_;
import com.melbetor.library.helper.SharedPreferencesHelper;
import com.melbetor.library.util.DevUtil;
import com.melbetor.library.widget.ParallaxPagerTransformer;
import com.melbetor.library.widget.pageIndicator.CirclePageIndicator;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_guide_layout)
public class GuideActivity extends BaseProjectActivity {

    @ViewById(R.id.pager)
    ViewPager mViewPager;

    @ViewById(R.id.indicator)
    CirclePageIndicator mIndicator;

    private GuideAdapter mGuideAdapter;

    /**
     * Cleared when a drag starts and set when the pager settles and after every idle event, so
     * only a drag that goes straight to idle can end the guide.
     */
    private boolean misScrolled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flags are already on the window as creation proceeds.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);    //设置全屏
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void initViews() {

        // The last of these three pages, index 2, is the one the idle check treats as the end.
        ArrayList<Fragment> lists = new ArrayList<>();
        lists.add(new GuideFirstFragment_());
        lists.add(new GuideSecondFragment_());
        lists.add(new GuideThirdFragment_());
        initIndicator();
        //使用parallaxView
        ParallaxPagerTransformer parallaxTransformer = new ParallaxPagerTransformer(R.id.guide_top_view,
                R.id.guide_below_view);
        mViewPager.setPageTransformer(false, parallaxTransformer);
        mGuideAdapter = new GuideAdapter(getSupportFragmentManager(), lists);
        mViewPager.setAdapter(mGuideAdapter);
        mIndicator.setViewPager(mViewPager);
        // Page events are taken through the indicator, bound to the pager on the line above; only
        // scroll-state changes are acted on.
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        misScrolled = false;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        misScrolled = true;
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:
                        // Idle on the last page without a fling: leave the guide
                        if (mViewPager.getCurrentItem() == mViewPager.getAdapter().getCount() - 1 && !misScrolled) {
                           endActivity();
                        }

                        // Set after the check so a later idle event with no new drag cannot end
                        // the guide.
                        misScrolled = true;
                        break;
                }
            }

        });
    }
    //设置indicator的属性
    private void initIndicator() {
        mIndicator.setFillColor(getResources().getColor(R.color.white));
        mIndicator.setPageColor(getResources().getColor(R.color.white));
        mIndicator.setStrokeWidth(2.0f);
    }

    /**
     * Protected so GuideThirdFragment in the same package can call it; the next screen is started
     * before the preferences are written and this activity finishes.
     */
    protected void endActivity() {
        enterApp();
        SharedPreferencesHelper.getInstance(this).putBoolean("isFirstIn",
                false);
        int versionCode = DevUtil.getAppVersionCode(this);
        SharedPreferencesHelper.getInstance(this).putInteger("versionCode",
                versionCode);
        finish();
    }

    private void enterApp() {
        // An unset flag counts as true, so a first run goes to the city picker.
        if(SharedPreferencesHelper.getInstance(mContext).getBoolean("IS_FIRST_SHOW_CITYLIST", true))
            CitySelectActivity_.intent(this).start();
        else
            MainActivity_.intent(this).start();
    }
}
