/*
 * Subclasses AnalystRemarkFragment to add lifecycle wiring and thread handling. onCreate attaches
 * this object to its own view-change notifier, onCreateView supplies the fragment_analyst_remark
 * layout, and onViewCreated fires that notifier. That makes onViewChanged look up each view by id
 * and then call afterViews(). getApiData runs on a background executor. The list and progress
 * methods run on the main thread, directly or through handler_, and both auto-refresh methods are
 * always delayed by 100 ms. New instances come from builder().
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
import com.braretix.library.api.entity.newhouse.detail.AnalystlistItem;
import com.melbetor.library.widget.AutoMoreLoadListview;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AnalystRemarkFragment_
    extends AnalystRemarkFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view from onCreateView. It stays null until then, so findViewById returns null before
     * the view exists.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Tied to the main looper, so every runnable posted here runs on the UI thread whichever
     * thread posts it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one so the registration in init_ lands on it.
        // The earlier notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so app is already set when the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent wins, and the layout is inflated only when the parent
        // returns null. attachToRoot is false because the fragment manager adds the view to
        // container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_analyst_remark, container, false);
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
        // Fires onViewChanged only after the parent's onViewCreated, when contentView_ is in place
        // for the lookups.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static AnalystRemarkFragment_.FragmentBuilder_ builder() {
        return new AnalystRemarkFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup searches contentView_. An id absent from the layout leaves its field null
        // instead of throwing.
        tvPageLabel = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        tvBack = ((TextView) hasViews.findViewById(R.id.title_back_tv));
        EmptyView = hasViews.findViewById(R.id.ll_empty);
        PullRefreshLayout = ((PtrClassicFrameLayout) hasViews.findViewById(R.id.content_swipeRefreshLayout));
        LvContent = ((AutoMoreLoadListview) hasViews.findViewById(R.id.lv_content));
        // Called last, so init() runs with every field above already assigned.
        afterViews();
    }

    @Override
    public void quickAutoRefreash() {
        // Always deferred by 100 ms on the main looper, even when called on the main thread, so
        // the parent's refresh never runs inside the caller's stack.
        handler_.postDelayed(new Runnable() {


            public void run() {
                AnalystRemarkFragment_.super.quickAutoRefreash();
            }

        }, 100);
    }

    @Override
    public void updateListUI() {
        // Runs the parent at once on the main thread. From any other thread the call is queued on
        // handler_ and this method returns before the update happens. The forwarders below follow
        // the same pattern.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateListUI();
        } else {
            handler_.post(new Runnable() {


                public void run() {
                    AnalystRemarkFragment_.super.updateListUI();
                }

            });
        }
    }

    @Override
    public void addAllData(final ArrayList<AnalystlistItem> items) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.addAllData(items);
        } else {
            handler_.post(new Runnable() {


                public void run() {
                    AnalystRemarkFragment_.super.addAllData(items);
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


                public void run() {
                    AnalystRemarkFragment_.super.completeLoadMore();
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


                public void run() {
                    AnalystRemarkFragment_.super.libShowLoadingProgress();
                }

            });
        }
    }

    @Override
    public void firstAutoRefreash() {
        handler_.postDelayed(new Runnable() {


            public void run() {
                AnalystRemarkFragment_.super.firstAutoRefreash();
            }

        }, 100);
    }

    @Override
    public void clearAllData() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.clearAllData();
        } else {
            handler_.post(new Runnable() {


                public void run() {
                    AnalystRemarkFragment_.super.clearAllData();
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


                public void run() {
                    AnalystRemarkFragment_.super.libCloseLoadingProgress();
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


                public void run() {
                    AnalystRemarkFragment_.super.completeRefreash();
                }

            });
        }
    }

    @Override
    public void getApiData(final boolean isRefreash) {
        // Runs the parent's request on BackgroundExecutor with zero delay, so this returns at
        // once. Any UI calls made during the request go through the main-thread forwarders above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getApiData", 0, "") {


            public void execute() {
                try {
                    AnalystRemarkFragment_.super.getApiData(isRefreash);
                } catch (Throwable e) {
                    // Any throwable, errors included, goes to the default uncaught exception
                    // handler instead of dying silently inside the executor task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public static class FragmentBuilder_ {

        /**
         * Arguments given to every fragment that build() creates. Nothing in this class fills it,
         * so it starts empty.
         */
        private Bundle args_;

        private FragmentBuilder_() {
            args_ = new Bundle();
        }

        public AnalystRemarkFragment build() {
            // Creates the subclass but returns it typed as AnalystRemarkFragment, so callers get
            // the view binding and threading above.
            AnalystRemarkFragment_ fragment_ = new AnalystRemarkFragment_();
            fragment_.setArguments(args_);
            return fragment_;
        }

    }

}
