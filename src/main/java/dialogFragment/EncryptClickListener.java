/*
 * Click handler that passes each clicked view to a static method on set_all_passDialogfragment.
 */
package dialogFragment;

import android.view.View;

public final class EncryptClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        set_all_passDialogfragment.invokeNoopClick(view);
    }
}
