/*
 * Stateless UI helpers: styling a character range of a string before setting it on a TextView,
 * showing and hiding the soft keyboard, converting dp to pixels and drawing a ScrollView's full
 * content into a bitmap.
 */
package com.ixvebex.agent.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

public class ViewHelper {
	
	/**
	 * 为指定TextView指定的文字设置颜色
	 * 
	 * @param view TextView
	 * @param txtStart 起始下标
	 * @param txtEnd 结束下标
	 * @param fcId 颜色值
	 * @param allTxt 完整文本
	 */
	public static void setTextWithColor(TextView view, int txtStart, int txtEnd, int fcId, String allTxt){
		SpannableStringBuilder strBld = new SpannableStringBuilder();
		strBld.append(allTxt);
		ForegroundColorSpan fc = new ForegroundColorSpan(fcId);
		// txtStart and txtEnd are a half-open range that must lie inside allTxt, or setSpan
		// throws; EXCLUSIVE_INCLUSIVE also extends the span over text later inserted at its end.
		strBld.setSpan(fc, txtStart, txtEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		view.setText(strBld);
	}
	
	/**
	 * 为指定TextView指定的文字设置大小
	 * 
	 * @param view TextView
	 * @param txtStart 起始下标
	 * @param txtEnd 结束下标
	 * @param txtSize 文字大小
	 * @param allTxt 完整文本
	 */
	public static void setTextWithSize(TextView view, int txtStart, int txtEnd, int txtSize, String allTxt){
		SpannableStringBuilder strBld = new SpannableStringBuilder();
		strBld.append(allTxt);
		// The true flag makes txtSize a dip value, so it scales with screen density.
		AbsoluteSizeSpan fc = new AbsoluteSizeSpan(txtSize, true);
		strBld.setSpan(fc, txtStart, txtEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		view.setText(strBld);
	}
	
	public static void setTextWithColorAndSize(TextView view, int txtStart, int txtEnd, int fcId, int txtSize, String allTxt){
		SpannableStringBuilder strBld = new SpannableStringBuilder();
		strBld.append(allTxt);
		ForegroundColorSpan fc = new ForegroundColorSpan(fcId);
		strBld.setSpan(fc, txtStart, txtEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		AbsoluteSizeSpan fc2 = new AbsoluteSizeSpan(txtSize, true);
		// Both spans cover the same range, so colour and size change together.
		strBld.setSpan(fc2, txtStart, txtEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		view.setText(strBld);
	}
	
	/**
	 * 隐藏键盘
	 *
	 * @param context 执行上下文
	 */
	public static void hideKeyboard(Context context){
		InputMethodManager imm = (InputMethodManager)
				context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Needs an Activity context with a focused view; a failed cast or a null focus throws here
		// and is swallowed, so the call then does nothing.
		try{
			if(imm.isActive()){
				imm.hideSoftInputFromWindow(((Activity)context).getCurrentFocus()
						.getWindowToken(), 0);
			}
		}catch(Exception e){}
	}
	
	/**
	 * 显示键盘
	 * @param context   上下文
	 * @param editText  最后对应输入框
	 */
	public static void showKeyboardFor(final Context context, final EditText editText){
		editText.requestFocus();
		// showSoftInput runs 200 ms after focus is requested, on the view's thread via its message
		// queue.
		editText.postDelayed(new Runnable()
		{
			@Override
			public void run(){
				InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(editText, 0);
			}
		}, 200);
	}
	
	/**
	 * 将dp转换为像素值
	 *
	 * @param context 执行上下文
	 * @param dpValue dp值
	 * @return 像素值
	 */
	public static int dpToPx(Context context, float dpValue){
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds positive results to the nearest pixel: 10 dp at
		// density 2.75 gives 27.5 + 0.5 = 28.
		return (int)(dpValue * scale + 0.5f);
	}
	
	/**
	 * 截取ScrollView的屏幕
	 * @param scrollView 要截取的ScrollView
	 * @return bitmap
	 */
	public static Bitmap captureScrollView(ScrollView scrollView) {
		Bitmap bitmap = null;
		int h = 0;
		// Summing child heights makes the bitmap as tall as the full scrollable content rather
		// than the visible area; if the view or its children are not laid out yet, a zero size
		// makes createBitmap throw.
		for (int i = 0; i < scrollView.getChildCount(); i++) {
			h += scrollView.getChildAt(i).getHeight();
		}
		bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(bitmap);
		scrollView.draw(canvas);
		return bitmap;
	}
}
