/*
 * Shows and edits the settings of one output channel at a time: gain, mute, polarity, high- and
 * low-pass filter type, slope and frequency, speaker type and channel linking. The values live in
 * Data.receive_ouput, indexed by the shared static Common.OutputChannel. Each handler changes the
 * record for the current channel, calls ManageUtil.DataLink with the LinkFlag for the changed
 * field, then calls FlashPageUI to redraw every widget from that record. Dialog fragments are
 * shown first and their results come back through listener callbacks registered right after show.
 * onCreateView must run initView, which also wires the listeners, before FlashPageUI does
 * anything; until then it returns early because btn_type is still null.
 */
package viewFragment;

import DataStructure.Data;

import activity.main.BiquadCalc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import bt.SendDataCommon;

import com.cyvotra.hy.R;

import comon.Common;
import comon.LinkFlag;
import comon.DspInfo;

import dataGeneral.DataProcess;
import dataGeneral.ManageUtil;

import dialogFragment.filterSelectDialogFragment;
import dialogFragment.frequencySettingDialogFragment;
import dialogFragment.linkLTRDialogFragment;
import dialogFragment.octSelectDialogFragment;
import dialogFragment.outputTypeDialogFragment;
import dialogFragment.resetDialogFragment;
import dialogFragment.set_all_passDialogfragment;

import tool.HorizontalProgressSeekBar;
import tool.LongClickButton;

public class ouputFreqFragment extends Fragment {
    private Context mcontext;
    private Button btn_link;
    private Button btn_type;
    private Button btn_polar;
    private Button btn_high_freq;
    private Button btn_high_level;
    private Button btn_low_freq;
    private Button btn_low_level;
    private Button btn_low_filter;
    private Button btn_high_filter;
    private LongClickButton btn_inc;
    private LongClickButton btn_sub;
    private Button btn_reset;
    /**
     * One button per output channel, indexed by channel number. initView assigns indices 0 to 11
     * by hand, so DspInfo.OUT_CH_MAX_USE must be at least twelve. The loops over OUT_CH_MAX_USE
     * expect every slot up to that count to be filled.
     */
    private Button [] btn_output = new Button[DspInfo.OUT_CH_MAX_USE];
    private TextView txt_Val;
    /**
     * Buttons of the link popup, refilled on every showPopLinkType call. The index becomes the tag
     * read by linkTypePicked: 0 unlinks the current channel, 1 unlinks all, 2 sets default pairs,
     * and 3 to 7 choose link groups 0 to 4.
     */
    private Button [] btn_pop_link = new Button[8];
    private linkLTRDialogFragment mLinkDataCoypLeftRightDialogFragment = null;
    private HorizontalProgressSeekBar horizontalProgressSeekBar;
    private Button all_pass;
    private ImageView img_Mute;
    private LinearLayout ly_mute;
    /**
     * Moves the current channel's gain one raw unit up or down and keeps it in 0..MAX_OutPut_VOL.
     * The display divides by ten, so one step is 0.1 on screen; at gain 0 a decrease stays at 0,
     * showing "0.0". The same path serves single taps and long-press repeats.
     */
    private void GainVal_INC_SUB(boolean isIncrease)
    {
        int value = Data.receive_ouput[Common.OutputChannel].gain;
        if(isIncrease)
        {
            value++;
            if(value > Common.MAX_OutPut_VOL)
                value =  Common.MAX_OutPut_VOL;
        }
        else
        {
            value--;
            if(value < 0)
                value = 0;
        }
        Data.receive_ouput[Common.OutputChannel].gain = value;
        // The value is stored before DataLink is called with the gain flag, so DataLink sees the
        // new gain.
        ManageUtil.DataLink(LinkFlag.OutVal_Type);
        FlashPageUI();
    }
    /**
     * Turns a slope index into its label: 0 to 7 pick the 6 dB to 48 dB strings in 6 dB steps, and
     * 8 or any other value gives the OFF string. Only OCT affects the result. For example, h_level
     * 3 shows the Otc24dB string.
     */
    private String getByFilterOct(int filterType,int OCT)
    {
        String xOCT="";
        switch (OCT)
        {
            case 0:
                xOCT = getResources().getString(R.string.Otc6dB);
                break;
            case 1:
                xOCT = getResources().getString(R.string.Otc12dB);
                break;
            case 2:
                xOCT = getResources().getString(R.string.Otc18dB);
                break;
            case 3:
                xOCT = getResources().getString(R.string.Otc24dB);
                break;
            case 4:
                xOCT = getResources().getString(R.string.Otc30dB);
                break;
            case 5:
                xOCT = getResources().getString(R.string.Otc36dB);
                break;
            case 6:
                xOCT = getResources().getString(R.string.Otc42dB);
                break;
            case 7:
                xOCT = getResources().getString(R.string.Otc48dB);
                break;
            case 8:
                xOCT = getResources().getString(R.string.OtcOFF);
                break;
            default:
                xOCT = getResources().getString(R.string.OtcOFF);
                break;
        }
        return xOCT;
    }
    /**
     * Connects every widget to its handler. The plus and minus buttons get both a repeat listener,
     * which fires while held up to Common.LongClickMax, and a plain click listener for single
     * taps. The seek bar gets a touch listener so that a parent view does not take its drag.
     */
    private void initClick() {
        for (int i = 0; i < DspInfo.OUT_CH_MAX_USE; i++) {
            // The tag must be the Integer channel index, because selectOutputChannel casts it
            // straight to int.
            btn_output[i].setTag(i);
            btn_output[i].setOnClickListener(
                    this::selectOutputChannel
            );
        }
        all_pass.setOnClickListener(this::showAllPassDialog);
        ly_mute.setOnClickListener(this::toggleMuteState);
        img_Mute.setOnClickListener(this::toggleMuteLayoutState);
        btn_link.setOnClickListener(this::linkButtonClick);
        btn_reset.setOnClickListener(this::resetClick);
        btn_polar.setOnClickListener(this::polarClick);
        btn_inc.setLongClickRepeatListener(this::gainIncRepeat,Common.LongClickMax);
        btn_inc.setOnClickListener(this::gainIncClick);
        btn_sub.setLongClickRepeatListener(this::gainDecRepeat,Common.LongClickMax);
        btn_sub.setOnClickListener(this::gainDecClick);
        btn_high_filter.setOnClickListener(this::highFilterClick);
        btn_type.setOnClickListener(this::outputTypeClick);
        horizontalProgressSeekBar.setOnTouchListener(ouputFreqFragment::interceptTouch);
        horizontalProgressSeekBar.setOnSeekBarChangeListener(this::gainPicked);
        btn_low_filter.setOnClickListener(this::lowFilterClick);
        btn_high_level.setOnClickListener(this::highLevelClick);
        btn_low_level.setOnClickListener(this::lowLevelClick);
        btn_high_freq.setOnClickListener(this::highFreqClick);
        btn_low_freq.setOnClickListener(this::lowFreqClick);
    }
    /**
     * Looks up every widget in the inflated layout and fills btn_output and the channel labels. It
     * sets the seek bar maximum before FlashPageUI first calls setProgress. initClick runs last,
     * so every field it dereferences is already assigned.
     */
    private void initView(View v)
    {
        btn_polar = v.findViewById(R.id.id_b_outpolar);
        img_Mute = v.findViewById(R.id.id_b_mute);
        ly_mute = v.findViewById(R.id.id_b_ly_mute);
        btn_high_filter = v.findViewById(R.id.id_btn_high_fiter);
        btn_high_level = v.findViewById(R.id.id_btn_high_oct);
        btn_high_freq = v.findViewById(R.id.id_btn_high_freq);
        btn_low_filter = v.findViewById(R.id.id_btn_low_fiter);
        btn_low_level = v.findViewById(R.id.id_btn_low_oct);
        btn_low_freq = v.findViewById(R.id.id_btn_low_freq);
        btn_type = v.findViewById(R.id.id_b_spktype);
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
        txt_Val = v.findViewById(R.id.id_b_output_val);
        horizontalProgressSeekBar = v.findViewById(R.id.id_sb_val);
        btn_inc = v.findViewById(R.id.id_output_val_inc);
        btn_sub = v.findViewById(R.id.id_output_val_sub);
        all_pass = v.findViewById(R.id.id_all_pass);
        // The seek bar range matches the gain clamp used in GainVal_INC_SUB, so both paths share
        // the limit Common.MAX_OutPut_VOL.
        horizontalProgressSeekBar.setProgressMax(Common.MAX_OutPut_VOL);
        btn_reset = v.findViewById(R.id.id_b_reset);
        btn_link = v.findViewById(R.id.id_b_link);
        for (int i = 0; i < DspInfo.OUT_CH_MAX_USE; i++) {
            btn_output[i].setTag(i);
            btn_output[i].setText(Common.outputName[i]);
        }
        initClick();

    }
    /**
     * Changes the static Common.OutputChannel, so every later handler, and any dialog callback
     * that fires afterwards, reads and writes the newly chosen channel.
     */
    void selectOutputChannel(View view)
    {
        Common.OutputChannel = (int)view.getTag();
        FlashPageUI();
    }
    /**
     * Opens the all-pass dialog with an empty argument bundle through the platform fragment
     * manager of the hosting activity. No result listener is registered here.
     */
    void showAllPassDialog(View view)
    {
        set_all_passDialogfragment dialogfragment = new set_all_passDialogfragment();
        Bundle dialogBundle =new Bundle();
        dialogfragment.setArguments(dialogBundle);
        dialogfragment.show(getActivity().getFragmentManager(),"set_polarDialog_fragment");
    }
    /**
     * Repeat callbacks take no View, while click callbacks take one. Both pairs end in
     * GainVal_INC_SUB, so holding a button and tapping it change the gain in the same way.
     */
    void gainIncRepeat()
    {
        GainVal_INC_SUB(true);
    }
    void gainIncClick(View view)
    {
        GainVal_INC_SUB(true);
    }
    void gainDecRepeat()
    {
        GainVal_INC_SUB(false);
    }
    void gainDecClick(View view)
    {
        GainVal_INC_SUB(false);
    }
    /**
     * Opens the filter-type dialog for the high side. BiquadCalc.newIntBundle gets 0 here and 1 in
     * lowFilterClick, and the current h_filter is passed under "Data". The callback reads
     * Common.OutputChannel when it fires, so the result goes to whichever channel is current at
     * that moment.
     */
    void highFilterClick(View v)
    {
        Bundle bundle = BiquadCalc.newIntBundle(0,"ST_DataOPT");
        bundle.putInt("Data",Data.receive_ouput[Common.OutputChannel].h_filter);
        final filterSelectDialogFragment filterDialogFragment = new filterSelectDialogFragment();

        filterDialogFragment.setArguments(bundle);
        filterDialogFragment.show(getActivity().getFragmentManager(),"filterDialog");
        filterDialogFragment.OnSetOnClickDialogListener(new filterSelectDialogFragment.SetOnClickDialogListener() {
            @Override
            public void onClickDialogListener(int data, boolean isOK) {
                Data.receive_ouput[Common.OutputChannel].h_filter = data;
                setHigh();
                ManageUtil.DataLink(LinkFlag.HFilter_Type);
                FlashPageUI();

            }
        });
    }
    /**
     * Opens the speaker-type dialog. On a result, ManageUtil.setOutputSpk stores the type first,
     * because setBtnName reads it back through GetOutputSPK. Crossover and mix volume for the
     * channel are then recalculated before the page is redrawn.
     */
    void outputTypeClick(View view)
    {
        Bundle bundle =new Bundle();
        outputTypeDialogFragment outputTypeDialogFragment = new outputTypeDialogFragment();
        outputTypeDialogFragment.setArguments(bundle);
        outputTypeDialogFragment.show(getActivity().getFragmentManager(),"output_typeDialogFragment");
        outputTypeDialogFragment.OnSetOnClickDialogListener(new outputTypeDialogFragment.SetOnClickDialogListener() {
            @Override
            public void onClickDialogListener(int data,boolean isOK) {

                ManageUtil.setOutputSpk(Common.OutputChannel,data);
                setBtnName();
                ManageUtil.SetCrossover(Common.OutputChannel);
                ManageUtil.SetOutputMixVol(Common.OutputChannel);
                FlashPageUI();

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mcontext = getActivity().getApplicationContext();
        View v=inflater.inflate(R.layout.fragment_output,container,false);
        initView(v);
        FlashPageUI();
        return  v;
    }
    /**
     * Asks the seek bar's parent not to intercept this touch stream, so a surrounding scrolling
     * container does not take a horizontal drag. Returning false lets the seek bar still handle
     * the event itself.
     */
    public static boolean interceptTouch(View view, MotionEvent event) {
        ViewParent parent = view.getParent();
        parent.requestDisallowInterceptTouchEvent(true);
        return false;
    }

    /**
     * Receives the raw gain from the seek bar, with no clamp beyond the bar's own maximum. The
     * label shows it divided by ten, so data 57 is shown as "5.7".
     */
    void gainPicked(View view,int data)
    {
        Data.receive_ouput[Common.OutputChannel].gain = data;
        txt_Val.setText(String.valueOf((double)Data.receive_ouput[Common.OutputChannel].gain/10));
        ManageUtil.DataLink(LinkFlag.OutVal_Type);
        FlashPageUI();
    }
    void lowFilterClick(View view)
    {
        Bundle bundle = BiquadCalc.newIntBundle(1,"ST_DataOPT");
        bundle.putInt("Data",Data.receive_ouput[Common.OutputChannel].l_filter);
        final filterSelectDialogFragment filterDialogFragment = new filterSelectDialogFragment();
        filterDialogFragment.setArguments(bundle);
        filterDialogFragment.show(getActivity().getFragmentManager(),"filterDialog");
        filterDialogFragment.OnSetOnClickDialogListener(new filterSelectDialogFragment.SetOnClickDialogListener() {
            @Override
            public void onClickDialogListener(int data, boolean isOK) {
                Data.receive_ouput[Common.OutputChannel].l_filter = data;
                setLow();
                ManageUtil.DataLink(LinkFlag.LFilter_Type);
                FlashPageUI();

            }
        });
    }
    /**
     * Opens the slope dialog for the high side, using the same 0/1 side marker as the filter
     * dialogs and passing h_level under "Data". setHigh refreshes the slope label from the new
     * value.
     */
    void highLevelClick(View view)
    {
        Bundle bundle = BiquadCalc.newIntBundle(0,"ST_DataOPT");
        bundle.putInt("Data",Data.receive_ouput[Common.OutputChannel].h_level);
        final octSelectDialogFragment otcDialogFragment = new octSelectDialogFragment();
        otcDialogFragment.setArguments(bundle);
        otcDialogFragment.show(getActivity().getFragmentManager(),"otcDialog");
        otcDialogFragment.OnSetOnClickDialogListener(new octSelectDialogFragment.SetOnClickDialogListener() {
            @Override
            public void onClickDialogListener(int data, boolean isOK) {
                Data.receive_ouput[Common.OutputChannel].h_level = data;
                setHigh();
                ManageUtil.DataLink(LinkFlag.HOct_Type);
                FlashPageUI();
            }
        });
    }
    /**
     * Low-side counterpart of highLevelClick: side marker 1, l_level in, l_level out, with the
     * LOct flag passed to DataLink.
     */
    void lowLevelClick(View view)
    {
        Bundle bundle = BiquadCalc.newIntBundle(1,"ST_DataOPT");
        bundle.putInt("Data",Data.receive_ouput[Common.OutputChannel].l_level);
        final octSelectDialogFragment otcDialogFragment = new octSelectDialogFragment();
        otcDialogFragment.setArguments(bundle);
        otcDialogFragment.show(getActivity().getFragmentManager(),"otcDialog");
        otcDialogFragment.OnSetOnClickDialogListener(new octSelectDialogFragment.SetOnClickDialogListener() {
            @Override
            public void onClickDialogListener(int data, boolean isOK) {
                Data.receive_ouput[Common.OutputChannel].l_level = data;
                setLow();
                ManageUtil.DataLink(LinkFlag.LOct_Type);
                FlashPageUI();
            }
        });
    }
    /**
     * Opens the frequency dialog with BOOL_HP true and both the current low-pass and high-pass
     * frequencies, so the dialog gets both edges of the band. The callback stores h_freq and
     * labels it in hertz, so 80 becomes "80Hz".
     */
    void highFreqClick(View v)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("Freq",Data.receive_ouput[Common.OutputChannel].h_freq);
        bundle.putBoolean("BOOL_HP",true);
        bundle.putInt("ST_LP_Freq",Data.receive_ouput[Common.OutputChannel].l_freq);
        bundle.putInt("ST_HP_Freq",Data.receive_ouput[Common.OutputChannel].h_freq);
        final frequencySettingDialogFragment frequencySettingDialogFragment1 = new frequencySettingDialogFragment();
        frequencySettingDialogFragment1.setArguments(bundle);
        frequencySettingDialogFragment1.show(getActivity().getFragmentManager(),"setFreqDialogFragment");
        frequencySettingDialogFragment1.OnSetFreqDialogFragmentChangeListener(new frequencySettingDialogFragment.OnFreqDialogFragmentChangeListener() {
            @Override
            public void onFreqSeekBarListener(int data, int Freq_ID, boolean BOOL_HP) {
                Data.receive_ouput[Common.OutputChannel].h_freq = data;
                btn_high_freq.setText(Integer.toString(Data.receive_ouput[Common.OutputChannel].h_freq)+ "Hz");
                ManageUtil.DataLink(LinkFlag.HFreq_Type);
                FlashPageUI();

            }

        });
    }
    /**
     * Flips mute between 0 and 1, and any nonzero value becomes 0. The layout and the image inside
     * it share this toggle through toggleMuteLayoutState, so tapping either one has the same
     * effect.
     */
    void toggleMuteState(View view)
    {
        if (Data.receive_ouput[Common.OutputChannel].mute == 0) {
            Data.receive_ouput[Common.OutputChannel].mute = 1;
        } else
            Data.receive_ouput[Common.OutputChannel].mute = 0;
        setMute(Data.receive_ouput[Common.OutputChannel].mute);
        ManageUtil.DataLink(LinkFlag.OutMute_Type);
        FlashPageUI();
    }
    /**
     * Same as highFreqClick but for the low-pass edge: BOOL_HP is false, and the callback writes
     * l_freq with the LFreq flag.
     */
    void lowFreqClick(View v)
    {
        Bundle bundle2 = new Bundle();
        bundle2.putInt("Freq",Data.receive_ouput[Common.OutputChannel].l_freq);
        bundle2.putBoolean("BOOL_HP",false);
        bundle2.putInt("ST_LP_Freq",Data.receive_ouput[Common.OutputChannel].l_freq);
        bundle2.putInt("ST_HP_Freq",Data.receive_ouput[Common.OutputChannel].h_freq);
        final frequencySettingDialogFragment frequencySettingDialogFragment = new frequencySettingDialogFragment();
        frequencySettingDialogFragment.setArguments(bundle2);
        frequencySettingDialogFragment.show(getActivity().getFragmentManager(),"setFreqDialogFragment");
        frequencySettingDialogFragment.OnSetFreqDialogFragmentChangeListener(new frequencySettingDialogFragment.OnFreqDialogFragmentChangeListener() {
            @Override
            public void onFreqSeekBarListener(int data, int Freq_ID, boolean BOOL_HP) {
                Data.receive_ouput[Common.OutputChannel].l_freq = data;
                btn_low_freq.setText(Integer.toString(Data.receive_ouput[Common.OutputChannel].l_freq)+ "Hz");
                ManageUtil.DataLink(LinkFlag.LFreq_Type);
                FlashPageUI();
            }

        });
    }
    void toggleMuteLayoutState(View view)
    {
        if (Data.receive_ouput[Common.OutputChannel].mute == 0) {
            Data.receive_ouput[Common.OutputChannel].mute = 1;
        } else
            Data.receive_ouput[Common.OutputChannel].mute = 0;
        setMute(Data.receive_ouput[Common.OutputChannel].mute);
        ManageUtil.DataLink(LinkFlag.OutMute_Type);
        FlashPageUI();
    }
    void linkButtonClick(View v)
    {
        showPopLinkType();
    }
    /**
     * Handles the result of the reset dialog and does nothing unless isOK is set. Index 0 calls
     * DefaultOrClearOutputChannel(true), and any other index calls it with false. Every channel's
     * link_Type is then set to link_ff before the buttons and the page are redrawn. With a live
     * connection it also sets need_synchronous, calls CompareData(true) and sends a
     * "freshen_BroadcastReceiver" broadcast with notify 0.
     */
    void confirmLink(int index,boolean isOK)
    {
        if (isOK) {
            if (index == 0)
                ManageUtil.DefaultOrClearOutputChannel(true);
            else
                ManageUtil.DefaultOrClearOutputChannel(false);

            for (int i = 0; i < DspInfo.OUT_CH_MAX_USE; i++)
                Data.receive_ouput[i].link_Type = Common.link_ff;

            setLinkBtnState();
            FlashPageUI();

            if(SendDataCommon.connect)
            {
                Common.need_synchronous = true;
                DataProcess.CompareData(true);
                Intent intent = new Intent();
                intent.setAction("freshen_BroadcastReceiver");
                intent.putExtra("notify",0);
                mcontext.sendBroadcast(intent);
            }

        }
    }
    void resetClick(View v)
    {
        resetDialogFragment resetDialogFragment = new resetDialogFragment();
        resetDialogFragment.show(getActivity().getFragmentManager(),"resetDialogFragment");
        // The listener is registered after show, like the other dialogs. confirmLink receives the
        // chosen index and the OK flag.
        resetDialogFragment.OnSetOnClickDialogListener(this::confirmLink);

    }
    /**
     * Flips polarity between 0 and 1, and any nonzero value becomes 0. setPolar updates the label
     * at once, then DataLink is called with the polarity flag.
     */
    void polarClick(View v)
    {
        if (Data.receive_ouput[Common.OutputChannel].polar == 0)
            Data.receive_ouput[Common.OutputChannel].polar = 1;
        else
            Data.receive_ouput[Common.OutputChannel].polar = 0;
        setPolar(Data.receive_ouput[Common.OutputChannel].polar);
        ManageUtil.DataLink(LinkFlag.OutPolar_Type);
        FlashPageUI();
    }
    /**
     * Redraws every control from the current channel's record. The btn_type null check lets this
     * public method be called before the view exists without failing. It does not repaint the
     * link-group backgrounds; setLinkBtnState() paints those, and setOutputSel leaves linked
     * channels' backgrounds alone.
     */
    public void FlashPageUI()
    {
        if(btn_type == null)
            return;
        setBtnName();
        setOutputSel();
        setPolar(Data.receive_ouput[Common.OutputChannel].polar);
        setMute(Data.receive_ouput[Common.OutputChannel].mute);
        setHigh();
        setLow();
        horizontalProgressSeekBar.setProgress(Data.receive_ouput[Common.OutputChannel].gain);
        txt_Val.setText(String.valueOf((double)Data.receive_ouput[Common.OutputChannel].gain/10));
        btn_high_freq.setText(Integer.toString(Data.receive_ouput[Common.OutputChannel].h_freq)+ "Hz");
        btn_low_freq.setText(Integer.toString(Data.receive_ouput[Common.OutputChannel].l_freq)+ "Hz");

    }
    /**
     * Builds the link popup again on each call. It has the link button's width and is focusable,
     * so a touch outside dismisses it. It is placed so its bottom edge meets the top of the link
     * button: for a button at screen y 900 and content measured at 400, the popup is shown at y
     * 500.
     */
    public void showPopLinkType()
    {
        View contentView = getActivity().getLayoutInflater()
                .inflate(R.layout.pop_view_link_type, null);
        btn_pop_link[0] = contentView.findViewById(R.id.id_cancel_link);
        btn_pop_link[1] = contentView.findViewById(R.id.id_cancel_all);
        btn_pop_link[2] = contentView.findViewById(R.id.id_default_link);
        btn_pop_link[3]  = contentView.findViewById(R.id.id_link_1);
        btn_pop_link[4]  = contentView.findViewById(R.id.id_link_2);
        btn_pop_link[5]  = contentView.findViewById(R.id.id_link_3);
        btn_pop_link[6]  = contentView.findViewById(R.id.id_link_4);
        btn_pop_link[7]  = contentView.findViewById(R.id.id_link_5);

        PopupWindow popWindow = new PopupWindow(contentView, btn_link.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT,
                true);

        int[] location = new int[2];
        btn_link.getLocationOnScreen(location);
        // measure the content so the popup can be placed above the link button
        contentView.measure(0, 0);
        popWindow.showAtLocation(btn_link, Gravity.NO_GRAVITY, location[0],  location[1]-contentView.getMeasuredHeight());
        // Each popup button's index becomes its tag. The lambda captures this popup so that
        // linkTypePicked can dismiss it after handling the choice.
        for (int i = 0;i < btn_pop_link.length;i++) {
            btn_pop_link[i].setTag(i);
            btn_pop_link[i].setOnClickListener(
                    view -> linkTypePicked(popWindow, view)
            );
        }
    }
    /**
     * Applies a link choice from the popup tag. Tag 0 unlinks only the current channel, and tag 1
     * unlinks every channel. Tag 2 links neighbours in pairs, and tags 3 to 7 put the current
     * channel into groups 0 to 4. Only tags 2 and above call SaveAllOutputData.
     */
    void linkTypePicked(PopupWindow popWindow,View view)
    {
        if ((int)view.getTag() == 0)
        {
            Data.receive_ouput[Common.OutputChannel].link_Type = Common.link_ff;}
        else  if((int)view.getTag() == 1)
        {
            for (int i = 0; i < DspInfo.OUT_CH_MAX_USE; i++)
                Data.receive_ouput[i].link_Type = Common.link_ff;
        }
        else  if(((int)view.getTag() ) == 2)
        {
            int linkCount = 0;
            // Stopping one short of the count keeps i + 1 in range. With twelve channels the even
            // i values give pairs (0,1)→0, (2,3)→1, up to (10,11)→5, which is six groups, one for
            // each drawable in setLinkBtnState(). With an odd count the last channel keeps its old
            // link_Type.
            for (int i = 0; i < DspInfo.OUT_CH_MAX_USE - 1; i++) {
                if (i % 2 == 0) {
                    Data.receive_ouput[i].link_Type = linkCount;
                    Data.receive_ouput[i + 1].link_Type = linkCount;
                    linkCount++;
                }
            }
            ManageUtil.SaveAllOutputData();
        }
        else
        {
            // Tag 3 becomes group 0 and tag 7 becomes group 4, so popup tags 3 to 7 map to
            // link_Type 0 to 4.
            Data.receive_ouput[Common.OutputChannel].link_Type = (int)view.getTag() - 3;
            ManageUtil.SaveAllOutputData();//保存数据
        }
        setLinkBtnState();
        popWindow.dismiss();

    }
    private void setBtnName()
    {

        // The label comes from the speaker type stored for the current channel, looked up through
        // ManageUtil.
        btn_type.setText(ManageUtil.GetOutputName(mcontext,ManageUtil.GetOutputSPK(Common.OutputChannel)));
    }
    /**
     * Sets the high-pass type label for h_filter 0, 1 or 2. Any other value leaves the previous
     * text in place. The slope label is always rewritten through getByFilterOct.
     */
    private void setHigh()
    {
        switch (Data.receive_ouput[Common.OutputChannel].h_filter)
        {
            case 0:
                btn_high_filter.setText(getResources().getString(R.string.FilterLR));
                break;
            case 1:
                btn_high_filter.setText(getResources().getString(R.string.FilterB));
                break;
            case 2:
                btn_high_filter.setText(getResources().getString(R.string.FilterBW));
                break;

        }
        btn_high_level.setText(getByFilterOct(Data.receive_ouput[Common.OutputChannel].h_filter,Data.receive_ouput[Common.OutputChannel].h_level));
    }
    /**
     * Low-pass counterpart of setHigh, reading l_filter and l_level for the current channel.
     */
    private void setLow()
    {
        switch (Data.receive_ouput[Common.OutputChannel].l_filter)
        {
            case 0:
                btn_low_filter.setText(getResources().getString(R.string.FilterLR));
                break;
            case 1:
                btn_low_filter.setText(getResources().getString(R.string.FilterB));
                break;
            case 2:
                btn_low_filter.setText(getResources().getString(R.string.FilterBW));
                break;

        }
        btn_low_level.setText(getByFilterOct(Data.receive_ouput[Common.OutputChannel].l_filter,Data.receive_ouput[Common.OutputChannel].l_level));

    }
    /**
     * Picks a link-button background from the current channel's link_Type: groups 0 to 4 get their
     * own drawables, and any other value gets btn_delay_normal. The type button is greyed and
     * disabled whenever link_Type is not link_ff.
     */
    private void setLinkBtnState0()
    {
        switch (Data.receive_ouput[Common.OutputChannel].link_Type) {
            case 0:
                btn_link.setBackgroundResource(R.drawable.btn_link_one_press);
                break;
            case 1:
                btn_link.setBackgroundResource(R.drawable.btn_link_two_press);
                break;
            case 2:
                btn_link.setBackgroundResource(R.drawable.btn_link_three_press);
                break;
            case 3:
                btn_link.setBackgroundResource(R.drawable.btn_link_four_press);
                break;
            case 4:
                btn_link.setBackgroundResource(R.drawable.btn_link_five_press);
                break;
            default:
                btn_link.setBackgroundResource(R.drawable.btn_delay_normal);
                break;
        }
        if (Data.receive_ouput[Common.OutputChannel].link_Type != Common.link_ff) {
            btn_type.setEnabled(false);
            btn_type.setTextColor(mcontext.getResources().getColor(R.color.color_7e7e7e));
        } else {
            btn_type.setEnabled(true);
            btn_type.setTextColor(mcontext.getResources().getColor(R.color.white));
        }
    }
    /**
     * First gives the link button its unlinked look. Then it paints each channel whose link_Type
     * is 0 to 5 with that group's drawable and marks the link button pressed. The closing
     * FlashPageUI runs setOutputSel, which sets the link button again from the current channel
     * alone, so that channel decides the final look.
     */
    private void setLinkBtnState()
    {
        setLinkBtnState(false);
        int [] img = new int[]{
                R.drawable.btn_link_one_press,
                R.drawable.btn_link_two_press,
                R.drawable.btn_link_three_press,
                R.drawable.btn_link_four_press,
                R.drawable.btn_link_five_press,
                R.drawable.btn_link_six_press
        };
        for (int i = 0; i <  DspInfo.OUT_CH_MAX_USE; i++) {
            for (int xi = 0; xi <  6; xi++) {
                if (Data.receive_ouput[i].link_Type == xi) {
                    btn_output[i].setBackgroundResource(img[xi]);
                    setLinkBtnState(true);
                }
            }
        }
        FlashPageUI();
    }
    /**
     * Mute value 0 shows output_mute_press with btn_press, and any other value shows the normal
     * image and background.
     */
    private void setMute(int data)
    {
        if(data == 0) {
            img_Mute.setImageResource(R.mipmap.output_mute_press);
            ly_mute.setBackgroundResource(R.drawable.btn_press);
        }
        else {
            ly_mute.setBackgroundResource(R.drawable.btn_normal);
            img_Mute.setImageResource(R.mipmap.output_mute_normal);
        }
    }
    /**
     * Resets every button to white text and gives unlinked channels the normal background, so
     * linked channels keep their group colour. The selected channel is first set to black text,
     * then switched to white on the pressed background only if it is unlinked. A linked selection
     * therefore shows black text on its group background.
     */
    private void setOutputSel()
    {

        for (int i = 0; i < btn_output.length; i++) {
            btn_output[i].setTextColor(mcontext.getResources().getColor(R.color.white));
            if(Data.receive_ouput[i].link_Type == Common.link_ff)
                btn_output[i].setBackgroundResource(R.drawable.btn_output_bg_normal);
            btn_output[Common.OutputChannel].setTextColor(mcontext.getResources().getColor(R.color.black));
        }
        if(Data.receive_ouput[Common.OutputChannel].link_Type == Common.link_ff) {
            btn_output[Common.OutputChannel].setTextColor(mcontext.getResources().getColor(R.color.white));
            btn_output[Common.OutputChannel].setBackgroundResource(R.drawable.btn_output_bg_press);
        }

        if(Data.receive_ouput[Common.OutputChannel].link_Type == Common.link_ff) {
            setLinkBtnState(false);
        }
        else {
            setLinkBtnState(true);
        }
    }
    /**
     * Polarity 0 shows the normal-phase label and drawable, and any other value shows the
     * opposition pair.
     */
    private void setPolar(int data)
    {
        if (data == 0) {
            btn_polar.setText(getResources().getString(R.string.normal_phase));
            btn_polar.setBackgroundResource(R.drawable.btn_output_polar_p);
        } else {
            btn_polar.setText(getResources().getString(R.string.opposition));
            btn_polar.setBackgroundResource(R.drawable.btn_output_polar_n);
        }
    }
    /**
     * Shows the link button as pressed or normal. While linked, the speaker-type button is
     * disabled and greyed, so outputTypeClick cannot be reached for that channel.
     */
    private void setLinkBtnState(boolean isLink)
    {
        if(isLink)
            btn_link.setBackgroundResource(R.drawable.btn_press);
        else
            btn_link.setBackgroundResource(R.drawable.btn_normal);

        if (isLink) {
            btn_type.setEnabled(false);
            btn_type.setTextColor(mcontext.getResources().getColor(R.color.color_7e7e7e));
        } else {
            btn_type.setEnabled(true);
            btn_type.setTextColor(mcontext.getResources().getColor(R.color.white));
        }
    }
}
