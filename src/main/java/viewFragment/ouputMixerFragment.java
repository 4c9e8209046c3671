/*
 * Lets the user pick one output channel and set, for each of up to twenty input sources, a mix
 * level and a phase flag that feed that output. Each source's settings for an output live in one
 * int field of Data.receive_ouput[output]. Bits 0 to 6 hold the level and bit 7 holds the phase.
 * The selected output (Common.OutputChannel) and the last touched input strip
 * (Common.MixerInputChannel) are shared statics, and every read and write here goes through them.
 * After any change, the handlers write the model first and then redraw from it, so the screen
 * always shows what the model holds.
 */
package viewFragment;

import DataStructure.Data;

import Item.MixerItem;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.cyvotra.hy.R;

import comon.Common;
import comon.DspInfo;

import dataGeneral.ManageUtil;

public class ouputMixerFragment extends Fragment {

    /**
     * One strip per input source, indexed the same way as the INn_Vol fields (strip 0 maps to
     * IN1_Vol). initView fills indices 0 to 19, and the loops run to OUT_MIXER_USE, so every index
     * below that bound must be filled there.
     */
    private MixerItem[] mixerItems = new MixerItem[DspInfo.OUT_MIXER_USE];
    /**
     * Output-channel selector buttons. Each button's index is also its channel number, and
     * Common.OutputChannel indexes this array directly.
     */
    private Button[] btn_output = new Button[DspInfo.OUT_CH_MAX_USE];

    /**
     * Application context, kept only for the colour lookups in FlashPageUI.
     */
    private Context mcontext;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This runs before FlashPageUI, which reads mcontext to set the button colours.
        mcontext = getActivity().getApplicationContext();
        // With a null parent, the layout's root view gets no layout params from the container.
        View view = inflater.inflate(R.layout.fragment_mixer, null);
        // initView must fill both arrays before FlashPageUI runs, because FlashPageUI indexes them
        // without null checks past mixerItems[0].
        initView(view);
        FlashPageUI();
        return view;
    }


    private void initView(View v) {
        mixerItems[0] = (MixerItem) v.findViewById(R.id.id_mixer_1);
        mixerItems[1] = (MixerItem) v.findViewById(R.id.id_mixer_2);
        mixerItems[2] = (MixerItem) v.findViewById(R.id.id_mixer_3);
        mixerItems[3] = (MixerItem) v.findViewById(R.id.id_mixer_4);
        mixerItems[4] = (MixerItem) v.findViewById(R.id.id_mixer_5);
        mixerItems[5] = (MixerItem) v.findViewById(R.id.id_mixer_6);
        mixerItems[6] = (MixerItem) v.findViewById(R.id.id_mixer_7);
        mixerItems[7] = (MixerItem) v.findViewById(R.id.id_mixer_8);
        mixerItems[8] = (MixerItem) v.findViewById(R.id.id_mixer_9);
        mixerItems[9] = (MixerItem) v.findViewById(R.id.id_mixer_10);
        mixerItems[10] = (MixerItem) v.findViewById(R.id.id_mixer_11);
        mixerItems[11] = (MixerItem) v.findViewById(R.id.id_mixer_12);
        mixerItems[12] = (MixerItem) v.findViewById(R.id.id_mixer_13);
        mixerItems[13] = (MixerItem) v.findViewById(R.id.id_mixer_14);
        mixerItems[14] = (MixerItem) v.findViewById(R.id.id_mixer_15);
        mixerItems[15] = (MixerItem) v.findViewById(R.id.id_mixer_16);
        mixerItems[16] = (MixerItem) v.findViewById(R.id.id_mixer_17);
        mixerItems[17] = (MixerItem) v.findViewById(R.id.id_mixer_18);
        mixerItems[18] = (MixerItem) v.findViewById(R.id.id_mixer_19);
        mixerItems[19] = (MixerItem) v.findViewById(R.id.id_mixer_20);

        btn_output[0] = v.findViewById(R.id.id_b_channel10_0);
        btn_output[1] = v.findViewById(R.id.id_b_channel10_1);
        btn_output[2] = v.findViewById(R.id.id_b_channel10_2);
        btn_output[3] = v.findViewById(R.id.id_b_channel10_3);
        btn_output[4] = v.findViewById(R.id.id_b_channel10_4);
        btn_output[5] = v.findViewById(R.id.id_b_channel10_5);
        btn_output[6] = v.findViewById(R.id.id_b_channel10_6);
        btn_output[7] = v.findViewById(R.id.id_b_channel10_7);
        btn_output[8] = v.findViewById(R.id.id_b_channel10_8);
        btn_output[9] = v.findViewById(R.id.id_b_channel10_9);
        btn_output[10] = v.findViewById(R.id.id_b_channel10_10);
        btn_output[11] = v.findViewById(R.id.id_b_channel10_11);

        for (int i = 0; i < DspInfo.OUT_CH_MAX_USE; i++) {
            // The tag carries the channel index, so the single shared click handler knows which
            // output was pressed.
            btn_output[i].setTag(i);
            btn_output[i].setText(Common.outputName[i]);
        }

        for (int i = 0; i < DspInfo.OUT_MIXER_USE; i++) {
            // Every sub-view of a strip gets the same index tag, so the shared handlers can
            // recover the strip number from whichever view fired.
            mixerItems[i].setTag(i);
            mixerItems[i].txt_ch.setText(Common.mixerName[i]);
            mixerItems[i].horizontalProgressSeekBar.setTag(i);
            // A level of 100 fits in the 7 level bits (maximum 127), so a bar value never reaches
            // the phase bit.
            mixerItems[i].horizontalProgressSeekBar.setProgressMax(100);
            mixerItems[i].txt_ch.setTag(i);
            mixerItems[i].txt_val.setTag(i);
            mixerItems[i].btn_sub.setTag(i);
            mixerItems[i].btn_inc.setTag(i);
            mixerItems[i].imageView_phase.setTag(i);
        }
        initClick();
    }

    /**
     * Wires the same method reference to every button and strip, so behaviour differs only by the
     * index tag set in initView. That makes initView's tagging a precondition for these handlers.
     */
    private void initClick() {
        for (int i = 0; i < DspInfo.OUT_CH_MAX_USE; i++) {
            btn_output[i].setOnClickListener(this::onOutputChannelClick);
        }
        for (int i = 0; i < DspInfo.OUT_MIXER_USE; i++) {
            mixerItems[i].horizontalProgressSeekBar.setOnSeekBarChangeListener(this::onMixerProgressChanged);
            // Keeps a parent container from taking over a horizontal drag on the bar.
            mixerItems[i].horizontalProgressSeekBar.setOnTouchListener(ouputMixerFragment::disallowParentIntercept);
            int input = i;   // a held button repeats its own click
            // input is a per-iteration copy, because the loop variable i cannot be captured by the
            // lambda. The repeat path calls the same handler as a single click, with the strip's
            // own button as the view.
            mixerItems[i].btn_inc.setLongClickRepeatListener(() -> stepMixerUpFromView(mixerItems[input].btn_inc), Common.LongClickMax);
            mixerItems[i].btn_inc.setOnClickListener(this::stepMixerUpFromView);
            mixerItems[i].btn_sub.setLongClickRepeatListener(() -> stepMixerDownFromView(mixerItems[input].btn_sub), Common.LongClickMax);
            mixerItems[i].btn_sub.setOnClickListener(this::stepMixerDownFromView);
            mixerItems[i].imageView_phase.setOnClickListener(this::togglePhaseFromView);
        }
    }


    /**
     * Changing the output changes which fields every strip reads, and it also changes the button
     * highlight. That is why the whole page is refreshed rather than only the strips.
     */
    void onOutputChannelClick(View v) {
        Common.OutputChannel = ((Integer) v.getTag()).intValue();
        FlashPageUI();
    }


    /**
     * The bar's tag selects the input field, and the current output selects the record.
     * FlashChannelUI then redraws every strip from the model, including setting this bar to the
     * value just stored.
     */
    void onMixerProgressChanged(View view, int progress) {
        setMixerVal(Common.OutputChannel, progress, (Integer) view.getTag());
        FlashChannelUI();
        System.out.println("BUG \u563b\u563bfdfdf\u563b>>>>" + Data.receive_ouput[Common.OutputChannel].IN1_Vol);
    }


    /**
     * Redraws the level text, bar position and phase icon of every strip for the current output.
     * Hidden strips are updated too.
     */
    private void FlashChannelUI() {
        for (int i = 0; i < DspInfo.OUT_MIXER_USE; i++) {
            mixerItems[i].txt_val.setText(String.valueOf(getMixerVal(Common.OutputChannel, i)));
            mixerItems[i].horizontalProgressSeekBar.setProgress(getMixerVal(Common.OutputChannel, i));
        }
        setState();
    }


    /**
     * Returns false so the touch is not consumed and the seek bar still handles it. The only
     * effect is asking the parent not to intercept the gesture.
     */
    public static boolean disallowParentIntercept(View view, MotionEvent touch) {
        view.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }

    /**
     * Reads the current level, steps it by one, clamps it to 0..100 and writes it back. For
     * example, 100 stepped up becomes 101 and is clamped back to 100, and 0 stepped down stays 0.
     * Only the level bits change, and the phase bit is kept.
     */
    private void MixerVal_INC_SUB(boolean INC, int id) {
        int val = getMixerVal(Common.OutputChannel, id);
        if (INC) {
            val++;
            if (val > 100) val = 100;
        } else {
            val--;
            if (val < 0) val = 0;
        }
        setMixerVal(Common.OutputChannel, val, id);
        FlashChannelUI();
    }


    /**
     * Shows the mixer strips of the input sources enabled in the SourBit mask.
     */
    private void setLyMixVisible() {
        // Only indices 0 to 8 are written. The rest stay 0, and none of them is read below.
        int[] SourBit = new int[20];
        for (int i = 8; i >= 0; i--)
            SourBit[i] = (Data.receive_sys.SourBit >>> i) & 1;

        // Hiding every strip first makes sure that a source switched off since the last refresh
        // loses its strips.
        for (int i = 0; i < mixerItems.length; i++) {
            mixerItems[i].setVisibility(View.GONE);
        }

        // Bit 0 opens strips 0 to 11, bit 1 strips 12 and 13, bit 2 strips 14 and 15, bit 3 strips
        // 16 and 17, and bit 5 strips 18 and 19. For the mask 35 that gives strips 0 to 13 plus 18
        // and 19.
        if (SourBit[0] == 1) {
            for (int i = 0; i < 12; i++) {
                mixerItems[i].setVisibility(View.VISIBLE);
            }
        }

        if (SourBit[1] == 1) {
            for (int i = 12; i < 14; i++) {
                mixerItems[i].setVisibility(View.VISIBLE);
            }
        }

        if (SourBit[2] == 1) {
            for (int i = 14; i < 16; i++) {
                mixerItems[i].setVisibility(View.VISIBLE);
            }
        }

        if (SourBit[3] == 1) {
            for (int i = 16; i < 18; i++) {
                mixerItems[i].setVisibility(View.VISIBLE);
            }
        }

        if (SourBit[5] == 1) {
            for (int i = 18; i < 20; i++) {
                mixerItems[i].setVisibility(View.VISIBLE);
            }
        }

        if (SourBit[6] == 1) {
            for (int i = 14; i < 16; i++) {
            }
        }

    }

    /**
     * Safe to call before the view exists: the null check on the first strip returns early until
     * initView has run.
     */
    public void FlashPageUI() {
        if (mixerItems[0] == null) return;
        // Every button is first reset to white text on the normal background, so only the current
        // selection stays highlighted after a channel change.
        for (int i = 0; i < btn_output.length; i++) {
            btn_output[i].setTextColor(mcontext.getResources().getColor(R.color.white));
            btn_output[i].setBackgroundResource(R.drawable.btn_output_bg_normal);
        }
        // Common.OutputChannel must be in 0..btn_output.length-1, or this indexing throws.
        btn_output[Common.OutputChannel].setTextColor(mcontext.getResources().getColor(R.color.red));
        btn_output[Common.OutputChannel].setBackgroundResource(R.drawable.btn_output_bg_press);

        // When channels are linked, the partner channel also gets the pressed background but keeps
        // white text. This way the selected channel stays the only red one. A link index at or
        // above the button count is skipped.
        if (Common.bool_OutChLink) {
            if (ManageUtil.getLinkChannel() < DspInfo.OUT_CH_MAX_USE) {
                btn_output[ManageUtil.getLinkChannel()].setBackgroundResource(R.drawable.btn_output_bg_press);
            }
        }

        // Visibility is set before the values are redrawn. Both depend only on the model, so every
        // refresh rebuilds the page from scratch.
        setLyMixVisible();
        FlashChannelUI();
    }

    public void setState() {
        for (int i = 0; i < DspInfo.OUT_MIXER_USE; i++) {
            // The phase value is 0 or 0x80, never 1, so only the zero test is meaningful.
            int status = getMixerPhase(Common.OutputChannel, i);
            if (status == 0) {
                mixerItems[i].imageView_phase.setImageResource(R.mipmap.clb_eq_resetg_normal);
            } else {
                mixerItems[i].imageView_phase.setImageResource(R.mipmap.clb_eq_resetg_press);
            }
        }

    }

    /**
     * Stores the strip index in Common.MixerInputChannel, then flips bit 7 of that input's field
     * for the current output. For example, 0x32 (level 50, phase off) becomes 0xB2, and the level
     * is unchanged. Only the phase icons are redrawn, because the level did not move.
     */
    void togglePhaseFromView(View view) {
        Common.MixerInputChannel = ((Integer) view.getTag()).intValue();

        int state = getMixerPhase(Common.OutputChannel, Common.MixerInputChannel);
        if (state == 0) {
            setMixerPhaseOne(false, Common.MixerInputChannel);
        } else {
            setMixerPhaseZero(false, Common.MixerInputChannel);
        }

        setState();
        String txt = Integer.toBinaryString(Data.receive_ouput[Common.OutputChannel].IN1_Vol);
        System.out.println("BUG \u563b\u563b\u563b>>>>" + Data.receive_ouput[Common.OutputChannel].IN1_Vol);
    }


    /**
     * Records the strip index first, so the argument-free stepMixerDown and stepMixerUp can later
     * act on the same strip.
     */
    void stepMixerDownFromView(View view) {
        Common.MixerInputChannel = ((Integer) view.getTag()).intValue();
        MixerVal_INC_SUB(false, Common.MixerInputChannel);

        String txt = Integer.toBinaryString(Data.receive_ouput[Common.OutputChannel].IN1_Vol);

        System.out.println("BUG \u51cf\u5c11\u563b\u563b\u563b>>>>" + txt);
    }

    /**
     * Steps the last recorded strip. It needs an earlier view handler to have set
     * Common.MixerInputChannel.
     */
    void stepMixerDown() {
        MixerVal_INC_SUB(false, Common.MixerInputChannel);
    }

    /**
     * Same as the down step but upward, and it also records the strip index for stepMixerUp.
     */
    void stepMixerUpFromView(View view) {
        Common.MixerInputChannel = ((Integer) view.getTag()).intValue();
        MixerVal_INC_SUB(true, Common.MixerInputChannel);

        String txt = Integer.toBinaryString(Data.receive_ouput[Common.OutputChannel].IN1_Vol);
        System.out.println("BUG \u589e\u52a0\u563b\u563b\u563b>>>>" + txt);
    }

    /**
     * Steps the last recorded strip upward, using the same shared index as stepMixerDown.
     */
    void stepMixerUp() {
        MixerVal_INC_SUB(true, Common.MixerInputChannel);
    }


    // Bit 7 of each input volume holds the phase flag.
    private void setMixerPhaseOne(boolean isPhase, int num) {
        // ORing 0x80 sets the phase bit without touching the level, so a field that already holds
        // 0x80 stays the same. This method always writes the record of Common.OutputChannel, and
        // an index outside 0..19 writes nothing.
        switch (num) {
            case 0:
                Data.receive_ouput[Common.OutputChannel].IN1_Vol |= 0x80;
                break;
            case 1:
                Data.receive_ouput[Common.OutputChannel].IN2_Vol |= 0x80;
                break;
            case 2:
                Data.receive_ouput[Common.OutputChannel].IN3_Vol |= 0x80;
                break;
            case 3:
                Data.receive_ouput[Common.OutputChannel].IN4_Vol |= 0x80;
                break;
            case 4:
                Data.receive_ouput[Common.OutputChannel].IN5_Vol |= 0x80;
                break;
            case 5:
                Data.receive_ouput[Common.OutputChannel].IN6_Vol |= 0x80;
                break;
            case 6:
                Data.receive_ouput[Common.OutputChannel].IN7_Vol |= 0x80;
                break;
            case 7:
                Data.receive_ouput[Common.OutputChannel].IN8_Vol |= 0x80;
                break;
            case 8:
                Data.receive_ouput[Common.OutputChannel].IN9_Vol |= 0x80;
                break;
            case 9:
                Data.receive_ouput[Common.OutputChannel].IN10_Vol |= 0x80;
                break;
            case 10:
                Data.receive_ouput[Common.OutputChannel].IN11_Vol |= 0x80;
                break;
            case 11:
                Data.receive_ouput[Common.OutputChannel].IN12_Vol |= 0x80;
                break;
            case 12:
                Data.receive_ouput[Common.OutputChannel].IN13_Vol |= 0x80;
                break;
            case 13:
                Data.receive_ouput[Common.OutputChannel].IN14_Vol |= 0x80;
                break;
            case 14:
                Data.receive_ouput[Common.OutputChannel].IN15_Vol |= 0x80;
                break;
            case 15:
                Data.receive_ouput[Common.OutputChannel].IN16_Vol |= 0x80;
                break;
            case 16:
                Data.receive_ouput[Common.OutputChannel].IN17_Vol |= 0x80;
                break;
            case 17:
                Data.receive_ouput[Common.OutputChannel].IN18_Vol |= 0x80;
                break;
            case 18:
                Data.receive_ouput[Common.OutputChannel].IN19_Vol |= 0x80;
                break;
            case 19:
                Data.receive_ouput[Common.OutputChannel].IN20_Vol |= 0x80;
                break;
            default:
                break;
        }

    }

    /**
     * Clears only bit 7, for example turning 0xB2 into 0x32, so the level survives. An index
     * outside 0..19 writes nothing.
     */
    private void setMixerPhaseZero(boolean isPhase, int num) {
        switch (num) {
            case 0:
                Data.receive_ouput[Common.OutputChannel].IN1_Vol &= ~0x80;
                break;
            case 1:
                Data.receive_ouput[Common.OutputChannel].IN2_Vol &= ~0x80;
                break;
            case 2:
                Data.receive_ouput[Common.OutputChannel].IN3_Vol &= ~0x80;
                break;
            case 3:
                Data.receive_ouput[Common.OutputChannel].IN4_Vol &= ~0x80;
                break;
            case 4:
                Data.receive_ouput[Common.OutputChannel].IN5_Vol &= ~0x80;
                break;
            case 5:
                Data.receive_ouput[Common.OutputChannel].IN6_Vol &= ~0x80;
                break;
            case 6:
                Data.receive_ouput[Common.OutputChannel].IN7_Vol &= ~0x80;
                break;
            case 7:
                Data.receive_ouput[Common.OutputChannel].IN8_Vol &= ~0x80;
                break;
            case 8:
                Data.receive_ouput[Common.OutputChannel].IN9_Vol &= ~0x80;
                break;
            case 9:
                Data.receive_ouput[Common.OutputChannel].IN10_Vol &= ~0x80;
                break;
            case 10:
                Data.receive_ouput[Common.OutputChannel].IN11_Vol &= ~0x80;
                break;
            case 11:
                Data.receive_ouput[Common.OutputChannel].IN12_Vol &= ~0x80;
                break;
            case 12:
                Data.receive_ouput[Common.OutputChannel].IN13_Vol &= ~0x80;
                break;
            case 13:
                Data.receive_ouput[Common.OutputChannel].IN14_Vol &= ~0x80;
                break;
            case 14:
                Data.receive_ouput[Common.OutputChannel].IN15_Vol &= ~0x80;
                break;
            case 15:
                Data.receive_ouput[Common.OutputChannel].IN16_Vol &= ~0x80;
                break;
            case 16:
                Data.receive_ouput[Common.OutputChannel].IN17_Vol &= ~0x80;
                break;
            case 17:
                Data.receive_ouput[Common.OutputChannel].IN18_Vol &= ~0x80;
                break;
            case 18:
                Data.receive_ouput[Common.OutputChannel].IN19_Vol &= ~0x80;
                break;
            case 19:
                Data.receive_ouput[Common.OutputChannel].IN20_Vol &= ~0x80;
                break;
            default:
                break;
        }

    }


    // Replaces the low 7 bits (the level) and keeps the other bits.
    private void setMixerVal(int OutCh, int flag, int num) {
        // flag is the new level, not a flag. For example, field 0xB2 with level 60 is masked to
        // 0x80 and then ORed with 60, giving 0xBC: level 60 with phase still on. An index outside
        // 0..19 leaves every field unchanged.
        switch (num) {
            case 0:
                Data.receive_ouput[OutCh].IN1_Vol &= ~0x7F;
                Data.receive_ouput[OutCh].IN1_Vol |= flag;
                break;
            case 1:
                Data.receive_ouput[OutCh].IN2_Vol &= ~0x7F;
                Data.receive_ouput[OutCh].IN2_Vol |= flag;
                break;
            case 2:
                Data.receive_ouput[OutCh].IN3_Vol &= ~0x7F;
                Data.receive_ouput[OutCh].IN3_Vol |= flag;
                break;
            case 3:
                Data.receive_ouput[OutCh].IN4_Vol &= ~0x7F;
                Data.receive_ouput[OutCh].IN4_Vol |= flag;
                break;
            case 4:
                Data.receive_ouput[OutCh].IN5_Vol &= ~0x7F;
                Data.receive_ouput[OutCh].IN5_Vol |= flag;
                break;
            case 5:
                Data.receive_ouput[OutCh].IN6_Vol &= ~0x7F;
                Data.receive_ouput[OutCh].IN6_Vol |= flag;
                break;
            case 6:
                Data.receive_ouput[OutCh].IN7_Vol &= ~0x7F;
                Data.receive_ouput[OutCh].IN7_Vol |= flag;
                break;
            case 7:
                Data.receive_ouput[OutCh].IN8_Vol &= ~0x7F;
                Data.receive_ouput[OutCh].IN8_Vol |= flag;
                break;
            case 8:
                Data.receive_ouput[OutCh].IN9_Vol &= ~0x7F;
                Data.receive_ouput[OutCh].IN9_Vol |= flag;
                break;
            case 9:
                Data.receive_ouput[OutCh].IN10_Vol &= ~0x7F;
                Data.receive_ouput[OutCh].IN10_Vol |= flag;
                break;
            case 10:
                Data.receive_ouput[OutCh].IN11_Vol &= ~0x7F;
                Data.receive_ouput[OutCh].IN11_Vol |= flag;
                break;
            case 11:
                Data.receive_ouput[OutCh].IN12_Vol &= ~0x7F;
                Data.receive_ouput[OutCh].IN12_Vol |= flag;
                break;
            case 12:
                Data.receive_ouput[OutCh].IN13_Vol &= ~0x7F;
                Data.receive_ouput[OutCh].IN13_Vol |= flag;
                break;
            case 13:
                Data.receive_ouput[OutCh].IN14_Vol &= ~0x7F;
                Data.receive_ouput[OutCh].IN14_Vol |= flag;
                break;
            case 14:
                Data.receive_ouput[OutCh].IN15_Vol &= ~0x7F;
                Data.receive_ouput[OutCh].IN15_Vol |= flag;
                break;
            case 15:
                Data.receive_ouput[OutCh].IN16_Vol &= ~0x7F;
                Data.receive_ouput[OutCh].IN16_Vol |= flag;
                break;
            case 16:
                Data.receive_ouput[OutCh].IN17_Vol &= ~0x7F;
                Data.receive_ouput[OutCh].IN17_Vol |= flag;
                break;
            case 17:
                Data.receive_ouput[OutCh].IN18_Vol &= ~0x7F;
                Data.receive_ouput[OutCh].IN18_Vol |= flag;
                break;
            case 18:
                Data.receive_ouput[OutCh].IN19_Vol &= ~0x7F;
                Data.receive_ouput[OutCh].IN19_Vol |= flag;
                break;
            case 19:
                Data.receive_ouput[OutCh].IN20_Vol &= ~0x7F;
                Data.receive_ouput[OutCh].IN20_Vol |= flag;
                break;
            default:
                break;
        }
    }


    /**
     * Selects the raw field for the strip and returns ManageUtil.decimalValueOfLowest7Bits of it.
     * An index outside 0..19 leaves the raw value at 0.
     */
    private int getMixerVal(int OutCh, int num) {
        int value = 0;
        switch (num) {
            case 0:
                value = Data.receive_ouput[OutCh].IN1_Vol;
                break;
            case 1:
                value = Data.receive_ouput[OutCh].IN2_Vol;
                break;
            case 2:
                value = Data.receive_ouput[OutCh].IN3_Vol;
                break;
            case 3:
                value = Data.receive_ouput[OutCh].IN4_Vol;
                break;
            case 4:
                value = Data.receive_ouput[OutCh].IN5_Vol;
                break;
            case 5:
                value = Data.receive_ouput[OutCh].IN6_Vol;
                break;
            case 6:
                value = Data.receive_ouput[OutCh].IN7_Vol;
                break;
            case 7:
                value = Data.receive_ouput[OutCh].IN8_Vol;
                break;
            case 8:
                value = Data.receive_ouput[OutCh].IN9_Vol;
                break;
            case 9:
                value = Data.receive_ouput[OutCh].IN10_Vol;
                break;
            case 10:
                value = Data.receive_ouput[OutCh].IN11_Vol;
                break;
            case 11:
                value = Data.receive_ouput[OutCh].IN12_Vol;
                break;
            case 12:
                value = Data.receive_ouput[OutCh].IN13_Vol;
                break;
            case 13:
                value = Data.receive_ouput[OutCh].IN14_Vol;
                break;
            case 14:
                value = Data.receive_ouput[OutCh].IN15_Vol;
                break;
            case 15:
                value = Data.receive_ouput[OutCh].IN16_Vol;
                break;
            case 16:
                value = Data.receive_ouput[OutCh].IN17_Vol;
                break;
            case 17:
                value = Data.receive_ouput[OutCh].IN18_Vol;
                break;
            case 18:
                value = Data.receive_ouput[OutCh].IN19_Vol;
                break;
            case 19:
                value = Data.receive_ouput[OutCh].IN20_Vol;
                break;
        }
        return ManageUtil.decimalValueOfLowest7Bits(value);
    }

    /**
     * Returns the raw bit, 0 or 0x80 (128), rather than 0 or 1. For example, 0xB2 gives 0x80. An
     * index outside 0..19 gives 0.
     */
    private int getMixerPhase(int OutCh, int num) {
        int value = 0;
        switch (num) {
            case 0:
                value = Data.receive_ouput[OutCh].IN1_Vol;
                break;
            case 1:
                value = Data.receive_ouput[OutCh].IN2_Vol;
                break;
            case 2:
                value = Data.receive_ouput[OutCh].IN3_Vol;
                break;
            case 3:
                value = Data.receive_ouput[OutCh].IN4_Vol;
                break;
            case 4:
                value = Data.receive_ouput[OutCh].IN5_Vol;
                break;
            case 5:
                value = Data.receive_ouput[OutCh].IN6_Vol;
                break;
            case 6:
                value = Data.receive_ouput[OutCh].IN7_Vol;
                break;
            case 7:
                value = Data.receive_ouput[OutCh].IN8_Vol;
                break;
            case 8:
                value = Data.receive_ouput[OutCh].IN9_Vol;
                break;
            case 9:
                value = Data.receive_ouput[OutCh].IN10_Vol;
                break;
            case 10:
                value = Data.receive_ouput[OutCh].IN11_Vol;
                break;
            case 11:
                value = Data.receive_ouput[OutCh].IN12_Vol;
                break;
            case 12:
                value = Data.receive_ouput[OutCh].IN13_Vol;
                break;
            case 13:
                value = Data.receive_ouput[OutCh].IN14_Vol;
                break;
            case 14:
                value = Data.receive_ouput[OutCh].IN15_Vol;
                break;
            case 15:
                value = Data.receive_ouput[OutCh].IN16_Vol;
                break;
            case 16:
                value = Data.receive_ouput[OutCh].IN17_Vol;
                break;
            case 17:
                value = Data.receive_ouput[OutCh].IN18_Vol;
                break;
            case 18:
                value = Data.receive_ouput[OutCh].IN19_Vol;
                break;
            case 19:
                value = Data.receive_ouput[OutCh].IN20_Vol;
                break;
        }

        return value & 0x80;
    }


}
