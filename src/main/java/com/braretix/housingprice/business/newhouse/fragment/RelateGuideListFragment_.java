/*
 * Subclass of RelateGuideListFragment that adds view binding, thread routing and a builder.
 * onCreate registers this fragment with its own notifier, and onViewCreated then fires
 * onViewChanged to bind the title views. Methods that touch the UI run on the main thread:
 * directly if already there, otherwise posted to handler_. The two auto-refresh methods are always
 * posted with a 100 ms delay. getApiData runs on BackgroundExecutor, so the fetch leaves the UI
 * thread and its results come back through the rerouted methods.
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
import com.braretix.library.api.entity.newhouse.detail.SellguidelistItem;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RelateGuideListFragment_
        extends RelateGuideListFragment
        implements HasViews, OnViewChangedListener
{

    /**
     * Per-fragment notifier that collects view listeners registered during onCreate and fires them
     * once the view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Bound to the main looper, so every runnable posted through it runs on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier in around init_ and super.onCreate sends registrations made during
        // creation to this fragment's notifier. Restoring the previous one afterwards leaves any
        // outer notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView has run, or if the parent returned no view, lookups yield null
        // instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is whatever the parent class returns; nothing is inflated here as a fallback.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The app reference is set before super.onCreate runs, so the parent's creation code can
        // already use it.
        app = ProjectApp_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after super.onViewCreated so the view hierarchy exists; this triggers
        // onViewChanged.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Returns a builder whose fragments get an empty argument Bundle.
     */
    public static RelateGuideListFragment_.FragmentBuilder_ builder() {
        return new RelateGuideListFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups go through findViewById above; an id missing from the layout leaves the field
        // null.
        tvPageLabel = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        tvBack = ((TextView) hasViews.findViewById(R.id.title_back_tv));
    }

    @Override
    public void quickAutoRefreash() {
        // Posted even when already on the main thread, so the parent's refresh starts about 100 ms
        // later and never inside the caller's frame.
        handler_.postDelayed(new Runnable() {


            @Override
            public void run() {
                RelateGuideListFragment_.super.quickAutoRefreash();
            }
        }, 100);
    }

    @Override
    public void clearAllData() {
        // On the main thread the parent call runs synchronously; from another thread it is queued
        // and this method returns before the change is applied.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.clearAllData();
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    RelateGuideListFragment_.super.clearAllData();
                }
            });
        }
    }

    @Override
    public void addAllData(final ArrayList<SellguidelistItem> items) {
        // The list is captured by reference, so the parent sees its contents as they are when the
        // posted runnable runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.addAllData(items);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    RelateGuideListFragment_.super.addAllData(items);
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
                    RelateGuideListFragment_.super.completeRefreash();
                }
            });
        }
    }

    @Override
    public void firstAutoRefreash() {
        // Same 100 ms posting as quickAutoRefreash.
        handler_.postDelayed(new Runnable() {


            @Override
            public void run() {
                RelateGuideListFragment_.super.firstAutoRefreash();
            }
        }, 100);
    }

    @Override
    public void libShowLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.libShowLoadingProgress();
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    RelateGuideListFragment_.super.libShowLoadingProgress();
                }
            });
        }
    }

    @Override
    public void completeLoadMore() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.completeLoadMore();
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    RelateGuideListFragment_.super.completeLoadMore();
                }
            });
        }
    }

    @Override
    public void updateListUI() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateListUI();
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    RelateGuideListFragment_.super.updateListUI();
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
                    RelateGuideListFragment_.super.libCloseLoadingProgress();
                }
            });
        }
    }

    @Override
    public void getApiData(final boolean isRefreash) {
        // Returns immediately and runs the parent's fetch on a background thread with no delay.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getApiData", 0, "") {


            @Override
            public void execute() {
                try {
                    RelateGuideListFragment_.super.getApiData(isRefreash);
                } catch (Throwable e) {
                    // Any failure is passed to the default uncaught-exception handler, so it acts
                    // like an uncaught crash instead of being lost inside the executor.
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

        public RelateGuideListFragment build() {
            RelateGuideListFragment_ fragment_ = new RelateGuideListFragment_();
            // This builder adds no entries, so fragments built with it start with an empty
            // argument Bundle.
            fragment_.setArguments(args_);
            return fragment_;
        }
    }

}
