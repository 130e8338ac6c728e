/*
 * Checks the JSON file classes on the application context Robolectric provides. Favorites are
 * added, found and removed, a missing or non-array file reads as empty, stored titles keep their
 * entities until decoded, and deleteAll removes the whole app folder.
 */
package com.weltera.parraoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CrudTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** A video as the JSON files keep it. */
    static JSONObject json(String id, String title) throws Exception {
        return new JSONObject().put("id", id).put("title", title)
                .put("channelTitle", "Channel " + id).put("thumbnail", "file:///thumbnails/" + id + ".png");
    }

    @Test
    public void favoritesAreSetFoundAndRemovedByTitle() throws Exception {
        CrudFavorite crudFavorite = new CrudFavorite(context);
        Video first = new Video(json("a", "First"));
        Video second = new Video(json("b", "Second"));
        crudFavorite.setFavorite(first);
        crudFavorite.setFavorite(second);
        assertEquals(2, crudFavorite.getVideosFavorites().length());
        assertTrue(crudFavorite.videoExistFavorite(first));
        assertTrue(crudFavorite.videoExistFavorite(second));

        assertTrue(crudFavorite.removeFavorite(first));
        assertFalse(crudFavorite.videoExistFavorite(first));
        assertTrue(crudFavorite.videoExistFavorite(second));
        // A fresh instance on the same context also sees one entry, so the removal reached the
        // file.
        assertEquals(1, new CrudFavorite(context).getVideosFavorites().length());
        assertEquals("b", crudFavorite.getVideosFavorites().getJSONObject(0).getString("id"));
        // A second removal finds no match and reports false.
        assertFalse(crudFavorite.removeFavorite(first));
    }

    @Test
    public void missingOrNonArrayFileReadsAsEmptyList() {
        CrudRecord crudRecord = new CrudRecord(context);
        // An absent file reads as the empty string, which stringToJsonArray turns into an empty
        // array.
        assertEquals("", crudRecord.readFile());
        assertEquals(0, crudRecord.getRecords().length());
        // A lone object is not an array, so the records still count zero rather than one.
        crudRecord.writeFile("{\"fileRecord\":\"one.mp4\"}");
        assertEquals(0, crudRecord.getRecords().length());
    }

    @Test
    public void titleWithHtmlEntitiesIsDecoded() throws Exception {
        Video video = new Video(json("a", "Rock &amp; Roll, Don&#39;t &quot;Stop&quot;"));
        assertEquals("Rock & Roll, Don't \"Stop\"", video.getTitleHtmlEncode());
        assertEquals("Rock &amp; Roll, Don&#39;t &quot;Stop&quot;", video.getTitle());
    }

    @Test
    public void deleteAllRemovesTheAppFolder() throws Exception {
        CrudFavorite crudFavorite = new CrudFavorite(context);
        crudFavorite.setFavorite(new Video(json("a", "First")));
        File folder = CrudFile.getRootFolder(context);
        assertTrue(new File(folder, "favorites.json").exists());
        assertEquals("Karaoke", folder.getName());

        crudFavorite.deleteAll();
        assertFalse(folder.exists());
        // Once the folder is gone the file reads as empty again, just as a missing one does.
        assertEquals("", crudFavorite.readFile());
    }
}
