/*
 * Shows the valuation result for one second-hand home. The SecondDetailBean and room id from the
 * launching Intent feed a DataService fetch on a worker thread, which stores its result in the
 * field item and posts message 1 to a main-thread Handler. The Handler then fills the header,
 * price-trend chart, payment, room and community text views. The helpers initChart, initPay,
 * initRoomMsg and initBasicMsg all read item and run only after the Handler has seen a non-null
 * result.
 */
package com.braretix.housingprice;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braretix.housingprice.bean.AssessResultBean;
import com.braretix.housingprice.bean.SecondDetailBean;
import com.braretix.housingprice.service.DataService;
import com.braretix.housingprice.utils.MUtils;
import com.braretix.housingprice.utils.NetAide;
import com.braretix.housingprice.utils.ToastUtil;
import com.braretix.housingprice.wight.SmoothLineChartEquallySpaced;

import java.util.Arrays;

/**
 * 二手房精准评估结果
 *
 */
public class AssessResultActivity extends Activity {

    /**
     * Kept so the anonymous Runnable and Handler can pass the activity to the network check and
     * toast helpers.
     */
    private Context context = this;
    private TextView unit_name_tv;
    private TextView heand_address_tv;
    private TextView head_total_tv;
    private TextView head_price_tv;
    private TextView max_price_tv;
    private TextView min_price_tv;
    private TextView total_tv;
    private TextView pay_tv;
    private TextView room_info_tv;
    private TextView basic_info_tv;

    /**
     * Taken from the Intent extra "bean"; supplies the unit id, city name and community name shown
     * in the header.
     */
    private SecondDetailBean detailBean;
    /**
     * Written by the worker thread in init and read on the main thread only after message 1
     * arrives, so the fill-in code never runs before the fetch finishes.
     */
    private AssessResultBean item;
    private String roomId;
    private String unitId;
    private String cityName;

    private LinearLayout spline_linear;
    /**
     * y_axis1 is the top label (highest price), y_axis2 the midpoint and y_axis3 the bottom
     * (lowest price).
     */
    private TextView y_axis1;// y轴刻度
    private TextView y_axis2;
    private TextView y_axis3;
    /**
     * There is no x_axis1 field; x_axis2 to x_axis7 show the six month labels at chart positions 1
     * to 6.
     */
    private TextView x_axis2;// x轴刻度
    private TextView x_axis3;
    private TextView x_axis4;
    private TextView x_axis5;
    private TextView x_axis6;
    private TextView x_axis7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assess_result);
        init();
    }

    private void init() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AssessResultActivity.this.finish();
            }
        });
        unit_name_tv = (TextView) findViewById(R.id.unit_name_tv);
        heand_address_tv = (TextView) findViewById(R.id.heand_address_tv);
        head_total_tv = (TextView) findViewById(R.id.head_total_tv);
        head_price_tv = (TextView) findViewById(R.id.head_price_tv);
        max_price_tv = (TextView) findViewById(R.id.max_price_tv);
        min_price_tv = (TextView) findViewById(R.id.min_price_tv);
        total_tv = (TextView) findViewById(R.id.total_tv);
        pay_tv = (TextView) findViewById(R.id.pay_tv);
        room_info_tv = (TextView) findViewById(R.id.room_info_tv);
        basic_info_tv = (TextView) findViewById(R.id.basic_info_tv);


        // A missing "bean" extra makes the next-but-one line throw a NullPointerException, so
        // callers must always supply it.
        detailBean = (SecondDetailBean) getIntent().getSerializableExtra("bean");
        roomId = getIntent().getStringExtra("roomId");
        unitId = detailBean.getUNIT_ID();
        cityName = detailBean.getCITY_NAME();
        // Without a network only a toast is shown, and the views keep their layout defaults.
        if (NetAide.isNetworkAvailable(context)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The request runs off the UI thread; its result goes back through handler
                    // because views may only be touched on the main thread.
                    item = new DataService().getAssessRusult(unitId, roomId, cityName);
                    handler.sendEmptyMessage(1);
                }
            }).start();
        } else {
            ToastUtil.show(context, "请检查网络连接");
        }
    }

    /**
     * Created with the no-argument constructor while the activity is constructed on the main
     * thread, so handleMessage runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A null result leaves the screen unfilled and shows no message.
                    if (item != null) {
                        unit_name_tv.setText(detailBean.getUnitName());
                        heand_address_tv.setText(item.getADDRESS() + item.getROOM_NUMBER());
                        head_total_tv.setText(item.getTOTALPRICE());
                        head_price_tv.setText(item.getPRICE() + "");

                        initChart();

                        max_price_tv.setText(item.getMaxPrice());
                        min_price_tv.setText(item.getMinPrice());

                        initPay();
                        initRoomMsg();
                        initBasicMsg();
                    }
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * 初始化付款
     */
    private void initPay() {
        total_tv.setText(item.getTOTALPRICE());
        pay_tv.setText("首　　付： " + item.getPayment() + "\n月　　供： " + item.getMonthPayment() + "元");
    }

    /**
     * 初始化走势图
     */
    private void initChart() {

        spline_linear = (LinearLayout) findViewById(R.id.spline_linear);
        String[] unitStr = item.getPrice_list_arr();
        float[] unitx = new float[6];
        // The loop below reads indexes length-1, length-5, …, length-21, so the list must hold at
        // least 21 entries; shorter or missing lists hide the chart instead.
        if (unitStr != null && unitStr.length >= 25) {
            SmoothLineChartEquallySpaced chartES = (SmoothLineChartEquallySpaced) findViewById(R.id.smoothChartES);
            chartES.setStrokeColor(Color.parseColor("#89b949"));

            y_axis1 = (TextView) findViewById(R.id.y_axis1);// y轴刻度
            y_axis2 = (TextView) findViewById(R.id.y_axis2);
            y_axis3 = (TextView) findViewById(R.id.y_axis3);
            x_axis2 = (TextView) findViewById(R.id.x_axis2);// x轴刻度
            x_axis3 = (TextView) findViewById(R.id.x_axis3);
            x_axis4 = (TextView) findViewById(R.id.x_axis4);
            x_axis5 = (TextView) findViewById(R.id.x_axis5);
            x_axis6 = (TextView) findViewById(R.id.x_axis6);
            x_axis7 = (TextView) findViewById(R.id.x_axis7);
            for (int i = 0; i < 6; i++) {
                // Takes every fourth entry counting back from the end. With 25 entries the indexes
                // are 24, 20, 16, 12, 8 and 4, stored in that order.
                unitx[i] = Float.parseFloat(unitStr[unitStr.length - 1 - i * 4]);
                Log.i("Unitx", "unitx" + i + "--------->" + unitx[i]);
            }
            float[] all = new float[6];
            for (int i = 0; i < 6; i++) {
                // Reverses the samples so all[0] is the lowest-index sample and all[5] the last
                // one. It has to be copied before the sort below reorders unitx.
                all[i] = unitx[unitx.length - 1 - i];
                Log.i("all", "all" + i + "--------->" + all[i]);
            }
            float data[] = new float[6];
            Arrays.sort(unitx);
            // Bounds are rounded to hundreds, e.g. min 8234.5 gives 8200 and max 9050 gives
            // 9000+100=9100. The range is then 900, always at least 100, so the division never
            // hits zero.
            int lowestPrice = (int) (unitx[0] / 100) * 100;
            int highPrice = (int) (unitx[5] / 100) * 100 + 100;
            int count = highPrice - lowestPrice;
            for (int i = 0; i < data.length; i++) {
                // Scales each price to a 0–100 percentage of the range, e.g. (8234.5-8200)/900*100
                // ≈ 3.83.
                data[i] = (all[i] - lowestPrice) / count * 100;
                Log.e("Data", "data" + i + "-->" + data[i]);
            }
            chartES.setData(data);
            String xStr[] = new String[7];
            y_axis3.setText(lowestPrice + "");
            y_axis1.setText(highPrice + "");
            // Integer midpoint of the bounds, e.g. (8200+9100)/2 = 8650.
            y_axis2.setText((lowestPrice + highPrice) / 2 + "");

            // Year comes from characters 0–3 and month from characters 4–5 of PRICE_TIME, so the
            // string needs at least seven characters with digits in those places, or parsing
            // throws.
            String temp = item.getPRICE_TIME().substring(0, 7);
            int year = Integer.parseInt(temp.substring(0, 4));
            int month = Integer.parseInt((temp.substring(4, 6)));
            Log.i("-------tt--------", month + "");
            // Labels are filled from the newest slot backwards, one month each, wrapping to
            // December of the previous year. A start month 2 gives Y/2, Y/1, then (Y-1)/12.
            for (int w = 6; w >= 0; w--) {
                xStr[w] = year + "/" + month;
                if (month == 1) {
                    year -= 1;
                    month = 12;
                } else {
                    month--;
                }
            }

            x_axis2.setText(xStr[1]);
            x_axis3.setText(xStr[2]);
            x_axis4.setText(xStr[3]);
            x_axis5.setText(xStr[4]);
            x_axis6.setText(xStr[5]);
            x_axis7.setText(xStr[6]);

        } else {
            // spline_linear is looked up before the branch so this hide also works when the chart
            // data is too short.
            spline_linear.setVisibility(View.GONE);
        }


    }

    /**
     * 初始化房间信息
     */
    private void initRoomMsg() {
        //房型 面积
        room_info_tv.setText("房　　型：" + item.getROOM_TYPE() + "\n" + "面　　积：" + (item.getAREA() == 0 ? "-" : item.getAREA()) + "m²" + "\n" +
                //楼栋号 楼层 总楼层
                "楼　　栋：" + item.getBLOCK_NUMBER() + "号(" + item.getFLOOR_NUMBER() + "/" + item.getFLOOR_TOTAL() + ")" + "\n" +
                //建筑形态
                "建筑形态：" + item.getBUILD_TYPE() + "\n" +
                //物业费
                "物  业  费：" + item.getEsfUnitInfo()[8]);
    }

    /**
     * 初始化基本信息
     */
    private void initBasicMsg() {
        // Needs at least ten entries, indexes 0–9. Developer (1) and property company (7) become
        // "-" when MUtils.isEmpty reports them empty or they hold the literal text "null".
        String[] unitInfo = item.getEsfUnitInfo();
        //小区名称 开发商 建筑面积 容积率 小区房源 主力户型 小区房龄 物业费
        basic_info_tv.setText("小区名称：" + unitInfo[0] + "\n" +
                "开  发  商：" + ((!MUtils.isEmpty(unitInfo[1]) && !unitInfo[1].equals("null")) ? unitInfo[1] : "-") + "\n" +
                "建筑面积：" + unitInfo[2] + "\n" +
                "容  积  率：" + unitInfo[3] + "\n" +
                "小区房源：" + unitInfo[4] + "\n" +
                "主力户型：" + unitInfo[5] + "\n" +
                "小区房龄：" + unitInfo[6] + "\n" +
                "物业公司：" + ((!MUtils.isEmpty(unitInfo[7]) && !unitInfo[7].equals("null")) ? unitInfo[7] : "-") + "\n" +
                "物  业  费：" + unitInfo[8] + "\n" +
                "绿  化  率：" + unitInfo[9] + "\n");
    }
}
