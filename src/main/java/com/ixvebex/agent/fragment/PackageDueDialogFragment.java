/*
 * Shows a centered dialog warning that the member package is about to expire, filled from the
 * fragment arguments leftDay, fcMoney and deadLine. onCreateView inflates the layout, binds the
 * views through ButterKnife and writes the remaining days, a message with the balance marked out,
 * and the deadline cut down to its date part. The close image only dismisses, while the renew
 * button dismisses and then opens MyServiceActivity. Every dismissal passes through onDismiss,
 * which stores today's date as yyyyMMdd under a key built from the stored userId.
 */
package com.ixvebex.agent.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.UserInfo;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.MyServiceActivity;
import com.ixvebex.agent.core.FCBApplication;
import com.ixvebex.agent.util.ViewHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PackageDueDialogFragment extends DialogFragment {

    /**
     * Set from getActivity() in onCreateView and used for the color lookup and the userId read in
     * saveDueNotification.
     */
    private Context mContext;

    private int leftDay;//剩余天数
    private String fcMoney;//余额
    private String deadLine;//套餐过期截止日期
    @BindView(R.id.dialog_package_due_close_iv)
    ImageView mIv_Close;
    @BindView(R.id.dialog_package_renew_btn)
    Button mBtn_RewPackage;
    @BindView(R.id.dialog_package_due_left_day_tv)
    TextView mTv_LeftDay;
    @BindView(R.id.dialog_package_due_msg_tv)
    TextView mTv_DueMsg;
    @BindView(R.id.dialog_package_due_day_tv)
    TextView mTv_DueDay;

    private Unbinder unbinder;

    /**
     * Adds the dialog with commitAllowingStateLoss instead of a plain commit, so a call after the
     * host has saved its state does not throw. Any IllegalStateException that still escapes is
     * swallowed, and the dialog is then not shown.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException ignored) {

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dialog_package_due, container,
                false);
        // Binding must come before the text views below are touched; the returned Unbinder is
        // released in onDestroy.
        unbinder = ButterKnife.bind(this, rootView);

        mContext = getActivity();

        Bundle args = getArguments();
        // Without arguments the views keep their layout text, and the fields stay at 0 and null.
        if (args != null) {
            leftDay = args.getInt("leftDay");
            fcMoney = args.getString("fcMoney");
            deadLine = args.getString("deadLine");

            mTv_LeftDay.setText(String.valueOf(leftDay));

            String fristStr = "尊敬的安家经纪人用户，" +
                    "您的会员账户即将到期，目前余额：";
            String scendStr = "元。为不影响您的正常使用建议您尽快续费。如有疑问可咨询安家工作人员。";
            String dueStr = fristStr + fcMoney + scendStr;
            // Passes the offsets of the balance inside dueStr together with the text_primary
            // color. The start is the end of the first part, and the length comes from
            // String.valueOf(fcMoney), the same text that concatenation put into dueStr. For
            // example, a first part of length n and a balance of "12.5" give the range n to n+4.
            ViewHelper.setTextWithColor(mTv_DueMsg, fristStr.length(), fristStr.length() + String.valueOf(fcMoney)
                    .length(), androidx.core.content.ContextCompat.getColor(mContext, R.color.text_primary), dueStr);

            // deadLine is parsed with the full date-time pattern and written back with only
            // yyyy-MM-dd. Text that does not match raises ParseException, which is logged, and the
            // due-day view keeps its layout text.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.CHINA);
            try {
                Date date = formatter.parse(deadLine);
                long timestemp = date.getTime();

                SimpleDateFormat formatter02 = new SimpleDateFormat("yyyy-MM-dd",
                        Locale.CHINA);
                String dat2 = formatter02.format(timestemp);
                mTv_DueDay.setText(dat2 + "");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // safety check
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        // The window exists only after super.onStart(). It is centered and made full width with
        // wrap-content height, and its background is made fully transparent so only the layout's
        // own drawing shows.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));

    }

    @OnClick({R.id.dialog_package_due_close_iv, R.id.dialog_package_renew_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_package_due_close_iv:
                dismiss();
                break;
            case R.id.dialog_package_renew_btn:
                // Dismissing first means onDismiss records the reminder date on this path as well,
                // before MyServiceActivity starts.
                dismiss();
                Intent intent = new Intent(getActivity(), MyServiceActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 按用户记录到期提醒的显示日期
     */
    private void saveDueNotification() {
        // The stored value is today's local date, e.g. a string of eight digits in year, month,
        // day order.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        Date date = new Date(System.currentTimeMillis());
        String format = simpleDateFormat.format(date);
        LocalDataUtils dataUtils = LocalDataUtils.getInstance(UserInfo.class);
        int userId = dataUtils.getInt(mContext, "userId");
        // onDismiss can run after the fragment has lost its activity. In that case the write goes
        // through the application context instead.
        if (getActivity() == null) {
            dataUtils.putString(FCBApplication.getContext(), "package_due_notification_" + userId, format);
        } else {
            dataUtils.putString(getActivity(), "package_due_notification_" + userId,
                    format);
        }
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // DialogFragment calls onDismiss for any dismissal, including back and outside taps, so
        // the date is saved however the dialog closes.
        saveDueNotification();
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroy() {
        // Releases the ButterKnife bindings; the binding's unbind throws IllegalStateException if
        // it runs a second time.
        unbinder.unbind();
        super.onDestroy();
    }
}
