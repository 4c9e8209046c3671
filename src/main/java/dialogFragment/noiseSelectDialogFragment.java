/*
 * Picker dialog with ten level buttons and an exit button that highlights the level stored in the
 * shared Data.receive_sys.Noise. FlashPageUI resets all buttons to the normal style, clamps Noise
 * to the last index when it is too large, and marks that button pressed. Tapping a level reports
 * its zero-based index to the registered listener with flag true and closes the dialog, while the
 * exit button only closes it. Clicks do not change Data.receive_sys.Noise; only the clamp in
 * FlashPageUI writes it.
 */
package dialogFragment;

import DataStructure.Data;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cyvotra.hy.R;

public class noiseSelectDialogFragment extends DialogFragment {

    private TextView Msg;
    private Button Exit,btn_exit;
    public static final String ST_DataOPT = "ST_DataOPT", ST_Data = "Data";

    public static final int DataOPT_HP = 0, DataOPT_LP = 1;
    private int data = 0, DataOPT = DataOPT_LP;
    /**
     * maxOct sizes btn_noise, so it must match the ten ids bound in initView. It is declared above
     * btn_noise because field initializers run in source order.
     */
    private int maxOct = 10;//需要调节最大级数
    private Button btn_noise[] = new Button[maxOct];//分别对应10个按钮

    //设置监听接口
    public interface SetOnClickDialogListener {
        public void onClickDialogListener(int dataOPT, boolean flag);
    }

    private SetOnClickDialogListener mSetOnClickDialogListener;

    public void OnSetOnClickDialogListener(SetOnClickDialogListener setOnClickDialogListener) {
        mSetOnClickDialogListener = setOnClickDialogListener;
    }

    public noiseSelectDialogFragment() {// 必须要有一个空构造函数
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getDialog().requestWindowFeature(STYLE_NO_TITLE);// 手动关闭 Title

        View v = inflater.inflate(R.layout.dialog_noise_select, container, false);
        initView(v);
        // FlashPageUI styles the buttons that initView assigns, so it must come after initView.
        FlashPageUI();
        return v;

    }

    /**
     * 更新ui
     */
    private void FlashPageUI() {
        for (int i = 0; i < btn_noise.length; i++) {
            btn_noise[i].setTextColor(getResources().getColor(R.color.white));
            btn_noise[i].setBackgroundResource(R.drawable.button_style);
        }
        // A stored Noise of 12 is rewritten to 9 in the shared data and the tenth button is
        // highlighted; the rewritten value persists after the dialog closes.
        if (Data.receive_sys.Noise >= btn_noise.length )//下位机数据越界时显示成最高挡位
            Data.receive_sys.Noise = btn_noise.length-1;
        btn_noise[Data.receive_sys.Noise].setBackgroundResource(R.drawable.btn_press);
    }


    private void initView(View v) {
        // Array index i holds id_noise_(i+1), so the listener receives 0 for id_noise_1 through 9
        // for id_noise_10.
        btn_noise[0] = (Button) v.findViewById(R.id.id_noise_1);
        btn_noise[1] = (Button) v.findViewById(R.id.id_noise_2);
        btn_noise[2] = (Button) v.findViewById(R.id.id_noise_3);
        btn_noise[3] = (Button) v.findViewById(R.id.id_noise_4);
        btn_noise[4] = (Button) v.findViewById(R.id.id_noise_5);
        btn_noise[5] = (Button) v.findViewById(R.id.id_noise_6);
        btn_noise[6] = (Button) v.findViewById(R.id.id_noise_7);
        btn_noise[7] = (Button) v.findViewById(R.id.id_noise_8);
        btn_noise[8] = (Button) v.findViewById(R.id.id_noise_9);
        btn_noise[9] = (Button) v.findViewById(R.id.id_noise_10);
        btn_exit = (Button)v.findViewById(R.id.id_oct_exit);

        initclick();
    }

    private void initclick() {
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noiseSelectDialogFragment.this.getDialog().cancel();
            }
        });
        for (int i = 0; i < btn_noise.length; i++) {
            // The tag carries the index, so the shared click body knows which button fired.
            btn_noise[i].setTag(i);
            btn_noise[i].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Without a registered listener, a tap only closes the dialog.
                    if (getListener(noiseSelectDialogFragment.this) != null)
                        getListener(noiseSelectDialogFragment.this).onClickDialogListener(Integer.valueOf(v.getTag().toString()), true);
                    noiseSelectDialogFragment.this.getDialog().cancel();
                }
            });
        }
    }

    public static SetOnClickDialogListener getListener(noiseSelectDialogFragment dig) {
        return dig.mSetOnClickDialogListener;
    }

}
