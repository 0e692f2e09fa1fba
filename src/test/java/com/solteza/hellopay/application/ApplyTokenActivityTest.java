/*
 * Drives the token application form: a valid form with a picked logo must upload the logo, store
 * every answer on the server and open the second step with the application number, the default
 * bond currency must be the one sent, and each bad field must be refused with its own toast.
 * Answers are checked by fetching the stored record from the server by the number passed to the
 * next screen.
 */
package com.solteza.hellopay.application;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.config.PictureConfig;
import com.solteza.hellopay.R;
import com.solteza.hellopay.TestUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApplyTokenActivityTest {

    private ApplyTokenActivity activity;

    /**
     * Each test gets prepared server state and a new form started with no extras.
     */
    @Before
    public void setUp() {
        TestUtil.server();
        activity = TestUtil.start(ApplyTokenActivity.class);
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling runs what the click posted before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fills every text field with a valid value, so a test changes only what it checks.
     */
    private void fill() {
        type(R.id.et_token_name, "Acme Token");
        type(R.id.et_token_unit, "ACM");
        type(R.id.et_token_num, "1000000");
        type(R.id.et_token_name2, "Acme Inc.");
        type(R.id.et_token_name_url, "https://acme.example");
        type(R.id.et_address, "Tokyo");
        type(R.id.et_phone, "0312345678");
        type(R.id.et_email, "taro@acme.example");
        type(R.id.et_important_name, "Taro Yamada");
        type(R.id.et_token_describe, "A token for Acme's shop.");
        type(R.id.et_dbj_num, "0.5");
    }

    private String refusal() {
        // Clearing toasts first means the text read is the one this click produced.
        ShadowToast.reset();
        click(R.id.tv_apply);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void uploadsTheLogoSendsEveryAnswerAndOpensStepTwo() throws Exception {
        fill();
        ((RadioButton) activity.findViewById(R.id.rg_two)).setChecked(true);
        ((RadioButton) activity.findViewById(R.id.rg_two1)).setChecked(true);
        ((RadioButton) activity.findViewById(R.id.rg_two3)).setChecked(true);
        ((RadioButton) activity.findViewById(R.id.rg_two5)).setChecked(true);
        type(R.id.tv_add_white_pager, "https://acme.example/paper.pdf");
        // Picks BTC as the bond currency instead of the default.
        click(R.id.tv_btc);
        click(R.id.tv_add_icon);
        // The logo button must start a content picker; its intent is answered below with a file
        // URI.
        Intent pick = TestUtil.nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File logo = new File(activity.getCacheDir(), "logo.png");
        // Only a few bytes are written; the upload needs a file, not a real image.
        Files.write(logo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(logo)));

        click(R.id.tv_apply);
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda hand the intent out; the poll waits for the upload
        // and submit to finish.
        TestUtil.waitFor(() -> (next[0] = TestUtil.nextStarted()) != null);
        assertEquals(ApplyToken2Activity.class.getName(), next[0].getComponent().getClassName());
        // The next screen gets the application number under dat0, which is also the record's id on
        // the server.
        String number = next[0].getStringExtra("dat0");
        URL url = new URL(TestUtil.server().getUrl() + "/wallet_api/tokenInfo/getTokenInfo?id=" + number);
        JsonObject kept = new JsonParser().parse(new InputStreamReader(url.openStream())).getAsJsonObject().getAsJsonObject("data");
        // The server stores the upload under a numbered name, e.g. /upload/tokenLogo/42_logo.png.
        assertTrue(kept.get("logo").getAsString().matches("/upload/tokenLogo/\\d+_logo.png"));
        assertEquals("1", kept.get("isWallet").getAsString());
        assertEquals("1", kept.get("isIco").getAsString());
        assertEquals("0", kept.get("isPass").getAsString());
        assertEquals("0", kept.get("isBourse").getAsString());
        assertEquals("BTC", kept.get("bailBond").getAsString());
        assertEquals("https://acme.example/paper.pdf", kept.get("whiteBook").getAsString());

        // The second step is built from the same intent and must show the number in its reminder
        // text.
        ApplyToken2Activity done = Robolectric.buildActivity(ApplyToken2Activity.class, next[0]).setup().get();
        assertEquals(done.getString(R.string.apps_apply_number, number), ((TextView) done.findViewById(R.id.tv_remind)).getText().toString());
    }

    @Test
    public void theBondCurrencyShownSelectedAtFirstIsTheOneSent() throws Exception {
        fill();
        click(R.id.tv_apply);
        Intent[] next = new Intent[1];
        TestUtil.waitFor(() -> (next[0] = TestUtil.nextStarted()) != null);
        URL url = new URL(TestUtil.server().getUrl() + "/wallet_api/tokenInfo/getTokenInfo?id=" + next[0].getStringExtra("dat0"));
        JsonObject kept = new JsonParser().parse(new InputStreamReader(url.openStream())).getAsJsonObject().getAsJsonObject("data");
        // Nothing touched the bond choice, so the CCH mark shown selected must match the CCH sent.
        assertTrue(activity.findViewById(R.id.iv_cch_check).isSelected());
        assertEquals("CCH", kept.get("bailBond").getAsString());
    }

    @Test
    public void refusesBadAnswers() {
        fill();
        ((RadioButton) activity.findViewById(R.id.rg_two)).setChecked(true);
        // With rg_two checked and no logo picked, the refusal names the missing file.
        assertEquals(activity.getString(R.string.input_data_token, activity.getString(R.string.add_file)), refusal());
        ((RadioButton) activity.findViewById(R.id.rg_one)).setChecked(true);
        // Each bad value is put back right after its refusal, so the next refusal can only come
        // from the next field changed.
        type(R.id.et_token_num, "0");
        assertEquals(activity.getString(R.string.error_publish_num), refusal());
        type(R.id.et_token_num, "100");
        type(R.id.et_token_name_url, "acme.example");
        assertEquals(activity.getString(R.string.error_url_home), refusal());
        type(R.id.et_token_name_url, "https://acme.example");
        // Nine digits are refused where the ten-digit form passes.
        type(R.id.et_phone, "312345678");
        assertEquals(activity.getString(R.string.error_phone), refusal());
        type(R.id.et_phone, "0312345678");
        type(R.id.et_email, "taro.acme.example");
        assertEquals(activity.getString(R.string.error_email), refusal());
        type(R.id.et_email, "taro@acme.example");
        // A lone space counts as empty.
        type(R.id.et_important_name, " ");
        assertEquals(activity.getString(R.string.input_data_token, activity.getString(R.string.important_name)), refusal());
        type(R.id.et_important_name, "Taro");
        ((RadioButton) activity.findViewById(R.id.rg_two5)).setChecked(true);
        // A bare file name is refused as the white paper once rg_two5 is checked.
        type(R.id.tv_add_white_pager, "paper.pdf");
        assertEquals(activity.getString(R.string.input_data_token, activity.getString(R.string.have_white_pager)), refusal());
        ((RadioButton) activity.findViewById(R.id.rg_one5)).setChecked(true);
        // A zero bond amount is refused; rg_one5 was checked first to clear the white paper
        // demand.
        type(R.id.et_dbj_num, "0");
        assertEquals(activity.getString(R.string.error_bzj_num), refusal());
    }
}
