/*
 * Caches the user's profile and per-chain wallet names, addresses and headers, both in memory and
 * in one private SharedPreferences file. Each setter updates its field and commits its key at
 * once, and getAccess loads every key back into the fields. getInstance does not call getAccess,
 * so the fields stay null or false until getAccess, clearUserInfo or setAccess runs. setAccess
 * stores a wallet's name and address according to its wallet type, marks the user as logged in and
 * reloads the fields.
 */
package com.solteza.hellopay.bean;

import android.content.Context;
import android.content.SharedPreferences;

import com.solteza.hellopay.base.AppContext;
import com.solteza.hellopay.greendao.modle.WalletModel;

public class UserInfoBean {
    /**
     * Assigned only inside getInstance, and then kept for the rest of the process.
     */
    private static UserInfoBean userInfoBean;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private String userId;
    private String uName;
    private String uPhone;
    private String cbhAddress;
    private String cbhName;
    private String cbhHeader;
    private String netId;
    private String ethAddress;
    private String ethName;
    private String ethHeader;
    private String btcAddress;
    private String btcName;
    private String btcHeader;

    private boolean isFirstOpen;
    private boolean isLogin;

    /**
     * Double-checked creation from the application context; the constructor only opens the
     * preferences and does not read any stored values yet.
     */
    public static UserInfoBean getInstance() {
        if (userInfoBean == null) {
            synchronized (UserInfoBean.class) {
                if (userInfoBean == null) {
                    userInfoBean = new UserInfoBean(AppContext.context());
                }
            }
        }
        return userInfoBean;
    }

    private UserInfoBean(Context context) {
        init(context);
    }

    /**
     * Opens the preferences file and a single editor that every setter reuses.
     */
    public void init(Context context) {
        sp = context.getSharedPreferences("com.solteza.hellopay6_userinfo", Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    /**
     * Wipes every stored key, then writes isFirstOpen back from memory so the first-open state
     * survives, and reloads the fields, leaving the strings empty and isLogin false. If getAccess
     * has never run, the in-memory flag is still false, so false is stored.
     */
    public void clearUserInfo() {
        SharedPreferences.Editor edit = sp.edit();
        edit.clear();
        edit.commit();
        setFirstOpen(isFirstOpen);
        getAccess();
    }

    /**
     * Returns the cached flag rather than the stored one; it is current only after getAccess,
     * setLogin or setAccess has run.
     */
    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean isLogin) {
        this.isLogin = isLogin;
        this.editor.putBoolean("islogin", isLogin);
        this.editor.commit();
    }

    public boolean isFirstOpen() {
        return isFirstOpen;
    }

    public void setFirstOpen(boolean isFirstOpen) {
        this.isFirstOpen = isFirstOpen;
        this.editor.putBoolean("isFirstOpen", isFirstOpen);
        this.editor.commit();
    }


    public String getUserId() {
        return userId;
    }

    /**
     * Like each setter below, this updates the cached field and synchronously commits its own
     * fixed key, which getAccess later reads back.
     */
    public void setUserId(String userId) {
        this.userId = userId;
        this.editor.putString("com.solteza.hellopay6UserID", userId);
        this.editor.commit();
    }


    public String getuPhone() {
        return uPhone;
    }

    public void setuPhone(String uPhone) {
        this.uPhone = uPhone;
        this.editor.putString("com.solteza.hellopay6uPhone", uPhone);
        this.editor.commit();
    }

    public String getuName() {
        return uName;
    }

    public void setuName(String uName) {
        this.uName = uName;
        this.editor.putString("com.solteza.hellopay6uName", uName);
        this.editor.commit();
    }

    public String getNetId() {
        return netId;
    }

    public void setNetId(String netId) {
        this.netId = netId;
        this.editor.putString("com.solteza.hellopay6uNetId", netId);
        this.editor.commit();
    }


    public String getCbhAddress() {
        return cbhAddress;
    }

    public void setCbhAddress(String cbhAddress) {
        this.cbhAddress = cbhAddress;
        this.editor.putString("com.solteza.hellopay6uCbhAddress", cbhAddress);
        this.editor.commit();
    }

    public String getCbhName() {
        return cbhName;
    }

    public void setCbhName(String cbhName) {
        this.cbhName = cbhName;
        this.editor.putString("com.solteza.hellopay6uCbhName", cbhName);
        this.editor.commit();
    }

    public String getCbhHeader() {
        return cbhHeader;
    }

    public void setCbhHeader(String cbhHeader) {
        this.cbhHeader = cbhHeader;
        this.editor.putString("com.solteza.hellopay6uCbhHeader", cbhHeader);
        this.editor.commit();
    }

    public String getEthAddress() {
        return ethAddress;
    }

    public void setEthAddress(String ethAddress) {
        this.ethAddress = ethAddress;
        this.editor.putString("com.solteza.hellopay6uEthAddress", ethAddress);
        this.editor.commit();
    }

    public String getEthName() {
        return ethName;
    }

    public void setEthName(String ethName) {
        this.ethName = ethName;
        this.editor.putString("com.solteza.hellopay6uEthName", ethName);
        this.editor.commit();
    }

    public String getEthHeader() {
        return ethHeader;
    }

    public void setEthHeader(String ethHeader) {
        this.ethHeader = ethHeader;
        this.editor.putString("com.solteza.hellopay6uEthHeader", ethHeader);
        this.editor.commit();
    }

    public String getBtcAddress() {
        return btcAddress;
    }

    public void setBtcAddress(String btcAddress) {
        this.btcAddress = btcAddress;
        this.editor.putString("com.solteza.hellopay6uBtcAddress", btcAddress);
        this.editor.commit();
    }

    public String getBtcName() {
        return btcName;
    }

    public void setBtcName(String btcName) {
        this.btcName = btcName;
        this.editor.putString("com.solteza.hellopay6uBtcName", btcName);
        this.editor.commit();
    }

    public String getBtcHeader() {
        return btcHeader;
    }

    public void setBtcHeader(String btcHeader) {
        this.btcHeader = btcHeader;
        this.editor.putString("com.solteza.hellopay6uBtcHeader", btcHeader);
        this.editor.commit();
    }

    /**
     * Writes an arbitrary key that has no cached field; such values come back only through
     * getValue, which returns an empty string for a missing key. Passing one of the fixed keys
     * here changes storage without updating the cached field until getAccess runs.
     */
    public void setKV(String k, String v) {
        this.editor.putString(k, v);
        this.editor.commit();
    }


    public String getValue(String k) {
        return sp.getString(k, "");
    }

    public void getAccess() {
        this.isLogin = sp.getBoolean("islogin", false);
        // Missing keys default to not logged in, first open true, and empty strings.
        this.isFirstOpen = sp.getBoolean("isFirstOpen", true);
        this.userId = sp.getString("com.solteza.hellopay6UserID", "");
        this.uPhone = sp.getString("com.solteza.hellopay6uPhone", "");
        this.uName = sp.getString("com.solteza.hellopay6uName", "");
        this.netId = sp.getString("com.solteza.hellopay6uNetId", "");
        this.ethAddress = sp.getString("com.solteza.hellopay6uEthAddress", "");
        this.ethHeader = sp.getString("com.solteza.hellopay6uEthHeader", "");
        this.ethName = sp.getString("com.solteza.hellopay6uEthName", "");
        this.btcName = sp.getString("com.solteza.hellopay6uBtcName", "");
        this.btcAddress = sp.getString("com.solteza.hellopay6uBtcAddress", "");
        this.btcHeader = sp.getString("com.solteza.hellopay6uBtcHeader", "");
        this.cbhName = sp.getString("com.solteza.hellopay6uCbhName", "");
        this.cbhAddress = sp.getString("com.solteza.hellopay6uCbhAddress", "");
        this.cbhHeader = sp.getString("com.solteza.hellopay6uCbhHeader", "");

    }

    /**
     * Wallet type 0 writes the Btc keys, 1 the Cbh keys and 2 the Eth keys; any other type writes
     * no wallet keys but still marks the user as logged in. Headers are not touched, and getAccess
     * then reloads every field from storage.
     */
    public void setAccess(WalletModel walletModel) {
        // The type is matched as text, so a type of 2 becomes "2" and selects the Eth case.
        switch (String.valueOf(walletModel.getWalletType())) {
            case "0":
                this.editor.putString("com.solteza.hellopay6uBtcName", walletModel.getWalletname());
                this.editor.putString("com.solteza.hellopay6uBtcAddress", walletModel.getAddress());
                break;
            case "2":
                this.editor.putString("com.solteza.hellopay6uEthName", walletModel.getWalletname());
                this.editor.putString("com.solteza.hellopay6uEthAddress", walletModel.getAddress());
                break;
            case "1":
                this.editor.putString("com.solteza.hellopay6uCbhName", walletModel.getWalletname());
                this.editor.putString("com.solteza.hellopay6uCbhAddress", walletModel.getAddress());
                break;
            default:
                break;
        }
        this.editor.putBoolean("islogin", true);
        this.editor.commit();
        getAccess();
    }
}
