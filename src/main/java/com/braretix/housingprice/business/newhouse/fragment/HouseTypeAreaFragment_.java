/*
 * Subclass of HouseTypeAreaFragment that fills its view fields and keeps UI-facing calls on the
 * main thread. During onCreate it registers itself with its own OnViewChangedNotifier and sets
 * app. After onViewCreated, the notifier calls onViewChanged, which looks up each view by id in
 * the stored content view and then runs afterViews. Most list and progress methods run directly
 * when called on the main thread and are otherwise posted to a main-looper Handler. The two
 * auto-refresh methods are always posted with a 100 ms delay. Instances come from builder().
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
import com.braretix.library.api.entity.newhouse.detail.HouseTypeItem;
import com.melbetor.library.widget.AutoMoreLoadListview;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HouseTypeAreaFragment_
    extends HouseTypeAreaFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance. It holds the listener registered during onCreate and fires
     * it once the view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in only around init_, so the registration in init_ lands
        // on this fragment's notifier. The previous notifier is restored afterwards, so later
        // registrations elsewhere go where they did before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null until onCreateView has stored the content view, so lookups made earlier
        // find nothing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the fragment's layout when the parent returns no view. The
        // layout is inflated without attaching it to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_house_type_area_list, container, false);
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
        // Fires onViewChanged only after the parent's onViewCreated, so every view field is filled
        // before afterViews runs.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static HouseTypeAreaFragment_.FragmentBuilder_ builder() {
        return new HouseTypeAreaFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // tvPageLabel and tvBack are inherited fields looked up the same way. They stay null if
        // the layout has no such ids.
        tvPageLabel = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        tvBack = ((TextView) hasViews.findViewById(R.id.title_back_tv));
        PullRefreshLayout = ((PtrClassicFrameLayout) hasViews.findViewById(R.id.content_swipeRefreshLayout));
        LvContent = ((AutoMoreLoadListview) hasViews.findViewById(R.id.lv_content));
        EmptyView = hasViews.findViewById(R.id.ll_empty);
        // afterViews is called only after every field above is assigned, which lets initView copy
        // them into the base fields.
        afterViews();
    }

    @Override
    public void completeRefreash() {
        // Pattern shared by the methods below: on the main thread the parent method runs
        // synchronously. Otherwise the call is queued on handler_, and this method returns before
        // it runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.completeRefreash();
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    HouseTypeAreaFragment_.super.completeRefreash();
                }

            }
            );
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
                    HouseTypeAreaFragment_.super.libCloseLoadingProgress();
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
                    HouseTypeAreaFragment_.super.libShowLoadingProgress();
                }

            }
            );
        }
    }

    @Override
    public void firstAutoRefreash() {
        // Always delayed by 100 ms, even when called on the main thread, so the parent refresh
        // never runs inside the caller's current step.
        handler_.postDelayed(new Runnable() {


            @Override
            public void run() {
                HouseTypeAreaFragment_.super.firstAutoRefreash();
            }

        }
        , 100);
    }

    @Override
    public void quickAutoRefreash() {
        handler_.postDelayed(new Runnable() {


            @Override
            public void run() {
                HouseTypeAreaFragment_.super.quickAutoRefreash();
            }

        }
        , 100);
    }

    @Override
    public void updateListUI() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateListUI();
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    HouseTypeAreaFragment_.super.updateListUI();
                }

            }
            );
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
                    HouseTypeAreaFragment_.super.completeLoadMore();
                }

            }
            );
        }
    }

    @Override
    public void addAllData(final ArrayList<HouseTypeItem> items) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.addAllData(items);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    HouseTypeAreaFragment_.super.addAllData(items);
                }

            }
            );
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
                    HouseTypeAreaFragment_.super.clearAllData();
                }

            }
            );
        }
    }

    /**
     * Produces fragments with an initially empty argument Bundle and offers no setters.
     * KEY_HOUSE_TYPE_DATA is present only if the caller adds it to the built fragment's arguments.
     */
    public static class FragmentBuilder_ {

        private Bundle args_;

        private FragmentBuilder_() {
            args_ = new Bundle();
        }

        public HouseTypeAreaFragment build() {
            // Builds this subclass, not HouseTypeAreaFragment itself, so the view binding and
            // thread routing above apply.
            HouseTypeAreaFragment_ fragment_ = new HouseTypeAreaFragment_();
            fragment_.setArguments(args_);
            return fragment_;
        }

    }

}
