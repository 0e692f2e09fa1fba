/*
 * Hosts two import fragments, ImportByMomeryFragment and ImportByPkFragment, as tabs of a
 * SegmentTabLayout. getBundleExtras picks the wallet kind and title from the intent, and initData
 * passes that kind to both fragments. The tab listener swaps the hint in tvRemind5.
 * ImportByPkFragment reads isFromBefore to hide its wallet-kind chooser.
 */
package com.solteza.hellopay.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import butterknife.BindView;

import com.solteza.hellopay.R;
import com.solteza.hellopay.base.BaseActivity;
import com.solteza.util.NumberUtil;
import com.solteza.util.StringUtils;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * @desc 导入钱包
 */
public class ImportWalletActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_remind5)
    TextView tvRemind5;
    @BindView(R.id.segment_tab)
    SegmentTabLayout segmentTab;

    private ArrayList<Fragment> list;
    private String[] mTitles = new String[2];
    private String title;
    /**
     * Wallet kind string from the intent's "dat0" extra, or "1" when that extra is absent; it is
     * converted to an int for both fragments.
     */
    private String ttytpe;
    /**
     * True only when the extras contain "data1".
     */
    private boolean isFromBefore;

    @Override
    public void initView() {
        StringUtils.setTypeface(tvTitle, "bold");
        StringUtils.setTypeface(tvRemind5, "T_Light");
        tvTitle.setText(title);
    }

    @Override
    public void initData() {
        list = new ArrayList<>();
        // Fragment order must match mTitles: index 0 is the memory tab and 1 the private key tab,
        // which the tab listener also assumes.
        list.add(ImportByMomeryFragment.newInstance(NumberUtil.getIntByStr(ttytpe)));
        list.add(ImportByPkFragment.newInstance(NumberUtil.getIntByStr(ttytpe)));
        mTitles[0] = getString(R.string.memory);
        mTitles[1] = getString(R.string.private_key);
        segmentTab.setTabData(mTitles, ((FragmentActivity) mContext), R.id.fl_content1, list);
    }

    public boolean isFromBefore() {
        return isFromBefore;
    }

    @Override
    public void getBundleExtras(Bundle extras) {
        //不是从创建页面进来而是从其他界面进来,那就不能有钱包类型的选择了
        if (getIntent().hasExtra("dat0")) {
            // Title choice: "2" gives eth, "0" gives btc, and any other value gives cch; for
            // example, "5" shows the cch title.
            ttytpe = getIntent().getStringExtra("dat0");
            if (ttytpe.equals("2")) {
                title = getString(R.string.import_wallet, getString(R.string.eth));
            } else if ("0".equals(ttytpe)) {
                title = getString(R.string.import_wallet, getString(R.string.btc));
            } else {
                title = getString(R.string.import_wallet, getString(R.string.cch));
            }
        } else {
            ttytpe = "1";
            title = getString(R.string.import_wallet, getString(R.string.cch));
        }
        // Without "data1", the title becomes import_wallet with an empty argument, and the doubled
        // space that argument leaves is collapsed to one.
        if (!extras.containsKey("data1")) {
            title = getString(R.string.import_wallet, "").replace("  ", " ");
        } else {
            isFromBefore = true;
        }
    }

    @Override
    public void initListener() {
        segmentTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab 0 shows remind5 and any other tab shows remind6.
                if (position == 0) {
                    tvRemind5.setText(R.string.remind5);
                } else {
                    tvRemind5.setText(R.string.remind6);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }

        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_import_wallet;
    }
}
