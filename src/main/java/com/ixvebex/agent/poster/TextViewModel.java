package com.ixvebex.agent.poster;

import androidx.lifecycle.p;
import androidx.lifecycle.w;

public class TextViewModel extends w {

    /**
     * Setters pass values into this one instance; it is never replaced.
     */
    private p<String> text = new p<>();


    public p<String> getText() {
        return text;
    }

    public void setText(String text) {
        this.text.b(text);
    }
}
