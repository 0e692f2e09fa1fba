/*
 * Sends native-coin and token transfers through the SDK client from Web3JClient and returns the
 * resulting transaction hash. transactionREX and transactionToken each derive the sender address
 * from the private key, build a send operation for their asset type, and hand it to
 * submitTransaction. submitTransaction reads the account nonce, builds a transaction blob, signs
 * it, and submits the blob with its signatures. Any step whose response carries a nonzero error
 * code stops the flow with an ApiException. A single instance is reached through getInstance, and
 * the class holds no mutable fields.
 */
package com.solteza.wallet;

import com.blankj.utilcode.util.LogUtils;
import com.solteza.exception.ApiException;
import com.solteza.util.GsonUtil;
import com.solteza.util.Web3JClient;
import com.solteza.wallet.iwallet.IRXTransaction;

import io.rexx.common.ToBaseUnit;
import io.rexx.encryption.key.PrivateKey;
import io.rexx.model.request.AccountGetNonceRequest;
import io.rexx.model.request.TransactionBuildBlobRequest;
import io.rexx.model.request.TransactionSignRequest;
import io.rexx.model.request.TransactionSubmitRequest;
import io.rexx.model.request.operation.AssetSendOperation;
import io.rexx.model.request.operation.BaseOperation;
import io.rexx.model.request.operation.REXXSendOperation;
import io.rexx.model.response.AccountGetNonceResponse;
import io.rexx.model.response.TransactionBuildBlobResponse;
import io.rexx.model.response.TransactionSignResponse;
import io.rexx.model.response.TransactionSubmitResponse;
import io.rexx.model.response.result.TransactionBuildBlobResult;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class RXTransaction implements IRXTransaction{
    public static final String EXCEPTION_PWD_REX = "Invalid privateKey";

    /**
     * The private constructor keeps the holder's instance the only one.
     */
    private RXTransaction(){
    }

    public static RXTransaction getInstance(){
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is initialized by the JVM only on the first getInstance call, so the
     * instance is created lazily and exactly once.
     */
    private static class SingletonHolder{
        private static RXTransaction INSTANCE = new RXTransaction();
    }

    /**
     * 交易REX
     * @param privateKeyStr 私钥字符串
     * @param toAccount 目标账户
     * @param money 交易的REX金额
     * @param remark 交易备注
     * @return 交易hash
     * @throws Exception 发送失败异常：{@link ApiException}
     */
    @Override
    public String transactionREX(String privateKeyStr, String toAccount, String money, String remark) throws Exception {
        PrivateKey privateKey = new PrivateKey(privateKeyStr);
        // The sender address is derived from the key, so callers never pass it separately and it
        // cannot disagree with the signing key.
        String address = privateKey.getEncAddress();
        REXXSendOperation rxSendOperation = new REXXSendOperation();
        rxSendOperation.setSourceAddress(address);
        rxSendOperation.setDestAddress(toAccount);
        // The decimal string amount is converted to base units by the SDK helper before it goes
        // into the operation.
        rxSendOperation.setAmount(ToBaseUnit.RexxPlus8(money));

        String hash = submitTransaction(rxSendOperation, privateKeyStr, address, remark);
        return hash;
    }

    /**
     * 交易Token
     * @param privateKeyStr 私钥字符串
     * @param toAccount  接收账户
     * @param money 交易的Token金额
     * @param remark 交易备注
     * @param coin 交易的代币
     * @param issuer 交易该代币的发行者地址
     * @return 交易hash
     * @throws Exception
     */
    @Override
    public String transactionToken(String privateKeyStr, String toAccount, String money, String remark, String coin, String issuer) throws Exception {
        String publicKey = PrivateKey.getEncPublicKey(privateKeyStr);
        // The address is derived in two steps here, through the public key, instead of from a
        // PrivateKey object as in transactionREX.
        String address = PrivateKey.getEncAddress(publicKey);

        AssetSendOperation assetSendOperation = new AssetSendOperation();
        assetSendOperation.setSourceAddress(address);
        assetSendOperation.setDestAddress(toAccount);
        assetSendOperation.setCode(coin);
        // Decimals are looked up per issuer and asset code, and that lookup may itself throw
        // ApiException.
        int decimals = RXDecimals.getInstance().getDecimalsByToken(issuer, coin);
        // For money "1.5" with 6 decimals, the amount becomes 1500000 base units.
        assetSendOperation.setAmount(handleSendTokenAmount(money, decimals));
        assetSendOperation.setIssuer(issuer);
        // The remark is stored as operation metadata here and again as transaction metadata inside
        // submitTransaction.
        assetSendOperation.setMetadata(remark);

        String hash = submitTransaction(assetSendOperation, privateKeyStr, address, remark);
        return hash;
    }

    /**
     * 将代币金额乘以 10^decimals 换算为最小单位，并四舍五入为整数
     * @param money 代币金额
     * @param decimals 代币小数位数
     * @return 最小单位的金额
     */
    private Long handleSendTokenAmount(String money, int decimals) {
        // The scale factor comes from Math.pow as a double. An amount that is not numeric makes
        // the BigDecimal constructor throw NumberFormatException.
        BigDecimal bigDecimal = new BigDecimal(money).multiply(new BigDecimal(Math.pow(10, decimals)));
        // Rounding is HALF_UP, so "0.1234567" with 6 decimals gives 123456.7, which becomes
        // 123457. A result outside the long range makes parseLong throw NumberFormatException.
        return Long.parseLong(bigDecimal.setScale(0, RoundingMode.HALF_UP).toPlainString());
    }

    /**
     * 获取发送者账号当前的Nonce值
     * @param address 发送者账号
     * @return nonce值，用于之后构建交易用
     * @throws ApiException
     */
    private Long getAccountNonce(String address) throws ApiException {
        AccountGetNonceRequest request = new AccountGetNonceRequest();
        request.setAddress(address);
        AccountGetNonceResponse response = Web3JClient.getSDK().getAccountService().getNonce(request);
        // A nonzero error code means failure; the code and description are logged and then
        // rethrown as an ApiException.
        if (response.getErrorCode()!=0){
            LogUtils.e(response.getErrorCode() + ":" + response.getErrorDesc());
            throw new ApiException(response.getErrorCode(), response.getErrorDesc());
        }
        return response.getResult().getNonce();
    }

    /**
     * 交易的步骤：构建blob -> 用私钥签署整个blob -> 提交交易blob与签名数据
     * @param sendOperation 发送信息的操作类型，如：交易REX，交易Token
     * @param senderPrivateKey 发送者私钥
     * @param address 发送者地址
     * @param remark 交易备注
     * @return 执行成功后，返回与blob中对应的交易hash值
     * @throws Exception
     */
    private String submitTransaction(BaseOperation sendOperation, String senderPrivateKey, String address, String remark) throws Exception {
        //构建blob
        TransactionBuildBlobRequest txBuilderBlobRequest = new TransactionBuildBlobRequest();
        txBuilderBlobRequest.setSourceAddress(address);
        // The blob uses the account's current nonce plus one, so each new transaction from the
        // address follows the last one the node recorded.
        long nonce = getAccountNonce(address) + 1L;
        txBuilderBlobRequest.setNonce(nonce);
        // The fee limit is read from a new RXFee on each call and converted to base units.
        txBuilderBlobRequest.setFeeLimit(io.rexx.common.ToBaseUnit.RexxPlus8(new RXFee().getFee()));
        // The gas price is a fixed value in base units.
        txBuilderBlobRequest.setGasPrice(1000L);
        txBuilderBlobRequest.setMetadata(remark);

        // Exactly one operation is added, so each call produces a single-operation transaction.
        txBuilderBlobRequest.addOperation(sendOperation);
        TransactionBuildBlobResponse txBuilderResponse = Web3JClient.getSDK().getTransactionService().buildBlob(txBuilderBlobRequest);
        if (txBuilderResponse.getErrorCode() != 0){
            throw new ApiException(txBuilderResponse.getErrorCode(), txBuilderResponse.getErrorDesc());
        }
        TransactionBuildBlobResult buildBlobResult = txBuilderResponse.getResult();

        //签名
        String[] privs = {senderPrivateKey};
        // Sign the transaction blob with the sender's private key
        TransactionSignRequest signRequest = new TransactionSignRequest();
        signRequest.setBlob(buildBlobResult.getTransactionBlob());
        for (int i = 0; i < privs.length; i++){
            signRequest.addPrivateKey(privs[i]);
        }
        TransactionSignResponse signResponse = Web3JClient.getSDK().getTransactionService().sign(signRequest);
        if (signResponse.getErrorCode() != 0){
            throw new ApiException(signResponse.getErrorCode(), signResponse.getErrorDesc());
        }

        //提交
        TransactionSubmitRequest submitRequest = new TransactionSubmitRequest();
        // The blob submitted here is the same one that was signed, so the signatures match the
        // transaction contents.
        submitRequest.setTransactionBlob(buildBlobResult.getTransactionBlob());
        submitRequest.setSignatures(signResponse.getResult().getSignatures());
        TransactionSubmitResponse submitResponse = Web3JClient.getSDK().getTransactionService().submit(submitRequest);
        if (submitResponse.getErrorCode() != 0){
            // On failure, the whole response is serialized with Gson and logged before the error
            // code and description are thrown.
            LogUtils.e("failure,hash=" + GsonUtil.GsonString(submitResponse));
            throw new ApiException(submitResponse.getErrorCode(), submitResponse.getErrorDesc());
        }
        LogUtils.e("success,hash=" + submitResponse.getResult().getHash());
        // The returned hash comes from the submit result.
        return submitResponse.getResult().getHash();
    }

}
