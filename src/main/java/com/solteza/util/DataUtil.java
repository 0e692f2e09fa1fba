/*
 * Static helpers for a wallet app that map a string coin type code ("0", "1", "2", and "3" and up
 * for tokens) to coin names, stored addresses, contract addresses, prices, analytics events and
 * icons. They also build and check the "address&&amount&&coin" strings used as QR payloads. Many
 * methods read the display-currency or running-language preference from UserInfoBean; most
 * currency readers fall back to JP when it is empty, then either multiply a base price from
 * Constant by a rate or pick a CoinPrice field. Address checks use web3j's WalletUtils for
 * Ethereum-style input and bitcoinj Base58 parsing against main-net parameters for Bitcoin. The
 * remaining methods build fixed bean lists for menus, start screens and node pickers.
 */
package com.solteza.util;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.solteza.hellopay.R;
import com.solteza.hellopay.base.AppContext;
import com.solteza.hellopay.bean.CoinBean;
import com.solteza.hellopay.bean.CoinPrice;
import com.solteza.hellopay.bean.NoticeBean;
import com.solteza.hellopay.bean.OptionBean;
import com.solteza.hellopay.bean.UserInfoBean;
import com.solteza.hellopay.greendao.modle.CoinModel;
import com.umeng.analytics.MobclickAgent;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bitcoinj.core.Address;
import org.bitcoinj.core.AddressFormatException;
import org.bitcoinj.core.NetworkParameters;
import org.bitcoinj.params.MainNetParams;
import org.web3j.crypto.WalletUtils;

public class DataUtil {
    /**
     * Keys used by getBloackData when its type is 1; each string becomes the key of one
     * OptionBean, in this order.
     */
    private static String[] blockData1 = new String[]{"Hash", "Fees", "Transactions", "Size"};

    public static final String BTC_N = "BTC";
    public static final String BCH_N = "BCH";
    public static final String ETH_N = "ETH";
    public static final String EOS_N = "EOS";

    /**
     * Keys used by getBloackData for any type other than 1, giving five OptionBeans.
     */
    private static String[] blockData2 = new String[]{"", "Time", "Value", "BlockNum", "Fee"};
    /**
     * Coin name returned by getCoinNameByType for type "1" and appended to Rexx payloads.
     */
    public static final String ONE_1 = "REX";

    /**
     * Predicate passed to filter: return true to keep the item in the result list.
     */
    public interface ListUtilsHook<T> {
        boolean test(T t);
    }


    /**
     * Returns four fixed CoinModel entries in a new list on each call. otherOne holds a drawable
     * resource id as decimal text, and otherThree holds a ready-made amount with its unit.
     */
    public static List<CoinModel> getBBS() {
        List<CoinModel> list = new ArrayList<>();
        CoinModel coinModel = new CoinModel();
        coinModel.setCoinname("act coin");
        coinModel.setOtherOne(String.valueOf(R.drawable.ic_token_logo));
        coinModel.setOtherThree("100.11 ACT");
        list.add(coinModel);

        CoinModel coinModel1 = new CoinModel();
        coinModel1.setCoinname("CXR");
        coinModel1.setOtherOne(String.valueOf(R.drawable.ic_token_cxr));
        coinModel1.setOtherThree("0 CXR");
        list.add(coinModel1);


        CoinModel coinModel2 = new CoinModel();
        coinModel2.setCoinname("AMATERAS");
        coinModel2.setOtherOne(String.valueOf(R.drawable.ic_token_am));
        coinModel2.setOtherThree("0 AMT");
        list.add(coinModel2);

        CoinModel coinModel3 = new CoinModel();
        coinModel3.setCoinname("KAETARU");
        coinModel3.setOtherOne(String.valueOf(R.drawable.ic_token_ktc));
        coinModel3.setOtherThree("0 KTC");
        list.add(coinModel3);
        return list;
    }

    /**
     * Returns seven empty NoticeBean objects, each a separate instance, in a new list.
     */
    public static List<NoticeBean> getNBS() {
        List<NoticeBean> list = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            NoticeBean noticeBean = new NoticeBean();
            list.add(noticeBean);
        }
        return list;
    }


    /**
     * Bounds are inclusive: with min 3 and max 5, lengths 3 to 5 pass. A null string fails.
     */
    public static boolean isVali(String str, int min, int max) {
        if (str == null || str.length() < min || str.length() > max) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * @param idCard
     * @return 1->身份证错误<br/>0->身份证正确
     */
    public static int validator(String idCard) {
        // matches() needs the whole 18-character string to fit. The first two digits must be 1-9,
        // the year must start with 19 or 20, the month must be 01-12, the day 01-31 (not checked
        // against the month), then three digits and a final digit or X. The pattern is compiled
        // again on every call.
        Pattern pattern = Pattern.compile("[1-9]{2}[0-9]{4}(19|20)[0-9]{2}((0[1-9]{1})|(1[0-2]{1}))" +
                "((0[1-9]{1})|([1-2]{1}[0-9]{1}|(3[0-1]{1})))[0-9]{3}[0-9X]{1}");//18位
        Matcher matcher = pattern.matcher(idCard);
        if (!matcher.matches()) {
            return 1;//身份证错误错误
        }
        return 0;//身份证正确
    }

    /**
     * "0" gives BTC, "1" gives REX and "2" gives ETH. Any other code, such as the token code "3",
     * keeps the starting value ETH.
     */
    public static String getCoinNameByType(String type) {
        String name = ETH_N;
        switch (type) {
            case "0":
                name = BTC_N;
                break;
            case "2":
                name = ETH_N;
                break;
            case "1":
                name = ONE_1;
                break;
        }
        return name;
    }


    /**
     * Builds "address&&value&&coin" for the given type, and an empty amount becomes "0". For
     * example, type "2" with value "" gives the stored ETH address + "&&0&&ETH". Type "3" pairs
     * the cbh address with ETH, because getCoinNameByType falls back to ETH.
     */
    public static String getErCodeData(String value, String type) {
        if (TextUtils.isEmpty(value)) {
            value = "0";
        }
        String address = DataUtil.getBlockAddress(type);
        String coinName = getCoinNameByType(type);
        return address + "&&" + value + "&&" + coinName;
    }

    /**
     * Turns a scanned string into payload form. Text that already holds && comes back as is.
     * Otherwise the checks run in order: Ethereum address, Bitcoin address, then a 39-character
     * string starting with Rexx, each getting amount 0 and its coin name. Anything else comes back
     * unchanged, without a separator. value must not be null, since contains is called on it
     * directly.
     */
    public static String getErCodeData(String value) {
        if (value.contains("&&")) {
            return value;
        } else if (WalletUtils.isValidAddress(value))
            return value + "&&0&&" + ETH_N;
        else if (DataUtil.isBtcHF(value))
            return value + "&&0&&" + BTC_N;
        else if (value.startsWith("Rexx") && value.length() == 39)
            return value + "&&0&&" + ONE_1;
        else
            return value;

    }


    /**
     * Token payload: always uses the type "3" address (the cbh address) and the caller's coin name
     * instead of getCoinNameByType.
     */
    public static String getErCodeTokenData(String value, String coinName) {
        if (TextUtils.isEmpty(value)) {
            value = "0";
        }

        String address = DataUtil.getBlockAddress("3");
        return address + "&&" + value + "&&" + coinName;
    }


    /**
     * "0" derives the BTC address through BitUtil with the app context, "2" reads the stored ETH
     * address, and "1" and "3" share the cbh address. Any other code returns "".
     */
    public static String getBlockAddress(String type) {
        String data = "";
        switch (type) {
            case "0":
                data = BitUtil.getAddress(AppContext.context());
                break;
            case "2":
                data = UserInfoBean.getInstance().getEthAddress();
                break;
            case "1":
            case "3":
                data = UserInfoBean.getInstance().getCbhAddress();
                break;
        }
        return data;
    }

    /**
     * Shortens with the default of 8 characters kept on each side.
     */
    public static String getAddress(String address) {
        return getAddress(address, 8);
    }

    /**
     * Keeps the first and last jiequ characters around "...". A 42-character address with jiequ 8
     * becomes 8 + 3 + 8 = 19 characters. Strings of length jiequ or less come back whole. For
     * lengths from jiequ+1 to 2*jiequ, the two pieces share characters: "abcdefghij" with 8 gives
     * "abcdefgh...cdefghij".
     */
    public static String getAddress(String address, int jiequ) {
        if (TextUtils.isEmpty(address))
            return "";
        if (address.length() > jiequ) {
            address = address.substring(0, jiequ) + "..." + address.substring(address.length() - jiequ);
        }
        return address;
    }

    /**
     * Token codes "3" to "7" each map to one fixed hex contract address. Any other code, including
     * the base coin codes, gives "".
     */
    public static String getContractAddress(String type) {
        String data = "";
        switch (type) {
            case "3":
                data = "0xb35365cdc4d656bc83bd249ef0c1e59316c48727";
                break;
            case "4":
                data = "0x6c097db7f2da8e93e36bc8cf061768458906e0d5";
                break;
            case "5":
                data = "0x4aa3c7b0b870892c2124dcbf97888ef5c08b42ec";
                break;
            case "6":
                data = "0xccb494f2423a78e7e23def22309956356bc89b74";
                break;
            case "7":
                data = "0x60fd9c5ce27843e784c8b834abd1afc7f163f5c1";
                break;
        }
        return data;
    }


    /**
     * Takes the integer part as text, with no rounding: "12.34" gives "12", "-1.7" gives "-1" and
     * "5." gives "5". Null or empty input gives "0".
     */
    public static String getZS(String allNum) {
        if (TextUtils.isEmpty(allNum)) {
            return "0";
        }
        String zs = allNum;
        if (allNum.contains(".")) {
            zs = allNum.split("\\.")[0];
        }
        return zs;
    }

    /**
     * Parses the integer part from getZS. Text that is not an integer after cutting, such as
     * "1e5", makes the BigInteger constructor throw NumberFormatException.
     */
    public static BigInteger getBI(String zs) {
        BigInteger bj = new BigInteger(DataUtil.getZS(zs));
        return bj;
    }

    /**
     * An empty currency preference is treated as JP, so it returns "jpy". A non-empty code outside
     * CN/US/JP/KR keeps "usd".
     */
    public static String getDW() {
        String temp = UserInfoBean.getInstance().getValue("com.solteza.hellopay6hb_danwei");
        if (StringUtils.isEmpty(temp))
            temp = "JP";
        String dw = "usd";
        switch (temp) {
            case "CN":
                dw = "cny";
                break;
            case "US":
                dw = "usd";
                break;
            case "JP":
                dw = "jpy";
                break;
            case "KR":
                dw = "krw";
                break;
        }
        return dw;
    }


    /**
     * US returns Constant.CCH_PRICE as is. CN, JP and KR multiply it by the HL, UJHL or UKHL rate
     * through BigDemicalUtil.mul with scale 2. An unknown non-empty code returns 0.
     */
    public static double getCCHPrice() {
        String temp = UserInfoBean.getInstance().getValue("com.solteza.hellopay6hb_danwei");
        if (StringUtils.isEmpty(temp))
            temp = "JP";
        double price = 0;
        switch (temp) {
            case "CN":
                price = BigDemicalUtil.mul(Constant.CCH_PRICE, Constant.HL, 2);
                break;
            case "US":
                price = Constant.CCH_PRICE;
                break;
            case "JP":
                price = BigDemicalUtil.mul(Constant.CCH_PRICE, Constant.UJHL, 2);
                break;
            case "KR":
                price = BigDemicalUtil.mul(Constant.CCH_PRICE, Constant.UKHL, 2);
                break;
        }
        return price;
    }

    /**
     * Each symbol ends with a space so the amount can be appended directly. An unknown code keeps
     * the same symbol as CN and JP.
     */
    public static String getFH() {
        String temp = UserInfoBean.getInstance().getValue("com.solteza.hellopay6hb_danwei");
        if (StringUtils.isEmpty(temp))
            temp = "JP";
        String dw = "\u00a5 ";
        switch (temp) {
            case "CN":
                dw = "\u00a5 ";
                break;
            case "US":
                dw = "$ ";
                break;
            case "JP":
                dw = "\u00a5 ";
                break;
            case "KR":
                dw = "\u20a9 ";
                break;
        }
        return dw;
    }

    // Converts a coin amount into the selected currency, prefixed with its symbol
    public static String getShowMoney(String type, double value) {
        // Type "1" is priced from Constant through getCCHPrice. Every other type goes through
        // getBlockPrice and CoinPrice. If the unit price is 2.5 and value is 4, mul gives 10,
        // which is formatted and then prefixed with the symbol.
        if ("1".equals(type)) {
            return getFH() + BigDemicalUtil.getScaleMoneyData(BigDemicalUtil.mul(getCCHPrice(), value, BigDemicalUtil.SCALE) + "");
        }
        return getFH() + BigDemicalUtil.getScaleMoneyData(BigDemicalUtil.mul(getBlockPrice(type), value, BigDemicalUtil.SCALE) + "");
    }


    /**
     * Resolves the currency preference, defaulting empty to JP, before the table lookup in
     * getPrice.
     */
    public static double getBlockPrice(String type) {
        String temp = UserInfoBean.getInstance().getValue("com.solteza.hellopay6hb_danwei");
        if (StringUtils.isEmpty(temp))
            temp = "JP";
        return getPrice(type, temp);
    }

    //shb btc eth price
    public static double getPrice(String type, String jk) {
        // Both switches must match: an unknown coin type or currency code leaves the price at 0,
        // so getShowMoney then shows the symbol followed by a zero amount.
        double price = 0;
        switch (type) {
            case "1":
                switch (jk) {
                    case "CN":
                        price = CoinPrice.REX_CN_PRICE;
                        break;
                    case "US":
                        price = CoinPrice.REX_US_PRICE;
                        break;
                    case "JP":
                        price = CoinPrice.REX_JP_PRICE;
                        break;
                    case "KR":
                        price = CoinPrice.REX_KR_PRICE;
                        break;
                }
                break;
            case "0":
                switch (jk) {
                    case "CN":
                        price = CoinPrice.BTC_CN_PRICE;
                        break;
                    case "US":
                        price = CoinPrice.BTC_US_PRICE;
                        break;
                    case "JP":
                        price = CoinPrice.BTC_JP_PRICE;
                        break;
                    case "KR":
                        price = CoinPrice.BTC_KR_PRICE;
                        break;
                }
                break;
            case "2":
                switch (jk) {
                    case "CN":
                        price = CoinPrice.ETH_CN_PRICE;
                        break;
                    case "US":
                        price = CoinPrice.ETH_US_PRICE;
                        break;
                    case "JP":
                        price = CoinPrice.ETH_JP_PRICE;
                        break;
                    case "KR":
                        price = CoinPrice.ETH_KR_PRICE;
                        break;
                }
                break;
        }
        return price;
    }


    /**
     * @param type 0 btc, 1 cch, 2 eth, 3 token
     */
    public static double getBlockPrice2(String type) {
        // Picks a base price from Constant by type, converts it through getPrice(double, false)
        // and parses the text back to a double. An unknown type starts from 0, and an unknown
        // currency code gives "0.0", which becomes 0.0.
        double total = 0;
        switch (type) {
            case "2":
                total = Constant.ETH_PRICE;
                break;
            case "1":
                total = Constant.CCH_PRICE;
                break;
            case "0":
                total = Constant.BTC_PRICE;
                break;
            case "3":
                total = Constant.TOKEN_PRICE;
                break;
        }
        return Double.valueOf(getPrice(total, false));
    }

    /**
     * Multiplies by the rate for the current currency, rounding to 2 decimals. US multiplies by 1
     * only to get the same rounding, and showFh adds the symbol first. An unknown non-empty code
     * returns "0.0" with no symbol.
     */
    public static String getPrice(double prices, boolean showFh) {
        String price = "0.0";
        String temp = UserInfoBean.getInstance().getValue("com.solteza.hellopay6hb_danwei");
        if (StringUtils.isEmpty(temp))
            temp = "JP";
        switch (temp) {
            case "CN":
                price = (showFh ? "\u00a5 " : "") + BigDemicalUtil.getXiaoShu(BigDemicalUtil.mul(prices, Constant.HL, 2) + "");
                break;
            case "US":
                price = (showFh ? "$ " : "") + BigDemicalUtil.getXiaoShu(BigDemicalUtil.mul(prices, 1, 2) + "");
                break;
            case "JP":
                price = (showFh ? "\u00a5 " : "") + BigDemicalUtil.getXiaoShu(BigDemicalUtil.mul(prices, Constant.UJHL, 2) + "");
                break;
            case "KR":
                price = (showFh ? "\u20a9 " : "") + BigDemicalUtil.getXiaoShu(BigDemicalUtil.mul(prices, Constant.UKHL, 2) + "");
                break;
        }
        return price;
    }


    /**
     * Maps a preference code to a Locale. Any other code falls back to Locale.JAPAN.
     */
    public static Locale getLocal(String temp) {
        Locale locale = Locale.JAPAN;
        switch (temp) {
            case "CN":
                locale = Locale.CHINA;
                break;
            case "US":
                locale = Locale.US;
                break;
            case "JP":
                locale = Locale.JAPAN;
                break;
            case "KR":
                locale = Locale.KOREA;
                break;
        }
        return locale;
    }

    // Numeric language code for the current app language
    public static int getLocal() {
        // CN gives 1, US gives 2 and KR gives 3. JP and any other code both give 0. Unlike the
        // currency helpers, the language value is used here without an empty check.
        int jgTempI = 0;
        String temp = UserInfoBean.getInstance().getValue("com.solteza.hellopay6LANGUAGE_RUN");
        switch (temp) {
            case "CN":
                jgTempI = 1;
                break;
            case "US":
                jgTempI = 2;
                break;
            case "JP":
                jgTempI = 0;
                break;
            case "KR":
                jgTempI = 3;
                break;
        }
        return jgTempI;
    }

    // Short language code for the current app language
    public static String getLocal2() {
        // Only CN, US and JP are listed, so KR and any other code keep "jp".
        String jgTemp = "jp";
        String temp = UserInfoBean.getInstance().getValue("com.solteza.hellopay6LANGUAGE_RUN");
        switch (temp) {
            case "CN":
                jgTemp = "ch";
                break;
            case "US":
                jgTemp = "en";
                break;
            case "JP":
                jgTemp = "jp";
                break;
        }
        return jgTemp;
    }

    /**
     * Returns the notice text for the given language code. Any other code gets the same text as
     * JP.
     */
    public static String getShowLanuage(String temp) {
        String data = "";
        switch (temp) {
            case "CN":
                data = "\u8bed\u8a00\u8bbe\u7f6e\u5df2\u66f4\u6539";
                break;
            case "US":
                data = "Language setting changed";
                break;
            case "JP":
                data = "\u8a00\u8a9e\u8a2d\u5b9a\u3092\u5909\u66f4\u3057\u307e\u3057\u305f";
                break;
            case "KR":
                data = "\uc5b8\uc5b4 \uc124\uc815\uc744 \ubcc0\uacbd\ud588\uc2b5\ub2c8\ub2e4";
                break;
            default:
                data = "\u8a00\u8a9e\u8a2d\u5b9a\u3092\u5909\u66f4\u3057\u307e\u3057\u305f";
                break;
        }
        return data;
    }

    /**
     * Dial prefix for the running language. US and any unlisted code both give "+01".
     */
    public static String getPhone() {
        String phone = "+01";
        String temp = UserInfoBean.getInstance().getValue("com.solteza.hellopay6LANGUAGE_RUN");
        switch (temp) {
            case "CN":
                phone = "+86";
                break;
            case "US":
                phone = "+01";
                break;
            case "JP":
                phone = "+81";
                break;
            case "KR":
                phone = "+82";
                break;
            default:
                phone = "+01";
                break;
        }
        return phone;
    }


    /**
     * Checks the number against the running language preference.
     */
    public static boolean isPhoneOk(String phone) {
        String language = UserInfoBean.getInstance().getValue("com.solteza.hellopay6LANGUAGE_RUN");
        return isPhoneOk(phone, language);
    }

    /**
     * Only the leading digit and the length are checked, not whether all characters are digits. CN
     * needs a leading 1 and 11 characters, US a leading 2 and 10 characters, JP only a leading 0
     * at any length, and KR and any other code a leading 0 and 11 characters. For example,
     * "09012345678" passes for both JP and KR.
     */
    public static boolean isPhoneOk(String phone, String language) {
        boolean b = true;
        switch (language) {
            case "CN":
                if (!(phone.startsWith("1") && phone.length() == 11))
                    b = false;
                break;
            case "US":
                if (!(phone.startsWith("2") && phone.length() == 10))
                    b = false;
                break;
            case "JP":
                b = phone.startsWith("0");
                break;
            case "KR":
                if (!(phone.startsWith("0") && phone.length() == 11))
                    b = false;
                break;
            default:
                if (!(phone.startsWith("0") && phone.length() == 11))
                    b = false;
                break;
        }
        return b;
    }

    /**
     * The split limit of 3 keeps the first segment apart, and only that address part is tested;
     * the amount and coin name are not looked at. A bare string is tested the same way against the
     * Ethereum, Bitcoin and 39-character Rexx rules.
     */
    public static boolean isHeFaCode(String input) {
        if (StringUtils.isEmpty(input)) {
            return false;
        }
        if (input.contains("&&")) {
            String[] remks = input.split("&&", 3);
            if (WalletUtils.isValidAddress(remks[0]))
                return true;
            else if (DataUtil.isBtcHF(remks[0]))
                return true;
            else if (remks[0].startsWith("Rexx") && remks[0].length() == 39)
                return true;
        } else {
            if (WalletUtils.isValidAddress(input))
                return true;
            else if (DataUtil.isBtcHF(input))
                return true;
            else if (input.startsWith("Rexx") && input.length() == 39)
                return true;
        }
        return false;

    }

    /**
     * Same as isHeFaCode but without the Rexx rule. Here split has no limit, yet only the first
     * segment is used, so the result is the same.
     */
    public static boolean isHeFaCodeNoRexx(String input) {
        if (StringUtils.isEmpty(input)) {
            return false;
        }
        if (input.contains("&&")) {
            String[] remks = input.split("&&");
            if (WalletUtils.isValidAddress(remks[0]))
                return true;
            else if (DataUtil.isBtcHF(remks[0]))
                return true;
        } else {
            if (WalletUtils.isValidAddress(input))
                return true;
            else if (DataUtil.isBtcHF(input))
                return true;
        }
        return false;

    }


    /**
     * Only "0" (Bitcoin) and "2" (Ethereum) can return true. "1", "3" and any other code leave b
     * false.
     */
    public static boolean isAddressHf(String address, String type) {
        if (StringUtils.isEmpty(address)) {
            return false;
        }
        boolean b = false;
        switch (type) {
            case "0":
                b = isBtcHF(address);
                break;
            case "2":
                b = isEthHF(address);
                break;
            case "1":
            case "3":
                break;
            default:
                b = false;
        }
        return b;
    }


    /**
     * A length-only test, 26 to 35 characters inclusive. The characters and checksum are not
     * checked.
     */
    public static boolean isBtcLength(String address) {
        if (StringUtils.isEmpty(address)) {
            return false;
        }
        return address.length() >= 26 && address.length() <= 35;
    }

    /**
     * bitcoinj parses the text as a Base58 address for main-net parameters. A bad character, a bad
     * checksum or a version that does not match throws AddressFormatException, which is turned
     * into false.
     */
    public static boolean isBtcHF(String addrStr) {
        try {
            Address btcAddress;
            NetworkParameters params;
            params = MainNetParams.get();
            btcAddress = Address.fromBase58(params, addrStr);
            if (btcAddress != null) {
                return true;
            } else {
                return false;
            }
        } catch (AddressFormatException e) {
            return false;
        }
    }


    /**
     * Rejects empty input before the web3j address check.
     */
    public static boolean isEthHF(String addrStr) {
        if (StringUtils.isEmpty(addrStr)) {
            return false;
        }
        return WalletUtils.isValidAddress(addrStr);
    }

    /**
     * Needs exactly 12 characters, each a lowercase letter or a digit 1-5. Dots and shorter names
     * fail, and null throws.
     */
    public static boolean isValidEOSAccount(String num) {
        return num.matches("([a-z]|[1-5]){12}");
    }

    /**
     * Accepts any non-empty run of ASCII letters and digits, with no length or checksum check.
     */
    public static boolean isBtcHF2(String number) {
        return number.matches("[a-zA-Z\\d]+");
    }

    /**
     * Sends one analytics event for each of types "0", "2" and "1". Token types and other codes
     * send nothing.
     */
    public static void onEvent(Context context, String type) {
        switch (type) {
            case "0":
                MobclickAgent.onEvent(context, "btctrans");
                break;
            case "2":
                MobclickAgent.onEvent(context, "ethtrans");
                break;
            case "1":
                MobclickAgent.onEvent(context, "cchtrans");
                break;
        }
    }

    /**
     * Type 1 gives four OptionBeans from blockData1, and any other value gives five from
     * blockData2. Only key is set on each bean.
     */
    public static List<OptionBean> getBloackData(int type) {
        String[] temp;
        if (type == 1)
            temp = blockData1;
        else
            temp = blockData2;

        List<OptionBean> list = new ArrayList<>();
        for (String key : temp) {
            OptionBean optionBean = new OptionBean();
            optionBean.key = key;
            list.add(optionBean);
        }
        return list;
    }


    /**
     * Returns true for a valid Ethereum address, for any 66-character string starting with "0x"
     * (its characters are not checked), or for whatever NumberUtil.isInt accepts. null throws at
     * startsWith if WalletUtils rejects it.
     */
    public static boolean isHF(String number) {
        if (WalletUtils.isValidAddress(number)) {
            return true;
        } else {
            if (number.startsWith("0x") && number.length() == 66) {
                return true;
            } else if (NumberUtil.isInt(number)) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Builds a new list and leaves the input untouched, keeping the items that pass in their
     * original order. The cast for trimToSize holds because result is created as an ArrayList just
     * above, and trimming drops spare capacity.
     */
    public static <T> List<T> filter(List<T> list, ListUtilsHook<T> checkCallback) {
        List<T> result = new ArrayList<>();
        for (T item : list) {
            if (checkCallback.test(item)) {
                result.add(item);
            }
        }
        ((ArrayList) result).trimToSize();
        return result;
    }

    /**
     * Five fixed node entries, each a label and a base URL, in a new list on each call.
     */
    public static List<OptionBean> getJieDian() {
        List<OptionBean> nodes = new ArrayList<>();
        nodes.add(new OptionBean("Rexx Node - JP1", "https://node004.wallet-node.example"));
        nodes.add(new OptionBean("Rexx Node - JP2", "https://node001.wallet-node.example"));
        nodes.add(new OptionBean("Rexx Node - US", "https://nodeapi.rpc-host.example"));
        nodes.add(new OptionBean("Rexx Node - SG", "https://node005.wallet-node.example"));
        nodes.add(new OptionBean("Rexx Node - CN", "https://rpc4.rpc-host.example"));
        return nodes;
    }

    /**
     * Each OptionBean pairs a localized string (data) with a drawable id as text (value). Seven
     * entries are added in the order one, two, three, four, six, eight, seven.
     */
    public static List<OptionBean> getMainStartData(Context context) {
        List<OptionBean> list = new ArrayList<>();
        OptionBean optionBean = new OptionBean();
        optionBean.data = context.getString(R.string.start_one);
        optionBean.value = String.valueOf(R.drawable.ic_start_one);
        list.add(optionBean);

        OptionBean optionBean2 = new OptionBean();
        optionBean2.data = context.getString(R.string.start_two);
        optionBean2.value = String.valueOf(R.drawable.ic_start_two);
        list.add(optionBean2);

        OptionBean optionBean3 = new OptionBean();
        optionBean3.data = context.getString(R.string.start_three);
        optionBean3.value = String.valueOf(R.drawable.ic_start_three);
        list.add(optionBean3);

        OptionBean optionBean4 = new OptionBean();
        optionBean4.data = context.getString(R.string.start_four);
        optionBean4.value = String.valueOf(R.drawable.ic_start_four);
        list.add(optionBean4);


        OptionBean bean = new OptionBean();
        bean.data = context.getString(R.string.start_six);
        bean.value = String.valueOf(R.drawable.ic_start_six);
        list.add(bean);


        OptionBean bean1 = new OptionBean();
        bean1.data = context.getString(R.string.start_eight);
        bean1.value = String.valueOf(R.drawable.ic_start_eight);
        list.add(bean1);

        OptionBean bean2 = new OptionBean();
        bean2.data = context.getString(R.string.start_seven);
        bean2.value = String.valueOf(R.drawable.ic_start_seven);
        list.add(bean2);


        return list;
    }


    /**
     * All the icon arrays share index order BTC, CCH, ETH, which matches type codes "0", "1" and
     * "2" read as indexes.
     */
    public static int[] getCoinTypeIcon() {
        return new int[]{R.drawable.ic_btc_color, R.drawable.ic_cch_color, R.drawable.ic_eth_color};
    }


    /**
     * Gray versions of the icons, in the same BTC, CCH, ETH index order.
     */
    public static int[] getCoinTypeIconGray() {
        return new int[]{R.drawable.ic_btc_gray, R.drawable.ic_cch_gray, R.drawable.ic_eth_gray};
    }

    /**
     * Large versions of the icons, in the same index order.
     */
    public static int[] getCoinTypeBigIcon() {
        return new int[]{R.drawable.ic_btc_big, R.drawable.ic_cch_big, R.drawable.ic_eth_big};
    }

    /**
     * Gradient background drawables, one for each coin type in the same index order.
     */
    public static int[] getCoinTypeColor() {
        return new int[]{R.drawable.bg_btc_gradient, R.drawable.bg_cch_gradient, R.drawable.bg_eth_gradient};
    }

    /**
     * Copy-button icons, one for each coin type in the same index order.
     */
    public static int[] getCoinTypeCopyIcon() {
        return new int[]{R.drawable.ic_copy_btc, R.drawable.ic_copy_cch, R.drawable.ic_copy_eth};
    }


    /**
     * Copies seven fields by assignment into a new CoinBean. coinModel must not be null.
     */
    public static CoinBean cmToCB(CoinModel coinModel) {
        CoinBean coinBean = new CoinBean();
        coinBean.coinaddress = coinModel.getCoinaddress();
        coinBean.coinname = coinModel.getCoinname();
        coinBean.coinType = coinModel.getCoinType();
        coinBean.id = coinModel.getId();
        coinBean.otherOne = coinModel.getOtherOne();
        coinBean.otherTwo = coinModel.getOtherTwo();
        coinBean.otherThree = coinModel.getOtherThree();
        return coinBean;
    }
}
