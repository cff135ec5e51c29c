/*
 * Gives pages an optional title bar and a set of navigation helpers. initBaseView looks up views
 * in the current layout, so it must run after setContentView. Back clicks go through onViewClick,
 * which a subclass can override. Every launch-style method funnels into launchActivity or
 * launchActivityForResult, and both build their Intent through buildIntent.
 */
package com.base.lib.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.base.library.R;

/**
 * 页面基类：页面跳转与标题栏
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Stays null until initBaseView runs, and also when the layout has no txt_title view.
     */
    public TextView txtTitle;

    /**
     * 初始化视图，子类按需实现
     */
    public void initViews() {
    }

    public void initListeners() {
    }

    /**
     * 标题栏：取标题文字，返回按钮关闭页面
     */
    public void initBaseView() {
        txtTitle = findViewById(R.id.txt_title);
        View back = findViewById(R.id.txt_back);
        // The back view is optional; a layout without it simply gets no listener.
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onViewClick(v);
                }
            });
        }
    }

    /**
     * Both aliases only re-run initBaseView; calling several of them repeats the lookup and
     * replaces the listener.
     */
    public void initBaseViews() {
        initBaseView();
    }

    public void initTitleBar() {
        initBaseView();
    }

    /**
     * 视图点击，默认返回按钮关闭页面
     */
    public void onViewClick(View view) {
        // Only the back id is handled; any other view does nothing unless a subclass overrides
        // this method.
        if (view.getId() == R.id.txt_back) {
            finish();
        }
    }

    /**
     * 打开页面，bundle 可为 null
     */
    public void launchActivity(Context context, Class<?> cls, Bundle bundle) {
        // Android rejects a start from a non-Activity context without FLAG_ACTIVITY_NEW_TASK, and
        // buildIntent never sets that flag, so pass an Activity.
        context.startActivity(buildIntent(context, cls, bundle));
    }

    public void openActivity(Context context, Class<?> cls, Bundle bundle) {
        launchActivity(context, cls, bundle);
    }

    public void navigateTo(Context context, Class<?> cls, Bundle bundle) {
        launchActivity(context, cls, bundle);
    }

    /**
     * This overloads the framework startActivity rather than overriding it, because the parameter
     * list differs.
     */
    public void startActivity(Context context, Class<?> cls, Bundle bundle) {
        launchActivity(context, cls, bundle);
    }

    public void gotoActivity(Context context, Class<?> cls, Bundle bundle) {
        launchActivity(context, cls, bundle);
    }

    public void switchActivity(Context context, Class<?> cls, Bundle bundle) {
        launchActivity(context, cls, bundle);
    }

    /**
     * 打开页面并关闭当前页面
     */
    public void replaceActivity(Context context, Class<?> cls, Bundle bundle) {
        launchActivity(context, cls, bundle);
        // finish runs right after the start request, so this page leaves the back stack and the
        // user cannot return to it.
        finish();
    }

    /**
     * 打开页面并等待结果
     */
    public void launchActivityForResult(Context context, Class<?> cls, Bundle bundle, int requestCode) {
        // The start always goes through this activity, so the result comes back to its
        // onActivityResult; context only builds the Intent.
        startActivityForResult(buildIntent(context, cls, bundle), requestCode);
    }

    public void launchForResult(Context context, Class<?> cls, Bundle bundle, int requestCode) {
        launchActivityForResult(context, cls, bundle, requestCode);
    }

    public void openActivityForResult(Context context, Class<?> cls, Bundle bundle, int requestCode) {
        launchActivityForResult(context, cls, bundle, requestCode);
    }

    public void openPageForResult(Context context, Class<?> cls, Bundle bundle, int requestCode) {
        launchActivityForResult(context, cls, bundle, requestCode);
    }

    /**
     * Despite its name, this also starts for a result with requestCode.
     */
    public void startActivityWithBundle(Context context, Class<?> cls, Bundle bundle, int requestCode) {
        launchActivityForResult(context, cls, bundle, requestCode);
    }

    public void startForResult(Context context, Class<?> cls, Bundle bundle, int requestCode) {
        launchActivityForResult(context, cls, bundle, requestCode);
    }

    private Intent buildIntent(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) intent.putExtras(bundle);
        return intent;
    }
}
