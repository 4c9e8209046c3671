/*
 * Lets the user pick one of two modes kept in Data.receive_sys.SYS_CH_modle. The hand-setting
 * button writes 0, the automatic button writes 1, and either one then closes the dialog; the exit
 * button closes it without changing anything. onCreateView prepares the dialog window and inflates
 * the layout. It then runs initView to wire the buttons and block the back key, and afterwards
 * initData to highlight the button that matches the stored mode.
 */
package dialogFragment;

import DataStructure.Data;

import android.app.DialogFragment;
import android.content.Context;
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

import tool.SwitchButton;

public class BlechangeFragment extends DialogFragment {

    public interface onclick {

        void setBoolFlag(boolean flag);
    }

    private Button btn_handsetting, btn_automatic;
    private Button btn_exit;
    private SwitchButton switchButton;

    private Context mcontext;
    private onclick mSetOnClickDialogListener;

    /**
     * Both buttons are first reset to the normal style so that exactly one ends up pressed: 0
     * highlights the hand-setting button and any other value highlights the automatic one. It
     * needs the buttons found by initView, so it must run after it.
     */
    private void initData() {
        btn_handsetting.setBackgroundResource(R.drawable.button_style);
        btn_automatic.setBackgroundResource(R.drawable.button_style);
        if (Data.receive_sys.SYS_CH_modle == 0){
            btn_handsetting.setBackgroundResource(R.drawable.btn_press);
        }else {
            btn_automatic.setBackgroundResource(R.drawable.btn_press);
        }
    }

    /*初始化控件*/
    private void initView(View view) {
        btn_handsetting = (Button) view.findViewById(R.id.id_handsetting);
        btn_automatic = (Button) view.findViewById(R.id.id_automatic);
        btn_exit = (Button) view.findViewById(R.id.idt_exit);
        // Returning true consumes the back key, so back never closes the dialog; other keys return
        // false and keep their default handling.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {//监听返回按钮
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        btn_handsetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is written straight into the shared Data.receive_sys before cancelling,
                // so whatever reads that field later sees 0.
                Data.receive_sys.SYS_CH_modle = 0;
                getDialog().cancel();
            }
        });
        btn_automatic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any caller reading the field after this sees 1, the same value that initData
                // treats as automatic.
                Data.receive_sys.SYS_CH_modle = 1;
                getDialog().cancel();
            }
        });

        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().cancel();
            }
        });

    }

    /**
     * Only stores the listener; the click handlers in this class do not invoke it.
     */
    public void OnSetOnClickDialogListener(onclick listener) {
        this.mSetOnClickDialogListener = listener;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 获取layout文件的View
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // With the transparent background from the line above and no title bar, only the inflated
        // layout is drawn. Both window calls must come before the dialog's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touching outside closes the dialog and leaves the stored mode unchanged, just like the
        // exit button.
        getDialog().setCanceledOnTouchOutside(true);// 指触dialog外部，dialog消失
        View view = inflater.inflate(R.layout.clb_dialog_ble_setting, container, false);
        mcontext = getActivity();
        // initView must run before initData, because initData styles the buttons that initView
        // looks up.
        initView(view);
        initData();
        return view;
    }

}
