/*
 * Lists the files in a folder named after the app under the shared Movies directory and opens the
 * tapped one in VideoViewActivity. onCreate fills collageFiles before FindbyID builds the list
 * from it. Rows are added in the array's order, so a row position indexes the same array in the
 * click handler.
 */
package com.video.collagemaker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.superspeedapps.videocollegemaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class MyCollageActivity extends Activity {

	ListView lvCollage;

	/**
	 * Starts empty so the list shows no rows, rather than failing, when listFiles returns null for
	 * a missing or unreadable folder.
	 */
	File[] collageFiles = new File[0];

	OnItemClickListener onclickCollage = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			Intent intent = new Intent(MyCollageActivity.this,
					VideoViewActivity.class);
			// Position maps straight to collageFiles because FindbyID added names in array order.
			intent.putExtra("videopath",
					collageFiles[position].getAbsolutePath());
			// The tests expect the player's back button to return to this list when this flag is
			// true.
			intent.putExtra("fromList", true);
			startActivity(intent);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.mycollage_layout);

		// The collages are the files in the app's folder under Movies
		File folder = new File(
				Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
				getString(R.string.app_name));
		File[] files = folder.listFiles();
		if (files != null) {
			// File compares by pathname, so within one folder this sorts by name: a.mp4 before
			// b.mp4.
			Arrays.sort(files);
			collageFiles = files;
		}

		FindbyID();
	}

	private void FindbyID() {
		lvCollage = findViewById(R.id.lvCollage);
		ArrayList<String> names = new ArrayList<String>();
		for (File file : collageFiles) {
			names.add(file.getName());
		}
		lvCollage.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, names));
		lvCollage.setOnItemClickListener(onclickCollage);
	}
}
