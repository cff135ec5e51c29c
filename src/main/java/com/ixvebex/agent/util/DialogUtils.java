/*
 * Builds and shows modal dialogs. Two option-list pickers return the chosen ids and names through
 * a SelectListener. A room, hall and bathroom number picker returns through a ScaleListener. Two
 * top-anchored search bars return typed text through a TextListener. The list and number dialogs
 * share the static dialog field and the static adapters: each show call overwrites them, and the
 * button handlers read the field when tapped, so they act on whichever dialog was shown last. The
 * search dialogs each use their own local Dialog instead.
 */
package com.ixvebex.agent.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.base.lib.util.DensityUtils;
import com.base.lib.helper.data.EmptyUtils;
import com.base.lib.widget.MaterialDialog;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.CheckOptionAdapter;
import com.ixvebex.agent.adapter.OptionCheckAdapter;
import com.ixvebex.agent.bean.AddCustomerOption;
import com.ixvebex.agent.bean.houseoption.HouseOptionContent;
import com.ixvebex.agent.listener.ScaleListener;
import com.ixvebex.agent.listener.SelectListener;
import com.ixvebex.agent.listener.TextListener;
import com.ixvebex.agent.widget.ClearEditText;

import java.util.List;

import net.simonvt.numberpicker.NumberPicker;

public class DialogUtils {

    private static MaterialDialog dialog;
    /**
     * Both adapter fields are static so the item-click and confirm handlers can reach them. A call
     * with empty data creates no adapter and leaves the field as an earlier call set it. Confirm
     * then reports that adapter's selection whenever the field is not null.
     */
    private static OptionCheckAdapter houseOptionAdapter;
    private static CheckOptionAdapter addCustomerAdapter;

    /**
     * @Description 弹出客户选项选择dialog
     */
    public static void showCustomerDialog(Context context,
        List<AddCustomerOption> mDatas, SelectListener listener, int selectIndex,
        boolean... isSingle) {
        // Built in code as the dialog body. With null or empty mDatas it stays an empty list with
        // no adapter and no click handler.
        ListView contentView = new ListView(context);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentView.setDividerHeight(0);
        if (!EmptyUtils.isEmpty(mDatas)) {
            // selectIndex and the isSingle varargs, which may be a zero-length array, are passed
            // unchanged to CheckOptionAdapter, which decides how they affect selection.
            addCustomerAdapter = new CheckOptionAdapter(context, mDatas,selectIndex, isSingle);
            contentView.setAdapter(addCustomerAdapter);
            // 条目点击切换选择
            contentView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    addCustomerAdapter.toggleSelection(position);
                }
            });
        }

        dialog = new MaterialDialog(context).setContentView(contentView);
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ids and names are read from the adapter at tap time. A null listener still
                // closes the dialog.
                if (listener != null && addCustomerAdapter != null) {
                    listener.onSelect(addCustomerAdapter.getSelectedIds(), addCustomerAdapter.getSelectedNames());
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * @Description 弹出房源选项选择dialog
     */
    public static void showHouseOptionDialog(Context context,
        List<HouseOptionContent> mDatas, SelectListener listener, String checkList,
        boolean... isSingle) {
        ListView contentView = new ListView(context);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentView.setDividerHeight(0);
        if (!EmptyUtils.isEmpty(mDatas)) {
            houseOptionAdapter = new OptionCheckAdapter(context, mDatas, isSingle);
            contentView.setAdapter(houseOptionAdapter);
            // 回显已选中的选项
            if (!TextUtils.isEmpty(checkList)) {
                // checkList is read as a bracketed, dash-separated id list: the first and last
                // characters are dropped and the rest is split on '-'. For example, "[3-7]" gives
                // the tokens "3" and "7", and toggleSelection runs for every row whose optionId
                // prints as "3" or "7". A one-character string makes substring(1, 0) throw
                // StringIndexOutOfBoundsException.
                checkList = checkList.substring(1, checkList.length()-1);//去[]
                String[] indexs = checkList.split("-");
                if (indexs != null && indexs.length > 0) {
                    for (int i = 0; i< indexs.length; i++) {
                        for (int j = 0 ; j < mDatas.size(); j++) {
                            // Matching is plain string equality, so a token such as " 3" or "03"
                            // matches no row.
                            if (indexs[i].equals(""+mDatas.get(j).getOptionId()))
                                houseOptionAdapter.toggleSelection(j);
                        }
                    }
                }
            }
            // 条目点击切换选择
            contentView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    houseOptionAdapter.toggleSelection(position);
                }
            });
        }

        dialog = new MaterialDialog(context).setContentView(contentView);
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && houseOptionAdapter != null) {
                    listener.onSelect(houseOptionAdapter.getSelectedIds(), houseOptionAdapter.getSelectedNames());
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /** @Description 选择房屋（室、厅、卫）*/
    @SuppressLint("InflateParams")
    public static void showHouseNumberDialog(Context context, ScaleListener listener) {
        View contentView = LayoutInflater.from(context)
            .inflate(R.layout.dialog_house_frame, null);
        // Each picker is looked up in dialog_house_frame; an id missing from that layout leaves
        // null, and the next call on it throws NullPointerException.
        final NumberPicker roomNp = (NumberPicker) contentView.findViewById(R.id.np_romm);
        final NumberPicker hallNp = (NumberPicker) contentView.findViewById(R.id.np_hall);
        final NumberPicker toiletNp = (NumberPicker) contentView.findViewById(R.id.np_toilet);
        // 室
        final String[] roomList = new String[]{"1", "1.5", "2", "2.5", "3",
            "4", "5", "6", "7", "8", "9"};
        // The room picker's value is an index into roomList, not the count itself, which is how
        // half rooms such as 1.5 can be offered. Min 0 and max length-1 cover exactly the 11
        // entries, and the picker starts on "1".
        roomNp.setDisplayedValues(roomList);
        roomNp.setMinValue(0);
        roomNp.setMaxValue(roomList.length - 1);
        roomNp.setValue(0);

        // 厅 1为单位的10个数据
        hallNp.setMaxValue(9);
        // The hall and bathroom pickers use their raw values 0 to 9 with no displayed strings, and
        // no start value is set for them here.
        hallNp.setMinValue(0);

        // 卫 1为单位的10个数据
        toiletNp.setMaxValue(9);
        toiletNp.setMinValue(0);

        dialog = new MaterialDialog(context).setContentView(contentView);
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Maps the chosen index back through roomList, so index 3 gives "2.5" and then
                    // 2.5. The hall and bathroom counts are passed as their picker values.
                    listener.onScale(Double.parseDouble(roomList[roomNp.getValue()]),
                            hallNp.getValue(),toiletNp.getValue());
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /** @Description 最顶部搜索框 未传入搜索内容 */
    @SuppressLint("InflateParams")
    public static void showSearchDialog(Context context, String searchContent, TextListener textListener){
        // A plain Dialog local to this call, not the shared field, so opening it does not replace
        // a list or number dialog.
        final Dialog popDialog = new Dialog(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_suspend_search, null);
        final ClearEditText editText = (ClearEditText) contentView.findViewById(R.id.cedt_search);
        TextView search = (TextView) contentView.findViewById(R.id.txt_search);
        if (!TextUtils.isEmpty(searchContent))
            editText.setHint(searchContent);

        //弹窗打开的时候，显示软键盘
        final Window window = popDialog.getWindow();
        // Requests the soft keyboard as soon as the dialog window opens, so the user can type
        // straight away.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Only a cancel, from the back key or a touch outside, runs this listener. Dismissing
        // through the search button does not.
        popDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            //用户由back或其他方式取消弹窗时，将输入法模式设为隐藏
            @Override
            public void onCancel(DialogInterface dialog) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textListener != null) textListener.onText(editText.getText().toString());
                if (popDialog != null && popDialog.isShowing()) popDialog.dismiss();
            }
        });

        // The outer copy constructor copies the inner LayoutParams; the result is the full screen
        // width by the top_height dimension in pixels.
        final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                new ViewGroup.LayoutParams(
                        DensityUtils.getScreenWidth(context),
                        context.getResources().getDimensionPixelOffset(R.dimen.top_height)
                ));
        window.setGravity(Gravity.TOP);
        // requestFeature must run before setContentView below; Android throws
        // AndroidRuntimeException if the content is added first.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // A BitmapDrawable with no bitmap draws nothing. It replaces the default dialog
        // background, so only the layout's own background shows.
        window.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        popDialog.setContentView(contentView, layoutParams);
        popDialog.show();
    }

    /** @Description 最顶部搜索框 传入搜索内容 */
    @SuppressLint("InflateParams")
    public static void showSearchDialogWithText(Context context, String searchContent, String text, TextListener textListener){
        final Dialog popDialog = new Dialog(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_suspend_search, null);
        final ClearEditText editText = (ClearEditText) contentView.findViewById(R.id.cedt_search);
        TextView search = (TextView) contentView.findViewById(R.id.txt_search);
        // Existing text takes priority over the hint: it is filled in with the cursor at its end,
        // and the hint is set only when text is empty.
        if (!TextUtils.isEmpty(text)) {
            editText.setText(text);
            editText.setSelection(text.length());
        } else if (!TextUtils.isEmpty(searchContent))
            editText.setHint(searchContent);

        //弹窗打开的时候，显示软键盘
        final Window window = popDialog.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        popDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            //用户由back或其他方式取消弹窗时，将输入法模式设为隐藏
            @Override
            public void onCancel(DialogInterface dialog) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textListener != null) textListener.onText(editText.getText().toString());
                if (popDialog != null && popDialog.isShowing()) popDialog.dismiss();
            }
        });
        // Lets the keyboard's search action submit exactly like the search button. Returning true
        // consumes that action; other actions fall through to default handling.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    if (textListener != null) textListener.onText(editText.getText().toString());
                    if (popDialog != null && popDialog.isShowing()) popDialog.dismiss();
                    return true;
                }
                return false;
            }
        });

        final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                new ViewGroup.LayoutParams(
                        DensityUtils.getScreenWidth(context),
                        context.getResources().getDimensionPixelOffset(R.dimen.top_height)
                ));
        window.setGravity(Gravity.TOP);
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        popDialog.setContentView(contentView, layoutParams);
        popDialog.show();
    }

}
