/*
 * Builds fixed lists of row items for option screens. Each item holds start and end picture
 * values, a count, a checked flag and two text values. The picture slots hold either a drawable
 * ID, -1 or 0, so displaying code must handle the non-ID values. Each static factory returns a new
 * list, so callers may change the items freely. getDatas reads the UserInfoBean singleton, and
 * getDatas3 reads strings from AppManager's current activity.
 */
package com.solteza.hellopay.bean;

import com.blankj.utilcode.util.AppUtils;
import com.solteza.hellopay.R;
import com.solteza.util.AppManager;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.List;

public class ItemOptionBean {
    public int startPic;
    public int endPic;
    public int num;
    public boolean isChecked;
    public String startData;
    public String endData;

    public ItemOptionBean(int startPic, int endPic, int num, String startData,String endData) {
        this.startPic = startPic;
        this.endPic = endPic;
        this.num = num;
        this.startData = startData;
        this.endData = endData;
    }
    /**
     * A badge count shows only when num is positive; every factory here passes 0.
     */
    public boolean isSHowNum() {
       return num>0;
    }

    public static List<ItemOptionBean> getDatas() {
        List<ItemOptionBean> datas = new ArrayList<>();
        datas.add(new ItemOptionBean(R.drawable.ic_btc_color2, -1, 0, "BTC",UserInfoBean.getInstance().getBtcName()));
        // The ETH end text is the ETH name only when an ETH address exists, otherwise empty; the
        // BTC name is used without such a check.
        ItemOptionBean item = new ItemOptionBean(R.drawable.ic_eth_color2, -1, 0, "ETH",!Strings.isNullOrEmpty(UserInfoBean.getInstance().getEthAddress())?UserInfoBean.getInstance().getEthName():"");
        datas.add(item);
        datas.add(new ItemOptionBean(R.drawable.ic_cch_color2, -1, 0, "REX",""));
        return datas;
    }
    public static List<ItemOptionBean> getDatas2() {
        List<ItemOptionBean> datas = new ArrayList<>();
        datas.add(new ItemOptionBean(R.drawable.ic_cch_color, -1, 0, "REX",""));
        datas.add(new ItemOptionBean(R.drawable.ic_btc_color, -1, 0, "BTC",""));
        datas.add(new ItemOptionBean(R.drawable.ic_eth_color, -1, 0, "ETH",""));
        return datas;
    }

    public static List<ItemOptionBean> getDatas3() {
        List<ItemOptionBean> datas = new ArrayList<>();
        // All four titles come from the current activity's resources, so this needs a current
        // activity in AppManager.
        ItemOptionBean item = new ItemOptionBean(-1, -1, 0, AppManager.getAppManager().getCurrentActivity().getString(R.string.agreement_of_usage2), "");
        datas.add(item);
        item = new ItemOptionBean(-1, -1, 0, AppManager.getAppManager().getCurrentActivity().getString(R.string.privacy_policy), "");
        datas.add(item);
        // The end text is V plus the installed version name, so version name 1.2.0 gives V1.2.0.
        item = new ItemOptionBean(-1, 0, 0, AppManager.getAppManager().getCurrentActivity().getString(R.string.app_version), "V"+ AppUtils.getAppVersionName());
        datas.add(item);
        item = new ItemOptionBean(-1, 0, 0,  AppManager.getAppManager().getCurrentActivity().getString(R.string.app_url), "https://app.example/");
        datas.add(item);
        return datas;
    }
    public static List<ItemOptionBean> getDatas4() {
        List<ItemOptionBean> datas = new ArrayList<>();
        // Currency rows, in the order JPY, CNY, KRW, USD, with 0 in the end picture slot.
        datas.add(new ItemOptionBean(R.drawable.ic_jpn,0, 0, "JPY",""));
        datas.add(new ItemOptionBean(R.drawable.ic_china,0, 0, "CNY",""));
        datas.add(new ItemOptionBean(R.drawable.ic_kor, 0,0,  "KRW",""));
        datas.add(new ItemOptionBean(R.drawable.ic_usa, 0,0, "USD",""));
        return datas;
    }

    /**
     * Two-coin lists: this one pairs REX with BTC, and getDatas6 pairs REX with ETH.
     */
    public static List<ItemOptionBean> getDatas5() {
        List<ItemOptionBean> datas = new ArrayList<>();
        datas.add(new ItemOptionBean(R.drawable.ic_cch_color,-1, 0, "REX",""));
        datas.add(new ItemOptionBean(R.drawable.ic_btc_color, -1,0,  "BTC",""));
        return datas;
    }
    public static List<ItemOptionBean> getDatas6() {
        List<ItemOptionBean> datas = new ArrayList<>();
        datas.add(new ItemOptionBean(R.drawable.ic_cch_color,-1, 0, "REX",""));
        datas.add(new ItemOptionBean(R.drawable.ic_eth_color, -1,0,  "ETH",""));
        return datas;
    }
}
