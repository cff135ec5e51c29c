/*
 * Shares one string through LiveData. setText publishes on the main thread, and observers of
 * getText receive each new value.
 */
package com.ixvebex.agent.poster;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class TextViewModel extends ViewModel {

    private MutableLiveData<String> text = new MutableLiveData<>();


    public MutableLiveData<String> getText() {
        return text;
    }

    public void setText(String text) {
        this.text.setValue(text);
    }
}
