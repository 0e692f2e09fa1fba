package com.solteza.hellopay.setting;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.solteza.hellopay.R;
import com.solteza.hellopay.base.BaseActivity;
import com.solteza.hellopay.bean.ItemOptionBean;
import com.solteza.hellopay.bean.LocalLanguage;
import com.solteza.hellopay.bean.UserInfoBean;
import com.solteza.http.MessageModel;
import com.solteza.http.RxBus;
import com.solteza.util.Constant;
import com.solteza.util.DataUtil;
import com.solteza.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valbevan.LlkjToolBar;

import java.util.List;
import java.util.Locale;

/**
 * Two lists with the rows of ItemOptionBean.getDatas4(): the app language (LANGUAGE_RUN, then
 * 20003) and the currency prices are shown in (hb_danwei, then 20002). Both store the country
 * code of the row.
 */
public class LanguageMoneyActivity extends BaseActivity {
    @BindView(R.id.layout_toolbar)
    LlkjToolBar toolBar;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.rv_content2)
    RecyclerView rvContent2;

    /**
     * Same order as getDatas4(): JPY, CNY, KRW, USD.
     */
    private static final String[] CODES = {Constant.JP, Constant.CN, Constant.KR, Constant.US};
    private static final String[] NAMES = {Constant.JP_L, Constant.CN_L, Constant.KR_L, Constant.US_L};

    private final List<ItemOptionBean> languages = ItemOptionBean.getDatas4();
    private final List<ItemOptionBean> moneys = ItemOptionBean.getDatas4();
    private BaseQuickAdapter<ItemOptionBean, BaseViewHolder> languageAdapter;
    private BaseQuickAdapter<ItemOptionBean, BaseViewHolder> moneyAdapter;

    @Override
    public void getBundleExtras(Bundle extras) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_language_money;
    }

    @Override
    public void initView() {
        toolBar.setToolBar(getString(R.string.start_four), true, "", R.drawable.ic_finish, false, "", -1);
    }

    @Override
    public void initData() {
        for (int i = 0; i < CODES.length; i++) {
            Locale locale = DataUtil.getLocal(CODES[i]);
            languages.get(i).startData = locale.getDisplayLanguage(locale);
        }
        languageAdapter = newAdapter(rvContent, languages, Constant.LANGUAGE_RUN);
        moneyAdapter = newAdapter(rvContent2, moneys, Constant.HB_DANWEI);
    }

    private BaseQuickAdapter<ItemOptionBean, BaseViewHolder> newAdapter(RecyclerView view, List<ItemOptionBean> rows, String key) {
        String current = UserInfoBean.getInstance().getValue(key);
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).isChecked = CODES[i].equals(current);
        }
        BaseQuickAdapter<ItemOptionBean, BaseViewHolder> adapter = new BaseQuickAdapter<ItemOptionBean, BaseViewHolder>(R.layout.item_multilingual, rows) {
            @Override
            protected void convert(BaseViewHolder helper, ItemOptionBean item) {
                helper.<ImageView>getView(R.id.iv_national_flag).setImageResource(item.startPic);
                helper.setText(R.id.tv_country_name, item.startData);
                helper.getView(R.id.iv_check).setSelected(item.isChecked);
            }
        };
        view.setLayoutManager(new LinearLayoutManager(this));
        view.setAdapter(adapter);
        return adapter;
    }

    /**
     * Stores the code of the tapped row under key, moves the check to it and sends the message.
     */
    private String choose(BaseQuickAdapter<ItemOptionBean, BaseViewHolder> adapter, List<ItemOptionBean> rows, int position, String key, int message) {
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).isChecked = i == position;
        }
        adapter.notifyDataSetChanged();
        UserInfoBean.getInstance().setKV(key, CODES[position]);
        RxBus.getInstance().send(new MessageModel(message));
        return CODES[position];
    }

    @Override
    public void initListener() {
        languageAdapter.setOnItemClickListener((adapter, view, position) -> {
            Locale locale = DataUtil.getLocal(CODES[position]);
            LocalLanguage.getInstance().setInfo(NAMES[position], locale.getLanguage(), locale.getCountry());
            Resources resources = getApplicationContext().getResources();
            Configuration config = resources.getConfiguration();
            config.setLocale(locale);
            resources.updateConfiguration(config, resources.getDisplayMetrics());
            String code = choose(languageAdapter, languages, position, Constant.LANGUAGE_RUN, 20003);
            ToastUtils.showShort(DataUtil.getShowLanuage(code));
        });
        moneyAdapter.setOnItemClickListener((adapter, view, position) ->
                choose(moneyAdapter, moneys, position, Constant.HB_DANWEI, 20002));
    }
}
