package com.solteza.wallet.iwallet;

/**
 * 费用
 */
public interface IRXFee {
    /**
     * 交易费用
     * @return 费用的值
     */
    String getFee();

}
