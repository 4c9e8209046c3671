/*
 * Two-button confirmation dialog inflated from clb_dialog_reset. Both the save and cancel buttons
 * close the dialog and then report DataOPT to the registered listener, with flag true for save and
 * false for cancel. The back key is consumed, so the dialog closes only through the buttons or a
 * touch outside it.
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
import android.widget.Button;
import android.widget.TextView;

import com.cyvotra.hy.R;

public class musicResetDialogFragment extends DialogFragment {
    public static final String ST_DataOPT = "ST_DataOPT", ST_SetOKText = "ST_SetOKText", ST_SetCancelText = "ST_SetCancelText", ST_SetTitle = "ST_SetTitle", ST_SetMessage = "ST_SetMessage";

    /**
     * DataOPT starts at 1 and is passed unchanged to the listener by either button.
     */
    private int DataOPT = 1;
    private String SetMessage = "", SetTitle = "", SetCancelText = "", SetOKText = "";
    private Button BtnCancel, BtnOK;
    private TextView TVTitle;

    //设置监听接口
    public interface SetOnClickDialogListener {
        void onClickDialogListener(int dataOPT, boolean flag);
    }

    /**
     * Static accessors let the anonymous click listeners read the private listener and DataOPT
     * fields.
     */
    public static SetOnClickDialogListener getListener(musicResetDialogFragment dig) {
        return dig.mSetOnClickDialogListener;
    }

    public static int getDataOPT(musicResetDialogFragment dig) {
        return dig.DataOPT;
    }

    private SetOnClickDialogListener mSetOnClickDialogListener;

    public void OnSetOnClickDialogListener(SetOnClickDialogListener setOnClickDialogListener) {
        mSetOnClickDialogListener = setOnClickDialogListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getDialog().requestWindowFeature(STYLE_NO_TITLE);// 手动关闭 Title
        // A touch outside cancels the dialog without any listener callback, unlike the two
        // buttons.
        getDialog().setCanceledOnTouchOutside(true);//触摸其他区域取消对话框
        View v = inflater.inflate(R.layout.clb_dialog_reset,
                container, false);

        initView(v);
        initData();
        initClick();
        return v;

    }

    private void initClick() {

    }

    private void initData() {
    }

    private void initView(View v) {
        BtnOK = (Button) v.findViewById(R.id.id_b_save);
        BtnCancel = (Button) v.findViewById(R.id.id_b_cancel);
        TVTitle = (TextView) v.findViewById(R.id.id_tv_title);
        BtnOK.setTextColor(getResources().getColor(R.color.dialog_btn_text_normal_color));
        BtnCancel.setTextColor(getResources().getColor(R.color.dialog_btn_text_normal_color));
        BtnOK.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog is cancelled before the callback, so the listener runs with the
                // dialog already closing; with a null listener the tap only closes it.
                getDialog().cancel();
                if (getListener(musicResetDialogFragment.this) != null) {
                    getListener(musicResetDialogFragment.this).onClickDialogListener(getDataOPT(musicResetDialogFragment.this), true);
                }

            }
        });
        BtnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same order as the OK button, but it reports false, so a single listener can tell
                // confirm from cancel.
                getDialog().cancel();
                if (getListener(musicResetDialogFragment.this) != null) {
                    getListener(musicResetDialogFragment.this).onClickDialogListener(getDataOPT(musicResetDialogFragment.this), false);
                }

            }
        });


        getDialog().setOnKeyListener(new android.content.DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {// 拦截“后退”按键，对话框不关闭
                    return true;
                }
                return false;
            }
        });

    }

}
