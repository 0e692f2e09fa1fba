package com.solteza.hellopay.application;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solteza.hellopay.R;
import com.solteza.hellopay.TestUtil;
import com.solteza.hellopay.bean.TransBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import standin.server.RexxLedger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BlockSearchActivityTest {

    private RexxLedger ledger;

    @Before
    public void setUp() {
        ledger = TestUtil.server().getRexxLedger();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** the row of list whose hash is hash */
    private static View row(RecyclerView list, String hash) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.tv_item_hash) != null && hash.equals(text(row.findViewById(R.id.tv_item_hash)))) {
                return row;
            }
        }
        return null;
    }

    private static void search(BlockSearchActivity activity, String key) {
        ((EditText) activity.findViewById(R.id.et_data)).setText(key);
        activity.findViewById(R.id.tv_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchesABlockAHashAndAnAddressAndOpensATransaction() throws Exception {
        RexxLedger.Tx tx = ledger.faucet(ledger.faucetAddress, new BigDecimal("7"));
        BlockSearchActivity activity = TestUtil.start(BlockSearchActivity.class, String.valueOf(tx.block));
        RecyclerView trans = activity.findViewById(R.id.rv_content_trans);
        TestUtil.waitFor(() -> row(trans, tx.hash) != null);
        assertEquals(String.valueOf(tx.block), text(activity.findViewById(R.id.tv_number_number)));
        assertEquals("7", text(row(trans, tx.hash).findViewById(R.id.tv_item_number)));

        row(trans, tx.hash).performClick();
        Intent detail = TestUtil.nextStarted();
        assertEquals(tx.hash, ((TransBean) detail.getSerializableExtra("dat0")).hash);
        TransRecord2Activity record = Robolectric.buildActivity(TransRecord2Activity.class, detail).setup().get();
        assertEquals(ledger.faucetAddress, text(record.findViewById(R.id.tv_to_address)));

        search(activity, "0x" + tx.hash);
        TestUtil.waitFor(() -> activity.findViewById(R.id.layout_hash).getVisibility() == View.VISIBLE);
        assertEquals(ledger.faucetAddress, text(activity.findViewById(R.id.tv_from_address)));

        String address = TestUtil.saveRexWallet("explorer");
        RexxLedger.Tx funded = ledger.faucet(address, new BigDecimal("3"));
        search(activity, address);
        RecyclerView list = activity.findViewById(R.id.rv_content);
        TestUtil.waitFor(() -> row(list, funded.hash) != null);
        assertEquals(address, text(activity.findViewById(R.id.tv_header_hash)));
        assertEquals("3 CCH", text(activity.findViewById(R.id.tv_balance)));
        assertEquals("+3", text(row(list, funded.hash).findViewById(R.id.tv_item_number)));

        search(activity, "");
        assertEquals(activity.getString(R.string.input_data), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBrowserSearchOpensTheExplorer() {
        BrowserActivity activity = TestUtil.start(BrowserActivity.class);
        activity.findViewById(R.id.iv_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BlockSearchActivity.class.getName(), TestUtil.nextStarted().getComponent().getClassName());
    }
}
