/*
 * Edits a property description and returns it to the calling screen. onCreate sets the title from
 * the "HOUSESORT" extra and pre-fills the text from "EXPLAIN". The confirm button rejects empty
 * text, otherwise returns it under "EXPLAIN" with RESULT_OK and closes. An example link opens a
 * full-screen popup with sample text; the popup is created on first use and reused afterwards.
 */
package com.ixvebex.agent.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.util.ViewHelper;

/**
 * @Description 描述
 */
public class DescriptionActivity extends FCBBaseActivity{
	private EditText descriptionEdit;
	private String description;
	private Bundle extras;
	private PopupWindow examplePopup=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_description);
		descriptionEdit = (EditText) findViewById(R.id.edt_description);
		extras = getIntent().getExtras();
		// A missing "HOUSESORT" reads as 0, so only the value 2 gives the rental title.
		if (extras!=null && extras.getInt("HOUSESORT")==2) {
			setTitleText("租房");
		}else{
			setTitleText("二手房");
		}
		if (extras!=null) {
			description = extras.getString("EXPLAIN");
			descriptionEdit.setText(description);
		}
		findViewById(R.id.txt_example).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showExample();
			}
		});
	}
	@Override
	public void onViewClick(View view) {
		super.onViewClick(view);
		switch (view.getId()) {
		case R.id.btn_confirm:
			description = descriptionEdit.getText().toString();
			// Empty text keeps the screen open with a toast and sets no result.
			if (TextUtils.isEmpty(description)) {
				ToastUtils.showShort("描述不能为空，请重新输入！");
			}else{
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("EXPLAIN",description);
				intent.putExtras(bundle);
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
			break;

		default:
			break;
		}
	}
	/**
	 * 房源描述示例
	 */
	public void showExample() {
		View rootview = View.inflate(DescriptionActivity.this,
				R.layout.view_pop_title, null);
		ImageView close = (ImageView)rootview.findViewById(R.id.img_personal_delete);
		TextView msg = (TextView)rootview.findViewById(R.id.txt_title_example);
		msg.setText(getResources().getText(R.string.txt_description_example));
		// A popup already on screen is left alone; a hidden one is shown again.
		if (examplePopup != null) {
			if (!examplePopup.isShowing()) {
				examplePopup.showAtLocation(descriptionEdit, Gravity.CENTER, 0, 0);
				examplePopup.update();
			}
		} else {
			examplePopup = new PopupWindow(DescriptionActivity.this);
			examplePopup.setBackgroundDrawable(new ColorDrawable(0xb2000000));
			/* 设置各个属性 */
			examplePopup.setContentView(rootview);
			examplePopup.setFocusable(true);// 点击屏幕其他部分控件不获得焦点
			examplePopup.setHeight(LayoutParams.MATCH_PARENT);
			// With a background drawable set and focus enabled, touches outside the content
			// dismiss the popup.
			examplePopup.setOutsideTouchable(true);
			examplePopup.setTouchable(true);
			examplePopup.setWidth(LayoutParams.MATCH_PARENT);
			examplePopup.showAtLocation(descriptionEdit, Gravity.CENTER, 0, 0);
			examplePopup.update();
		}
		close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				examplePopup.dismiss();
			}
		});
	}

	@Override
	public void finish() {
		super.finish();
		// Hides the soft keyboard after the base finish call.
		ViewHelper.hideKeyboard(this);
	}
}
