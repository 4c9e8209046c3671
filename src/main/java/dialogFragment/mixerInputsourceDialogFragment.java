/*
 * Dialog with two choice buttons and an exit button, where the button whose index equals the
 * DataOPT argument is drawn pressed. Callers must supply arguments with ST_DataOPT set to 0 or 1,
 * because onCreateView reads it and FlashPageUI uses it as an array index. Tapping a choice
 * reports its index to the registered listener with flag true and then closes the dialog. The exit
 * button closes it without calling the listener.
 */
package dialogFragment;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cyvotra.hy.R;

public class mixerInputsourceDialogFragment extends DialogFragment {
    private Context mContext;
    private TextView Msg,title_oct;
    private Button Exit,btn_exit;
    public static final String ST_DataOPT = "ST_DataOPT", ST_Data = "Data";

    public static final int DataOPT_HP = 0, DataOPT_LP = 1;
    /**
     * Index 0 is id_hi_level and index 1 is id_close; these indices are the values the listener
     * receives.
     */
    private Button btn_select[] = new Button[2];
    private int data = 0, DataOPT = DataOPT_LP;

    //设置监听接口
    public interface SetOnClickDialogListener {
        void onClickDialogListener(int dataOPT, boolean flag);
    }

    private SetOnClickDialogListener mSetOnClickDialogListener;

    public void OnSetOnClickDialogListener(SetOnClickDialogListener setOnClickDialogListener) {
        mSetOnClickDialogListener = setOnClickDialogListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Bundle args = getArguments();
        // Bundle.getInt returns 0 when the key is absent, which selects the first button.
        DataOPT = args.getInt(ST_DataOPT);
        mContext = getActivity();
        getDialog().requestWindowFeature(STYLE_NO_TITLE);// 手动关闭 Title

        View v = inflater.inflate(R.layout.clb_dialog_mixer_source, container, false);

        initView(v);
        FlashPageUI();
        return v;

    }

    /**
     * 更新ui
     */
    private void FlashPageUI() {
        // Every button is reset to the normal style first, so only the selected one keeps
        // btn_press.
        for (int i = 0; i < btn_select.length; i++) {
            btn_select[i].setTextColor(mContext.getResources().getColor(R.color.white));
            btn_select[i].setBackgroundResource(R.drawable.button_style);

        }
            btn_select[DataOPT].setBackgroundResource(R.drawable.btn_press);

    }


    private void initView(View v) {
        title_oct=(TextView)v.findViewById(R.id.id_oct_title);
        btn_select[0] = (Button) v.findViewById(R.id.id_hi_level);
        btn_select[1] = (Button) v.findViewById(R.id.id_close);
        btn_exit = (Button)v.findViewById(R.id.id_oct_exit);
        initclick();
    }

    private void initclick() {
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mixerInputsourceDialogFragment.this.getDialog().cancel();
            }
        });
        for (int i = 0; i < btn_select.length; i++) {
            // Each button's index is stored in its tag and parsed back in onClick, so one listener
            // body serves both; tapping id_close delivers 1.
            btn_select[i].setTag(i);
            btn_select[i].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The listener is optional; without one, a tap only closes the dialog.
                    if (getListener(mixerInputsourceDialogFragment.this) != null)
                        getListener(mixerInputsourceDialogFragment.this).onClickDialogListener(Integer.valueOf(v.getTag().toString()), true);
                    mixerInputsourceDialogFragment.this.getDialog().cancel();
                }
            });
        }

    }

    public static SetOnClickDialogListener getListener(mixerInputsourceDialogFragment dig) {
        return dig.mSetOnClickDialogListener;
    }

}
