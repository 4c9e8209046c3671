/*
 * Shows and edits a seven-band equalizer for whichever of twelve input channels is selected, and
 * lets the user set each channel's phase and link group. The values live in shared static state,
 * not in the fragment: Data.receive_input holds the live per-channel bands, Common.InputChannel
 * and Common.EQ_Num pick the channel and band, and Common.GainBuf keeps per-band stashed levels.
 * Every button gets an EqClickDispatcher whose type routes the click to a static handler. Each
 * handler reads the band or channel index from the view tag, changes the data, calls
 * ManageUtil.InputDataLink with the kind of change, and redraws the affected widgets and curve.
 * initializeUI must fill the widget arrays before initializeClickListeners or FlashPageUI touch
 * them, and FlashPageUI redraws the whole page on every onResume.
 */
package viewFragment;

import DataStructure.Data;

import Item.EQItem;
import Item.InputChannelItem;

import activity.main.BiquadCalc;
import activity.manualEQActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.cyvotra.hy.R;

import comon.Common;
import comon.LinkFlag;

import dataGeneral.ManageUtil;

import dialogFragment.alertDialogFragment;
import dialogFragment.setEQDialogFragment;

import tool.EQ_SeekBar;
import tool.InputEQLine;

public class input_eqFragment extends Fragment{
    /**
     * Seven band rows, index 0..6. Each row's index is also stored as a tag on its widgets, so
     * handlers can tell which band was clicked.
     */
    private EQItem[]             eqItems=new EQItem[7];
    private Button btn_reset,btn_revocer,btn_encrypt,btn_hor_eq;
    /**
     * Filled anew each time the link popup opens. A button's position in this array becomes its
     * tag and so selects the link action in chooseLinkType.
     */
    private Button[] btn_pop_link = new Button[9];
    /**
     * Twelve channel rows, indexed the same way as Common.InputChannel and the Data.receive_input
     * array.
     */
    private InputChannelItem[] inputChannelItems=new InputChannelItem[12];
    private InputEQLine ineqLine;
    /**
     * Set by CheckEQByPass: true when any band of the current channel is off the 600 level, false
     * when all seven sit at 600. Set_Recover and showBypassEqDialog branch on it.
     */
    private boolean bool_ByPass=false;
    private Context mcontext;
    /**
     * Created lazily and reused for the gain, bandwidth and frequency dialogs. Each opening
     * replaces its data-change listener, so only the kind of dialog opened last receives values.
     */
    private setEQDialogFragment seteqdialog = null;
    /**
     * One instance serves both the reset-all and the bypass confirmations, so the listener
     * attached last decides what a confirmation does.
     */
    private alertDialogFragment alertDialogFragment;

    /**
     * The single click listener type for the page. The type fixed at construction picks which
     * static handler receives the host fragment and the clicked view, so one class covers every
     * kind of button.
     */
    public static class EqClickDispatcher implements View.OnClickListener {

        private static final int TYPE_TOGGLE_GAIN = 0;

        private static final int TYPE_TOGGLE_BW = 1;

        private static final int TYPE_TOGGLE_FREQ = 2;

        private static final int TYPE_TOGGLE_RESET_EQ = 3;

        private static final int TYPE_SEND_FRESHEN_BROADCAST = 4;

        private static final int TYPE_SHOW_RESET_ALL_DIALOG = 5;

        private static final int TYPE_SHOW_BYPASS_DIALOG = 6;

        private static final int TYPE_OPEN_HOR_EQ_DIALOG = 7;

        private static final int TYPE_SELECT_INPUT_CHANNEL = 8;

        private static final int TYPE_TOGGLE_PHASE = 9;

        private static final int TYPE_TOGGLE_LINK = 10;

        private final int type;

        private final input_eqFragment host;

        /**
         * The type must be one of the TYPE_ constants above; any other value falls to the default
         * branch and clicks do nothing.
         */
        EqClickDispatcher(input_eqFragment host, int type) {
            this.host = host;
            this.type = type;
        }

        @Override
        public void onClick(View view) {
            switch (type) {
                case TYPE_TOGGLE_GAIN:
                    changeGainLevelDialog(host, view);
                    break;
                case TYPE_TOGGLE_BW:
                    changeBandWidthDialog(host, view);
                    break;
                case TYPE_TOGGLE_FREQ:
                    changeFrequencyDialog(host, view);
                    break;
                case TYPE_TOGGLE_RESET_EQ:
                    changeResetEQStatus(host, view);
                    break;
                case TYPE_SEND_FRESHEN_BROADCAST:
                    sendFreshenBroadcast(host, view);
                    break;
                case TYPE_SHOW_RESET_ALL_DIALOG:
                    showResetEqDialog(host, view);
                    break;
                case TYPE_SHOW_BYPASS_DIALOG:
                    showBypassEqDialog(host, view);
                    break;
                case TYPE_OPEN_HOR_EQ_DIALOG:
                    openManualEQ(host, view);
                    break;
                case TYPE_SELECT_INPUT_CHANNEL:
                    selectInputChannel(host, view);
                    break;
                case TYPE_TOGGLE_PHASE:
                    changeInputPhase(host, view);
                    break;
                case TYPE_TOGGLE_LINK:
                    changeLinkWayInPopWindow(host, view);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Listener for the buttons inside the link popup. It keeps a reference to the popup so the
     * handler can dismiss it after applying the choice.
     */
    public static class PopupClickListener implements View.OnClickListener {

        private static final int TYPE_CHOOSE_LINK_TYPE = 1;

        private final PopupWindow popupWindow;

        private final int type;

        private final input_eqFragment host;

        PopupClickListener(input_eqFragment host, PopupWindow popupWindow, int type) {
            this.host = host;
            this.popupWindow = popupWindow;
            this.type = type;
        }

        @Override
        public void onClick(View view) {
            switch (type) {
                case TYPE_CHOOSE_LINK_TYPE:
                    chooseLinkType(host, popupWindow, view);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Full redraw of the page for the current channel: band widgets, stash reset, curve, reset
     * icons, phase buttons and channel highlight.
     */
    public void FlashPageUI() {
        // Returns before touching any widget when the fragment has no view, for example before
        // onCreateView has returned or after the view is destroyed.
        if (this.getView()==null){
            return;
        }
        // When Common.Encrypt is set, the band widgets show Data.default_input values and the
        // encrypt button appears. The curve drawn later by refreshEqLine still uses
        // Data.receive_input.
        if (Common.Encrypt){
            btn_encrypt.setVisibility(View.VISIBLE);
            for (int ch=0;ch<eqItems.length;ch++){
                eqItems[ch].eq_SeekBar.setProgressMax(400);
                // Levels are stored with an offset of 400 on a bar of 0..400. A stored 600 shows
                // as progress 200, and a stored 650 shows as 250.
                eqItems[ch].eq_SeekBar.setProgress(Data.default_input[Common.InputChannel].EQ[ch].level-400);
                eqItems[ch].B_Gain.setText(ManageUtil.setEQGain(Data.default_input[Common.InputChannel].EQ[ch].level-400));
                eqItems[ch].B_BW.setText(ManageUtil.setEQBW(Data.default_input[Common.InputChannel].EQ[ch].bw));
                eqItems[ch].B_Freq.setText(Data.default_input[Common.InputChannel].EQ[ch].freq+"Hz");
            }
        }else {
            btn_encrypt.setVisibility(View.GONE);
            flashEQData();
        }
        // Sets the first 31 stash entries of the current channel to 0x258, which is 600. A band
        // whose stash equals 600 has nothing to restore in changeResetEQStatus, so any pending
        // reset toggle is forgotten on each redraw.
        for (int i=0;i<31;i++){
            Common.GainBuf[Common.InputChannel][i]=0x258;
        }
        refreshEqLine();
        CheckEQOneByOneLevel();
        flashPhase();
        refreshChannelSelection();
        FlashInputChannel();
    }

    private void FlashInputChannel(){
    }

    /**
     * Binds widgets from the layout into the two arrays and labels them; this must run before
     * anything reads eqItems or inputChannelItems.
     */
    private void initializeUI(View view) {
        btn_reset=(Button)view.findViewById(R.id.id_b_eq_reset);
        btn_revocer=(Button)view.findViewById(R.id.id_b_eq_recover);
        ineqLine=(InputEQLine)view.findViewById(R.id.id_eq_eqfilter_page);
        btn_hor_eq=(Button)view.findViewById(R.id.id_b_hor_eq);
        btn_encrypt=(Button)view.findViewById(R.id.id_btn_encrypt);
        // An alpha of 150 out of 255 leaves the encrypt button background partly see-through.
        btn_encrypt.getBackground().setAlpha(150);
        eqItems[0]=(EQItem)view.findViewById(R.id.id_llyout_eq_1);
        eqItems[1]=(EQItem)view.findViewById(R.id.id_llyout_eq_2);
        eqItems[2]=(EQItem)view.findViewById(R.id.id_llyout_eq_3);
        eqItems[3]=(EQItem)view.findViewById(R.id.id_llyout_eq_4);
        eqItems[4]=(EQItem)view.findViewById(R.id.id_llyout_eq_5);
        eqItems[5]=(EQItem)view.findViewById(R.id.id_llyout_eq_6);
        eqItems[6]=(EQItem)view.findViewById(R.id.id_llyout_eq_7);
        inputChannelItems[0]=(InputChannelItem)view.findViewById(R.id.id_b_channel10_0);
        inputChannelItems[1]=(InputChannelItem)view.findViewById(R.id.id_b_channel10_1);
        inputChannelItems[2]=(InputChannelItem)view.findViewById(R.id.id_b_channel10_2);
        inputChannelItems[3]=(InputChannelItem)view.findViewById(R.id.id_b_channel10_3);
        inputChannelItems[4]=(InputChannelItem)view.findViewById(R.id.id_b_channel10_4);
        inputChannelItems[5]=(InputChannelItem)view.findViewById(R.id.id_b_channel10_5);
        inputChannelItems[6]=(InputChannelItem)view.findViewById(R.id.id_b_channel10_6);
        inputChannelItems[7]=(InputChannelItem)view.findViewById(R.id.id_b_channel10_7);
        inputChannelItems[8]=(InputChannelItem)view.findViewById(R.id.id_b_channel10_8);
        inputChannelItems[9]=(InputChannelItem)view.findViewById(R.id.id_b_channel10_9);
        inputChannelItems[10]=(InputChannelItem)view.findViewById(R.id.id_b_channel10_10);
        inputChannelItems[11]=(InputChannelItem)view.findViewById(R.id.id_b_channel10_11);
        FlashInputChannel();
        // changeResetEQStatus reads the band index tag set here on LY_ResetEQ, because
        // initializeClickListeners does not tag that view. The labels show 1..7 for indices 0..6.
        for (int i=0;i<eqItems.length;i++){
            eqItems[i].setTag(i);
            eqItems[i].B_ID.setTag(i);
            eqItems[i].B_Gain.setTag(i);
            eqItems[i].B_Freq.setTag(i);
            eqItems[i].B_BW.setTag(i);
            eqItems[i].img_ResetEQ.setTag(i);
            eqItems[i].LY_ResetEQ.setTag(i);
            eqItems[i].B_ID.setText(String.valueOf(i+1));
        }
        for (int i=0;i<inputChannelItems.length;i++){
            // Common.inputEqTitle must hold at least twelve titles, one per channel row.
            inputChannelItems[i].btn_input_channel.setText(Common.inputEqTitle[i]);
        }
    }




    /**
     * Each view is tagged before its listener is attached, and the handler later casts that tag to
     * int. A view with no tag would make the cast throw a NullPointerException.
     */
    private void initializeClickListeners() {
        btn_encrypt.setOnClickListener(new EqClickDispatcher(this, EqClickDispatcher.TYPE_SEND_FRESHEN_BROADCAST));
        for (int i=0;i<inputChannelItems.length;i++){
            inputChannelItems[i].btn_input_channel.setTag(i);
            inputChannelItems[i].btn_input_channel.setOnClickListener(new EqClickDispatcher(this, EqClickDispatcher.TYPE_SELECT_INPUT_CHANNEL));
            inputChannelItems[i].btn_input_phase.setTag(i);
            inputChannelItems[i].btn_input_phase.setOnClickListener(new EqClickDispatcher(this, EqClickDispatcher.TYPE_TOGGLE_PHASE));
            inputChannelItems[i].btn_input_link.setTag(i);
            inputChannelItems[i].btn_input_link.setOnClickListener(new EqClickDispatcher(this, EqClickDispatcher.TYPE_TOGGLE_LINK));
        }
        for (int i=0;i<eqItems.length;i++){
            eqItems[i].eq_SeekBar.setProgressMax(400);
            eqItems[i].eq_SeekBar.setTag(i);
            // Keeps a scrolling parent from taking over a drag that starts on a gain bar.
            eqItems[i].eq_SeekBar.setOnTouchListener(input_eqFragment::disallowParentIntercept);
            // Every bar change goes straight to receiveGainValue, which writes the level and
            // reports it.
            eqItems[i].eq_SeekBar.setOnSeekBarChangeListener((bar, progress) -> receiveGainValue(this, bar, progress));
            eqItems[i].B_Gain.setTag(i);
            eqItems[i].B_Gain.setOnClickListener(new EqClickDispatcher(this, EqClickDispatcher.TYPE_TOGGLE_GAIN));
            eqItems[i].B_BW.setTag(i);
            eqItems[i].B_BW.setOnClickListener(new EqClickDispatcher(this, EqClickDispatcher.TYPE_TOGGLE_BW));
            eqItems[i].B_Freq.setTag(i);
            eqItems[i].B_Freq.setOnClickListener(new EqClickDispatcher(this, EqClickDispatcher.TYPE_TOGGLE_FREQ));
            eqItems[i].LY_ResetEQ.setOnClickListener(new EqClickDispatcher(this, EqClickDispatcher.TYPE_TOGGLE_RESET_EQ));
        }
        btn_reset.setOnClickListener(new EqClickDispatcher(this, EqClickDispatcher.TYPE_SHOW_RESET_ALL_DIALOG));
        btn_revocer.setOnClickListener(new EqClickDispatcher(this, EqClickDispatcher.TYPE_SHOW_BYPASS_DIALOG));
        btn_hor_eq.setOnClickListener(new EqClickDispatcher(this, EqClickDispatcher.TYPE_OPEN_HOR_EQ_DIALOG));
    }

    /**
     * Handles a gain bar move. The bar's tag names the band, and the stored level becomes progress
     * plus 400 (progress 0 gives 400, progress 400 gives 800). The band's stash is then emptied to
     * 600, so a later reset click flattens the new value instead of bringing back an old one. The
     * reset icons are updated, the level change is reported, and the curve is redrawn last.
     */
    static void receiveGainValue(input_eqFragment host, EQ_SeekBar bar, int setGainSeekBar) {
        Common.EQ_Num=(int)bar.getTag();
        Data.receive_input[Common.InputChannel].EQ[Common.EQ_Num].level=setGainSeekBar+400;
        host.eqItems[Common.EQ_Num].B_Gain.setText(ManageUtil.setEQGain(Data.receive_input[Common.InputChannel].EQ[Common.EQ_Num].level-400));
        Common.GainBuf[Common.InputChannel][Common.EQ_Num]=0x258;
        host.CheckEQOneByOneLevel();
        ManageUtil.InputDataLink(LinkFlag.IN_EQ_Level_Type);
        host.refreshEqLine();
    }

    /**
     * Confirmation callback for the bypass dialog. It does nothing unless the user confirmed, and
     * then toggles through Set_Recover.
     */
    static void RecoverCurrentSettings(input_eqFragment host, boolean confirmed) {
        if (confirmed){
            Set_Recover(host);
        }
    }

    /**
     * Confirmation callback for the reset-all dialog. It copies the current channel's defaults
     * into live data, reports every EQ field as changed with IN_EQ_ALL_Type, then redraws the
     * page.
     */
    static void restoreDefaultSettings(input_eqFragment host, boolean confirmed) {
        if (confirmed){
            RestoreEQTo_EQ_Buf_Form_EQ_Default(host);
            ManageUtil.InputDataLink(LinkFlag.IN_EQ_ALL_Type);
            host.FlashPageUI();
        }
    }

    /**
     * Builds the reset confirmation message. show is skipped while the dialog is already added, so
     * it is never shown twice, but the listener is set either way and sends confirmations to
     * restoreDefaultSettings.
     */
    static void showResetEqDialog(input_eqFragment host, View view) {
        Bundle bundle= BiquadCalc.createBundle(0,"ST_DataOPT");
        bundle.putString("ST_SetMessage",host.getResources().getString(R.string.Reset_EQ));
        if (host.alertDialogFragment==null) host.alertDialogFragment=new alertDialogFragment();
        if (!host.alertDialogFragment.isAdded()) {
            host.alertDialogFragment.setArguments(bundle);
            host.alertDialogFragment.show(host.getActivity().getFragmentManager(), "alertDialogFragment");
        }
        host.alertDialogFragment.OnSetOnClickDialogListener((tag, confirmed) -> restoreDefaultSettings(host, confirmed));
    }

    static void showBypassEqDialog(input_eqFragment host, View view) {
        Bundle bundle= BiquadCalc.createBundle(0,"ST_DataOPT");
        // Recomputes bool_ByPass from the current levels first, so the message matches what
        // confirming will do. ByPassEQ text appears when some band is off 600, RecoverEQ text when
        // all bands are flat.
        host.CheckEQByPass();
        if (host.bool_ByPass)
            bundle.putString("ST_SetMessage",host.getResources().getString(R.string.ByPassEQ));
        else if (!host.bool_ByPass)
            bundle.putString("ST_SetMessage",host.getResources().getString(R.string.RecoverEQ));
        if (host.alertDialogFragment==null) host.alertDialogFragment=new alertDialogFragment();
        if (!host.alertDialogFragment.isAdded()) {
            host.alertDialogFragment.setArguments(bundle);
            host.alertDialogFragment.show(host.getActivity().getFragmentManager(), "alertDialogFragment");
        }
        host.alertDialogFragment.OnSetOnClickDialogListener((tag, confirmed) -> RecoverCurrentSettings(host, confirmed));
    }

    /**
     * Link button click. It selects the tapped channel, opens the link popup anchored to that
     * channel's button, and redraws the bands and curve for the new channel.
     */
    static void changeLinkWayInPopWindow(input_eqFragment host, View view) {
        Common.InputChannel=(int)view.getTag();
        host.refreshChannelSelection();
        host.showPopLinkType();
        host.flashEQData();
        host.refreshEqLine();
    }

    /**
     * Phase button click. It selects the tapped channel and flips its polar value, where 0 becomes
     * 1 and any other value becomes 0. It then reports the polarity change and relabels every
     * phase button.
     */
    static void changeInputPhase(input_eqFragment host, View view) {
        Common.InputChannel=(int)view.getTag();
        host.refreshChannelSelection();
        if (Data.receive_input[Common.InputChannel].polar==0)
            Data.receive_input[Common.InputChannel].polar=1;
        else
            Data.receive_input[Common.InputChannel].polar=0;
        host.flashEQData();
        host.refreshEqLine();
        ManageUtil.InputDataLink(LinkFlag.IN_OutPolar_Type);
        host.flashPhase();
    }

    /**
     * Channel button click. The tag (0..11) becomes Common.InputChannel, and the band widgets and
     * curve switch to that channel; no InputDataLink call is made here.
     */
    static void selectInputChannel(input_eqFragment host, View view) {
        Common.InputChannel=(int)view.getTag();
        host.refreshChannelSelection();
        host.flashEQData();
        host.refreshEqLine();
    }

    /**
     * Applies the popup choice by tag. Tag 0 sets only the current channel to Common.link_ff, and
     * tag 1 sets all twelve channels to it. Tag 2 pairs neighbours, so channels 0 and 1 get group
     * 0, channels 2 and 3 get group 1, and so on up to channels 10 and 11 in group 5. Tags 3..8
     * put the current channel into group tag minus 3, so tag 5 gives group 2. The link buttons are
     * then redrawn, all input data is saved, and the popup closes.
     */
    static void chooseLinkType(input_eqFragment host, PopupWindow popupWindow, View view) {
        if ((int)view.getTag()==0)
            Data.receive_input[Common.InputChannel].link_Type=Common.link_ff;
        else if ((int)view.getTag()==1) {
            for (int link_num=0;link_num<12;link_num++){
                Data.receive_input[link_num].link_Type=Common.link_ff;
            }
        }else if ((int)view.getTag()==2) {
            for (int link_num=0;link_num<6;link_num++){
                Data.receive_input[link_num*2].link_Type=link_num;
                Data.receive_input[(link_num*2)+1].link_Type=link_num;
            }
        } else
            Data.receive_input[Common.InputChannel].link_Type=(int)view.getTag()-3;
        host.flashLinkState();
        ManageUtil.SaveAllInputData();
        popupWindow.dismiss();

    }

    /**
     * Per-band reset toggle that uses the stash in Common.GainBuf, where a stash of 600 means
     * empty. Example: a level of 650 with an empty stash moves 650 into the stash and flattens the
     * level to 600. The next click finds level 600 and stash 650, restores 650 and empties the
     * stash. A level of 600 with an empty stash, or a non-flat level with a full stash, changes
     * nothing, yet the widgets are still refreshed and the level change is still reported.
     */
    static void changeResetEQStatus(input_eqFragment host, View view) {
        Common.EQ_Num=(int)view.getTag();//按钮的id 其实是EQ_num;
        if (Data.receive_input[Common.InputChannel].EQ[Common.EQ_Num].level==600&&Common.GainBuf[Common.InputChannel][Common.EQ_Num]!=600){
            Data.receive_input[Common.InputChannel].EQ[Common.EQ_Num].level=Common.GainBuf[Common.InputChannel][Common.EQ_Num];
            Common.GainBuf[Common.InputChannel][Common.EQ_Num]=600;
            host.eqItems[Common.EQ_Num].img_ResetEQ.setImageResource(R.mipmap.clb_eq_resetg_press);
        }else if (Data.receive_input[Common.InputChannel].EQ[Common.EQ_Num].level!=600){
            if (Common.GainBuf[Common.InputChannel][Common.EQ_Num]==600){
                host.eqItems[Common.EQ_Num].img_ResetEQ.setImageResource(R.mipmap.clb_eq_resetg_normal);
                Common.GainBuf[Common.InputChannel][Common.EQ_Num]=Data.receive_input[Common.InputChannel].EQ[Common.EQ_Num].level;
                Data.receive_input[Common.InputChannel].EQ[Common.EQ_Num].level=600;
            }
        }
        // The bar and label are written from the level in every branch, so they match whatever
        // state the toggle left.
        host.eqItems[Common.EQ_Num].eq_SeekBar.setProgress(Data.receive_input[Common.InputChannel].EQ[Common.EQ_Num].level-400);
        host.eqItems[Common.EQ_Num].B_Gain.setText(ManageUtil.setEQGain(Data.receive_input[Common.InputChannel].EQ[Common.EQ_Num].level-400));
        host.refreshEqLine();
        ManageUtil.InputDataLink(LinkFlag.IN_EQ_Level_Type);
    }

    /**
     * Opens the shared value dialog in gain mode (first bundle argument 2) with the band's level
     * minus 400. Only the gain callback acts; the other two are empty.
     */
    static void changeGainLevelDialog(input_eqFragment host, View view) {
        Common.EQ_Num = (int)view.getTag();
        Bundle b = BiquadCalc.createBundle(2, "DATATYPE_ST");
        b.putInt("DATA_ST", Data.receive_input[Common.InputChannel].EQ[Common.EQ_Num].level-400);
        if (host.seteqdialog == null) host.seteqdialog = new setEQDialogFragment();
        if (!host.seteqdialog.isAdded()) {
            host.seteqdialog.setArguments(b);
            host.seteqdialog.show(host.getActivity().getFragmentManager(), "setEQFreqBWGainDialogFragment");
        }
        // The callbacks read Common.InputChannel and Common.EQ_Num when they fire, not when the
        // dialog opened. Changing the channel or band while the dialog is up therefore redirects
        // later values.
        host.seteqdialog.setDataChangelistener(new setEQDialogFragment.DataChangeInterface() {

            @Override
            public void FreqSeekbarListener(int Freq_value) {

            }

            @Override
            public void BWSeekBarListener(int setQSeekBar) {

            }

            @Override
            public void GainSeekBarListener(int setGainSeekBar) {
                // Adds the 400 offset back, then syncs the label and bar so the row matches the
                // dialog value.
                Data.receive_input[Common.InputChannel].EQ[Common.EQ_Num].level = setGainSeekBar+400;
                host.eqItems[Common.EQ_Num].B_Gain.setText(ManageUtil.setEQGain(Data.receive_input[Common.InputChannel].EQ[Common.EQ_Num].level - 400));
                host.eqItems[Common.EQ_Num].eq_SeekBar.setProgress(Data.receive_input[Common.InputChannel].EQ[Common.EQ_Num].level - 400);
                ManageUtil.InputDataLink(LinkFlag.IN_EQ_Level_Type);
                host.refreshEqLine();
            }
        });
    }

    /**
     * Bandwidth mode (first argument 0). The dialog works on bw minus 4 and the callback adds the
     * 4 back, so a dialog value of 0 stores a bw of 4.
     */
    static void changeBandWidthDialog(input_eqFragment host, View view) {
        Common.EQ_Num=(int)view.getTag();
        Bundle b= BiquadCalc.createBundle(0,"DATATYPE_ST");
        b.putInt("DATA_ST",Data.receive_input[Common.InputChannel].EQ[Common.EQ_Num].bw-4);
        if (host.seteqdialog==null) host.seteqdialog=new setEQDialogFragment();
        if (!host.seteqdialog.isAdded()) {
            host.seteqdialog.setArguments(b);
            host.seteqdialog.show(host.getActivity().getFragmentManager(), "setEQFreqBWGainDialogFragment");
        }
        host.seteqdialog.setDataChangelistener(new setEQDialogFragment.DataChangeInterface() {

            @Override
            public void FreqSeekbarListener(int Freq_value) {

            }

            @Override
            public void BWSeekBarListener(int setQSeekBar) {
                Data.receive_input[Common.InputChannel].EQ[Common.EQ_Num].bw=setQSeekBar+4;
                host.eqItems[Common.EQ_Num].B_BW.setText(ManageUtil.setEQBW(Data.receive_input[Common.InputChannel].EQ[Common.EQ_Num].bw));
                host.refreshEqLine();
                ManageUtil.InputDataLink(LinkFlag.IN_EQ_BW_Type);
            }

            @Override
            public void GainSeekBarListener(int setGainSeekBar) {

            }
        });
    }

    /**
     * Frequency mode (first argument 1). The frequency passes to and from the dialog unchanged and
     * is shown with an Hz suffix.
     */
    static void changeFrequencyDialog(input_eqFragment host, View view) {
        Common.EQ_Num=(int)view.getTag();
        Bundle b= BiquadCalc.createBundle(1,"DATATYPE_ST");
        b.putInt("DATA_ST",Data.receive_input[Common.InputChannel].EQ[Common.EQ_Num].freq);
        if (host.seteqdialog==null) host.seteqdialog=new setEQDialogFragment();
        if (!host.seteqdialog.isAdded()) {
            host.seteqdialog.setArguments(b);
            host.seteqdialog.show(host.getActivity().getFragmentManager(), "setEQDialogFragment");
        }
        host.seteqdialog.setDataChangelistener(new setEQDialogFragment.DataChangeInterface() {
            @Override
            public void FreqSeekbarListener(int Freq_Value) {
                Data.receive_input[Common.InputChannel].EQ[Common.EQ_Num].freq=Freq_Value;
                host.eqItems[Common.EQ_Num].B_Freq.setText(String.valueOf(Data.receive_input[Common.InputChannel].EQ[Common.EQ_Num].freq)+"Hz");
                host.refreshEqLine();
                ManageUtil.InputDataLink(LinkFlag.IN_EQ_Freq_Type);
            }

            @Override
            public void BWSeekBarListener(int setQSeekBar) {

            }

            @Override
            public void GainSeekBarListener(int setGainSeekBar) {

            }
        });
    }

    /**
     * Starts manualEQActivity with an explicit intent that carries no extras.
     */
    static void openManualEQ(input_eqFragment host, View view) {
        Intent intent = new Intent();
        intent.setClass(host.getActivity(), manualEQActivity.class);
        host.getActivity().startActivity(intent);
    }

    /**
     * Bypass toggle. When some band is off 600, the seven levels are saved to Data.bypass_input
     * and flattened to 600; otherwise the saved levels are copied back. FlashPageUI at the end
     * recomputes bool_ByPass and resets the button text and background from the new levels, so
     * only the text color set here remains.
     */
    private static void Set_Recover(input_eqFragment host) {

        if (host.bool_ByPass){
            host.bool_ByPass=false;
            host.SaveEQTo_EQ_Store();
            for (int i=0;i<7;i++){
                Data.receive_input[Common.InputChannel].EQ[i].level=600;
            }
            host.btn_revocer.setText(R.string.Restore_EQ);
            host.btn_revocer.setTextColor(host.getResources().getColor(R.color.eq_page_text_eq_set_normal));
            host.btn_revocer.setBackgroundResource(R.drawable.clb_btn_eq_set_normal);
        }else if (!host.bool_ByPass){
            host.bool_ByPass=true;
            host.EQ_StoreTo_Cur();
            host.btn_revocer.setText(R.string.Bypass_EQ);
            host.btn_revocer.setTextColor(host.getResources().getColor(R.color.eq_page_text_eq_set_press));
            host.btn_revocer.setBackgroundResource(R.drawable.clb_btn_eq_set_press);
        }
        host.FlashPageUI();
    }

    /**
     * Copies the freq, level, bw, shf_db and type of all seven bands from the current channel's
     * defaults into live data, and empties each band's stash.
     */
    private static void RestoreEQTo_EQ_Buf_Form_EQ_Default(input_eqFragment host) {
        for (int i=0;i<7;i++){
            Data.receive_input[Common.InputChannel].EQ[i].freq=Data.default_input[Common.InputChannel].EQ[i].freq;
            Data.receive_input[Common.InputChannel].EQ[i].level=Data.default_input[Common.InputChannel].EQ[i].level;
            Data.receive_input[Common.InputChannel].EQ[i].bw=Data.default_input[Common.InputChannel].EQ[i].bw;
            Data.receive_input[Common.InputChannel].EQ[i].shf_db=Data.default_input[Common.InputChannel].EQ[i].shf_db;
            Data.receive_input[Common.InputChannel].EQ[i].type=Data.default_input[Common.InputChannel].EQ[i].type;
            Common.GainBuf[Common.InputChannel][i]=0x258;
        }
    }

    /**
     * Broadcasts the freshen_BroadcastReceiver action with notify set to 7. It uses mcontext,
     * which onCreateView sets.
     */
    static void sendFreshenBroadcast(input_eqFragment host, View view) {
        Intent intent = new Intent();
        intent.setAction("freshen_BroadcastReceiver");
        intent.putExtra("notify",7);
        host.mcontext.sendBroadcast(intent);
    }

    /**
     * Shows the normal icon for a band at 600 and the pressed icon for any other level, so the
     * icons mark the bands that the reset toggle would flatten.
     */
    private void CheckEQOneByOneLevel(){
        for (int i=0;i<eqItems.length;i++) {
            if (Data.receive_input[Common.InputChannel].EQ[i].level == 600) {
                eqItems[i].img_ResetEQ.setImageResource(R.mipmap.clb_eq_resetg_normal);
            } else {
                eqItems[i].img_ResetEQ.setImageResource(R.mipmap.clb_eq_resetg_press);
            }
        }
    }

    /**
     * Recomputes the bypass state and button before handing the current channel's live data to the
     * curve view, so both stay in step after every edit.
     */
    private void refreshEqLine() {
        CheckEQByPass();
        ineqLine.SetEQLineData(Data.receive_input[Common.InputChannel]);
    }

    private boolean ByEQPass(){
        boolean Check_ByPass=false;
        // 600 is the neutral level; any other band level means the EQ is active
        for (int i=0;i<7;i++){
            if (Data.receive_input[Common.InputChannel].EQ[i].level != 600)
                Check_ByPass = true;
        }
        return Check_ByPass;
    }

    /**
     * Sets bool_ByPass and the bypass button's label and background from the current levels; the
     * text color is left alone.
     */
    private void CheckEQByPass(){
        bool_ByPass=ByEQPass();
        if (bool_ByPass){
            btn_revocer.setText(R.string.Bypass_EQ);
            btn_revocer.setBackgroundResource(R.drawable.btn_press);
        }else if (!bool_ByPass){
            btn_revocer.setText(R.string.Restore_EQ);
            btn_revocer.setBackgroundResource(R.drawable.btn_normal);
        }
    }

    /**
     * Clears every channel highlight, then marks the selected one. Common.InputChannel must be in
     * 0..11 or the array index fails.
     */
    private void refreshChannelSelection() {
        for (int i = 0; i< inputChannelItems.length; i++) {
            inputChannelItems[i].btn_input_channel.setBackgroundResource(R.drawable.btn_normal);
        }
        inputChannelItems[Common.InputChannel].btn_input_channel.setBackgroundResource(R.drawable.btn_press);
    }

    /**
     * Builds a new popup of nine link choices each time it is called. The popup width matches the
     * channel's link button, and the popup opens just above that button.
     */
    public void showPopLinkType() {
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.pop_view_link_type, null);
        btn_pop_link[0]=(Button) contentView.findViewById(R.id.id_cancel_link);
        btn_pop_link[1]=(Button) contentView.findViewById(R.id.id_cancel_all);
        btn_pop_link[2]=(Button) contentView.findViewById(R.id.id_default_link);
        btn_pop_link[3]=(Button) contentView.findViewById(R.id.id_link_1);
        btn_pop_link[4]=(Button) contentView.findViewById(R.id.id_link_2);
        btn_pop_link[5]=(Button) contentView.findViewById(R.id.id_link_3);
        btn_pop_link[6]=(Button) contentView.findViewById(R.id.id_link_4);
        btn_pop_link[7]=(Button) contentView.findViewById(R.id.id_link_5);
        btn_pop_link[8]=(Button) contentView.findViewById(R.id.id_link_6);
        // The final true makes the popup focusable, so it takes focus while it is shown.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                inputChannelItems[Common.InputChannel].btn_input_link.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        int[] location = new int[2];
        inputChannelItems[Common.InputChannel].btn_input_link.getLocationOnScreen(location);
        // The content must be measured before the popup is shown so that getMeasuredHeight is
        // known. Subtracting that height from the button's top edge puts the popup's bottom at the
        // button.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupWindow.showAtLocation(inputChannelItems[Common.InputChannel].btn_input_link, Gravity.NO_GRAVITY, location[0]
                , location[1] - contentView.getMeasuredHeight());
        // Tags 0..8 follow the order of btn_pop_link and decide the action taken in
        // chooseLinkType.
        for (int i=0;i<btn_pop_link.length;i++){
            btn_pop_link[i].setTag(i);
            btn_pop_link[i].setOnClickListener(new PopupClickListener(this, popupWindow, PopupClickListener.TYPE_CHOOSE_LINK_TYPE));
        }
    }



    /**
     * Returns false so the touch still reaches the bar's own handling. The request only keeps the
     * parent from intercepting the rest of the gesture.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static boolean disallowParentIntercept(View boxV, MotionEvent event) {
        boxV.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }

    /**
     * Loads the seven band rows from the current channel's Data.receive_input. Each bar's maximum
     * is reset to 400 first, so a progress of level minus 400 fits.
     */
    private void flashEQData() {
        for (int i=0;i<eqItems.length;i++){
            eqItems[i].eq_SeekBar.setProgressMax(400);
            eqItems[i].eq_SeekBar.setProgress(Data.receive_input[Common.InputChannel].EQ[i].level-400);
            eqItems[i].B_Gain.setText(String.valueOf(ManageUtil.setEQGain(Data.receive_input[Common.InputChannel].EQ[i].level-400)));
            eqItems[i].B_BW.setText(ManageUtil.setEQBW(Data.receive_input[Common.InputChannel].EQ[i].bw));
            eqItems[i].B_Freq.setText(String.valueOf(Data.receive_input[Common.InputChannel].EQ[i].freq)+"Hz");
        }
    }

    /**
     * Copies only the levels back from Data.bypass_input; frequency, bandwidth and type are not
     * touched.
     */
    private void EQ_StoreTo_Cur() {
        for (int i=0;i<7;i++){
            Data.receive_input[Common.InputChannel].EQ[i].level=Data.bypass_input[Common.InputChannel].EQ[i].level;
        }
    }

    /**
     * Saves only the seven levels of the current channel into Data.bypass_input, where
     * EQ_StoreTo_Cur later reads them.
     */
    private void SaveEQTo_EQ_Store() {
        for (int i=0;i<7;i++){
            Data.bypass_input[Common.InputChannel].EQ[i].level=Data.receive_input[Common.InputChannel].EQ[i].level;
        }
    }

    /**
     * Link groups 0..5 get numbered drawables, and any other link_Type value falls to the default
     * look.
     */
    private void flashLinkState() {
        for (int i = 0; i < inputChannelItems.length; i++) {
            switch (Data.receive_input[i].link_Type){
                default:inputChannelItems[i].btn_input_link.setBackgroundResource(R.drawable.btn_delay_normal);
                    break;
                case 0:inputChannelItems[i].btn_input_link.setBackgroundResource(R.drawable.btn_link_one_press);
                    break;
                case 1:inputChannelItems[i].btn_input_link.setBackgroundResource(R.drawable.btn_link_two_press);
                    break;
                case 2:inputChannelItems[i].btn_input_link.setBackgroundResource(R.drawable.btn_link_three_press);
                    break;
                case 3:inputChannelItems[i].btn_input_link.setBackgroundResource(R.drawable.btn_link_four_press);
                    break;
                case 4:inputChannelItems[i].btn_input_link.setBackgroundResource(R.drawable.btn_link_five_press);
                    break;
                case 5:inputChannelItems[i].btn_input_link.setBackgroundResource(R.drawable.btn_link_six_press);
                    break;
            }
        }
    }

    /**
     * Sets the phase label and background for all twelve channels: 0 shows normal, anything else
     * shows opposition. It needs mcontext to be set.
     */
    private void flashPhase() {
        for (int i = 0; i < inputChannelItems.length; i++) {
            if(Data.receive_input[i].polar==0)
            {
                inputChannelItems[i].btn_input_phase.setText(mcontext.getResources().getString(R.string.normal_phase));
                inputChannelItems[i].btn_input_phase.setBackgroundResource(R.drawable.btn_line_normal);
            }
            else
            {
                inputChannelItems[i].btn_input_phase.setText(mcontext.getResources().getString(R.string.opposition));
                inputChannelItems[i].btn_input_phase.setBackgroundResource(R.drawable.btn_line_press);
            }
        }
    }

    /**
     * Order matters here. mcontext is set before FlashPageUI and flashPhase use it, and the
     * widgets are bound before both the refresh and the listener setup.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_input_eq, container, false);
        mcontext = getActivity();
        initializeUI(view);
        FlashPageUI();
        initializeClickListeners();
        return view;
    }

    /**
     * Redraws on each resume, so the page reflects the shared data whenever the fragment comes
     * back to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        FlashPageUI();
    }


}
