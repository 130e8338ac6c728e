/*
 * Drives RecordingsFragment inside a started MainActivity that holds two saved recordings. Setup
 * writes two records to records.json and a matching video file for each into the app root folder
 * before the activity starts, so both exist when the fragment first lists them. The tests check
 * the two-column grid, delete mode toggled by the floating button (which removes both a record and
 * its file), and that tapping a row opens RecordingActivity with the video's extras, except while
 * delete mode is on.
 */
package com.weltera.parraoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class RecordingsFragmentTest {
    private File folder;
    private MainActivity activity;
    private RecyclerView recycler;

    @Before
    public void startWithTwoRecordings() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        CrudRecord crudRecord = new CrudRecord(RuntimeEnvironment.getApplication());
        // fileRecord is added to the usual video keys; it is the key CrudRecord.removeRecord
        // matches on and the name shown as each row's title.
        crudRecord.setJsonObject(CrudTest.json("a", "Rock &amp; Roll").put("fileRecord", "one.mp4"));
        crudRecord.setJsonObject(CrudTest.json("b", "Second").put("fileRecord", "two.mp4"));
        folder = CrudFile.getRootFolder(RuntimeEnvironment.getApplication());
        // Each file holds a single character; deletion is checked by whether the file exists, not
        // by what it contains.
        CrudFile.writeFile(folder, "one.mp4", "1");
        CrudFile.writeFile(folder, "two.mp4", "2");

        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The looper runs once so the fragment's list is bound before the recycler is looked up.
        idle();
        recycler = activity.findViewById(R.id.recyclerVideosFavorites);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int fabIcon() {
        // The floating button's icon shows the mode: the delete icon in normal mode, the check
        // icon in delete mode.
        return shadowOf(((ImageView) activity.findViewById(R.id.fab)).getDrawable()).getCreatedFromResId();
    }

    private View row(int position) {
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void startShowsTheRecordingsGrid() {
        assertEquals(2, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
        // Both records fit on screen, so both rows exist as children.
        assertEquals(2, recycler.getChildCount());
        assertEquals("one.mp4", ((TextView) row(0).findViewById(R.id.title)).getText().toString());
        assertEquals("two.mp4", ((TextView) row(1).findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, row(0).findViewById(R.id.deleteButton).getVisibility());
    }

    @Test
    public void deleteModeRemovesRecordAndFile() throws Exception {
        assertEquals(R.drawable.ic_delete_white_36dp, fabIcon());
        activity.findViewById(R.id.fab).performClick();
        idle();
        assertEquals(R.drawable.ic_check_white_36dp, fabIcon());
        View deleteButton = row(0).findViewById(R.id.deleteButton);
        // The same button is clicked twice before the looper runs; the asserts require that only
        // one.mp4's record and file go, while two.mp4 stays.
        deleteButton.performClick();
        deleteButton.performClick();
        idle();

        JSONArray records = activity.crudRecord.getRecords();
        assertEquals(1, records.length());
        assertEquals("two.mp4", records.getJSONObject(0).getString("fileRecord"));
        assertFalse(new File(folder, "one.mp4").exists());
        assertTrue(new File(folder, "two.mp4").exists());
        assertEquals(1, recycler.getAdapter().getItemCount());
    }

    @Test
    public void tapOpensTheRecording() {
        row(0).performClick();
        // getNextStartedActivity returns the intent that the tap started, or null if none was
        // started, which the delete-mode test relies on.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecordingActivity.class.getName(), intent.getComponent().getClassName());
        Bundle extras = intent.getExtras();
        assertEquals("a", extras.getString("id"));
        assertEquals("one.mp4", extras.getString("fileRecord"));
        assertEquals("Channel a", extras.getString("channelTitle"));
        assertEquals("file:///thumbnails/a.png", extras.getString("thumbnail"));
        assertEquals(R.anim.left_slide_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());

        // The same intent then starts RecordingActivity, which must resolve fileRecord under the
        // root folder and decode the title.
        RecordingActivity recording = Robolectric.buildActivity(RecordingActivity.class, intent).setup().get();
        VideoView videoView = recording.findViewById(R.id.videoView);
        assertEquals(new File(folder, "one.mp4").getPath(), shadowOf(videoView).getVideoPath());
        assertEquals("Rock & Roll", ((TextView) recording.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void tapInDeleteModeOpensNothing() {
        activity.findViewById(R.id.fab).performClick();
        idle();
        row(0).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A second click on the button leaves delete mode, after which a tap opens the recording
        // again.
        activity.findViewById(R.id.fab).performClick();
        idle();
        assertEquals(R.drawable.ic_delete_white_36dp, fabIcon());
        row(0).performClick();
        assertEquals(RecordingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
