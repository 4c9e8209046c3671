/*
 * Forwards long-press repeat ticks from a LongClickButton to musicInfoFragment. Selector 0 starts
 * the last-song repeat, and every other value starts the next-song repeat.
 */
package viewFragment;

import tool.LongClickButton;

// Dispatches long-click repeat events to musicInfoFragment by selector.
public final class MusicInfoRepeatDispatcher implements LongClickButton.LongClickRepeatListener {
    public final musicInfoFragment fragment;
    public final int selector;

    public MusicInfoRepeatDispatcher(musicInfoFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void repeatAction() {
        switch (selector) {
            case 0:
                fragment.onBeginLastSongRepeat();
                return;
            default:
                fragment.onBeginNextSongRepeat();
                return;
        }
    }
}
