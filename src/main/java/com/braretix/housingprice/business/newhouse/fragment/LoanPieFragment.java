/*
 * Shows a loan breakdown as a pie chart with a four-row legend, and opens a loan-calculator web
 * page on request. The LoanInfoBean arrives through setArguments and is drawn once in initView
 * after the views exist. The chart uses the bean's numeric fields, while the legend texts use its
 * preformatted string fields. Down payment, total loan and interest get slices; monthly payment
 * appears only in the legend, with a grey dot.
 */
package com.braretix.housingprice.business.newhouse.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braretix.housingprice.FangJiaDpConfig;
import com.braretix.housingprice.R;
import com.braretix.housingprice.base.BaseProjectFragment;
import com.braretix.housingprice.business.touchweb.HousingLoanCalculatorTouchWebViewActivity;
import com.braretix.library.api.entity.newhouse.detail.LoanInfoBean;
import com.melbetor.library.widget.piechart.ChartDataBean;
import com.melbetor.library.widget.piechart.PieCircleChart;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_loan_pie)
public class LoanPieFragment extends BaseProjectFragment {

    /**
     * Each legend row holds an item_chart_text_tv label and an item_chart_text_circle colour dot,
     * both filled in initView.
     */
    @ViewById(R.id.loan_pie_pay_fist)
    LinearLayout llFisrtPay;

    @ViewById(R.id.loan_pie_pay_loan_total)
    LinearLayout llLoanPay;

    @ViewById(R.id.loan_pie_pay_interest)
    LinearLayout llInterestPay;

    @ViewById(R.id.loan_pie_pay_month)
    LinearLayout llMonthPay;

    @ViewById(R.id.loan_pie_instrument)
    TextView llLoanDes;


    @ViewById(R.id.loan_pie_pie_view)
    PieCircleChart pccCircle;

    private DecimalFormat fnum = new DecimalFormat("0.00");

    private LoanInfoBean mLoanInfoBean;

    @Click(R.id.loan_calculator)
    void onClickCalculator() {

        String url = FangJiaDpConfig.getInstance().getTouchWebUrlWithCityIdWithNoHeader("/h5/houseloancal/index", getActivity());
        // The total loan is appended as a query parameter only when the bean exists and the loan
        // is non-zero.
        if (null != mLoanInfoBean && 0 != mLoanInfoBean.getiTotalLoan()) {
            url += "&totalloan=" + mLoanInfoBean.getiTotalLoan();

        }

        // Extra keys and values are passed as parallel arrays. The third extra is the string
        // "true", not a boolean.
        libStartActivity(HousingLoanCalculatorTouchWebViewActivity.class,
                new String[]{"ACTIVITY_EXTRA_KEY_URL", "ACTIVITY_EXTRA_KEY_TITLE", "ACTIVITY_EXTRA_KEY_ISHTMLHASDIALOG"},
                new String[]{url, "房贷计算器", "true"});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fnum.setRoundingMode(RoundingMode.HALF_UP);
    }

    @AfterViews
    void initView() {
        // Without loan data nothing is set, and the layout keeps its defaults.
        if (null == mLoanInfoBean) {
            return;
        }

        llLoanDes.setText(mLoanInfoBean.getsLoanInfo());
        //从百分比做成饼图
        int fistPayNum = mLoanInfoBean.getiFirstPay();
        int daikuanNum = mLoanInfoBean.getiTotalLoan();
        float lixiNum = mLoanInfoBean.getiInterest();
        // If any of the three amounts is zero, the method stops after setting the description,
        // leaving the legend texts and the chart unset.
        if (fistPayNum == 0 || daikuanNum == 0 || lixiNum == 0) {
            return;
        }

        ((TextView) llFisrtPay.findViewById(R.id.item_chart_text_tv)).setText(String.format(getString(R.string.loan_first_pay), mLoanInfoBean.getsFirstPay()));
        ((TextView) llLoanPay.findViewById(R.id.item_chart_text_tv)).setText(String.format(getString(R.string.loan_loan_pay), mLoanInfoBean.getsTotalLoan()));
        ((TextView) llInterestPay.findViewById(R.id.item_chart_text_tv)).setText(String.format(getString(R.string.loan_intrest_pay), mLoanInfoBean.getsInterest()));
        ((TextView) llMonthPay.findViewById(R.id.item_chart_text_tv)).setText(String.format(getString(R.string.loan_month_pay), mLoanInfoBean.getsMonthPay()));

        // The int amounts are summed into a float, so the divisions below are floating point
        // rather than integer division.
        float total = fistPayNum + daikuanNum + lixiNum;
        ArrayList<ChartDataBean> alPercentage = new ArrayList<>();
        //首付
        float per1 = fistPayNum / total * 100;
        ChartDataBean firstPayDataBean = new ChartDataBean(per1, "#5eab1f");
        alPercentage.add(firstPayDataBean);
        // Each legend dot takes its colour from the bean that draws its slice, so dot and slice
        // match.
        llFisrtPay.findViewById(R.id.item_chart_text_circle).setBackgroundColor(Color.parseColor(firstPayDataBean.getColorString()));

        //贷款总额
        float per2 = daikuanNum / total * 100;
        // The interest share is 100 minus the other two shares, computed in BigDecimal from the
        // floats' decimal strings, so the three slices add up to exactly 100 in that form.
        // Example: 30, 70 and 20 give a total of 120, shares of 25 and about 58.33, and interest
        // of about 16.67.
        BigDecimal bdTotal = new BigDecimal(Float.toString(100));
        BigDecimal bdPer1 = new BigDecimal(Float.toString(per1));
        BigDecimal bdPer2 = new BigDecimal(Float.toString(per2));
        float perLix = bdTotal.subtract(bdPer1).subtract(bdPer2).floatValue();

        // 利息
        ChartDataBean lixiDataBean = new ChartDataBean(perLix, "#1178ca");
        // Slices are handed to the chart in the order down payment, interest, total loan. The
        // legend rows are laid out independently of this order.
        alPercentage.add(lixiDataBean);
        llInterestPay.findViewById(R.id.item_chart_text_circle).setBackgroundColor(Color.parseColor(lixiDataBean.getColorString()));


        // 贷款总额
        ChartDataBean loanTotalDataBean = new ChartDataBean(per2, "#e8382b");
        alPercentage.add(loanTotalDataBean);
        llLoanPay.findViewById(R.id.item_chart_text_circle).setBackgroundColor(Color.parseColor(loanTotalDataBean.getColorString()));

        //月供 -- 不画饼图，圆点置灰
        llMonthPay.findViewById(R.id.item_chart_text_circle).setBackgroundColor(Color.parseColor("#cccccc"));

        // An exception from the chart is swallowed, so the legend can be filled while the chart
        // stays empty.
        try {
            pccCircle.setAdapter(alPercentage);
        } catch (Exception e) {

        }
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Must happen before the views are created, because initView reads mLoanInfoBean only
        // once, right after injection.
        mLoanInfoBean = args.getParcelable("loan_info_key");
    }
}
