/*
 * Static helpers for the app's screens: they trim, slice and default strings, validate form input
 * into localized messages or resource ids, copy text to the clipboard, load fonts from assets,
 * show short-lived status text, and keep a PIN hash in the UserInfoBean store. The class holds no
 * state of its own; what it shares is AppContext's handler and context and the UserInfoBean
 * singleton, where saveBtcPwd writes the hashed PIN, isTrurBtc and isHasBtc read it and
 * clearBtcPwd blanks it. There are two emptiness tests: isEmpty treats whitespace-only text as
 * empty and isEmpty2 does not, and each caller below uses one or the other. Font work runs from a
 * TF_ key through getTypeface to a file name, then through getTF to a Typeface, then through
 * setTypeface onto a TextView.
 */
package com.solteza.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.solteza.hellopay.R;
import com.solteza.hellopay.base.AppContext;
import com.solteza.hellopay.bean.OptionBean;
import com.solteza.hellopay.bean.UserInfoBean;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class StringUtils {
    /**
     * Matches 11-digit numbers that start with 13x, 14x or 17x, with 15x other than 154, or with
     * 18 followed by 0 or 5–9; for example 13800000000 matches and 15400000000 does not.
     */
    public static final String REGEX_MOBILE = "^((17[0-9])|(14[0-9])|(13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";

    /**
     * Keys for getTypeface. These names select the display-style font files and the T_ keys below
     * select the text-style files; the switch compares them case-sensitively, so "Bold" does not
     * match TF_BOLD and gets the fallback font.
     */
    public static final String TF_BOLD = "bold";
    public static final String TF_BOLDITALIC = "bolditalic";
    public static final String TF_BLACK = "Black";
    public static final String TF_BLACKITALIC = "BlackItalic";
    public static final String TF_HEAVY = "Heavy";
    public static final String TF_HEAVYITALIC = "HeavyItalic";
    public static final String TF_MEDIUM = "Medium";
    public static final String TF_MEDIUMITALIC = "MediumItalic";
    public static final String TF_LIGHT = "Light";
    public static final String TF_LIGHTITALIC = "LightItalic";
    public static final String TF_REGULAR = "Regular";
    public static final String TF_REGULARITALIC = "RegularItalic";
    public static final String TF_SEMIBOLD = "Semibold";
    public static final String TF_SEMIBOLDITALIC = "SemiboldItalic";
    public static final String TF_THIN = "Thin";
    public static final String TF_THINITALIC = "ThinItalic";
    public static final String TF_ULTRALIGHT = "Ultralight";
    public static final String TF_ULTRALIGHTITALIC = "UltralightItalic";

    public static final String TF_T_BOLD = "T_Bold";
    public static final String TF_T_BOLDITALIC = "T_BoldItalic";
    public static final String TF_T_HEAVY = "T_Heavy";
    public static final String TF_T_HEAVYITALIC = "T_HeavyItalic";
    public static final String TF_T_MEDIUM = "T_Medium";
    public static final String TF_T_MEDIUMITALIC = "T_MediumItalic";
    public static final String TF_T_LIGHT = "T_Light";
    public static final String TF_T_LIGHTITALIC = "T_LightItalic";
    public static final String TF_T_REGULAR = "T_Regular";
    public static final String TF_T_REGULARITALIC = "T_RegularItalic";
    public static final String TF_T_SEMIBOLD = "T_Semibold";
    public static final String TF_T_SEMIBOLDITALIC = "T_SemiboldItalic";

    /**
     * Collects the data field of each OptionBean in list order; an empty list gives an empty list.
     */
    public static ArrayList<String> getSS(ArrayList<OptionBean> mList) {
        ArrayList<String> s = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            s.add(mList.get(i).data);
        }
        return s;
    }

    public static boolean isMobile(String phone) {

        return true;
    }

    /**
     * Returns "" for null, so callers never get null back.
     */
    public static String replaceBlank(String str) {
        if (str != null) {
            // The \s* branch already covers tab, CR and LF, and because it also matches empty
            // runs, replaceAll in effect strips every whitespace character: "a b\tc" becomes
            // "abc".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            return p.matcher(str).replaceAll("");
        }
        return "";
    }

    /**
     * Any exception while getting the telephony service or reading its state is logged and
     * reported as false, so only a SIM in the READY state gives true.
     */
    public static boolean isCanUseSim(Context context) {
        try {
            // 检查sim卡是否准备好
            android.telephony.TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return android.telephony.TelephonyManager.SIM_STATE_READY == tm.getSimState();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Replaces the view's whole filter array with this one length filter, so any filter set
     * earlier is dropped.
     */
    public static void setMaxLenght(TextView edit, int length) {
        edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public static boolean isUrl(String data) {
        if (isEmpty(data)) {
            return false;
        }
        if (data.contains("http://") || data.contains("https://")) {
            return true;
        }
        return false;
    }

    public static String getFullUrl(String data) {
        if (isUrl(data)) {
            return data;
        }
        // A relative path is joined straight onto the API base with no separator added, so callers
        // pass paths that start with "/".
        return "https://api.wallet.example" + data;
    }

    /**
     * Counts raw length, spaces included: "     1" passes, unlike getPwdError, which trims first.
     */
    public static boolean isPwdLegal(String password) {
        if (StringUtils.isEmpty(password)) {
            return false;
        }
        if (password.length() >= 6) {
            return true;
        }
        return false;
    }

    /**
     * Only plain spaces are encoded ("a b" gives "a%20b"); tabs are kept, and blank input,
     * including whitespace-only text, is returned unchanged.
     */
    public static String getDataRemoveBlank(String data) {
        if (!StringUtils.isEmpty(data)) {
            return data.replaceAll(" ", "%20");
        }
        return data;
    }

    /**
     * Both bounds are inclusive: with small 2 and big 4, "ab" and "abcd" pass and "abcde" fails.
     */
    public static boolean isRange(String data, int small, int big) {
        if (data.length() < small) {
            return false;
        }
        if (data.length() <= big) {
            return true;
        }
        return false;
    }

    /**
     * Clamps begin to 0..length and end to length, so out-of-range input shortens the result and
     * does not throw: "hello" with begin 3 and length 5 gives end 8, clamped to 5, so the result
     * is "lo".
     */
    public static String getSubString(String s, int begin, int length) {
        if (s == null) {
            return "";
        }
        int lenght = s.length();
        if (begin < 0) {
            begin = 0;
        }

        if (begin > lenght) {
            begin = lenght;
        }
        // A negative length means one character: begin -2 with length -1 becomes begin 0 and end
        // 1, so "hello" gives "h".
        if (length < 0)
            length = 1;
        int end = begin + length;
        if (end > lenght) {
            end = lenght;
        }

        return s.substring(begin, end);
    }

    /**
     * Drops the last character: "abc," gives "abc". Whitespace-only input gives "" because isEmpty
     * treats it as blank.
     */
    public static String getSubStringEnd(String s) {

        int begin = 0;

        if (StringUtils.isEmpty(s)) {
            return "";
        }
        int lenght = s.length();
        int end = lenght - 1;

        return s.substring(begin, end);
    }

    /**
     * Removes target once, only when it is a suffix: "1.5%" with "%" gives "1.5"; otherwise data
     * is returned as is, and blank data becomes "".
     */
    public static String getSubStringEnd(String data, String target) {
        if (StringUtils.isEmpty(data)) {
            return "";
        }
        if (data.endsWith(target)) {
            return data.substring(0, data.length() - target.length());
        }
        return data;
    }

    /**
     * The literal text "null" is treated as missing, like null and "", but whitespace-only text is
     * kept.
     */
    public static String setDafaultStr(String data, String target) {
        if (data == null || "null".equals(data) || "".equals(data)) {
            return target;
        }
        return data;
    }

    /**
     * Truncates at the first dot without rounding: "12.75" gives "12", ".5" gives "" and null or
     * empty gives "0".
     */
    public static String getInt(String str) {
        if (!TextUtils.isEmpty(str)) {
            if (str.contains(".")) {
                return str.split("\\.")[0];
            }
            return str;
        }
        return "0";
    }

    //销毁webview
    public static void extiWebView(final WebView mWebView) {
        if (mWebView != null) {
            mWebView.getSettings().setBuiltInZoomControls(true);
            mWebView.setVisibility(View.GONE);
            // The view is hidden at once, but destroy runs on AppContext.mHandler only after the
            // zoom-controls timeout plus one second.
            AppContext.mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mWebView.destroy();
                }
            }, Constant.ZOOM_CONTROLS_TIMEOUT + 1000L);
        }
    }

    /**
     * 判断字符串是否为null、长度为0或全为空白字符
     *
     * @param s 待校验字符串
     * @return {@code true}: 空<br> {@code false}: 不为空
     */
    public static boolean isEmpty(final CharSequence s) {
        // The first check returns on null, so String.valueOf never turns null into the text "null"
        // here.
        return com.blankj.utilcode.util.StringUtils.isEmpty(s)
                || com.blankj.utilcode.util.StringUtils.isTrimEmpty(String.valueOf(s));
    }

    /**
     * //0是json对象、1是json数组 其他是(-1)代表都不是
     */
    public static int getJsonType(String s) {
        if (TextUtils.isEmpty(s)) {
            return -1;
        }
        // Only the first character is looked at, with no trimming and no parsing, so " {…}" gives
        // -1 and "{broken" gives 0.
        char[] cc = s.substring(0, 1).toCharArray();
        char c = cc[0];
        if (c == '{') {
            return 0;
        } else if (c == '[') {
            return 1;
        }
        return -1;
    }

    public static String getHttpData(String s) {
        if (!TextUtils.isEmpty(s)) {
            try {
                JSONObject mJson = new JSONObject(s);
                // optString gives "" when "data" is missing and turns non-string values into text;
                // malformed JSON also ends in "".
                return mJson.optString("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static boolean isValidTagAndAlias(String s) {
        Pattern p = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$");
        Matcher m = p.matcher(s);
        return m.matches();
    }

    /**
     * 匹配邮箱
     */
    public static boolean IsEmail(String email) {
        return Pattern.compile("^([A-Za-z0-9_\\-\\.\\u4e00-\\u9fa5])+\\@([A-Za-z0-9_\\-\\.])+\\.([A-Za-z]{2,8})$")
                .matcher(email).matches();
    }

    /**
     * Uses the utilcode Utils application context and the fixed label "text", whereas copyString
     * uses AppContext and the text itself as label.
     */
    public static void copyText(CharSequence text) {
        ClipboardManager clip = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        // 建立剪贴板
        ClipData clipData = ClipData.newPlainText("text", text);
        // 把数据存入剪切板

        clip.setPrimaryClip(clipData);
    }

    /**
     * 复制字符串到剪切板
     *
     * @param text
     */
    @SuppressLint("NewApi")
    public static void copyString(String text) {
        // Above API 10 the content ClipboardManager is used; at API 10 or below the branch falls
        // back to the older text ClipboardManager, which is why NewApi lint is suppressed.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            ClipboardManager clip = (ClipboardManager) AppContext.context()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // 建立剪贴板
            android.content.ClipData clipData = android.content.ClipData
                    .newPlainText(text, text);
            // 把数据存入剪切板

            clip.setPrimaryClip(clipData);

        } else {
            android.text.ClipboardManager clip = (android.text.ClipboardManager) AppContext
                    .context().getSystemService(Context.CLIPBOARD_SERVICE);
            clip.setText(text);
        }
    }

    /**
     * find() searches anywhere in the name, so text before or after the pattern is allowed:
     * "x_abc123_def456.bak" returns true, as does "abc123_def456.bak". Each six-character run may
     * hold anything but a hyphen.
     */
    public static boolean checkBackupFileOfCold(String name) {
        String str = "[^-]{6,6}_[^-]{6,6}.bak";
        Pattern pp = Pattern.compile(str);
        Matcher mm = pp.matcher(name);
        if (mm.find()) {
            return true;
        }
        return false;
    }

    /**
     * Reads UTF-8 lines, one entry per line with blank lines included.
     */
    public static ArrayList<String> getWordListForInputStream(InputStream is) throws IOException, IllegalArgumentException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        ArrayList<String> wordList = new ArrayList<String>(2048);
        String word;
        while ((word = reader.readLine()) != null)
            wordList.add(word);
        reader.close();

        // The stream must hold exactly 2048 lines; 2047 or 2049 throws instead of returning a
        // partial list.
        if (wordList.size() != 2048) {
            throw new IllegalArgumentException("input stream did not contain 2048 words");
        } else {
            return wordList;
        }
    }

    public static void setTypeface(TextView tv, String typ) {
        tv.setTypeface(getTF(tv.getContext(), typ));
    }

    /**
     * Builds a new Typeface from the assets "fonts/" folder on every call; nothing is cached here.
     */
    public static Typeface getTF(Context context, String typ) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/" + getTypeface(typ));
    }

    public static String getTypeface(String typ) {
        switch (typ) {
            case TF_BOLD:
                return "sf-pro-display-bold.otf";
            case TF_BOLDITALIC:
                return "SF-Pro-Display-BoldItalic.otf";
            case TF_BLACK:
                return "SF-Pro-Display-Black.otf";
            case TF_BLACKITALIC:
                return "SF-Pro-Display-BlackItalic.otf";
            case TF_HEAVY:
                return "SF-Pro-Display-Heavy.otf";
            case TF_HEAVYITALIC:
                return "SF-Pro-Display-HeavyItalic.otf";
            case TF_MEDIUM:
                return "SF-Pro-Display-Medium.otf";
            case TF_MEDIUMITALIC:
                return "SF-Pro-Display-MediumItalic.otf";
            case TF_LIGHT:
                return "SF-Pro-Display-Light.otf";
            case TF_LIGHTITALIC:
                return "SF-Pro-Display-LightItalic.otf";
            case TF_REGULAR:
                return "SF-Pro-Display-Regular.otf";
            case TF_REGULARITALIC:
                return "SF-Pro-Display-RegularItalic.otf";
            case TF_SEMIBOLD:
                return "SF-Pro-Display-Semibold.otf";
            case TF_SEMIBOLDITALIC:
                return "SF-Pro-Display-SemiboldItalic.otf";
            case TF_THIN:
                return "SF-Pro-Display-Thin.otf";
            case TF_THINITALIC:
                return "SF-Pro-Display-ThinItalic.otf";
            case TF_ULTRALIGHT:
                return "SF-Pro-Display-Ultralight.otf";
            case TF_ULTRALIGHTITALIC:
                return "SF-Pro-Display-UltralightItalic.otf";

            case TF_T_BOLD:
                return "SF-Pro-Text-Bold.otf";
            case TF_T_BOLDITALIC:
                return "SF-Pro-Text-BoldItalic.otf";
            case TF_T_HEAVY:
                return "SF-Pro-Text-Heavy.otf";
            case TF_T_HEAVYITALIC:
                return "SF-Pro-Text-HeavyItalic.otf";
            case TF_T_LIGHT:
                return "SF-Pro-Text-Light.otf";
            case TF_T_LIGHTITALIC:
                return "SF-Pro-Text-LightItalic.otf";
            case TF_T_MEDIUM:
                return "SF-Pro-Text-Medium.otf";
            case TF_T_MEDIUMITALIC:
                return "SF-Pro-Text-MediumItalic.otf";
            case TF_T_REGULAR:
                return "SF-Pro-Text-Regular.otf";
            case TF_T_REGULARITALIC:
                return "SF-Pro-Text-RegularItalic.otf";
            case TF_T_SEMIBOLD:
                return "SF-Pro-Text-Semibold.otf";
            case TF_T_SEMIBOLDITALIC:
                return "SF-Pro-Text-SemiboldItalic.otf";
        }
        // Any key not listed falls back to the Black display face.
        return "SF-Pro-Display-Black.otf";
    }

    /**
     * Returns a string resource id for the first failure, or -1 when the trimmed password has at
     * least 6 characters: "  12345 " trims to 5 and gives pwd_6.
     */
    public static int getPwdError(String pwd) {
        if (isEmpty(pwd)) {
            return R.string.input_pwd;
        }
        if (pwd.trim().length() == 0) {
            return R.string.input_pwd;
        }
        if (pwd.trim().length() < 6) {
            return R.string.pwd_6;
        }
        return -1;
    }

    public static String getDataFromEdit(EditText editText) {
        return getDataFromEdit(editText, "");
    }

    /**
     * Returns the trimmed text, or defaultStr when the view is null or holds only whitespace.
     */
    public static String getDataFromEdit(EditText editText, String defaultStr) {
        if (editText == null) {
            return defaultStr;
        }
        if (StringUtils.isEmpty(editText.getText().toString().trim())) {
            return defaultStr;
        } else {
            return editText.getText().toString().trim();
        }
    }

    /**
     * Unlike getDataFromEdit, nothing is trimmed and whitespace counts as content, so "  " is
     * returned as is; a null view or empty text gives "".
     */
    public static String getDataFromEdit2(EditText editText) {
        if (editText == null) {
            return "";
        }
        if (StringUtils.isEmpty2(editText.getText())) {
            return "";
        } else {
            return editText.getText().toString();
        }
    }

    /**
     * Opens a chooser for a mailto intent that puts the same address in CC, with empty subject and
     * body; any exception is logged and shown as the download_email toast.
     */
    public static void sendTo(Activity mContext) {
        try {

            Uri uri = Uri.parse("mailto:contact@wallet.example");
            String[] email = {"contact@wallet.example"};

            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            intent.putExtra(Intent.EXTRA_CC, email); // 抄送人
            intent.putExtra(Intent.EXTRA_SUBJECT, ""); // 主题
            intent.putExtra(Intent.EXTRA_TEXT, ""); // 正文
            mContext.startActivity(Intent.createChooser(intent, "choose email"));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(R.string.download_email);
        }
    }

    /**
     * Lines are joined with no separator, so line breaks are lost: "a\nb" becomes "ab". The
     * default charset is used, and an IOException gives "".
     */
    public static String getTermsString(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    context.getAssets().open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            bf.close();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }

        return stringBuilder.toString();
    }

    /**
     * Whitespace-only str counts as empty and is replaced by defaultString.
     */
    public static String getDefaultFromEmpty(String str, String defaultString) {
        return StringUtils.isEmpty(str) ? defaultString : str;
    }

    /**
     * Returns the app-private directory with this name, creating it if needed.
     */
    public static File getFile(String path) {
        return AppContext.context().getDir(path, Context.MODE_PRIVATE);
    }

    /**
     * Hashes the entered PIN with AppUtil.toMD5 and compares it with the hash saved by saveBtcPwd;
     * a missing hash algorithm means no match.
     */
    public static boolean isTrurBtc(String pwd) {
        try {
            String et = AppUtil.toMD5(pwd);
            return et.equals(UserInfoBean.getInstance().getValue("com.solteza.hellopay6pwd_pin"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Stores only the hash, never the PIN itself, under the same key that isTrurBtc, isHasBtc and
     * clearBtcPwd use.
     */
    public static void saveBtcPwd(String pwd) {
        try {
            String et = AppUtil.toMD5(pwd);
            UserInfoBean.getInstance().setKV("com.solteza.hellopay6pwd_pin", et);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // When hashing fails, the stored value is blanked, so isHasBtc then reports false.
            UserInfoBean.getInstance().setKV("com.solteza.hellopay6pwd_pin", "");
        }
    }

    /**
     * True when a non-blank hash is stored under the PIN key.
     */
    public static boolean isHasBtc() {
        String et = UserInfoBean.getInstance().getValue("com.solteza.hellopay6pwd_pin");
        if (StringUtils.isEmpty(et)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Blanks the PIN hash and also the saved address and name, so all three are reset together.
     */
    public static void clearBtcPwd() {
        UserInfoBean.getInstance().setKV("com.solteza.hellopay6pwd_pin", "");
        UserInfoBean.getInstance().setBtcAddress("");
        UserInfoBean.getInstance().setBtcName("");
    }


    public static void setTextDelay(TextView view, String text) {
        setTextDelay(null, view, text);
    }

    /**
     * The resource is resolved here through the view's context, before the post.
     */
    public static void setTextDelay(TextView view, int text) {
        setTextDelay(null, view, view.getContext().getString(text));
    }

    /**
     * Work is posted to AppContext.mHandler, so the view is touched on that handler's looper. The
     * message shows and the optional view stops taking clicks until, 5000 ms later, the text is
     * cleared and clicks return.
     */
    public static void setTextDelay(final View view, final TextView textView, final String str) {
        AppContext.mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (textView.getVisibility() != View.VISIBLE) {
                    textView.setVisibility(View.VISIBLE);
                }
                textView.setText(str);
                if (view != null) {
                    view.setClickable(false);
                }
                // Each call schedules its own clear, and an earlier one is not cancelled: a second
                // message set 3 s after the first is cleared about 2 s later by the first timer.
                textView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        textView.setText("");
                        if (view != null) {
                            view.setClickable(true);
                        }
                    }
                }, 5000L);
            }
        });
    }

    /**
     * Same flow as the String version, but the id goes to setText(int), which resolves it inside
     * the posted run.
     */
    public static void setTextDelay(final View view, final TextView textView, final int str) {
        AppContext.mHandler.post(new Runnable() {

            @Override
            public void run() {
                if (textView.getVisibility() != View.VISIBLE) {
                    textView.setVisibility(View.VISIBLE);
                }
                textView.setText(str);
                if (view != null) {
                    view.setClickable(false);
                }
                textView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        textView.setText("");
                        if (view != null) {
                            view.setClickable(true);
                        }
                    }
                }, 5000L);
            }
        });
    }

    /**
     * Builds a fresh single-thread pool on each call with a 1024-slot queue and threads named by
     * the format.
     */
    public static void doBackground(Runnable runnable) {
        ThreadFactory namedThreadFactory = new ThreadFactoryBuilder()
                .setNameFormat("hellopay-pool-%d").build();
//Common Thread Pool
        ExecutorService pool = new ThreadPoolExecutor(1, 1,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(1024), namedThreadFactory, new ThreadPoolExecutor.AbortPolicy());

        pool.execute(runnable);

        // shutdown does not wait: the task already handed over still runs, and the pool's thread
        // then ends.
        pool.shutdown();
    }

    /**
     * Only null or zero length counts as empty; "  " is not empty here, unlike isEmpty.
     */
    public static boolean isEmpty2(final CharSequence s) {
        return com.blankj.utilcode.util.StringUtils.isEmpty(s);
    }

    /**
     * index 0 is the first entry: empty gives input_pwd, all-whitespace gives error_format_pwd,
     * and under 6 raw characters gives pwd_6. Any other index checks only for emptiness and gives
     * input_pwd2. "" means valid.
     */
    public static String getErrorPwdMsg(Context mContext, String pwd, int index) {
        if (isEmpty2(pwd)) {
            return mContext.getString(index == 0 ? R.string.input_pwd : R.string.input_pwd2);
        } else {
            if (index == 0) {
                if (isEmpty2(StringUtils.trim(pwd))) {
                    return mContext.getString(R.string.error_format_pwd);
                } else {
                    if (pwd.length() < 6) {
                        return mContext.getString(R.string.pwd_6);
                    }
                }
            }
        }
        return "";
    }

    /**
     * Only emptiness is checked; "" means valid.
     */
    public static String getErrorPwdMsg2(Context mContext, String pwd) {
        if (isEmpty2(pwd)) {
            return mContext.getString(R.string.input_pwd);
        }
        return "";
    }

    /**
     * Empty gives input_wallet_name, whitespace-only gives error_format_name, and "" means valid.
     */
    public static String getErrorNameMsg(Context mContext, String name) {
        if (isEmpty2(name)) {
            return mContext.getString(R.string.input_wallet_name);
        } else {
            if (isEmpty2(StringUtils.trim(name))) {
                return mContext.getString(R.string.error_format_name);
            }
        }
        return "";
    }

    /**
     * Same checks as getErrorNameMsg, but empty input maps to error_wallet_name instead.
     */
    public static String getErrorNameMsg2(Context mContext, String name) {
        if (isEmpty2(name)) {
            return mContext.getString(R.string.error_wallet_name);
        } else {
            if (isEmpty2(StringUtils.trim(name))) {
                return mContext.getString(R.string.error_format_name);
            }
        }
        return "";
    }

    /**
     * Length is checked before format: type "0" uses DataUtil.isBtcLength, type "2" needs exactly
     * 42 characters, and any other type skips the length check; every non-empty address then goes
     * through DataUtil.isAddressHf.
     */
    public static String getErrorAddressMsg(Context mContext, String address, String type) {
        if (isEmpty2(address)) {
            return mContext.getString(R.string.error_address_length);
        } else {
            if (type.equals("0")) {
                if (!DataUtil.isBtcLength(address)) {
                    return mContext.getString(R.string.error_address_length);
                }
            } else if (type.equals("2")) {
                if (address.length() != 42) {
                    return mContext.getString(R.string.error_address_length);
                }
            }
            if (!DataUtil.isAddressHf(address, type)) {
                return mContext.getString(R.string.error_address_format);
            }

        }
        return "";
    }

    /**
     * Length is tested first, so a 38-character address with the right prefix gets the length
     * message; it must be exactly 39 characters starting with "Rexx".
     */
    public static String getErrorRexxAddressMsg(Context mContext, String address) {
        if (isEmpty2(address)) {
            return mContext.getString(R.string.error_address_length);
        } else {
            if (address.length() != 39) {
                return mContext.getString(R.string.error_address_length);
            }
            if (!address.startsWith("Rexx")) {
                return mContext.getString(R.string.error_address_format);
            }
        }
        return "";
    }

    /**
     * Case-sensitive: "Abc" and "abc" count as not the same.
     */
    public static boolean isNotSame(String myPwd, String myRpwd) {
        if (!myPwd.equals(myRpwd)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Removes every whitespace character, including ones inside the text: "a b " becomes "ab".
     * Null and "" are returned as given.
     */
    public static String trim(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        } else {
            s = s.replaceAll("\\s", "");
            return s.trim();
        }
    }

    /**
     * 光标设置到末端
     */
    public static void setEnd(EditText editText) {
        editText.setSelection(editText.getText().length());
    }

    /**
     * 16进制转化为字符串
     *
     * @param hexStr:16进制字符串
     * @return 字符串
     */
    public static String hexStr2Str(String hexStr) {
        // Null or "" gives null.
        if (null == hexStr || hexStr.equals("")) {
            return null;
        }
        hexStr = hexStr.replace(" ", "");
        // Spaces are stripped first and the byte count is half the length rounded down, so an odd
        // last digit is ignored: "4 1" becomes "41", which gives "A". A non-hex pair returns null.
        byte[] bytes = new byte[hexStr.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            try {
                bytes[i] = (byte) (0xff & Integer.parseInt(
                        hexStr.substring(i * 2, i * 2 + 2), 16));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        try {
            hexStr = new String(bytes, "UTF-8");
            new String();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hexStr;
    }

    /**
     * Only LF is removed; CR stays, so "ab\r\ncd" becomes "ab\rcd".
     */
    public static String replaceN(String address) {
        if (address.contains("\n")) {
            address = address.replaceAll("\n", "");
        }
        return address;
    }

    /**
     * A null code counts as success, the same as "0"; any other code is failure.
     */
    public static boolean isTransOk(String code) {

        if (code == null) {
            return true;
        }
        if (code.equals("0")) {
            return true;
        }
        return false;
    }

    /**
     * 1–5 map to "data1"–"data5"; any value outside 0–5 keeps the default "data".
     */
    public static String getKEY(int i) {
        String key = "data";
        switch (i) {
            case 0:
                key = "dat0";
                break;
            case 1:
                key = "data1";
                break;
            case 2:
                key = "data2";
                break;
            case 3:
                key = "data3";
                break;
            case 4:
                key = "data4";
                break;
            case 5:
                key = "data5";
                break;
        }
        return key;
    }
}
