/*
 * Supplies the concrete EvaluateFragment behind builder(). It inflates fragment_evaluate, binds
 * the title and list views by id, then calls init, and routes each annotated method to its thread.
 * UI-state methods run directly on the main thread and are otherwise posted to a main-looper
 * Handler. The two auto-refresh methods are always posted with a 100 ms delay, fillData is always
 * posted, and getListData runs as a BackgroundExecutor task tagged get_list_data. Because every
 * post goes to the one main-looper queue, the UI steps a fetch requests run in the order it
 * requested them.
 */
package com.braretix.housingprice.business.evaluation.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braretix.housingprice.ProjectApp_;
import com.braretix.housingprice.R;
import com.braretix.library.api.entity.evaluate.EvaluateEntity;
import com.melbetor.library.widget.AutoMoreLoadListview;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EvaluateFragment_ extends EvaluateFragment implements HasViews, OnViewChangedListener {

	private View contentView_;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	private Handler handler_ = new Handler(Looper.getMainLooper());

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Makes this fragment's notifier current only while init_ registers the view listener,
		// then puts the previous notifier back.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View findViewById(int id) {
		// Returns null until onCreateView has produced the content view.
		return (contentView_ == null) ? null : contentView_.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated only when the superclass supplies no view of its own.
		contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		if (contentView_ == null) {
			contentView_ = inflater.inflate(R.layout.fragment_evaluate, container, false);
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
		// Triggers onViewChanged, which binds the views and then runs init.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}

	/**
	 * Binds all five views before calling init, because init and the methods it calls use them
	 * straight away.
	 */
	@Override
	public void onViewChanged(HasViews hasViews) {
		tvBack = ((TextView) hasViews.findViewById(R.id.title_back_tv));
		tvPageLabel = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
		emptyView = hasViews.findViewById(R.id.list_emty_view);
		mPullRefreshLayout = ((PtrClassicFrameLayout) hasViews.findViewById(R.id.evaluate_swipeRefreshLayout));
		mEvaluateListView = ((AutoMoreLoadListview) hasViews.findViewById(R.id.evaluate_listView));
		init();
	}

	@Override
	public void libCloseLoadingProgress() {
		// Runs directly when already on the main thread; otherwise it queues the call on the main
		// looper.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.libCloseLoadingProgress();
		} else {
			handler_.post(new Runnable() {
				@Override
				public void run() {
					EvaluateFragment_.super.libCloseLoadingProgress();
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
					EvaluateFragment_.super.libShowLoadingProgress();
				}
			});
		}
	}

	@Override
	public void updateListUi() {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.updateListUi();
		} else {
			handler_.post(new Runnable() {
				@Override
				public void run() {
					EvaluateFragment_.super.updateListUi();
				}
			});
		}
	}

	@Override
	public void quickAutoRefreash() {
		// Always posted, even from the main thread, so the caller returns before the refresh
		// begins.
		handler_.postDelayed(new Runnable() {
			@Override
			public void run() {
				EvaluateFragment_.super.quickAutoRefreash();
			}
		}, 100);
	}

	@Override
	public void firstAutoRefreash() {
		handler_.postDelayed(new Runnable() {
			@Override
			public void run() {
				EvaluateFragment_.super.firstAutoRefreash();
			}
		}, 100);
	}

	@Override
	public void fillData(final EvaluateEntity mEvaluateEntity) {
		// Always posted, even from the main thread, so the append queues behind earlier posts such
		// as the list clear.
		handler_.post(new Runnable() {
			@Override
			public void run() {
				EvaluateFragment_.super.fillData(mEvaluateEntity);
			}
		});
	}

	@Override
	public void completeRefreash() {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.completeRefreash();
		} else {
			handler_.post(new Runnable() {
				@Override
				public void run() {
					EvaluateFragment_.super.completeRefreash();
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
					EvaluateFragment_.super.completeLoadMore();
				}
			});
		}
	}

	@Override
	public void getListData(final boolean isRefreash) {
		// Tagged get_list_data with no delay, which lets onDestroy's cancelAll reach this task.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("get_list_data", 0, "") {
			@Override
			public void execute() {
				try {
					EvaluateFragment_.super.getListData(isRefreash);
				} catch (Throwable e) {
					// Any throwable from the fetch is forwarded to the default uncaught-exception
					// handler.
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	/**
	 * Builds a new fragment with an empty argument bundle.
	 */
	public static class FragmentBuilder_ {

		private Bundle args_;

		private FragmentBuilder_() {
			args_ = new Bundle();
		}

		public EvaluateFragment build() {
			EvaluateFragment_ fragment_ = new EvaluateFragment_();
			fragment_.setArguments(args_);
			return fragment_;
		}
	}
}
