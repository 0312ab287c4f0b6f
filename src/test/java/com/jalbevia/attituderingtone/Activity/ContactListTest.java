/*
 * Robolectric tests of ContactListActivity. They open it with the same three extras HomeFragment
 * sends and back it with a fake contacts provider registered under ContactsContract.AUTHORITY. The
 * fake returns four phone rows in which two share contact id 1, so the expected three list rows
 * check that each contact appears once. The tests cover search and back, the fast scroller
 * letters, and tapping a row. A tap must save a bundled or served sound and write the saved file's
 * URI as that contact's custom ringtone.
 */
package com.jalbevia.attituderingtone.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalbevia.attituderingtone.R;
import com.jalbevia.attituderingtone.TestSupport;
import com.reddit.indicatorfastscroll.FastScrollerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class ContactListTest {
    /** The phone's contacts provider, which Robolectric lacks: phone rows sorted by name, and the last update. */
    public static class Contacts extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance, and the tests read these
         * values afterwards; each update overwrites the previous one.
         */
        static Uri updatedUri;
        static ContentValues updated;

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every query gets the same rows whatever its projection, selection or sort order.
            MatrixCursor cursor = new MatrixCursor(new String[]{Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER});
            cursor.addRow(new Object[]{"1", "Alice", "111"});
            // Same id as Alice with a lowercase name and a second number. The first test expects
            // one Alice row showing 111, the first number.
            cursor.addRow(new Object[]{"1", "alice", "112"});
            cursor.addRow(new Object[]{"2", "Bob", "222"});
            cursor.addRow(new Object[]{"3", "Carol", "333"});
            return cursor;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            updatedUri = uri;
            updated = values;
            // Reports one changed row, as a real provider would for a single contact.
            return 1;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    }

    private ContactListActivity activity;
    private RecyclerView list;

    private void open(String fileName, String fileUrl, boolean isOnline) throws Exception {
        Intent intent = new Intent().putExtra("fileName", fileName).putExtra("fileUrl", fileUrl).putExtra("isOnline", isOnline);
        // setup() takes the activity through create, start and resume.
        activity = Robolectric.buildActivity(ContactListActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.contactRV);
        // The adapter appears only after the contacts have loaded, so the test waits for it before
        // reading rows.
        TestSupport.waitFor(() -> list.getAdapter() != null);
    }

    private String name(int pos) {
        return ((TextView) TestSupport.row(list, pos).findViewById(R.id.nameTV)).getText().toString();
    }

    @Before
    public void setUp() throws Exception {
        // The provider is registered before the activity opens, so the activity's first query
        // reaches the fake.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // This URL has the form HomeFragment.loadRingtones builds for bundled sounds.
        open("Attitude Beat", "android.resource://com.jalbevia.attituderingtone/" + R.raw.attitude_beat, false);
    }

    @Test
    public void listsEachNameOnceSortedWithFirstNumber() {
        // Four cursor rows become three list rows, because the two id-1 rows count once.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Alice", name(0));
        assertEquals("111", ((TextView) TestSupport.row(list, 0).findViewById(R.id.numberTV)).getText().toString());
        assertEquals("Carol", name(2));
        // Checks that the activity's phones has been closed once the list is built.
        assertTrue(activity.phones.isClosed());
    }

    @Test
    public void searchFiltersAndBackSwitchesBackToTitle() throws Exception {
        EditText search = activity.findViewById(R.id.searchET);
        activity.findViewById(R.id.searchBTN).performClick();
        assertEquals(View.VISIBLE, search.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.titleTV).getVisibility());
        // Uppercase input still matches, because ContactAdapter lowercases both the name and the
        // text.
        search.setText("CAR");
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Carol", name(0));
        // Empty text keeps every contact, so all three rows return.
        search.setText("");
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3);
        // The first back only leaves search mode; the second back, below, finishes the activity.
        activity.findViewById(R.id.backBTN).performClick();
        assertEquals(View.GONE, search.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.searchBTN).getVisibility());
        assertTrue(!activity.isFinishing());
        activity.findViewById(R.id.backBTN).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fastScrollerOffersFirstLetters() {
        TestSupport.row(list, 0);
        FastScrollerView scroller = activity.findViewById(R.id.fastscroller);
        StringBuilder letters = new StringBuilder();
        for (int i = 0; i < scroller.getChildCount(); i++) {
            letters.append(((TextView) scroller.getChildAt(i)).getText());
        }
        // One letter per distinct first letter: Alice, alice, Bob and Carol give A, B and C.
        assertEquals("ABC", letters.toString());
    }

    private void tapSetsRingtone(byte[] sound) throws Exception {
        // In name order row 1 is Bob, whose contact id is "2".
        TestSupport.row(list, 1).performClick();
        // ContactAdapter finishes the activity only after onSaved, so waiting for finishing waits
        // for the save.
        TestSupport.waitFor(activity::isFinishing);
        assertEquals("Ringtone set for Bob", ShadowToast.getTextOfLatestToast());
        assertEquals(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "2"), Contacts.updatedUri);
        Uri saved = Uri.parse(Contacts.updated.getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));
        // Comparing the saved file with the source bytes checks that the whole sound was copied.
        assertArrayEquals(sound, Files.readAllBytes(Paths.get(saved.getPath())));
    }

    @Test
    public void tapSetsBundledRingtoneForContact() throws Exception {
        tapSetsRingtone(activity.getResources().openRawResource(R.raw.attitude_beat).readAllBytes());
    }

    @Test
    public void tapSetsOnlineRingtoneForContact() throws Exception {
        // Reopens the screen in online mode with a URL under the served stubs/server directory, so
        // the sound is fetched and not read from res/raw.
        open("Dark Mood", TestSupport.serve() + "Ringtones/Dark_Mood.wav", true);
        tapSetsRingtone(Files.readAllBytes(Paths.get("stubs/server/Ringtones/Dark_Mood.wav")));
    }
}
