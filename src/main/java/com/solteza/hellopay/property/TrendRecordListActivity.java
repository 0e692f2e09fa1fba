/*
 * Lists the wallet's transactions for one chain, chosen by the ttype string read from "dat0": "2"
 * is ETH and "1" is REX. getData fetches a page for the user's address on that chain and hands the
 * rows to the base list through doData. convertView turns each TransBean into a row by the ETH or
 * REX field rules, and a row click opens TransRecordActivity with that record. Every step branches
 * on ttype, so getBundleExtras has to run before initView, getData and convertView. The empty view
 * built in addViewForAdapter is reused by setEmpty after each response.
 */
package com.solteza.hellopay.property;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solteza.hellopay.R;
import com.solteza.hellopay.base.BaseListActivity;
import com.solteza.hellopay.bean.ETHTransBean;
import com.solteza.hellopay.bean.TransBean;
import com.solteza.hellopay.bean.TransList2Bean;
import com.solteza.hellopay.bean.UserInfoBean;
import com.solteza.http.HttpMethods;
import com.solteza.http.RxHelper;
import com.solteza.observer.BaseListSubscriber2;
import com.solteza.util.ActivityUtil;
import com.solteza.util.BigDemicalUtil;
import com.solteza.util.CalendarUtil;
import com.solteza.util.DataUtil;
import com.solteza.util.NumberUtil;
import com.solteza.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valbevan.CustomTextView;

import java.io.Serializable;
import java.math.BigDecimal;

import org.web3j.utils.Convert;

/**
 * 交易记录列表
 */

public class TrendRecordListActivity extends BaseListActivity<TransBean> {
    @BindView(R.id.tv_title)
    CustomTextView tvTitle;
    /**
     * The inflated empty layout, which is null until addViewForAdapter runs, so setEmpty must not
     * be called earlier.
     */
    View view;
    private String ttype;

    @Override
    public void initView() {
        super.initView();
        // Switching on a null ttype throws, and a ttype other than "1" or "2" leaves the title
        // untouched.
        switch (ttype) {
            case "2":
                // The argument carries a trailing space, and any double space this produces in the
                // formatted text is collapsed to one.
                tvTitle.setText(getString(R.string.order_record2, "ETH ").replace("  ", " "));
                break;
            case "1":
                tvTitle.setText(getString(R.string.order_record2, "REX ").replace("  ", " "));
                break;
        }
    }
    private void setEmpty(String s) {//空数据显示
        ((TextView) view.findViewById(R.id.tv_remind)).setText(s);
    }
    @Override
    public void addViewForAdapter() {//添加空布局
        super.addViewForAdapter();
        // The empty view starts blank so nothing shows before the first response; setEmpty later
        // gives it the no_history text on success or blanks it on error.
        view = LayoutInflater.from(mContext).inflate(R.layout.adapter_empty2, null);
        ((TextView) view.findViewById(R.id.tv_remind)).setText("");
        adapter.setEmptyView(view);
    }

    @Override
    public boolean isLoadMore() {
        // Only the REX list reports more pages; the ETH request is sent with page but no page
        // size.
        return ttype.equals("1");//REX MORE
    }

    @Override
    public void getBundleExtras(Bundle bundle) {
        ttype = bundle.getString("dat0");
    }

    @Override
    protected int getItemLayout() {
        return R.layout.rv_item_trendrecord;
    }

    @Override
    protected void convertView(BaseViewHolder holder, TransBean comeData) {
        ImageView ivOrder = (ImageView) holder.getView(R.id.iv_order);
        TextView tvNum = (TextView) holder.getView(R.id.tv_num);
        // ETH rows match the wallet address against from and read value in wei; REX rows match
        // against source_address and show amount as stored.
        if (ttype.equals("2")) {
            boolean isSend = DataUtil.getBlockAddress(ttype).equals(comeData.from);
            holder.setText(R.id.tv_time, CalendarUtil.getTime(comeData.timeStamp + "000", 4));//ETH转毫秒
            tvNum.setSelected(isSend);
            if (isSend) {
                ivOrder.setSelected(false);
                holder.setText(R.id.tv_address, "To: " + comeData.to);//收款地址
                // A zero value skips the wei conversion and prints "-0 " followed by the coin
                // name.
                if (NumberUtil.getDoubleByStr(comeData.value) == 0) {
                    tvNum.setText("-0 " + DataUtil.getCoinNameByType(ttype));
                } else {
                    // Wei becomes ether truncated to SCALE decimals with trailing zeros removed,
                    // e.g. 2500000000000000000 becomes "-2.5" plus the coin name.
                    tvNum.setText("-" + Convert.fromWei("" + comeData.value, Convert.Unit.ETHER).setScale(BigDemicalUtil.SCALE, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString() + " " + DataUtil.getCoinNameByType(ttype));
                }

                // ETH rows always get the success text because no error field is checked for them.
                holder.setText(R.id.tv_order_statu, R.string.send_ok);
            } else {
                ivOrder.setSelected(true);
                holder.setText(R.id.tv_address, "From: " + comeData.from);
                if (NumberUtil.getDoubleByStr(comeData.value) == 0) {
                    tvNum.setText("+0 " + DataUtil.getCoinNameByType(ttype));
                } else {
                    tvNum.setText("+" + Convert.fromWei("" + comeData.value, Convert.Unit.ETHER).setScale(BigDemicalUtil.SCALE, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString() + " " + DataUtil.getCoinNameByType(ttype));
                }
                holder.setText(R.id.tv_order_statu, R.string.accept_ok);
            }
        } else {
            boolean isSend = DataUtil.getBlockAddress(ttype).equals(comeData.source_address);
            holder.setText(R.id.tv_time, comeData.close_time);
            tvNum.setSelected(isSend);
            if (isSend) {
                ivOrder.setSelected(false);
                holder.setText(R.id.tv_address, "To: " + comeData.dest_address);//收款地址
                tvNum.setText("-" + comeData.amount);
                // REX rows get success or failure text from error_code through
                // StringUtils.isTransOk.
                if (StringUtils.isTransOk(comeData.error_code)) {
                    holder.setText(R.id.tv_order_statu, R.string.send_ok);
                } else {
                    holder.setText(R.id.tv_order_statu, R.string.send_fail);
                }
            } else {
                ivOrder.setSelected(true);
                holder.setText(R.id.tv_address, "From: " + comeData.source_address);
                tvNum.setText("+" + comeData.amount);
                if (StringUtils.isTransOk(comeData.error_code)) {
                    holder.setText(R.id.tv_order_statu, R.string.accept_ok);
                } else {
                    holder.setText(R.id.tv_order_statu, R.string.accept_fail);
                }
            }

        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_trans_record;
    }

    @Override
    protected void getData() {
        if (ttype.equals("2")) {
            addDispose(HttpMethods.getInstance().getHttpService().txlist(UserInfoBean.getInstance().getEthAddress(), page)
                    .compose(RxHelper.io_main())
                    .subscribeWith(new BaseListSubscriber2<ETHTransBean>(this, page == 1 ? true : false, page) {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            setEmpty("");
                        }

                        @Override
                        public void onNext(ETHTransBean comeData) {
                            doData(comeData.result);
                            // The text is set on every response but only shows when the adapter
                            // ends up with no rows.
                            setEmpty(getString(R.string.no_history));
                        }
                    }));
        } else if (ttype.equals("1")) {
            // REX asks for 20 records per page for the address returned by getCbhAddress.
            addDispose(HttpMethods.getInstance().getHttpService().addressTx2(UserInfoBean.getInstance().getCbhAddress(), page, 20)
                    .compose(RxHelper.io_main())
                    .subscribeWith(new BaseListSubscriber2<TransList2Bean>(this, page == 1 ? true : false, page) {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            setEmpty("");
                        }

                        @Override
                        public void onNext(TransList2Bean comeData) {
                            super.onNext(comeData);
                            // Any code other than 200 leaves both the list and the empty text as
                            // they were.
                            if (comeData.code == 200) {
                                doData(comeData.data.tx);
                                setEmpty(getString(R.string.no_history));
                            }
                        }
                    }));
        }

    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The record is taken from datas at the clicked position, and ttype goes as an int
                // under "data1", which TransRecordActivity reads as its type, so "2" opens the ETH
                // detail layout.
                bundle.putSerializable("dat0", (Serializable) datas.get(position));
                bundle.putInt("data1", NumberUtil.getIntByStr(ttype));
                ActivityUtil.startActivity(mContext, TransRecordActivity.class, bundle);

            }
        });

    }

    @OnClick(R.id.tv_title)
    public void onViewClicked() {
        // Closing through the title uses the trans and actionsheet_dialog_out animations instead
        // of the default transition.
        finish();
        overridePendingTransition(R.anim.trans, R.anim.actionsheet_dialog_out);
    }
}
