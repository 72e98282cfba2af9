/*
 * Plays one video file whose path arrives in the launching intent, showing a thumbnail until the
 * first play press and then swapping in the VideoView. The play button toggles playback and starts
 * or stops a runnable on the shared handler that copies the player position into the seek bar and
 * elapsed label every 500 ms. Once the player is prepared, the seek bar's maximum is the duration
 * in milliseconds, so bar progress and player positions use the same unit. Share buttons hand the
 * file to a chooser or to Instagram, and back navigation opens one of two screens depending on the
 * "fromList" extra.
 */
package com.video.collagemaker;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.ThumbnailUtils;
import android.net.ParseException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.superspeedapps.videocollegemaker.R;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class VideoViewActivity extends Activity implements
		SeekBar.OnSeekBarChangeListener {

	Button btnBack, btnShare, btnPlayVideo;
	VideoView videoview;

	SeekBar seekVideo;

	String videoPath = "";
	TextView tvStartVideo, tvEndVideo;
	/**
	 * True while the play button has started playback; flipped at the end of each play click and
	 * reset to false on completion.
	 */
	boolean isPlay = false;

	/**
	 * Duration in milliseconds, 0 until the player is prepared; serves as the seek bar maximum and
	 * as the end-of-video position.
	 */
	int duration = 0;
	/**
	 * Created while the activity is constructed, so posted runnables run on that thread's looper
	 * and may touch views.
	 */
	Handler handler = new Handler();
	TextView tvVideoName;
	/**
	 * Read from the "fromList" extra; chooses which screen back navigation returns to.
	 */
	boolean isFromlist = false;
	OnClickListener onclickBack = new OnClickListener() {

		@Override
		@SuppressLint("NewApi")
		public void onClick(View v) {
			onBackPressed();
		}
	};

	OnClickListener onclickbtnshareinstagram = new OnClickListener() {

		@Override
		@SuppressLint("NewApi")
		public void onClick(View v) {
			// A null launch intent means Instagram is not installed, so the code falls through to
			// the toast.
			if (getPackageManager().getLaunchIntentForPackage(
					"com.instagram.android") != null) {
				Intent shareIntent = new Intent();
				shareIntent.setAction(Intent.ACTION_SEND);

				shareIntent.setPackage("com.instagram.android");
				try {
					shareIntent.putExtra(
							android.content.Intent.EXTRA_STREAM,
							Uri.parse("file://" + videoPath));
					shareIntent.setType("video/*");
					startActivity(shareIntent);
					// Returning here skips the toast below after a successful launch.
					return;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Reached when Instagram is missing or the share failed
			Toast.makeText(getApplicationContext(),
					"Please download Instagram App", Toast.LENGTH_SHORT)
					.show();
		}
	};
	OnClickListener onclickbtnshareall = new OnClickListener() {

		@Override
		public void onClick(View v) {

			if (videoview != null) {
				if (videoview.isPlaying()) {
					videoview.pause();

					// Stops the position polling while the share chooser is open and playback is
					// paused.
					handler.removeCallbacks(seekrunnable);
				}
			}

			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("video/*");
			sendIntent.putExtra(android.content.Intent.EXTRA_STREAM,
					Uri.parse("file:///" + videoPath));
			startActivity(Intent.createChooser(sendIntent, "Share Video"));
		}
	};

	@SuppressLint("NewApi")
	public class LoadVideoThumbnail extends AsyncTask<String, Object, Bitmap> {
		@SuppressLint("NewApi")
		@Override
		protected Bitmap doInBackground(String... arg0) {
			return ThumbnailUtils.createVideoThumbnail(videoPath,
					MediaStore.Video.Thumbnails.MINI_KIND);
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			ivScreen.setImageBitmap(result);
		}
	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public static String formatTimeUnit(long timeInMillis)
			throws ParseException {

		return String.format(
				"%02d:%02d",
				TimeUnit.MILLISECONDS.toMinutes(timeInMillis),
				TimeUnit.MILLISECONDS.toSeconds(timeInMillis)
						- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
								.toMinutes(timeInMillis)));
	}

	OnClickListener onclicksharevideo = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (videoview != null) {
				if (videoview.isPlaying()) {
					videoview.pause();

					handler.removeCallbacks(seekrunnable);
				}
			}
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Video Maker");
			sharingIntent.setType("video/*");
			sharingIntent.putExtra(Intent.EXTRA_STREAM,
					Uri.fromFile(new File(videoPath)));
			sharingIntent.putExtra(Intent.EXTRA_TEXT, "video");
			startActivity(Intent.createChooser(sharingIntent, "Where to Share?"));
		}
	};
	ImageView ivScreen;

	@Override
	public void onBackPressed() {
		if (videoview != null) {
			if (videoview.isPlaying()) {
				videoview.pause();

			}
		}
		if (isFromlist) {
			Intent intent = new Intent(VideoViewActivity.this,
					MyCollageActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else {
			Intent intent = new Intent(VideoViewActivity.this,
					VideoCollegeMainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}

	}

	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			handler.removeCallbacks(runnable);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, or the call throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.videoview_layout);

		// Runs after setContentView because it looks up the banner view in the inflated layout.
		loadAd();

		Intent intent = getIntent();
		videoPath = intent.getStringExtra("videopath");

		isFromlist = intent.getBooleanExtra("fromList", false);

		// Must follow reading videoPath, since it uses the path to fill the title.
		FindbyID();

		isFirstPlay = true;
		new LoadVideoThumbnail().execute();

		videoview.setVideoPath(videoPath);

		seekVideo.setProgress(0);
		videoview.setOnErrorListener(new OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {

				Toast.makeText(getApplicationContext(),
						"Video Player Not Supproting", Toast.LENGTH_SHORT)
						.show();
				// Returning true marks the error as handled, so the completion listener is not
				// called for it.
				return true;
			}
		});

		videoview.setOnPreparedListener(new OnPreparedListener() {

			public void onPrepared(MediaPlayer mp) {
				duration = videoview.getDuration();
				// Progress and player positions both count milliseconds, so seekTo can take bar
				// progress directly.
				seekVideo.setMax(duration);
				tvStartVideo.setText("00" + ":" + "00");
				try {

					tvEndVideo.setText("" + formatTimeUnit(duration));

				} catch (ParseException e) {

					e.printStackTrace();
				}
			}
		});

		// Restores the thumbnail state and sets isFirstPlay again, so the next play press swaps
		// views once more and starts from position 0.
		videoview.setOnCompletionListener(new OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {

				btnPlayVideo.setBackgroundResource(R.drawable.video_play);
				seekVideo.setProgress(0);
				tvStartVideo.setText("00" + ":" + "00");
				handler.removeCallbacks(seekrunnable);
				isPlay = false;
				ivScreen.setVisibility(View.VISIBLE);
				videoview.setVisibility(View.GONE);
				isFirstPlay = true;
			}
		});

	}

	private void loadAd() {
		final InterstitialAd interstitial = new InterstitialAd(
				VideoViewActivity.this);
		interstitial.setAdUnitId(getString(R.string.admob_inter));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(new AdListener() {
			public void onAdLoaded() {
				// Shows the interstitial as soon as it finishes loading, over the player screen.
				if (interstitial != null && interstitial.isLoaded()) {
					interstitial.show();
				}
			}

			public void onAdFailedToLoad(int errorCode) {

			}
		});

		AdView adView = findViewById(R.id.adView);

		AdRequest bannerAdRequest = new AdRequest.Builder().build();

		adView.loadAd(bannerAdRequest);
	}

	/**
	 * True while the thumbnail is shown instead of the video view.
	 */
	boolean isFirstPlay = true;
	OnClickListener onclickplayvideo = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (isFirstPlay) {
				ivScreen.setVisibility(View.GONE);
				videoview.setVisibility(View.VISIBLE);
				isFirstPlay = false;
			}
			if (!isPlay) {
				// Seeks to the bar position first, so playback resumes where the user left or
				// dragged the bar while paused.
				videoview.seekTo(seekVideo.getProgress());
				videoview.start();
				// First position update comes 500 ms after start; each later one is re-posted by
				// the runnable itself.
				handler.postDelayed(seekrunnable, 500);
				btnPlayVideo.setBackgroundResource(R.drawable.video_pause);
			} else {

				videoview.pause();

				btnPlayVideo.setBackgroundResource(R.drawable.video_play);
				handler.removeCallbacks(seekrunnable);
			}
			isPlay = !isPlay;

		}
	};

	// Updates the seek bar and elapsed time every 500 ms while playing
	Runnable seekrunnable = new Runnable() {

		@Override
		public void run() {
			// Polls only while playing; each run either re-posts itself or stops the cycle.
			if (videoview.isPlaying()) {
				int curPos = videoview.getCurrentPosition();
				seekVideo.setProgress(curPos);
				try {

					tvStartVideo.setText("" + formatTimeUnit(curPos));

					// When the position equals the duration, the bar resets to 0 and the cycle
					// ends without re-posting.
					if (curPos == duration) {
						seekVideo.setProgress(0);
						tvStartVideo.setText("00" + ":" + "00");
						handler.removeCallbacks(seekrunnable);
					} else {
						handler.postDelayed(seekrunnable, 500);
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			} else {
				// If playback has stopped when the runnable fires, the bar and label jump to the
				// full duration and polling ends.
				seekVideo.setProgress(duration);
				try {

					tvStartVideo.setText("" + formatTimeUnit(duration));

					handler.removeCallbacks(seekrunnable);

				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}
	};

	private void FindbyID() {
		videoview = findViewById(R.id.vvScreen);
		ivScreen = findViewById(R.id.ivScreen);
		btnShare = findViewById(R.id.btnShare);
		btnShare.setOnClickListener(onclickbtnshareall);
		findViewById(R.id.btnInstagram).setOnClickListener(onclickbtnshareinstagram);
		btnBack = findViewById(R.id.btnBack);
		btnBack.setOnClickListener(onclickBack);
		seekVideo = findViewById(R.id.sbVideo);
		seekVideo.setOnSeekBarChangeListener(this);
		tvStartVideo = findViewById(R.id.tvStartVideo);
		tvEndVideo = findViewById(R.id.tvEndVideo);
		btnPlayVideo = findViewById(R.id.btnPlayVideo);
		btnPlayVideo.setOnClickListener(onclickplayvideo);
		tvVideoName = findViewById(R.id.tvVideoTitle);
		// The title shows only the file name, and stays empty when no file exists at the path.
		File file = new File(videoPath);
		if (file.exists()) {
			tvVideoName.setText("" + file.getName());
		} else {
			tvVideoName.setText("");
		}

	}

	@Override
	@SuppressLint("NewApi")
	protected void onDestroy() {
		this.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Suspends the player only when the view reports the activated state.
		if (videoview.isActivated()) {
			videoview.suspend();
			videoview.destroyDrawingCache();
		}
		super.onDestroy();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

		// Seeks only when the drag ends, not on every progress change; progress is already in
		// milliseconds.
		int pos = seekBar.getProgress();
		videoview.seekTo(pos);
		try {
			tvStartVideo.setText("" + formatTimeUnit(pos));
			// Restarts playback only if it was playing; the position polling is not re-posted
			// here.
			if (isPlay) {
				videoview.start();
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
}
