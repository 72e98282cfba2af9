/*
 * Robolectric tests for the home and list screens. Home's button starts MyCollageActivity. The
 * list shows files from the app's Movies subfolder in name order and opens the player with the
 * tapped file's path. Started intents are read from each activity's shadow, not launched.
 */
package com.video.collagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import com.superspeedapps.videocollegemaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CollageScreensTest {

    @Test
    public void homeOpensMyCollage() {
        VideoCollegeMainActivity home = Robolectric.setupActivity(VideoCollegeMainActivity.class);

        home.findViewById(R.id.btnMyCollage).performClick();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MyCollageActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void myCollageListsFolderByNameAndOpensPlayer() throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_MOVIES), "Video Collage Maker");
        // mkdirs returns false if the folder already exists, so this needs it absent when the test
        // starts.
        assertTrue(folder.mkdirs());
        File second = new File(folder, "b.mp4");
        assertTrue(second.createNewFile());
        // b is created before a, so the a-then-b order checked below comes from sorting and not
        // from creation order.
        assertTrue(new File(folder, "a.mp4").createNewFile());

        MyCollageActivity list = Robolectric.setupActivity(MyCollageActivity.class);
        ListView lvCollage = list.findViewById(R.id.lvCollage);
        assertEquals(2, lvCollage.getCount());
        assertEquals("a.mp4", lvCollage.getItemAtPosition(0));
        assertEquals("b.mp4", lvCollage.getItemAtPosition(1));

        // Position 1 after sorting is b.mp4, so the player must receive second's path.
        lvCollage.performItemClick(null, 1, 1);
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(second.getAbsolutePath(), play.getStringExtra("videopath"));
        assertTrue(play.getBooleanExtra("fromList", false));
    }

    @Test
    public void myCollageWithoutFolderIsEmpty() {
        // No folder is created, so listFiles yields null and the list stays empty.
        MyCollageActivity list = Robolectric.setupActivity(MyCollageActivity.class);

        assertEquals(0, ((ListView) list.findViewById(R.id.lvCollage)).getCount());
    }
}
