/*
 * Dialog that offers three buttons and reports the choice to one optional callback. onCreateView
 * strips the title and background, inflates the layout and wires the buttons in initView. Each
 * button closes the dialog first, then calls the callback if one was set through
 * OnSetOnClickDialogListener.
 */
package dialogFragment;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.cyvotra.hy.R;

public class resetDialogFragment extends DialogFragment {
    /**
     * Assigned in initView from the inflated layout; a missing id leaves one null, and the
     * setOnClickListener call after it fails.
     */
    private Button BtnOK;
    private Button BtnCancel;
    private Button BtnClear;

    private void initView(View v) {

        BtnOK = (Button) v.findViewById(R.id.id_b_reset);
        BtnCancel = (Button) v.findViewById(R.id.id_b_cancel);
        BtnClear = (Button) v.findViewById(R.id.id_b_clear);
        BtnOK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel runs before the callback, so the dialog is already closing when the
                // caller's code runs.
                getDialog().cancel();
                if (getClickListener(resetDialogFragment.this) != null) {
                    // The result pair (0, true) tells the caller to reset.
                    getClickListener(resetDialogFragment.this).onClickDialogListener(0, true);
                }
            }

        });

        BtnClear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getDialog().cancel();
                if (getClickListener(resetDialogFragment.this) != null) {
                    // The result pair (1, true) tells the caller to clear. The ret value is what
                    // separates this from reset.
                    getClickListener(resetDialogFragment.this).onClickDialogListener(1, true);
                }
            }

        });
        BtnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getDialog().cancel();
                if (getClickListener(resetDialogFragment.this) != null) {
                    // The result pair (0, false) means no action; callers must check OK before
                    // ret, because ret is 0 here too.
                    getClickListener(resetDialogFragment.this).onClickDialogListener(0, false);
                }
            }

        });
        // Consuming the back key keeps the dialog open, but a touch outside still cancels it, and
        // then no callback is sent.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false; //默认返回 false
            }

        });
    }

    private void initData() {

    }

    private void initClick() {

    }

    public interface SetOnClickDialogListener {
        public void onClickDialogListener(int ret, boolean OK);
    }

    /**
     * Stays null until OnSetOnClickDialogListener is called; the click handlers check for null.
     */
    private SetOnClickDialogListener mSetOnClickDialogListener;


    public void OnSetOnClickDialogListener(SetOnClickDialogListener listener) {
        this.mSetOnClickDialogListener = listener;
    }

    /**
     * Static accessor that the anonymous handlers use to read the instance's listener.
     */
    public static SetOnClickDialogListener getClickListener(resetDialogFragment dialog) {
        return dialog.mSetOnClickDialogListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //去掉系统默认的标题布局
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // This must be called before the dialog gets its content view; the fragment sets it after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        // Passing false for attachToRoot lets the fragment add the view itself.
        View v = inflater.inflate(R.layout.dialog_reset, container, false);
        initView(v);
        initData();
        initClick();
        return v;
    }
}
