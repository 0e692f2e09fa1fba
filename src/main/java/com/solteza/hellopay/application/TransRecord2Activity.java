/*
 * Shows one transaction's details: the TransBean received as "dat0" fills a list of label and
 * value rows and the from and to address views. initData takes the row template from
 * DataUtil.getBloackData(2) and writes hash, time, value, block number and fee into rows 0 to 4 in
 * that order. It then notifies the adapter.
 */
package com.solteza.hellopay.application;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.solteza.hellopay.R;
import com.solteza.hellopay.base.BaseActivity;
import com.solteza.hellopay.bean.OptionBean;
import com.solteza.hellopay.bean.TransBean;
import com.solteza.util.CalendarUtil;
import com.solteza.util.DataUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.valbevan.LlkjToolBar;

import java.util.List;

public class TransRecord2Activity extends BaseActivity {

    @BindView(R.id.layout_toolbar)
    LlkjToolBar toolBar;
    @BindView(R.id.tv_number_hash)
    TextView tvNumberHash;
    @BindView(R.id.tv_from_address)
    TextView tvFromAddress;
    @BindView(R.id.tv_to_address)
    TextView tvToAddress;

    @BindView(R.id.rv_content_hash)
    RecyclerView rvContentHash;
    private List<OptionBean> datahash;
    private BaseQuickAdapter<OptionBean, BaseViewHolder> adapterhash;

    /**
     * Set from the serialised "dat0" extra in getBundleExtras; initData dereferences it, so the
     * extra must be present.
     */
    TransBean transBean;

    @Override
    public void initView() {
        toolBar.setToolBar("",true,"",R.drawable.ic_finish_white,false,"",-1);
        toolBar.setTitleBg(R.color.colorPrimary);
    }

    @Override
    public void initData() {
        datahash = Lists.newArrayList();
        datahash.addAll(DataUtil.getBloackData(2));
        adapterhash = new BaseQuickAdapter<OptionBean, BaseViewHolder>(R.layout.cell_modleitem, datahash) {
            @Override
            protected void convert(BaseViewHolder helper, OptionBean item) {
                // A row with a null or empty key shows its value in the first column and leaves
                // the second blank.
                if (Strings.isNullOrEmpty(item.key)) {
                    helper.setText(R.id.tv_item_one,item.value);
                    helper.setText(R.id.tv_item_two,"");
                } else {
                    helper.setText(R.id.tv_item_one,item.key);
                    helper.setText(R.id.tv_item_two,item.value);
                }

            }
        };
        rvContentHash.setLayoutManager(new LinearLayoutManager(mContext));
        rvContentHash.setAdapter(adapterhash);

        // Rows are filled by position, so the template needs at least five entries in this order:
        // hash, time, value, block number, fee.
        datahash.get(0).value = transBean.hash;
        // timeStamp is in seconds; append "000" to get milliseconds
        datahash.get(1).value = CalendarUtil.getTime(transBean.timeStamp+"000", 4);
        datahash.get(2).value = transBean.value;
        datahash.get(3).value = transBean.blockNumber;
        datahash.get(4).value = transBean.fee;
        // The values changed after setAdapter, so the adapter must be notified to rebind the rows.
        adapterhash.notifyDataSetChanged();
        tvFromAddress.setText(transBean.from);
        tvToAddress.setText(transBean.to);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void getBundleExtras(Bundle extras) {
        transBean = (TransBean) extras.getSerializable("dat0");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_block_hash2;
    }


}
