/*
 * Subclass of UserRemarkFragment that inflates its layout, binds its views, routes calls between
 * threads and provides a builder. onCreate registers this fragment with its own notifier, and
 * onViewCreated then fires onViewChanged. That method binds the title, list, empty and
 * pull-to-refresh views and only then calls afterViews. UI-facing methods run on the main thread,
 * either directly or posted to handler_. The auto-refresh methods are delayed 100 ms, and
 * getApiData runs on BackgroundExecutor.
 */
package com.braretix.housingprice.business.newhouse.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braretix.housingprice.ProjectApp_;
import com.braretix.housingprice.R;
import com.braretix.library.api.entity.newhouse.detail.RemarkItem;
import com.melbetor.library.widget.AutoMoreLoadListview;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserRemarkFragment_
        extends UserRemarkFragment
        implements HasViews, OnViewChangedListener
{

    /**
     * Per-fragment notifier used only while onCreate runs to collect this fragment's view
     * listener.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Main-looper handler through which every rerouted UI call reaches the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registrations made in init_ and super.onCreate go to this fragment's notifier; the
        // previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null until onCreateView has stored a view.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating fragment_user_remark when the parent supplies no view, without
        // attaching it to container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_user_remark, container, false);
        }
        return contentView_;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before super.onCreate so the parent's creation code can use it.
        app = ProjectApp_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent so the hierarchy exists when the views are bound.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static UserRemarkFragment_.FragmentBuilder_ builder() {
        return new UserRemarkFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvBack = ((TextView) hasViews.findViewById(R.id.title_back_tv));
        tvPageLabel = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        // All five fields are bound before afterViews runs, since init hands them to the base
        // class through initView.
        LvContent = ((AutoMoreLoadListview) hasViews.findViewById(R.id.lv_content));
        EmptyView = hasViews.findViewById(R.id.ll_empty);
        PullRefreshLayout = ((PtrClassicFrameLayout) hasViews.findViewById(R.id.content_swipeRefreshLayout));
        // Starts the list setup only after every ViewById field has been assigned.
        afterViews();
    }

    @Override
    public void quickAutoRefreash() {
        // Always deferred about 100 ms, even when called on the main thread.
        handler_.postDelayed(new Runnable() {


            @Override
            public void run() {
                UserRemarkFragment_.super.quickAutoRefreash();
            }
        }, 100);
    }

    @Override
    public void addAllData(final ArrayList<RemarkItem> items) {
        // On the main thread this applies the items immediately; from another thread it queues
        // them, holding the list by reference.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.addAllData(items);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    UserRemarkFragment_.super.addAllData(items);
                }
            });
        }
    }

    @Override
    public void updateListUI() {
        // Same main-thread routing as addAllData: synchronous on the UI thread, otherwise posted.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateListUI();
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    UserRemarkFragment_.super.updateListUI();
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
                    UserRemarkFragment_.super.libCloseLoadingProgress();
                }
            });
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
                    UserRemarkFragment_.super.libShowLoadingProgress();
                }
            });
        }
    }

    @Override
    public void firstAutoRefreash() {
        // Same 100 ms deferral as quickAutoRefreash.
        handler_.postDelayed(new Runnable() {


            @Override
            public void run() {
                UserRemarkFragment_.super.firstAutoRefreash();
            }
        }, 100);
    }

    @Override
    public void completeLoadMore() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.completeLoadMore();
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    UserRemarkFragment_.super.completeLoadMore();
                }
            });
        }
    }

    @Override
    public void clearAllData() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.clearAllData();
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    UserRemarkFragment_.super.clearAllData();
                }
            });
        }
    }

    @Override
    public void completeRefreash() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.completeRefreash();
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    UserRemarkFragment_.super.completeRefreash();
                }
            });
        }
    }

    @Override
    public void getApiData(final boolean isRefreash) {
        // Returns at once and runs the parent's fetch on a background thread with no delay.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getApiData", 0, "") {


            @Override
            public void execute() {
                try {
                    UserRemarkFragment_.super.getApiData(isRefreash);
                } catch (Throwable e) {
                    // Failures go to the default uncaught-exception handler, where they surface
                    // like a crash instead of being swallowed.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_ {

        private Bundle args_;

        private FragmentBuilder_() {
            args_ = new Bundle();
        }

        public UserRemarkFragment build() {
            UserRemarkFragment_ fragment_ = new UserRemarkFragment_();
            // No arguments are set by this builder, so the Bundle is empty.
            fragment_.setArguments(args_);
            return fragment_;
        }
    }

}
