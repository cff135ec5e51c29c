/*
 * Formats a phone-number field as it is typed. After every change the watcher strips all
 * non-digits, regroups the digits with a space after the first splitA and after the next splitB,
 * and writes the result back if it differs. It then reports the bare digits to the listener. The
 * formatting flag keeps that rewrite from being formatted again.
 */
package com.ixvebex.agent.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A phone number field that shows the digits in groups, e.g. "138 1234 5678" for groups of 3 and
 * 4, and hands the bare digits to its listener.
 */
public class SplitPhoneEditText extends AppCompatEditText {

    private int splitA = 3;
    private int splitB = 4;
    private PhoneChangeListener phoneListener;
    /**
     * True only while the watcher's own setText runs, so the nested afterTextChanged call it
     * causes returns at once.
     */
    private boolean formatting;

    public interface PhoneChangeListener {
        void onPhoneChanged(String currentPhone);
    }

    public SplitPhoneEditText(Context context) {
        this(context, null);
    }

    public SplitPhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_PHONE);
        // The limit counts the spaces too: 11 digits in groups of 3 and 4, plus two spaces, make
        // 13 characters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String phone = s.toString().replaceAll("\\D", "");
                String split = split(phone);
                // Writing only when the text differs ends the cycle, since the next pass finds the
                // text already formatted.
                if (!split.equals(s.toString())) {
                    formatting = true;
                    setText(split);
                    // After a rewrite the cursor goes to the end, even when the edit was made in
                    // the middle.
                    setSelection(length());
                    formatting = false;
                }
                // Called once per change, after any rewrite, with digits only: a pasted
                // "138-1234-5678" shows as "138 1234 5678" and the listener gets "13812345678".
                if (phoneListener != null) {
                    phoneListener.onPhoneChanged(phone);
                }
            }
        });
    }

    private String split(String phone) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < phone.length(); i++) {
            // A space goes before index splitA and before index splitA + splitB. With 3 and 4,
            // "1381234" gives "138 1234" and "13812345678" gives "138 1234 5678"; digits past the
            // second group are not split further.
            if (i == splitA || i == splitA + splitB) {
                builder.append(' ');
            }
            builder.append(phone.charAt(i));
        }
        return builder.toString();
    }

    /**
     * New group sizes apply from the next text change; the text already shown is not regrouped.
     */
    public void setSplitA(int splitA) {
        this.splitA = splitA;
    }

    public void setSplitB(int splitB) {
        this.splitB = splitB;
    }

    public void setCurrentPhoneListener(PhoneChangeListener listener) {
        this.phoneListener = listener;
    }
}
