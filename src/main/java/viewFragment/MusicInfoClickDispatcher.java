/*
 * Forwards view clicks to one of four musicInfoFragment handlers, chosen by the selector fixed at
 * construction. 0 toggles play state, and 1 and 2 are the last-song press and release handlers.
 * Any other value, negatives included, goes to the next-song handler.
 */
package viewFragment;

import android.view.View;

// Dispatches click events to musicInfoFragment by selector.
public final class MusicInfoClickDispatcher implements View.OnClickListener {
    public final musicInfoFragment fragment;
    public final int selector;

    public MusicInfoClickDispatcher(musicInfoFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (selector) {
            case 0:
                fragment.onTogglePlayState(v);
                return;
            case 1:
                fragment.onLastSongClick(v);
                return;
            case 2:
                fragment.onLastSongClickRelease(v);
                return;
            default:
                fragment.onNextSongClick(v);
                return;
        }
    }
}
