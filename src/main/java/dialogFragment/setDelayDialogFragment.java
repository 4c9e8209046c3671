/*
 * Shows a dialog for adjusting one delay value, limited to 0 through Common.DelayMAX, with a seek
 * bar, step buttons and readouts in centimetres, milliseconds and inches. The field data holds the
 * current value. It is set from the fragment arguments, then changed by dragging the seek bar or
 * by single or repeated presses on the step buttons. After each change the registered listener
 * receives the new value. The dialog title area shows the name of the current output channel.
 */
package dialogFragment;

import android.app.Dialog;
import android.app.DialogFragment;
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

import dataGeneral.ManageUtil;

import tool.HorizontalProgressSeekBar;
import tool.LongClickButton;

/**
 * The caller should supply an argument bundle with the start value under ST_Data and register a
 * listener before the dialog is shown.
 */
public class setDelayDialogFragment extends DialogFragment{
    public static final String ST_Data = "Data";

    private HorizontalProgressSeekBar delay_seekbar;
    private TextView TV_Val_CM,TV_Val_MS,TV_Val_inch;
    private Button btn_exit;
    /**
     * Current delay step, kept in sync with the seek bar position and passed to the listener.
     */
    private int data = 0;
    private TextView TV_Ch;
    private LongClickButton btn_inc,btn_sub;
    public interface  OnDelayDialogFragmentChangeListener{
        void onDelay(int value);

    }
    private OnDelayDialogFragmentChangeListener mDelayListener;
    /**
     * If no listener is set, changes still update the dialog but are reported to no one.
     */
    public void OnSetDelayDialogFragmentChangeListener(OnDelayDialogFragmentChangeListener SetDelayListener){
        this.mDelayListener=SetDelayListener;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Bundle.getInt returns 0 when the key is absent, so a bundle without ST_Data starts the
        // dialog at zero delay.
        data=getArguments().getInt(ST_Data);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//除掉标题
        View view=inflater.inflate(R.layout.seekbar_dialog_setdelay,container,false);
        // initView has to run before FlashVal, because FlashVal writes to views that initView
        // looks up.
        initView(view);
        FlashVal(data);
        return view;
    }

    private void initView(View view) {
        // Only the upper bound is clamped here. A negative start value is passed to the seek bar
        // unchanged.
        if (data>Common.DelayMAX){
            data=Common.DelayMAX;
        }
        btn_inc=(LongClickButton)view.findViewById(R.id.id_b_setdelay_dialog_inc);
        btn_sub=(LongClickButton)view.findViewById(R.id.id_b_setdelay_dialog_sub);
        btn_exit=(Button)view.findViewById(R.id.id_dialog_cancel);
        delay_seekbar=(HorizontalProgressSeekBar)view.findViewById(R.id.id_setdelay_dialog_seekbar);
        // The seek bar range is 0 to DelayMAX, so drag progress maps directly to a delay step with
        // no offset.
        delay_seekbar.setProgressMax(Common.DelayMAX);
        TV_Val_CM=(TextView)view.findViewById(R.id.id_text_cm);
        TV_Val_MS=(TextView)view.findViewById(R.id.id_text_ms);
        TV_Val_inch=(TextView)view.findViewById(R.id.id_text_inch);
        TV_Ch=(TextView)view.findViewById(R.id.id_text_channel) ;
        // Common.OutputChannel is used as an index into outputName, so it must be a valid index
        // into that array.
        TV_Ch.setText(Common.outputName[Common.OutputChannel]);
        initClick();
    }

    private void initClick() {
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog dialog=getDialog();
                // Cancel closes the dialog without a final report, because every change has
                // already gone to the listener.
                dialog.cancel();
            }
        });
        delay_seekbar.setOnSeekBarChangeListener(new HorizontalProgressSeekBar.horizontalProgressSeekBarListener() {
            @Override
            public void onProgressChanged(View view, int progress) {
                // The three readouts are refreshed here inline rather than through FlashVal.
                TV_Val_CM.setText(String.valueOf(ManageUtil.Cmconvert(progress))+"CM");
                TV_Val_MS.setText(String.valueOf(ManageUtil.Msconvert(progress))+"MS");
                TV_Val_inch.setText(String.valueOf(ManageUtil.Inchconvert(progress))+"Inch");
                data = progress;
                if (mDelayListener!=null){
                    mDelayListener.onDelay(data);
                }
            }
        });
        //setLongClickRepeatListener:long click 监听
        btn_inc.setLongClickRepeatListener(new LongClickButton.LongClickRepeatListener() {
            @Override
            public void repeatAction() {
                Delay_INC_SUB(true);
            }
        }, Common.LongClickMax);
        // A short tap takes one step. A held press repeats the same step through the long-click
        // listener registered just above.
        btn_inc.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                Delay_INC_SUB(true);
            }
        });
        btn_sub.setLongClickRepeatListener(new LongClickButton.LongClickRepeatListener() {
            @Override
            public void repeatAction() {
                Delay_INC_SUB(false);
            }
        }, Common.LongClickMax);
        btn_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Delay_INC_SUB(false);
            }
        });

    }
    /**
     * Steps data by one in either direction and clamps it, then notifies the listener. The clamped
     * value is always reported. For example, pressing increment at DelayMAX computes DelayMAX+1,
     * clamps it back to DelayMAX, and still calls onDelay(DelayMAX). Likewise, decrementing at 0
     * reports 0.
     */
    void Delay_INC_SUB(boolean inc){
        if (inc){
            data++;
            if (data>Common.DelayMAX){
                        data=Common.DelayMAX;
                    }
                    if (mDelayListener!=null){
                        mDelayListener.onDelay(data);
                    }
                } else {
                    data--;
                    if (data<0){
                        data=0;
                    }
                    if (mDelayListener!=null){
                        mDelayListener.onDelay(data);
                    }
        }
        // The seek bar is moved to match the stepped value, so a drag after a button press starts
        // from the same position.
        delay_seekbar.setProgress(data);
        FlashVal(data);
    }
    /**
     * Moves the seek bar to value and rewrites the three unit readouts using the ManageUtil
     * conversions.
     */
    private void FlashVal(int value){
        delay_seekbar.setProgress(value);
        TV_Val_CM.setText(String.valueOf(ManageUtil.Cmconvert(value))+"CM");
        TV_Val_MS.setText(String.valueOf(ManageUtil.Msconvert(value))+"MS");
        TV_Val_inch.setText(String.valueOf(ManageUtil.Inchconvert(value))+"Inch");
    }
}
