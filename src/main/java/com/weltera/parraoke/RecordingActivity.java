/*
 * Opens one saved recording: it shows the title with HTML entities decoded and plays the file
 * named by the extras from the app root folder, starting playback as soon as the screen is
 * created.
 */
package com.weltera.parraoke;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

import java.io.File;

/**
 * Plays a saved recording, named by the "fileRecord" extra, from the app folder.
 */
public class RecordingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recording);
        // The extras must carry "title" and "fileRecord". A bare name such as one.mp4 becomes the
        // path of one.mp4 under CrudFile.getRootFolder.
        Bundle extras = getIntent().getExtras();

        TextView title = findViewById(R.id.title);
        title.setText(HtmlCompat.fromHtml(extras.getString("title"), HtmlCompat.FROM_HTML_MODE_LEGACY));

        VideoView videoView = findViewById(R.id.videoView);
        videoView.setVideoPath(new File(CrudFile.getRootFolder(this), extras.getString("fileRecord")).getPath());
        videoView.start();
    }
}
