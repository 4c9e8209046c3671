/*
 * Lets the user set the system attenuation level, stored in Data.receive_sys.attenuation, on a
 * 0..100 scale. initView binds the views and shows the stored value on the seekbar and in the
 * text. Plus and minus buttons, by tap or long-press repeat, step the value through
 * Src_Level_INC_SUB. Seekbar drags update the text. Both paths pass the new value to the listener
 * registered through OnSetSrcLevelDialogFragmentChangeListener, and the exit button cancels the
 * dialog.
 */
package dialogFragment;

import DataStructure.Data;
import DataStructure.System_Data;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.cyvotra.hy.R;

import comon.Common;

import tool.HorizontalProgressSeekBar;
import tool.LongClickButton;

public class setSrcLevelDialogFragment extends DialogFragment {

    private HorizontalProgressSeekBar src_levelDialogSeekBar;
    private Button src_levelDialogButton;
    private TextView txt_noise;
    private LongClickButton btn_inc;
    private LongClickButton btn_sub;

    /**
     * Reads attenuation, steps it by one and clamps it to 0..100. For example, 0 stepped down
     * gives -1, then 0, and 100 stepped up gives 101, then 100. The value is written back before
     * the seekbar, text and listener are updated, so they all see the stored value.
     */
    void Src_Level_INC_SUB(boolean isInc) {
        System_Data systemData = Data.receive_sys;
        int val = systemData.attenuation;
        if (isInc) {
            val++;
            if (val > 100) {
                val = 100;
            }
        } else {
            val--;
            if (val < 0) {
                val = 0;
            }
        }
        systemData.attenuation = val;
        src_levelDialogSeekBar.setProgress(val);
        txt_noise.setText(String.valueOf(val));
        if (mSrcLevelListener != null) {
            mSrcLevelListener.onSrcLevelSelect(val);
        }
    }

    private void initClick() {
        src_levelDialogButton.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View v) {
                getDialog().cancel();
            }
        });

        // A drag refreshes the text and forwards val to the listener; unlike a button step, this
        // handler does not itself assign Data.receive_sys.attenuation.
        src_levelDialogSeekBar.setOnSeekBarChangeListener(new HorizontalProgressSeekBar.horizontalProgressSeekBarListener() {

            @Override
            public void onProgressChanged(View v, int val) {
                txt_noise.setText(String.valueOf(val));
                if (mSrcLevelListener != null) {
                    mSrcLevelListener.onSrcLevelSelect(val);
                }
            }
        });

        // Repeat and tap on each button share one stepper, so a long press moves the value by one
        // per repeat with the same clamping.
        btn_inc.setLongClickRepeatListener(() -> Src_Level_INC_SUB(true), Common.LongClickMax);

        btn_inc.setOnClickListener(v -> Src_Level_INC_SUB(true));

        btn_sub.setLongClickRepeatListener(() -> Src_Level_INC_SUB(false), Common.LongClickMax);

        btn_sub.setOnClickListener(v -> Src_Level_INC_SUB(false));
    }

    /**
     * Binds the views and seeds them from the stored attenuation. The seekbar maximum of 100
     * matches the clamp in Src_Level_INC_SUB.
     */
    private void initView(View v) {
        btn_inc = (LongClickButton) v.findViewById(R.id.id_b_src_dialog_inc);
        btn_sub = (LongClickButton) v.findViewById(R.id.id_b_src_dialog_sub);
        src_levelDialogButton = (Button) v.findViewById(R.id.id_chs_dialog_exit);
        src_levelDialogSeekBar = (HorizontalProgressSeekBar) v.findViewById(R.id.id_src_dialog_seekbar);
        txt_noise = (TextView) v.findViewById(R.id.id_text_src);
        src_levelDialogSeekBar.setProgressMax(100);
        txt_noise.setText(String.valueOf(Data.receive_sys.attenuation));
        src_levelDialogSeekBar.setProgress(Data.receive_sys.attenuation);
    }

    public interface OnSrcLevelDialogFragmentChangeListener {
        public void onSrcLevelSelect(int value);
    }

    private OnSrcLevelDialogFragmentChangeListener mSrcLevelListener;

    public void OnSetSrcLevelDialogFragmentChangeListener(OnSrcLevelDialogFragmentChangeListener listener) {
        mSrcLevelListener = listener;
    }

    /**
     * The window is styled before the layout is inflated; initView must run before initClick,
     * which sets listeners on the views initView assigns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v;
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        v = inflater.inflate(R.layout.clb_set_src_level_dialog, container, false);
        initView(v);
        initClick();
        return v;
    }

}
