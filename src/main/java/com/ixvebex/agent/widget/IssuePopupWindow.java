/*
 * Dropdown popup offering four property kinds, residence, shop, office and other, and reporting
 * the one picked to a listener as codes 1 to 4. Callers construct it with a context and an anchor
 * view, call init() once to inflate the layout and wire the buttons, then call show() to drop it
 * below the anchor. The listener may be set before or after init, because each click reads the
 * field when it happens.
 */
package com.ixvebex.agent.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ixvebex.agent.R;

public class IssuePopupWindow extends PopupWindow {

    public interface OnChoiceTypeListener{
        void onChoiceType(int type);
    }

    private Context context;

    private OnChoiceTypeListener listener;
    private View anchor;
    private View contentView;

    public IssuePopupWindow(Context context, View anchor){
        this.context = context;
        this.anchor = anchor;
    }

    /**
     * Must run before show(), or the window has no content view and no size.
     */
    public void init(){
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_issue, null);
        setContentView(contentView);

        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        // A non-null background is set so that touches outside the window can dismiss it on older
        // Android versions.
        setBackgroundDrawable(new ColorDrawable());

        Button btnResidence = (Button)contentView.findViewById(R.id.btn_residence);
        Button btnShop = (Button)contentView.findViewById(R.id.btn_shop);
        Button btnOffice = (Button)contentView.findViewById(R.id.btn_office);
        Button btnOther = (Button)contentView.findViewById(R.id.btn_other);

        btnResidence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking a button does not close the popup, so a listener that wants it closed
                // must call dismiss itself.
                if (listener != null)
                    listener.onChoiceType(1);
            }
        });

        btnShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onChoiceType(2);
            }
        });

        btnOffice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onChoiceType(3);
            }
        });

        btnOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onChoiceType(4);
            }
        });
    }

    public void show(){
        this.showAsDropDown(anchor);
    }

    public void setListener(OnChoiceTypeListener listener) {
        this.listener = listener;
    }
}
