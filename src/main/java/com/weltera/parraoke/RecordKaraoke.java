package com.weltera.parraoke;

import android.content.Context;
import android.util.Log;

import java.io.File;

/**
 * Recordings are kept as files in the app folder.
 */
public class RecordKaraoke {

    /**
     * fileRecord names a file in the app folder; false, with a logged error, when it cannot be
     * deleted.
     */
    public static boolean deleteFile(Context context, String fileRecord){
        if (!new File(CrudFile.getRootFolder(context), fileRecord).delete()){
            Log.e("LOG_APP","error to delete file '" + fileRecord + "'");
            return false;
        }
        return true;
    }
}
