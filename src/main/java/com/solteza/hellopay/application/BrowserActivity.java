/*
 * Shows a search screen whose text field is disabled, so tapping the search icon is the only way
 * forward, and that tap opens BlockSearchActivity. The toolbar shows only a close icon on a
 * transparent background.
 */
package com.solteza.hellopay.application;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.solteza.hellopay.R;
import com.solteza.hellopay.base.BaseActivity;
import com.solteza.util.ActivityUtil;
import com.valbevan.LlkjToolBar;

public class BrowserActivity extends BaseActivity {
    @BindView(R.id.layout_toolbar)
    LlkjToolBar mToolbar;
    @BindView(R.id.et_content)
    EditText et_content;

    @Override
    public void initView() {
        mToolbar.setToolBar("",true,"",R.drawable.ic_finish_white,false,"",-1);
        mToolbar.setTitleBg(android.R.color.transparent);
        // The field is display-only here; typing happens on the screen that onViewClicked opens.
        et_content.setEnabled(false);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_browser_search;
    }

    @Override
    public boolean isKeyboardEnable() {
        return false;
    }

    @OnClick(R.id.iv_search)
    public void onViewClicked() {
        ActivityUtil.startActivity(mContext, BlockSearchActivity.class);
    }

}
