/*
 * Lets the user look up chain data from one text field and shows the answer in one of three
 * panels. search() chooses by the shape of the input: an address query gives a paged transaction
 * list with a balance header, a transaction-hash query gives fixed detail rows plus from and to,
 * and a block-number query gives block info followed by its paged transactions. Paged results pass
 * through doData(), which replaces or extends the list behind a BaseQuickAdapter according to the
 * shared page counter. initData() must build the adapters and header views before any search runs,
 * because the result callbacks write straight into them.
 */
package com.solteza.hellopay.application;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solteza.exception.ApiException;
import com.solteza.hellopay.R;
import com.solteza.hellopay.base.BaseActivity;
import com.solteza.hellopay.bean.BlockInfoBean;
import com.solteza.hellopay.bean.Data2Bean;
import com.solteza.hellopay.bean.OptionBean;
import com.solteza.hellopay.bean.TransBean;
import com.solteza.http.HttpMethods;
import com.solteza.http.HttpResult;
import com.solteza.http.RxHelper;
import com.solteza.observer.BaseSubscriber2;
import com.solteza.util.ActivityUtil;
import com.solteza.util.CalendarUtil;
import com.solteza.util.DataUtil;
import com.solteza.util.NumberUtil;
import com.solteza.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.base.Strings;
import com.valbevan.DelEditText;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Publisher;
import org.web3j.crypto.WalletUtils;

public class BlockSearchActivity extends BaseActivity {
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.et_data)
    DelEditText etData;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_number_hash)
    TextView tvNumberHash;
    @BindView(R.id.rv_content_hash)
    RecyclerView rvContentHash;
    @BindView(R.id.tv_from_address)
    TextView tvFromAddress;
    @BindView(R.id.tv_to_address)
    TextView tvToAddress;
    @BindView(R.id.rv_content_trans)
    RecyclerView rv_content_trans;
    @BindView(R.id.layout_number)
    View layout_number;
    @BindView(R.id.layout_hash)
    View layout_hash;
    @BindView(R.id.no_view12_use)
    View no_view12_use;
    /**
     * Lists the transactions of a searched address under the ViewHolder2 header and is backed by
     * datas.
     */
    private BaseQuickAdapter<TransBean, BaseViewHolder> addressAdapter;
    /**
     * Views of the block-number header, set by getHeaderView() and filled by the block-number
     * result.
     */
    ViewHolder viewHolder;
    /**
     * Views of the address header, set by getHeaderView2(); the address result writes balance,
     * transaction count and key into them.
     */
    ViewHolder2 viewHolder2;
    /**
     * 1-based page of the current query, shared by both paged lists; the search button and the
     * "dat0" extra reset it to 1, and loadMore() raises it.
     */
    private int page;
    /**
     * Input captured on page 1; later pages and the address adapter's sign rule read this value,
     * not the field.
     */
    private String searchKey;
    /**
     * Block fetched in the first step of a block-number query, kept here so the later onNext can
     * fill the header from it.
     */
    BlockInfoBean blockInfoBean;
    private BaseQuickAdapter<OptionBean, BaseViewHolder> adapterhash;
    private BaseQuickAdapter<OptionBean, BaseViewHolder> adapternumber;
    /**
     * Fixed label rows whose values search() overwrites in place; the hash route writes indexes 0
     * to 4 and the number route 0 to 3, so the lists must hold at least that many rows.
     */
    private List<OptionBean> datahash, datanumber;
    private BaseQuickAdapter<TransBean, BaseViewHolder> transAdapter;
    /**
     * transdatas backs transAdapter with block transactions; datas backs addressAdapter with
     * address transactions.
     */
    private List<TransBean> transdatas, datas;

    @Override
    protected View getViewSetTB() {
        return no_view12_use;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_block;
    }

    @Override
    public void getBundleExtras(Bundle extras) {

    }

    @Override
    public void initView() {

    }

    /**
     * Repeats search() for the next page of the key searched last, whatever the field holds now.
     */
    private void loadMore() {
        page = page + 1;
        search();
    }

    @Override
    public void initData() {
        datas = new ArrayList<>();
        transdatas = new ArrayList<>();
        datahash = new ArrayList<>();
        datanumber = new ArrayList<>();
        // Each list starts with the rows DataUtil returns for its argument; search() later changes
        // only their values, never their count.
        datahash.addAll(DataUtil.getBloackData(2));
        datanumber.addAll(DataUtil.getBloackData(1));
        addressAdapter = new BaseQuickAdapter<TransBean, BaseViewHolder>(R.layout.rv_block_tx, datas) {
            @Override
            protected void convert(BaseViewHolder holder, TransBean bean) {
                holder.setText(R.id.tv_item_hash, bean.hash);
                holder.setText(R.id.tv_item_from, bean.from);
                holder.setText(R.id.tv_item_to, bean.to);
                holder.setText(R.id.tv_item_gasused, bean.gasUsed);
                TextView view = holder.getView(R.id.tv_item_number);
                // A transaction is shown as incoming (green, "+") only when its recipient equals
                // the searched address, in any letter case; one without a recipient is outgoing.
                if (searchKey.equalsIgnoreCase(bean.to)) {
                    view.setTextColor(ContextCompat.getColor(mContext, R.color.color_22ba24));
                    view.setText("+"+bean.value);
                } else {
                    view.setTextColor(ContextCompat.getColor(mContext, R.color.color_ee2323));
                    view.setText("-"+bean.value);
                }
                // Appending "000" multiplies the digit string by 1000 before formatting, e.g. "12"
                // becomes "12000".
                holder.setText(R.id.tv_item_time, CalendarUtil.getTime(bean.timeStamp + "000", 4));
            }
        };

        transAdapter = new BaseQuickAdapter<TransBean, BaseViewHolder>(R.layout.rv_block_tx, transdatas) {
            @Override
            protected void convert(BaseViewHolder holder, TransBean bean) {
                holder.setText(R.id.tv_item_hash, bean.hash);
                holder.setText(R.id.tv_item_from, bean.from);
                holder.setText(R.id.tv_item_to, bean.to);
                holder.setText(R.id.tv_item_gasused, bean.gasUsed);
                // Block transactions show the value without a sign, since there is no searched
                // address to compare the recipient with.
                holder.setText(R.id.tv_item_number, bean.value);
                holder.setText(R.id.tv_item_time, CalendarUtil.getTime(bean.timeStamp + "000", 4));
            }
        };
        adapterhash = new BaseQuickAdapter<OptionBean, BaseViewHolder>(R.layout.cell_modleitem, datahash) {
            @Override
            protected void convert(BaseViewHolder holder, OptionBean bean) {
                // A row with no key uses its value as the first column and blanks the second.
                if (Strings.isNullOrEmpty(bean.key)) {
                    holder.setText(R.id.tv_item_one, bean.value);
                    holder.setText(R.id.tv_item_two, "");
                } else {
                    holder.setText(R.id.tv_item_one, bean.key);
                    holder.setText(R.id.tv_item_two, bean.value);
                }
            }
        };
        adapternumber = new BaseQuickAdapter<OptionBean, BaseViewHolder>(R.layout.cell_modleitem, datanumber) {
            @Override
            protected void convert(BaseViewHolder holder, OptionBean bean) {
                holder.setText(R.id.tv_item_one, bean.key);
                holder.setText(R.id.tv_item_two, bean.value);
                ((TextView)holder.getView(R.id.tv_item_two)).setTextIsSelectable(true);
                // Hides the divider under the row at adapter position 3, the fourth row and the
                // last one the block-number query fills.
                holder.setVisible(R.id.view_line, holder.getAdapterPosition()!=3);
            }
        };
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContentHash.setLayoutManager(new LinearLayoutManager(mContext));
        rv_content_trans.setLayoutManager(new LinearLayoutManager(mContext));
        // Headers are built only after the adapters exist, because getHeaderView() nests
        // adapternumber in its own RecyclerView. They must also exist before any search result
        // arrives, since the results write into viewHolder and viewHolder2.
        addressAdapter.addHeaderView(getHeaderView2());
        rvContent.setAdapter(addressAdapter);
        transAdapter.addHeaderView(getHeaderView());
        rv_content_trans.setAdapter(transAdapter);
        // The hash panel has no paging, so adapterhash gets no load-more listener.
        rvContentHash.setAdapter(adapterhash);
        // Both listeners call the same loadMore(), which pages whichever query searchKey last
        // started.
        transAdapter.setOnLoadMoreListener(() -> loadMore(), rv_content_trans);
        addressAdapter.setOnLoadMoreListener(() -> loadMore(), rvContent);
        // A key passed under "dat0" runs a search at once, just as a tap on the search button
        // does.
        if (getIntent().hasExtra("dat0")) {
            etData.setText(getIntent().getStringExtra("dat0"));
            page = 1;
            search();
        }
    }

    @Override
    public void initListener() {
        transAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The position indexes this adapter's backing list; the chosen transaction goes to
                // TransRecord2Activity under "dat0" with "data1" set to 1.
                bundle.putSerializable("dat0", transdatas.get(position));
                bundle.putInt("data1", 1);
                ActivityUtil.startActivity(mContext, TransRecord2Activity.class, bundle);
            }
        });

        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("dat0", datas.get(position));
                bundle.putInt("data1", 1);
                ActivityUtil.startActivity(mContext, TransRecord2Activity.class, bundle);
            }
        });
    }

    @OnClick({R.id.iv_finish, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_search:
                // Resetting to 1 makes search() read a fresh key from the field and makes doData()
                // replace the list instead of appending.
                page = 1;
                search();
                break;
        }
    }

    /**
     * Routes by input shape: a valid ETH or REXX address first, then a 66-character "0x" string ("0x" plus 64
     * hex digits) as a transaction hash, then an integer as a block number. Any other input does
     * nothing.
     */
    private void search() {
        // String concatenation always yields a String, even if getText() returns null. Later pages
        // keep the key of page 1.
        if (page == 1) {
            searchKey = "" + etData.getText();
        }
        // An empty field stops here with the input_data prompt, and no request is made.
        if (Strings.isNullOrEmpty(searchKey)) {
            ToastUtils.showShort(R.string.input_data);
            return;
        }
        // Checked first, so an input that passes here is never tried as a hash or a number; the
        // second form is any string of exactly 39 characters beginning with "Rexx".
        if (WalletUtils.isValidAddress(searchKey) || (searchKey.startsWith("Rexx") && searchKey.length() == 39)) { //地址查询哦
            addDispose(HttpMethods.getInstance().getHttpService()
                    .getTxByAddress(searchKey, page, HttpMethods.PAGE_SIZE)
                    .compose(RxHelper.io_main())
                    .subscribeWith(new BaseSubscriber2<Data2Bean>(this) {
                        @Override
                        public void onNext(Data2Bean bean) {
                            // Shows only the address list and hides the block and hash panels,
                            // even when the response code reports failure.
                            layout_number.setVisibility(View.GONE);
                            layout_hash.setVisibility(View.GONE);
                            rvContent.setVisibility(View.VISIBLE);
                            // Only a success code changes the list and header; otherwise the
                            // server message is shown and the earlier contents stay.
                            if (bean.code == HttpMethods.HTTP_SUCCESS) {
                                List<TransBean> data = bean.data;
                                doData(datas, data, addressAdapter);
                                viewHolder2.tvBalance.setText(bean.data2.balance + " CCH");
                                viewHolder2.tvTxNum.setText(bean.data2.txNum);
                                viewHolder2.tvHeaderHash.setText(searchKey);
                            } else {
                                ToastUtils.showShort(bean.msg);
                            }

                        }
                    }));
        } else if (searchKey.startsWith("0x") && searchKey.length() == 66) {//hash查询
            // RxHelper.getData() unwraps the response, so onNext receives the TransBean itself;
            // this route ignores page.
            addDispose(HttpMethods.getInstance().getHttpService()
                    .getTxByHash(searchKey).compose(RxHelper.getData())
                    .subscribeWith(new BaseSubscriber2<TransBean>(this) {
                        @Override
                        public void onNext(TransBean bean) {
                            layout_number.setVisibility(View.GONE);
                            layout_hash.setVisibility(View.VISIBLE);
                            rvContent.setVisibility(View.GONE);
                            // Fills the five fixed rows in the order hash, time, value, block
                            // number, fee, and adapterhash then redraws them.
                            datahash.get(0).value = bean.hash;
                            datahash.get(1).value = CalendarUtil.getTime(bean.timeStamp + "000", 4);
                            datahash.get(2).value = bean.value;
                            datahash.get(3).value = bean.blockNumber;
                            datahash.get(4).value = bean.fee;
                            adapterhash.notifyDataSetChanged();
                            tvFromAddress.setText(bean.from);
                            tvToAddress.setText(bean.to);
                        }
                    }));
        } else if (NumberUtil.isInt(searchKey)) { //区块号查询
            // Two chained requests run: block info by number, then that block's transactions for
            // the current page.
            addDispose(HttpMethods.getInstance().getHttpService()
                    .getBlockInfoByNumber(searchKey)
                    .flatMap(new Function<HttpResult<BlockInfoBean>, Publisher<HttpResult<List<TransBean>>>>() {
                        @Override
                        public Publisher<HttpResult<List<TransBean>>> apply(HttpResult<BlockInfoBean> result) throws Exception {
                            // A failed first response becomes an ApiException carrying its
                            // message, so the second request is never made and the error goes to
                            // the subscriber.
                            if (result.isOk()) {
                                blockInfoBean = result.data;
                                // The transaction query uses the number from the returned block,
                                // not the typed text.
                                return HttpMethods.getInstance().getHttpService().getTxByNumber("" + blockInfoBean.number, page, HttpMethods.PAGE_SIZE);
                            }
                            return Flowable.error(new ApiException(-1, result.msg));
                        }
                    })
                    .compose(RxHelper.getData())
                    .subscribeWith(new BaseSubscriber2<List<TransBean>>() {
                        @Override
                        public void onNext(List<TransBean> list) {
                            super.onNext(list);
                            layout_number.setVisibility(View.VISIBLE);
                            layout_hash.setVisibility(View.GONE);
                            rvContent.setVisibility(View.GONE);
                            // blockInfoBean here is the block stored in flatMap for this same
                            // response.
                            viewHolder.tvNumberNumber.setText(blockInfoBean.number);
                            datanumber.get(0).value = blockInfoBean.hash;
                            datanumber.get(1).value = "" + 0;
                            datanumber.get(2).value = blockInfoBean.transactions;
                            // The block size gets a " bytes" suffix, e.g. 512 shows as "512
                            // bytes".
                            datanumber.get(3).value = blockInfoBean.size + " bytes";

                            adapternumber.notifyDataSetChanged();
                            // The header rows are refreshed on every page, while doData() decides
                            // whether the transaction list is replaced or extended.
                            doData(transdatas, list, transAdapter);
                        }
                    }));

        }
    }

    public View getHeaderView() {
        // Inflated without a parent because the adapter attaches it as a header view.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.activity_block_number_header, null);
        viewHolder = new ViewHolder(inflate);
        // The block details are a RecyclerView nested in the header and fed by adapternumber over
        // datanumber.
        viewHolder.rvContentNumber.setLayoutManager(new LinearLayoutManager(mContext));
        viewHolder.rvContentNumber.setAdapter(adapternumber);
        return inflate;
    }

    public View getHeaderView2() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.activity_txaddress_header, null);
        viewHolder2 = new ViewHolder2(inflate);
        return inflate;
    }

    /**
     * Holds the block-number header's views; ButterKnife.bind fills the fields through the
     * matching _ViewBinding class.
     */
    static class ViewHolder {
        @BindView(R.id.tv_number_number)
        TextView tvNumberNumber;
        @BindView(R.id.rv_content_number)
        RecyclerView rvContentNumber;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the address header's views, filled the same way through its own _ViewBinding class.
     */
    static class ViewHolder2 {
        @BindView(R.id.tv_header_hash)
        TextView tvHeaderHash;
        @BindView(R.id.tv_balance)
        TextView tvBalance;
        @BindView(R.id.tv_tx_num)
        TextView tvTxNum;

        ViewHolder2(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Puts one page of results into a list and tells its adapter how paging stands. On page 1 the
     * list is replaced, and left empty for null, and load-more is enabled again. On a later page
     * an empty or null result calls loadMoreEnd() so no further pages are requested; otherwise the
     * items are appended and loadMoreComplete() lets the next request fire. Example: page 3 with
     * 10 items appends them, while page 3 with 0 items ends paging.
     */
    public void doData(List<TransBean> datas, List<TransBean> data, BaseQuickAdapter adapter) {
        if (page == 1) {
            datas.clear();
            if (data != null) {
                datas.addAll(data);
            }
            adapter.notifyDataSetChanged();
            adapter.setEnableLoadMore(true);
        } else {
            if (data == null || data.size() == 0) {
                adapter.loadMoreEnd();
            } else {
                datas.addAll(data);
                adapter.notifyDataSetChanged();
                adapter.loadMoreComplete();
            }
        }
    }
}
