/*
 * Shows the summary tab of a new-housing detail screen, using the bean held by the hosting
 * NewDetailActivity. It writes the basic facts of the project into one text block and fills up to
 * three room-type headings with their counts. Tapping the room-type row opens
 * UnitTypeAnalysisActivity for the same unit.
 */
package com.braretix.housingprice.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braretix.housingprice.R;
import com.braretix.housingprice.activity.NewDetailActivity;
import com.braretix.housingprice.activity.UnitTypeAnalysisActivity;
import com.braretix.housingprice.bean.NewLongBean;
import com.braretix.housingprice.utils.MUtils;

public class NewShortFragment extends Fragment {
	private Context context;
	private LinearLayout rana_linear;
	private TextView title1;
	private TextView title2;
	private TextView title3;
	private TextView num1;
	private TextView num2;
	private TextView num3;
	private RelativeLayout rana_re;
	private TextView basic_info_tv;
	private View v;
	private NewLongBean detailBean;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.fragment_short_detail, container, false);
		context = getActivity();
		// The cast requires the fragment to be hosted by NewDetailActivity. When the bean is null,
		// the layout is returned with no text filled and no click handler set.
		detailBean = ((NewDetailActivity) context).getBean();
		if (detailBean != null) {
			initView();
		}
		return v;
	}

	private void initView() {
		rana_linear = (LinearLayout) v.findViewById(R.id.rana_linear);
		title1 = (TextView) v.findViewById(R.id.title1);
		title2 = (TextView) v.findViewById(R.id.title2);
		title3 = (TextView) v.findViewById(R.id.title3);
		num1 = (TextView) v.findViewById(R.id.num1);
		num2 = (TextView) v.findViewById(R.id.num2);
		num3 = (TextView) v.findViewById(R.id.num3);
		rana_re = (RelativeLayout) v.findViewById(R.id.rana_re);
		rana_re.setOnClickListener(new View.OnClickListener() {  //户型分析
			public void onClick(View v) {
				context.startActivity(new Intent(context,
						UnitTypeAnalysisActivity.class)
						.putExtra("id", detailBean.getUnitId())
						.putExtra("unitname", detailBean.getUnitName()));
			}
		});
		basic_info_tv = (TextView) v.findViewById(R.id.basic_info_tv);
		// getInfos must hold at least eight entries, read in fixed order 0 to 7. Only area (1) and
		// delivery date (7) become an empty string when MUtils.isEmpty says so; the others are
		// concatenated as they are.
		String[] unitInfo = detailBean.getInfos();
		
		basic_info_tv
				.setText("开  发  商： "
						+ unitInfo[0]
						+ "\n"
						+ "建筑面积： "
						+ (MUtils.isEmpty(unitInfo[1]) ? "" : unitInfo[1])
						+ "m²"
						+ "\n"
						+ "物业类型： "
						+ unitInfo[2]
						+ "\n"
						+ "建筑形态： "
						+ unitInfo[3]
						+ "\n"
						+ "规划户数： "
						+ unitInfo[4]
						+ "\n"
						+ "产权信息： "
						+ unitInfo[5]
						+ "\n"
						+ "开盘日期： "
						+ unitInfo[6]
						+ "\n"
						+ "交房日期： "
						+ (MUtils.isEmpty(unitInfo[7]) ? "" : unitInfo[7]));

		// Names and counts are parallel arrays. For example, names {A, B} with counts {3, 5} set
		// title1 and title2 with "(3种户型)" and "(5种户型)" and leave the third slot as laid out. Any
		// names beyond three are ignored.
		String[] names = detailBean.getRoomTypeNames();
		if (names != null && names.length > 0) {
			int[] counts = detailBean.getRoomTypeNamesCount();
			title1.setText("　" + names[0] + "　");
			num1.setText("(" + counts[0] + "种户型)");

			if (names.length > 1) {
				title2.setText("　" + names[1] + "　");
				num2.setText("(" + counts[1] + "种户型)");

				if (names.length > 2) {
					title3.setText("　" + names[2] + "　");
					num3.setText("(" + counts[2] + "种户型)");
				}
			}
			
		} else {
			// With no room types, the whole room-type section is hidden.
			rana_linear.setVisibility(View.GONE);
		}
	}
}
