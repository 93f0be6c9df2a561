/*
 * Card showing one analyst's avatar, name, level and like count, with three tappable areas: a
 * follow action handed to the host through FollowClick, an online consultation screen, and the
 * phone dialer. setData fills the views and caches the entity and phone number that onClick later
 * reads, and also stores the analyst id in FangJiaDpConfig; a null entity hides the whole card.
 * init runs in each constructor and binds every view field that setData and onClick rely on.
 */
package com.braretix.housingprice.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braretix.housingprice.FangJiaDpConfig;
import com.braretix.housingprice.R;
import com.braretix.housingprice.business.analyst.ConsultOnlineActivity;
import com.braretix.housingprice.util.iconfont.FangjiadpIcon;
import com.braretix.library.api.entity.main.AnalystEntity;
import com.melbetor.library.helper.ImageLoader.ImageLoader;
import com.melbetor.library.util.DevUtil;
import com.melbetor.library.util.iconfont.IconfontUtil;
import com.melbetor.library.widget.CircleImageView;

public class MainAnalystInfoView extends LinearLayout implements View.OnClickListener{

    private Context context;
    private LinearLayout.LayoutParams m_layout_params;

    private LinearLayout mainGoodLableWrap;
    private LinearLayout mainOnlineWrap;
    private LinearLayout mainTelWrap;

    private CircleImageView mAnalystAvatar;
    private TextView mAnalystName;
    private TextView mAnalystLevel;
    private TextView mZanNum;

    private TextView mainTelIc;
    private TextView mainOnlineIc;
    private TextView mainGoodIc;
    private View mdivider;
    private TextView mMainFollowIc;
    private LinearLayout mainFollowWrap;

    private String phoneNum="";

    private AnalystEntity analystEntity;

    private FollowClick mFollowClick;

    public void setmFollowClick(FollowClick mFollowClick){
        this.mFollowClick = mFollowClick;
    }

    public interface FollowClick{
        void onClickFollow(AnalystEntity analystEntity);
    }

    public MainAnalystInfoView(Context context) {
        super(context);
        // Uses AbsListView layout params so the card can sit as a row of a list-based view.
        setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        init(context);
    }

    public MainAnalystInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Params read from the XML attributes are applied to the inflated content in init.
        m_layout_params = generateLayoutParams(attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the content's layout params come from m_layout_params when
        // the XML constructor supplied them, or the LinearLayout defaults otherwise.
        View view = inflater.inflate(R.layout.layout_analyst_info, null);
        if (m_layout_params != null)
            addView(view, m_layout_params);
        else
            addView(view);

        mainGoodLableWrap = (LinearLayout) view.findViewById(R.id.main_good_lable_wrap);
        mainOnlineWrap = (LinearLayout)view.findViewById(R.id.main_online_wrap);
        mainTelWrap = (LinearLayout)view.findViewById(R.id.main_tel_wrap);

        // All three areas share onClick, which dispatches on the view id.
        mainGoodLableWrap.setOnClickListener(this);
        mainOnlineWrap.setOnClickListener(this);
        mainTelWrap.setOnClickListener(this);


        mAnalystAvatar = (CircleImageView) view.findViewById(R.id.analyst_ic);
        mAnalystName = (TextView)view.findViewById(R.id.analyst_name);
        mAnalystLevel = (TextView)view.findViewById(R.id.analyst_level);
        mZanNum = (TextView)view.findViewById(R.id.analyst_zan_num);


        mainTelIc = (TextView)view.findViewById(R.id.main_tel_ic);
        mainOnlineIc = (TextView)view.findViewById(R.id.main_online_ic);
        mainGoodIc = (TextView)view.findViewById(R.id.main_good_ic);
        mdivider = view.findViewById(R.id.view_divider);
        mMainFollowIc = (TextView)view.findViewById(R.id.main_follow_ic);
        // Bound to the main_good_num_wrap container; it is shown and hidden together with the like
        // count.
        mainFollowWrap = (LinearLayout)view.findViewById(R.id.main_good_num_wrap);

        IconfontUtil.setIcon(context, mainTelIc, FangjiadpIcon.TEL_IC);
        IconfontUtil.setIcon(context, mainOnlineIc, FangjiadpIcon.ONLINE_IC);
        IconfontUtil.setIcon(context, mainGoodIc, FangjiadpIcon.GOOD_IC);
        IconfontUtil.setIcon(context, mMainFollowIc, FangjiadpIcon.FOLLOW_IC);
    }

    public void setData(AnalystEntity analystEntity){

        this.analystEntity = analystEntity;
        
        if (analystEntity != null){

            setVisibility(VISIBLE);
            String avatarUrl = analystEntity.getsImgUrl();
            // A null or empty URL is passed as an empty string, along with the default_avatar
            // drawable id.
            ImageLoader.getInstance(context).loadImage(mAnalystAvatar,
                    TextUtils.isEmpty(avatarUrl) ? "" : avatarUrl,
                    R.drawable.default_avatar);
            String name = analystEntity.getsName();
            mAnalystName.setText(TextUtils.isEmpty(name) ? "" : name);
            String level = analystEntity.getsLevel();
            mAnalystLevel.setText(TextUtils.isEmpty(level) ? "" : level);

            int ifans = analystEntity.getiFans();

            // Zero or negative counts hide the count, divider and follow area; a count of 12, for
            // example, shows 12 followed by the like suffix.
            if (ifans <=0 ){
                mZanNum.setVisibility(GONE);
                mdivider.setVisibility(GONE);
                mainFollowWrap.setVisibility(GONE);
            } else {
                mZanNum.setVisibility(VISIBLE);
                mZanNum.setText(ifans+"个赞");
                mdivider.setVisibility(VISIBLE);
                mainFollowWrap.setVisibility(VISIBLE);
            }

            // Cached for the dial action; a null value is treated like empty by the tel click.
            phoneNum = analystEntity.getsTel();
            // Integer.parseInt throws NumberFormatException if the id is null or not a plain
            // integer, so a malformed id aborts setData here after the other views are filled.
            FangJiaDpConfig.getInstance().setAnalystID(Integer.parseInt(analystEntity.getiAnalystID()),context);
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.main_good_lable_wrap:
                if (mFollowClick != null){
                    // The entity may be null if setData has not run or was given null.
                    mFollowClick.onClickFollow(analystEntity);
                }
                break;
            case R.id.main_online_wrap:
                // Uses this card's own entity; falls back to the saved id only when setData has
                // not run yet.
                int analystID = analystEntity != null
                        ? Integer.parseInt(analystEntity.getiAnalystID())
                        : FangJiaDpConfig.getInstance().getAnalystID(context);
                // The id goes back to a string for the consultation screen.
                ConsultOnlineActivity.jumpToself(context, String.valueOf(analystID));
                break;
            case R.id.main_tel_wrap:
                // Without a phone number the tap does nothing.
                if (!TextUtils.isEmpty(phoneNum)){
                    Intent intent = new Intent();
                    // ACTION_DIAL opens the dialer with the number filled in and places no call,
                    // so no call permission is needed.
                    intent.setAction(Intent.ACTION_DIAL);
                    String tel = "tel:";
                    // A number of 12345 gives the URI tel:12345.
                    tel += phoneNum;
                    DevUtil.v("dev.one", tel);
                    intent.setData(Uri.parse(tel));
                    context.startActivity(intent);
                }
                break;
        }
    }
}
