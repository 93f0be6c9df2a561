/*
 * Shows a price chart web page for one building. The host activity is captured in onAttach, which
 * runs before afterviews. After the views are bound, afterviews reads the building ID from the
 * fragment arguments and builds the chart URL from the app config. It then appends the ID as a
 * query parameter and passes the URL to the inherited loadUrl.
 */
package com.braretix.housingprice.business.newhouse.fragment;

import android.app.Activity;

import com.braretix.housingprice.FangJiaDpConfig;
import com.braretix.housingprice.base.BaseProjectActivity;
import com.melbetor.library.widget.webview.LibWebViewFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

@EFragment
public class PriceTrendFragment extends LibWebViewFragment {
    /**
     * Argument key under which callers store the building ID as an int.
     */
    public final static String KEY_BUILDING_ID = "KEY_BUILDING_ID";

    private BaseProjectActivity mContext;
    private int mBuildingID;

    @AfterViews
    void afterviews(){
        // Stored as well as used, so the ID stays available after the page has loaded.
        mBuildingID = getBuildingID();
        String url = FangJiaDpConfig.getInstance().getTouchWebUrl("/h5/chart/index", mContext);
        // The config URL is assumed to already carry a query string: a base u with ID 42 becomes
        // "u&buildingID=42", and with no ID set it becomes "u&buildingID=-1".
        url = String.format("%s&buildingID=%s",url,String.valueOf(mBuildingID));
        loadUrl(url);
    }

    protected int getBuildingID(){
        // Falls back to -1 when there are no arguments, when the key is absent, or when reading it
        // throws.
        int result = -1;
        if(getArguments()!=null){
            try {
                result = getArguments().getInt(KEY_BUILDING_ID, -1);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a BaseProjectActivity; any other activity type makes this cast throw
        // ClassCastException.
        mContext = (BaseProjectActivity)activity;

    }
}
