/*
 * Shows a market list of BaseBean rows fetched by one ranks request, with the IOTA, VEN and XRB
 * entries removed before the list reaches the base class through doData. Binding a row computes
 * usdPrice from price and stores it back on the bean. Tapping a row passes that same bean under
 * the key "dat0" to TrendChartDetailActivity, which reads usdPrice, so the detail screen relies on
 * the row having been bound first. The toolbar's left button calls into the host activity, which
 * must be MainActivity.
 */
package com.solteza.hellopay.marker;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.solteza.hellopay.MainActivity;
import com.solteza.hellopay.R;
import com.solteza.hellopay.base.BaseListFragment;
import com.solteza.hellopay.bean.BaseBean;
import com.solteza.http.HttpMethods;
import com.solteza.http.RxHelper;
import com.solteza.observer.BaseListSubscriber2;
import com.solteza.util.ActivityUtil;
import com.solteza.util.BigDemicalUtil;
import com.solteza.util.DataUtil;
import com.solteza.util.GlideUtil;
import com.solteza.util.NumberUtil;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valbevan.LlkjToolBar;

import java.math.BigDecimal;
import java.util.List;

public class MarkerFragment extends BaseListFragment<BaseBean> {

    @BindView(R.id.layout_toolbar)
    LlkjToolBar mToolbar;

    public static MarkerFragment newInstance() {
        Bundle args = new Bundle();
        MarkerFragment fragment = new MarkerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void convertView(BaseViewHolder helper, BaseBean item) {
        helper.setText(R.id.tv_token_name, item.currency);
        TextView tvTokenPrice = helper.getView(R.id.tv_token_price);
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        TextView tvPercent = helper.getView(R.id.tv_percent);

        // BTC uses a bundled drawable; every other currency loads iconUrl through GlideUtil.
        if ("BTC".equals(item.currency)) {
            ivIcon.setImageResource(R.drawable.ic_btc_color2);
        } else {
            GlideUtil.loadImage2(ivIcon, item.iconUrl);
        }

        // Overwrites item.usdPrice on every bind with price divided by 6.715, with 6 passed as the
        // last argument; for example, price "67.15" gives 10. price must parse as a BigDecimal or
        // this throws.
        item.usdPrice = BigDemicalUtil.div(new BigDecimal(item.price).doubleValue(), 6.715, 6) + "";

        BigDecimal bd = new BigDecimal(DataUtil.getPrice(Double.valueOf(item.usdPrice), false));
        // ROUND_DOWN truncates rather than rounds, so a formatted value of 10.239 shows as 10.23.
        bd = bd.setScale(2, BigDecimal.ROUND_DOWN);
        tvTokenPrice.setText(bd.toEngineeringString());

        // Shows only the magnitude: for change "-2.5" the text is built from 2.5, and the sign is
        // carried by the selected state set below.
        tvPercent.setText(BigDemicalUtil.getXiaoShu(Math.abs(NumberUtil.getDoubleByStr(item.change)) + "") + "%");
        // Selected exactly when change is negative, so the row layout can style falling prices
        // from this state.
        tvPercent.setSelected(new BigDecimal(item.change).doubleValue() < 0);

    }

    @Override
    protected void getData() {
        // ranks takes no page argument; the subscriber is told whether this is a first-page load
        // through page == 1.
        addDispose(HttpMethods.getInstance().getHttpService().ranks()
                .compose(RxHelper.io_main()).subscribeWith(new BaseListSubscriber2<List<BaseBean>>(this, page == 1, page) {
                                                               @Override

                                                               public void onNext(List<BaseBean> list) {
                                                                   // The base subscriber sees the unfiltered list; only
                                                                   // doData receives the filtered one.
                                                                   super.onNext(list);
                                                                   list = DataUtil.filter(list, new DataUtil.ListUtilsHook<BaseBean>() {
                                                                       @Override
                                                                       public boolean test(BaseBean bean) {
                                                                           // equals is called on bean.currency, so every
                                                                           // returned bean needs a non-null currency.
                                                                           return !(bean.currency.equals("IOTA") || bean.currency.equals("VEN") || bean.currency.equals("XRB"));
                                                                       }
                                                                   });
                                                                   doData(list);
                                                               }
                                                           }

                )
        );
    }

    @Override
    public boolean isLoadMore() {
        // Paging stays off, which matches the single ranks request that has no page parameter.
        return false;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.rv_item_marker;
    }

    @Override
    public void getBundleExtras(Bundle extras) {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_marker;
    }

    @Override
    public void initView() {
        super.initView();
        mToolbar.setToolBar(getString(R.string.market), true, "", R.drawable.ic_more_start, false, "", -1);
        mToolbar.setTitleBg(android.R.color.white);
    }

    @Override
    public void initListener() {
        mToolbar.setLeftButtonOnClickLinster(view -> {
            ((MainActivity) getActivity()).openD();
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // The key "dat0" must match the one read in TrendChartDetailActivity.getBundleExtras.
            bundle.putSerializable("dat0", datas.get(position));
            ActivityUtil.startActivity(mContext, TrendChartDetailActivity.class, bundle);
        });
    }

}
