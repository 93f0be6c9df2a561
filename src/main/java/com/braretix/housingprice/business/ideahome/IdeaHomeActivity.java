/*
 * Shows seven fixed pages in a vertical pager and carries a contact mobile number in from the
 * launching intent. jumpToself puts the number into the intent. afterViews reads it back into the
 * static mIdeaHomeMobile, which the last page reads when dialing. Because that field is static, it
 * holds whatever number the most recent instance read.
 */
package com.braretix.housingprice.business.ideahome;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.braretix.housingprice.R;
import com.braretix.housingprice.base.BaseProjectActivity;
import com.braretix.housingprice.business.ideahome.adapter.IdeaHomeAdapter;
import com.braretix.housingprice.business.ideahome.fragment.IdeaHomeFragment1_;
import com.braretix.housingprice.business.ideahome.fragment.IdeaHomeFragment2_;
import com.braretix.housingprice.business.ideahome.fragment.IdeaHomeFragment3_;
import com.braretix.housingprice.business.ideahome.fragment.IdeaHomeFragment4_;
import com.braretix.housingprice.business.ideahome.fragment.IdeaHomeFragment5_;
import com.braretix.housingprice.business.ideahome.fragment.IdeaHomeFragment6_;
import com.braretix.housingprice.business.ideahome.fragment.IdeaHomeFragment7_;
import com.melbetor.library.widget.verticalviewpager.VerticalViewPager;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_idea_home)
public class IdeaHomeActivity extends BaseProjectActivity {

    @ViewById(R.id.pager)
    VerticalViewPager mViewPager;

    /**
     * Static so that pages can read it without a reference to the activity; it stays null until
     * afterViews has run.
     */
    public static String mIdeaHomeMobile = null;

    /**
     * The same field serves as the extra's key both when writing in jumpToself and when reading in
     * afterViews, so the two always match.
     */
    public static String KEY_IDEA_HOME_MOBILE;

    private  IdeaHomeAdapter mIdeaHomeAdapter;

    public static void jumpToself(Context context,String mobile){
        // Targets the annotation-generated subclass, which inflates the layout and binds
        // mViewPager before afterViews runs.
        Intent intent = new Intent(context,IdeaHomeActivity_.class);
        intent.putExtra(KEY_IDEA_HOME_MOBILE,mobile);
        context.startActivity(intent);
    }

    @AfterViews
    void afterViews() {
        mIdeaHomeMobile = libGetExtra(KEY_IDEA_HOME_MOBILE);
        // List order is page order from top to bottom: the sixth page holds the join form, and the
        // seventh holds the consult button.
        ArrayList<Fragment> lists = new ArrayList<>();
        lists.add(new IdeaHomeFragment1_());
        lists.add(new IdeaHomeFragment2_());
        lists.add(new IdeaHomeFragment3_());
        lists.add(new IdeaHomeFragment4_());
        lists.add(new IdeaHomeFragment5_());
        lists.add(new IdeaHomeFragment6_());
        lists.add(new IdeaHomeFragment7_());
        mIdeaHomeAdapter = new IdeaHomeAdapter(getSupportFragmentManager(),lists);
        mViewPager.setAdapter(mIdeaHomeAdapter);
    }
}
