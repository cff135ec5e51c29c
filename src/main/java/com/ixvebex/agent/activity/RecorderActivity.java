/*
 * Activity whose only added behaviour is to make its window full screen, hiding the status bar,
 * right after the base class's onCreate runs.
 */
package com.ixvebex.agent.activity;

import android.os.Bundle;
import android.view.WindowManager;

public class RecorderActivity extends FCBBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**
         * 设置全屏状态
         */
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
