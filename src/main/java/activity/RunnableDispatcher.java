/*
 * Runs one action on a stored target, picked by the integer kind given at construction, so a
 * single Runnable type can be posted for several jobs. Kind 0 opens the home screen from a
 * launchPageActivity, which that activity posts with a delay. Kinds 1 to 4 invalidate a menu, send
 * a back press to a dialog or dispatcher, or refresh a carousel. Kind 5 and any other value
 * dispose the target.
 */
package activity;

import androidx.activity.ComponentActivity;
import androidx.activity.ComponentDialog;
import androidx.activity.OnBackPressedDispatcher;
import androidx.constraintlayout.helper.widget.Carousel;

import io.reactivex.rxjava3.android.MainThreadDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public final class RunnableDispatcher implements Runnable {

    public final int kind;
    public final Object target;

    public RunnableDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // The cast to each branch's type happens only when run executes, so a wrong target fails
        // at that point with ClassCastException, not at construction.
        switch (kind) {
            case 0:
                launchPageActivity.openHomeScreen((launchPageActivity) target);
                break;
            case 1:
                ((ComponentActivity) target).invalidateMenu();
                break;
            case 2:
                ((ComponentDialog) target).onBackPressed();
                break;
            case 3:
                ((OnBackPressedDispatcher) target).onBackPressed();
                break;
            case 4:
                ((Carousel) target).refresh();
                break;
            case 5:
                ((MainThreadDisposable) target).dispose();
                break;
            // Covers kinds above 5 and negative kinds; the target must implement Disposable.
            default:
                ((Disposable) target).dispose();
                break;
        }
    }
}
