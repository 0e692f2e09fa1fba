/*
 * Shows the entries of Constant.ZJCS in a three-column grid, with a reminder line and one button
 * whose role depends on how the screen was opened. getBundleExtras clears isFromCreate when the
 * extras hold the key "dat0". initView then uses that flag to pick the title, the button text and
 * the button width. onViewClicked either moves on to BackupMnemonicInputActivity or finishes.
 * Since initView reads the flag, the extras must be delivered before it runs for the alternate
 * layout to appear.
 */
package com.solteza.hellopay.login;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.solteza.hellopay.R;
import com.solteza.hellopay.base.BaseActivity;
import com.solteza.util.ActivityUtil;
import com.solteza.util.Constant;
import com.solteza.util.DisplayUtil;
import com.solteza.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Arrays;

public class BackupMnemonicActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_remind3)
    TextView tvRemind3;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_next)
    TextView tvNext;
    private BaseQuickAdapter<String, BaseViewHolder> adapter;

    /**
     * Defaults to true, so a plain launch leads on to the input screen; only getBundleExtras turns
     * it off.
     */
    private boolean isFromCreate = true;

    @Override
    public void initView() {
        StringUtils.setTypeface(tvTitle, "bold");
        StringUtils.setTypeface(tvRemind3, "T_Light");
        StringUtils.setTypeface(tvNext, "T_Medium");
        tvNext.setText(isFromCreate ? R.string.next : R.string.close_page);
        tvRemind3.setText(new SpanUtils().appendImage(R.drawable.ic_tanhao2, 2)
                .append(getString(R.string.remind3))
                .create());
        // In the "dat0" case the button is widened to 162dp converted to pixels and the title
        // switches to R.string.show_memo; otherwise both keep their inflated values.
        if (!isFromCreate) {
            int px = DisplayUtil.dip2px(mContext, 162.0F);
            ((ConstraintLayout.LayoutParams) tvNext.getLayoutParams()).width = px;
            tvTitle.setText(R.string.show_memo);
        }
    }

    @Override
    public void initData() {
        // Arrays.asList wraps the array as a fixed-size list, so the grid shows Constant.ZJCS in
        // its stored order, one cell per entry.
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_textview, Arrays.asList(Constant.ZJCS)) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_item_content, item);
                StringUtils.setTypeface(helper.getView(R.id.tv_item_content), "T_Regular");
            }
        };
        rvContent.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvContent.setAdapter(adapter);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void getBundleExtras(Bundle bundle) {
        // Only the presence of the key matters; its value is never read.
        if (bundle.containsKey("dat0")) {
            isFromCreate = false;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_backup_mnemonic;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips the Activity's default key handling, which
        // is where the back key normally starts closing the screen, so no key press is consumed
        // here.
        return false;
    }

    @OnClick(R.id.tv_next)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                if (isFromCreate) {
                    ActivityUtil.startActivity(mContext, BackupMnemonicInputActivity.class);
                } else {
                    finish();
                }
                break;
            default:

        }
    }
}
