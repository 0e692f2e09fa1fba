/*
 * Creates, restores and queries accounts on the rexx chain through its SDK, and hands itself out
 * as a single lazily built instance. Creation draws a fresh mnemonic, derives one private key from
 * it and wraps that key in a password-protected keystore. Restoring from words or from a raw key
 * ends in the same keystore step and returns a WalletBean. Balance, validity and activation
 * queries each build a request and send it through Web3JClient.getSDK, so they reach whichever
 * node the user has selected. importRexWallet links restore to storage: it saves the result as a
 * WalletModel, makes it the current account and moves the UI on.
 */
package com.solteza.wallet;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.ALog;
import com.blankj.utilcode.util.LogUtils;
import com.solteza.exception.ApiException;
import com.solteza.hellopay.base.AppContext;
import com.solteza.hellopay.bean.UserInfoBean;
import com.solteza.hellopay.bean.WalletBean;
import com.solteza.hellopay.greendao.modle.WalletModel;
import com.solteza.hellopay.greendao.util.WalletUtil;
import com.solteza.util.ActivityUtil;
import com.solteza.util.EthUtil;
import com.solteza.util.GsonUtil;
import com.solteza.util.StringUtils;
import com.solteza.util.Web3JClient;
import com.solteza.wallet.iwallet.IRXAccount;
import com.facebook.stetho.common.LogUtil;
import com.google.common.base.Joiner;
import com.google.common.base.Splitter;

import io.rexx.common.ToBaseUnit;
import io.rexx.crypto.Keypair;
import io.rexx.encryption.crypto.keystore.KeyStore;
import io.rexx.encryption.crypto.keystore.entity.KeyStoreEty;
import io.rexx.encryption.crypto.mnemonic.Mnemonic;
import io.rexx.encryption.key.PrivateKey;
import io.rexx.model.request.AccountCheckActivatedRequst;
import io.rexx.model.request.AccountCheckValidRequest;
import io.rexx.model.request.AccountGetBalanceRequest;
import io.rexx.model.request.AccountGetMetadataRequest;
import io.rexx.model.request.AssetGetInfoRequest;
import io.rexx.model.response.AccountCheckActivatedResponse;
import io.rexx.model.response.AccountCheckValidResponse;
import io.rexx.model.response.AccountGetBalanceResponse;
import io.rexx.model.response.AccountGetMetadataResponse;
import io.rexx.model.response.AssetGetInfoResponse;
import io.rexx.model.response.result.data.AssetInfo;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bitcoinj.crypto.MnemonicCode;

public class RXAccount implements IRXAccount {


    /**
     * The holder class loads only on the first getInstance call, so JVM class initialisation makes
     * the single instance both lazy and thread-safe.
     */
    private static class SingletonHolder {
        private static RXAccount INSTANCE = new RXAccount();
    }

    private RXAccount() {

    }

    public static RXAccount getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Any exception is printed, and the method returns whatever bean was built so far, or null if
     * the failure came first. The bean keeps the words joined by spaces, the address, the keystore
     * as JSON and the raw key.
     */
    @Override
    public WalletBean createKeyStore(String password) {
        WalletBean wallet = null;
        List<String> list;
        try {
            list = createMnemonicWord();
            String privateKeys = getPrivateKeys(list);
            KeyStoreEty keyStoreEty =
                    KeyStore.generateKeyStore(password, privateKeys, 16384, 8, 1, 1);
            wallet = new WalletBean();
            wallet.zjc = Joiner.on(" ").join(list);
            wallet.address = keyStoreEty.getAddress();
            wallet.keystoreinfo = GsonUtil.GsonString(keyStoreEty);
            wallet.priveteKey = privateKeys;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wallet;
    }

    @Override
    public Keypair createKeyPair() {
        return null;
    }

    /**
     * Returns null unless every word is in bitcoinj's English word list; an empty list passes this
     * check. After that it follows the same keystore path as createKeyStore.
     */
    @Override
    public WalletBean restorationWalletByMnemonicWord(List<String> list, String password) {
        WalletBean wallet = null;
        try {
            if (!MnemonicCode.INSTANCE.getWordList().containsAll(list)) {
                return null;
            }
            String privateKeys = getPrivateKeys(list);
            KeyStoreEty keyStoreEty =
                    KeyStore.generateKeyStore(password, privateKeys, 16384, 8, 1, 1);
            wallet = new WalletBean();
            wallet.zjc = Joiner.on(" ").join(list);
            wallet.address = keyStoreEty.getAddress();
            wallet.keystoreinfo = GsonUtil.GsonString(keyStoreEty);
            wallet.priveteKey = privateKeys;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return wallet;
    }

    /**
     * No words exist on this path, so zjc stays unset; the key string goes to the keystore builder
     * as given.
     */
    @Override
    public WalletBean restorationWalletByPrivateKey(String privateKey, String password) {
        WalletBean wallet = null;
        try {
            KeyStoreEty keyStoreEty =
                    KeyStore.generateKeyStore(password, privateKey, 16384, 8, 1, 1);
            wallet = new WalletBean();
            wallet.address = keyStoreEty.getAddress();
            wallet.keystoreinfo = GsonUtil.GsonString(keyStoreEty);
            wallet.priveteKey = privateKey;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wallet;
    }


    /**
     * Unlike the creation methods, this one does not catch failures from parsing or deciphering;
     * they pass to the caller.
     */
    @Override
    public String exportPrivateKeyByKeyStore(String keyStorePassword, String keyStoreJson)
            throws Exception {
        KeyStoreEty keyStoreEty = GsonUtil.GsonToBean(keyStoreJson, KeyStoreEty.class);
        String privateKey = KeyStore.decipherKeyStore(keyStorePassword, keyStoreEty);
        return privateKey;
    }

    @Override
    public List<String> exportMnemonicWord(String password) {
        return null;
    }

    /**
     * Each attempt draws 16 random bytes (128 bits) and turns them into words. The loop repeats
     * until the words hold no repeats, which it checks by comparing the list size with the size of
     * a HashSet built from it. For example, a 12-word list that gives an 11-entry set is thrown
     * away and drawn again.
     */
    @Override
    public List<String> createMnemonicWord() {
        List<String> list = null;
        byte[] mnemonicEntropyData = new byte[16];
        SecureRandom secureRandom = new SecureRandom();
        boolean validated = true;
        // Regenerate until the mnemonic contains no repeated words
        for (; validated; ) {
            validated = false;
            secureRandom.nextBytes(mnemonicEntropyData);
            list = Mnemonic.generateMnemonicCode(mnemonicEntropyData);
            Set s = new HashSet(list);

            if (list.size() != s.size()) {
                validated = true;
            }
        }
        return list;
    }

    /**
     * Derives keys for the single path M/44/80/0/0/1, keeps those that
     * PrivateKey.isPrivateKeyValid accepts and joins them. With one path, the result is that one
     * key, or an empty string if the key fails the check.
     */
    public String getPrivateKeys(List<String> words) {
        List<String> paths = new ArrayList<>();
        paths.add("M/44/80/0/0/1");

        List<String> privateKeys = Mnemonic.generatePrivateKeys(words, paths);
        StringBuilder privateKey = new StringBuilder();
        for (String s : privateKeys) {
            if (PrivateKey.isPrivateKeyValid(s)) {
                privateKey.append(s);
            }
        }
        return privateKey.toString();
    }

    /**
     * Any nonzero SDK error code gives "0", so to the caller a failed query looks the same as an
     * empty account. On success the raw balance goes through ToBaseUnit.RexxLess8.
     */
    @Override
    public String getREXBalance(String address) {
        AccountGetBalanceRequest request = new AccountGetBalanceRequest();
        request.setAddress(address);
        AccountGetBalanceResponse balance = Web3JClient.getSDK().getAccountService().getBalance(request);
        if (balance.getErrorCode() == 0) {
            return ToBaseUnit.RexxLess8(balance.getResult().getBalance().toString());
        }
        return "0";
    }

    /**
     * Reads the first asset entry for the holder, then reads the issuer's metadata under
     * asset_property_<code> to learn the decimal count, and scales the raw amount by that count.
     * An error from either call throws ApiException; if no asset matches, the method returns "0".
     */
    @Override
    public String getTokenBalance(String address, String issuer, String assetCode)
            throws ApiException {
        AssetGetInfoRequest assetRequest = new AssetGetInfoRequest();
        assetRequest.setAddress(address);
        assetRequest.setIssuer(issuer);
        assetRequest.setCode(assetCode);
        AssetGetInfoResponse balanceResponse = Web3JClient.getSDK().getAssetService().getInfo(assetRequest);
        if (balanceResponse.getErrorCode() != 0) {
            throw new ApiException(balanceResponse.getErrorCode(), balanceResponse.getErrorDesc());
        }
        AssetInfo[] infos = balanceResponse.getResult().getAssets();
        if (infos.length > 0) {
            AssetInfo assetInfo = infos[0];
            AccountGetMetadataRequest metadataRequest = new AccountGetMetadataRequest();
            metadataRequest.setAddress(issuer);
            metadataRequest.setKey("asset_property_" + assetCode);
            AccountGetMetadataResponse metadata = Web3JClient.getSDK()
      .getAccountService().getMetadata(metadataRequest);
            if (metadata.getErrorCode() != 0) {
                LogUtils.e(metadata.getErrorCode() + ":" + metadata.getErrorDesc());
                throw new ApiException(metadata.getErrorCode(), metadata.getErrorDesc());
            }
            // Only the first metadata entry is read; its value is JSON that holds the decimals
            // field.
            String value = metadata.getResult().getMetadatas()[0].getValue();
            LogUtils.e(JSON.toJSONString(metadata.getResult().getMetadatas(), true));
            JSONObject jsonObject = JSON.parseObject(value);
            int decimals = jsonObject.getIntValue("decimals");
            // Worked case: amount 12345 with decimals 2 is divided by 100.0 and returns "123.45".
            // With decimals 0 the raw amount is returned unchanged.
            if (decimals == 0) {
                return assetInfo.getAmount().toString();
            } else {
                return BigDecimal.valueOf(assetInfo.getAmount())
                        .divide(BigDecimal.valueOf(Math.pow(10, decimals))).toString();
            }
        }

        return "0";
    }

    @Override
    public AssetInfo[] getAssets(String address) throws ApiException {
        return new AssetInfo[0];
    }

    /**
     * Returns false on any SDK error, so a node that cannot be reached reports the address as
     * invalid.
     */
    @Override
    public Boolean checkValid(String address) {

        AccountCheckValidRequest request = new AccountCheckValidRequest();
        request.setAddress(address);
        AccountCheckValidResponse valid = Web3JClient.getSDK().getAccountService().checkValid(request);
        if (valid.getErrorCode() == 0) {
            return valid.getResult().isValid();
        }
        return false;
    }

    /**
     * As in checkValid, an SDK error is reported as not activated rather than thrown.
     */
    @Override
    public Boolean checkActivated(String address) {
        AccountCheckActivatedRequst requst = new AccountCheckActivatedRequst();
        requst.setAddress(address);
        AccountCheckActivatedResponse response = Web3JClient.getSDK()
      .getAccountService().checkActivated(requst);

        if (response.getErrorCode() == 0) {
            return response.getResult().getIsActivated();
        }

        return false;
    }

    /**
     * Runs the restore on a new thread: importtype 0 treats text as mnemonic words, and any other
     * value treats it as a raw private key. On failure nothing is saved and dw is never called. On
     * success the wallet is stored and made the current account, and the callback and navigation
     * run on the main handler.
     */
    public static void importRexWallet(Context mContext, int importtype, String text,
                                       String password, String walletType, EthUtil.DoWhat dw) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                WalletBean wallet;
                if (importtype == 0) {
                    // limit(12) caps the split at 12 parts, so a 13th word stays joined to the
                    // 12th, as in "w12 w13", and then fails the word-list check.
                    List<String> list = Splitter.on(" ").limit(12).splitToList(text);
                    wallet =
                            RXAccount.getInstance().restorationWalletByMnemonicWord(list, password);
                } else {
                    wallet = RXAccount.getInstance().restorationWalletByPrivateKey(text, password);
                }
                if (wallet != null) {
                    WalletModel model = new WalletModel();
                    model.setAddress(wallet.address);
                    model.setPcopynum(0);
                    model.setRemind("");
                    model.setTime(System.currentTimeMillis() + "");
                    model.setIsMy(0);

                    // Names the wallet after the number of stored entries that match type 0 and
                    // "1", plus one; with two such wallets, the new one is REX-Wallet-3.
                    model.setWalletname("REX-Wallet-" + (WalletUtil.querListByType(mContext, 0, "1").size() + 1));

                    model.setWalletType(Integer.parseInt(walletType));
                    // OtherTwo keeps the keystore JSON; OtherOne holds the mnemonic text, but only
                    // for imports from words.
                    model.setOtherTwo(wallet.keystoreinfo);
                    if (importtype == 0) {
                        model.setOtherOne(text);
                    }
                    WalletUtil.insert(mContext, model);

                    UserInfoBean.getInstance().setAccess(model);
                    AppContext.mHandler.post(
                            () -> {
                                if (dw != null) {
                                    dw.doWhat();
                                }
                                // After a 500 ms delay, opens the PIN screen when no PIN flag is
                                // stored, and otherwise goes straight back to the main screen.
                                AppContext.mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (StringUtils.isEmpty(UserInfoBean.getInstance()
                                              .getValue("com.solteza.hellopay6app_pin_ok"))) {
                                            ActivityUtil.restartPinActivity(mContext, 0);
                                        } else {
                                            ActivityUtil.restartMainActivity(mContext);
                                        }
                                    }
                                }, 500);
                            });
                }
            }
        }).start();
    }
}
