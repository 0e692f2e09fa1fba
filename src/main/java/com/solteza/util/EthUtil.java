/*
 * Creates, imports and uses Ethereum accounts. keyPair makes a key pair from BIP39 words or a hex
 * private key, writeWalletFile stores it as a password-encrypted file in walletDir, and
 * getFileName finds that file again by address when credentials are needed. getBalance and
 * sendTrans talk to the node that Web3JClient returns for a type string. importWallet does the key
 * work on a background thread, records the wallet in the database, then goes back through
 * AppContext.mHandler to run the callback and restart a screen.
 */
package com.solteza.util;

import android.content.Context;

import com.solteza.hellopay.base.AppContext;
import com.solteza.hellopay.bean.UserInfoBean;
import com.solteza.hellopay.bean.WalletBean;
import com.solteza.hellopay.greendao.modle.WalletModel;
import com.solteza.hellopay.greendao.util.WalletUtil;
import com.solteza.http.MessageModel;
import com.solteza.http.RxBus;

import org.bitcoinj.crypto.ChildNumber;
import org.bitcoinj.crypto.DeterministicKey;
import org.bitcoinj.crypto.HDKeyDerivation;
import org.bitcoinj.crypto.HDUtils;
import org.bitcoinj.crypto.MnemonicCode;
import org.web3j.crypto.CipherException;
import org.web3j.crypto.Credentials;
import org.web3j.crypto.ECKeyPair;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.TransactionEncoder;
import org.web3j.crypto.WalletUtils;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.DefaultBlockParameterName;
import org.web3j.protocol.core.methods.response.EthSendTransaction;
import org.web3j.tx.Transfer;
import org.web3j.utils.Convert;
import org.web3j.utils.Numeric;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * ETH wallets: web3j wallet files ("UTC--…--address.json", light scrypt) in the app's files dir,
 * BIP39 words (bitcoinj) with the key at m/44'/60'/0'/0/0, and the node calls through web3j.
 */
public class EthUtil {

    /**
     * Callback that importWallet runs through AppContext.mHandler after a successful import; it is
     * not run when the import throws.
     */
    public interface DoWhat {
        void doWhat();
    }

    public static WalletBean create39(String pwd) throws CipherException, IOException {
        // 16 random bytes are 128 bits of entropy, which BIP39 turns into 12 words.
        byte[] entropy = new byte[16];
        new SecureRandom().nextBytes(entropy);
        WalletBean bean = new WalletBean();
        try {
            bean.zjc = String.join(" ", MnemonicCode.INSTANCE.toMnemonic(entropy));
        } catch (Exception e) {
            throw new IOException(e);
        }
        // Kind 1 derives the key from the words just made, so the file and the address match what
        // a later import of the same words gives.
        ECKeyPair keyPair = keyPair(bean.zjc, 1);
        writeWalletFile(keyPair, pwd);
        bean.address = Credentials.create(keyPair).getAddress();
        return bean;
    }

    /**
     * @param kind 1: text is a mnemonic, 2: a private key (hex)
     */
    public static String getAccount(String text, int kind) {
        // Works out the address without writing any file; any kind other than 1 is read as a
        // private key.
        return Credentials.create(keyPair(text, kind)).getAddress();
    }

    /**
     * The wallet file of the address, "" when there is none.
     */
    public static String getFileName(String address) {
        // Wallet file names end in "--", the lower-case address without "0x", and ".json". So
        // "0xAbC1…" matches the suffix "--abc1….json" whatever case the caller used, and a null
        // address becomes "null".
        String suffix = "--" + Numeric.cleanHexPrefix(String.valueOf(address)).toLowerCase() + ".json";
        File[] files = walletDir().listFiles();
        // listFiles gives null when the directory can't be read, which counts as no files; the
        // first matching name wins.
        for (File file : files == null ? new File[0] : files) {
            if (file.getName().startsWith("UTC--") && file.getName().endsWith(suffix)) {
                return file.getAbsolutePath();
            }
        }
        return "";
    }

    /**
     * Throws CipherException "Invalid password provided" on a wrong password.
     */
    public static Credentials getCredentialsFromPwd(String pwd, String address) throws Exception {
        return WalletUtils.loadCredentials(pwd, getFileName(address));
    }

    public static void generateWalletFile(String privateKey, String pwd) throws Exception {
        // Numeric.toBigInt accepts the hex key with or without a 0x prefix.
        writeWalletFile(ECKeyPair.create(Numeric.toBigInt(privateKey)), pwd);
    }

    /**
     * Balance in ether.
     */
    public static BigDecimal getBalance(String address, String type) {
        try {
            // Reads the balance at the latest block in wei; for example, 1500000000000000000 wei
            // becomes 1.5 ether.
            BigInteger wei = Web3JClient.getWeb3j(type).ethGetBalance(address, DefaultBlockParameterName.LATEST).send().getBalance();
            return Convert.fromWei(new BigDecimal(wei), Convert.Unit.ETHER);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Signs a plain transfer of amount ether with the wallet file of from and sends it; on success
     * RxBus message 2000 tells the send screen.
     */
    public static void sendTrans(String pwd, String from, String to, String amount, String type, String memo) throws Exception {
        Credentials credentials = getCredentialsFromPwd(pwd, from);
        Web3j web3j = Web3JClient.getWeb3j(type);
        // The nonce counts pending transactions too, so a send made before the previous one is
        // mined still gets the next number.
        BigInteger nonce = web3j.ethGetTransactionCount(from, DefaultBlockParameterName.PENDING).send().getTransactionCount();
        BigInteger gasPrice = web3j.ethGasPrice().send().getGasPrice();
        // toBigIntegerExact throws ArithmeticException when amount has more than 18 decimals,
        // since that would be a fraction of a wei.
        BigInteger value = Convert.toWei(amount, Convert.Unit.ETHER).toBigIntegerExact();
        // A plain ether transfer with web3j's standard transfer gas limit, at the node's current
        // gas price.
        RawTransaction tx = RawTransaction.createEtherTransaction(nonce, gasPrice, Transfer.GAS_LIMIT, to, value);
        EthSendTransaction sent = web3j.ethSendRawTransaction(Numeric.toHexString(TransactionEncoder.signMessage(tx, credentials))).send();
        // A rejection by the node becomes an IOException with the node's message, and the success
        // message is not sent.
        if (sent.hasError()) {
            throw new IOException(sent.getError().getMessage());
        }
        RxBus.getInstance().send(new MessageModel(MessageModel.TRANS_SEND_SUCCESS));
    }

    /**
     * Runs on a new thread, like RXAccount.importRexWallet. kind 0 treats text as a mnemonic; any
     * other value as a private key.
     */
    public static void importWallet(Context context, int kind, String text, String pwd, String walletType, DoWhat doWhat) {
        new Thread(() -> {
            try {
                // Maps this method's kinds onto keyPair's: 0 becomes 1 (words), and any other
                // value becomes 2 (private key).
                ECKeyPair keyPair = keyPair(text, kind == 0 ? 1 : 2);
                // The wallet file is written before the database row, so a failure in a later
                // step, such as a non-numeric walletType, leaves the file without a row.
                writeWalletFile(keyPair, pwd);
                WalletModel model = new WalletModel();
                model.setAddress(Credentials.create(keyPair).getAddress());
                model.setPcopynum(0);
                model.setRemind("");
                model.setTime(System.currentTimeMillis() + "");
                model.setIsMy(0);
                model.setWalletname("ETH-Wallet");
                model.setWalletType(Integer.parseInt(walletType));
                if (kind == 0) {
                    // Only imports from words store the words, in otherOne.
                    model.setOtherOne(text);
                }
                WalletUtil.insert(context, model);
                UserInfoBean.getInstance().setAccess(model);
            } catch (Exception e) {
                // Any failure is only printed, and the callback and the screen restart are
                // skipped.
                e.printStackTrace();
                return;
            }
            AppContext.mHandler.post(() -> {
                if (doWhat != null) {
                    doWhat.doWhat();
                }
                // Half a second after the callback, an empty stored value under the pin key sends
                // the user to the pin screen; any other value sends them to the main screen.
                AppContext.mHandler.postDelayed(() -> {
                    if (StringUtils.isEmpty(UserInfoBean.getInstance().getValue("com.solteza.hellopay6app_pin_ok"))) {
                        ActivityUtil.restartPinActivity(context, 0);
                    } else {
                        ActivityUtil.restartMainActivity(context);
                    }
                }, 500);
            });
        }).start();
    }

    private static ECKeyPair keyPair(String text, int kind) {
        if (kind != 1) {
            return ECKeyPair.create(Numeric.toBigInt(text.trim()));
        }
        // The words are trimmed and split on runs of whitespace, so extra spaces give the same
        // seed; the BIP39 passphrase is empty.
        DeterministicKey key = HDKeyDerivation.createMasterPrivateKey(
                MnemonicCode.toSeed(Arrays.asList(text.trim().split("\\s+")), ""));
        // Walks the five levels of m/44'/60'/0'/0/0, where H marks hardened levels: the first
        // address of the usual Ethereum path.
        for (ChildNumber child : HDUtils.parsePath("M/44H/60H/0H/0/0")) {
            key = HDKeyDerivation.deriveChildKey(key, child);
        }
        return ECKeyPair.create(key.getPrivKey());
    }

    private static void writeWalletFile(ECKeyPair keyPair, String pwd) throws CipherException, IOException {
        // false selects web3j's light scrypt settings. The file name carries the address, which
        // getFileName relies on.
        WalletUtils.generateWalletFile(pwd, keyPair, walletDir(), false);
    }

    private static File walletDir() {
        // writeWalletFile writes to this directory and getFileName searches it.
        return AppContext.context().getFilesDir();
    }
}
