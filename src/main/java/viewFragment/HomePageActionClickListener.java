/*
 * Routes home-page button clicks to static homePageFragment handlers, passing along the fragment
 * held at construction; the action code picks input-source selection (0), volume up (1) or volume
 * down.
 */
package viewFragment;

import android.view.View;

public final class HomePageActionClickListener implements View.OnClickListener {
    private final int action;
    private final homePageFragment fragment;

    public HomePageActionClickListener(homePageFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                homePageFragment.onInputSourceClick(fragment, view);
                return;
            case 1:
                homePageFragment.onVolumeUpClick(fragment, view);
                return;
            // Every code other than 0 and 1 is handled as volume down.
            default:
                homePageFragment.onVolumeDownClick(fragment, view);
                return;
        }
    }
}
