/*
 * Keeps the app's language, country code and language name in a private SharedPreferences file,
 * behind a lazily created singleton built from the application context. The getters always read
 * the stored values, with defaults zh, CN and CHN; the setters write one key each and commit
 * synchronously.
 */
package com.solteza.hellopay.bean;

import android.content.Context;
import android.content.SharedPreferences;

import com.solteza.hellopay.base.AppContext;

public class LocalLanguage {
    private String language;//语言
    private String country;//国家编号
    private String lanaguageName;//国家名称
    private SharedPreferences localLanguageSp;
    private SharedPreferences.Editor editor;

    /**
     * volatile lets the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile LocalLanguage localLanguageUtil;
    private LocalLanguage(Context context){
        localLanguageSp = context.getSharedPreferences("localLanguageSp",Context.MODE_PRIVATE);editor =localLanguageSp.edit();
    }
    public static LocalLanguage getInstance(){
        if (localLanguageUtil == null) {
            synchronized (LocalLanguage.class) {
                if (localLanguageUtil == null) {
                    localLanguageUtil = new LocalLanguage(AppContext.context());
                }
            }
        }
        return localLanguageUtil;
    }

    public String getLanguage() {
        return localLanguageSp.getString("language","zh");
    }

    public void setLanguage(String language) {
        // The field is written, but getLanguage reads the stored preference rather than this
        // field.
        this.language = language;
        editor.putString("language",language);editor.commit();
    }

    public String getCountry() {
        return localLanguageSp.getString("country","CN");
    }

    public void setCountry(String country) {
        this.country = country;
        editor.putString("country",country);editor.commit();
    }

    public String getLanaguageName() {
        return localLanguageSp.getString("lanaguageName","CHN");
    }

    public void setLanaguageName(String lanaguageName) {
        this.lanaguageName = lanaguageName;
        editor.putString("lanaguageName",lanaguageName);editor.commit();
    }


    /**
     * Writes all three keys with a single commit, so they are stored together.
     */
    public void setInfo(String lanaguageName,String language,String country){
        this.lanaguageName = lanaguageName;
        this.lanaguageName = lanaguageName;
        this.country = country;
        editor.putString("lanaguageName",lanaguageName);editor.putString("language",language);editor.putString("country",country);editor.commit();
    }

}
