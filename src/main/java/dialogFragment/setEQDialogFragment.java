/*
 * Shows a dialog for editing one parametric EQ parameter: bandwidth, frequency or gain. The
 * parameter type and its start value come from the fragment arguments. The type is fixed when the
 * view is built, and it chooses the seek bar range, the mapping between the seek bar and the
 * value, the label format and the callback that receives changes. Seek bar drags and the step
 * buttons both write the shared field data, report it through DataChangeInterface and refresh the
 * label. Bandwidth runs inverted on the bar. Frequency moves through an index table. Gain maps one
 * to one.
 */
package dialogFragment;

import android.app.Dialog;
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

/**
 * The caller should set arguments holding DATATYPE_ST and DATA_ST and register a
 * DataChangeInterface before showing the dialog.
 */
public class setEQDialogFragment extends DialogFragment {
    public static final String DATATYPE_ST = "DATATYPE_ST";
    public static final String DATA_ST = "DATA_ST";
    /**
     * Holds the parameter in its own units: a bandwidth step from 0 to 291, a frequency in Hz from
     * 20 to 20000, or a gain step from 0 to 400. It is not the seek bar position.
     */
    private int data = 0;
    /**
     * This initial value is overwritten in onCreateView. Bundle.getInt returns 0 for a missing
     * key, which selects BW_TYPE. Any value other than 0, 1 or 2 matches no case, so the bar,
     * label and callbacks stay unset.
     */
    private int DATATYPE = 1;
    public static final int BW_TYPE = 0;
    public static final int FREQ_TYPE = 1;
    public static final int Gain_TYPE = 2;

    private Button btn_eqtitle;
    private LongClickButton btn_inc, btn_sub;
    private Button btn_Sure;
    private HorizontalProgressSeekBar horizontalProgressSeekBar;
    private TextView TV_Val;
    private DataChangeInterface dataChangeInterface;

    public void setDataChangelistener(DataChangeInterface Datalistener) {
        this.dataChangeInterface = Datalistener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Both arguments are read before initView, because initView uses DATATYPE and data to
        // configure the seek bar.
        data = getArguments().getInt(DATA_ST);
        DATATYPE = getArguments().getInt(DATATYPE_ST);
        System.out.println("BUG 这个类型的值为>>>>" + DATATYPE);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.seekbar_dialog_eq_page, container, false);
        // Views are looked up first, then the label is filled, then the listeners are attached.
        // initData and initClick both dereference the views found in initView.
        initView(view);
        initData();
        initClick();
        return view;
    }

    private void initData() {
        FlashVal(data);
    }

    /**
     * Steps data by one unit in the direction the button means for the current type, clamps it to
     * that type's range, then repositions the seek bar, reports the value and refreshes the label.
     * For bandwidth the seek bar is inverted, so increment lowers data and decrement raises it.
     */
    void EQ_INC_SUB(boolean inc) {
        if (inc) {
            switch (DATATYPE) {
                case BW_TYPE:
                    // Bandwidth increment example: data 10 becomes 9, and the bar is set to 291-9
                    // = 282, so it moves right. At data 0 the value stays at 0 and the bar stays
                    // at 291.
                    data = data - 1;
                    if (data < 0) {
                        data = 0;
                    }
                    horizontalProgressSeekBar.setProgress(291 - data);
                    if (dataChangeInterface != null) {
                        dataChangeInterface.BWSeekBarListener(data);
                    }
                    break;
                case FREQ_TYPE:
                    data = data + 1;
                    if (data > 20000) {
                        data = 20000;
                    }
                    // Frequency steps by 1 Hz on the stored value. The bar position is recomputed
                    // through GetFreqIndex instead of being stepped directly.
                    horizontalProgressSeekBar.setProgress(ManageUtil.GetFreqIndex(data));
                    if (dataChangeInterface != null) {
                        dataChangeInterface.FreqSeekbarListener(data);
                    }
                    break;
                case Gain_TYPE:
                    data = data + 1;
                    if (data > 400) {
                        data = 400;
                    }
                    horizontalProgressSeekBar.setProgress(data);
                    if (dataChangeInterface != null) {
                        dataChangeInterface.GainSeekBarListener(data);
                    }
                    break;
            }
        } else {
            switch (DATATYPE) {
                case BW_TYPE:
                    // Bandwidth decrement raises data up to 291, which puts the bar at position 0.
                    data = data + 1;
                    if (data > 291) {
                        data = 291;
                    }
                    horizontalProgressSeekBar.setProgress(291 - data);
                    if (dataChangeInterface != null) {
                        dataChangeInterface.BWSeekBarListener(data);
                    }
                    break;
                case FREQ_TYPE:
                    data = data - 1;
                    // Frequency is held at a minimum of 20 Hz. This matches the 20 Hz to 20000 Hz
                    // span used on the increment side.
                    if (data < 20) {
                        data = 20;
                    }
                    horizontalProgressSeekBar.setProgress(ManageUtil.GetFreqIndex(data));
                    if (dataChangeInterface != null) {
                        dataChangeInterface.FreqSeekbarListener(data);
                    }
                    break;
                case Gain_TYPE:
                    data = data - 1;
                    if (data < 0) {
                        data = 0;
                    }
                    horizontalProgressSeekBar.setProgress(data);
                    if (dataChangeInterface != null) {
                        dataChangeInterface.GainSeekBarListener(data);
                    }
                    break;
            }
        }
        // The label is refreshed once after the switch, for whichever branch ran.
        FlashVal(data);
    }

    /**
     * Shows value in the format for the current type. Bandwidth and gain are formatted by
     * ManageUtil. Frequency is shown as raw Hz with an "Hz" suffix. An unknown type leaves the
     * label unchanged.
     */
    private void FlashVal(int value) {
        switch (DATATYPE) {
            case BW_TYPE:
                TV_Val.setText(ManageUtil.GetBW(value));
                break;
            case FREQ_TYPE:
                TV_Val.setText(String.valueOf(value) + "Hz");
                break;
            case Gain_TYPE:
                TV_Val.setText(ManageUtil.GetGain(value));
                break;
        }
    }

    private void initClick() {
        //根据当前的数据类型进行UI数据的改变
        horizontalProgressSeekBar.setOnSeekBarChangeListener(new HorizontalProgressSeekBar.horizontalProgressSeekBarListener() {
            @Override
            public void onProgressChanged(View view, int progress) {
                switch (DATATYPE) {
                    case BW_TYPE:
                        // The inverse of the 291-data mapping used in initView and EQ_INC_SUB. For
                        // example, progress 291 gives data 0, and progress 0 gives data 291.
                        data = 291 - progress;
                        if (dataChangeInterface != null) {
                            dataChangeInterface.BWSeekBarListener(data);
                        }
                        break;
                    case FREQ_TYPE:
                        // Progress is used as a table index here. The bar maximum is 240 for this
                        // type, so FREQ241 must hold at least 241 entries. The stored Hz value is
                        // the table entry, truncated to int.
                        data = (int) EQflag.FREQ241[progress];
                        if (dataChangeInterface != null) {
                            dataChangeInterface.FreqSeekbarListener(data);
                        }
                        break;
                    case Gain_TYPE:
                        // For gain, the bar position and the value are the same number in 0 to
                        // 400.
                        data = progress;
                        if (dataChangeInterface != null) {
                            dataChangeInterface.GainSeekBarListener(data);
                        }
                        break;
                }
                // A drag refreshes only the label. The bar already sits at the dragged position.
                FlashVal(data);
            }
        });
        //点击确定按钮关闭对话框
        btn_Sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog dialog = getDialog();
                // Confirming only closes the dialog. Values have already been reported on each
                // change.
                dialog.cancel();
            }
        });
        // Holding a step button repeats EQ_INC_SUB, using Common.LongClickMax as the repeat
        // setting. A single tap takes one step through the click listener set below.
        btn_inc.setLongClickRepeatListener(new LongClickButton.LongClickRepeatListener() {
            @Override
            public void repeatAction() {
                EQ_INC_SUB(true);
            }
        }, Common.LongClickMax);
        btn_inc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EQ_INC_SUB(true);
            }
        });
        btn_sub.setLongClickRepeatListener(new LongClickButton.LongClickRepeatListener() {
            @Override
            public void repeatAction() {
                EQ_INC_SUB(false);
            }
        }, Common.LongClickMax);
        btn_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EQ_INC_SUB(false);
            }
        });
    }

    /**
     * Finds the views and sets up the title, bar range and start position for the current type. It
     * relies on DATATYPE and data already being read from the arguments.
     */
    private void initView(View view) {
        btn_eqtitle = (Button) view.findViewById(R.id.id_tv_eq_num);
        btn_inc = (LongClickButton) view.findViewById(R.id.id_btn_inc);
        btn_sub = (LongClickButton) view.findViewById(R.id.id_btn_sub);
        btn_Sure = (Button) view.findViewById(R.id.id_btn_sure);
        horizontalProgressSeekBar = (HorizontalProgressSeekBar) view.findViewById(R.id.id_seekbar);
        TV_Val = (TextView) view.findViewById(R.id.id_text);
        //根据类型设置seeBar显示
        switch (DATATYPE) {
            case BW_TYPE:
                btn_eqtitle.setText(getResources().getString(R.string.SetEQ));
                horizontalProgressSeekBar.setProgressMax(291);
                // Bandwidth is drawn inverted, so the start position is 291-data. For example,
                // data 91 places the bar at 200.
                horizontalProgressSeekBar.setProgress(291 - data);
                break;
            case FREQ_TYPE:
                btn_eqtitle.setText(getResources().getString(R.string.SetFreq));
                //频率显示
                horizontalProgressSeekBar.setProgressMax(240);
                // The bar range 0 to 240 matches the FREQ241 index range, and the start Hz value
                // is converted to its table index.
                horizontalProgressSeekBar.setProgress(ManageUtil.GetFreqIndex(data));
                break;
            case Gain_TYPE:
                //增益显示
                btn_eqtitle.setText(getResources().getString(R.string.SetGain));
                horizontalProgressSeekBar.setProgressMax(400);
                horizontalProgressSeekBar.setProgress(data);
                break;
        }
    }

    /**
     * One callback per parameter type. Only the method for the dialog's DATATYPE is called, and it
     * always receives the value in parameter units, never the bar position.
     */
    public interface DataChangeInterface {
        void BWSeekBarListener(int data);

        void FreqSeekbarListener(int data);

        void GainSeekBarListener(int data);

    }
}
