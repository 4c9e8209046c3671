/*
 * Sets one crossover frequency. onCreateView reads the frequency, the side and the other filter's
 * limit from the arguments, then builds the view. The seek bar, the +/- taps and long-press
 * repeats all go through setFreq. setFreq clamps the value, stores it in freq, reports it and
 * calls FlashPageUI to sync the text and the bar. Changes reach the caller only if a listener was
 * set; without one they are kept and shown but not reported.
 */
package dialogFragment;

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
import comon.EQflag;

import dataGeneral.ManageUtil;

import tool.HorizontalProgressSeekBar;
import tool.LongClickButton;
import tool.ToolUtil;

/**
 * Sets a crossover frequency on the 241-point grid, or 1 Hz at a time with the +/- buttons; the high-pass stays at or under
 * the low-pass, the low-pass at or over the high-pass, and every change goes to the listener at once.
 */
public class frequencySettingDialogFragment extends DialogFragment {
    /**
     * Argument keys the caller fills in the Bundle passed with setArguments.
     */
    public static final String ST_Freq = "Freq";
    public static final String ST_BOOL_HP = "BOOL_HP";
    public static final String ST_LP_Freq = "ST_LP_Freq";
    public static final String ST_HP_Freq = "ST_HP_Freq";

    /**
     * These defaults are replaced in onCreateView before any view uses them.
     */
    private int freq = 20;
    private boolean isHP = true;
    private int lpFreq = 20000;
    private int hpFreq = 20;

    private TextView txt_title, txt_freq;
    private LongClickButton btn_inc, btn_sub;
    private Button btn_exit;
    private HorizontalProgressSeekBar seekBar;

    public interface OnFreqDialogFragmentChangeListener {
        void onFreqSeekBarListener(int freq, int id, boolean isHP);
    }
    private OnFreqDialogFragmentChangeListener mFreqListener;

    public void OnSetFreqDialogFragmentChangeListener(OnFreqDialogFragmentChangeListener listener) {
        mFreqListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The starting frequency is shown as given and is clamped only by the first change.
        freq = getArguments().getInt(ST_Freq);
        isHP = getArguments().getBoolean(ST_BOOL_HP);
        // Without these keys, 20000 and 20 leave the side check no tighter than the 20..20000
        // range.
        lpFreq = getArguments().getInt(ST_LP_Freq, 20000);
        hpFreq = getArguments().getInt(ST_HP_Freq, 20);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.clb_set_freq_dialog, container, false);
        initView(view);
        initClick();
        FlashPageUI();
        return view;
    }

    private void initView(View view) {
        txt_title = (TextView) view.findViewById(R.id.id_text_msg);
        txt_freq = (TextView) view.findViewById(R.id.id_text_freq);
        btn_inc = (LongClickButton) view.findViewById(R.id.id_b_freq_inc);
        btn_sub = (LongClickButton) view.findViewById(R.id.id_b_freq_sub);
        btn_exit = (Button) view.findViewById(R.id.id_dialog_exit);
        seekBar = (HorizontalProgressSeekBar) view.findViewById(R.id.id_freq_dialog_seekbar);
        // 240 is FREQ241's last index, so every bar position maps to a grid frequency.
        seekBar.setProgressMax(240);
        txt_title.setText(isHP ? R.string.HighPassFilter : R.string.LowPassFilter);
    }

    private void initClick() {
        // Bar positions become Hz through FREQ241 with truncation; for example, position 240 gives
        // 20000.
        seekBar.setOnSeekBarChangeListener((v, progress) -> setFreq((int) EQflag.FREQ241[progress]));
        btn_inc.setOnClickListener(new FrequencyClickListener(this, 0));
        btn_sub.setOnClickListener(new FrequencyClickListener(this, 1));
        // Holding a button repeats the same 1 Hz step through FrequencyRepeatListener, with
        // Common.LongClickMax passed to the button.
        btn_inc.setLongClickRepeatListener(new FrequencyRepeatListener(this, 0), Common.LongClickMax);
        btn_sub.setLongClickRepeatListener(new FrequencyRepeatListener(this, 1), Common.LongClickMax);
        // Cancelling only closes the dialog; every change was already reported.
        btn_exit.setOnClickListener(v -> getDialog().cancel());
    }

    /**
     * Tap and repeat handlers do the same step, so hold and tap behave alike.
     */
    static void onIncClick(frequencySettingDialogFragment fragment, View view) {
        fragment.setFreq(fragment.freq + 1);
    }

    static void onSubClick(frequencySettingDialogFragment fragment, View view) {
        fragment.setFreq(fragment.freq - 1);
    }

    static void onIncRepeat(frequencySettingDialogFragment fragment) {
        fragment.setFreq(fragment.freq + 1);
    }

    static void onSubRepeat(frequencySettingDialogFragment fragment) {
        fragment.setFreq(fragment.freq - 1);
    }

    // keeps the frequency in 20..20000 and on its side of the other filter, then reports it
    private void setFreq(int value) {
        // The range clamp comes first, then the side check; for a high-pass with lpFreq 1000, a
        // value of 1200 becomes 1000 and a toast is shown.
        value = Math.max(20, Math.min(value, 20000));
        if (isHP && value > lpFreq) {
            value = lpFreq;
            ToolUtil.showShortToast(getActivity(), getResources().getString(R.string.hpthanlp));
        } else if (!isHP && value < hpFreq) {
            value = hpFreq;
            ToolUtil.showShortToast(getActivity(), getResources().getString(R.string.lplesshp));
        }
        freq = value;
        if (mFreqListener != null) {
            // The id passed is always 0.
            mFreqListener.onFreqSeekBarListener(freq, 0, isHP);
        }
        FlashPageUI();
    }

    private void FlashPageUI() {
        txt_freq.setText(String.valueOf(freq) + "Hz");
        // The bar is set from ManageUtil.GetFreqIndex, so it follows the text after +/- steps as
        // well as drags.
        seekBar.setProgress(ManageUtil.GetFreqIndex(freq));
    }
}
