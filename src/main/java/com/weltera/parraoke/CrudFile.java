/*
 * Reads, writes and deletes files in one app folder on external storage. An instance is tied to
 * one file, named by its name plus extension, inside the folder from getRootFolder; the static
 * methods work on any folder and file name. Read and write failures are logged and reported as an
 * empty string or false instead of being thrown.
 */
package com.weltera.parraoke;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/***
 * This is a main crud to json file
 */
public class CrudFile {

    private String file;
    private String extension;
    private String folder;

    /**
     * Resolved and created once in the constructor; every instance read and write goes through it.
     */
    private File rootFolder;


    public CrudFile(String file, Context context, String extension){
        this.file = file;
        this.folder = GlobalConfig.getFolder(context);
        this.extension = extension;
        this.rootFolder = getRootFolder(context);
    }

    /**
     * The app folder, where the JSON files and the recordings are kept; created if missing.
     */
    public static File getRootFolder(Context context){
        File sdcard;
        // From KitKat on, the app-specific Downloads directory is used, which needs no storage
        // permission; older versions use the shared external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sdcard = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        }else{
            sdcard = Environment.getExternalStorageDirectory();
        }

        File subFolder = new File(sdcard, GlobalConfig.getFolder(context));

        // mkdir creates only this last folder level, so the directory chosen above must already
        // exist.
        if(!subFolder.exists()){
            subFolder.mkdir();
        }

        return subFolder;
    }

    public boolean writeFile(String content){
        return writeFile(this.rootFolder, this.file + "." + this.extension, content);
    }

    public String readFile(){
        if (CrudFile.fileExist(this.rootFolder, this.file + "." + this.extension)){
            return CrudFile.readFile(this.rootFolder, this.file + "." + this.extension);
        }else{
            // A missing file reads the same as an empty one.
            return "";
        }
    }

    public static boolean fileExist(File rootFolder, String fileName){
        return new File(rootFolder, fileName).exists();
    }

    public static boolean writeFile(File rootFolder, String file, String content){
        File f = new File(rootFolder, file);

        boolean flag;
        // FileWriter opened without append mode replaces any earlier content; try-with-resources
        // closes it on both the success and the error path.
        try (FileWriter writer = new FileWriter(f)) {
            writer.append(content);
            writer.flush();
            flag = true;
        }catch (IOException e) {
            Log.e("LOG_APP","error to write file '" + file + "':" + e.getMessage() );
            flag = false;
        }

        return flag;
    }

    public static String readFile(File rootFolder, String file) {
        File f = new File(rootFolder, file);

        StringBuilder text = new StringBuilder();
        try (BufferedReader br = new BufferedReader(new FileReader(f))) {
            String line;

            // readLine drops line endings, so each line gets a '\n' back; the result ends with a
            // newline unless the file is empty.
            while ((line = br.readLine()) != null) {
                text.append(line);
                text.append('\n');
            }
        }
        catch (IOException e) {
            Log.e("LOG_APP","error to read file '" + file + "':" + e.getMessage() );
            // A read error gives the same result as a missing file, so callers cannot tell the two
            // apart.
            return "";
        }
        return text.toString();
    }

    /**
     * Removes the whole root folder with every file in it, not just this instance's file.
     */
    public void deleteAll(){
        if(!deleteFolder(this.rootFolder)){
            Log.e("LOG_APP","error al eliminar la carpeta");
        }else{
            Log.i("LOG_APP","objeto y carpeta eliminados exitosamente");

        }
    }

    /**
     * Works depth first: a folder's files and subfolders are deleted, recursing into each
     * subfolder, before the folder itself, since a folder must be empty to be deleted. The return
     * value reports only whether the given file or folder was deleted.
     */
    public static boolean deleteFolder(File file) {
        //Check if we deleting file or not. If not delete the children from file then delete
        if (file.exists()) {
            File[] contents = file.listFiles();
            if (contents.length > 0) {
                for (File f : contents) {
                    //check if file is a directory then use recursive function
                    if (f.isDirectory()) {
                        deleteFolder(f);
                    } else {
                        if (f.delete()) {
                            Log.i("LOG_APP","Deleted file: " + f.getName());
                        }
                    }
                }
            }
        }
        return file.delete();
    }
}
