package com.solteza.wallet.iwallet;

import com.solteza.exception.ApiException;

import io.rexx.model.response.result.data.BlockHeader;
import io.rexx.model.response.result.data.TransactionHistory;

import java.io.IOException;

/**
 * In RxNode the account count, transaction count and uptime come from the node's HTTP status data;
 * the block methods go through the SDK.
 */
public interface IRXNode {

    /**
     * 客户端交易账户总数
     * @return
     * @throws IOException
     * @throws Exception
     */
    int getAccountCount() throws IOException, Exception;

    /**
     * 客户端交易总笔数
     * @return
     * @throws IOException
     * @throws Exception
     */
    int getTXCount() throws IOException, Exception;

    /**
     * 客户端最新区块
     * @return
     * @throws ApiException
     */
    BlockHeader getNewBlock() throws ApiException;

    /**
     * process_uptime:Process uptime_客户端服务状态管理
     * @return
     * @throws IOException
     * @throws Exception
     */
    String getProcessUpTime() throws IOException, Exception;

    /**
     * 根据区块高度获取区块数据
     * @param blockNumber
     * @return
     * @throws ApiException
     */
    BlockHeader getBlockInfo(Long blockNumber) throws ApiException;

    /**
     * 在区块中获取所有交易。
     * @param blockNumber
     * @return
     * @throws ApiException
     */
    TransactionHistory[] getTXFromBlock(Long blockNumber) throws ApiException;

    /**
     * 获取当前节点地址和对端节点地址
     */
    void getNodeAddressAndPeer();

}
