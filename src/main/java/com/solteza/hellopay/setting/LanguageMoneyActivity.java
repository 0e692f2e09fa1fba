package com.solteza.hellopay.setting;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.valbevan.LlkjToolBar;

public class LanguageMoneyActivity extends Activity {
    // see issue 8
    LlkjToolBar toolBar;
    RecyclerView rvContent;
    TextView tvTitle2;
    RecyclerView rvContent2;
}
