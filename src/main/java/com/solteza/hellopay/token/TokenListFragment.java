/*
 * Shows the user's coins in a refreshable list: the coin list comes from the server, then each
 * coin's balance is fetched separately through RXAccount and written back into its bean, redrawing
 * the adapter. getData takes one of two paths. If datas is empty, it requests the list. Otherwise
 * it only re-queries balances, after a network check. The empty-state text stays blank until a
 * list response arrives, so a failed or pending load shows no hint. Each row's logo is loaded with
 * Glide, and a color taken from the bitmap becomes the background of a second image view.
 */
package com.solteza.hellopay.token;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.solteza.hellopay.MainActivity;
import com.solteza.hellopay.R;
import com.solteza.hellopay.base.BaseListFragment;
import com.solteza.hellopay.bean.CoinBean;
import com.solteza.hellopay.bean.UserInfoBean;
import com.solteza.http.HttpMethods;
import com.solteza.http.RxHelper;
import com.solteza.observer.BaseSubscriber2;
import com.solteza.util.ActivityUtil;
import com.solteza.util.AppUtil;
import com.solteza.util.BigDemicalUtil;
import com.solteza.util.FastBlurUtility;
import com.solteza.util.GlideApp;
import com.solteza.util.StringUtils;
import com.solteza.util.SwipeRefreshUtil;
import com.solteza.util.ToastUtils;
import com.solteza.wallet.RXAccount;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valbevan.LlkjToolBar;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.math.BigDecimal;
import java.util.List;

public class TokenListFragment extends BaseListFragment<CoinBean> {
    @BindView(R.id.layout_toolbar)
    LlkjToolBar mToolbar;
    /**
     * Empty-state view inflated in addViewForAdapter; setEmpty writes into it, so setEmpty must
     * not run before addViewForAdapter has inflated it.
     */
    View view;

    public static TokenListFragment newInstance() {
        Bundle args = new Bundle();
        TokenListFragment fragment = new TokenListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_refresh_title;
    }

    @Override
    public void addViewForAdapter() {
        super.addViewForAdapter();
        view = LayoutInflater.from(mContext).inflate(R.layout.adapter_empty, null);
        // Starts blank so no "add token" style hint appears before the first list response.
        setEmpty("");
        adapter.setEmptyView(view);
    }

    private void setEmpty(String data) {
        ((TextView) view.findViewById(R.id.tv_remind)).setText(data);
    }

    @Override
    public void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_token_list;
    }

    @Override
    protected void convertView(BaseViewHolder helper, CoinBean item) {
        helper.setText(R.id.tv_token_name, item.name);
        // The balance string is passed through StringUtils.getDefaultFromEmpty with "0" before
        // parsing, since a coin whose balance request has not returned yet has no balance value
        // and new BigDecimal rejects an empty string.
        helper.setText(R.id.tv_token_num, BigDemicalUtil.getShowNumberCoin(new BigDecimal(StringUtils.getDefaultFromEmpty(item.balance, "0")), item.symbol));
        // The logo goes into iv_token_logo and the color derived from it becomes the background of
        // no_view_use.
        loadLogoWithBackground(item.logo, helper.getView(R.id.iv_token_logo), helper.getView(R.id.no_view_use));
    }

    @Override
    public boolean isLoadMore() {
        // The whole list arrives in one response, so paging is off.
        return false;
    }

    @Override
    protected boolean isOpenRefresh() {
        return true;
    }

    @Override
    protected void getData() {
        // An empty datas means the list was never loaded or the last request failed, so the list
        // itself is fetched; otherwise only balances are refreshed.
        if (datas.size() == 0) {
            addDispose(HttpMethods.getInstance().getHttpService().getTokenList("1", AppUtil.getUniqueId(mContext), "1")
                    .compose(RxHelper.getData())
                    .subscribeWith(new BaseSubscriber2<List<CoinBean>>() {

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // On failure the hint stays blank and the spinner is stopped; datas
                            // stays empty, so the next pull-to-refresh retries the list request.
                            setEmpty("");
                            SwipeRefreshUtil.stop(mSwipeRefresh);
                        }

                        @Override
                        public void onNext(List<CoinBean> coinBeans) {
                            super.onNext(coinBeans);
                            // The hint is set only once a response exists, so an empty server list
                            // shows the setting_token text.
                            setEmpty(getString(R.string.setting_token));
                            doData(coinBeans);
                            // Balances are requested for whatever datas holds after
                            // doData(coinBeans), one independent request per coin.
                            for (CoinBean data : datas) {
                                getBalanc(data);
                            }
                        }
                    }));
        } else {
            // Offline: show a toast, blank the hint and stop the spinner, keeping the rows and
            // balances already shown.
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort(R.string.net_error);
                setEmpty("");
                SwipeRefreshUtil.stop(mSwipeRefresh);
                return;
            }
            setEmpty(getString(R.string.setting_token));
            for (CoinBean data : datas) {
                getBalanc(data);

            }
            // The spinner stops as soon as the balance requests are dispatched, before any of them
            // returns.
            SwipeRefreshUtil.stop(mSwipeRefresh);

        }

    }

    /**
     * Re-fetches the list regardless of datas size and refreshes every balance, without the
     * empty-state or error handling that getData adds.
     */
    public void getTokenList() {
        addDispose(HttpMethods.getInstance().getHttpService().getTokenList("1", AppUtil.getUniqueId(mContext), "1")
                .compose(RxHelper.getData())
                .subscribeWith(new BaseSubscriber2<List<CoinBean>>() {
                    @Override
                    public void onNext(List<CoinBean> coinBeans) {
                        super.onNext(coinBeans);
                        doData(coinBeans);
                        for (CoinBean data : datas) {
                            getBalanc(data);
                        }
                    }
                }));

    }

    /**
     * 获取币种余额
     */
    public void getBalanc(final CoinBean coin) {

        // The blocking RXAccount call runs inside subscribe, so its thread is whatever
        // RxHelper.io_main() applies. An exception thrown there, for example from a null
        // coin.address, reaches onError and the balance shows as zero.
        addDispose(Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(FlowableEmitter<String> e) throws Exception {
                // Emits exactly one value and completes, so BackpressureStrategy.ERROR can never
                // overflow.
                if (!e.isCancelled()) {
                    e.onNext(RXAccount.getInstance().getTokenBalance(UserInfoBean.getInstance().getCbhAddress(),
                            coin.address.trim(), coin.symbol));
                    e.onComplete();
                }
            }
        }, BackpressureStrategy.ERROR).compose(RxHelper.io_main())
                .subscribeWith(new BaseSubscriber2<String>() {
                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                        // The bean is changed in place and the whole list redrawn; with n coins
                        // this triggers up to n full redraws.
                        coin.balance = BigDemicalUtil.getScaleData(data);
                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed query shows a scaled zero rather than leaving the row without a
                        // balance.
                        coin.balance = BigDemicalUtil.getScaleData("0");
                        adapter.notifyDataSetChanged();
                    }
                }));
    }

    @Override
    public void initView() {
        super.initView();
        // Title tab_two, with the left button drawn as ic_more_start.
        mToolbar.setToolBar(getString(R.string.tab_two), true, "", R.drawable.ic_more_start, false, "", -1);
        mToolbar.setTitleBg(android.R.color.white);
    }

    @Override
    public void initListener() {
        // Casts the host to MainActivity, so this fragment only works inside that activity.
        mToolbar.setLeftButtonOnClickLinster(view -> ((MainActivity) getActivity()).openD());
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // The tapped CoinBean is passed whole, as Serializable, under the key "dat0";
            // TokenInfoActivity must read the same key.
            bundle.putSerializable("dat0", datas.get(position));

            ActivityUtil.startActivity(mContext, TokenInfoActivity.class, bundle);

        });

    }

    /**
     * 加载图片并设置背景
     *
     * @param url     图片地址
     * @param logoImg image
     * @param bgimg   background
     */
    public void loadLogoWithBackground(String url, final ImageView logoImg, final ImageView bgimg) {
        // Casts mContext to Activity, so the fragment must be attached to an Activity context.
        GlideApp.with((Activity) mContext).asBitmap().load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean
                            isFirstResource) {
                        // Returning false lets Glide handle the failure itself; the background
                        // color is left as it was.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource
                            dataSource, boolean isFirstResource) {
                        if (resource != null) {
                            // The color comes from FastBlurUtility.getBigColor applied to the
                            // loaded bitmap.
                            int color = FastBlurUtility.getBigColor(resource);
                            bgimg.setBackgroundColor(color);
                        }
                        // False lets Glide still place the bitmap into logoImg after the color is
                        // applied.
                        return false;
                    }
                }).into(logoImg);
    }
}
