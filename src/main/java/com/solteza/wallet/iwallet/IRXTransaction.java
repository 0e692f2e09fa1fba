package com.solteza.wallet.iwallet;

/**
 * Amounts are decimal strings in whole units; implementations convert them to base units and
 * return the hash of the submitted transaction.
 */
public interface IRXTransaction {
    /**
     * 交易REX
     * @param privateKeyStr 私钥字符串
     * @param toAccount 目标账户
     * @param money 交易的REX金额
     * @param remark 交易备注
     * @return 交易hash
     * @throws Exception 发送失败异常
     */
    String transactionREX(String privateKeyStr, String toAccount, String money, String remark) throws Exception;

    /**
     * 交易Token
     *
     * @param privateKeyStr 私钥字符串
     * @param toAccount     接收账户
     * @param money         交易的Token金额
     * @param remark        交易备注
     * @param coin          交易的代币
     * @param issuer        交易该代币的发行者地址
     * @throws Exception
     */
    String transactionToken(String privateKeyStr, String toAccount, String money, String remark, String coin, String issuer) throws Exception;
}
