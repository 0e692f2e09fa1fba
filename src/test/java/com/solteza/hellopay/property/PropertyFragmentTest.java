/*
 * Tests the assets tab of MainActivity and the screens it leads to: the balance in the chosen
 * currency, a coin without a wallet leading to wallet creation, the receive dialog with its QR
 * code and copy action, and the paged REX transfer records with their detail page. Wallets and
 * transfers are set up through TestUtil before the screens open. The UI is then read with helpers:
 * text reads a view's text, hasText searches a view tree, and decode reads the QR bitmap back with
 * ZXing.
 */
package com.solteza.hellopay.property;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.solteza.hellopay.MainActivity;
import com.solteza.hellopay.MainTabs;
import com.solteza.hellopay.R;
import com.solteza.hellopay.TestUtil;
import com.solteza.hellopay.bean.UserInfoBean;
import com.solteza.hellopay.login.CreateCBHWalletActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PropertyFragmentTest {

    @Before
    public void setUp() {
        TestUtil.server();
    }

    @After
    public void tearDown() {
        MainTabs.close();
    }

    @Test
    public void rexBalanceInChosenCurrencyAndCoinWithoutWalletOpensCreation() {
        // A wallet is saved and funded with 100 before MainActivity opens, so the first load
        // already sees the balance.
        TestUtil.fund(TestUtil.saveRexWallet("assets"), "100");
        UserInfoBean.getInstance().setKV("com.solteza.hellopay6hb_danwei", "US");
        MainActivity main = MainTabs.main();
        TextView balance = main.findViewById(R.id.tv_balance_num);
        TextView money = main.findViewById(R.id.tv_balance_money);

        // REX at 0.50 USD on the stand-in's price list
        TestUtil.waitFor(() -> balance.getText().toString().equals("100 REX")
                && money.getText().toString().replace(" ", "").equals("$50"));

        // With no wallet for this coin, its tap must start the create screen with dat0 2.
        main.findViewById(R.id.iv_eth).performClick();
        Intent create = TestUtil.nextStarted();
        assertEquals(CreateCBHWalletActivity.class.getName(), create.getComponent().getClassName());
        assertEquals("2", create.getStringExtra("dat0"));
    }

    @Test
    public void receiveShowsQrOfAddressAmountAndCoinAndCopiesAddress() throws Exception {
        String address = TestUtil.saveRexWallet("receive");
        MainActivity main = MainTabs.main();
        main.findViewById(R.id.btn_accept).performClick();
        // The receive button's dialog is the latest one Robolectric recorded.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView tvAddress = dialog.findViewById(R.id.tv_address);
        ImageView qr = dialog.findViewById(R.id.iv_ercode);
        assertEquals(address, tvAddress.getText().toString());
        // The QR payload is address, amount and coin joined by &&; with no amount typed it carries
        // 0.
        assertEquals(address + "&&0&&REX", decode(qr));

        ((EditText) dialog.findViewById(R.id.tv_accept_num)).setText("2.5");
        // REX at 55.93 JPY, yen being the currency until one is chosen
        TextView fiat = dialog.findViewById(R.id.tv_accept_money);
        // Both the QR and the fiat line update after typing, hence polling; 2.5 times 55.93 is
        // 139.825, shown as 139.82.
        TestUtil.waitFor(() -> (address + "&&2.5&&REX").equals(decode(qr))
                && fiat.getText().toString().equals("\u2248 \u00a5 139.82"));

        // a tap on the copy icon at the right end of the address
        TestUtil.waitFor(() -> tvAddress.getWidth() > 0);
        // A raw ACTION_UP at the last pixel column hits the copy icon's position, which
        // performClick could not give.
        long now = SystemClock.uptimeMillis();
        tvAddress.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, tvAddress.getWidth() - 1, 1, 0));
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(address, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        TestUtil.waitFor(() -> hasText(dialog.getWindow().getDecorView(), main.getString(R.string.copy_ok)));

        dialog.findViewById(R.id.dialog_back).performClick();
        // The back button must dismiss the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rexRecordsLoadByPagesAndOpenTheirDetail() {
        String address = TestUtil.saveRexWallet("records");
        // Twenty-one transfers of 1 to 21, one more than the 20 the first load holds, so a second
        // page is needed.
        for (int i = 1; i <= 21; i++) {
            TestUtil.fund(address, String.valueOf(i));
        }
        TrendRecordListActivity list = TestUtil.start(TrendRecordListActivity.class, "1");
        RecyclerView rows = list.findViewById(R.id.recycle_content);
        TestUtil.waitFor(() -> list.datas.size() == 20);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        // Scrolling to the last row must load the remaining record.
        TestUtil.waitFor(() -> list.datas.size() == 21);

        rows.scrollToPosition(0);
        TestUtil.waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        String faucet = TestUtil.server().getRexxLedger().faucetAddress;
        // The newest transfer, 21, heads the list, and it must come from the ledger's faucet
        // address.
        assertEquals("+21", ((TextView) row.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("From: " + faucet, ((TextView) row.findViewById(R.id.tv_address)).getText().toString());
        assertEquals(list.getString(R.string.accept_ok), ((TextView) row.findViewById(R.id.tv_order_statu)).getText().toString());

        row.performClick();
        Intent detail = TestUtil.nextStarted();
        TransRecordActivity record = Robolectric.buildActivity(TransRecordActivity.class, detail).setup().get();
        assertEquals("+21", text(record, R.id.tv_num));
        assertEquals(record.getString(R.string.sender), text(record, R.id.no_view2_use));
        assertEquals(faucet, text(record, R.id.tv_one_account));
        assertEquals(address, text(record, R.id.tv_two_account));
        // The detail's transaction number must equal the hash of the first loaded record.
        assertEquals(list.datas.get(0).hash, text(record, R.id.tv_trans_num));
        assertEquals("faucet", text(record, R.id.tv_memo));
    }

    /**
     * Reads a TextView's text from an activity; a view of another type throws ClassCastException
     * and a missing id throws NullPointerException.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals text exactly; returns
     * at the first match.
     */
    static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String decode(ImageView view) {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Copies ARGB pixels row by row, with a stride of the width, into one array, the form
        // RGBLuminanceSource reads.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            // HybridBinarizer turns luminance into black and white before QRCodeReader decodes the
            // code.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        } catch (Exception e) {
            // Returns the exception text instead of throwing, so a polling comparison simply fails
            // until the QR reads right.
            return e.toString();
        }
    }
}
