package com.weltera.parraoke;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The launcher activity; its layout shows RecordingsFragment, which reads crudRecord and
 * mInterstitialAd from here.
 */
public class MainActivity extends AppCompatActivity {
    public CrudRecord crudRecord;
    public InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, which may already restore RecordingsFragment.
        crudRecord = new CrudRecord(this);
        // Loading starts before the layout exists, so the fragment may find a ready ad; there is
        // one ad object per activity instance.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
