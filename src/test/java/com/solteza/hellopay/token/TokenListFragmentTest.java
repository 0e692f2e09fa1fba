/*
 * Checks the token tab against the ledger from the test server. The test issues a KTC asset to a
 * wallet and opens the tab, then checks the balance text, the token name and the row count. It
 * issues more and refreshes, then switches a second token on in the settings screen and watches
 * the tab gain a row. Last, it checks that a row click opens the detail screen. setUp passes
 * MainTabs.device the same "tokens-list" label the test later gives MainTabs.rexWallet, and
 * tearDown closes what MainTabs opened.
 */
package com.solteza.hellopay.token;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.solteza.hellopay.MainTabs;
import com.solteza.hellopay.R;
import com.solteza.hellopay.TestUtil;
import com.solteza.hellopay.bean.CoinBean;
import com.solteza.hellopay.setting.TokenSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import standin.server.RexxLedger;

import static com.solteza.hellopay.MainTabs.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TokenListFragmentTest {
    /**
     * Asset address issued to the wallet, and later expected as the address of the CoinBean handed
     * to the detail screen.
     */
    static final String KTC = "RexxDSLpDN84nhZByHWKY48gCuXpH4c3KxfvSXn";
    private RexxLedger ledger;

    @Before
    public void setUp() {
        ledger = TestUtil.server().getRexxLedger();
        MainTabs.device("tokens-list");
    }

    @After
    public void tearDown() {
        MainTabs.close();
    }

    @Test
    public void tokenTabShowsShownTokensWithBalancesAndReloadsOnSettingChange() throws Exception {
        String address = MainTabs.rexWallet("tokens-list");
        ledger.issueAsset(address, KTC, "KTC", new BigDecimal("12.5"), null);
        TokenListFragment tab = MainTabs.open(MainTabs.main(), R.id.navigation_two, TokenListFragment.class);
        RecyclerView list = tab.mRecyclerView;

        // The balance arrives asynchronously, so the name and row count are read only after row 0
        // shows 12.5 KTC.
        TestUtil.waitFor(() -> text(list, 0, R.id.tv_token_num).equals("12.5 KTC"));
        assertEquals("KAETARU", text(list, 0, R.id.tv_token_name));
        assertEquals(1, list.getAdapter().getItemCount());

        // pull to refresh asks the node again
        ledger.issueAsset(address, KTC, "KTC", new BigDecimal("1"), null);
        // The second issue makes the balance 12.5 + 1 = 13.5, so the wait below passes only if the
        // refresh queries the ledger again.
        tab.refresh();
        TestUtil.waitFor(() -> text(list, 0, R.id.tv_token_num).equals("13.5 KTC"));

        // token settings switch AMT on; RxBus 20011 reloads the tab
        TokenSettingActivity settings = TestUtil.start(TokenSettingActivity.class);
        RecyclerView all = settings.findViewById(R.id.recycle_content);
        // Row 1 of the settings list must read AMT before its check mark is clicked, or the click
        // would switch on a different token.
        TestUtil.waitFor(() -> text(all, 1, R.id.tv_country_name).equals("AMT"));
        all.getChildAt(1).findViewById(R.id.iv_check).performClick();
        // This waits on the tab's own list, not the settings list, and no AMT was issued, so the
        // new row reads 0.
        TestUtil.waitFor(() -> text(list, 1, R.id.tv_token_num).equals("0 AMT"));

        // Drains intents started earlier so that the next nextStarted call returns the one started
        // by the row click.
        while (TestUtil.nextStarted() != null) {
        }
        list.getChildAt(0).performClick();
        Intent detail = TestUtil.nextStarted();
        assertEquals(TokenInfoActivity.class.getName(), detail.getComponent().getClassName());
        // The clicked row's token travels as a serialized CoinBean under "dat0".
        assertEquals(KTC, ((CoinBean) detail.getSerializableExtra("dat0")).address);
    }
}
