/*
 * Wraps the new-house detail screen so that views are looked up and click handlers attached once
 * the layout exists, UI updates always run on the main thread, and data requests run on a
 * background executor. Creation registers this object with its own view-change notifier.
 * onCreateView then records the root view that findViewById searches. onViewCreated fires the
 * notifier, which calls onViewChanged to fill the view fields, wire the clicks and finally run
 * afterViews. Background tasks pass their results back through the overridden update methods,
 * which post onto the main-thread handler.
 */
package com.braretix.housingprice.business.newhouse.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.braretix.housingprice.ProjectApp_;
import com.braretix.housingprice.R;
import com.braretix.housingprice.widget.HouseCompareEntranceView;
import com.braretix.housingprice.widget.IconTopTextView;
import com.braretix.library.api.entity.BaseApiEntity;
import com.braretix.library.api.entity.newhouse.detail.LoanInfoBean;
import com.braretix.library.api.entity.newhouse.detail.NewHouseDetailBean;
import com.braretix.library.api.entity.newhouse.detail.UnitinfoBean;
import com.braretix.library.api.entity.usercenter.UserInfo;
import com.db.chart.view.LineChartView;
import com.melbetor.library.widget.CircleImageView;
import com.melbetor.library.widget.IconEditText;
import com.melbetor.library.widget.horizontallistview.HorizontalListView;
import com.melbetor.library.widget.observablescrollview.ObservableScrollView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that the rest of the screen code works with. It is used as a HasViews source (its
 * findViewById searches the inflated root) and as the listener that receives the view-changed
 * callback.
 */
public final class NewHouseDetailFragment_
    extends NewHouseDetailFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this fragment alone. Listeners registered while it is installed as the
     * current notifier are the ones told when this fragment's views become available.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view returned from onCreateView. It stays null until that call, so every view lookup
     * before it yields null.
     */
    private View contentView_;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread in the order
     * it was posted, whatever thread posts it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier as the current one and keeps the old one.
        // Registrations made during init_ therefore attach to this fragment and not to whatever
        // object was being set up before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the base class already sees the app reference and the
        // registered listener when its own onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so that objects created later, or an enclosing one still
        // being set up, register with their own notifier and not with this fragment's.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Guards lookups made before onCreateView, or made when it produced no view; callers get
        // null and no exception.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Prefers a view built by the base class. The layout below is inflated only when the base
        // returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself. Attaching it here as well would add it twice.
            contentView_ = inflater.inflate(R.layout.fragment_newhouse_detail, container, false);
        }
        return contentView_;
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, and onCreate has just made that this
        // fragment's own notifier, so onViewChanged fires only for this fragment.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Stores the shared application instance in the inherited field before any base lifecycle
        // code reads it.
        app = ProjectApp_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated and after contentView_ has been set. The onViewChanged
        // lookups, which go through this fragment's findViewById, therefore find the inflated
        // views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for creating the fragment. It hands out a builder, whose build step creates this
     * subclass, so the wiring above is always in place.
     */
    public static NewHouseDetailFragment_.FragmentBuilder_ builder() {
        return new NewHouseDetailFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is filled by a direct cast of the lookup result. An id missing from the
        // layout leaves the field null, and a view of another type throws ClassCastException here.
        tvBack = ((TextView) hasViews.findViewById(R.id.title_back_tv));
        tvPageLabel = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        mLlChooseHouseOnline = ((LinearLayout) hasViews.findViewById(R.id.layout_id_choose_house_online));
        mIvAnalystIc = ((CircleImageView) hasViews.findViewById(R.id.iv_analyst_ic));
        // Fields declared as plain View take no cast, so they accept any widget type placed under
        // that id.
        regionPriceWrap = hasViews.findViewById(R.id.region_price_wrap);
        mTrendChart = ((LineChartView) hasViews.findViewById(R.id.newhouse_price_trend_chart));
        mTv_price = ((TextView) hasViews.findViewById(R.id.tv_price));
        mTvAdvantage2 = ((TextView) hasViews.findViewById(R.id.tv_advantage2));
        mLlBuildingInfo = ((LinearLayout) hasViews.findViewById(R.id.ll_building_info));
        mPriceParentViewTip = hasViews.findViewById(R.id.price_trend_wrap_tip);
        mTvAdvantage1 = ((TextView) hasViews.findViewById(R.id.tv_advantage1));
        mTv_suggest_price = ((TextView) hasViews.findViewById(R.id.tv_suggest_price));
        mTvTotalUserRemark = ((TextView) hasViews.findViewById(R.id.tv_see_all_user_remark));
        mTvHouseTypeNum = ((TextView) hasViews.findViewById(R.id.tv_house_type_num));
        mTv_build_name = ((TextView) hasViews.findViewById(R.id.tv_build_name));
        mHouseCompareEntranceView = ((HouseCompareEntranceView) hasViews.findViewById(R.id.hcev_house_compare));
        mLoanView = hasViews.findViewById(R.id.loan_content);
        mTvShoppingGuidTitle = ((TextView) hasViews.findViewById(R.id.tv_shopping_guid_title));
        mIttJoinCompare = ((IconTopTextView) hasViews.findViewById(R.id.itt_join_compare));
        mLlChapter = ((LinearLayout) hasViews.findViewById(R.id.ll_chapter));
        mIttCollect = ((IconTopTextView) hasViews.findViewById(R.id.itt_collect));
        mLlAnalystRemark = ((LinearLayout) hasViews.findViewById(R.id.layout_id_analyst_remark));
        mTvDisadvantage1 = ((TextView) hasViews.findViewById(R.id.tv_disadvantage1));
        mTv_album_tag = ((TextView) hasViews.findViewById(R.id.tv_album_tag));
        mObservableScrollView = ((ObservableScrollView) hasViews.findViewById(R.id.detail_scrollview));
        mTvUserRemarkText = ((TextView) hasViews.findViewById(R.id.tv_user_remark_text));
        mLpTitle = ((TextView) hasViews.findViewById(R.id.lp_title));
        mTv_suggest_price_unit = ((TextView) hasViews.findViewById(R.id.tv_suggest_price_unit));
        mTvAnalystContent = ((TextView) hasViews.findViewById(R.id.tv_analyst_content));
        mTv_price_unit = ((TextView) hasViews.findViewById(R.id.tv_price_unit));
        mTvTotalAnalystRemark = ((TextView) hasViews.findViewById(R.id.tv_see_all_analyst_remark));
        mTv_build_description = ((TextView) hasViews.findViewById(R.id.tv_build_description));
        mTvAnalystTitle = ((TextView) hasViews.findViewById(R.id.tv_analyst_title));
        mRbLpMark = ((RatingBar) hasViews.findViewById(R.id.lp_mark_ratingbar));
        mLlShoppingGuideInfo = ((LinearLayout) hasViews.findViewById(R.id.ll_shopping_guide_info));
        mLlEvaluateInfo = ((LinearLayout) hasViews.findViewById(R.id.ll_evaluate_info));
        // The same price_trend_wrap view is also assigned to mPriceTrendWrap further down. Both
        // fields refer to one object, so visibility changes made through either one show in both.
        mPriceParentView = hasViews.findViewById(R.id.price_trend_wrap);
        mLpDetailArrowDown = ((TextView) hasViews.findViewById(R.id.lp_detail_info_arrow));
        mPriceDes = ((TextView) hasViews.findViewById(R.id.price_desc));
        mIttCalculate = ((IconTopTextView) hasViews.findViewById(R.id.itt_calculate));
        mTvAddress = ((TextView) hasViews.findViewById(R.id.tv_address));
        mIconEdtUserRemark = ((IconEditText) hasViews.findViewById(R.id.icon_edt_user_remark));
        villaPriceWrap = hasViews.findViewById(R.id.villa_price_wrap);
        mTvChooseHouseUnit = ((TextView) hasViews.findViewById(R.id.tv_choose_house_unit));
        mLlHouseType = ((LinearLayout) hasViews.findViewById(R.id.ll_houseType));
        mTvTotalPrice = ((TextView) hasViews.findViewById(R.id.tv_total_price));
        mIttShare = ((IconTopTextView) hasViews.findViewById(R.id.itt_share));
        mTvAnalystName = ((TextView) hasViews.findViewById(R.id.tv_analyst_name));
        mLlHousetypeMod = ((LinearLayout) hasViews.findViewById(R.id.layout_id_house_type));
        mTvEvaluateText = ((TextView) hasViews.findViewById(R.id.tv_evaluate_text));
        // The header image under fl_head_image is stored as mLpCover; its own clicks are not wired
        // here, while the xf_cover_wrap container gets the album handler further down.
        mLpCover = ((ImageView) hasViews.findViewById(R.id.fl_head_image));
        mTitleWrap = hasViews.findViewById(R.id.title_wrap);
        mCommentSubmit = ((TextView) hasViews.findViewById(R.id.comment_submit));
        mTvHouseLeft = ((TextView) hasViews.findViewById(R.id.tv_house_left));
        mPriceTrendWrap = hasViews.findViewById(R.id.price_trend_wrap);
        buildingPriceWrap = hasViews.findViewById(R.id.building_price_wrap);
        mTvChooseHouseTypeArea = ((TextView) hasViews.findViewById(R.id.tv_choose_house_area));
        mTv_images_num = ((TextView) hasViews.findViewById(R.id.tv_images_num));
        // This same lp_detail_info_desc view also receives its own click listener further down,
        // separate from the one on the arrow.
        mDetailWrap = ((LinearLayout) hasViews.findViewById(R.id.lp_detail_info_desc));
        mTvDistance = ((TextView) hasViews.findViewById(R.id.tv_distance));
        mLlLayoutChapter = ((LinearLayout) hasViews.findViewById(R.id.ll_layout_id_chapter));
        mTvShoppingGuidText = ((TextView) hasViews.findViewById(R.id.tv_shopping_guid_text));
        mLpCoverShadow = hasViews.findViewById(R.id.lp_shadow);
        mTvEvaluateTitle = ((TextView) hasViews.findViewById(R.id.tv_evaluate_title));
        mTvLpMarkValue = ((TextView) hasViews.findViewById(R.id.lp_mark_value));
        mHllHouseType = ((HorizontalListView) hasViews.findViewById(R.id.hll_housetype));
        mIvPriceTag = ((ImageView) hasViews.findViewById(R.id.iv_price_tag));
        {
            // Every listener block looks up its view again, and the null check skips wiring when
            // the layout has no such id, so a layout that omits a button does not crash.
            View view = hasViews.findViewById(R.id.iv_nearby_education);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // The handler calls through the outer instance, so the method runs as
                        // overridden here or in the base, with this fragment's state.
                        NewHouseDetailFragment_.this.searchNearbyEducation();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.iv_nearby_food);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        NewHouseDetailFragment_.this.searchNearbyFood();
                    }

                });
            }
        }
        {
            // Tapping the detail container and tapping the arrow call two different base methods.
            // Only the arrow handler receives the tapped view.
            View view = hasViews.findViewById(R.id.lp_detail_info_desc);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        NewHouseDetailFragment_.this.onClickExpandAllDetailInfoWrap();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.iv_nearby_traffic);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        NewHouseDetailFragment_.this.searchNearbyTraffic();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_get_low_price);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        NewHouseDetailFragment_.this.getLowPrice();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_choose_house_unit);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        NewHouseDetailFragment_.this.chooseHouseUnit();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.lp_detail_info_arrow);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // Passes along the tapped view, which is the lp_detail_info_arrow
                        // TextView, so the base method can change that view directly.
                        NewHouseDetailFragment_.this.onClickExpandAllDetailInfo(view);
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.itt_share);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        NewHouseDetailFragment_.this.share();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_location);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // The location row calls a default nearby search. The education, food,
                        // traffic, life and health icons each call their own search method
                        // instead.
                        NewHouseDetailFragment_.this.seeNearByDefault();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.layout_id_analyst_remark);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        NewHouseDetailFragment_.this.seeAllAnalystRemark();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.itt_join_compare);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        NewHouseDetailFragment_.this.joinCompare();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.comment_submit);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        NewHouseDetailFragment_.this.onClickSubmitComment();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.idea_instrument);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        NewHouseDetailFragment_.this.onClickIdeaInstrument();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.iv_nearby_life);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        NewHouseDetailFragment_.this.searchNearbyLife();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.iv_nearby_health);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        NewHouseDetailFragment_.this.searchNearbyHealth();
                    }

                });
            }
        }
        {
            // The tv_user_remark_all link and the tv_user_remark_text view call two different
            // methods, seeAllUserRemark2 and seeAllUserRemark.
            View view = hasViews.findViewById(R.id.tv_user_remark_all);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        NewHouseDetailFragment_.this.seeAllUserRemark2();
                    }

                });
            }
        }
        {
            // This LinearLayout is also bound to mLlShoppingGuideInfo above, so the field and the
            // click target are one object.
            View view = hasViews.findViewById(R.id.ll_shopping_guide_info);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        NewHouseDetailFragment_.this.seeShoppingGuideInfo();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.itt_calculate);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        NewHouseDetailFragment_.this.calculate();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_evaluate_info);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        NewHouseDetailFragment_.this.seeEvaluateInfo();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_choose_house_area);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        NewHouseDetailFragment_.this.chooseHouseArea();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_user_remark_text);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        NewHouseDetailFragment_.this.seeAllUserRemark();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.itt_collect);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        NewHouseDetailFragment_.this.joinCollect();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_see_all_building_info);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        NewHouseDetailFragment_.this.seeAllBuildingInfo();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.xf_cover_wrap);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        NewHouseDetailFragment_.this.onClickXfAlbum();
                    }

                });
            }
        }
        {
            // The compare entrance is bound both as mHouseCompareEntranceView and as a click
            // target that opens the comparison list.
            View view = hasViews.findViewById(R.id.hcev_house_compare);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        NewHouseDetailFragment_.this.jumpToHouseCompareList();
                    }

                });
            }
        }
        // Called only after every field is filled and every listener is set, so afterViews can use
        // all of them. The listeners are in place before any data arrives.
        afterViews();
    }

    @Override
    public void libShowLoadingProgress() {
        // Compares the calling thread with the main looper's thread. On the UI thread the base
        // method runs at once; from any other thread it is posted, and this call returns before
        // the progress indicator changes.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.libShowLoadingProgress();
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    // Uses the qualified super call so the posted Runnable reaches the base
                    // implementation. A plain call would come back into this override.
                    NewHouseDetailFragment_.super.libShowLoadingProgress();
                }

            });
        }
    }

    @Override
    public void libCloseLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.libCloseLoadingProgress();
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    NewHouseDetailFragment_.super.libCloseLoadingProgress();
                }

            });
        }
    }

    @Override
    public void updateLoanInfoUI(final LoanInfoBean loanInfo) {
        // Posts even when the caller is already on the main thread. A call made from a click
        // handler therefore runs only after that handler returns, after any work already queued on
        // the handler.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                NewHouseDetailFragment_.super.updateLoanInfoUI(loanInfo);
            }

        });
    }

    @Override
    public void updatePageUI(final NewHouseDetailBean detail) {
        // The detail object is captured as a final reference. If the caller changes that object
        // before the posted Runnable runs, the UI shows the later state.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                NewHouseDetailFragment_.super.updatePageUI(detail);
            }

        });
    }

    @Override
    public void resetInputViewOnUi(final BaseApiEntity entity) {
        // Posted like the other update methods, so the input reset happens on the UI thread even
        // when a background request triggers it.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                NewHouseDetailFragment_.super.resetInputViewOnUi(entity);
            }

        });
    }

    @Override
    public void changeViewEnable(final View v, final boolean enable) {
        // Both arguments are final so the posted Runnable can capture them. For example, a
        // background task calling changeViewEnable(button, false) has the disable applied on the
        // next main-loop turn, while a main-thread caller gets it applied at once.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.changeViewEnable(v, enable);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    NewHouseDetailFragment_.super.changeViewEnable(v, enable);
                }

            });
        }
    }

    @Override
    public void updateChooseHouseOnlineUI(final UnitinfoBean unitinfo) {
        // Always goes through the handler, so several updates posted from background tasks are
        // applied in the order they were posted.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                NewHouseDetailFragment_.super.updateChooseHouseOnlineUI(unitinfo);
            }

        });
    }

    @Override
    public void updateHouseCompareNum(final int total) {
        // The count is copied into the Runnable as a plain int, so the posted update uses the
        // value passed at call time even if the caller's counter changes later.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                NewHouseDetailFragment_.super.updateHouseCompareNum(total);
            }

        });
    }

    @Override
    public void updateChooseHouseOnlice(final NewHouseDetailBean detail) {
        // Same posting pattern as updatePageUI, taking the whole detail object as captured at call
        // time.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                NewHouseDetailFragment_.super.updateChooseHouseOnlice(detail);
            }

        });
    }

    @Override
    public void updateHotlineCall(final String avataImg, final String tel) {
        // Runs inline on the UI thread and is posted otherwise, so the avatar and phone number are
        // applied by the base class on the main thread in both cases.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateHotlineCall(avataImg, tel);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    NewHouseDetailFragment_.super.updateHotlineCall(avataImg, tel);
                }

            });
        }
    }

    @Override
    public void getloanInfo(final int buildingID, final String roomID) {
        // Moves the base request off the caller's thread and returns at once. The task is named by
        // its id with zero delay, and the name is what BackgroundExecutor matches when tasks are
        // cancelled by id.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getloanInfo", 0, "") {


            @Override
            public void execute() {
                try {
                    // The base method runs on an executor thread, so any UI change it makes has to
                    // go through the posting overrides above.
                    NewHouseDetailFragment_.super.getloanInfo(buildingID, roomID);
                } catch (Throwable e) {
                    // Anything thrown is passed to the process's default uncaught-exception
                    // handler, so a failed request is reported the same way an uncaught crash
                    // would be.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void getNewHouseDetailData() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getNewHouseDetailData", 0, "") {


            @Override
            public void execute() {
                try {
                    // The detail fetch runs in the background, and its result reaches the screen
                    // through the posting overrides such as updatePageUI.
                    NewHouseDetailFragment_.super.getNewHouseDetailData();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void onClickCollectLp() {
        // The task id here differs from the method name, so cancelling this work by id must use
        // this string.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("user_collect_lp", 0, "") {


            @Override
            public void execute() {
                try {
                    NewHouseDetailFragment_.super.onClickCollectLp();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void submitComment() {
        // Submits the comment off the main thread. Its id also differs from the method name.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("commit_comment", 0, "") {


            @Override
            public void execute() {
                try {
                    NewHouseDetailFragment_.super.submitComment();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void requestSeverAddCmpLp(final UserInfo useInfo, final String lpID) {
        // Both arguments are captured as final references for the background task, and the base
        // method receives them when the executor runs it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("requestSeverAddCmpLp", 0, "") {


            @Override
            public void execute() {
                try {
                    NewHouseDetailFragment_.super.requestSeverAddCmpLp(useInfo, lpID);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void getCompareLpList() {
        // Has the same id as its method name, with zero delay and the same handling of thrown
        // errors as the other background tasks.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getCompareLpList", 0, "") {


            @Override
            public void execute() {
                try {
                    NewHouseDetailFragment_.super.getCompareLpList();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void getDetailAnalystInfo() {
        // Registered under the id getAnalystInfo, not the overriding method's name, which matters
        // to anyone cancelling it by id.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getAnalystInfo", 0, "") {


            @Override
            public void execute() {
                try {
                    NewHouseDetailFragment_.super.getDetailAnalystInfo();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void getUnitInfo(final int buildingID, final String houseTypeCode) {
        // Passes the building number by value and the house-type code by reference into the
        // background task; results come back through the posting overrides.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getUnitInfo", 0, "") {


            @Override
            public void execute() {
                try {
                    NewHouseDetailFragment_.super.getUnitInfo(buildingID, houseTypeCode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Builds instances of the subclass, so callers never construct the base fragment without the
     * view and thread wiring above.
     */
    public static class FragmentBuilder_ {

        /**
         * Holds the arguments handed to each built fragment. No setters are defined, so the Bundle
         * stays as created.
         */
        private Bundle args_;

        /**
         * The constructor is private, so builders can only be obtained from the outer class's
         * builder method.
         */
        private FragmentBuilder_() {
            args_ = new Bundle();
        }

        public NewHouseDetailFragment build() {
            // Always creates this subclass, even though the return type is the base fragment.
            NewHouseDetailFragment_ fragment_ = new NewHouseDetailFragment_();
            // Passes the builder's own Bundle instance, so calling build twice on one builder
            // gives both fragments the same Bundle object.
            fragment_.setArguments(args_);
            return fragment_;
        }

    }

}
