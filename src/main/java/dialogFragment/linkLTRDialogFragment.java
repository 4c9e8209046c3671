package dialogFragment;

import android.app.DialogFragment;

/**
 * The left/right copy dialog that ouputFreqFragment declares; nothing opens it.
 */
public class linkLTRDialogFragment extends DialogFragment {
}
