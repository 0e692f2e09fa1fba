package com.solteza.hellopay.application;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevan.LlkjToolBar;

public class CCHGetActivity extends Activity {
    // see issue 10
    LlkjToolBar layoutToolbar;
    TextView tv_get_cch;
    TextView tv_get_cch2;
    ImageView iv_gb_pic;
    ImageView iv_cch_gg_bg;
    ImageView iv_cch_get_bg;
    TextView tv_gb_content;
    TextView tv_owner_time;
    TextView tv_gb_title;

    public void onViewClicked(View view) {
        throw new UnsupportedOperationException("see issue 10");
    }
}
