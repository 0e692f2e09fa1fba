/*
 * Lists BTC transactions on top of BaseListActivity. getData loads the transactions through
 * BitUtil.getTxs inside a Flowable composed with RxHelper.io_main, and hands the result to doData.
 * convertView marks each row as sent or received from the sign of its amount. Tapping a row passes
 * that transaction's hash to BitUtil.doExplorerView. An RxBus MessageModel of type 20000 triggers
 * refresh. Load more is off, so the whole list comes in one load. The empty view's text depends on
 * network state.
 */
package com.solteza.hellopay.property;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.solteza.hellopay.R;
import com.solteza.hellopay.base.BaseListActivity;
import com.solteza.http.MessageModel;
import com.solteza.http.RxBus;
import com.solteza.http.RxHelper;
import com.solteza.observer.BaseSubscriber2;
import com.solteza.util.BitUtil;
import com.solteza.util.CalendarUtil;
import com.solteza.util.DataUtil;
import com.solteza.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.samourai.wallet.api.Tx;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 代币走势-交易明细
 */

public class BtcTrendRecordListActivity extends BaseListActivity<Tx> {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * setEmpty dereferences this, so addViewForAdapter must have inflated it before getData runs.
     */
    View view;//Adapter空视图
    @Override
    public void initView() {
        super.initView();
        tvTitle.setText(getString(R.string.order_record2,"BTC "));

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_trans_record;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.rv_item_trendrecord;
    }

    @Override
    public void getBundleExtras(Bundle extras) {

    }

    @Override
    public void addViewForAdapter() {
        super.addViewForAdapter();
        // The empty text starts blank and is set later by setEmpty, depending on connectivity.
        view = LayoutInflater.from(mContext).inflate(R.layout.adapter_empty2, null);
        ((TextView) view.findViewById(R.id.tv_remind)).setText("");
        adapter.setEmptyView(view);
    }

    @Override
    protected void convertView(BaseViewHolder helper, Tx item) {
        ImageView ivOrder;
        TextView tvAddress;
        TextView tvNum;
        ivOrder = helper.getView(R.id.iv_order);
        tvAddress = helper.getView(R.id.tv_address);
        tvNum = helper.getView(R.id.tv_num);
        // A negative amount is shown as outgoing. The amount is cast to long and made positive,
        // and a "-" is added in front. For example, -150000 displays as "-" followed by
        // getBTCDisplayAmount(150000).
        if (item.getAmount()<0) {//转出
            long amount = Math.abs((long)item.getAmount());
            ivOrder.setImageResource(R.drawable.ic_record_send);
            tvAddress.setText(String.format("To:%1$s", DataUtil.getAddress(item.getAddress(), 5)));//目标用户地址
            helper.setText(R.id.tv_order_statu, R.string.send_ok);
            // Both branches set the selected state and the icon, because recycled row views would
            // otherwise keep the state of their previous item.
            tvNum.setSelected(true);
            tvNum.setText("-" + BitUtil.getBTCDisplayAmount(amount) + " " + BitUtil.getBTCDisplayUnits());
        } else {
            long amount = (long)item.getAmount();
            ivOrder.setImageResource(R.drawable.ic_record_accept);
            tvNum.setSelected(false);
            tvAddress.setText(String.format("From:%1$s", DataUtil.getAddress(item.getAddress(), 5)));//目标用户地址
            helper.setText(R.id.tv_order_statu, R.string.accept_ok);
            tvNum.setText("+" + BitUtil.getBTCDisplayAmount(amount) + " " + BitUtil.getBTCDisplayUnits());
        }
        // Appending "000" multiplies the timestamp by 1000 as text, so 1234 becomes "1234000"
        // before CalendarUtil formats it.
        helper.setText(R.id.tv_time, CalendarUtil.getTime(item.getTS()+"000", 4));
    }
    private void setEmpty(String s) {
        ((TextView) view.findViewById(R.id.tv_remind)).setText(s);

    }

    /**
     * txs is written inside subscribe and read in onNext, so it carries the result from the
     * loading thread to the delivery callback.
     */
    private List<Tx> txs;
    protected void getData() {
        addDispose(Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> e) throws Exception {

                // A subscription that is already cancelled skips the load and emits nothing.
                if (e.isCancelled()) return;
                txs = BitUtil.getTxs(mContext);
                if (txs == null) {
                    // A null result becomes an empty list, so doData always gets a non-null list.
                    txs = new ArrayList<>();
                }
                e.onNext(true);
                e.onComplete();
            }
        }, BackpressureStrategy.ERROR).compose(RxHelper.io_main()).subscribeWith(new BaseSubscriber2<Boolean>() {
            @Override
            public void onNext(Boolean o) {
                super.onNext(o);
                doData(txs);
            }
        }));

        // This runs right after subscribing, before the load finishes. Offline, it shows a toast
        // and leaves the empty text blank. Online, it sets the "no history" text, which appears
        // only if the list ends up empty.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
            setEmpty("");
        }else {
            setEmpty(getString(R.string.no_history));
        }

    }
    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {//跳转web查看交易详情
                // datas is indexed by the adapter position, so it must match the adapter's
                // contents.
                BitUtil.doExplorerView(mContext, datas.get(position).getHash());
            }
        });
        addDispose(RxBus.getInstance().subscribe(MessageModel.class, new Consumer<MessageModel>() {
            @Override
            public void accept(MessageModel messageModel) throws Exception {
                // Only type 20000 reloads the list, and every other message type is ignored.
                if (messageModel.type == 20000) {
                    refresh();
                }
            }
        }));

    }
    @Override
    public boolean isLoadMore() {
        return false;
    }


    @OnClick(R.id.tv_title)
    public void onViewClicked() {
        finish();
        // The transition is set right after finish so the exit uses these animations.
        overridePendingTransition(R.anim.trans, R.anim.actionsheet_dialog_out);
    }
}
