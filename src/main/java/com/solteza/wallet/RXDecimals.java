/*
 * Looks up how many decimal places a token uses, single lazily built instance, by reading its
 * issuer's account metadata under the key asset_property_<code> through the shared SDK.
 */
package com.solteza.wallet;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.solteza.exception.ApiException;
import com.solteza.util.Web3JClient;
import com.solteza.wallet.iwallet.IRXDecimals;

import io.rexx.model.request.AccountGetMetadataRequest;
import io.rexx.model.response.AccountGetMetadataResponse;
import io.rexx.model.response.result.data.MetadataInfo;

public class RXDecimals implements IRXDecimals {
  private static class SingletonHolder {
    private static RXDecimals INSTANCE = new RXDecimals();
  }

  private RXDecimals() {
  }

  public static RXDecimals getInstance() {
    return SingletonHolder.INSTANCE;
  }

  @Override
  public int getDecimalsByToken(String address, String tokenCode) throws ApiException {
    AccountGetMetadataRequest request = new AccountGetMetadataRequest();
    request.setAddress(address);
    request.setKey("asset_property_" + tokenCode);
    AccountGetMetadataResponse metadata =
        Web3JClient.getSDK().getAccountService().getMetadata(request);
    if (metadata.getErrorCode() != 0) {
      LogUtils.e(metadata.getErrorCode() + ":" + metadata.getErrorDesc());
      throw new ApiException(metadata.getErrorCode(), metadata.getErrorDesc());
    }
    MetadataInfo[] metadatas = metadata.getResult().getMetadatas();
    // A missing or empty metadata list means 0 decimals, while an SDK error code throws
    // ApiException instead.
    if (metadatas == null || metadatas.length <= 0) {
      return 0;
    }
    String value = metadatas[0].getValue();
    LogUtils.e(JSON.toJSONString(metadata.getResult().getMetadatas(), true));
    // Parses the first entry's value as JSON; fastjson's getIntValue gives 0 when decimals is
    // absent, and {"decimals":8} gives 8.
    JSONObject jsonObject = JSON.parseObject(value);
    return jsonObject.getIntValue("decimals");
  }
}
