package com.weltera.parraoke;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A file that holds one JSON array of objects.
 */
public class CrudJson extends CrudFile {

    public CrudJson(String file, Context context, String extension) {
        super(file, context, extension);
    }

    /**
     * Appends to whatever the file holds, with no duplicate check, so saving the same object twice
     * stores it twice. A file that is not an array is replaced by a one-element array.
     */
    public boolean setJsonObject(JSONObject jsonObject){
        JSONArray jsonArray = this.stringToJsonArray(this.readFile());
        jsonArray.put(jsonObject);
        return this.writeFile(jsonArray.toString());
    }

    /**
     * Text that is not a JSON array (an empty or missing file too) reads as an empty array.
     */
    public JSONArray stringToJsonArray(String content){
        try {
            return new JSONArray(content);
        }catch (JSONException e){
            Log.e("LOG_APP","error to parse json array: " + e.getMessage() );
            return new JSONArray();
        }
    }

    /**
     * Only objects whose key holds the value as text match; other entries and objects without the
     * key are skipped. value must not be null.
     */
    public boolean objectExist(String key, String value){
        JSONArray jsonArray = this.stringToJsonArray(this.readFile());
        for (int i=0; i<jsonArray.length(); i++){
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            if (jsonObject!=null && value.equals(jsonObject.optString(key, null))){
                return true;
            }
        }
        return false;
    }

    /**
     * Removes every object whose key holds the value and writes the file; true if any was removed.
     */
    public boolean removeJsonObject(String key, String value){
        JSONArray jsonArray = this.stringToJsonArray(this.readFile());
        boolean removed = false;
        // Walks from the end so removing index i does not shift entries still to visit.
        for (int i=jsonArray.length()-1; i>=0; i--){
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            if (jsonObject!=null && value.equals(jsonObject.optString(key, null))){
                jsonArray.remove(i);
                removed = true;
            }
        }
        // The file is rewritten even when nothing matched, so a file that was not an array becomes
        // [].
        this.writeFile(jsonArray.toString());
        return removed;
    }
}
