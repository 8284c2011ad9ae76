/*
 * First-launch guide screen; tapping the start button opens the welcome screen and closes the
 * guide.
 */
package com.zl.yx.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zl.yx.R;

/**
 * 首次启动的引导页，点击进入欢迎页
 */
public class GuideActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_layout);
		findViewById(R.id.guide_start).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(GuideActivity.this, WelcomeActivity.class));
				// Finishing here keeps the guide out of the back stack, so pressing back from the
				// welcome screen does not return to it.
				finish();
			}
		});
	}
}
