/*
 * Lists entries from getDappList in a ViewPager and opens a different screen for each entry id
 * when one is tapped. lazyLoad fetches page 1 with HttpMethods.PAGE_SIZE items for the current
 * locale and replaces datas with the result. It then builds a new adapter, attaches the click
 * handler and sets the adapter on the pager. Pulling the swipe layout calls lazyLoad again, and
 * the refresh indicator is stopped on both success and error.
 */
package com.solteza.hellopay.application;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;

import com.solteza.adapter.ApplicationRecommendAdater;
import com.solteza.hellopay.R;
import com.solteza.hellopay.base.BaseFragment;
import com.solteza.hellopay.base.WebViewActivity;
import com.solteza.hellopay.bean.DappBean;
import com.solteza.hellopay.bean.UserInfoBean;
import com.solteza.http.BaseBean;
import com.solteza.http.HttpMethods;
import com.solteza.http.RxHelper;
import com.solteza.observer.BaseSubscriber2;
import com.solteza.util.ActivityUtil;
import com.solteza.util.DataUtil;
import com.solteza.util.SwipeRefreshUtil;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * DAPP展示页面
 */

public class RecommendApplicationFragment extends BaseFragment {

    @BindView(R.id.vp_content)
    ViewPager vpContent;

    @BindView(R.id.no_view1)
    View no_view1;
    @BindView(R.id.swipe_content)
    SwipeRefreshLayout swipe_content;

    ApplicationRecommendAdater adater;
    private List<DappBean> datas;

    @Override
    public void initView() {

        swipe_content.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.colorPrimary));
    }

    public static RecommendApplicationFragment newInstance() {
        Bundle args = new Bundle();
        RecommendApplicationFragment fragment = new RecommendApplicationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        // The list is created once and later cleared and refilled in place, so each adapter and
        // the click handler's datas.get(position) read this same instance.
        datas = Lists.newArrayList();

        // Converts 20 dp to pixels for the current screen density; at density 2.0 this gives 40
        // px.
        vpContent.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()));
        // Keeps up to three pages on each side of the current page alive.
        vpContent.setOffscreenPageLimit(3);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Always requests page 1, so a refresh replaces the list rather than appending to it.
        addDispose(HttpMethods.getInstance().getHttpService().getDappList("", "0", 1, HttpMethods.PAGE_SIZE, DataUtil.getLocal())
                .compose(RxHelper.<List<DappBean>>getData())
                .subscribeWith(new BaseSubscriber2<List<DappBean>>(this) {
                    @Override
                    public void onNext(List<DappBean> modelBeen) {
                        super.onNext(modelBeen);
                        // Clearing before adding makes a refresh replace the previous entries
                        // instead of doubling them.
                        datas.clear();
                        datas.addAll(modelBeen);
                        // A fresh adapter is created on each load. setLister must run after adater
                        // is assigned, because it registers the listener on that adapter.
                        adater = new ApplicationRecommendAdater(datas, getActivity());
                        setLister();
                        vpContent.setAdapter(adater);
                        SwipeRefreshUtil.stop(swipe_content);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        SwipeRefreshUtil.stop(swipe_content);
                    }
                }));
    }

    @Override
    public void initListener() {
        // Pull-to-refresh repeats the same request as the first load.
        swipe_content.setOnRefreshListener(() -> lazyLoad());
    }

    private void setLister() {

        adater.setOnItemClickListener( (view, position) -> {

            // Picks the destination by the tapped entry's id; ids other than 1 to 5 do nothing.
            switch (datas.get(position).id) {
                case 1:
                    // Id 1 first calls findGiveCoin with the user's CbhAddress and opens
                    // CCHGetActivity only when that call emits a result. An error is left to
                    // BaseSubscriber2's own onError.
                    addDispose(HttpMethods.getInstance().getHttpService().findGiveCoin(UserInfoBean.getInstance().getCbhAddress(),DataUtil.getLocal())
                            .compose(RxHelper.io_main())
                            .subscribeWith(new BaseSubscriber2<BaseBean>(this) {
                                @Override
                                public void onNext(BaseBean baseBean) {
                                    ActivityUtil.startActivity(mContext, CCHGetActivity.class);
                                }
                            }));
                    break;
                case 2:
                    ActivityUtil.startActivity(mContext, ApplyTokenNewActivity.class);
                    break;
                case 3:
                    // Ids 3 and 4 open WebViewActivity with a fixed address as the third string
                    // argument.
                    ActivityUtil.startActivity(mContext, WebViewActivity.class, new String[]{"0","","https://token-market.example"});
                    break;
                case 4:
                    ActivityUtil.startActivity(mContext, WebViewActivity.class, new String[]{"0","","https://chain-browser.example"});
                    break;
                case 5:
                    // Id 5 passes the entry's intro text to EasyScanActivity.
                    ActivityUtil.startActivity(mContext, EasyScanActivity.class, datas.get(position).intro);
                    break;
            }
        });
    }

    @Override
    public void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_recommend_application;
    }


}
