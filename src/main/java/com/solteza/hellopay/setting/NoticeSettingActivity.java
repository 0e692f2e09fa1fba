/*
 * Shows one row that reports whether notifications are enabled for the app. Tapping it opens the
 * system app-details settings screen. The enabled state is read in initView and read again in
 * every onResume, followed by a full redraw, so coming back from the settings screen refreshes the
 * row. The row's checkbox only displays the state; the action comes from the adapter's item click
 * listener.
 */
package com.solteza.hellopay.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;

import com.solteza.hellopay.R;
import com.solteza.hellopay.base.BaseListActivity;
import com.solteza.hellopay.bean.ItemOptionBean;
import com.solteza.util.AppUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valbevan.LlkjToolBar;

import java.util.ArrayList;
import java.util.List;

public class NoticeSettingActivity extends BaseListActivity<ItemOptionBean> {
    @BindView(R.id.layout_toolbar)
    LlkjToolBar toolBar;

    private List<ItemOptionBean> beans = new ArrayList<>();
    /**
     * Cached result of AppUtil.isNotificationEnable; convertView reads it for the row's checkbox.
     */
    private boolean isNoticeOpen;

    @Override
    public void initView() {
        super.initView();
        toolBar.setToolBar(getString(R.string.start_five), true, "", R.drawable.ic_finish, false, "", -1);

        isNoticeOpen = AppUtil.isNotificationEnable(this);

        // The single entry; convertView shows only its startData label.
        ItemOptionBean itemOptionBean = new ItemOptionBean(-1, -1, -1, getString(R.string.notice), "");
        beans.add(itemOptionBean);
    }

    @Override
    protected void convertView(BaseViewHolder holder, ItemOptionBean itemOptionBean) {
        holder.setVisible(R.id.iv_national_flag, false);
        holder.setText(R.id.tv_country_name, itemOptionBean.startData);
        CheckBox checkBox = holder.getView(R.id.iv_check);
        // Disabled and unclickable so a tap cannot flip the box; only the state read from the
        // system sets it.
        checkBox.setEnabled(false);
        checkBox.setChecked(isNoticeOpen);
        checkBox.setClickable(false);
    }

    @Override
    protected void getData() {
        doData(beans);
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent localIntent = new Intent();
                // Targets this app's own details page through a "package:" URI built from the
                // package name.
                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                localIntent.setData(Uri.parse("package:" + mContext.getPackageName()));
                mContext.startActivity(localIntent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        isNoticeOpen = AppUtil.isNotificationEnable(this);
        // Redraws with the fresh value, since the setting may have changed while the settings
        // screen was in front.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_token_setting;
    }

    @Override
    public void getBundleExtras(Bundle bundle) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_refresh_title;
    }

    @Override
    public boolean isLoadMore() {
        return false;
    }

    @Override
    protected boolean isOpenRefresh() {
        return false;
    }


}
