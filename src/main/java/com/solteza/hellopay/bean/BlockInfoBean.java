package com.solteza.hellopay.bean;

/**
 * Every block field is kept as a raw string. Hex values such as number or gasLimit keep their "0x"
 * prefix, and callers must parse them.
 */
public class BlockInfoBean {

    /**
     * gasUsed : 1,
     * miner : 0xe9c5,
     * difficulty : 0x0fffff,
     * extraData : 0x3177,
     * logsBloom : 0x000001,
     * parentHash : 0x00000d,
     * timestamp : 0x0a5b7,
     * uncles : 0x
     * transactionsRoot : 0x056
     * stateRoot : 0x603a3
     * number : 0x0859b6
     * hash : 0x40d4b4b0
     * transactions : 转账列表
     * fee : 该区块的交易矿工费总计
     * gasLimit : 0x0500a0
     * lowgasprice : 0
     * size : 521
     */

    public String gasUsed;
    public String gasLimit;
    public String miner;
    public String difficulty;
    public String extraData;
    public String logsBloom;
    public String parentHash;
    public String timestamp;
    public String uncles;
    public String transactionsRoot;
    public String stateRoot;
    public String number;
    public String hash;
    /**
     * The transactions list arrives here as a single string, not as a parsed list.
     */
    public String transactions;// 转账列表
    public String fee;// 该区块的交易矿工费总计
    public String totalDifficulty;
    public String size;
    public String sha3Uncles;
    public String nonce;
    public String lowgasprice;

}
