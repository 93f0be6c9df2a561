/*
 * Shows the comments for one item, chosen by the "id", "city" and "type" intent extras, and lets
 * the user post a new comment. getComment runs DataService.getComment on a worker thread and posts
 * the list to the handler as message 1, which stores it in beans and attaches the adapter. Posting
 * happens in two stages. The msg_et button opens a CommentDialog, whose dismiss copies the typed
 * text into comment, and its finish button then sets tag to 1. Only after that does aprove_btn
 * call saveComment, whose thread stores the result in isSaved and sends message 2, which reloads
 * the list on success.
 */
package com.braretix.housingprice.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braretix.housingprice.R;
import com.braretix.housingprice.bean.CommitBean;
import com.braretix.housingprice.service.DataService;
import com.braretix.housingprice.utils.MUtils;
import com.braretix.housingprice.utils.NetAide;
import com.braretix.housingprice.utils.ToastUtil;
import com.braretix.housingprice.wight.BottomDialog;

import java.util.ArrayList;

public class UnitConmitmentActivity extends Activity {

	private Button back;
	private Context context = this;
	private ArrayList<CommitBean> beans;
	private ListView commit_listview;
	private Button msg_et;
	private Button aprove_btn;
	private EditText say_et;
	/**
	 * Set to 1 only by the dialog's finish button when comment is non-empty, and reset to 0 as
	 * soon as a save is started; aprove_btn sends only while it is 1.
	 */
	private int tag;
	/**
	 * Draft text kept between dialog openings: written only by CommentDialog.dismiss with
	 * non-empty text, and cleared after a save starts.
	 */
	private String comment;
	private int type;
	private String id ;
	private String city;
	private CommentDialog bottomDialog;
	/**
	 * Written on the save thread before message 2 is sent, so the handler reads the result of that
	 * save.
	 */
	private boolean isSaved;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unit_conmitment);
		init();
	}

	private void init() {
		// type defaults to 0 when the extra is absent; id, city and type are passed unchanged to
		// both the fetch and the save.
		type = getIntent().getIntExtra("type", 0);
		id=getIntent().getStringExtra("id");
		city=getIntent().getStringExtra("city");
		commit_listview = (ListView) findViewById(R.id.commit_listview);
		back = (Button) findViewById(R.id.back);
		back.setOnClickListener(onClickListener);
		
		msg_et = (Button) findViewById(R.id.msg_et);
		msg_et.setOnClickListener(onClickListener);
	
		aprove_btn = (Button) findViewById(R.id.aprove_btn);
		aprove_btn.setOnClickListener(onClickListener);
		getComment();

	}

	/**
	 * Without a network connection only a toast is shown, with no progress dialog and no request.
	 */
	private void getComment() {
		if (NetAide.isNetworkAvailable(context)) {
			MUtils.showPd(context);
			new Thread(new Runnable() {
				@Override
				public void run() {
					// The list travels as msg.obj, so beans is assigned on the UI thread rather
					// than the worker thread.
					handler.obtainMessage(1, new DataService().getComment( id, city,type)).sendToTarget();
				}
			}).start();

		} else {
			ToastUtil.show(context, "请检查网络连接");
		}
	}
	/**
	 * Message 1 carries the fetched comment list; message 2 signals that a save finished, with the
	 * result in isSaved.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				MUtils.dismissProgressDialog();
				// A null list means the fetch failed or returned nothing; the shared adapter reads
				// beans directly, so beans is only replaced, and the adapter attached, with a list.
				if (msg.obj != null) {
					beans = (ArrayList<CommitBean>) msg.obj;
					commit_listview.setAdapter(adapter);
					
				} else {
					ToastUtil.show(context, "无结果");
				}
				break;
			case 2:
				if (isSaved) {
					// Reloads the whole list so the new comment shows; the progress dialog appears
					// again. A screen left before the save returned is not reloaded.
					if (!isFinishing()) {
						getComment();
					}
					ToastUtil.show(context, "评论成功");
				} else {
					ToastUtil.show(context, "评论失败");
				}
			}
		};

	};
	private OnClickListener onClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.aprove_btn:
				// tag is 1 only after the finish button closed the dialog with text. For example,
				// if the user types text and then touches outside the dialog, dismiss stores the
				// text but tag stays 0, so this shows the "not finished" toast instead of sending.
				if (tag==1) {
					// The label is reset and tag and comment are cleared before the save thread
					// returns, so the next draft starts empty whatever the result.
					msg_et.setText("发表评论");
					saveComment(id, city, "访客", comment, type);
					tag=0;
					comment="";
				} else  {
					if (MUtils.isEmpty(comment)) {
						ToastUtil.show(context, "评论内容不能为空");
					} else {
						ToastUtil.show(context, "您还没有完成编辑");
					}
					
				}
				break;
			case R.id.msg_et:
				showBottomDialog();
				break;
			}
		}
	};

	/**
	 * Builds a new dialog on every tap and pre-fills its field with any stored draft, so text
	 * survives closing and reopening.
	 */
	private void showBottomDialog() {
		bottomDialog = new CommentDialog(
				context,
				R.style.bottom_dialog_style);// 在构造器传入自定义style
		// 设置dialog的显示内容view
		bottomDialog.setContentView(R.layout.msg_dialog);
		say_et = (EditText) bottomDialog.findViewById(R.id.say_et);
		if (!MUtils.isEmpty(comment)) {
			say_et.setText(comment);
		}
		Button tosend_btn = (Button) bottomDialog
				.findViewById(R.id.tosend_btn);
		tosend_btn.setText("完成");
		tosend_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// dismiss first so the typed text is stored in comment
				bottomDialog.dismiss();
				// Empty text leaves tag unchanged, so sending stays disabled.
				if (!MUtils.isEmpty(comment)) {
					tag=1;
					msg_et.setText(comment);
				}
			}
		});
		Window win = bottomDialog.getWindow();
		win.setGravity(Gravity.BOTTOM);// 此处可以设置dialog显示的位置
		win.setWindowAnimations(R.style.dialogWindowAnim); // 添加动画
		bottomDialog.setCanceledOnTouchOutside(true); // 设置点击dialog外部任意区域关闭dialog
		bottomDialog.show();
		// The full-width, content-height layout is applied to the window after show().
		win.setLayout(LayoutParams.MATCH_PARENT,
		LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Every close path (finish button, touch outside, back) goes through dismiss, so the draft is
	 * captured however the dialog closes; empty text keeps the previous draft.
	 */
	private class CommentDialog extends BottomDialog {

		public CommentDialog(Context context, int theme) {
			super(context, theme);
		}

		@Override
		public void dismiss() {
			if (!MUtils.isEmpty(say_et.getText().toString())) {
				comment = say_et.getText().toString();
			}
			super.dismiss();
		}
	}
	/**
	 * Reads the activity's beans field directly and is attached only once a list exists. Rows
	 * reuse convertView but look up their three text views on each call.
	 */
	private BaseAdapter adapter = new BaseAdapter() {
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater layoutInflater = LayoutInflater.from(context);
			if (convertView == null) {
				convertView = layoutInflater.inflate(R.layout.commitement_item, null);
			}
			TextView name_tv=(TextView) convertView.findViewById(R.id.name_tv);
			name_tv.setText(beans.get(position).getUserType());
			TextView time_tv=(TextView) convertView.findViewById(R.id.time_tv);
			time_tv.setText(beans.get(position).getCreateTime());
			TextView comment_tv=(TextView) convertView.findViewById(R.id.comment_tv);
			comment_tv.setText(beans.get(position).getComment());
			
			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			return beans.get(position);
		}

		@Override
		public int getCount() {
			// Count follows whatever list beans currently holds; a reload swaps the list on the UI
			// thread just before the adapter is reset.
			return beans.size();
		}
	};
	/**
	 * No progress dialog is shown while saving. Without a network connection only a toast appears,
	 * and no message 2 is sent.
	 */
	private void saveComment(final String unitId, final String city, final String userType,
			final String comment ,final int category) {
		if (NetAide.isNetworkAvailable(context)) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					isSaved = new DataService().addComment(unitId, city, userType, comment, category);
					handler.sendEmptyMessage(2);
				}
			}).start();

		} else {
			ToastUtil.show(context, "请检查网络连接");
		}
	}

}
