/*
 * Extends the analyst fragment with view binding, main-thread dispatch and a builder. onCreate
 * registers this object with a notifier while init_ runs. onCreateView inflates
 * fragment_analyst_info when the parent returns no view. onViewCreated then fires the notifier, so
 * onViewChanged looks up the views, wires three click handlers and calls init. UI-facing overrides
 * are forwarded to the main thread through handler_, and the network-facing ones run the parent
 * method on a BackgroundExecutor task. findViewById searches the stored content view, so lookups
 * work only after onCreateView.
 */
package com.braretix.housingprice.business.analyst.fragment;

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
import com.braretix.library.api.entity.Analyst.AnalystBean;
import com.braretix.library.api.entity.Analyst.AnalystCommentsEntity;
import com.melbetor.library.widget.AutoMoreLoadListview;
import com.melbetor.library.widget.CircleImageView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AnalystFragment_
        extends AnalystFragment
        implements HasViews, OnViewChangedListener
{

    /**
     * Root view kept from onCreateView; findViewById searches only within it and returns null
     * while it is unset.
     */
    private View contentView_;

    /**
     * Per-instance notifier; onViewCreated uses it to deliver onViewChanged once the view tree
     * exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Bound to the main looper, so every Runnable posted here runs on the UI thread, in posting
     * order.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    /**
     * Entry point for creating instances; see FragmentBuilder_.
     */
    public static AnalystFragment_.FragmentBuilder_ builder() {
        return new AnalystFragment_.FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in around init_ and the parent onCreate, so the registration in
        // init_ lands on this fragment's own notifier. The previous notifier is then restored, so
        // components that register afterwards are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView has produced a view there is no tree to search, so callers get null
        // rather than an exception.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view wins; the layout is inflated only as a fallback, with attachToRoot
        // false because the fragment manager attaches it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_analyst_info, container, false);
        }
        return contentView_;
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app is assigned before super.onCreate runs, so the parent's onCreate can already use it.
        app = ProjectApp_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated, so the fields assigned in onViewChanged are still
        // unset during that call.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup goes through findViewById above, so a missing id leaves a null field rather
        // than raising an error.
        tvBack = ((TextView) hasViews.findViewById(R.id.title_back_tv));
        tvPageLabel = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        mAnalystBrief = hasViews.findViewById(R.id.analyst_brief);
        mAnalystName = ((TextView) hasViews.findViewById(R.id.analyst_name));
        mAnalystCoverBg = ((ImageView) hasViews.findViewById(R.id.analyst_cover_bg));
        mAnalystLevel = ((TextView) hasViews.findViewById(R.id.analyst_level));
        mAnalystIntroductionTv = ((TextView) hasViews.findViewById(R.id.analyst_introduction));
        mAnalystZanNum = ((TextView) hasViews.findViewById(R.id.analyst_zan_num));
        mAnalystAvatar = ((CircleImageView) hasViews.findViewById(R.id.analyst_ic));
        mAnalystIntroduction = hasViews.findViewById(R.id.analyst_content_des);
        mCommentsListView = ((AutoMoreLoadListview) hasViews.findViewById(R.id.analyst_evaluated_listview));
        mAnalystFollowIc = ((TextView) hasViews.findViewById(R.id.analyst_follow_ic));
        loading = hasViews.findViewById(R.id.loading);
        View view_temp;
        view_temp = hasViews.findViewById(R.id.analyst_tel_tv);
        // Click targets are optional: a layout without this id gets no listener instead of a
        // crash.
        if (view_temp != null) {
            view_temp.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    telQuery();
                }

            });
        }
        view_temp = hasViews.findViewById(R.id.analyst_online_tv);
        if (view_temp != null) {
            view_temp.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onLineQuery();
                }

            });
        }
        view_temp = hasViews.findViewById(R.id.main_good_lable_wrap);
        if (view_temp!= null) {
            view_temp.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    followAnalyst();
                }

            });
        }
        // init runs last, after every field and listener is in place.
        init();
    }

    @Override
    public void libShowLoadingProgress() {
        // On the UI thread the parent runs synchronously. From any other thread the call is queued
        // on handler_ and returns at once, before the work is done.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.libShowLoadingProgress();
        } else {
            handler_.post(new Runnable() {

                @Override
                public void run() {
                    AnalystFragment_.super.libShowLoadingProgress();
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
                    AnalystFragment_.super.libCloseLoadingProgress();
                }
            });
        }
    }

    @Override
    public void setLoadingView(final int viewVisbility) {
        // Unlike the thread-checked methods, this always posts, even from the UI thread, so the
        // change happens only after the current message finishes.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                AnalystFragment_.super.setLoadingView(viewVisbility);
            }
        });
    }

    @Override
    public void fillData(final AnalystCommentsEntity analystCommentsEntity) {
        // Always deferred through handler_. The entity is captured by reference, so changes made
        // to it before the Runnable runs are seen by the parent's fillData.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                AnalystFragment_.super.fillData(analystCommentsEntity);
            }
        });
    }

    @Override
    public void updateUi(final AnalystBean analystBean) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateUi(analystBean);
        } else {
            handler_.post(new Runnable() {

                @Override
                public void run() {
                    AnalystFragment_.super.updateUi(analystBean);
                }
            });
        }
    }

    @Override
    public void clearListView() {
        // Always deferred; because handler_ runs messages in order, a clear posted before a
        // fillData is applied before it.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                AnalystFragment_.super.clearListView();
            }
        });
    }

    @Override
    public void updateListUi() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateListUi();
        } else {
            handler_.post(new Runnable() {

                @Override
                public void run() {
                    AnalystFragment_.super.updateListUi();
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
                    AnalystFragment_.super.completeLoadMore();
                }
            });
        }
    }

    @Override
    public void getCommentsList() {
        // The parent method runs on a BackgroundExecutor worker with zero delay and an empty
        // serial string, and the id names the task. Any Throwable is handed to the default
        // uncaught exception handler instead of ending silently in the worker.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("get_anaylst_comments_list", 0, "") {


            @Override
            public void execute() {
                try {
                    AnalystFragment_.super.getCommentsList();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void getDetailAnalystInfo() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("get_anaylst_detail_info", 0, "") {


            @Override
            public void execute() {
                try {
                    AnalystFragment_.super.getDetailAnalystInfo();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void postFollowApi() {
        // Same pattern as the other background calls, but with an empty task id.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    AnalystFragment_.super.postFollowApi();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * args_ starts empty and nothing adds to it, so built fragments carry no arguments.
     */
    public static class FragmentBuilder_ {

        private Bundle args_;

        private FragmentBuilder_() {
            args_ = new Bundle();
        }

        public AnalystFragment build() {
            // Returns this subclass typed as AnalystFragment, so callers get the view binding and
            // thread dispatch above.
            AnalystFragment_ fragment_ = new AnalystFragment_();
            fragment_.setArguments(args_);
            return fragment_;
        }

    }

}
