/*
 * Robolectric tests for VideoViewActivity. They cover the title and thumbnail on open, and the
 * seek bar and time labels through prepare, play, seek and completion. They also cover sharing,
 * back navigation, the error toast and the Instagram button. Each test opens the activity with
 * videopath and fromList extras. It then drives the VideoView through its shadow, calling the
 * listeners the activity registered by hand. An empty temporary collage.mp4 gives the activity a
 * real path. Metadata and frames come from ShadowMediaMetadataRetriever only in the test that
 * needs them.
 */
package com.video.collagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.superspeedapps.videocollegemaker.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VideoViewActivityTest {
    /**
     * TemporaryFolder makes a fresh directory before each test and deletes it afterwards, so
     * collage.mp4 starts new every time.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File video;
    private VideoViewActivity activity;
    private VideoView videoView;
    private ShadowVideoView player;

    @Before
    public void setUp() throws Exception {
        video = folder.newFile("collage.mp4");
    }

    /**
     * May be called more than once per test. Each call replaces activity, videoView and player
     * with a newly set-up instance.
     */
    private void open(String path, boolean fromList) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoViewActivity.class)
                .putExtra("videopath", path).putExtra("fromList", fromList);
        activity = Robolectric.buildActivity(VideoViewActivity.class, intent).setup().get();
        videoView = activity.findViewById(R.id.vvScreen);
        player = shadowOf(videoView);
    }

    /**
     * Duration must be set on the shadow before the prepared listener fires. The tests then expect
     * the seek bar max and end label to match it.
     */
    private void prepare(int duration) {
        player.setDuration(duration);
        player.getOnPreparedListener().onPrepared(null);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private SeekBar seekBar() {
        return activity.findViewById(R.id.sbVideo);
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void openShowsTitleAndThumbnailOrEmptyTitleForMissingFile() {
        String path = video.getAbsolutePath();
        Bitmap frame = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
        // Metadata is keyed by path: a 32x24 frame, a duration of 2000 ms, and a frame registered
        // at 1,000,000 microseconds, one second in.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "32");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "24");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addFrame(path, 1_000_000L, frame);
        // Makes any AsyncTask run its work on the calling thread. idleMainLooper then delivers its
        // result to the ImageView before the asserts.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        open(path, false);
        ShadowLooper.idleMainLooper();

        assertEquals("collage.mp4", text(R.id.tvVideoTitle));
        assertEquals(path, player.getVideoPath());
        ImageView screen = activity.findViewById(R.id.ivScreen);
        Bitmap thumbnail = ((BitmapDrawable) screen.getDrawable()).getBitmap();
        assertEquals(32, thumbnail.getWidth());
        assertEquals(24, thumbnail.getHeight());

        // A path with no file behind it yields an empty title, not its file name.
        open(new File(folder.getRoot(), "missing.mp4").getAbsolutePath(), false);
        assertEquals("", text(R.id.tvVideoTitle));
    }

    @Test
    public void preparedSetsBarMaxAndEndTime() {
        open(video.getAbsolutePath(), false);
        prepare(75000);

        assertEquals(75000, seekBar().getMax());
        // 75000 ms is 75 s, shown as minutes and seconds: 01:15.
        assertEquals("01:15", text(R.id.tvEndVideo));
    }

    @Test
    public void playFollowsPositionAndPauses() {
        open(video.getAbsolutePath(), false);
        prepare(75000);

        activity.findViewById(R.id.btnPlayVideo).performClick();
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        assertEquals(View.GONE, visibility(R.id.ivScreen));
        assertEquals(View.VISIBLE, visibility(R.id.vvScreen));

        videoView.seekTo(12000);
        // Advancing the main looper 500 ms lets the activity's posted position update run. It
        // copies 12000 to the bar and 00:12 to the start label.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(12000, seekBar().getProgress());
        assertEquals("00:12", text(R.id.tvStartVideo));

        // A second click on the same button pauses playback.
        activity.findViewById(R.id.btnPlayVideo).performClick();
        assertEquals(ShadowVideoView.PAUSE, player.getCurrentVideoState());
    }

    @Test
    public void stopTrackingSeeksVideo() {
        open(video.getAbsolutePath(), false);
        prepare(75000);

        seekBar().setProgress(30000);
        // onStopTrackingTouch is the callback fired when a drag ends. The activity reads the bar's
        // 30000 progress there and seeks the video to it.
        activity.onStopTrackingTouch(seekBar());

        assertEquals(30000, videoView.getCurrentPosition());
        assertEquals("00:30", text(R.id.tvStartVideo));
    }

    @Test
    public void completionResetsBarAndShowsThumbnail() {
        open(video.getAbsolutePath(), false);
        prepare(75000);
        activity.findViewById(R.id.btnPlayVideo).performClick();
        // Progress is moved off zero first so the reset to 0 on completion can be seen.
        seekBar().setProgress(40000);

        player.getOnCompletionListener().onCompletion(null);

        assertEquals(0, seekBar().getProgress());
        assertEquals("00:00", text(R.id.tvStartVideo));
        assertEquals(View.VISIBLE, visibility(R.id.ivScreen));
        assertEquals(View.GONE, visibility(R.id.vvScreen));
    }

    @Test
    public void shareStartsChooserWithVideo() {
        open(video.getAbsolutePath(), false);

        activity.findViewById(R.id.btnShare).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Video", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Comparing as File checks that the stream URI's path is exactly the video's absolute
        // path.
        assertEquals(video, new File(stream.getPath()));
    }

    @Test
    public void backReturnsToListOrHome() {
        assertBackOpens(true, MyCollageActivity.class);
        assertBackOpens(false, VideoCollegeMainActivity.class);
    }

    /**
     * Back must start the target screen with both NEW_TASK and CLEAR_TOP set. Masking lets any
     * other flags pass.
     */
    private void assertBackOpens(boolean fromList, Class<?> screen) {
        open(video.getAbsolutePath(), fromList);
        activity.findViewById(R.id.btnBack).performClick();
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), back.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        assertEquals(flags, back.getFlags() & flags);
    }

    @Test
    public void errorShowsToast() {
        open(video.getAbsolutePath(), false);

        // The error listener is invoked directly, as the player would on failure, and must raise a
        // toast.
        player.getOnErrorListener().onError(null, 1, 0);

        assertEquals("Video Player Not Supproting", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void instagramShareNeedsInstagram() {
        open(video.getAbsolutePath(), false);
        activity.findViewById(R.id.btnInstagram).performClick();
        // With no Instagram launcher known to the package manager, nothing starts and a toast asks
        // the user to install it.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Please download Instagram App", ShadowToast.getTextOfLatestToast());

        // Clears the earlier toast so the count checked at the end covers only the second click.
        ShadowToast.reset();
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.instagram.android";
        launcher.activityInfo.name = "com.instagram.android.Main";
        // Registers a launcher activity for the Instagram package. Once that resolves, the button
        // sends the video instead of toasting.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.instagram.android"), launcher);
        activity.findViewById(R.id.btnInstagram).performClick();

        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.instagram.android", send.getPackage());
        assertEquals("video/*", send.getType());
        // The stream is a file URI built from the absolute path.
        assertEquals(Uri.parse("file://" + video.getAbsolutePath()), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
