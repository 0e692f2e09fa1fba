/*
 * Holds the endpoint strings used by the Retrofit annotations in HttpService. Relative paths
 * resolve against BASE_URL, while absolute URLs for the explorer, market and Etherscan services
 * are used as given and ignore the base. Some absolute URLs already carry a query string or a
 * {name} placeholder: HttpService appends its @Query values after them with &, or fills the
 * placeholder through @Path. Every member is a compile-time constant, which is what lets
 * annotations reference it.
 */
package com.solteza.http;

/**
 * 接口
 */
public class HttpApi {
    public static final String BASE_IP = "https://api.wallet.example/";
    public static final String BASE_IP2 = "https://api.wallet.example";
    public static final String BASE_IP3 = "https://api.wallet.example";
    public static final String BASE_IP4 = "https://explorerapi.wallet.example/index.php?s=Index/";
    /**
     * Ends with a slash so that relative paths such as tx/getAllTxInfo are appended after
     * wallet_api/ rather than replacing that last segment when Retrofit resolves them.
     */
    public static final String BASE_URL = BASE_IP + "wallet_api/";
    public static final String BROWSER_ADDRESS = "https://explorer.wallet.example";

    /**
     * Explorer calls choose a controller and action inside the s query parameter, so HttpService
     * appends address and the other parameters after it; the Tx1 constants are the ones
     * HttpService sends paging values to.
     */
    public static final String API_ADDRESSTX = "https://explorerapi.wallet.example/index.php?s=Index/Tx/addressTx";
    public static final String API_ADDRESSTX_TOKEN = "https://explorerapi.wallet.example/index.php?s=Index/Tx/addressCode";
    public static final String API_ADDRESSTX1 = "https://explorerapi.wallet.example/index.php?s=Index/Tx1/addressTx";
    public static final String API_ADDRESSTX1_TOKEN = "https://explorerapi.wallet.example/index.php?s=Index/Tx1/addressCode";
    /**
     * No leading slash here: a path starting with / would resolve from the host root and drop
     * wallet_api/.
     */
    public static final String API_GETALLTXINFO = "tx/getAllTxInfo";
    public static final String API_GETTXBYADDRESS = "tx/getTxByAddress";
    public static final String API_GETTXBYHASH = "tx/getTxByHash";
    public static final String API_GETTXBYNUMBER = "tx/getTxByNumber";
    public static final String API_GETBLOCKINFOBYNUMBER = "block/getBlockInfoByNumber";
    public static final String API_GETADV = "index/getAdv";
    public static final String API_GETADVINFO = "index/getAdvInfo";
    public static final String API_GETDAPPLIST = "dapp/getDappList";
    public static final String API_GETDAPPINFO = "dapp/getDappInfo";
    public static final String API_GETNEWSLIST = "news/getNewsList";
    public static final String API_GETNEWSINFO = "news/getNewsInfo";
    public static final String API_UPLOADIMGS = "index/uploadImgs";
    public static final String API_ADDMACHINECODE = "index/addMachineCode";
    public static final String API_INSERTUSERINFO = "userInfo/insertUserInfo";
    public static final String API_GETHELLOPAYADDRESS = "index/getHelloPayAddress";
    public static final String API_GETTOKENLIST = "index/getTokenList";
    public static final String API_INSERTTOKENINFO = "tokenInfo/insertTokenInfo";
    public static final String API_INSERTTOKENINFO2 = "tokenInfo/insertTokenInfo2";
    public static final String API_TOKENSTATUS = "index/tokenStatus";
    public static final String API_GETCCHPRICE = "userInfo/getREXPrice";
    public static final String API_UPDATEUSERINFO = "userInfo/updateUserInfo";
    public static final String API_FINDGIVECOIN = "userInfo/findGiveCoin";
    public static final String API_GIVECOIN = "userInfo/giveCoin";
    public static final String API_FINDGIVECOINLIST = "userInfo/findGiveCoinList";
    public static final String API_GETREADNUM = "index/getReadNum";
    public static final String API_PRICERATE = "index/getPriceRate";
    public static final String API_GOREGISTERCBN = "userInfo/goRegisterCbn";

    public static final String API_JSTICK = "http://market.jinse.com/api/v1/tick/BITFINEX:{tick}";
    public static final String API_KLINE = "https://market.wallet.example/api/v1/klines/{ticker}/H1";
    public static final String API_KLINE2 = "http://market.jinse.com/api/v1/klines/{ticker}/H1";
    /**
     * The fixed query pins the block range, a page size of 30 and newest-first order, so
     * HttpService.txlist appends only address and page.
     */
    public static final String API_TXLIST = "https://api.etherscan.io/api?module=account&action=txlist&startblock=0&endblock=99999999&offset=30&sort=desc&apikey=YOUR_ETHERSCAN_API_KEY";
    public static final String API_RANKS = "https://market.wallet.example/api/v1/currency/ranks";
    public static final String API_RANKS2 = "http://market.jinse.com/api/v1/currency/ranks";

}
