/*
 * Shows the recordings kept in the host MainActivity's crudRecord store as a grid, and opens a
 * tapped one in RecordingActivity. onCreateView builds the grid and a floating button that
 * switches delete mode on and off. Each switch builds a new adapter through createAdapter, which
 * reads the records from crudRecord again. The item click listener reads the shared deleteMode
 * field when a tap happens, so taps open nothing while it is true. goActivityRecording runs
 * between the tap and navigation, and shows an interstitial ad instead of opening the recording
 * when one is loaded.
 */
package com.weltera.parraoke.ui.recordings;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.weltera.parraoke.AdapterRecordings;
import com.weltera.parraoke.MainActivity;
import com.weltera.parraoke.R;
import com.weltera.parraoke.RecordingActivity;
import com.weltera.parraoke.Video;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordingsFragment extends Fragment {
    private RecyclerView recycler;
    private MainActivity mainActivity;
    private boolean deleteMode;

    public RecordingsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_recordings, container, false);
        // The cast assumes the host is MainActivity; createAdapter and goActivityRecording use
        // this field for crudRecord and mInterstitialAd.
        mainActivity = (MainActivity) getActivity();

        final FloatingActionButton fab = view.findViewById(R.id.fab);

        // Reset each time the view is created, so a rebuilt view starts with taps opening
        // recordings.
        deleteMode = false;

        recycler = view.findViewById(R.id.recyclerVideosFavorites);
        //modo grilla de 3 o 2 columnas, depende si esta en landscape
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            recycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        } else {
            recycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        }

        AdapterRecordings adapter = createAdapter();

        recycler.setAdapter(adapter);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Each switch builds a fresh adapter from crudRecord; deleteMode() is called only
                // on the adapter built when entering delete mode.
                AdapterRecordings adapter = createAdapter();
                if(!deleteMode) {
                    fab.setImageResource(R.drawable.ic_check_white_36dp);
                    adapter.deleteMode();
                }
                else {
                    fab.setImageResource(R.drawable.ic_delete_white_36dp);
                }


                recycler.setAdapter(adapter);
                // Flipped after the adapter swap; the new adapter's click listener reads this
                // field at tap time, not when it is built.
                deleteMode = !deleteMode;
            }
        });

        return view;
    }

    //creo el adapter del recycler para las grabaciones
    public AdapterRecordings createAdapter() {
        AdapterRecordings adapter = new AdapterRecordings(mainActivity.crudRecord);
        final ArrayList<Video> listNewRecords = new ArrayList<Video>();

        JSONArray records = mainActivity.crudRecord.getRecords();
        for (int i = 0; i < records.length(); i++) {
            try {
                JSONObject object  = records.getJSONObject(i);

                Video video = new Video(object);
                // The file name comes from the fileRecord key; a missing key throws, and that
                // entry is logged and skipped.
                video.setIdNameRecord(object.getString("fileRecord"));
                listNewRecords.add(video);

            } catch (JSONException e) {
                Log.e("LOG_APP", "error to getJSONObject in onCreateView GalleryFragment: " + e.getMessage());
            }
        }
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!deleteMode) {
                    // The child position indexes listNewRecords, which holds the records in
                    // crudRecord order minus any entry that failed to parse.
                    int posicion = recycler.getChildAdapterPosition(view);
                    Video video = listNewRecords.get(posicion);
                    goActivityRecording(video);
                }
            }
        });
        return adapter;
    }

    private void goActivityRecording(Video video) {
        // When an ad is ready, this tap only shows the ad and does not open the recording;
        // otherwise a new ad load is requested and navigation goes ahead.
        if(mainActivity.mInterstitialAd.isLoaded())
            mainActivity.mInterstitialAd.show();
        else {
            mainActivity.mInterstitialAd.loadAd(new AdRequest.Builder().build());

            Intent intent = new Intent(getContext(), RecordingActivity.class);
            Bundle extras = new Bundle();
            // Passes the video's fields as string extras, including the file name set in
            // createAdapter.
            extras.putString("id", video.getId());
            extras.putString("fileRecord", video.getIdNameRecord());
            extras.putString("title", video.getTitle());
            extras.putString("channelTitle", video.getChannelTitle());
            extras.putString("thumbnail", video.getThumbnail());

            intent.putExtras(extras);
            startActivity(intent);
            mainActivity.overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
        }
    }
}
