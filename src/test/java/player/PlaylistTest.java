/*
 * Fills the amplifier with three folders, one entry of which is answered blank once, waits for the
 * app to read and cache every entry, then browses the folder list and plays a file. The reset
 * dialog's save choice then makes the app read the list again, and the rebuilt cache file is
 * checked for every name. The helpers count PLAYER reads with code 0x83 and find rows in the
 * folderFragment's RecyclerView.
 */
package player;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppHost;

import com.cyvotra.hy.R;

import bt.SendDataCommon;

import comon.Common;

import dataGeneral.ReceiveData;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInAmplifier;

import util.fileUtils;

import viewFragment.folderFragment;
import viewFragment.playerFragment;

/** Jobs 34 and 35: the playlist is read entry by entry into the cache, rebuilt on demand; its folders and files are
 * browsed and a tapped file plays. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {
    /**
     * Counts the READ frames with code 0x83 to the PLAYER block; the difference between two counts
     * shows how many entries were read again.
     */
    private static int entriesRead(StandInAmplifier amp) {
        return amp.count(StandInAmplifier.READ, StandInAmplifier.PLAYER, 0x83);
    }

    /**
     * The list is looked up again on each call, so it reflects whichever folder page is open.
     */
    private static RecyclerView list(AppHost host) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));   // a few frames: the list lays out its rows
        return host.in(host.page(folderFragment.class), R.id.rv_list);
    }

    private static void tapRow(AppHost host, String name) {
        RecyclerView rv = list(host);
        // Only the children the RecyclerView has laid out are searched, so a row off screen is
        // reported as missing.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView text = rv.getChildAt(i).findViewById(R.id.tv_name);
            if (text != null && name.contentEquals(text.getText())) {
                host.tap(((android.view.ViewGroup) rv.getChildAt(i)).getChildAt(0));
                host.idle();
                return;
            }
        }
        // A name that matches no row fails the test here instead of tapping nothing.
        throw new AssertionError("no row " + name);
    }

    @Test
    public void thePlaylistIsCachedBrowsedAndRebuilt() {
        AppHost host = AppHost.start();
        StandInAmplifier amp = host.amplifier;
        amp.addFolder("Rock", "one.mp3", "two.mp3");
        amp.addFolder("Jazz", "three.flac");
        amp.addFolder("Moanin'", "one.mp3");    // read last, named as the first file
        // With blankFolderOnce set to 2, the frames asking for entry 2 (byte 14 equal to 2) must
        // appear at least twice.
        amp.blankFolderOnce = 2;
        host.connect();

        host.waitFor(() -> host.app.getSharedPreferences(Common.MusicAllID, 0).getInt(Common.allID, 0) == 4, 30000);   // every entry read, the count kept
        assertTrue(amp.frames.stream().filter(f -> (f[7] & 0xFF) == 5 && (f[8] & 0xFF) == 0x83 && f[14] == 2).count() >= 2);   // asked again
        // The cache is the file at getRootFilePath()/APP_LOG/fileName, read as UTF-8, and it must
        // hold every file name and the folder name Jazz.
        String cache = fileUtils.ReadFile2String(fileUtils.getRootFilePath() + "/" + fileUtils.APP_LOG + "/" + fileUtils.fileName, "UTF-8");
        assertTrue(cache.contains("one.mp3") && cache.contains("two.mp3") && cache.contains("three.flac") && cache.contains("Jazz"));

        host.tab(4);
        host.tap(host.page(playerFragment.class), R.id.id_list_activity);
        assertEquals(3, ReceiveData.list.size());
        assertEquals(2, list(host).getChildCount());        // it opens in the playing folder: one.mp3, two.mp3
        host.tap(host.page(playerFragment.class), R.id.id_back);   // up to the folders
        tapRow(host, "Jazz");
        // Tapping Jazz opens that folder and tapping three.flac plays it, which the amplifier
        // shows as track 3 playing.
        tapRow(host, "three.flac");
        host.waitFor(() -> amp.currentTrack == 3 && amp.playState == 1, 10000);

        // The read count is taken after browsing, so only the rebuild's reads add to it.
        int read = entriesRead(amp);
        host.tap(host.page(playerFragment.class), R.id.id_back);
        host.tap(host.page(playerFragment.class), R.id.id_back);   // back to now playing
        host.tap(host.page(playerFragment.class), R.id.id_reset);
        host.tapDialog("resetDialogFragment", R.id.id_b_save);
        // The rebuild counts as done when at least four more entry reads have arrived,
        // saveLocalAllID is 4 again and sendListbufferList has drained.
        host.waitFor(() -> entriesRead(amp) >= read + 4 && Common.saveLocalAllID == 4 && SendDataCommon.sendListbufferList.isEmpty(), 30000);
        // Settling lets the cache file be written before it is read back.
        host.settle(500);
        String rebuilt = fileUtils.ReadFile2String(fileUtils.getRootFilePath() + "/" + fileUtils.APP_LOG + "/" + fileUtils.fileName, "UTF-8");
        assertTrue(rebuilt.contains("two.mp3") && rebuilt.contains("three.flac"));   // every entry again, one.mp3 in both folders
        // Splitting with limit -1 keeps trailing empty strings, so pieces minus one is the exact
        // count; for example, "a one.mp3 b one.mp3" splits into three pieces, giving 2.
        assertEquals(2, rebuilt.split("one.mp3", -1).length - 1);
    }
}
