/*
 * Lifecycle-scoped ViewModel declaring a private MutableLiveData text holder, with an empty
 * constructor.
 */
package com.weltera.parraoke.ui.recordings;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SlideshowViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public SlideshowViewModel() {

    }


}
