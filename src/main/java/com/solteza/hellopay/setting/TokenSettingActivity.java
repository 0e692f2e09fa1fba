/*
 * Shows a pull-to-refresh list of tokens, each row with a round logo, its symbol and a check icon,
 * and lets the user flip a token's on/off flag on the server. getData fetches the list and passes
 * it to the inherited doData, and convertView draws each row from a CoinBean. Tapping a row's
 * check icon sends tokenStatus with the inverted flag. Only after the server answers does it flip
 * the local isOpen, redraw the list and post bus message 20011. The rows and the click handler
 * share the inherited datas list and adapter, so a click position is looked up in datas.
 */
package com.solteza.hellopay.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.solteza.hellopay.R;
import com.solteza.hellopay.base.BaseListActivity;
import com.solteza.hellopay.bean.CoinBean;
import com.solteza.http.HttpMethods;
import com.solteza.http.MessageModel;
import com.solteza.http.RxBus;
import com.solteza.http.RxHelper;
import com.solteza.observer.BaseSubscriber2;
import com.solteza.util.AppUtil;
import com.solteza.util.DisplayUtil;
import com.solteza.util.GlideUtil;
import com.solteza.util.SwipeRefreshUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valbevan.LlkjToolBar;

import java.util.List;

public class TokenSettingActivity extends BaseListActivity<CoinBean> {
    @BindView(R.id.layout_toolbar)
    LlkjToolBar toolBar;
    @Override
    public void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_refresh_title;
    }

    @Override
    public void initView() {
        super.initView();
        // Sets the title from the start_two string and the ic_finish icon; the remaining toolbar
        // arguments are passed as empty strings, false or -1.
        toolBar.setToolBar(getString(R.string.start_two), true, "",R.drawable.ic_finish,false,"",-1);

    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_token_setting2;
    }

    @Override
    protected void convertView(BaseViewHolder helper, CoinBean item) {
        ImageView ivFlag = helper.getView(R.id.iv_national_flag);
        // Width and height are set again on every bind, so each recycled row gets a 30dp square
        // icon whatever the item layout declares.
        ivFlag.getLayoutParams().width = DisplayUtil.dip2px(mContext,30);
        ivFlag.getLayoutParams().height = DisplayUtil.dip2px(mContext,30);
        GlideUtil.loadCircleImage(ivFlag, item.logo);
        helper.setText(R.id.tv_country_name, item.symbol);
        ImageView ivCheck = helper.getView(R.id.iv_check);
        // The icon shows as selected only when isOpen is exactly "0"; "1", null or any other value
        // leaves it unselected.
        ivCheck.setSelected("0".equals(item.isOpen));
        // Registering the icon as a child click target is what routes its taps to the
        // OnItemChildClickListener set in initListener; taps elsewhere on the row are not handled
        // here.
        helper.addOnClickListener(R.id.iv_check);
    }

    @Override
    protected void getData() {
        addDispose( HttpMethods.getInstance().getHttpService().getTokenList("0",AppUtil.getUniqueId(mContext),"1")
                .compose(RxHelper.<List<CoinBean>>getData())
                .subscribeWith(new BaseSubscriber2<List<CoinBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure only the refresh spinner is stopped, and the list already on
                        // screen stays unchanged.
                        SwipeRefreshUtil.stop(mSwipeRefresh);

                    }

                    @Override
                    public void onNext(List<CoinBean> coinBeanList) {
                        super.onNext(coinBeanList);
                        doData(coinBeanList);
                    }
                }));
    }

    @Override
    public void initListener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // i is the adapter position, so it indexes the same datas list the rows were drawn
                // from.
                CoinBean coin = datas.get(i);
                // Sends the opposite flag: "1" becomes "0", anything else (null too) becomes "1".
                addDispose( HttpMethods.getInstance().getHttpService().tokenStatus(String.valueOf(coin.id),"1".equals(coin.isOpen) ? "0" : "1",AppUtil.getUniqueId(mContext),"1")
                        .compose(RxHelper.getData())
                        .subscribeWith(new BaseSubscriber2<Object>(TokenSettingActivity.this) {
                            @Override
                            public void onNext(Object o) {
                                super.onNext(o);
                                // The local flag changes only here, after the request succeeded,
                                // so a failed request leaves the row as it was. The same rule is
                                // used as in the request: "1" becomes "0", and anything else
                                // becomes "1".
                                coin.isOpen = "1".equals(coin.isOpen) ? "0" : "1";
                                adapter.notifyDataSetChanged();
                                // Other bus subscribers receive message type 20011 once for each
                                // successful change.
                                RxBus.getInstance().send(new MessageModel(20011));
                            }
                        }));
            }
        });
    }

    @Override
    public boolean isLoadMore() {
        return false;
    }

    @Override
    protected boolean isOpenRefresh() {
        return true;
    }
}
