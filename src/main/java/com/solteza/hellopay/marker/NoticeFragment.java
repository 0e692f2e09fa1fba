/*
 * Shows a paged list of notices and a banner of notices, each filled by its own getNewsList
 * request in getData. The list request goes through the base class paging via doData. The banner
 * request always asks for page 1 and copies its result into noticeList, which the banner's click
 * listener indexes by position. Opening a notice from either place marks its bean read locally,
 * reports it to the server through updateBanner and starts NoticeWebViewActivity. The first
 * opening also captures a blurred snapshot of the activity into the static blurBg, which onDestroy
 * passes on for recycling.
 */
package com.solteza.hellopay.marker;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.solteza.hellopay.MainActivity;
import com.solteza.hellopay.R;
import com.solteza.hellopay.base.BaseListFragment;
import com.solteza.hellopay.bean.NoticeBean;
import com.solteza.hellopay.notice.NoticeWebViewActivity;
import com.solteza.http.HttpMethods;
import com.solteza.http.MessageModel;
import com.solteza.http.RxBus;
import com.solteza.http.RxHelper;
import com.solteza.observer.BaseListSubscriber2;
import com.solteza.observer.BaseSubscriber2;
import com.solteza.util.ActivityUtil;
import com.solteza.util.AppUtil;
import com.solteza.util.DisplayUtil;
import com.solteza.util.EncodingHandler;
import com.solteza.util.FastBlurUtility;
import com.solteza.util.GlideImageLoader;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.collect.Lists;
import com.valbevan.LlkjToolBar;
import com.youth.banner.MyBanner;

import java.util.ArrayList;
import java.util.List;

public class NoticeFragment extends BaseListFragment<NoticeBean> {

    @BindView(R.id.layout_toolbar)
    LlkjToolBar mToolbar;

    @BindView(R.id.banner)
    MyBanner banner;

    @BindView(R.id.circleIndicator2)
    LinearLayout circleIndicator2;

    /**
     * Static, so it is shared beyond this fragment's views; it is written once per fragment
     * instance in showNoticeDialog and recycled in onDestroy.
     */
    public static Bitmap blurBg;

    public static NoticeFragment newInstance() {
        Bundle args = new Bundle();
        NoticeFragment fragment = new NoticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void getBundleExtras(Bundle extras) {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_notice;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_notice;
    }

    @Override
    protected void getData() {
        // page and HttpMethods.PAGE_SIZE drive the list request, and page == 1 tells the
        // subscriber whether this is a first-page load.
        addDispose(HttpMethods.getInstance().getHttpService().getNewsList("", "1", page, HttpMethods.PAGE_SIZE, AppUtil.getUniqueId(mContext), "1").compose(RxHelper.getData())
                .subscribeWith(new BaseListSubscriber2<List<NoticeBean>>(this, page == 1, page) {
                    @Override
                    public void onNext(List<NoticeBean> list) {
                        super.onNext(list);
                        doData(list);
                    }
                }));
        ((MainActivity) getActivity()).refreshNoReadNum();
        // The banner request is fixed at page 1 and passes "0" where the list request passes "1",
        // so reloading any page of the list also reloads the banner.
        addDispose(HttpMethods.getInstance().getHttpService().getNewsList("", "0", 1, HttpMethods.PAGE_SIZE, AppUtil.getUniqueId(mContext), "1").compose(RxHelper.getData())
                .subscribeWith(new BaseSubscriber2<List<NoticeBean>>() {
                    @Override
                    public void onNext(List<NoticeBean> list) {
                        super.onNext(list);
                        // Clearing before addAll keeps noticeList equal to the latest response
                        // instead of letting it grow on each refresh.
                        noticeList.clear();
                        noticeList.addAll(list);
                        // The banner gets a copy, so later changes to noticeList reach the banner
                        // only through setImages or update.
                        banner.setImages(new ArrayList(noticeList));
                        banner.start();
                    }
                }));
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
    }

    private void updateBanner(String id) {
        addDispose(HttpMethods.getInstance().getHttpService().getNewsInfo(id, AppUtil.getUniqueId(mContext), "1").compose(RxHelper.getData())
                .subscribeWith(new BaseSubscriber2<Object>() {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        // Runs only after getNewsInfo succeeds. The banner is refreshed from a
                        // fresh copy so the bean already marked read is redrawn, and message 20010
                        // is posted on RxBus for any listeners.
                        banner.update(new ArrayList(noticeList));
                        RxBus.getInstance().send(new MessageModel(20010));
                    }
                }));
    }

    /**
     * Positions here must match the list handed to the banner, because the banner listener uses
     * its index i directly.
     */
    private List<NoticeBean> noticeList = Lists.newArrayList();

    @Override
    public void initView() {
        super.initView();
        // The indicator is attached here, before getData starts the banner.
        banner.setcircleIndicator2(circleIndicator2);
        mToolbar.setToolBar(getString(R.string.tab_five), true, "", R.drawable.ic_more_start, false, "", -1);
        mToolbar.setTitleBg(android.R.color.white);
        banner.setImageLoader(new GlideImageLoader());
        banner.setOnBannerListener(i -> {
            NoticeBean bean = noticeList.get(i);
            showNoticeDialog(bean.title, bean.createTime, bean.url);
            // Only an unread notice triggers the server call, and the local flag is set first, so
            // repeated taps send no further requests.
            if (bean.isRead == 0) {
                bean.isRead = 1;
                updateBanner(String.valueOf(bean.id));
            }
        });

        // Logs the px_1 dimension and the screen density sizes; nothing reads these values.
        LogUtils.e("dimensionPixelSize", "dimensionPixelSize=" + getResources().getDimension(R.dimen.px_1) + "==" +
                DisplayUtil.getDensityHeight(mContext) + "==" + DisplayUtil.getDensityWdith(mContext));
    }

    /**
     * Guards the blur capture so it happens at most once per fragment instance.
     */
    private boolean isSetBg;

    private void showNoticeDialog(String title, String createTime, String url) {
        if (!isSetBg) {
            // The snapshot is taken before the new activity starts, so it captures this screen.
            blurBg = FastBlurUtility.getBlurBackgroundDrawer(getActivity());
            isSetBg = true;
        }
        ActivityUtil.startActivity(mContext, NoticeWebViewActivity.class, title, createTime, url);
    }

    @Override
    public void initListener() {
        mToolbar.setLeftButtonOnClickLinster(view -> ((MainActivity) getActivity()).openD());
        // Here the bean is marked read before the notice opens, and notifyDataSetChanged then
        // redraws the rows so convertView hides the new-message icon.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            NoticeBean bean = datas.get(position);
            if (bean.isRead == 0) {
                bean.isRead = 1;
                updateBanner(String.valueOf(bean.id));
            }
            showNoticeDialog(bean.title, bean.createTime, bean.url);
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void convertView(BaseViewHolder helper, NoticeBean item) {
        helper.setText(R.id.tv_content, item.intro);
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(item.title);
        // The new-message icon follows isRead == 0 and the picture icon follows containImg == 1;
        // any other values hide them.
        helper.setVisible(R.id.iv_new_message, item.isRead == 0);
        helper.setVisible(R.id.iv_has_pic, item.containImg == 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes the static snapshot to EncodingHandler.recycle; if no notice was ever opened,
        // blurBg is still null at this point.
        EncodingHandler.recycle(blurBg);
    }
}
