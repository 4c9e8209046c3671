package activity.main;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import dialogFragment.csssourceSelectDialogfragment;

// The type of target depends on which of the interfaces the instance is used through.
public final class ForwardingListener implements csssourceSelectDialogfragment.SetOnClickDialogListener, Interpolator, InputConnectionCompat.OnCommitContentListener {
    public final Object target;

    public ForwardingListener(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onClickDialogListener() {
        homeScreenActivity.invokeLambdaSetCss((homeScreenActivity) this.target);
    }

    @Override
    public final float getInterpolation(float f) {
        return Transition.d((String) this.target, f);
    }

    @Override
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int i, Bundle bundle) {
        return InputConnectionCompat.a((View) this.target, inputContentInfoCompat, i, bundle);
    }
}
