/*
 * Builds web3j clients and a chain SDK handle that point either at fixed HTTP endpoints or at a
 * node the user has chosen. The chosen node URL comes from getCchUrl, which looks up a stored
 * index in the node list from DataUtil. getWeb3j2, getBchWeb3j, getSDK and the default branch of
 * getWeb3j all go through it. Only getWeb3j2 caches its client; every other method builds a fresh
 * one on each call.
 */
package com.solteza.util;

import com.solteza.hellopay.bean.OptionBean;
import com.solteza.hellopay.bean.UserInfoBean;
import com.solteza.http.HttpMethods;

import io.rexx.SDK;

import java.util.List;

import org.web3j.protocol.Web3j;
import org.web3j.protocol.Web3jFactory;
import org.web3j.protocol.http.HttpService;

public class Web3JClient {
    /**
     * Volatile so that the double-checked lock in getWeb3j2 gives other threads a fully built
     * client.
     */
    private volatile static Web3j web3j;
    public static final String MAIN_URL = "https://mainnet.infura.io";
    public static final String ROPSTEN_URL = "https://ropsten.infura.io";
    public static final String LLJK_URL = "http://203.0.113.10:1777";
    public static final String ETH_URL = "https://mainnet.infura.io";
    private Web3JClient() {
    }

    /**
     * Builds the client once, from whichever node is selected at the first call; later node
     * changes do not reach the cached instance.
     */
    public static Web3j getWeb3j2() {
        if (web3j == null) {
            synchronized (Web3JClient.class) {
                if (web3j == null) {
                    web3j = Web3jFactory.build(new HttpService(getCchUrl()));
                }
            }
        }
        return web3j;
    }

    public static Web3j getWeb3j(String type) {
        Web3j web3j = null;
        // Only "2" targets ETH_URL; "1" and any other value, such as "3", use the selected node.
        switch (type) {
            case "1":
                web3j = Web3jFactory.build(new HttpService(getCchUrl()));
                break;
            case "2":
                // The app's OkHttp client, so that hellopay.server reaches this call too.
                web3j = Web3jFactory.build(new HttpService(ETH_URL, HttpMethods.getInstance().getOkHttpClient(), false));
                break;
            default:
                web3j = Web3jFactory.build(new HttpService(getCchUrl()));
                break;

        }


        return web3j;
    }

    public static String getCchUrl() {
        List<OptionBean> jieDian = DataUtil.getJieDian();
        String cch = UserInfoBean.getInstance().getValue("com.solteza.hellopay6hb_jiedian");
        // An empty stored value means index 0, the first node; a non-numeric value or an index
        // past the end of the list throws here.
        int index = Integer.parseInt(StringUtils.isEmpty(cch) ? "0" : cch);
        String value = jieDian.get(index).value;
        return value;
    }

    public static Web3j getEthWeb3j() {
        return Web3jFactory.build(new HttpService(ETH_URL));
    }

    public static Web3j getBchWeb3j() {
        return Web3jFactory.build(new HttpService(getCchUrl()));
    }

    public static Web3j getWeb3j() {
        return Web3jFactory.build(new HttpService(MAIN_URL));
    }


    public static SDK getSDK() {

        return SDK.getInstance(getCchUrl());
    }


}
