/*
 * Reads node statistics and block data. getAccountCount, getTXCount and getProcessUpTime each make
 * a synchronous HTTP modules-status request and pull one field out of its JSON body. The block
 * methods instead call the SDK block service and turn a nonzero error code into an ApiException. A
 * single instance is created lazily through a holder class and reached with getInstance.
 */
package com.solteza.wallet;

import com.blankj.utilcode.util.StringUtils;
import com.solteza.exception.ApiException;
import com.solteza.http.HttpMethods;
import com.solteza.util.Web3JClient;
import com.solteza.wallet.iwallet.IRXNode;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.rexx.model.request.BlockGetInfoRequest;
import io.rexx.model.request.BlockGetTransactionsRequest;
import io.rexx.model.response.BlockGetInfoResponse;
import io.rexx.model.response.BlockGetLatestInfoResponse;
import io.rexx.model.response.BlockGetTransactionsResponse;
import io.rexx.model.response.result.data.BlockHeader;
import io.rexx.model.response.result.data.TransactionHistory;

import retrofit2.Response;

/**
 * 节点相关操作
 */
public class RxNode implements IRXNode{

    private RxNode(){
    }

    private static class SingletonHolder{
        private static RxNode INSTANCE = new RxNode();
    }

    public static RxNode getInstance(){
        return RxNode.SingletonHolder.INSTANCE;
    }

    @Override
    public int getAccountCount() throws Exception{
        // Retrofit's execute blocks the calling thread until the response arrives. An HTTP error
        // status is rethrown as ApiException with the status code and message.
        Response<String> modulesStatus = HttpMethods.getInstance().getHttpService().getModulesStatus().execute();
        if (!modulesStatus.isSuccessful()){
            throw new ApiException(modulesStatus.code(), modulesStatus.message());
        }
        String body = modulesStatus.body();
        // An empty body yields 0, so callers cannot tell an empty response from a real count of
        // zero.
        if (StringUtils.isEmpty(body)) {
            return 0;
        }
        JsonParser parser = new JsonParser();
        JsonObject object = parser.parse(body).getAsJsonObject();
        // The body must be a JSON object shaped like {"ledger_manager":{"account_count":n,...}}.
        JsonObject node_info = object.get("ledger_manager").getAsJsonObject();
        int accCount = node_info.get("account_count").getAsInt();
        return accCount;
    }

    @Override
    public int getTXCount() throws Exception {
        Response<String> modulesStatus = HttpMethods.getInstance().getHttpService().getModulesStatus().execute();
        if (!modulesStatus.isSuccessful()){
            throw new ApiException(modulesStatus.code(), modulesStatus.message());
        }
        String body = modulesStatus.body();
        if (StringUtils.isEmpty(body)) {
            return 0;
        }
        JsonParser parser = new JsonParser();
        JsonObject object = parser.parse(body).getAsJsonObject();
        JsonObject node_info = object.get("ledger_manager").getAsJsonObject();
        // The field is the same as in getAccountCount except that tx_count is read from the
        // ledger_manager object.
        int txCount = node_info.get("tx_count").getAsInt();
        return txCount;
    }

    @Override
    public BlockHeader getNewBlock() throws ApiException {
        // No request parameters are needed, because the service returns the newest block's info.
        BlockGetLatestInfoResponse response = Web3JClient.getSDK().getBlockService().getLatestInfo();

        if(response.getErrorCode() != 0){
            throw new ApiException(response.getErrorCode(), response.getErrorDesc());
        }
        // Only the block header is returned to the caller.
        return response.getResult().getHeader();
    }

    /**
     * process_uptime:Process uptime_客户端服务状态管理
     * 该方法为单次瞬时请求方法，若使用该方法判断节点是否正常运行，因只执行一次,判定时可能会用一定的偶然性。
     * @throws Exception
     */
    @Override
    public String getProcessUpTime() throws Exception {
        String process_uptime = "";
        Response<String> modulesStatus = HttpMethods.getInstance().getHttpService().getModulesStatus().execute();
        if (!modulesStatus.isSuccessful()){
            throw new ApiException(modulesStatus.code(), modulesStatus.message());
        }
        String body = modulesStatus.body();
        if (StringUtils.isEmpty(body)) {
            // An empty body yields null here, while the count methods return 0 in the same case.
            return null;
        }
        JsonParser parser = new JsonParser();
        JsonObject object = parser.parse(body).getAsJsonObject();
        // The value is read from the path glue_manager.system.process_uptime and returned as a
        // string.
        JsonObject node_info = object.get("glue_manager").getAsJsonObject();
        JsonObject systemObject = node_info.get("system").getAsJsonObject();
        process_uptime = systemObject.get("process_uptime").getAsString();

        return process_uptime;
    }

    @Override
    public BlockHeader getBlockInfo(Long blockNumber) throws ApiException {

        BlockGetInfoRequest blockGetInfoRequest = new BlockGetInfoRequest();
        // The block is selected by its height.
        blockGetInfoRequest.setBlockNumber(blockNumber);
        BlockGetInfoResponse response = Web3JClient.getSDK().getBlockService().getInfo(blockGetInfoRequest);

        if(response.getErrorCode() != 0){
            throw new ApiException(response.getErrorCode(), response.getErrorDesc());
        }

        return response.getResult().getHeader();
    }

    @Override
    public TransactionHistory[] getTXFromBlock(Long blockNumber) throws ApiException {
        BlockGetTransactionsRequest req = new BlockGetTransactionsRequest();
        req.setBlockNumber(blockNumber);
        BlockGetTransactionsResponse response = Web3JClient.getSDK().getBlockService().getTransactions(req);

        if(response.getErrorCode() != 0){
            throw new ApiException(response.getErrorCode(), response.getErrorDesc());
        }
        // The result holds every transaction of the requested block as an array.
        return response.getResult().getTransactions();
    }

    @Override
    public void getNodeAddressAndPeer() {

    }
}
