/*
 * Lets the user enter a listing title and return it to the calling screen. onCreate picks the
 * screen heading from HOUSESORT, pre-fills the box from TITLE and wires the example link to a
 * popup. Confirm rejects empty text and otherwise returns the text under TITLE with RESULT_OK.
 */
package com.ixvebex.agent.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.util.ViewHelper;

/**
 * 标题
 */
public class TitleActivity extends FCBBaseActivity {
    private EditText titleEdit = null;
    private String title = "";
    private Bundle extras;
    /**
     * Created on the first showExamplePopup call and reused afterwards; it is only shown again
     * when it is not already showing.
     */
    private PopupWindow examplePopup = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title);
        titleEdit = (EditText) findViewById(R.id.edt_title);
        extras = getIntent().getExtras();
        // getInt gives 0 for a missing key, so any value except 2, including no value, shows 二手房.
        if(extras.getInt("HOUSESORT") == 2){
            setTitleText("租房");
        }else{
            setTitleText("二手房");
        }
        // A missing TITLE keeps the field empty and the edit box untouched.
        if (extras.getString("TITLE") != null) {
            title = extras.getString("TITLE");
            titleEdit.setText(title);
        }
        findViewById(R.id.txt_example).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExamplePopup();
            }
        });
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.btn_confirm:
                title = titleEdit.getText().toString();
                // TextUtils.isEmpty only rejects zero-length text, so a title of spaces is
                // accepted and returned.
                if (TextUtils.isEmpty(title)) {
                    ToastUtils.showShort("标题不能为空，请重新输入！");
                } else {
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent();
                    bundle.putString("TITLE", title);
                    intent.putExtras(bundle);
                    // The caller reads the result from the intent's TITLE extra once RESULT_OK is
                    // set.
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    public void showExamplePopup() {
        View contentView = View.inflate(this, R.layout.view_pop_title, null);
        ImageView imgDeleteView = (ImageView) contentView.findViewById(R.id.img_personal_delete);
        if (examplePopup != null) {
            if (!examplePopup.isShowing()) {
                examplePopup.showAtLocation(titleEdit, Gravity.CENTER, 0, 0);
                examplePopup.update();
            }
        } else {
            examplePopup = new PopupWindow(this);
            examplePopup.setBackgroundDrawable(new ColorDrawable(0xb2000000));
            examplePopup.setContentView(contentView);
            // Focusable lets the popup take key events such as back; outside touches can also
            // dismiss it.
            examplePopup.setFocusable(true);
            examplePopup.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            examplePopup.setOutsideTouchable(true);
            examplePopup.setTouchable(true);
            examplePopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);

            examplePopup.showAtLocation(titleEdit, Gravity.CENTER, 0, 0);
            examplePopup.update();
        }
        imgDeleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                examplePopup.dismiss();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        ViewHelper.hideKeyboard(this);
    }
}
