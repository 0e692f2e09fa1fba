// Stand-in for the samourai wallet's PayloadUtil: saves the bitcoin wallet to the app's storage.
package com.samourai.wallet.payload;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.samourai.wallet.hd.HD_Wallet;
import com.samourai.wallet.hd.HD_WalletFactory;

import org.bitcoinj.core.Utils;
import org.bitcoinj.crypto.EncryptedData;
import org.bitcoinj.crypto.KeyCrypterScrypt;
import org.bitcoinj.wallet.Protos;
import org.spongycastle.crypto.params.KeyParameter;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The payload is the wallet's mnemonic and passphrase, encrypted (scrypt + AES) with the password
 * it is saved with, in the app's files.
 */
public class PayloadUtil {

    private final Context context;

    private PayloadUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PayloadUtil getInstance(Context context) {
        return new PayloadUtil(context);
    }

    private File file() {
        return new File(context.getFilesDir(), "btc_wallet.payload");
    }

    /**
     * Saves the wallet in use; does nothing when there is none.
     */
    public void saveWalletToJSON(CharSequence password) throws Exception {
        HD_Wallet wallet = HD_WalletFactory.getInstance(context).get();
        if (wallet == null) {
            return;
        }
        JsonObject plain = new JsonObject();
        plain.addProperty("mnemonic", wallet.getMnemonic());
        plain.addProperty("passphrase", wallet.getPassphrase());
        KeyCrypterScrypt crypter = new KeyCrypterScrypt();
        EncryptedData data = crypter.encrypt(plain.toString().getBytes(StandardCharsets.UTF_8), crypter.deriveKey(password));
        JsonObject json = new JsonObject();
        json.addProperty("scrypt", Utils.HEX.encode(crypter.getScryptParameters().toByteArray()));
        json.addProperty("iv", Utils.HEX.encode(data.initialisationVector));
        json.addProperty("payload", Utils.HEX.encode(data.encryptedBytes));
        File tmp = new File(file().getPath() + ".tmp");
        Files.write(tmp.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        if (!tmp.renameTo(file())) {
            throw new IOException("cannot write " + file());
        }
    }

    /**
     * Restores the saved wallet and makes it the wallet in use.
     *
     * @throws Exception when there is no payload or the password does not open it
     */
    public HD_Wallet restoreWalletfromJSON(CharSequence password) throws Exception {
        JsonObject json = new JsonParser().parse(new String(Files.readAllBytes(file().toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        KeyCrypterScrypt crypter = new KeyCrypterScrypt(Protos.ScryptParameters.parseFrom(Utils.HEX.decode(json.get("scrypt").getAsString())));
        KeyParameter key = crypter.deriveKey(password);
        byte[] plain = crypter.decrypt(new EncryptedData(Utils.HEX.decode(json.get("iv").getAsString()),
                Utils.HEX.decode(json.get("payload").getAsString())), key);
        JsonObject wallet = new JsonParser().parse(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
        return HD_WalletFactory.getInstance(context).restoreWallet(wallet.get("mnemonic").getAsString(),
                wallet.get("passphrase").getAsString());
    }

    public void wipe() {
        file().delete();
    }
}
