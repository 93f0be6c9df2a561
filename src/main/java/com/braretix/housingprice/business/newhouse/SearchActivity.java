/*
 * Runs a keyword search screen: with an empty box it lists saved search keywords, and as the user
 * types it shows the typed text at once and then fetches server suggestions. Text changes go
 * through afterTextChanged, which either reloads history through initHistoryData or echoes the
 * keyword and starts loadSearchByKeyword; both paths end in updateUi, which switches the section
 * header and footer and hands rows to the shared mAdapter. Pressing the IME search key, tapping
 * the button or choosing a row all end in performSearch, which posts a SearchKeyWordData event and
 * closes the screen.
 */
package com.braretix.housingprice.business.newhouse;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.braretix.housingprice.FangJiaDpConfig;
import com.braretix.housingprice.R;
import com.braretix.housingprice.base.BaseProjectActivity;
import com.braretix.housingprice.base.envetbus.entity.SearchKeyWordData;
import com.braretix.housingprice.business.newhouse.adapter.SearchAdapter;
import com.braretix.housingprice.business.newhouse.history.SearchHistoryUtils;
import com.braretix.housingprice.util.iconfont.FangjiadpIcon;
import com.braretix.library.api.FangjiadpApi;
import com.braretix.library.api.entity.newhouse.search.SearchData;
import com.braretix.library.api.entity.newhouse.search.SearchKeysEntity;
import com.melbetor.library.util.iconfont.IconfontUtil;
import com.melbetor.library.util.iconfont.depend.Icon;
import com.melbetor.library.widget.IconEditText;
import com.melbetor.library.widget.IconEditText.Mode;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.UiThread.Propagation;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_search)
public class SearchActivity extends BaseProjectActivity {

	@ViewById(R.id.search_listview)
	ListView mListView;

	@ViewById(R.id.icon_edt_search)
	IconEditText mIcon_edt_search;
	@ViewById(R.id.tv_search)
	TextView mTV_search;
	@ViewById(R.id.search_section_textview)
	TextView mSectionView;
	/**
	 * Injected by AndroidAnnotations from the launching intent's extra of the same name, so it
	 * stays 0 when absent; performSearch forwards it unchanged as the event type.
	 */
	@Extra
	int mJumpFlage;
	public static final String ACTIVITY_EXTRA_KEY_KEYWORD = "ACTIVITY_EXTRA_KEY_KEYWORD";
	private SearchAdapter mAdapter;
	/**
	 * Footer row under the history list; it is attached only while saved keywords exist and
	 * detached whenever suggestions are shown.
	 */
	private View mFooterView;
	/**
	 * Reused buffer for the one-row echo of the typed text; it is cleared on every change, so it
	 * never holds more than one entry.
	 */
	private ArrayList<SearchData> mTempData = new ArrayList<SearchData>();

	/**
	 * The same handler runs whether the button reads "cancel" or "search"; with an empty box it
	 * posts an empty keyword and finishes.
	 */
	@Click(R.id.tv_search)
	void searchHouseByKeyWord() {
		performSearch();
	}

	@AfterViews
	void afterView() {
		initTitle();
		mIcon_edt_search.getEditext().setSingleLine(true);
		mIcon_edt_search.getEditext().setMaxEms(100);
		mFooterView = LayoutInflater.from(this).inflate(R.layout.item_search_footer, null);
		mAdapter = new SearchAdapter(this);
		// History is loaded before setAdapter so the footer can be attached first; older Android
		// versions only accept footers added before the adapter is set.
		initHistoryData();

		mListView.setAdapter(mAdapter);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter decides which position is the clear-history entry; wiping the keys
				// and reloading yields an empty list, so initHistoryData also removes the footer.
				if (null != mAdapter && mAdapter.isClearHistoryItem(position)) {
					SearchHistoryUtils.clearSearchHistoryKeys(mContext);
					initHistoryData();
				} else {
					// Any other row searches by its sLpName, whether it came from history or from
					// server suggestions.
					SearchData mData = (SearchData) mAdapter.getItem(position);
					mIcon_edt_search.setText(mData.getsLpName());
					performSearch();
				}

			}
		});
		openSoftInput();
	}

	/**
	 * REUSE runs the body directly when already on the UI thread and posts it there otherwise.
	 */
	@UiThread(propagation = Propagation.REUSE)
	void initHistoryData() {
		ArrayList<SearchData> mSearchDatas = convertHisrotyData();
		if (mSearchDatas.size() > 0) {
			// The count check prevents adding the same footer twice when history is reloaded
			// repeatedly.
			if (mListView.getFooterViewsCount() == 0) {
				mListView.addFooterView(mFooterView);
			}
		} else {
			mListView.removeFooterView(mFooterView);
		}
		updateUi(mSearchDatas, "", true);
	}

	/**
	 * Wraps each stored key as a SearchData with an empty second field; null or empty history
	 * gives an empty list, never null.
	 */
	private ArrayList<SearchData> convertHisrotyData() {
		ArrayList<String> datas = SearchHistoryUtils.getSearchHistoryKeys(mContext);
		ArrayList<SearchData> searchDataArrayList = new ArrayList<SearchData>();
		if (null != datas && datas.size() > 0) {
			for (int i = 0; i < datas.size(); i++) {
				SearchData searchData = new SearchData(datas.get(i), "");
				searchDataArrayList.add(searchData);
			}
		}
		return searchDataArrayList;
	}

	private void initTitle() {
		IconfontUtil.setIcon(mContext, mIcon_edt_search.getLeftIcon(), new Icon[] { FangjiadpIcon.SEARCH_IC });
		IconfontUtil.setIcon(mContext, mIcon_edt_search.getRightIcon(), new Icon[] { FangjiadpIcon.CANCEL_IC });
		mIcon_edt_search.setMode(Mode.DELETE);
		mIcon_edt_search.setLeftIconPadding(8, 0, 0, 0);
		mIcon_edt_search.setRightIconPadding(0, 0, 8, 0);
		mIcon_edt_search.getEditext().setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		mIcon_edt_search.getEditext().setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {

					performSearch();
					return true;
				}
				return false;
			}
		});
		mIcon_edt_search.setTextWatcher(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// An empty box switches the button label to cancel and falls back to the history
				// list.
				if (TextUtils.isEmpty(s.toString())) {
					mTV_search.setText(getString(R.string.text_cancel));
					initHistoryData();

				} else {
					mTempData.clear();
					String keyWord = s.toString();
					SearchData mData = new SearchData(keyWord, "");
					mTempData.add(mData);
					// Shows the typed text as the only row straight away, before the network
					// reply, so the list is never stale while waiting.
					updateUi(mTempData, keyWord, false);
					mTV_search.setText(getString(R.string.text_search));
					loadSearchByKeyword(s.toString());
				}

			}
		});

	}

	/**
	 * Toggling the soft input here hides the keyboard opened by openSoftInput before the screen
	 * closes.
	 */
	private void performSearch() {
		toggleSoftInput(mIcon_edt_search.getEditext());
		String keyword = mIcon_edt_search.getText();
		// 先保存keyword
		SearchHistoryUtils.insertSearchHistoryKeys(mContext, keyword);
		if (TextUtils.isEmpty(keyword)) {
			keyword = "";
		}
		// 设置数据
		SearchKeyWordData mData = new SearchKeyWordData();
		mData.keyword = keyword;
		mData.type = mJumpFlage;
		// Subscribers of SearchKeyWordData receive the keyword and mJumpFlage; finish follows at
		// once, so this screen does no further work after posting.
		EventBus.getDefault().post(mData);
		finish();
	}

	/**
	 * Runs off the UI thread; the id groups these tasks under one name in AndroidAnnotations'
	 * background executor.
	 */
	@Background(id = "search_key_word")
	void loadSearchByKeyword(String keyword) {
		SearchKeysEntity mEntity = FangjiadpApi.getInstance(mContext).getSearchKeyData(FangJiaDpConfig.getInstance().getCurrentCityCode(mContext), keyword);
		ArrayList<SearchData> searchData = null;
		if (commonDealWithNetData(mEntity, false)) {
			if (null != mEntity.getData()) {
				searchData = mEntity.getData().getList();

			}
			// When the reply has no rows the one-row echo from afterTextChanged stays on screen.
			if (null != searchData && searchData.size() > 0) {
				SearchData mData = new SearchData(keyword, "");
				// Putting the typed keyword at index 0 keeps the raw text as the first row,
				// matching the echo shown before the reply; for keyword "ab" with two suggestions
				// the list becomes ["ab", s1, s2].
				searchData.add(0, mData);
				updateUi(searchData, keyword, false);
			}
		}
	}

	@UiThread(propagation = Propagation.REUSE)
	void updateUi(ArrayList<SearchData> searchData, String keyword, boolean isHistory) {
		if (isHistory) {
			mSectionView.setVisibility(View.VISIBLE);
		} else {
			// Suggestions never show the clear-history footer or the history section header.
			mListView.removeFooterView(mFooterView);
			mSectionView.setVisibility(View.GONE);
		}
		mAdapter.setData(searchData, keyword, isHistory);
	}

	private void openSoftInput() {
		// 请求获取焦点
		mIcon_edt_search.getEditext().requestFocus();
		//设置可获得焦点
		mIcon_edt_search.getEditext().setFocusableInTouchMode(true);
		mIcon_edt_search.getEditext().setFocusable(true);
		// The toggle runs on a Timer thread 300 ms after the focus request, with HIDE_NOT_ALWAYS
		// as the hide flag.
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager) mIcon_edt_search.getEditext().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}, 300);
	}
}
