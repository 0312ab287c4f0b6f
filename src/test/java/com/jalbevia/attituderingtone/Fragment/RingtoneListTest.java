/*
 * Checks the ringtone list inside MainActivity: the bundled list on the home fragment, an online
 * list from the local server, playing and stopping across rows, setting the default ringtone, the
 * contact button and back navigation. setUp starts the server, gives every MediaPlayer source a
 * fixed length and builds MainActivity. Rows come from TestSupport.row, which lays the
 * RecyclerView out so view holders exist, and the static MainActivity.player tells whether
 * anything is playing.
 */
package com.jalbevia.attituderingtone.Fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalbevia.attituderingtone.Activity.ContactListActivity;
import com.jalbevia.attituderingtone.Activity.MainActivity;
import com.jalbevia.attituderingtone.R;
import com.jalbevia.attituderingtone.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RingtoneListTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestSupport.serve();
        // MediaInfo(1000, 0) gives every source a 1000 ms length and no preparation delay, so a
        // sound ends within the 2 s idle of the play test.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private View row(int pos) {
        return TestSupport.row(main.findViewById(R.id.ringtoneRV), pos);
    }

    /**
     * Switches to the online list and gives it 1 s of looper time before rows are read.
     */
    private void showMore() {
        main.findViewById(R.id.moreLL).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private Button button(int pos, int id) {
        return row(pos).findViewById(id);
    }

    /** The phone's write-settings permission, as Settings.System.canWrite reads it. */
    private void canWrite(boolean allowed) {
        // MODE_ERRORED makes the platform refuse writing settings; the uid and package name pick
        // out this app.
        main.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), main.getPackageName(),
                allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /**
     * Returns the bytes of the file behind the default ringtone URI, read by its path, after the
     * "Ringtone set" toast confirms the write.
     */
    private byte[] setRingtoneOfFirstRow() throws Exception {
        canWrite(true);
        button(0, R.id.setBTN).performClick();
        TestSupport.waitFor(() -> "Ringtone set".equals(ShadowToast.getTextOfLatestToast()));
        Uri uri = RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_RINGTONE);
        return Files.readAllBytes(Paths.get(uri.getPath()));
    }

    @Test
    public void homeListsBundledRingtones() {
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.ringtoneRV)).getAdapter().getItemCount());
        assertEquals("Attitude Beat", ((TextView) row(0).findViewById(R.id.nameTV)).getText().toString());
    }

    @Test
    public void playStopsTheOtherAndStopOrEndResetsRow() {
        button(0, R.id.playBTN).performClick();
        assertEquals("Stop", button(0, R.id.playBTN).getText().toString());
        assertTrue(MainActivity.player.isPlaying());
        // Starting a second row stops the first, so only one row shows Stop.
        button(1, R.id.playBTN).performClick();
        assertEquals("Play", button(0, R.id.playBTN).getText().toString());
        assertEquals("Stop", button(1, R.id.playBTN).getText().toString());
        // Clicking a playing row stops it and sets the static player back to null.
        button(1, R.id.playBTN).performClick();
        assertEquals("Play", button(1, R.id.playBTN).getText().toString());
        assertNull(MainActivity.player);
        button(2, R.id.playBTN).performClick();
        // Two seconds outlast the 1000 ms length, so completion alone resets the row and clears
        // the player.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("Play", button(2, R.id.playBTN).getText().toString());
        assertNull(MainActivity.player);
    }

    @Test
    public void setRingtoneCopiesBundledSoundAndMakesItDefault() throws Exception {
        // Byte equality with the raw resource shows the bundled sound was copied whole.
        try (InputStream raw = main.getResources().openRawResource(R.raw.attitude_beat)) {
            assertArrayEquals(raw.readAllBytes(), setRingtoneOfFirstRow());
        }
    }

    @Test
    public void setRingtoneDownloadsOnlineSoundAndMakesItDefault() throws Exception {
        showMore();
        // The first online row is Royal_Attitude; equal bytes show the download came from the
        // served file.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/Ringtones/Royal_Attitude.wav")), setRingtoneOfFirstRow());
    }

    @Test
    public void setRingtoneWithoutWritePermissionOpensSettings() {
        canWrite(false);
        button(0, R.id.setBTN).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, intent.getAction());
        assertEquals("package:com.jalbevia.attituderingtone", intent.getDataString());
        // Denied, the row opens the app's write-settings page and the default ringtone stays
        // unset.
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void contactOpensContactListWithRowExtras() {
        showMore();
        button(1, R.id.contactBTN).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ContactListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Dark Mood", intent.getStringExtra("fileName"));
        assertTrue(intent.getStringExtra("fileUrl").endsWith("/Ringtones/Dark_Mood.wav"));
        // The false default makes this prove isOnline was sent as true.
        assertTrue(intent.getBooleanExtra("isOnline", false));
    }

    @Test
    public void backOnMoreReturnsHomeAndBackOnHomeFinishes() {
        showMore();
        button(0, R.id.playBTN).performClick();
        main.onBackPressed();
        // Idling lets the back-press fragment change commit before the container is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(MainActivity.player);
        assertSame(HomeFragment.class, main.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
        assertFalse(main.isFinishing());
        // On the home fragment, back finishes MainActivity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
