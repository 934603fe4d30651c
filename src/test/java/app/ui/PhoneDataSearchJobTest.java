/*
 * Drives the contact, call-log and SMS search screens against fake content providers registered
 * under the authorities "com.android.contacts", "call_log" and "sms". RowsProvider answers every
 * query with all its stored rows, projected onto the requested columns, ignoring selection and
 * sort order. The main test checks the masked list rows, search filtering and the purchase offer
 * on a locked tap. It then registers an in-app purchase, lets a freshly set-up home screen pick it
 * up, and opens each detail screen from the list screens kept from before. The second test checks
 * that the scan completes with an empty call log and with an SMS row whose address is null.
 */
package app.ui;

import static app.ui.PhotoScanJobTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.TestPurchases;
import com.orhanobut.hawk.Hawk;
import com.solrenia.seach.R;
import com.solrenia.seach.util.billing.GoogleBillingUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.MainActivity;
import app.util.MediaLoadManager;

/**
 * Contacts, call-log and SMS search: lists from the providers, search, a locked tap offers the
 * purchase, and after a purchase the detail screens.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneDataSearchJobTest {

    /**
     * A fixed base time in milliseconds. Rows add whole-second offsets to it, so their relative
     * order is known and independent of the clock.
     */
    private static final long NOON = 1_699_963_200_000L;

    /** A provider answering every query with its rows, in the columns asked for. */
    public static class RowsProvider extends ContentProvider {
        /**
         * Each map is one row keyed by column name; rows are returned in the order they were
         * added.
         */
        final List<Map<String, Object>> rows = new ArrayList<>();

        /**
         * Takes alternating column names and values, so it needs an even number of arguments. For
         * example, row("a", 1, "b", 2) stores {a=1, b=2}. It returns this so rows can be chained.
         */
        RowsProvider row(Object... pairs) {
            Map<String, Object> row = new HashMap<>();
            for (int i = 0; i < pairs.length; i += 2) {
                row.put((String) pairs[i], pairs[i + 1]);
            }
            rows.add(row);
            return this;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Builds the cursor with exactly the requested columns. A column that a row lacks
            // comes out as null, and projection must be non-null because its length is read.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Map<String, Object> row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        Hawk.deleteAll();
        TestPurchases.clear();
        // With these permissions granted, the screens query the providers instead of asking the
        // user.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_SMS);
        // The two "Alice Baker" rows appear as a single entry in the unfiltered list, giving three
        // names as asserted in the main test.
        ShadowContentResolver.registerProviderInternal("com.android.contacts", new RowsProvider()
                .row("display_name", "Alice Baker", "data1", "2025550101")
                .row("display_name", "Alice Baker", "data1", "2025550102")
                .row("display_name", "Bob Stone", "data1", "3105550201")
                .row("display_name", "Carol White", "data1", "4155550301"));
        // Two calls share 2025550101, so the list shows "202*******(2)". The call list orders
        // numbers by their newest call: 202 (+4000), 617 (+3000), 310 (+1000).
        ShadowContentResolver.registerProviderInternal("call_log", new RowsProvider()
                .row("name", "Alice Baker", "number", "2025550101", "date", "" + (NOON + 4000), "duration", 30, "type", 1)
                .row("name", null, "number", "6175550999", "date", "" + (NOON + 3000), "duration", 0, "type", 3)
                .row("name", "Alice Baker", "number", "2025550101", "date", "" + (NOON + 2000), "duration", 0, "type", 2)
                .row("name", "Bob Stone", "number", "3105550201", "date", "" + (NOON + 1000), "duration", 12, "type", 2));
        // Rows are given newest first. Three share 2025550101 and two share 3105550201, and only
        // the 202 thread contains "dinner".
        ShadowContentResolver.registerProviderInternal("sms", new RowsProvider()
                .row("_id", 5, "address", "2025550101", "body", "See you at dinner", "date", "" + (NOON + 5000), "type", 1)
                .row("_id", 4, "address", "3105550201", "body", "Call me back", "date", "" + (NOON + 4000), "type", 1)
                .row("_id", 3, "address", "2025550101", "body", "Running late", "date", "" + (NOON + 3000), "type", 1)
                .row("_id", 2, "address", "3105550201", "body", "Thanks", "date", "" + (NOON + 2000), "type", 1)
                .row("_id", 1, "address", "2025550101", "body", "Hello there", "date", "" + (NOON + 1000), "type", 1));
    }

    @After
    public void tearDown() {
        TestPurchases.clear();
        Hawk.deleteAll();
        MediaLoadManager.instance = null;
        GoogleBillingUtil.instance = new GoogleBillingUtil();
    }

    /** The rows of a screen's list, all laid out. */
    private static List<View> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rc_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /**
     * Collects the text of the given view in each row, skipping rows that have no such view.
     */
    private static List<String> texts(Activity activity, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(activity)) {
            TextView text = row.findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** Opens a list screen, checks its rows (masked), searches query and taps the one row left. */
    private static <T extends BaseSearchActivity<?>> T listSearchAndTapLocked(Class<T> screen, List<String> shown,
                                                                              String query, List<String> left, int offer) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        idle();
        assertEquals(shown, texts(activity, R.id.name));
        ((EditText) activity.findViewById(R.id.et_search)).setText(query);
        idle();
        assertEquals(left, texts(activity, R.id.name));

        // Without a purchase, tapping the remaining row must open the offer dialog, whose text
        // must be the screen's offer string.
        rows(activity).get(0).findViewById(R.id.message_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(offer), ((TextView) dialog.findViewById(R.id.confirm_content)).getText().toString());
        dialog.findViewById(R.id.confirm_cancel).performClick();
        return activity;
    }

    private static <T extends Activity> T openDetail(Activity list, Class<T> detail) {
        rows(list).get(0).findViewById(R.id.message_layout).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(detail.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(detail, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void listsSearchesOffersThePurchaseAndAfterItShowsTheDetails() {
        ContactsSearchActivity contacts = listSearchAndTapLocked(ContactsSearchActivity.class,
                Arrays.asList("A**********", "B********", "C**********"), "Alice", Arrays.asList("A**********", "A**********"),
                R.string.showPurContactsDialog);
        CallLogsSearchActivity calls = listSearchAndTapLocked(CallLogsSearchActivity.class,
                Arrays.asList("202*******(2)", "617*******(1)", "310*******(1)"), "Alice", Arrays.asList("202*******(2)"),
                R.string.showPurCallDialog);
        SmsSearchPage sms = listSearchAndTapLocked(SmsSearchPage.class,
                Arrays.asList("202*******", "310*******"), "dinner", Arrays.asList("202*******"),
                R.string.showPurSMSDialog);

        // The purchase is seen only once a home screen is set up and checks it. The five idle
        // passes run callbacks that each earlier pass may post.
        TestPurchases.add(BillingClient.ProductType.INAPP, "restore_data_price", "GPA.0001");
        Robolectric.buildActivity(MainActivity.class).setup();
        for (int i = 0; i < 5; i++) {
            idle();
        }

        ContactDetailActivity contact = openDetail(contacts, ContactDetailActivity.class);
        assertEquals("Alice Baker", contact.nameText.getText().toString());
        // The detail lists both of Alice's numbers, although they came from separate provider
        // rows.
        assertEquals(Arrays.asList("2025550101", "2025550102"), texts(contact, R.id.phone_number));

        CallLogDetailActivity call = openDetail(calls, CallLogDetailActivity.class);
        assertEquals("2025550101", ((TextView) call.findViewById(R.id.phone_num_text)).getText().toString());
        // The 202 number has two calls: the incoming 30-second one (type 1) and the zero-duration
        // type 2 call, which shows as failed.
        assertEquals(Arrays.asList(call.getString(R.string.incoming_call), call.getString(R.string.failed_call)),
                texts(call, R.id.phone_number));
        assertEquals(Arrays.asList("30 sec", ""), texts(call, R.id.phone_duration_num));
        // The 30-second call's row, reused for the failed call, shows no duration.
        RecyclerView callList = call.findViewById(R.id.rc_list);
        RecyclerView.ViewHolder reused = callList.findViewHolderForAdapterPosition(0);
        callList.getAdapter().bindViewHolder(reused, 1);
        assertEquals("", ((TextView) reused.itemView.findViewById(R.id.phone_duration_num)).getText().toString());

        SmsDetailActivity thread = openDetail(sms, SmsDetailActivity.class);
        assertEquals("2025550101", thread.titleView.getText().toString());
        // Bodies appear oldest first, the reverse of the provider's order.
        assertEquals(Arrays.asList("Hello there", "Running late", "See you at dinner"), texts(thread, R.id.body));
    }

    @Test
    public void theScanCompletesWithNoRowsAndWithASkippedLastRow() {
        // Registering again replaces setUp's providers for these authorities.
        ShadowContentResolver.registerProviderInternal("call_log", new RowsProvider());
        ShadowContentResolver.registerProviderInternal("sms", new RowsProvider()
                .row("_id", 2, "address", "2025550101", "body", "Hi", "date", "" + (NOON + 1000), "type", 1)
                .row("_id", 1, "address", null, "body", "Draft", "date", "" + NOON, "type", 3));
        for (Class<? extends BaseSearchActivity<?>> screen : Arrays.asList(CallLogsSearchActivity.class, SmsSearchPage.class)) {
            BaseSearchActivity<?> activity = Robolectric.buildActivity(screen).setup().get();
            // The status is read right after setup, with no idle: the empty call log and the SMS
            // row with a null address must still reach scan_complete.
            assertEquals(activity.getString(R.string.scan_complete), activity.scanningText.getText().toString());
        }
    }
}
