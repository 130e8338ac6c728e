/*
 * Stores favorite videos as JSON entries under the name "favorites" with extension "json", and
 * finds or removes them by the video's title, so two videos with the same title count as one
 * favorite.
 */
package com.weltera.parraoke;

import android.content.Context;

import org.json.JSONArray;

public class CrudFavorite extends CrudJson {

    public CrudFavorite(Context context) {
        super("favorites", context, "json");
    }

    public void setFavorite(Video video){
        this.setJsonObject(video.toJSONObject());
    }

    public JSONArray getVideosFavorites(){
        return this.stringToJsonArray(this.readFile());
    }

    public boolean videoExistFavorite(Video video){
        return this.objectExist("title", video.getTitle());
    }

    public boolean removeFavorite(Video video){
        return this.removeJsonObject("title", video.getTitle());
    }

}
