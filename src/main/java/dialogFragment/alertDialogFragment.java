/*
 * A reusable confirm dialog configured through Bundle arguments stored under the ST_ keys: an int
 * operation code, a title, a message and both button texts. onCreateView reads the arguments
 * first, then sets up the window, inflates the layout and lets initView apply the texts and wire
 * the buttons. OK and Cancel both cancel the dialog and pass the operation code to the listener,
 * with true for OK and false for Cancel. The back key is swallowed. Touching outside cancels the
 * dialog without reaching the listener.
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
import android.widget.TextView;

import com.cyvotra.hy.R;

public class alertDialogFragment extends DialogFragment {

    /*传递数据KEY*/
    public static final String ST_DataOPT = "ST_DataOPT";
    /**
     * The caller puts values under these keys in the Bundle it passes with setArguments before
     * showing the dialog.
     */
    public static final String ST_SetMessage = "ST_SetMessage";
    public static final String ST_SetTitle = "ST_SetTitle";
    public static final String ST_SetCancelText = "ST_SetCancelText";
    public static final String ST_SetOKText = "ST_SetOKText";
    /**
     * These defaults are overwritten in onCreateView. A missing int key gives DataOPT 0, and a
     * missing string key gives null.
     */
    private int DataOPT = 1;
    private String SetMessage = "", SetTitle = "", SetCancelText = "", SetOKText = "";

    /*按钮变量*/
    private Button BtnOK, BtnCancel;
    private TextView TVMsg, TVTitle;
    /*监听器*/
    private SetOnClickDialogListener mSetOnClickDialogListener;

    /**
     * 对话框点击监听接口
     *
     */
    public interface SetOnClickDialogListener {
        void onClickDialogListener(int dataOpt, boolean isok);
    }

    /*初始化控件*/
    private void initView(View view) {

        BtnOK = (Button) view.findViewById(R.id.id_b_save);
        BtnCancel = (Button) view.findViewById(R.id.id_b_cancel);
        TVMsg = (TextView) view.findViewById(R.id.id_tv_msg);
        TVTitle = (TextView) view.findViewById(R.id.id_tv_title);
        // A null title hides the title view. A null message or button text leaves the layout's own
        // text in place. Example: if only ST_SetMessage is supplied, the title is GONE and both
        // buttons keep their layout labels.
        if (SetTitle != null) TVTitle.setText(SetTitle);
        else {
            TVTitle.setVisibility(View.GONE);
        }
        if (SetMessage != null) TVMsg.setText(SetMessage);
        if (SetOKText != null) BtnOK.setText(SetOKText);
        if (SetCancelText != null) BtnCancel.setText(SetCancelText);

        // Both buttons get the same normal text color, so neither is visually marked as the
        // default.
        BtnOK.setTextColor(getResources().getColor(R.color.dialog_btn_text_normal_color));
        BtnCancel.setTextColor(getResources().getColor(R.color.dialog_btn_text_normal_color));

        BtnOK.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, and then the listener receives this dialog's DataOPT
                // with true. A caller that shows several alerts can tell them apart by that code.
                getDialog().cancel();
                if (getSetOnClickDialogListener(alertDialogFragment.this) != null)
                    getSetOnClickDialogListener(alertDialogFragment.this).onClickDialogListener(getDataOPT(alertDialogFragment.this), true);
            }
        });
        BtnCancel.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors OK but reports false. The operation code is the same, so only the
                // boolean tells the two choices apart.
                getDialog().cancel();
                if (getSetOnClickDialogListener(alertDialogFragment.this) != null)
                    getSetOnClickDialogListener(alertDialogFragment.this).onClickDialogListener(getDataOPT(alertDialogFragment.this), false);
            }
        });


        // Consuming KEYCODE_BACK means the user has to answer with a button or by touching
        // outside.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {//监听返回按钮
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });

    }

    private void initClick() {
    }

    private void initData() {

    }

    /**
     * @param listener 对话框监听器
     */
    public void OnSetOnClickDialogListener(SetOnClickDialogListener listener) {
        this.mSetOnClickDialogListener = listener;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // getArguments must return a Bundle here, so arguments must be set before the dialog is
        // shown. All fields are read before initView, which depends on them.
        DataOPT = getArguments().getInt(ST_DataOPT);
        SetMessage = getArguments().getString(ST_SetMessage, null);
        SetTitle = getArguments().getString(ST_SetTitle, null);
        SetCancelText = getArguments().getString(ST_SetCancelText, null);
        SetOKText = getArguments().getString(ST_SetOKText, null);

        // 获取layout文件的View
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touching outside only cancels the dialog. The listener is called solely from the button
        // handlers, so the caller hears nothing in this case.
        getDialog().setCanceledOnTouchOutside(true);// 指触dialog外部，dialog消失
        View view = inflater.inflate(R.layout.clb_dialog_alter, container, false);
        initView(view);
        initData();
        initClick();
        return view;

    }

    /**
     * Returns null if OnSetOnClickDialogListener was never called; both handlers check for that.
     */
    public static alertDialogFragment.SetOnClickDialogListener getSetOnClickDialogListener(alertDialogFragment dialogFragment) {
        return dialogFragment.mSetOnClickDialogListener;
    }

    /**
     * Gives the handlers the code read from ST_DataOPT, or 0 when that key was absent.
     */
    public static int getDataOPT(alertDialogFragment dialogFragment) {
        return dialogFragment.DataOPT;
    }
}
