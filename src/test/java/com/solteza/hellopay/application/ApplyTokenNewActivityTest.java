/*
 * Drives the token application form in Robolectric against the test server that setUp starts. Each
 * test goes through apply, which fills the four fields, clears earlier toasts, clicks apply and
 * drains the main looper before it reads the latest toast. One test follows a valid submission to
 * the confirmation screen and its close button. The other walks the validation checks one field at
 * a time.
 */
package com.solteza.hellopay.application;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.solteza.hellopay.R;
import com.solteza.hellopay.TestUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApplyTokenNewActivityTest {

    private ApplyTokenNewActivity activity;

    @Before
    public void setUp() {
        // The server has to be up before the activity starts, because the submit path waits for
        // its reply.
        TestUtil.server();
        activity = TestUtil.start(ApplyTokenNewActivity.class);
    }

    /** fills company, contact, phone and e-mail, taps apply; the toast it gave, or null */
    private String apply(String company, String contact, String phone, String email) {
        ((EditText) activity.findViewById(R.id.et_token_name)).setText(company);
        ((EditText) activity.findViewById(R.id.et_important_name)).setText(contact);
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_email)).setText(email);
        // Without the reset, a toast left by an earlier apply call would be returned again when
        // this click shows none.
        ShadowToast.reset();
        activity.findViewById(R.id.tv_apply).performClick();
        // Handlers that the click posted run here, so the toast read on the next line is already
        // settled.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void sendsTheFormAndOpensTheSubmittedPage() {
        // Null means no validation toast. An empty company name passes here, while the
        // whitespace-only name in the other test is refused.
        assertNull(apply("", "Taro Yamada", "0312345678", "taro@acme.example"));
        Intent[] next = new Intent[1];
        // The next screen starts only after the server replies, so the test polls for it. The
        // one-slot array lets the lambda hand the intent out.
        TestUtil.waitFor(() -> (next[0] = TestUtil.nextStarted()) != null);
        assertEquals(ApplyToken2NewActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(true, activity.isFinishing());

        // The confirmation screen is built from the exact intent the form sent, so it gets the
        // same extras.
        ApplyToken2NewActivity done = Robolectric.buildActivity(ApplyToken2NewActivity.class, next[0]).setup().get();
        assertEquals(done.getString(R.string.apps_apply_sent), ((TextView) done.findViewById(R.id.tv_remind)).getText().toString());
        done.findViewById(R.id.tv_apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, done.isFinishing());
    }

    @Test
    public void refusesEachBadFieldInOrder() {
        // Each case fixes the earlier fields and breaks only the next one, so the asserted message
        // shows which check runs first. For example, the next case has a valid company and an
        // empty contact, and the contact error wins even though "x" would fail as a phone number
        // and as an e-mail.
        assertEquals(activity.getString(R.string.error_company_name), apply("  ", "", "", ""));
        assertEquals(activity.getString(R.string.error_contact_name), apply("Acme", "", "x", "x"));
        assertEquals(activity.getString(R.string.error_format_contact_name), apply("Acme", "   ", "x", "x"));
        assertEquals(activity.getString(R.string.error_input_phone), apply("Acme", "Taro", "", "x"));
        // A ten-digit number beginning 80 is refused by the format check, while 0312345678 passes
        // the same check in later cases.
        assertEquals(activity.getString(R.string.error_format_phone), apply("Acme", "Taro", "8012345678", "x"));
        assertEquals(activity.getString(R.string.error_input_email), apply("Acme", "Taro", "0312345678", ""));
        assertEquals(activity.getString(R.string.error_email), apply("Acme", "Taro", "0312345678", "taro@"));
        // A refused submission must not close the form.
        assertFalse(activity.isFinishing());
    }
}
