/*
 * Declares the wallet's HTTP calls, which HttpMethods turns into a Retrofit proxy using BASE_URL,
 * MyGsonConverterFactory and the RxJava2 call adapter. Relative paths from HttpApi reach the
 * wallet_api backend and mostly return the HttpResult envelope. Absolute URLs go to the block
 * explorer, market data, Etherscan and Infura and return their own bean shapes. Each Flowable is
 * cold: no request is sent until it is subscribed, and each new subscription sends the request
 * again. Methods that return ResponseBody hand the unparsed body to the caller, who must read and
 * close it.
 */
package com.solteza.http;

import com.solteza.hellopay.bean.BlockInfoBean;
import com.solteza.hellopay.bean.CoinBean;
import com.solteza.hellopay.bean.CoinPriceBean;
import com.solteza.hellopay.bean.DappBean;
import com.solteza.hellopay.bean.Data2Bean;
import com.solteza.hellopay.bean.ETHTransBean;
import com.solteza.hellopay.bean.NoticeBean;
import com.solteza.hellopay.bean.SimpleBean;
import com.solteza.hellopay.bean.TickBean;
import com.solteza.hellopay.bean.TransBean;
import com.solteza.hellopay.bean.TransList2Bean;
import com.solteza.hellopay.bean.TransListBean;

import io.reactivex.Flowable;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 接口方法
 */
public interface HttpService {

    /**
     * 获取 User wallet address下 transaction列表
     *
     * @param walletAddress wallet address
     * @return Flowable<HttpResult<List<TransBean>>>
     */
    @FormUrlEncoded
    @POST(HttpApi.API_GETALLTXINFO)
    Flowable<HttpResult<List<TransBean>>> getAllTxInfo(@Field("walletAddress") String walletAddress);

    /**
     * The URL already has a query, so Retrofit appends address after it with &; an address A
     * yields ...Tx/addressTx&address=A.
     */
    @GET(HttpApi.API_ADDRESSTX)
    Flowable<TransListBean> addressTx(@Query("address") String address);

    /**
     * Paged form on the Tx1 action that returns TransList2Bean instead of TransListBean; page and
     * pageSize are sent as given.
     */
    @GET(HttpApi.API_ADDRESSTX1)
    Flowable<TransList2Bean> addressTx2(@Query("address") String address, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Token variant that narrows the explorer query with tokenAddress and tokenCode.
     */
    @GET(HttpApi.API_ADDRESSTX_TOKEN)
    Flowable<TransListBean> addressTxToken(@Query("address") String address, @Query("tokenAddress") String tokenAddress, @Query("tokenCode") String tokenCode);

    @GET(HttpApi.API_ADDRESSTX1_TOKEN)
    Flowable<TransList2Bean> addressTxToken2(@Query("address") String address, @Query("tokenAddress") String tokenAddress, @Query("tokenCode") String tokenCode, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Get the details according to the transaction hash
     *
     * @param path transaction hash
     * @return Flowable<HttpResult<TransBean>>
     */
    @FormUrlEncoded
    @POST(HttpApi.API_GETTXBYHASH)
    Flowable<HttpResult<TransBean>> getTxByHash(@Field("hash") String hash);


    /**
     * Get transactions by address
     *
     * @param address wallet address
     * @param page    paging
     * @param number  number of displays
     * @return Flowable<Data2Bean>
     */
    @FormUrlEncoded
    @POST(HttpApi.API_GETTXBYADDRESS)
    Flowable<Data2Bean> getTxByAddress(@Field("address") String address, @Field("pageNum") int page, @Field("pageSize") int number);

    /**
     * Obtaining transactions based on 区块高度
     *
     * @param height 区块高度
     * @param page   paging
     * @param number number of displays
     * @return Flowable<HttpResult<List<TransBean>>>
     */
    @FormUrlEncoded
    @POST(HttpApi.API_GETTXBYNUMBER)
    Flowable<HttpResult<List<TransBean>>> getTxByNumber(@Field("number") String height, @Field("pageNum") int page, @Field("pageSize") int number);

    /**
     * Obtaining block information based on 区块高度
     *
     * @param height 区块高度
     * @return Flowable<HttpResult<BlockInfoBean>>
     */
    @FormUrlEncoded
    @POST(HttpApi.API_GETBLOCKINFOBYNUMBER)
    Flowable<HttpResult<BlockInfoBean>> getBlockInfoByNumber(@Field("number") String height);

    /**
     * Form-encoded POST; like most wallet_api calls here, it sends code and mobileType along with
     * the request fields.
     */
    @FormUrlEncoded
    @POST(HttpApi.API_GETADV)
    Flowable<HttpResult<NoticeBean>> getAdv(@Field("code") String code, @Field("mobileType") String mobileType);

    /**
     * The id argument is sent under the form field name code, not id.
     */
    @FormUrlEncoded
    @POST(HttpApi.API_GETADVINFO)
    Flowable<HttpResult<NoticeBean>> getAdvInfo(@Field("code") String id, @Field("mobileType") String mobileType);

    @FormUrlEncoded
    @POST(HttpApi.API_GETDAPPLIST)
    Flowable<HttpResult<List<DappBean>>> getDappList(@Field("title") String title, @Field("type") String type, @Field("pageNum") int page, @Field("pageSize") int number, @Field("languageType") int languageType);

    /**
     * data is typed Object, so its runtime shape depends on the converter, and callers must
     * inspect or cast it.
     */
    @FormUrlEncoded
    @POST(HttpApi.API_GETDAPPINFO)
    Flowable<HttpResult<Object>> getDappInfo(@Field("dappId") String dappId);

    @FormUrlEncoded
    @POST(HttpApi.API_GETNEWSLIST)
    Flowable<HttpResult<List<NoticeBean>>> getNewsList(@Field("title") String title, @Field("type") String type, @Field("pageNum") int page, @Field("pageSize") int number, @Field("code") String code, @Field("mobileType") String mobileType);

    @FormUrlEncoded
    @POST(HttpApi.API_GETNEWSINFO)
    Flowable<HttpResult<Object>> getNewsInfo(@Field("newsId") String newsId, @Field("code") String code, @Field("mobileType") String mobileType);

    /**
     * Each map entry becomes one multipart part named by its key; LinkedHashMap keeps the parts in
     * insertion order.
     */
    @Multipart
    @POST(HttpApi.API_UPLOADIMGS)
    Flowable<HttpResult<String>> uploadImgs(@PartMap LinkedHashMap<String, RequestBody> params);

    /**
     * A GET, so every argument travels in the query string; a null argument is left out of the
     * URL, and the body comes back unparsed.
     */
    @GET(HttpApi.API_INSERTUSERINFO)
    Flowable<ResponseBody> insertUserInfo(@Query("name") String name, @Query("mobile") String mobile, @Query("email") String email, @Query("cbnBackAddress") String cbnBackAddress, @Query("lat") String lat, @Query("lng") String lng, @Query("walletAddress") String walletAddress);

    @GET(HttpApi.API_GETHELLOPAYADDRESS)
    Flowable<HttpResult<Object>> getHelloPayAddress();

    @FormUrlEncoded
    @POST(HttpApi.API_GETTOKENLIST)
    Flowable<HttpResult<List<CoinBean>>> getTokenList(@Field("type") String type, @Field("code") String code, @Field("mobileType") String mobileType);

    /**
     * Each entry becomes one form field; Retrofit throws an exception when the request is built if
     * the map holds a null key or value.
     */
    @FormUrlEncoded
    @POST(HttpApi.API_INSERTTOKENINFO)
    Flowable<HttpResult<Object>> insertTokenInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpApi.API_INSERTTOKENINFO2)
    Flowable<HttpResult<Object>> insertTokenInfo2(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpApi.API_TOKENSTATUS)
    Flowable<HttpResult<Object>> tokenStatus(@Field("tokenId") String tokenId, @Field("type") String type, @Field("code") String code, @Field("mobileType") String mobileType);

    @GET(HttpApi.API_GETCCHPRICE)
    Flowable<SimpleBean> getCchPrice();

    /**
     * Returns this package's BaseBean, whose isOk also accepts code 200, whereas HttpResult
     * accepts only 0.
     */
    @GET(HttpApi.API_FINDGIVECOIN)
    Flowable<BaseBean> findGiveCoin(@Query("walletAddress") String walletAddress, @Query("languageType") int languageType);

    @GET(HttpApi.API_UPDATEUSERINFO)
    Flowable<ResponseBody> updateUserInfo(@Query("walletAddress") String walletAddress, @Query("cbnAddress") String cbnAddress);

    @FormUrlEncoded
    @POST(HttpApi.API_GIVECOIN)
    Flowable<HttpResult<Object>> giveCoin(@Field("walletAddress") String walletAddress, @Field("nowDayNum") String nowDayNum);

    @GET(HttpApi.API_FINDGIVECOINLIST)
    Flowable<ResponseBody> findGiveCoinList(@Query("walletAddress") String walletAddress);

    @FormUrlEncoded
    @POST(HttpApi.API_GETREADNUM)
    Flowable<HttpResult<NoticeBean>> getReadNum(@Field("code") String code, @Field("mobileType") String mobileType);

    @GET(HttpApi.API_GOREGISTERCBN)
    Flowable<HttpResult<Object>> goRegisterCbn();


    /**
     * Returns a plain Call rather than a Flowable, so the caller must execute or enqueue it.
     */
    @GET("http://10.168.1.91:17002/getModulesStatus")
    Call<String> getModulesStatus();

    /**
     * Fully qualified because its element type is the other BaseBean class, from the bean package,
     * not this package's.
     */
    @GET("https://market.wallet.example/api/v1/currency/ranks")
    Flowable<List<com.solteza.hellopay.bean.BaseBean>> ranks();

    /**
     * encoded = true inserts ticker as given, without percent-encoding, so the caller must pass a
     * URL-safe value.
     */
    @GET("https://market.wallet.example/api/v1/klines/{ticker}/H1")
    Flowable<List<TickBean>> kline(@Path(value = "ticker", encoded = true) String ticker);

    @GET
    Flowable<ResponseBody> scan(@Url String path);

    /**
     * address and page are appended to the fixed Etherscan query; page size comes from that query,
     * not from a parameter.
     */
    @GET(HttpApi.API_TXLIST)
    Flowable<ETHTransBean> txlist(@Query("address") String address, @Query("page") int page);


    /**
     * The caller builds the whole POST body, including its media type; the reply is parsed only
     * into an untyped Object.
     */
    @POST("https://mainnet.infura.io")
    Flowable<Object> getBlance(@Body RequestBody body);


    /**
     * encoded = true sends symbol without percent-encoding it.
     */
    @GET(HttpApi.API_PRICERATE)
    Flowable<CoinPriceBean> priceRate(@Query(value = "symbol", encoded = true) String symbol);

    /**
     * Fills {tick} in API_JSTICK without encoding it.
     */
    @GET(HttpApi.API_JSTICK)
    Flowable<TickBean> jsTick(@Path(value = "tick", encoded = true) String symbol);

}
