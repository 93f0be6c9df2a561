/*
 * Draws one building's summary card from a BuildItem: cover image, name, address, a rating tag and
 * a collect icon, and forwards taps to a ClickListener. setBuildItem must be called before views
 * are bound, since afterViews reads the item once and nothing redraws it later. A tap on the card
 * passes the whole BuildItem to clickView, and a tap on the collect icon passes its iCodeID as a
 * string to clickCollect.
 */
package com.braretix.housingprice.business.map.amap.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braretix.housingprice.R;
import com.braretix.housingprice.base.BaseProjectFragment;
import com.braretix.housingprice.business.newhouse.data.HouseRate;
import com.braretix.housingprice.util.iconfont.FangjiadpIcon;
import com.braretix.library.api.entity.map.BuildItem;
import com.melbetor.library.helper.ImageLoader.ImageLoader;
import com.melbetor.library.util.iconfont.IconfontUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 地图-楼盘列表
 */
@EFragment(R.layout.fragment_house_brief_info)
public class HouseBriefInfoFragment extends BaseProjectFragment {

    private BuildItem mBuildItem;
    private Context mContext;
    private ClickListener mClickListener;

    @ViewById
    ImageView iv_cover;
    @ViewById
    TextView tv_collect;
    @ViewById
    TextView tv_name;
    @ViewById
    TextView tv_address;

    @ViewById
    View rv_house_info;
    @ViewById
    TextView tv_tag;

    /**
     * Tag backgrounds in the order the rating branches use them: QUICK, RECOMMEND, CAREFUL, WAIT.
     */
    private int[] aTagImgs = {R.drawable.shape_text_jkrs_bg,R.drawable.shape_text_tjgm_bg,
                                R.drawable.shape_text_jsgm_bg,R.drawable.shape_text_cbgw_bg};

    @AfterViews
    void afterViews() {
        // Taken at binding time for the icon font and image loader calls in initUI.
        mContext = getActivity();
        // Without an item the views keep their layout defaults and get no click handlers.
        if (mBuildItem != null) {
            initUI();
        }
    }

    private void initUI() {
        IconfontUtil.setIcon(mContext, tv_collect, FangjiadpIcon.COLLECTION_IC);
        tv_name.setText(mBuildItem.getsName());
        tv_address.setText(mBuildItem.getsAddress());

        // Matched against the HouseRate codes in turn; a value equal to RECOMMEND's code, for
        // example, shows its text on the second background, and any value matching none hides the
        // tag.
        int houseTag = mBuildItem.getiFlagType();
        if(houseTag == HouseRate.QUICK.getCode()){
            updateHouseTagUI(tv_tag, HouseRate.QUICK.getText(), aTagImgs[0], true);
        }else if(houseTag == HouseRate.RECOMMEND.getCode()){
            updateHouseTagUI(tv_tag, HouseRate.RECOMMEND.getText(), aTagImgs[1], true);
        }else if(houseTag == HouseRate.CAREFUL.getCode()){
            updateHouseTagUI(tv_tag, HouseRate.CAREFUL.getText(), aTagImgs[2], true);
        }else if(houseTag == HouseRate.WAIT.getCode()){
            updateHouseTagUI(tv_tag, HouseRate.WAIT.getText(), aTagImgs[3], true);
        }else{
            tv_tag.setVisibility(View.GONE);
        }

        ImageLoader.getInstance(mContext).loadImage(iv_cover, mBuildItem.getsHeadImgUrl(), R.drawable.lp_default);

        rv_house_info.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding still receives
                // clicks.
                if (mClickListener != null) {
                    mClickListener.clickView(mBuildItem);
                }
            }
        });

        tv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    mClickListener.clickCollect(String.valueOf(mBuildItem.getiCodeID()));
                }
            }
        });
    }

    /**
     * The tv_tag parameter shadows the field; passing false hides the given view and ignores text
     * and res.
     */
    public void updateHouseTagUI(TextView tv_tag, String text, int res, boolean hasTag) {
        if (hasTag) {
            tv_tag.setText(text);
            tv_tag.setBackgroundResource(res);
            tv_tag.setVisibility(View.VISIBLE);
        }else{
            tv_tag.setVisibility(View.GONE);
        }
    }

    public void setBuildItem(BuildItem mBuildItem) {
        this.mBuildItem = mBuildItem;
    }

    public void setClickListener(ClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public interface ClickListener {
        void clickView(BuildItem buildItem);
        void clickCollect(String code);
    }
}
