package com.solteza.wallet.iwallet;

import com.solteza.exception.ApiException;

/**
 * 小数位数
 */
public interface IRXDecimals {

    /**
     * 获取Token的小数位数
     * @param address Token的发行者地址
     * @param assetCode Token的标识（交易对象）
     * @return 该Token的小数位数
     */
    int getDecimalsByToken(String address, String assetCode) throws ApiException;

}
