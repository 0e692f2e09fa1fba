package com.solteza.wallet.iwallet;

import com.solteza.exception.ApiException;
import com.solteza.hellopay.bean.WalletBean;

import io.rexx.crypto.Keypair;
import io.rexx.model.response.result.data.AssetInfo;

import java.util.List;

/**
 * Only getAssets and getTokenBalance declare ApiException; the REX balance and the token balance
 * are both returned as strings.
 */
public interface IRXAccount {
    /**
     * @return 助记词
     */
    List<String> createMnemonicWord();

    /**
     * 创建密钥对
     * @return
     */
    Keypair createKeyPair();

    /**
     * 验证钱包地址是否有效
     * @param accountAddr 钱包地址
     * @return 是否有效
     */
    Boolean checkValid(String accountAddr);

    /**
     * @param password 密码
     * @return 账户
     */
    WalletBean createKeyStore(String password);

    /**
     * 获取REX资产
     * @param address 钱包地址
     * @return
     */
    String getREXBalance(String address);


    /**
     * 助记词还原钱包
     * @param mnemonicWords 助记词
     * @param password 密码
     * @return
     */
    WalletBean restorationWalletByMnemonicWord(List<String> mnemonicWords, String password);

    /**
     * 私钥还原钱包
     * @param privateKey 私钥
     * @param password 密码
     */
    WalletBean restorationWalletByPrivateKey(String privateKey, String password);

    /**
     * 校验是否已激活可用
     * @param address 钱包地址
     */
    Boolean checkActivated(String address);

    /**
     * 获取代币资产
     * @return
     * @throws ApiException
     */
    AssetInfo[] getAssets(String address) throws ApiException;

    /**
     * 获取代币余额
     * @param address 钱包地址
     * @param issuer 发行者合约地址
     * @param token 代币标识
     * @throws ApiException
     */
    String getTokenBalance(String address, String issuer, String token) throws ApiException;

    /**
     * Takes the keystore and its password and may throw any Exception.
     */
    String exportPrivateKeyByKeyStore(String pwd, String keyStore) throws Exception;
    /**
     * Unlike exporting the private key, this method takes no password.
     */
    List<String> exportMnemonicWord(String keyStore);


}
