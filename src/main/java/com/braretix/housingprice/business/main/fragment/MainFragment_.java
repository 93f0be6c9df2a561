/*
 * Subclass of MainFragment that binds its view fields and click handlers and moves certain calls
 * onto the right thread. onCreate swaps in this fragment's own OnViewChangedNotifier while init_
 * registers the fragment as a listener, then restores the previous one. onCreateView keeps the
 * root view, findViewById searches only inside it, and onViewCreated fires onViewChanged, which
 * looks up the fields, attaches listeners and finally calls init(). UI-updating overrides run on
 * the main thread through handler_, while loading and bitmap overrides run through
 * BackgroundExecutor; FragmentBuilder_ creates instances.
 */
package com.braretix.housingprice.business.main.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braretix.housingprice.ProjectApp_;
import com.braretix.housingprice.R;
import com.braretix.library.api.entity.CityListApiEntity;
import com.braretix.library.api.entity.main.AnalystEntity;
import com.braretix.library.api.entity.main.MainInfosEntity;
import com.braretix.library.api.entity.main.NearbyPrice;
import com.melbetor.library.widget.AutoTextView;
import com.melbetor.library.widget.observablescrollview.ObservableListView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainFragment_
    extends MainFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view that findViewById searches; it is null until onCreateView has run.
     */
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Bound to the main looper, so posted runnables run on the UI thread whatever thread posts
     * them.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaces; while ours is installed, the
        // registration in init_ goes to onViewChangedNotifier_, and restoring the old one
        // afterward leaves other registrations untouched. init_ runs before super.onCreate, so app
        // is already set when the parent's onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            // Before a view exists every lookup yields null, so onViewChanged would leave all
            // fields null if fired early.
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view wins when it returns one; otherwise fragment_main is inflated with
        // attachToRoot false, leaving it to the fragment manager to add the view to container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_main, container, false);
        }
        return contentView_;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = ProjectApp_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notified after super.onViewCreated, so the parent's own setup runs first and the field
        // binding and init() follow.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is taken by id from the root view; an id missing from the layout leaves the
        // field null, and a view of another type makes the cast throw.
        tvBack = ((TextView) hasViews.findViewById(R.id.title_back_tv));
        tvPageLabel = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        mBlurImageView = ((ImageView) hasViews.findViewById(R.id.imageBlur));
        mheaderContent = ((View) hasViews.findViewById(R.id.main_header_content));
        mListView = ((ObservableListView) hasViews.findViewById(R.id.main_content_listview));
        mTitleCityIc = ((TextView) hasViews.findViewById(R.id.main_title_city_ic));
        mTitleCity = ((TextView) hasViews.findViewById(R.id.main_title_city));
        mainHeaderLpNum = ((TextView) hasViews.findViewById(R.id.main_header_lp_num));
        mainHeaderLpName = ((AutoTextView) hasViews.findViewById(R.id.main_header_lp_name));
        mImageView = ((ImageView) hasViews.findViewById(R.id.layout_header_image));
        mHeader = ((View) hasViews.findViewById(R.id.main_header));
        mTitleSearch = ((TextView) hasViews.findViewById(R.id.main_title_search));
        mainHeaderLpPrice = ((TextView) hasViews.findViewById(R.id.main_header_lp_price));
        // A listener is attached only when its view exists; each one just forwards the click to a
        // MainFragment method.
        View view = hasViews.findViewById(R.id.main_title_search);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainFragment_.this.titleSearch();
                }

            }
            );
        }
        view = hasViews.findViewById(R.id.layout_header_image);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainFragment_.this.searchHouseByMap();
                }

            }
            );
        }
        view = hasViews.findViewById(R.id.main_city_select);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainFragment_.this.selectCity();
                }

            }
            );
        }
        view = hasViews.findViewById(R.id.main_header_new_lp);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainFragment_.this.forNewLp();
                }

            }
            );
        }
        view = hasViews.findViewById(R.id.main_header_average);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainFragment_.this.searchHouseByMapByHeader();
                }

            }
            );
        }
        // Called last, so init can rely on every field and click listener set above.
        init();
    }

    @Override
    public void libCloseLoadingProgress() {
        // On the main thread the parent runs at once; from any other thread it is posted and runs
        // later, so the caller does not wait for it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.libCloseLoadingProgress();
        } else {
            handler_.post(new Runnable() {

                @Override
                public void run() {
                    MainFragment_.super.libCloseLoadingProgress();
                }
            }
            );
        }
    }

    @Override
    public void libShowLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.libShowLoadingProgress();
        } else {
            handler_.post(new Runnable() {

                @Override
                public void run() {
                    MainFragment_.super.libShowLoadingProgress();
                }
            }
            );
        }
    }

    /**
     * Same dispatch: runs directly on the main thread, otherwise posted there with the final
     * argument captured.
     */
    @Override
    public void updateAnalystInfo(final AnalystEntity analystEntity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateAnalystInfo(analystEntity);
        } else {
            handler_.post(new Runnable() {

                @Override
                public void run() {
                    MainFragment_.super.updateAnalystInfo(analystEntity);
                }
            }
            );
        }
    }

    @Override
    public void updateHeader(final MainInfosEntity mainInfosEntity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateHeader(mainInfosEntity);
        } else {
            handler_.post(new Runnable() {

                @Override
                public void run() {
                    MainFragment_.super.updateHeader(mainInfosEntity);
                }
            }
            );
        }
    }

    @Override
    public void dialogChangeCity(final CityListApiEntity.CityBean bean) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dialogChangeCity(bean);
        } else {
            handler_.post(new Runnable() {

                @Override
                public void run() {
                    MainFragment_.super.dialogChangeCity(bean);
                }
            }
            );
        }
    }

    @Override
    public void updateListData(final MainInfosEntity mainInfosEntity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateListData(mainInfosEntity);
        } else {
            handler_.post(new Runnable() {

                @Override
                public void run() {
                    MainFragment_.super.updateListData(mainInfosEntity);
                }
            }
            );
        }
    }

    @Override
    public void updateAnalystFragment(final MainInfosEntity mainInfosEntity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateAnalystFragment(mainInfosEntity);
        } else {
            handler_.post(new Runnable() {

                @Override
                public void run() {
                    MainFragment_.super.updateAnalystFragment(mainInfosEntity);
                }
            }
            );
        }
    }

    @Override
    public void updateNearbyPrice(final NearbyPrice bean) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateNearbyPrice(bean);
        } else {
            handler_.post(new Runnable() {

                @Override
                public void run() {
                    MainFragment_.super.updateNearbyPrice(bean);
                }
            }
            );
        }
    }

    @Override
    public void setBlurImageView(final Bitmap blurImage) {
        // Always posted, even from the main thread, so the image is set only after the current
        // main-thread message has finished.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                MainFragment_.super.setBlurImageView(blurImage);
            }
        }
        );
    }

    @Override
    public void getMainInfo(final int cityID, final int analystID, final String lat, final String lon) {
        // Runs the parent's loading code on BackgroundExecutor under the task id "getMainInfos",
        // with zero delay and an empty serial, so the caller returns at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getMainInfos", 0, "") {


            @Override
            public void execute() {
                try {
                    MainFragment_.super.getMainInfo(cityID, analystID, lat, lon);
                } catch (Throwable e) {
                    // Any failure in the task goes to the default uncaught-exception handler on
                    // the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void dialogProcess(final double lat, final double lng) {
        // Same background pattern with an empty task id; the coordinates are captured as final
        // values for the task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MainFragment_.super.dialogProcess(lat, lng);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void generateBlurBitmap(final Bitmap bitmap) {
        // Keeps the parent's bitmap work off the calling thread; the caller gets no result back
        // from this method.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MainFragment_.super.generateBlurBitmap(bitmap);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void autoRefreashNearbyPrice(final String cityID, final String lat, final String lon) {
        // Task id "autoRefreashPrice" names this refresh in the executor; the arguments are passed
        // through unchanged.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("autoRefreashPrice", 0, "") {


            @Override
            public void execute() {
                try {
                    MainFragment_.super.autoRefreashNearbyPrice(cityID, lat, lon);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void postFollowApi(final AnalystEntity analystEntity) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MainFragment_.super.postFollowApi(analystEntity);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Produces new instances via builder(); args_ starts as an empty Bundle and nothing here adds
     * to it.
     */
    public static class FragmentBuilder_ {

        private Bundle args_;

        private FragmentBuilder_() {
            args_ = new Bundle();
        }

        public MainFragment build() {
            // The instance is a MainFragment_, though it is returned typed as MainFragment, so the
            // dispatch and binding above apply to it.
            MainFragment_ fragment_ = new MainFragment_();
            fragment_.setArguments(args_);
            return fragment_;
        }

    }

}
