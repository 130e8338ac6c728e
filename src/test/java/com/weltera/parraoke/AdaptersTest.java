/*
 * Checks the three video list adapters in a RecyclerView attached to a started MainActivity, using
 * two videos whose titles carry HTML entities. Each test sets an adapter, runs the main looper so
 * rows get laid out, then reads rows by position. Titles must appear decoded, favorite toggling
 * must reach the favorites file through CrudFavorite, delete mode must drop both the row and the
 * stored favorite, and row clicks must reach the listener.
 */
package com.weltera.parraoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private MainActivity activity;
    private RecyclerView recycler;
    private CrudFavorite crudFavorite;
    private ArrayList<Video> videos = new ArrayList<Video>();
    private View clicked;

    @Before
    public void startApp() throws Exception {
        // Picasso's content provider is set up by hand before the activity starts.
        Robolectric.setupContentProvider(PicassoProvider.class);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        crudFavorite = new CrudFavorite(activity);
        videos.add(new Video(CrudTest.json("a", "Rock &amp; Roll")));
        videos.add(new Video(CrudTest.json("b", "Don&#39;t Stop")));
        recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        // The recycler is added to the activity's window so it gets a size and lays out rows;
        // without layout, findViewHolderForAdapterPosition would find no holder.
        activity.addContentView(recycler, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void show(RecyclerView.Adapter<?> adapter) {
        recycler.setAdapter(adapter);
        // Running the queued main-looper work lets the layout pass bind rows before row() looks
        // them up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int position) {
        // Only laid-out rows have a holder; an unbound position would give null here and a
        // NullPointerException.
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    private int icon(ImageButton button) {
        // Compares the resource id the drawable was created from, since the images themselves
        // can't be compared by value.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void videosRowsToggleFavoriteAndPassClicks() {
        AdapterVideos adapter = new AdapterVideos(videos, crudFavorite);
        adapter.setOnClickListener(v -> clicked = v);
        show(adapter);
        assertEquals("Rock & Roll", text(0, R.id.title));
        assertEquals("Channel a", text(0, R.id.channelid));
        assertEquals("Don't Stop", text(1, R.id.title));

        ImageButton heart = row(0).findViewById(R.id.buttonFavoriteAdd);
        // One click fills the heart and stores the video; a second click restores the border and
        // leaves the favorites empty.
        assertEquals(R.drawable.ic_favorite_border, icon(heart));
        heart.performClick();
        assertTrue(crudFavorite.videoExistFavorite(videos.get(0)));
        assertEquals(R.drawable.ic_favorite_filled, icon(heart));
        heart.performClick();
        assertFalse(crudFavorite.videoExistFavorite(videos.get(0)));
        assertEquals(0, crudFavorite.getVideosFavorites().length());
        assertEquals(R.drawable.ic_favorite_border, icon(heart));

        row(1).performClick();
        assertSame(row(1), clicked);
    }

    @Test
    public void favoritesRowsAreDeletedInDeleteMode() throws Exception {
        crudFavorite.setFavorite(videos.get(0));
        crudFavorite.setFavorite(videos.get(1));
        AdapterVideosFavorites adapter = new AdapterVideosFavorites(crudFavorite);
        // Delete mode is set before show, so the first binding already uses it.
        adapter.deleteMode();
        show(adapter);
        assertEquals(2, adapter.getItemCount());
        assertEquals("Rock & Roll", text(0, R.id.title));

        // Deleting row 0 ("a") must leave one row and one stored favorite, and that favorite must
        // be "b".
        row(0).findViewById(R.id.deleteButton).performClick();
        assertEquals(1, adapter.getItemCount());
        assertEquals(1, crudFavorite.getVideosFavorites().length());
        assertEquals("b", crudFavorite.getVideosFavorites().getJSONObject(0).getString("id"));
    }

    @Test
    public void sugerenceRowsShowTitlesAndPassClicks() {
        AdapterVideosSugerence adapter = new AdapterVideosSugerence(videos);
        adapter.setOnClickListener(v -> clicked = v);
        show(adapter);
        assertEquals("Rock & Roll", text(0, R.id.title));
        assertEquals("Don't Stop", text(1, R.id.title));
        row(0).performClick();
        assertSame(row(0), clicked);
    }
}
