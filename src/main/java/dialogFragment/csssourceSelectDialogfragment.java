/*
 * Shows and edits the input-source selection and the per-input mix levels of the currently chosen
 * output channel, working directly on shared static state in Data and Common. onCreateView binds
 * the views, attaches the listeners, then calls FlashPageUI, which unpacks
 * Data.receive_sys.SourBit into the static num bit array for the checkboxes and fills the twelve
 * mixer rows from Data.receive_ouput[Common.OutputChannel]. Each IN*_Vol register holds a level in
 * its low 7 bits and a phase flag in bit 7; the switch-based getters and setters change one part
 * without touching the other. Pressing a checkbox packs num back into SourBit and notifies the
 * optional SetOnClickDialogListener, while the channel popup changes Common.OutputChannel and
 * reloads the page. Listener classes reach the private handlers through the public static
 * forwarders.
 */
package dialogFragment;

import DataStructure.Data;

import Item.MixerItem0;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.cyvotra.hy.R;

import comon.Common;

import dataGeneral.ManageUtil;

public class csssourceSelectDialogfragment extends DialogFragment {
    private Button btn_ch_select;
    /**
     * One checkbox per selectable input source; index i stands for bit i of SourBit. initView
     * replaces this array with a new one before any checkbox is looked up.
     */
    private CheckBox[] check_css_inputsource = new CheckBox[7];
    private ImageView img_exit;
    /**
     * Number of mixer rows handled by every loop; it must not exceed the length of mixerItems or
     * the Common.mixerName entries.
     */
    private int maxMixer = 12;
    private MixerItem0[] mixerItems = new MixerItem0[12];


    /**
     * Static bit buffer shared by every instance: decimalToBits fills entries 0 to 8 from SourBit,
     * and bitsToDecimal packs entries 7 down to 0 back into it.
     */
    private static int[] num = new int[16];
    /**
     * Optional callback, fired only after a checkbox press has rewritten SourBit; it stays null
     * until OnSetOnClickDialogListener is called.
     */
    private SetOnClickDialogListener mSetOnClickDialogListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //使用这个属性让 Dialog 的四角透明
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); //隐藏标题
        View v = inflater.inflate(R.layout.clb_dialog_css_source, container, false);
        initView(v);
        initclick();
        FlashPageUI();
        return v;
    }

    private void initclick(){
        // Click handlers receive only a code and this fragment; the row index is read later from
        // the clicked view's tag, which initView set.
        img_exit.setOnClickListener(new SourceSelectClickListener(this,1));
        for (int i = 0; i < check_css_inputsource.length; i++) {
            check_css_inputsource[i].setTag(i);
            // The tag set on each checkbox gives the bit position this listener writes into num.
            check_css_inputsource[i].setOnCheckedChangeListener((buttonView, isChecked) -> {

                int num2 = (int) buttonView.getTag();
                // setChecked calls made by FlashPageUI also trigger this listener; only a real
                // user press gets past this check, so refreshing the page never rewrites SourBit
                // or fires the callback.
                if (!buttonView.isPressed()) {
                    return;
                }
                if (isChecked) {

                    // 进入到这个地方是选中
                    num[num2] = 1;
                } else {
                    num[num2] = 0;
                }
                // Packs entries 7 to 0 of num, so bit 7 keeps whatever the last decimalToBits call
                // read from SourBit even though no checkbox controls it.
                bitsToDecimal(num);

                if (mSetOnClickDialogListener != null) {
                    mSetOnClickDialogListener.onClickDialogListener();
                }
            });
        }
        btn_ch_select.setOnClickListener(new SourceSelectClickListener(this,2));
        // Wires each of the twelve mixer rows; the repeat forwarders get the row index i directly,
        // while the single-click listeners rely on the tag of the clicked button.
        for (int i = 0; i < maxMixer; i++) {

            mixerItems[i].horizontalProgressSeekBar.setOnSeekBarChangeListener(new SourceSelectForwarder(this,0,i));
            // Stops parent views from intercepting drags on the seek bar.
            mixerItems[i].horizontalProgressSeekBar.setOnTouchListener(new SwitchTouchListener(0));
            mixerItems[i].btn_inc.setLongClickRepeatListener(new SourceSelectForwarder(this,1,i), Common.LongClickMax);
            mixerItems[i].btn_inc.setOnClickListener(new SourceSelectClickListener(this,3));
            mixerItems[i].btn_sub.setLongClickRepeatListener(new SourceSelectForwarder(this,2,i), Common.LongClickMax);
            mixerItems[i].btn_sub.setOnClickListener(new SourceSelectClickListener(this,4));
            mixerItems[i].imageView_phase.setOnClickListener(new SourceSelectClickListener(this,0));
        }
    }


    private void initView(View view) {
        btn_ch_select = view.findViewById(R.id.id_ch_select);
        mixerItems[0] = view.findViewById(R.id.id_mixer_1);
        mixerItems[1] = view.findViewById(R.id.id_mixer_2);
        mixerItems[2] = view.findViewById(R.id.id_mixer_3);
        mixerItems[3] = view.findViewById(R.id.id_mixer_4);
        mixerItems[4] = view.findViewById(R.id.id_mixer_5);
        mixerItems[5] = view.findViewById(R.id.id_mixer_6);
        mixerItems[6] = view.findViewById(R.id.id_mixer_7);
        mixerItems[7] = view.findViewById(R.id.id_mixer_8);
        mixerItems[8] = view.findViewById(R.id.id_mixer_9);
        mixerItems[9] = view.findViewById(R.id.id_mixer_10);
        mixerItems[10] = view.findViewById(R.id.id_mixer_11);
        mixerItems[11] = view.findViewById(R.id.id_mixer_12);
        // Each child view of a row is tagged with the row index, so a handler can recover which
        // input IN1 to IN12 it belongs to from the view alone.
        for (int i = 0; i < maxMixer; i++) {
            mixerItems[i].setTag(i);
            mixerItems[i].txt_ch.setText(Common.mixerName[i]);
            mixerItems[i].horizontalProgressSeekBar.setTag(i);
            // Caps the slider at 100, matching the range that MixerVal_INC_SUB clamps to, so a
            // level passed to setMixerVal fits in the 7-bit field.
            mixerItems[i].horizontalProgressSeekBar.setProgressMax(100);
            mixerItems[i].txt_ch.setTag(i);
            mixerItems[i].txt_val.setTag(i);
            mixerItems[i].btn_sub.setTag(i);
            mixerItems[i].btn_inc.setTag(i);
            mixerItems[i].imageView_phase.setTag(i);
        }

        check_css_inputsource = new CheckBox[7];
        check_css_inputsource[0] = view.findViewById(R.id.hi_level);
        check_css_inputsource[1] = view.findViewById(R.id.aux_level);
        check_css_inputsource[2] = view.findViewById(R.id.blue_tooth);
        check_css_inputsource[3] = view.findViewById(R.id.optical);
        check_css_inputsource[4] = view.findViewById(R.id.coaxial);
        check_css_inputsource[5] = view.findViewById(R.id.player);
        check_css_inputsource[6] = view.findViewById(R.id.usb_audio);
        img_exit = view.findViewById(R.id.id_exit);
        // These tags are what the checkbox listener casts back to the bit index; initclick sets
        // the same tags again.
        for (int i=0;i<check_css_inputsource.length;i++){
            check_css_inputsource[i].setTag(i);
        }
    }

    // 供监听器类调用的静态入口
    public static boolean preventParentIntercept(View view, MotionEvent event) {
        // Public static forwarders like this let the separate listener classes call the fragment's
        // private handlers.
        return disallowParentTouch(view, event);
    }

    public static void repeatIncrease(csssourceSelectDialogfragment dialogfragment, int input) {
        dialogfragment.onIncRepeat(input);
    }

    public static void decreaseMixer(csssourceSelectDialogfragment dialogfragment, View view) {
        dialogfragment.onSubClick(view);
    }

    public static void increaseMixer(csssourceSelectDialogfragment dialogfragment, View view) {
        dialogfragment.onIncClick(view);
    }

    public static void onOrderTypeClick(csssourceSelectDialogfragment dialogfragment, View view) {
        dialogfragment.onChannelSelectClick(view);
    }

    public static void repeatDecrease(csssourceSelectDialogfragment dialogfragment, int input) {
        dialogfragment.onSubRepeat(input);
    }

    public static void togglePhase(csssourceSelectDialogfragment dialogfragment, View view) {
        dialogfragment.onPhaseClick(view);
    }

    public static void cancelDialog(csssourceSelectDialogfragment dialogfragment, View view) {
        dialogfragment.onExitClick(view);
    }

    public static void setMixerFromSeekBar(csssourceSelectDialogfragment dialogfragment, View view, int progress) {
        dialogfragment.onMixerProgressChanged(view, progress);
    }

    public static void refreshChannelText(csssourceSelectDialogfragment dialogfragment) {
        dialogfragment.setCHText();
    }

    public static void refreshPageUI(csssourceSelectDialogfragment dialogfragment) {
        dialogfragment.FlashPageUI();
    }

    private void onExitClick(View view) {
        // Cancels the hosting dialog; no data is reset, since every edit was already written to
        // Data.
        getDialog().cancel();
    }

    private void onChannelSelectClick(View view) {
        showOrderType();
    }

    private void onMixerProgressChanged(View view, int progress) {
        // The slider's tag is the input row, so dragging row 3 writes progress into IN4_Vol of the
        // current output, leaving its phase bit unchanged.
        setMixerVal(Common.OutputChannel, progress, (Integer) view.getTag());
        // Reloading the whole channel keeps the text value and slider of every row in step with
        // the registers.
        FlashChannelUI();
        System.out.println("BUG 嘻嘻fdfdf嘻>>>>" + Data.receive_ouput[Common.OutputChannel].IN1_Vol);
    }

    // 拖动时禁止父布局拦截触摸事件
    private static boolean disallowParentTouch(View view, MotionEvent event) {
        // Asks the parent not to intercept later touch events; returning false leaves the event
        // unconsumed so the seek bar still handles the drag.
        view.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }

    private void onIncRepeat(int input) {
        // Repeat handlers get the input index as a number, not a view, so Common.MixerInputChannel
        // is not updated on this path.
        MixerVal_INC_SUB(true, input);
    }

    private void onIncClick(View view) {
        // Remembers which input row was last touched in the shared Common state before changing
        // its level by one step.
        Common.MixerInputChannel = (Integer) view.getTag();
        MixerVal_INC_SUB(true, Common.MixerInputChannel);
        String bits = Integer.toBinaryString(Data.receive_ouput[Common.OutputChannel].IN1_Vol);
        System.out.println("BUG 增加嘻嘻嘻>>>>" + bits);
    }

    private void onSubRepeat(int input) {
        MixerVal_INC_SUB(false, input);
    }

    private void onSubClick(View view) {
        Common.MixerInputChannel = (Integer) view.getTag();
        MixerVal_INC_SUB(false, Common.MixerInputChannel);
        String bits = Integer.toBinaryString(Data.receive_ouput[Common.OutputChannel].IN1_Vol);
        System.out.println("BUG 减少嘻嘻嘻>>>>" + bits);
    }

    private void onPhaseClick(View view) {
        // The tag gives the input row; getMixerPhase returns 128 when bit 7 is set and 0
        // otherwise, so the branch simply toggles that bit.
        Common.MixerInputChannel = (Integer) view.getTag();
        if (getMixerPhase(Common.OutputChannel, Common.MixerInputChannel) == 0) {
            setMixerPhaseOne(false, Common.MixerInputChannel);
        } else {
            setMixerPhaseZero(false, Common.MixerInputChannel);
        }
        setCHText();
        Integer.toBinaryString(Data.receive_ouput[Common.OutputChannel].IN1_Vol);
        System.out.println("BUG 嘻嘻嘻>>>>" + Data.receive_ouput[Common.OutputChannel].IN1_Vol);
    }


    /**
     * 这个方法是提供给外部调用的。用于获取这个类的实例化对象之后，要设置点击事件监听，监听点击对话框事件
     *
     * @param listener 点击监听
     */
    public void OnSetOnClickDialogListener(SetOnClickDialogListener listener) {
        // Replaces any earlier listener; pass null to stop notifications.
        this.mSetOnClickDialogListener = listener;
    }

    /**
     * 这个接口用于监听Dialog点击的状态
     */
    public interface SetOnClickDialogListener {
        void onClickDialogListener();
    }
    private void FlashPageUI() {
        // Unpacks the stored source bits first so the loop below can read num[0] to num[6] for the
        // seven checkboxes.
        decimalToBits(Data.receive_sys.SourBit);
        for (int i = 0; i < check_css_inputsource.length; i++) {
            if (num[i] == 0) {
                // These programmatic changes are ignored by the checkbox listener because the
                // button is not pressed.
                check_css_inputsource[i].setChecked(false);
            } else {
                check_css_inputsource[i].setChecked(true);
            }
        }
        setCHText();
        // After the checkboxes, the mixer rows and channel button text are loaded for the output
        // in Common.OutputChannel.
        FlashChannelUI();
    }

    // 选中状态数组转为十进制
    public static void bitsToDecimal(int[] data) {

        //复用 str, 采用[+ =]拼接字符串
        String add = "";
        for (int i = 7; i >= 0; i--) {
            //第一次到这里的时候 add=""空, 之后以后每次都是
            //先把原来的add(之前拼过的) 再拼接当次的data[i] 得到结果继续赋值给add
            add = add + data[i];
        }
        // 按2进制解析为输入源选择的位
        Data.receive_sys.SourBit = Integer.valueOf(add, 2);
    }

    // 10进制拆分为2进制位
    public static void decimalToBits(int n) {
        // Shifts n right by i and keeps the lowest bit, filling num[8] down to num[0]; for n = 5
        // this sets num[0] = 1, num[1] = 0, num[2] = 1 and zeros the rest of 0 to 8. Higher
        // entries of num are left as they were.
        for (int i = 8; i >= 0; i--) {
            int k = n >>> i;
            num[i] = (k & 1);
        }
    }


    /**
     * Rereads every row from the registers of the current output rather than trusting the widgets,
     * so it also shows changes made elsewhere.
     */
    private void FlashChannelUI() {
        for (int i = 0; i < maxMixer; i++) {
            mixerItems[i].txt_val.setText(String.valueOf(getMixerVal(Common.OutputChannel, i)));
            mixerItems[i].horizontalProgressSeekBar.setProgress(getMixerVal(Common.OutputChannel, i));
        }
        setCHText();
    }
    /**
     * Reads the current level, steps it by one and clamps to 0 to 100; for example 100 plus one
     * becomes 101 and is clamped back to 100, and 0 minus one stays 0. The result is written back
     * and the rows are redrawn.
     */
    private void MixerVal_INC_SUB(boolean isINC, int index){
        int val=getMixerVal(Common.OutputChannel, index);
        if (isINC) {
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
        setMixerVal(Common.OutputChannel, val, index);
        FlashChannelUI();
    }
    /**
     * Picks the register for input 0 to 11 of the given output; any other index leaves reg at 0.
     * The register is passed to ManageUtil.decimalValueOfLowest7Bits to get the value shown and
     * set on the slider.
     */
    private int getMixerVal(int ouputIndex, int inputIndex) {
        int reg = 0;
        switch (inputIndex) {
            case 0:
                reg = Data.receive_ouput[ouputIndex].IN1_Vol;
                break;
            case 1:
                reg = Data.receive_ouput[ouputIndex].IN2_Vol;
                break;
            case 2:
                reg = Data.receive_ouput[ouputIndex].IN3_Vol;
                break;
            case 3:
                reg = Data.receive_ouput[ouputIndex].IN4_Vol;
                break;
            case 4:
                reg = Data.receive_ouput[ouputIndex].IN5_Vol;
                break;
            case 5:
                reg = Data.receive_ouput[ouputIndex].IN6_Vol;
                break;
            case 6:
                reg = Data.receive_ouput[ouputIndex].IN7_Vol;
                break;
            case 7:
                reg = Data.receive_ouput[ouputIndex].IN8_Vol;
                break;
            case 8:
                reg = Data.receive_ouput[ouputIndex].IN9_Vol;
                break;
            case 9:
                reg = Data.receive_ouput[ouputIndex].IN10_Vol;
                break;
            case 10:
                reg = Data.receive_ouput[ouputIndex].IN11_Vol;
                break;
            case 11:
                reg = Data.receive_ouput[ouputIndex].IN12_Vol;
                break;
        }
        return ManageUtil.decimalValueOfLowest7Bits(reg);
    }

    /**
     * Same register lookup as getMixerVal, but returns only bit 7 masked in place, so the result
     * is 128 or 0, never 1; callers must compare against 0.
     */
    private int getMixerPhase(int ouputIndex, int inputIndex) {
        int reg = 0;
        switch (inputIndex) {
            case 0:
                reg = Data.receive_ouput[ouputIndex].IN1_Vol;
                break;
            case 1:
                reg = Data.receive_ouput[ouputIndex].IN2_Vol;
                break;
            case 2:
                reg = Data.receive_ouput[ouputIndex].IN3_Vol;
                break;
            case 3:
                reg = Data.receive_ouput[ouputIndex].IN4_Vol;
                break;
            case 4:
                reg = Data.receive_ouput[ouputIndex].IN5_Vol;
                break;
            case 5:
                reg = Data.receive_ouput[ouputIndex].IN6_Vol;
                break;
            case 6:
                reg = Data.receive_ouput[ouputIndex].IN7_Vol;
                break;
            case 7:
                reg = Data.receive_ouput[ouputIndex].IN8_Vol;
                break;
            case 8:
                reg = Data.receive_ouput[ouputIndex].IN9_Vol;
                break;
            case 9:
                reg = Data.receive_ouput[ouputIndex].IN10_Vol;
                break;
            case 10:
                reg = Data.receive_ouput[ouputIndex].IN11_Vol;
                break;
            case 11:
                reg = Data.receive_ouput[ouputIndex].IN12_Vol;
                break;
        }

        reg = reg & 0b10000000;
        return reg;
    }

    /**
     * Sets bit 7 of the chosen input's register on the current output and leaves the level bits
     * alone; for example 50 becomes 178. An index outside 0 to 11 changes nothing.
     */
    private void setMixerPhaseOne(boolean isSend, int inputIndex) {
        switch (inputIndex) {
            case 0:
                Data.receive_ouput[Common.OutputChannel].IN1_Vol |= 0b10000000;
                break;
            case 1:
                Data.receive_ouput[Common.OutputChannel].IN2_Vol |= 0b10000000;
                break;
            case 2:
                Data.receive_ouput[Common.OutputChannel].IN3_Vol |= 0b10000000;
                break;
            case 3:
                Data.receive_ouput[Common.OutputChannel].IN4_Vol |= 0b10000000;
                break;
            case 4:
                Data.receive_ouput[Common.OutputChannel].IN5_Vol |= 0b10000000;
                break;
            case 5:
                Data.receive_ouput[Common.OutputChannel].IN6_Vol |= 0b10000000;
                break;
            case 6:
                Data.receive_ouput[Common.OutputChannel].IN7_Vol |= 0b10000000;
                break;
            case 7:
                Data.receive_ouput[Common.OutputChannel].IN8_Vol |= 0b10000000;
                break;
            case 8:
                Data.receive_ouput[Common.OutputChannel].IN9_Vol |= 0b10000000;
                break;
            case 9:
                Data.receive_ouput[Common.OutputChannel].IN10_Vol |= 0b10000000;
                break;
            case 10:
                Data.receive_ouput[Common.OutputChannel].IN11_Vol |= 0b10000000;
                break;
            case 11:
                Data.receive_ouput[Common.OutputChannel].IN12_Vol |= 0b10000000;
                break;
        }
    }

    /**
     * Clears bit 7 of the chosen input's register on the current output, keeping the level; for
     * example 178 becomes 50. An index outside 0 to 11 changes nothing.
     */
    private void setMixerPhaseZero(boolean isSend, int inputIndex) {
        switch (inputIndex) {
            case 0:
                Data.receive_ouput[Common.OutputChannel].IN1_Vol &= ~0b10000000;
                break;
            case 1:
                Data.receive_ouput[Common.OutputChannel].IN2_Vol &= ~0b10000000;
                break;
            case 2:
                Data.receive_ouput[Common.OutputChannel].IN3_Vol &= ~0b10000000;
                break;
            case 3:
                Data.receive_ouput[Common.OutputChannel].IN4_Vol &= ~0b10000000;
                break;
            case 4:
                Data.receive_ouput[Common.OutputChannel].IN5_Vol &= ~0b10000000;
                break;
            case 5:
                Data.receive_ouput[Common.OutputChannel].IN6_Vol &= ~0b10000000;
                break;
            case 6:
                Data.receive_ouput[Common.OutputChannel].IN7_Vol &= ~0b10000000;
                break;
            case 7:
                Data.receive_ouput[Common.OutputChannel].IN8_Vol &= ~0b10000000;
                break;
            case 8:
                Data.receive_ouput[Common.OutputChannel].IN9_Vol &= ~0b10000000;
                break;
            case 9:
                Data.receive_ouput[Common.OutputChannel].IN10_Vol &= ~0b10000000;
                break;
            case 10:
                Data.receive_ouput[Common.OutputChannel].IN11_Vol &= ~0b10000000;
                break;
            case 11:
                Data.receive_ouput[Common.OutputChannel].IN12_Vol &= ~0b10000000;
                break;
        }
    }

    /**
     * Labels the channel button with the string resource for outputs 0 to 11; any other value of
     * Common.OutputChannel leaves the text unchanged.
     */
    private void setCHText() {
        switch (Common.OutputChannel) {
            case 0:
                Button channelButton = btn_ch_select;
                int CH1 = R.string.CH1;
                // BiquadCalc.setButtonText is given the resources and the string id, so it needs
                // the fragment attached to a context when called.
                activity.main.BiquadCalc.setButtonText(getContext().getResources(), CH1, channelButton);
                break;
            case 1:
                channelButton = btn_ch_select;
                CH1 = R.string.CH2;
                activity.main.BiquadCalc.setButtonText(getContext().getResources(), CH1, channelButton);
                break;
            case 2:
                channelButton = btn_ch_select;
                CH1 = R.string.CH3;
                activity.main.BiquadCalc.setButtonText(getContext().getResources(), CH1, channelButton);
                break;
            case 3:
                channelButton = btn_ch_select;
                CH1 = R.string.CH4;
                activity.main.BiquadCalc.setButtonText(getContext().getResources(), CH1, channelButton);
                break;
            case 4:
                channelButton = btn_ch_select;
                CH1 = R.string.CH5;
                activity.main.BiquadCalc.setButtonText(getContext().getResources(), CH1, channelButton);
                break;
            case 5:
                channelButton = btn_ch_select;
                CH1 = R.string.CH6;
                activity.main.BiquadCalc.setButtonText(getContext().getResources(), CH1, channelButton);
                break;
            case 6:
                channelButton = btn_ch_select;
                CH1 = R.string.CH7;
                activity.main.BiquadCalc.setButtonText(getContext().getResources(), CH1, channelButton);
                break;
            case 7:
                channelButton = btn_ch_select;
                CH1 = R.string.CH8;
                activity.main.BiquadCalc.setButtonText(getContext().getResources(), CH1, channelButton);
                break;
            case 8:
                channelButton = btn_ch_select;
                CH1 = R.string.CH9;
                activity.main.BiquadCalc.setButtonText(getContext().getResources(), CH1, channelButton);
                break;
            case 9:
                channelButton = btn_ch_select;
                CH1 = R.string.CH10;
                activity.main.BiquadCalc.setButtonText(getContext().getResources(), CH1, channelButton);
                break;
            case 10:
                channelButton = btn_ch_select;
                CH1 = R.string.CH11;
                activity.main.BiquadCalc.setButtonText(getContext().getResources(), CH1, channelButton);
                break;
            case 11:
                channelButton = btn_ch_select;
                CH1 = R.string.CH12;
                activity.main.BiquadCalc.setButtonText(getContext().getResources(), CH1, channelButton);
                break;
        }
    }
    /**
     * Clears the low 7 bits and ORs in val, keeping the phase bit; for example register 133 with
     * val 50 gives (133 & ~127) | 50 = 178. val must stay within 0 to 127, or its upper bits spill
     * into the phase flag and above.
     */
    private void setMixerVal(int ouputIndex, int val, int inputIndex) {
        switch (inputIndex) {
            case 0:
                Data.receive_ouput[ouputIndex].IN1_Vol = (Data.receive_ouput[ouputIndex].IN1_Vol & ~0b01111111) | val;
                break;
            case 1:
                Data.receive_ouput[ouputIndex].IN2_Vol = (Data.receive_ouput[ouputIndex].IN2_Vol & ~0b01111111) | val;
                break;
            case 2:
                Data.receive_ouput[ouputIndex].IN3_Vol = (Data.receive_ouput[ouputIndex].IN3_Vol & ~0b01111111) | val;
                break;
            case 3:
                Data.receive_ouput[ouputIndex].IN4_Vol = (Data.receive_ouput[ouputIndex].IN4_Vol & ~0b01111111) | val;
                break;
            case 4:
                Data.receive_ouput[ouputIndex].IN5_Vol = (Data.receive_ouput[ouputIndex].IN5_Vol & ~0b01111111) | val;
                break;
            case 5:
                Data.receive_ouput[ouputIndex].IN6_Vol = (Data.receive_ouput[ouputIndex].IN6_Vol & ~0b01111111) | val;
                break;
            case 6:
                Data.receive_ouput[ouputIndex].IN7_Vol = (Data.receive_ouput[ouputIndex].IN7_Vol & ~0b01111111) | val;
                break;
            case 7:
                Data.receive_ouput[ouputIndex].IN8_Vol = (Data.receive_ouput[ouputIndex].IN8_Vol & ~0b01111111) | val;
                break;
            case 8:
                Data.receive_ouput[ouputIndex].IN9_Vol = (Data.receive_ouput[ouputIndex].IN9_Vol & ~0b01111111) | val;
                break;
            case 9:
                Data.receive_ouput[ouputIndex].IN10_Vol = (Data.receive_ouput[ouputIndex].IN10_Vol & ~0b01111111) | val;
                break;
            case 10:
                Data.receive_ouput[ouputIndex].IN11_Vol = (Data.receive_ouput[ouputIndex].IN11_Vol & ~0b01111111) | val;
                break;
            case 11:
                Data.receive_ouput[ouputIndex].IN12_Vol = (Data.receive_ouput[ouputIndex].IN12_Vol & ~0b01111111) | val;
                break;
        }
    }



    public void showOrderType() {
        // The popup view is inflated with no parent, so its size comes only from the PopupWindow
        // constructor below.
        View view = getActivity().getLayoutInflater().inflate(R.layout.pop_view_ch, null);

        //设置按钮的点击事件
        Button btn_1 = (Button) view.findViewById(R.id.id_btn_1);
        Button btn_2 = view.findViewById(R.id.id_btn_2);
        Button btn_3 = view.findViewById(R.id.id_btn_3);
        Button btn_4 = view.findViewById(R.id.id_btn_4);
        Button btn_5 = view.findViewById(R.id.id_btn_5);
        Button btn_6 = view.findViewById(R.id.id_btn_6);
        Button btn_7 = view.findViewById(R.id.id_btn_7);
        Button btn_8 = view.findViewById(R.id.id_btn_8);
        Button btn_9 = view.findViewById(R.id.id_btn_9);
        Button btn_10 = view.findViewById(R.id.id_btn_10);
        Button btn_11 = view.findViewById(R.id.id_btn_11);
        Button btn_12 = view.findViewById(R.id.id_btn_12);

        Button[] btns = new Button[]{btn_1, btn_2, btn_3, btn_4, btn_5, btn_6, btn_7, btn_8,
                btn_9, btn_10, btn_11, btn_12};

        //创建popupWindow
        final PopupWindow popupWindow = new PopupWindow(view, btn_ch_select.getWidth(), 200 * 3, true);

        //允许弹窗超出屏幕边界
        popupWindow.setClippingEnabled(false);

        //显示
        popupWindow.showAsDropDown(btn_ch_select);

        // Button i selects output i, which matches the 0 to 11 range that setCHText and the
        // register arrays expect.
        for (int i = 0; i < 12; i++) {
            btns[i].setTag(i);
            btns[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("BUG 这个的值为---->>>>" + v.getTag());
                    // Changing the shared output index makes every later read and write go to that
                    // output's registers, and FlashPageUI then reloads the checkboxes and rows for
                    // it before the popup closes.
                    Common.OutputChannel = (Integer) v.getTag();
                    refreshChannelText(csssourceSelectDialogfragment.this);
                    FlashPageUI();
                    popupWindow.dismiss();
                }
            });
        }
    }

}
