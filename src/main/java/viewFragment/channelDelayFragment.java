/*
 * Shows each output channel's delay at the position of its speaker type and lets a tap edit it.
 * Three parallel id arrays give the views for each position. FlashPageUI fills positionChannel,
 * and a tap uses it to make that channel Common.OutputChannel before opening the delay dialog,
 * plus a phase dialog for subwoofer types. The unit buttons change only how delays are displayed.
 */
package viewFragment;

import DataStructure.Data;

import activity.ClickDispatcher;
import activity.delayGroupLinkActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cyvotra.hy.R;

import comon.Common;
import comon.CrossoverFlag;
import comon.DspInfo;

import dataGeneral.ManageUtil;

import dialogFragment.setDelayDialogFragment;
import dialogFragment.setPolarDialogFragment;

/**
 * Bottom tab 2: each output channel's delay, shown at the speaker position of its type in the chosen unit.
 */
public class channelDelayFragment extends Fragment {
    // the speaker positions, in ManageUtil.GetDelayId's order
    private static final int[] LY_IDS = {R.id.id_ly_horn_1, R.id.id_ly_horn_2_4_5_6, R.id.id_ly_horn_3, R.id.id_ly_horn_7,
            R.id.id_ly_horn_8_10_11_12, R.id.id_ly_horn_9, R.id.id_ly_horn_13, R.id.id_ly_horn_14_15, R.id.id_ly_horn_16,
            R.id.id_ly_horn_17_18, R.id.id_ly_horn_19, R.id.id_ly_horn_20_21, R.id.id_ly_horn_22, R.id.id_ly_horn_23,
            R.id.id_ly_horn_24, R.id.id_ly_horn_l_surround, R.id.id_ly_horn_r_surround, R.id.id_ly_l_sky, R.id.id_ly_r_sky,
            R.id.id_ly_horn2, R.id.id_ly_horn_8, R.id.id_ly_horn_25, R.id.id_ly_horn_26, R.id.id_ly_horn_27, R.id.id_ly_horn_28};
    /**
     * NAME_IDS and DELAY_IDS must keep the same length and order as LY_IDS, because index i in all
     * three arrays names the same position.
     */
    private static final int[] NAME_IDS = {R.id.id_b_horn_1, R.id.id_b_horn_2_4_5_6, R.id.id_b_horn_3, R.id.id_b_horn_7,
            R.id.id_b_horn_8_10_11_12, R.id.id_b_horn_9, R.id.id_b_horn_13, R.id.id_b_horn_14_15, R.id.id_b_horn_16,
            R.id.id_b_horn_17_18, R.id.id_b_horn_19, R.id.id_b_horn_20_21, R.id.id_b_horn_22, R.id.id_b_horn_23,
            R.id.id_b_horn_24, R.id.id_b_horn_l_surround, R.id.id_b_horn_r_surround, R.id.id_b_horn_l_sky, R.id.id_b_horn_r_sky,
            R.id.id_b_horn2, R.id.id_b_horn_8, R.id.id_b_horn_25, R.id.id_b_horn_26, R.id.id_b_horn_27, R.id.id_b_horn_28};
    private static final int[] DELAY_IDS = {R.id.id_txt_1, R.id.id_txt_2_4_5_6, R.id.id_txt_3, R.id.id_txt_7,
            R.id.id_txt_8_10_11_12, R.id.id_txt_9, R.id.id_txt_13, R.id.id_txt_14_15, R.id.id_txt_16,
            R.id.id_txt_17_18, R.id.id_txt_19, R.id.id_txt_20_21, R.id.id_txt_22, R.id.id_txt_23,
            R.id.id_txt_24, R.id.id_txt_l_surround, R.id.id_txt_r_surround, R.id.id_txt_l_sky, R.id.id_txt_r_sky,
            R.id.id_txt_2, R.id.id_txt_8, R.id.id_txt_25, R.id.id_txt_26, R.id.id_txt_27, R.id.id_txt_28};

    /**
     * All four arrays are sized from LY_IDS, so a single position index addresses each of them.
     */
    private LinearLayout[] ly_horn = new LinearLayout[LY_IDS.length];
    private Button[] btn_horn = new Button[LY_IDS.length];
    private TextView[] txt_delay = new TextView[LY_IDS.length];
    /**
     * Filled only by FlashPageUI. When two channels map to one position, the higher channel wins:
     * if channels 3 and 5 both map to position 7, then positionChannel[7] is 5.
     */
    private int[] positionChannel = new int[LY_IDS.length];
    private Button btn_cm, btn_ms, btn_inch, btn_link_group;
    /**
     * Display unit passed to ManageUtil.ConvertDelay: 1 is cm, 2 is ms and 3 is inch, matching the
     * buttons. The default is ms.
     */
    private int DelayUnit = 2;

    public channelDelayFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.clb_fragment_delay, container, false);
        // initView must run first, because FlashPageUI returns early while btn_ms is still null.
        initView(view);
        FlashPageUI();
        return view;
    }

    private void initView(View view) {
        for (int i = 0; i < LY_IDS.length; i++) {
            ly_horn[i] = (LinearLayout) view.findViewById(LY_IDS[i]);
            btn_horn[i] = (Button) view.findViewById(NAME_IDS[i]);
            txt_delay[i] = (TextView) view.findViewById(DELAY_IDS[i]);
            // The tag carries the position index, so one lambda serves every position.
            ly_horn[i].setTag(i);
            btn_horn[i].setTag(i);
        }
        btn_cm = (Button) view.findViewById(R.id.id_b_cm);
        btn_ms = (Button) view.findViewById(R.id.id_b_ms);
        btn_inch = (Button) view.findViewById(R.id.id_b_inch);
        btn_link_group = (Button) view.findViewById(R.id.id_link_group);
        initClick();
    }

    private void initClick() {
        for (int i = 0; i < LY_IDS.length; i++) {
            ly_horn[i].setOnClickListener(v -> selectChannel((int) v.getTag()));
            btn_horn[i].setOnClickListener(v -> selectChannel((int) v.getTag()));
        }
        btn_cm.setOnClickListener(v -> selectUnit(1));
        btn_ms.setOnClickListener(v -> selectUnit(2));
        btn_inch.setOnClickListener(v -> selectUnit(3));
        btn_link_group.setOnClickListener(new ClickDispatcher(3, this));
    }

    /**
     * Starts delayGroupLinkActivity from the fragment's host activity using an explicit intent
     * with no extras.
     */
    public static void handleViewClick(channelDelayFragment fragment, View view) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), delayGroupLinkActivity.class);
        fragment.startActivity(intent);
    }

    /**
     * Only the display changes; the stored delay values are left as they are.
     */
    private void selectUnit(int unit) {
        DelayUnit = unit;
        FlashPageUI();
    }

    // a tap on a speaker makes its channel the current one and opens its delay (and a subwoofer's phase)
    private void selectChannel(int position) {
        // The channel is set first because SaveDelay, both dialogs and both callbacks read
        // Common.OutputChannel.
        Common.OutputChannel = positionChannel[position];
        ManageUtil.SaveDelay();
        if (isSubwoofer(ManageUtil.GetOutputSPK(Common.OutputChannel))) {
            Bundle polar = new Bundle();
            // The phase dialog starts from reduce_threshold. Its callback only redraws the page
            // and writes no value here.
            polar.putInt(setPolarDialogFragment.ST_Data, Data.receive_ouput[Common.OutputChannel].reduce_threshold);
            setPolarDialogFragment polarDialog = new setPolarDialogFragment();
            polarDialog.setArguments(polar);
            polarDialog.show(getActivity().getFragmentManager(), "setPolarDialogFragment");
            polarDialog.OnSetSubPolarDialogFragmentChangeListener(val -> FlashPageUI());
        }
        Bundle bundle = new Bundle();
        // The dialog receives the raw stored delay, not the value converted to the display unit.
        bundle.putInt("Data", Data.receive_ouput[Common.OutputChannel].delay);
        setDelayDialogFragment delayDialog = new setDelayDialogFragment();
        delayDialog.setArguments(bundle);
        delayDialog.show(getActivity().getFragmentManager(), "setDelayDialogFragment");
        delayDialog.OnSetDelayDialogFragmentChangeListener(value -> {
            // The new value goes to whichever channel is current when the callback fires. It is
            // then linked, and the page is redrawn so the converted text updates.
            Data.receive_ouput[Common.OutputChannel].delay = value;
            ManageUtil.LinkDelay();
            FlashPageUI();
        });
    }

    /**
     * Linear search of CrossoverFlag.SuperLowFreq; any type that is not listed counts as not a
     * subwoofer.
     */
    private static boolean isSubwoofer(int type) {
        for (int sub : CrossoverFlag.SuperLowFreq) {
            if (type == sub) return true;
        }
        return false;
    }

    // hides every position, then shows each assigned channel at its speaker's place
    public void FlashPageUI() {
        // Returns without drawing when the views have not been found yet, for example before
        // onCreateView.
        if (btn_ms == null) return;
        for (int i = 0; i < LY_IDS.length; i++) {
            // Positions are hidden first, so any with no channel this pass stay hidden. INVISIBLE
            // keeps their layout space.
            ly_horn[i].setVisibility(View.INVISIBLE);
        }
        for (int ch = 0; ch < DspInfo.OUT_CH_MAX_USE; ch++) {
            int type = ManageUtil.GetOutputSPK(ch);
            // Type 0 means no speaker is assigned, so the channel gets no position.
            if (type == 0) continue;
            int position = ManageUtil.GetDelayId(type);
            positionChannel[position] = ch;
            ly_horn[position].setVisibility(View.VISIBLE);
            btn_horn[position].setText(Common.outputName[ch]);
            // Only the current output channel gets the pressed background.
            btn_horn[position].setBackgroundResource(ch == Common.OutputChannel ? R.drawable.btn_press : R.drawable.btn_normal);
            txt_delay[position].setText(ManageUtil.ConvertDelay(DelayUnit, Data.receive_ouput[ch].delay));
        }
        // Each unit button looks pressed only while its unit is selected.
        btn_cm.setBackgroundResource(DelayUnit == 1 ? R.drawable.btn_delay_cm_press : R.drawable.btn_delay_cm_normal);
        btn_ms.setBackgroundResource(DelayUnit == 2 ? R.drawable.btn_delay_ms_press : R.drawable.btn_delay_ms_normal);
        btn_inch.setBackgroundResource(DelayUnit == 3 ? R.drawable.btn_delay_inch_press : R.drawable.btn_delay_inch_normal);
    }
}
