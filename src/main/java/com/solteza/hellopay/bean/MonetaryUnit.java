/*
 * Describes one selectable currency or country entry: a display name, an icon resource, a checked
 * flag, and a two-letter code that the constructor derives from the name. getMonetaryUnit builds
 * the fixed selection lists.
 */
package com.solteza.hellopay.bean;

import android.content.Context;

import com.solteza.hellopay.R;

import java.util.ArrayList;

public class MonetaryUnit {
    private String name;

    public int resId;
    private boolean isCheck;
    public String value;

    public MonetaryUnit(String name, int resId, boolean isCheck) {
        this.name = name;
        this.isCheck = isCheck;
        this.resId = resId;
        // Each pair of names maps to one code, so CNY or CHN both give CN; any other name falls
        // back to JP, and a null name throws NullPointerException.
        if (name.equals("JPN")||name.equals("JPY")) {
            value = "JP";
        }else if (name.equals("CHN")||name.equals("CNY")) {
            value = "CN";
        }else if (name.equals("KOR")||name.equals("KRW")) {
            value = "KR";
        }else if (name.equals("USA")||name.equals("USD")) {
            value = "US";
        }else {
            value = "JP";
        }

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public static ArrayList<MonetaryUnit> getMonetaryUnit(Context context, int type) {
        ArrayList<MonetaryUnit> units = new ArrayList<>();
        // Type 1 yields the four currency codes JPY, CNY, KRW and USD; any other type yields JPN,
        // CHN and USA. The first entry is checked in both lists.
        if (type == 1) {
            units.add(new MonetaryUnit("JPY", R.drawable.ic_jpn_unit, true));
            units.add(new MonetaryUnit("CNY", R.drawable.ic_jpn_unit, false));
            units.add(new MonetaryUnit("KRW", R.drawable.ic_kor_uint, false));
            units.add(new MonetaryUnit("USD",R.drawable.ic_usa_uint,false));
        } else {
            units.add(new MonetaryUnit("JPN", R.drawable.ic_jpn, true));
            units.add(new MonetaryUnit("CHN", R.drawable.ic_china, false));
            units.add(new MonetaryUnit("USA", R.drawable.ic_usa, false));
        }

        return units;
    }
}
