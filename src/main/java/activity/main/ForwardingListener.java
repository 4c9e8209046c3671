/*
 * Wraps one target object for three callbacks. A dialog click opens the flash output page of a
 * homeScreenActivity. getInterpolation asks Transition for an interpolator built from a target
 * string. A content commit passes keyboard-inserted content to a target View.
 */
package activity.main;

import android.content.ClipData;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import dialogFragment.csssourceSelectDialogfragment;

// The type of target depends on which of the interfaces the instance is used through.
public final class ForwardingListener implements csssourceSelectDialogfragment.SetOnClickDialogListener, Interpolator, InputConnectionCompat.OnCommitContentListener {
    /**
     * The target is cast on each call, so a wrong type throws ClassCastException only when that
     * method runs.
     */
    public final Object target;

    public ForwardingListener(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onClickDialogListener() {
        homeScreenActivity.invokeFlashOutputPage((homeScreenActivity) this.target);
    }

    @Override
    public final float getInterpolation(float f) {
        return Transition.getInterpolator(-1, (String) this.target).getInterpolation(f);
    }

    @Override
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int i, Bundle bundle) {
        // what InputConnectionCompat's own listener does: ask for the content, then hand it to the view
        if ((i & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            // When the read-URI grant flag is set, a failed permission request rejects the content
            // by returning false.
            try {
                inputContentInfoCompat.requestPermission();
            } catch (Exception e) {
                return false;
            }
        }
        // Wraps the content URI and its description as ClipData marked as coming from an input
        // method, and carries along the link URI and extras.
        ClipData clip = new ClipData(inputContentInfoCompat.getDescription(), new ClipData.Item(inputContentInfoCompat.getContentUri()));
        ContentInfoCompat payload = new ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD)
                .setLinkUri(inputContentInfoCompat.getLinkUri()).setExtras(bundle).build();
        // Returns true only if the view consumed the whole payload, because performReceiveContent
        // returns null when nothing is left over.
        return ViewCompat.performReceiveContent((View) this.target, payload) == null;
    }
}
