/*
 * Shows and edits the EQ of one output channel: the shared Data.receive_ouput entry picked by
 * Common.OutputChannel, with Common.EQ_Num naming the chosen band. onCreate finds the views and
 * wires their listeners, then prepareData fills the texts, highlights and curve. Clicks and dialog
 * answers come back through the package's listener classes into the static handlers here. A
 * handler that changes a setting from a drag or a dialog writes the field, passes
 * ManageUtil.DataLink that field's flag and redraws. ScrollType decides whether a drag on the
 * curve moves the chosen band, the high-pass frequency or the low-pass frequency.
 */
package activity;

import DataStructure.Data;

import Item.ManualEQItem;
import Item.ManualFreqEQItem;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvotra.hy.R;

import comon.Common;
import comon.LinkFlag;
import comon.EQflag;

import dataGeneral.ManageUtil;

import dialogFragment.alertDialogFragment;
import dialogFragment.filterSelectDialogFragment;
import dialogFragment.octSelectDialogFragment;

import tool.Manual_EQ;

/**
 * The manual EQ page: the current output channel's curve, edited by dragging a band or the high- or low-pass frequency
 * on it, with the filters' type and slope, and bypass/restore.
 */
public class manualEQActivity extends Activity {
    /**
     * Indexed by h_filter and l_filter, so those must stay in 0..2.
     */
    private static final int[] FILTER_NAMES = {R.string.FilterLR, R.string.FilterB, R.string.FilterBW};
    /**
     * Indexed by h_level and l_level, 0..8; the last entry is the off setting.
     */
    private static final int[] OCT_NAMES = {R.string.Otc6dB, R.string.Otc12dB, R.string.Otc18dB, R.string.Otc24dB,
            R.string.Otc30dB, R.string.Otc36dB, R.string.Otc42dB, R.string.Otc48dB, R.string.OtcOFF};

    private Manual_EQ manual_eq;
    /**
     * One item per band; the length, 31, must match the ids in initView and the band loops that
     * hard-code 31.
     */
    private ManualEQItem[] manualEQItems = new ManualEQItem[31];
    private ManualFreqEQItem high_freq, low_freq;
    private Button btn_recover;
    private LinearLayout ly_back;
    private TextView txt_ch_name;
    private alertDialogFragment alertDialogFragment;
    // what a drag on the curve moves: 0 the chosen band, Common.High_Freq or Common.Low_Freq
    private int ScrollType = 0;
    /**
     * True when any band differs from level 600; it picks the recover button's text and which way
     * restoreEq copies.
     */
    private boolean bool_ByPass = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android rejects window features requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_manual_eq);
        // Views are found before listeners are attached and before prepareData writes into them,
        // so this order must be kept.
        initView();
        initClick();
        prepareData(this);
    }

    private void initView() {
        manual_eq = (Manual_EQ) findViewById(R.id.id_manual_eq);
        int[] ids = {R.id.id_bw_1, R.id.id_bw_2, R.id.id_bw_3, R.id.id_bw_4, R.id.id_bw_5, R.id.id_bw_6, R.id.id_bw_7,
                R.id.id_bw_8, R.id.id_bw_9, R.id.id_bw_10, R.id.id_bw_11, R.id.id_bw_12, R.id.id_bw_13, R.id.id_bw_14,
                R.id.id_bw_15, R.id.id_bw_16, R.id.id_bw_17, R.id.id_bw_18, R.id.id_bw_19, R.id.id_bw_20, R.id.id_bw_21,
                R.id.id_bw_22, R.id.id_bw_23, R.id.id_bw_24, R.id.id_bw_25, R.id.id_bw_26, R.id.id_bw_27, R.id.id_bw_28,
                R.id.id_bw_29, R.id.id_bw_30, R.id.id_bw_31};
        for (int i = 0; i < manualEQItems.length; i++) {
            manualEQItems[i] = (ManualEQItem) findViewById(ids[i]);
            // Both the layout and the title carry the band index as their tag, so onBandClick
            // reads the same index whichever one was tapped.
            manualEQItems[i].ly_manual_eq.setTag(i);
            manualEQItems[i].btn_title.setTag(i);
            // Bands are shown numbered from 1, while tags and EQ_Num count from 0.
            manualEQItems[i].btn_title.setText(String.valueOf(i + 1));
        }
        high_freq = (ManualFreqEQItem) findViewById(R.id.high_freq);
        low_freq = (ManualFreqEQItem) findViewById(R.id.low_freq);
        high_freq.btn_title.setText(R.string.HighPassFilter);
        low_freq.btn_title.setText(R.string.LowPassFilter);
        btn_recover = (Button) findViewById(R.id.id_recover);
        ly_back = (LinearLayout) findViewById(R.id.id_llyout_back);
        txt_ch_name = (TextView) findViewById(R.id.id_b_ch_name);
    }

    private void initClick() {
        // Each ManualEqClickListener holds this activity and a code that tells it which action to
        // run.
        ly_back.setOnClickListener(new ManualEqClickListener(this, 0));
        high_freq.btn_filter.setOnClickListener(new ManualEqClickListener(this, 1));
        high_freq.btn_oct.setOnClickListener(new ManualEqClickListener(this, 2));
        for (ManualEQItem item : manualEQItems) {
            // The band's layout and its title get the same code, so a tap on either has the same
            // effect.
            item.ly_manual_eq.setOnClickListener(new ManualEqClickListener(this, 3));
            item.btn_title.setOnClickListener(new ManualEqClickListener(this, 3));
        }
        high_freq.btn_freq.setOnClickListener(new ManualEqClickListener(this, 4));
        low_freq.btn_freq.setOnClickListener(new ManualEqClickListener(this, 5));
        low_freq.btn_filter.setOnClickListener(new LowPassFilterClickListener(this));
        low_freq.btn_oct.setOnClickListener(new LowPassSlopeClickListener(this));
        btn_recover.setOnClickListener(new BypassEqClickListener(this));
        // Only the second and third callback values are used; they go to onCurveDrag as first and
        // second, and curve and fromUser are dropped.
        manual_eq.setEQDrawChangeListener((curve, freq, level, fromUser) -> onCurveDrag(freq, level));
    }

    // a drag gives (level 0..400, frequency index) for a band, (frequency index, 0) for a filter
    private void onCurveDrag(int first, int second) {
        // Edits always go to the channel selected at the time of the drag.
        int ch = Common.OutputChannel;
        if (ScrollType == Common.High_Freq) {
            // A grid index becomes Hz by truncation: index 1 is about 20.58 Hz and is stored as
            // 20, while indexes 0 and 240 give exactly 20 and 20000.
            Data.receive_ouput[ch].h_freq = (int) EQflag.FREQ241[first];
            ManageUtil.DataLink(LinkFlag.HFreq_Type);
        } else if (ScrollType == Common.Low_Freq) {
            Data.receive_ouput[ch].l_freq = (int) EQflag.FREQ241[first];
            ManageUtil.DataLink(LinkFlag.LFreq_Type);
        } else {
            // Stored levels are offset by 400; for example a drag value of 200 gives 600, the
            // level restoreEq uses for 0 dB.
            Data.receive_ouput[ch].EQ[Common.EQ_Num].level = 400 + first;
            // Level and frequency each get their own DataLink call, the level first.
            ManageUtil.DataLink(LinkFlag.EQ_Level_Type);
            Data.receive_ouput[ch].EQ[Common.EQ_Num].freq = (int) EQflag.FREQ241[second];
            ManageUtil.DataLink(LinkFlag.EQ_Freq_Type);
        }
        // The texts are refreshed before the curve is redrawn from the same data.
        refreshEqPanel(this);
        manual_eq.SetManualEQData(Data.receive_ouput[ch], ScrollType);
    }

    /**
     * Static accessors let the package's listener classes reach private state without holding the
     * fields themselves.
     */
    static alertDialogFragment getAlertFragment(manualEQActivity a) {
        return a.alertDialogFragment;
    }

    static void setAlertFragment(manualEQActivity a, alertDialogFragment fragment) {
        a.alertDialogFragment = fragment;
    }

    // bypassed means some band is not at 0 dB, so the button offers to bypass them
    static void refreshBypassState(manualEQActivity a) {
        // Reset first so the flag reflects only the current bands; one band off level 600 is
        // enough to set it.
        a.bool_ByPass = false;
        for (int i = 0; i < 31; i++) {
            if (Data.receive_ouput[Common.OutputChannel].EQ[i].level != 600) a.bool_ByPass = true;
        }
        a.btn_recover.setText(a.bool_ByPass ? R.string.Bypass_EQ : R.string.Restore_EQ);
    }

    static boolean isBypassed(manualEQActivity a) {
        return a.bool_ByPass;
    }

    // keeps the bands and sets them to 0 dB, or gives them back
    static void restoreEq(manualEQActivity a) {
        // The loop reads bool_ByPass on every band, so the flag stays fixed until
        // refreshBypassState runs after it.
        int ch = Common.OutputChannel;
        for (int i = 0; i < 31; i++) {
            if (a.bool_ByPass) {
                // Example: a band at 650 is saved as 650 and set to 600; the flag then turns false
                // and the button shows Restore_EQ, and the next call copies 650 back.
                Data.bypass_ouput[ch].EQ[i].level = Data.receive_ouput[ch].EQ[i].level;
                Data.receive_ouput[ch].EQ[i].level = 600;
            } else {
                Data.receive_ouput[ch].EQ[i].level = Data.bypass_ouput[ch].EQ[i].level;
            }
        }
        // This flips the button only after all 31 bands have been copied.
        refreshBypassState(a);
        refreshEqPanel(a);
    }

    static Manual_EQ getManualEq(manualEQActivity a) {
        return a.manual_eq;
    }

    static int getScrollType(manualEQActivity a) {
        return a.ScrollType;
    }

    static void setScrollType(manualEQActivity a, int scrollType) {
        a.ScrollType = scrollType;
        // Keeps the page's field and the curve view's mode in step; setting only the field would
        // leave drags on the view acting on the old target.
        a.manual_eq.setScrollType(scrollType);
    }

    // highlights what a drag moves
    static void updateEqView(manualEQActivity a) {
        for (int i = 0; i < a.manualEQItems.length; i++) {
            // A band is highlighted only while drags move bands, and only the one at
            // Common.EQ_Num.
            boolean chosen = a.ScrollType == 0 && i == Common.EQ_Num;
            a.manualEQItems[i].ly_manual_eq.setBackgroundResource(chosen ? R.drawable.ly_manualeq_bg_press : R.drawable.ly_manualeq_bg_normal);
        }
        a.high_freq.ly_manual_freq.setBackgroundResource(a.ScrollType == Common.High_Freq ? R.drawable.ly_manualeq_bg_press : R.drawable.ly_manualeq_bg_normal);
        a.low_freq.ly_manual_freq.setBackgroundResource(a.ScrollType == Common.Low_Freq ? R.drawable.ly_manualeq_bg_press : R.drawable.ly_manualeq_bg_normal);
    }

    // the texts of the bands and the filters
    static void refreshEqPanel(manualEQActivity a) {
        // Always reads the current output channel, so a channel change shows on the next call.
        DataStructure.Output_Data data = Data.receive_ouput[Common.OutputChannel];
        for (int i = 0; i < a.manualEQItems.length; i++) {
            a.manualEQItems[i].btn_freq.setText(data.EQ[i].freq + "Hz");
            // The stored level minus 400 is formatted; level 600 is passed as 200.
            a.manualEQItems[i].btn_level.setText(ManageUtil.setEQGain(data.EQ[i].level - 400));
            a.manualEQItems[i].btn_bw.setText(ManageUtil.setEQBW(data.EQ[i].bw));
        }
        a.high_freq.btn_freq.setText(data.h_freq + "Hz");
        // A filter or slope index outside its name table throws here.
        a.high_freq.btn_filter.setText(FILTER_NAMES[data.h_filter]);
        a.high_freq.btn_oct.setText(OCT_NAMES[data.h_level]);
        a.low_freq.btn_freq.setText(data.l_freq + "Hz");
        a.low_freq.btn_filter.setText(FILTER_NAMES[data.l_filter]);
        a.low_freq.btn_oct.setText(OCT_NAMES[data.l_level]);
    }

    // reads the current output channel again and redraws
    static void prepareData(manualEQActivity a) {
        // The channel name comes from the same Common.OutputChannel index the data uses.
        a.txt_ch_name.setText(Common.outputName[Common.OutputChannel]);
        refreshBypassState(a);
        updateEqView(a);
        refreshEqPanel(a);
        // The curve is drawn last, with the current ScrollType, so it matches the highlights set
        // just before.
        a.manual_eq.SetManualEQData(Data.receive_ouput[Common.OutputChannel], a.ScrollType);
    }

    static void onBackClick(manualEQActivity a, View view) {
        a.finish();
    }

    static void onHighPassFilterClick(manualEQActivity a, View view) {
        // Opening the high-pass dialog also selects the high-pass for drags and highlights it.
        setScrollType(a, Common.High_Freq);
        updateEqView(a);
        Bundle bundle = new Bundle();
        // The dialog receives the current filter as "Data", so it opens on the stored choice.
        bundle.putInt("ST_DataOPT", 0);
        bundle.putInt("Data", Data.receive_ouput[Common.OutputChannel].h_filter);
        filterSelectDialogFragment filterDialog = new filterSelectDialogFragment();
        filterDialog.setArguments(bundle);
        filterDialog.show(a.getFragmentManager(), "filterDialog");
        // The listener is attached after show(); both run on the UI thread, so no answer can
        // arrive before this method returns.
        filterDialog.OnSetOnClickDialogListener(new ManualEqDialogListener(a, 0));
    }

    static void onHighPassSlopeClick(manualEQActivity a, View view) {
        setScrollType(a, Common.High_Freq);
        updateEqView(a);
        Bundle bundle = new Bundle();
        bundle.putInt("ST_DataOPT", 0);
        bundle.putInt("Data", Data.receive_ouput[Common.OutputChannel].h_level);
        octSelectDialogFragment octDialog = new octSelectDialogFragment();
        octDialog.setArguments(bundle);
        octDialog.show(a.getFragmentManager(), "oct_selectDialogFragment");
        // The answer arrives in onHighPassSlopeChosen through the code-1 listener.
        octDialog.OnSetOnClickDialogListener(new ManualEqDialogListener(a, 1));
    }

    // a band's item: a drag now moves that band
    static void onBandClick(manualEQActivity a, View view) {
        // The tag set in initView is an Integer and is unboxed here; EQ_Num is shared state that
        // the other handlers and refreshBypassState's callers read.
        Common.EQ_Num = (int) view.getTag();
        setScrollType(a, 0);
        updateEqView(a);
        // Redraws so the curve marks the newly chosen band.
        a.manual_eq.SetManualEQData(Data.receive_ouput[Common.OutputChannel], a.ScrollType);
    }

    static void onHighPassFreqClick(manualEQActivity a, View view) {
        // Only selects the high-pass for drags; no dialog opens.
        setScrollType(a, Common.High_Freq);
        updateEqView(a);
    }

    static void onLowPassFreqClick(manualEQActivity a, View view) {
        // Only selects the low-pass for drags; no dialog opens.
        setScrollType(a, Common.Low_Freq);
        updateEqView(a);
    }

    static void onHighPassFilterChosen(manualEQActivity a, int position, boolean isClick) {
        // position is stored as given, and refreshEqPanel then indexes FILTER_NAMES with it;
        // isClick is not used.
        Data.receive_ouput[Common.OutputChannel].h_filter = position;
        ManageUtil.DataLink(LinkFlag.HFilter_Type);
        // prepareData redraws the whole page, not just the changed text.
        prepareData(a);
    }

    static void onHighPassSlopeChosen(manualEQActivity a, int position, boolean isClick) {
        // position becomes the slope index into OCT_NAMES, 0..8.
        Data.receive_ouput[Common.OutputChannel].h_level = position;
        ManageUtil.DataLink(LinkFlag.HOct_Type);
        prepareData(a);
    }
}
