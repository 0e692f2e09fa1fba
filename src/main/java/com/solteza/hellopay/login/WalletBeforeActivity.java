/*
 * Offers the choice to restore or create a wallet before one exists. Each button starts its
 * activity with fixed string arguments, and the button labels are set from string resources when
 * the view is built.
 */
package com.solteza.hellopay.login;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.solteza.hellopay.R;
import com.solteza.hellopay.base.BaseActivity;
import com.solteza.util.ActivityUtil;
import com.valbevan.CustomTextView;

public class WalletBeforeActivity extends BaseActivity {


    @BindView(R.id.btn_restore)
    CustomTextView btnRestore;
    @BindView(R.id.btn_create)
    CustomTextView btnCreate;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_wallet_before;
    }

    @Override
    public void initView() {
        // The labels come from the wallet_create2 and wallet_restore2 strings.
        btnCreate.setText(R.string.wallet_create2);
        btnRestore.setText(R.string.wallet_restore2);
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

    /**
     * Both buttons share one handler that branches on the view id. Restore passes "1" and an empty
     * string; create passes only "1".
     */
    @OnClick({R.id.btn_restore, R.id.btn_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_restore:
                ActivityUtil.startActivity(mContext, ImportWalletActivity.class,
                        new String[]{"1", ""});
                break;
            case R.id.btn_create:
                ActivityUtil.startActivity(mContext, CreateCBHWalletActivity.
                        class, new String[]{"1"});
                break;
        }
    }
}
