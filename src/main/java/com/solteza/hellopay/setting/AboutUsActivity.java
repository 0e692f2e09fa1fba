package com.solteza.hellopay.setting;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.solteza.hellopay.R;
import com.solteza.hellopay.base.BaseActivity;
import com.valbevan.LlkjToolBar;

/**
 * The app's name (from the layout) and its version name.
 */
public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.layout_toolbar)
    LlkjToolBar toolBar;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    public void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        toolBar.setToolBar(getString(R.string.start_seven), true, "", R.drawable.ic_finish, false, "", -1);
    }

    @Override
    public void initData() {
        tvVersion.setText(getString(R.string.app_version) + " V" + AppUtils.getAppVersionName());
    }

    @Override
    public void initListener() {

    }
}
