/*
 * Edits one number for the output chosen by Common.OutputChannel. The number is shown in degrees
 * and stored in that output's reduce_threshold in Data.receive_ouput. The start value comes from
 * the argument bundle under ST_Data. The plus and minus buttons, by tap or long-press repeat, step
 * it through SUBPOLAR_INC_SUB within 0..Common.SubPolarMax. Dragging the seekbar writes it
 * directly. Both paths report the value to the registered listener, and the close button cancels
 * the dialog.
 */
package dialogFragment;

import DataStructure.Data;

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

public class setPolarDialogFragment extends DialogFragment {
    /**
     * Current value being edited, seeded from the arguments in onCreateView and the base that each
     * button step starts from.
     */
    private int data = 0;
    private HorizontalProgressSeekBar setSubSeekbar;
    private Button SetSubDialogButton;
    private TextView TV_Sub_Val;
    private TextView TV_Sub_Title;


    /**
     * Bundle key the caller must use for the starting value.
     */
    public static final String ST_Data = "Data";

    private LongClickButton btn_inc;
    private LongClickButton btn_sub;

    /**
     * Moves the seekbar and the degree text together so both always show the same value.
     */
    private void FlashVal(int val) {
        setSubSeekbar.setProgress(val);
        TV_Sub_Val.setText(String.valueOf(val)+"°");
    }

    /**
     * Steps data by one and clamps it to 0..Common.SubPolarMax. For example, with data equal to
     * SubPolarMax, an increment gives SubPolarMax + 1, then SubPolarMax. At 0, a decrement gives
     * -1, then 0. The result is stored for the current output, passed to the listener if one is
     * set, and redrawn.
     */
    void SUBPOLAR_INC_SUB(boolean isInc) {
        if (isInc) {
            data++;
            if (data > Common.SubPolarMax) {
                data = Common.SubPolarMax;
            }
            if (onSubPolarDialogFragmentChangeListener != null) {
                onSubPolarDialogFragmentChangeListener.OnSubPolarChangeListener(data);
            }
        } else {
            data--;
            if (data < 0) {
                data = 0;
            }
            if (onSubPolarDialogFragmentChangeListener != null) {
                onSubPolarDialogFragmentChangeListener.OnSubPolarChangeListener(data);
            }
        }


        // Written into whichever output Common.OutputChannel names at the moment of the step, not
        // the one shown when the dialog opened.
        Data.receive_ouput[Common.OutputChannel].reduce_threshold = data;
        if (onSubPolarDialogFragmentChangeListener != null) {
            onSubPolarDialogFragmentChangeListener.OnSubPolarChangeListener(data);
        }
        FlashVal(data);
    }

    private void initClick() {
        SetSubDialogButton.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View v) {
                getDialog().cancel();
            }
        });
        setSubSeekbar.setOnSeekBarChangeListener(new HorizontalProgressSeekBar.horizontalProgressSeekBarListener() {

            @Override
            public void onProgressChanged(View v, int val) {
                // The drag path stores the value and updates the text but does not call FlashVal,
                // since the seekbar is already at val.
                Data.receive_ouput[Common.OutputChannel].reduce_threshold = val;
                TV_Sub_Val.setText(String.valueOf(val) + "°");
                if (onSubPolarDialogFragmentChangeListener != null) {
                    data = val;
                    onSubPolarDialogFragmentChangeListener.OnSubPolarChangeListener(val);
                }
            }
        });

        // Long-press repeat and single tap both go through the same stepper, so clamping and
        // notification are the same for each.
        btn_inc.setLongClickRepeatListener(() -> SUBPOLAR_INC_SUB(true), Common.LongClickMax);

        btn_inc.setOnClickListener(v -> SUBPOLAR_INC_SUB(true));
        btn_sub.setLongClickRepeatListener(() -> SUBPOLAR_INC_SUB(false), Common.LongClickMax);

        btn_sub.setOnClickListener(v -> SUBPOLAR_INC_SUB(false));
    }

    private void initData() {
        FlashVal(data);
        // The title joins the current output's name from Common.outputName, a tab, and a localized
        // label.
        TV_Sub_Title.setText(Common.outputName[Common.OutputChannel] + "\t" + getResources().getString(R.string.sub_polar_trim));
    }

    private void initView(View v) {
        btn_inc = (LongClickButton) v.findViewById(R.id.id_b_setsub_dialog_inc);
        btn_sub = (LongClickButton) v.findViewById(R.id.id_b_setsub_dialog_sub);
        SetSubDialogButton = (Button) v.findViewById(R.id.id_setsub_dialog_button);
        setSubSeekbar = (HorizontalProgressSeekBar) v.findViewById(R.id.id_setsub_dialog_seekbar);
        TV_Sub_Val = (TextView) v.findViewById(R.id.id_sub_polar);
        TV_Sub_Title = (TextView) v.findViewById(R.id.id_text_channel);
        // The seekbar range is capped at the same Common.SubPolarMax that bounds button steps.
        setSubSeekbar.setProgressMax(Common.SubPolarMax);
    }


    public interface OnSubPolarDialogFragmentChangeListener {
        public void OnSubPolarChangeListener(int val);
    }

    private OnSubPolarDialogFragmentChangeListener onSubPolarDialogFragmentChangeListener;

    public void OnSetSubPolarDialogFragmentChangeListener(OnSubPolarDialogFragmentChangeListener listener) {
        onSubPolarDialogFragmentChangeListener = listener;
    }

    /**
     * getArguments() must return a bundle here, or bundle.getInt throws a NullPointerException.
     * initView has to come before initData and initClick, which use the fields it assigns, and the
     * final FlashVal draws the starting value.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v;
        Bundle bundle = getArguments();
        data = bundle.getInt(ST_Data);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        v = inflater.inflate(R.layout.seekbar_dialog_sub_polar, container, false);
        initView(v);
        initData();
        initClick();
        FlashVal(data);
        return v;
    }

}
