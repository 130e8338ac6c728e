package com.weltera.parraoke;

import android.content.Context;

import org.json.JSONArray;

/**
 * Saved recordings are stored in the file records.json, each matched by its file name
 * ("fileRecord").
 */
public class CrudRecord extends CrudJson {

    public CrudRecord(Context context) {
        super("records", context, "json");
    }

    public JSONArray getRecords(){
        return this.stringToJsonArray(this.readFile());
    }

    /**
     * Every entry naming this file goes; the recording file itself stays on disk.
     */
    public boolean removeRecord(Video video){
        return this.removeJsonObject("fileRecord", video.getIdNameRecord());
    }
}
