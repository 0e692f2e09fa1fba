/*
 * Shows the result of a token application: the text names the application number passed as "dat0",
 * or shows a plain sent message without one, and the apply button closes the screen.
 */
package com.solteza.hellopay.application;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solteza.hellopay.R;
import com.solteza.hellopay.base.BaseActivity;
import com.valbevan.LlkjToolBar;

/**
 * The token application has been submitted: "dat0" is the application number the server gave.
 */
public class ApplyToken2Activity extends BaseActivity {
    @BindView(R.id.layout_toolbar)
    LlkjToolBar layoutToolbar;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    private String number;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_apply_token2;
    }

    @Override
    public void getBundleExtras(Bundle extras) {
        // Runs only when the intent carries extras, so number stays null without them.
        number = extras.getString("dat0");
    }

    @Override
    public void initView() {
        layoutToolbar.setToolBar(getString(R.string.apply_token_title), true, "", R.drawable.ic_finish, false, "", -1);
        // Example: a "dat0" of 1024 formats apps_apply_number with 1024, while no number falls
        // back to apps_apply_sent.
        tvRemind.setText(number == null ? getString(R.string.apps_apply_sent) : getString(R.string.apps_apply_number, number));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.tv_apply)
    public void onViewClicked() {
        finish();
    }
}
