/*
 * Shows a confirmation dialog with a delete button and a cancel button, inflated without a title
 * bar on a transparent window. onCreateView inflates the layout, binds both buttons, then installs
 * their click handlers. Pressing delete notifies the listener registered through
 * OnSetUserGroupDeleteDialogFragmentChangeListener with index 0 and true, then closes the dialog.
 * Pressing cancel only closes it.
 */
package dialogFragment;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.cyvotra.hy.R;

public class deleteEffectDialogFragment extends DialogFragment {

    private Button btn_delete;
    private Button btn_cancel;
    private static Context mContext;
    private Toast mToast;

    private int UserGroup=0;
    public interface OnUserGroupDeleteDialogFragmentClickListener{

        void onUserGroupDeleteListener(int index,boolean sure);

    }
    /**
     * Stays null until the setter is called; the delete handler checks for null, so a dialog with
     * no listener still closes.
     */
    private OnUserGroupDeleteDialogFragmentClickListener mUserGroupDeleteListener;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext =getActivity().getApplicationContext();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // An all-zero ARGB color makes the window background fully transparent, so only the
        // inflated layout is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        View view= inflater.inflate(R.layout.clb_user_group_del_dialog,container,false);

        initView(view);
        initData();
        initClick();

        return view;
    }

    private void initData(){

    }

    private void initClick() {
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mUserGroupDeleteListener != null){
                    mUserGroupDeleteListener.onUserGroupDeleteListener(0, true);
                }
                // Cancel runs after the callback, so the listener acts before the dialog goes
                // away.
                getDialog().cancel();

            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().cancel();
            }
        });
    }

    private void initView(View view) {
        btn_delete = (Button) view.findViewById(R.id.btn_delete);
        btn_cancel = (Button) view.findViewById(R.id.btn_cancle);
    }

    public void OnSetUserGroupDeleteDialogFragmentChangeListener(OnUserGroupDeleteDialogFragmentClickListener mUserGroupDeleteListener){
        this.mUserGroupDeleteListener=mUserGroupDeleteListener;
    }
}
