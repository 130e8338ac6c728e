/*
 * Holds one video read from a JSON object and writes the same four keys back, so a Video
 * round-trips through the JSON files. Titles stay HTML-escaped as stored and are decoded only by
 * the display getters.
 */
package com.weltera.parraoke;

import android.util.Log;

import androidx.core.text.HtmlCompat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A video as the JSON files keep it (keys id, title, channelTitle, thumbnail); a saved recording
 * also carries the name of its file ("fileRecord").
 */
public class Video {
    private String id;
    private String title;
    private String channelTitle;
    private String thumbnail;
    /**
     * Neither the constructor nor toJSONObject touches this field, so it stays null until
     * setIdNameRecord is called.
     */
    private String idNameRecord;

    /**
     * getString throws JSONException when any of the four keys is missing, so a partial object
     * yields no Video at all.
     */
    public Video(JSONObject jsonObject) throws JSONException {
        this.id = jsonObject.getString("id");
        this.title = jsonObject.getString("title");
        this.channelTitle = jsonObject.getString("channelTitle");
        this.thumbnail = jsonObject.getString("thumbnail");
    }

    public JSONObject toJSONObject(){
        JSONObject jsonObject = new JSONObject();
        // On a JSONException the error is logged and the object built up to that point is
        // returned, so the result is never null.
        try {
            jsonObject.put("id", id);
            jsonObject.put("title", title);
            jsonObject.put("channelTitle", channelTitle);
            jsonObject.put("thumbnail", thumbnail);
        }catch (JSONException e){
            Log.e("LOG_APP","error to put in Video toJSONObject: " + e.getMessage() );
        }
        return jsonObject;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Video titles arrive HTML-escaped (&amp;, &#39;); this is the title decoded for display.
     */
    public String getTitleHtmlEncode() {
        return HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY).toString();
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getIdNameRecord() {
        return idNameRecord;
    }

    public String getIdNameRecordHtmlEncode() {
        return HtmlCompat.fromHtml(idNameRecord, HtmlCompat.FROM_HTML_MODE_LEGACY).toString();
    }

    public void setIdNameRecord(String idNameRecord) {
        this.idNameRecord = idNameRecord;
    }
}
