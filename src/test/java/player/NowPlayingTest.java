/*
 * Loads two folders into the StandInAmplifier, then plays, skips, fast-forwards and changes play
 * mode from the player page, waiting each time until the amplifier's state matches. It then turns
 * the source away from the player and counts the player writes to show that a further tap sends
 * nothing.
 */
package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import DataStructure.Data;

import android.widget.TextView;

import app.AppHost;

import com.cyvotra.hy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInAmplifier;

import viewFragment.musicInfoFragment;

/** Job 33: the player's transport while the source is the player; with another source it sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class NowPlayingTest {
    /**
     * Counts the WRITE frames with code 0x84 that reached the PLAYER block; comparing two counts
     * shows whether anything was sent between them.
     */
    private static int operations(StandInAmplifier amp) {
        return amp.count(StandInAmplifier.WRITE, StandInAmplifier.PLAYER, 0x84);
    }

    @Test
    public void transportReachesThePlayer() {
        AppHost host = AppHost.start();
        StandInAmplifier amp = host.amplifier;
        // The folders are added before connect, so the app finds them when it reads the amplifier;
        // the next-song tap then lands on two.mp3, track 2.
        amp.addFolder("Rock", "one.mp3", "two.mp3");
        amp.addFolder("Jazz", "three.flac");
        host.connect();
        host.tab(4);
        musicInfoFragment page = host.page(musicInfoFragment.class);

        host.tap(page, R.id.id_img_play_mode);
        host.waitFor(() -> amp.playState == 1, 10000);
        host.tap(page, R.id.id_img_next_song);
        host.waitFor(() -> amp.currentTrack == 2, 10000);
        host.waitFor(() -> "two.mp3".equals(((TextView) host.in(page, R.id.id_txt_song_name)).getText().toString()), 10000);
        host.hold(host.in(page, R.id.id_img_next_song), 700);   // a hold fast-forwards
        host.waitFor(() -> amp.currentDuration > 0 && amp.currentTrack == 2, 10000);
        host.tap(page, R.id.id_play_mode);
        // The new mode must equal the app's own play_mode and differ from 1, which shows the tap
        // changed it.
        host.waitFor(() -> amp.playMode == Data.receive_player.play_mode && amp.playMode != 1, 10000);

        amp.sys90[0] = 1;                 // the source turned to AUX on the amplifier
        host.waitFor(() -> Data.receive_sys.input_source == 1, 10000);
        // Settling before the first count lets frames already under way arrive, so only the tap
        // could change the count.
        host.settle(500);
        int sent = operations(amp);
        host.tap(page, R.id.id_img_next_song);
        host.settle(1000);
        assertEquals(sent, operations(amp));
        // The track still being 2 shows the tap had no effect on the amplifier either.
        assertTrue(amp.currentTrack == 2);
    }
}
