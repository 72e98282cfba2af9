/*
 * Home screen that shows main_layout and opens MyCollageActivity when btnMyCollage is tapped.
 * FindbyID must run after setContentView because it looks the button up in that layout.
 */
package com.video.collagemaker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.superspeedapps.videocollegemaker.R;

public class VideoCollegeMainActivity extends Activity {

	Button btnMyCollage;

	OnClickListener onclickMyCollage = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// A plain intent with no extras opens the list.
			startActivity(new Intent(VideoCollegeMainActivity.this,
					MyCollageActivity.class));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main_layout);

		FindbyID();
	}

	private void FindbyID() {
		btnMyCollage = findViewById(R.id.btnMyCollage);
		btnMyCollage.setOnClickListener(onclickMyCollage);
	}
}
