/*
 * Shows one of two fixed text screens, chosen by the int extra "type". Type 1 shows a title, body
 * text and a contact block built from string resources. Type 0 shows the agreement text and hides
 * the title and contact views. Any other value, including the default -1, leaves the layout's own
 * text in place.
 */
package com.braretix.housingprice.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.braretix.housingprice.R;

//关于我们
public class AboutUsActivity extends Activity {
	private TextView title_tip, title, content, contact_us;
	private ImageButton back_btn;
	private int type = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		init();
	}

	private void init() {
		// The default -1 matches neither branch below, so a missing extra changes no text.
		type = getIntent().getIntExtra("type", -1);
		title = (TextView) findViewById(R.id.title);
		content = (TextView) findViewById(R.id.content);
		contact_us = (TextView) findViewById(R.id.contact_us);
		title_tip = (TextView) findViewById(R.id.title_tip);
		back_btn = (ImageButton) findViewById(R.id.back_btn);
		back_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		Resources res = getResources();
		if (type == 1) {
			title_tip.setText("关于我们");
			title.setVisibility(View.VISIBLE);
			title.setText(R.string.title_us);
			// The leading full-width spaces indent the first line of the body text.
			content.setText("　　" + res.getString(R.string.content1));
			contact_us.setVisibility(View.VISIBLE);
			// Four resource strings are joined with newlines, giving one contact item per line.
			contact_us.setText(res.getString(R.string.mail_us) + "\n"
					+ res.getString(R.string.fax_us) + "\n"
					+ res.getString(R.string.address_us) + "\n"
					+ res.getString(R.string.custom_service));
		} else if (type == 0) {
			title_tip.setText("网络服务协议");
			title.setVisibility(View.GONE);
			contact_us.setVisibility(View.GONE);
			content.setText(R.string.anouncement);
		}
	}
}
