/*
 * Runs a check in which the user taps the Constant.ZJCS entries, shown shuffled, back into their
 * original order. doData, called from initView, builds three lists: data1 keeps the original
 * order, data2 holds one OptionBean per entry in shuffled order for the upper grid, and data3
 * collects tapped beans in tap order for the lower grid. Each tap toggles a bean's isOk flag and
 * adds it to or removes it from data3. On tv_next, 12 or more picks that match data1 lead to PIN
 * setup or the main screen, depending on a stored value. Anything else shows R.string.remind4.
 */
package com.solteza.hellopay.login;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solteza.hellopay.R;
import com.solteza.hellopay.base.BaseActivity;
import com.solteza.hellopay.bean.OptionBean;
import com.solteza.hellopay.bean.UserInfoBean;
import com.solteza.util.ActivityUtil;
import com.solteza.util.AppUtil;
import com.solteza.util.Constant;
import com.solteza.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;

public class BackupMnemonicInputActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_remind4)
    TextView tvRemind4;
    @BindView(R.id.rv_content2)
    RecyclerView rvContent2;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_remind5)
    TextView tv_remind5;

    private BaseQuickAdapter<OptionBean, BaseViewHolder> adapter;
    private BaseQuickAdapter<OptionBean, BaseViewHolder> adapter2;
    private ArrayList<String> data1; // 原始数据
    private ArrayList<OptionBean> data2; // 显示选项
    private ArrayList<OptionBean> data3; // 选中的数据列表

    @Override
    public void initView() {
        StringUtils.setTypeface(tvTitle, "bold");
        StringUtils.setTypeface(tvRemind4, "T_Light");
        StringUtils.setTypeface(tvNext, "T_Medium");
        StringUtils.setTypeface(tv_remind5, "T_Regular");
        rvContent.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvContent2.setLayoutManager(new GridLayoutManager(mContext, 3));

        // initData builds its adapters on data2 and data3, so doData has to run here, before
        // initData.
        doData();
    }

    private void doData() {
        data1 = new ArrayList<>();
        data2 = new ArrayList<>();
        data3 = new ArrayList<>();
        OptionBean bean;
        // data1 and data2 are filled in the same loop, so both follow Constant.ZJCS index for
        // index until the shuffle reorders data2 alone.
        for (int i = 0; i < Constant.ZJCS.length; i++) {
            data1.add(Constant.ZJCS[i]);
            bean = new OptionBean(Constant.ZJCS[i]);
            data2.add(bean);
        }
        Collections.shuffle(data2);
    }

    @Override
    public void initData() {
        adapter = new BaseQuickAdapter<OptionBean, BaseViewHolder>(R.layout.item_textview2, data2) {
            @Override
            protected void convert(BaseViewHolder helper, OptionBean item) {
                TextView tv = helper.getView(R.id.tv_item_content);
                tv.setText(item.data);
                // The cell's selected state mirrors isOk, that is, whether the bean currently sits
                // in data3.
                tv.setSelected(item.isOk);
            }
        };
        rvContent.setAdapter(adapter);

        adapter2 = new BaseQuickAdapter<OptionBean, BaseViewHolder>(R.layout.item_textview, data3) {
            @Override
            protected void convert(BaseViewHolder helper, OptionBean item) {
                helper.setText(R.id.tv_item_content, item.data);
            }
        };
        rvContent2.setAdapter(adapter2);
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The test comes before the flag flip, so an unselected bean is appended to data3 and
            // a selected one is removed. For example, tapping A, then B, then A again leaves data3
            // as [B], and A goes to the end if tapped once more.
            if(!data2.get(position).isOk) {
                data3.add(data2.get(position));
            }else {
                data3.remove(data2.get(position));
            }
            data2.get(position).isOk = !data2.get(position).isOk;
            // Both grids refresh in full, since one tap changes a highlight above and the list
            // below.
            adapter2.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void getBundleExtras(Bundle bundle) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_backups_mnemonic_input;
    }

    @OnClick({R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // Fewer than 12 picks fails at once, without any comparison.
                if (data3.size() < 12) {
                    StringUtils.setTextDelay(view, tv_remind5, R.string.remind4);
                }else {
                    // Compares data1, in original order, with StringUtils.getSS applied to data3.
                    // Because data3 follows tap order, the entries must be tapped in the order
                    // Constant.ZJCS holds them.
                    if(AppUtil.isEquals(data1, StringUtils.getSS(data3))) {
                        tv_remind5.setText("");
                        // An empty stored value under this key routes to PIN setup; any other
                        // value goes straight to the main screen.
                        if(StringUtils.isEmpty(UserInfoBean.getInstance().getValue("com.solteza.hellopay6app_pin_ok"))) {
                            // 进入设置pin
                            ActivityUtil.restartPinActivity(this, 0);
                        }else {
                            // 开启App
                            ActivityUtil.restartMainActivity(mContext);
                        }
                    }else {
                        // A mismatch leaves data3 as it is, so the user must tap entries off again
                        // to retry.
                        StringUtils.setTextDelay(view, tv_remind5, R.string.remind4);
                    }
                }
                break;
            default:

        }
    }
}
