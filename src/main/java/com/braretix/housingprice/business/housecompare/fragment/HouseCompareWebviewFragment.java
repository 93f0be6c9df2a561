package com.braretix.housingprice.business.housecompare.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.melbetor.library.widget.webview.LibWebViewFragment;
import com.melbetor.library.widget.webview.OverrideUrlLoading;

public class HouseCompareWebviewFragment extends LibWebViewFragment implements OverrideUrlLoading {
    private JumpToAppActivity mJumpToAppActivity;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration waits until the activity is created, after the library fragment has set
        // itself up in super.
        setOverrideUrlLoading(this);
    }

    @Override
    public void loadAppPageFail(WebView view, String url) {

    }

    @Override
    public boolean loadAppPageByUrl(WebView view, String url) {
        // Only this scheme is handled; http and other links return false.
        if (url.startsWith("fjdp://")) {
            // This branch is checked first; if its ID fails to parse, control falls through to the
            // evaluate-detail check below.
            if (url.contains("newhousedetail")) {
                try {
                    Uri uri = Uri.parse(url);
                    String id = uri.getQueryParameter("buildingID");
                    // A missing buildingID makes id null, and parseInt then throws
                    // NumberFormatException just as it does for non-numeric text; both are caught
                    // below.
                    int xfID = Integer.parseInt(id);
                    if (mJumpToAppActivity != null) {
                        mJumpToAppActivity.jumpToHouseDetail(xfID);
                    }
                    // The link counts as consumed even with no listener set, so nothing further
                    // happens with it.
                    return true;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (url.contains("evaluatedetail")) {
                try {
                    Uri uri = Uri.parse(url);
                    String id = uri.getQueryParameter("buildingID");
                    String contentID = uri.getQueryParameter("contentID");
                    int xfID = Integer.parseInt(id);
                    int cID = Integer.parseInt(contentID);
                    if (mJumpToAppActivity != null) {
                        mJumpToAppActivity.jumpToEvaluateDetail(xfID, cID);
                    }
                    return true;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // An fjdp link matching neither keyword, or one whose IDs failed to parse, ends here.
            return false;
        } else {
            return false;
        }

    }

    public void setJumpToAppActivity(final JumpToAppActivity jumpToAppActivity) {
        mJumpToAppActivity = jumpToAppActivity;
    }

    public interface JumpToAppActivity {
        void jumpToHouseDetail(int xfID);

        void jumpToEvaluateDetail(int xfID, int cID);
    }
}
