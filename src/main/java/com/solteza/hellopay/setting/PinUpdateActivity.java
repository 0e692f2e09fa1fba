/*
 * Shows a one-row list under a toolbar titled with start_eight. Tapping the row, whatever its
 * position, opens LlkjFragmentActivity with the argument "3". The list is built in initView and
 * handed to the base class by getData, with paging and pull-to-refresh both turned off.
 */
package com.solteza.hellopay.setting;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.solteza.hellopay.R;
import com.solteza.hellopay.base.BaseListActivity;
import com.solteza.hellopay.base.LlkjFragmentActivity;
import com.solteza.hellopay.bean.ItemOptionBean;
import com.solteza.util.ActivityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valbevan.LlkjToolBar;

import java.util.ArrayList;
import java.util.List;

public class PinUpdateActivity extends BaseListActivity<ItemOptionBean> {

    private List<ItemOptionBean> beans = new ArrayList<>();

    @BindView(R.id.layout_toolbar)
    LlkjToolBar toolBar;

    @Override
    public void initView() {
        super.initView();

        toolBar.setToolBar(getString(R.string.start_eight), true, "", R.drawable.ic_finish, false, "", -1);

        // The only entry; convertView reads just its startData label.
        ItemOptionBean itemOptionBean = new ItemOptionBean(-1, -1, -1, getString(R.string.pin_update), "");
        beans.add(itemOptionBean);
    }

    @Override
    protected void convertView(BaseViewHolder holder, ItemOptionBean itemOptionBean) {
        // Writes the label into tv_item_start of item_option_data.
        holder.setText(R.id.tv_item_start, itemOptionBean.startData);
    }

    @Override
    protected void getData() {
        doData(beans);
    }

    @Override
    public void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_option_data;
    }

    @Override
    public boolean isLoadMore() {
        return false;
    }

    @Override
    protected boolean isOpenRefresh() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_refresh_title;
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is ignored, because the list has a single row.
                ActivityUtil.startActivity(mContext, LlkjFragmentActivity.class, "3");
            }
        });
    }
}
