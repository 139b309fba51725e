/*
 * Walks the stock audit flow under Robolectric: login and company choice through
 * StandIn.loginAndChoose, the audit list for that company, the counting screen with its barcode,
 * quantity and bin fields, and the log of saved counts. Which case a test hits is set by the
 * company position in the chooser: as the assertions show, position 0 has no open audit, 1 has one
 * and 2 has three. Screens are chained by building each activity from the intent the previous one
 * started. Steps that wait on the server go through StandIn.waitFor, and toasts are reset between
 * cases so a wait cannot match an older message.
 */
package com.belrifen.antara.android.chemical_stocktaking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import antara.belrifen.com.base.util.UsuarioSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StockTakingTest {

    /**
     * These four fields are filled by count() or by a test that builds the counting screen itself,
     * and are null until then.
     */
    private ChemicalStockTakingActivity counting;
    private EditText tfBarcode;
    private EditText tfQuantidades;
    private EditText tfBinLocation;

    @Before
    public void setUp() throws Exception {
        // Each test starts logged out and with pref_ip on the server, since loginAndChoose logs in
        // again from a new MainActivity.
        StandIn.start();
    }

    /**
     * The audit list loads its audits for the chosen company once built; what it then starts, or
     * shows, depends on how many there are.
     */
    private ChemicalStockAuditList audits(int companyPosition) {
        Intent intent = StandIn.loginAndChoose(companyPosition);
        return Robolectric.buildActivity(ChemicalStockAuditList.class, intent).setup().get();
    }

    private void count(int companyPosition) {
        // StandIn.next only succeeds when the list starts counting by itself, which happens with a
        // single open audit, so count() is only used with position 1.
        Intent intent = StandIn.next(audits(companyPosition));
        counting = Robolectric.buildActivity(ChemicalStockTakingActivity.class, intent).setup().get();
        tfBarcode = counting.findViewById(R.id.tfBarcode);
        tfQuantidades = counting.findViewById(R.id.tfQuantidades);
        tfBinLocation = counting.findViewById(R.id.tfBinLocation);
    }

    private ListView showLog() {
        counting.findViewById(R.id.btnShowLog).performClick();
        // The log screen is built from the intent the button click started, which this call also
        // removes from the queue.
        Intent intent = shadowOf(counting).getNextStartedActivity();
        AuditLogList log = Robolectric.buildActivity(AuditLogList.class, intent).setup().get();
        ListView list = log.findViewById(R.id.form_view);
        // The adapter is set only once the server's log answer arrives, so tests may read it right
        // after this returns.
        StandIn.waitFor(() -> list.getAdapter() != null);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void companyWithoutOpenAuditShowsToast() {
        ChemicalStockAuditList list = audits(0);
        StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(list.getString(R.string.NAO_HA_UMA_AUDITORIA_DE_ESTOQUE_QUIMICO_ABERTA), ShadowToast.getTextOfLatestToast());
        // Null means the list started no screen after showing the toast.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void singleOpenAuditOpensCounting() {
        Intent intent = StandIn.next(audits(1));
        assertEquals(ChemicalStockTakingActivity.class.getName(), intent.getComponent().getClassName());
        // The default 0 makes a missing extra fail the check against audit 20.
        assertEquals(20, intent.getIntExtra(ChemicalStockTakingActivity.NR_STOCK_AUDIT, 0));
    }

    @Test
    public void severalOpenAuditsAreListedAndTapOpensOne() {
        ChemicalStockAuditList list = audits(2);
        ListView listView = list.findViewById(R.id.form_view);
        StandIn.waitFor(() -> listView.getAdapter() != null);
        // Three open audits keep the list on screen; each item prints as number, a dash and
        // description.
        assertEquals(3, listView.getAdapter().getCount());
        assertEquals("31 - Acidos", listView.getAdapter().getItem(2).toString());

        long now = SystemClock.uptimeMillis();
        // A raw down and up at point (5, 5), followed by a second of idling, must not start
        // counting; only the item click below does.
        listView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        listView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(list).getNextStartedActivity());

        // Clicking position 2 picks the third audit, so the counting screen gets its number, 31.
        shadowOf(listView).performItemClick(2);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(31, intent.getIntExtra(ChemicalStockTakingActivity.NR_STOCK_AUDIT, 0));
    }

    @Test
    public void backFromAuditListLogsOut() {
        ChemicalStockAuditList list = audits(2);
        // Back from the audit list returns to MainActivity and ends the session instead of going
        // back to the company chooser.
        list.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertFalse(UsuarioSession.getInstance().isLogged());
    }

    @Test
    public void countedBatchIsSavedAndShownInLog() {
        count(1);
        tfBarcode.setText("7891000000011");
        // The done action sends the barcode to the server; the quantity field is enabled only when
        // the batch arrives, filled with its quantity and current bin.
        tfBarcode.onEditorAction(EditorInfo.IME_ACTION_DONE);
        StandIn.waitFor(() -> tfQuantidades.isEnabled());
        assertEquals("12.5", tfQuantidades.getText().toString());
        assertEquals("BI7", tfBinLocation.getText().toString());

        tfQuantidades.setText("11.0");
        // Confirming the quantity moves input from the quantity field to the bin field.
        tfQuantidades.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(tfBinLocation.isEnabled());
        assertFalse(tfQuantidades.isEnabled());

        // Confirming the prefilled bin saves the count; the form is cleared once the save
        // succeeds, which is what the wait looks for.
        tfBinLocation.onEditorAction(EditorInfo.IME_ACTION_DONE);
        StandIn.waitFor(() -> tfBarcode.getText().length() == 0);
        assertEquals("", tfBinLocation.getText().toString());

        ListView log = showLog();
        // Row 0 is the header, as the empty audit below shows, so one saved count gives two rows.
        assertEquals(2, log.getAdapter().getCount());
        View row = log.getAdapter().getView(1, null, log);
        // The batch column shows batch number and year joined by a slash, and the location column
        // the bin's name rather than its code.
        assertEquals("15/2026", text(row, R.id.table_item_batch));
        assertEquals("Prateleira A-1", text(row, R.id.table_item_location));
    }

    @Test
    public void unknownBarcodeOrBinShowsServerMessage() {
        count(1);
        tfBarcode.setText("000");
        tfBarcode.onEditorAction(EditorInfo.IME_ACTION_DONE);
        StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The server's error text is shown as is, and the rejected barcode is cleared for a new
        // scan.
        assertEquals("Batch not found: 000", ShadowToast.getTextOfLatestToast());
        assertEquals("", tfBarcode.getText().toString());

        ShadowToast.reset();
        tfBarcode.setText("7891000000028");
        tfBarcode.onEditorAction(EditorInfo.IME_ACTION_DONE);
        StandIn.waitFor(() -> tfQuantidades.isEnabled());
        // This batch has no current bin, so the bin field stays empty and must be typed.
        assertEquals("", tfBinLocation.getText().toString());
        // Confirms the prefilled quantity unchanged to reach the bin field.
        tfQuantidades.onEditorAction(EditorInfo.IME_ACTION_DONE);
        tfBinLocation.setText("BI99");
        tfBinLocation.onEditorAction(EditorInfo.IME_ACTION_DONE);
        StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Bin not found: BI99", ShadowToast.getTextOfLatestToast());
        // A rejected bin clears only the bin field; the barcode stays so the same batch can be
        // given another bin.
        assertEquals("", tfBinLocation.getText().toString());
        assertEquals("7891000000028", tfBarcode.getText().toString());
    }

    @Test
    public void auditWithoutCountsShowsOnlyHeader() {
        ChemicalStockAuditList list = audits(2);
        ListView listView = list.findViewById(R.id.form_view);
        StandIn.waitFor(() -> listView.getAdapter() != null);
        // Position 1 is an audit with no saved counts, so its log holds the header alone.
        shadowOf(listView).performItemClick(1);
        Intent intent = shadowOf(list).getNextStartedActivity();
        counting = Robolectric.buildActivity(ChemicalStockTakingActivity.class, intent).setup().get();
        assertEquals(1, showLog().getAdapter().getCount());
    }
}
