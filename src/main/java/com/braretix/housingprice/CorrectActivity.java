/*
 * Lets the user report an error about a community. A popup list picks one of four error kinds,
 * which sets tag and chooses which input section is visible. Submit checks the phone number only
 * when one was typed, then sends every field to DataService.modifyUnit on a worker thread. The
 * boolean result comes back through a main-thread Handler via the shared field modified; success
 * toasts and closes the screen, failure toasts and keeps the form.
 */
package com.braretix.housingprice;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braretix.housingprice.adapter.QuickEnvaluateAdapter;
import com.braretix.housingprice.bean.SecondDetailBean;
import com.braretix.housingprice.service.DataService;
import com.braretix.housingprice.utils.MUtils;
import com.braretix.housingprice.utils.NetAide;
import com.braretix.housingprice.utils.ToastUtil;

/**
 * 纠错
 */
public class CorrectActivity extends Activity {

	private Context context = this;
	
	private ImageButton back;
	private Button please_num_btn;//请选择
	private LinearLayout data_wrong;//数据错误布局
	private LinearLayout price_wrong;//价格错误布局
	private TextView tip_tv;
	
	private EditText room_et;
	private EditText type_et;
	private EditText area_et;
	private EditText total_price_et;
	private EditText msg_et;
	private EditText name_et;
	private EditText phone_et;
	private EditText sigle_price_et;
	private EditText rent_et;
	
	private Button submit;
	
	private PopupWindow menuPop;
	private QuickEnvaluateAdapter arrayAdapter;
	private SecondDetailBean detailBean;//通过Intent传递过来的数据
	/**
	 * Index of the chosen entry in wrongs, sent as the correction type. It stays 0 if the user
	 * never opens the list, so submitting then reports the first kind.
	 */
	private int tag;
	
	/**
	 * Positions here are the values stored in tag; the item listener maps 0 and 2 to the price
	 * section, 1 to the data section and 3 to neither.
	 */
	private String[] wrongs = new String[]{"小区价格信息错误","小区房间数据错误","小区基础信息错误","其他问题"};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_correct);
		init();
	}
	
	private void init(){
		back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(onClickListener);
		detailBean = (SecondDetailBean) getIntent().getSerializableExtra("bean");
		please_num_btn = (Button) findViewById(R.id.please_num_btn);
		please_num_btn.setOnClickListener(onClickListener);
		data_wrong = (LinearLayout) findViewById(R.id.data_wrong);//数据错误布局
		price_wrong = (LinearLayout) findViewById(R.id.price_wrong);//价格错误布局
		tip_tv = (TextView) findViewById(R.id.tip_tv);
		tip_tv.setText("纠错-"+detailBean.getUnitName());
		
		room_et = (EditText) findViewById(R.id.room_et);
		type_et = (EditText) findViewById(R.id.type_et);
		area_et = (EditText) findViewById(R.id.area_et);
		total_price_et = (EditText) findViewById(R.id.total_price_et);
		msg_et = (EditText) findViewById(R.id.msg_et);
		name_et = (EditText) findViewById(R.id.name_et);
		phone_et = (EditText) findViewById(R.id.phone_et);
		sigle_price_et = (EditText) findViewById(R.id.sigle_price_et);
		rent_et = (EditText) findViewById(R.id.rent_et);
		submit = (Button) findViewById(R.id.submit);
		submit.setOnClickListener(onClickListener);
	}
	
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				CorrectActivity.this.finish();
				break;
			case R.id.please_num_btn:
				showPopupWindow();
				break;
			case R.id.submit://提交
				// An empty phone field is accepted; only text MUtils.isEmpty treats as non-empty
				// must pass MUtils.isPhoneNumberValid.
				if(!MUtils.isEmpty(phone_et) && !MUtils.isPhoneNumberValid(getString(phone_et))){
					ToastUtil.show(context, "请输入正确的电话号码");
				}else{
					// Every field is sent whether or not its section is visible, so text typed in
					// a hidden section is still submitted.
					modifyUnit(detailBean.getUNIT_ID(), detailBean.getUnitName(), detailBean.getCITY_NAME(), getString(sigle_price_et), tag+"", getString(room_et), getString(type_et), getString(area_et), getString(total_price_et),getString(msg_et) , getString(name_et), getString(phone_et));
				}
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * 显示PopupWindow
	 */
	private void showPopupWindow() {
		View mSurroundLayout = LayoutInflater.from(context).inflate(R.layout.quick_evaluate_pop, null);
		// Width matches the button so the list drops down flush under it; the last argument makes
		// the popup focusable.
		menuPop = new PopupWindow(mSurroundLayout, please_num_btn.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// Giving the popup a background lets it handle back-key dismissal on older platform
		// versions.
		menuPop.setBackgroundDrawable(new BitmapDrawable());
		menuPop.showAsDropDown(please_num_btn,0,0);
		menuPop.setFocusable(true);
		menuPop.setOutsideTouchable(false);
		// Applies the focus and outside-touch settings made after showAsDropDown to the already
		// shown popup.
		menuPop.update();
		ListView listview = (ListView) mSurroundLayout.findViewById(R.id.quick_listview);
		if(wrongs != null && wrongs.length > 0){
			arrayAdapter = new QuickEnvaluateAdapter(context, wrongs);
			listview.setOnItemClickListener(onItemClickListener);
			listview.setAdapter(arrayAdapter);
		}
	}
	
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			please_num_btn.setText(wrongs[position]);
			// Stored as the correction type; the switch below only toggles which input section is
			// visible.
			tag =  position;
			switch (position) {
			case 0:
				data_wrong.setVisibility(View.GONE);
				price_wrong.setVisibility(View.VISIBLE);
				break;
			case 1:
				data_wrong.setVisibility(View.VISIBLE);
				price_wrong.setVisibility(View.GONE);
				break;
			case 2:
				data_wrong.setVisibility(View.GONE);
				price_wrong.setVisibility(View.VISIBLE);
				break;
			case 3:
				data_wrong.setVisibility(View.GONE);
				price_wrong.setVisibility(View.GONE);
				break;
			default:
				break;
			}
			// Closes the popup after every pick, including positions outside 0–3.
			menuPop.dismiss();
		}
	};
	
	/**
	 * Reads an EditText's current text; used both for the phone check and for each submitted
	 * field.
	 */
	private String getString(EditText et){
		return et.getText().toString();
	}
	
	/**
	 * Set by the worker thread in modifyUnit and read by handler only after message 1 is posted.
	 */
	private boolean modified;
	/**
	 * 修改二手房小区房间数据提交纠错
	 * @param unitId 小区ID
	 * @param unitName 小区名称
	 * @param cityName 城市
	 * @param price 单价
	 * @param cid 纠错类型
	 * @param roomNum 房间号
	 * @param roomType 房型
	 * @param area 面积
	 * @param totalPrice 总价
	 * @param description 描述
	 * @param userName 用户名
	 * @param tel 电话
	 */
	private void modifyUnit(final String unitId,final String unitName,final String cityName,final String price,final String cid,final String roomNum,final String roomType,final String area,
			final String totalPrice,final String description,final String userName,final String tel){
		if(NetAide.isNetworkAvailable(context)){
			// Shown before the thread starts and dismissed in handler on both success and failure.
			MUtils.showPd(context);
			new Thread(new Runnable() {
				@Override
				public void run() {
					modified = new DataService().modifyUnit(unitId, unitName, cityName, price, cid, roomNum, roomType, area, totalPrice, description, userName, tel);
					handler.sendEmptyMessage(1);
				}
			}).start();
		}else {
			// With no network, nothing is sent and no progress dialog is shown.
			ToastUtil.show(context, R.string.error_network);
		}
	}
	
	/**
	 * 异步操作
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				MUtils.dismissProgressDialog();
				// On success the activity closes; on failure the form stays filled so the user can
				// submit again.
				if(modified){
					ToastUtil.show(context, "纠错成功");
					finish();
				}else {
					ToastUtil.show(context, "纠错失败");
				}
				break;

			default:
				break;
			}
		};
	};
}
