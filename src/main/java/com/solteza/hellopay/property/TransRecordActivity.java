/*
 * Shows the detail of one transaction handed over by the list screen. getBundleExtras reads the
 * serialized TransBean and a numeric type. From them it sets three pieces of shared state: whether
 * the record is ETH (type 2), whether the wallet's own address sent it, and the coin name.
 * initView then uses that state to choose which TransBean fields feed each view. ETH records use
 * from/to, blockNumber, timeStamp and gasUsed, and the others use source_address/dest_address,
 * seq, close_time, metadata and gas_price, so getBundleExtras has to run before initView.
 */
package com.solteza.hellopay.property;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.solteza.hellopay.R;
import com.solteza.hellopay.base.BaseActivity;
import com.solteza.hellopay.bean.TransBean;
import com.solteza.util.BigDemicalUtil;
import com.solteza.util.CalendarUtil;
import com.solteza.util.DataUtil;
import com.solteza.util.NumberUtil;
import com.solteza.util.StringUtils;
import com.valbevan.CustomTextView;
import com.valbevan.LlkjToolBar;

import java.math.BigDecimal;

import org.web3j.utils.Convert;

/**
 * 交易记录详情
 */

public class TransRecordActivity extends BaseActivity {
    @BindView(R.id.layout_toolbar)
    LlkjToolBar toolBar;
    @BindView(R.id.iv_order)
    ImageView ivOrder;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_order_statu)
    TextView tvOrderStatu;
    @BindView(R.id.tv_one_account)
    TextView tvOneAccount;
    @BindView(R.id.tv_two_account)
    TextView tvTwoAccount;
    @BindView(R.id.tv_trans_time)
    TextView tvTransTime;
    @BindView(R.id.tv_memo)
    TextView tvMemo;
    @BindView(R.id.tv_block_num)
    TextView tvBlockNum;
    @BindView(R.id.tv_trans_num)
    TextView tvTransNum;
    @BindView(R.id.tv_miner_fee)
    TextView tvMinerFee;
    @BindView(R.id.no_view2_use)
    TextView noView2Use;
    @BindView(R.id.no_view3_use)
    TextView noView3Use;

    private TransBean transBean;
    private boolean isETH, isSend;
    private String coinName;
    /**
     * 2 selects the ETH set of fields, 3 takes the coin name from the bundle, and any other value
     * looks the name up by type.
     */
    private int type;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_trans_record_detail;
    }

    @Override
    public void getBundleExtras(Bundle bundle) {
        transBean = (TransBean) bundle.getSerializable("dat0");
        // "data1" is read from the launching Intent, not from the bundle argument; with no such
        // extra, type is 0, which is neither ETH nor 3.
        type = getIntent().getIntExtra("data1", 0);
        isETH = type == 2;
        if (isETH) {
            // A record counts as sent when the stored address for the chain equals its sender
            // field ("2" against from, "1" against source_address); anything else, including a
            // null sender, is shown as received.
            isSend = DataUtil.getBlockAddress("2").equals(transBean.from);
        } else {
            isSend = DataUtil.getBlockAddress("1").equals(transBean.source_address);
        }
        if (type == 3)
            coinName = bundle.getString("data2");
        else
            coinName = DataUtil.getCoinNameByType(type + "");
    }

    @Override
    public void initView() {
        toolBar.setToolBar(getString(R.string.trans_detail), true, "", R.drawable.ic_finish, false, "", -1);
        toolBar.setTitleBg(R.color.gray_bg);
        toolBar.getLLkjTitle().setTextSize(14);
        toolBar.getLLkjTitle().setTextColor(ContextCompat.getColor(mContext, R.color.gray_text_color));
        ((CustomTextView) toolBar.getLLkjTitle()).setTypefaceName2(TransRecordActivity.this, getString(R.string.sf_tme));
        // The image and the amount take opposite selected states: a sent record selects the amount
        // and a received one selects the image.
        ivOrder.setSelected(!isSend);
        tvNum.setSelected(isSend);
        tvNum.setText(getNum(isSend ? "-" : "+"));
        // The first account row always shows the counterparty, and the two label views are swapped
        // along with the rows.
        if (isSend) {
            tvOneAccount.setText(isETH ? transBean.to : transBean.dest_address);
            tvTwoAccount.setText(isETH ? transBean.from : transBean.source_address);
            noView2Use.setText(getString(R.string.to_er));
            noView3Use.setText(getString(R.string.sender));
            // Only non-ETH records are checked against error_code; for ETH the status view keeps
            // what the layout gives it.
            if (!isETH) {
                if (StringUtils.isTransOk(transBean.error_code)) {
                    tvOrderStatu.setText(getString(R.string.send_ok));
                    tvOrderStatu.setSelected(false);
                } else {
                    tvOrderStatu.setText(getString(R.string.send_fail));
                    tvOrderStatu.setSelected(true);
                }
            }
        } else {
            tvOneAccount.setText(isETH ? transBean.from : transBean.source_address);
            tvTwoAccount.setText(isETH ? transBean.to : transBean.dest_address);
            noView2Use.setText(getString(R.string.sender));
            noView3Use.setText(getString(R.string.to_er));
            if (!isETH) {
                if (StringUtils.isTransOk(transBean.error_code)) {
                    tvOrderStatu.setText(getString(R.string.accept_ok));
                    tvOrderStatu.setSelected(false);
                } else {
                    tvOrderStatu.setText(getString(R.string.accept_fail));
                    tvOrderStatu.setSelected(true);
                }
            }
        }
        tvMemo.setText(isETH ?"" : transBean.metadata);//ETH没有备注
        tvBlockNum.setText(isETH ?transBean.blockNumber: transBean.seq);
        tvTransNum.setText(isETH ?transBean.hash: transBean.hash);
        // ETH timeStamp is in seconds, and appending "000" makes milliseconds, e.g. 1500000000
        // becomes "1500000000000".
        tvTransTime.setText(isETH ? CalendarUtil.getTime(transBean.timeStamp+"000", 4): transBean.close_time);
        // The non-ETH fee is gas_price divided by 10^8, e.g. "150000" gives 0.0015; ETH shows
        // gasUsed unconverted.
        tvMinerFee.setText(isETH ? transBean.gasUsed : BigDemicalUtil.div(NumberUtil.getDoubleByStr(transBean.gas_price).doubleValue(), Math.pow(10, 8)) + "");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * sign is the sign prefix. ETH value is in wei: it is truncated toward zero to SCALE decimals,
     * with trailing zeros stripped and no exponent, e.g. 1500000000000000000 becomes "+1.5 ETH".
     * Non-ETH amounts show as stored, without a coin name.
     */
    private String getNum(String sign) {
        if (isETH) {
            return sign + Convert.fromWei("" + transBean.value, Convert.Unit.ETHER).setScale(BigDemicalUtil.SCALE, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString() + " " + coinName;
        } else {
            return sign + transBean.amount;
        }
    }
}
