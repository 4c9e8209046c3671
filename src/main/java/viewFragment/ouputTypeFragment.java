/*
 * Shows and edits the crossover settings of every output channel: high-pass and low-pass filter
 * type, slope and frequency. Each channel row's controls carry their channel index as a tag. A
 * click copies that index into the shared Common.OutputChannel and opens a selection dialog seeded
 * from Data.receive_ouput. The dialog callback writes the chosen value back into
 * Data.receive_ouput and relabels that row. It then calls ManageUtil.DataLink with a flag naming
 * the changed field, and FlashPageUI redraws every row and the link highlight. The views must be
 * bound by initView before FlashPageUI can draw anything.
 */
package viewFragment;

import DataStructure.Data;

import Item.XoverItem;

import activity.main.BiquadCalc;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.cyvotra.hy.R;

import comon.Common;
import comon.LinkFlag;
import comon.DspInfo;

import dataGeneral.ManageUtil;

import dialogFragment.filterSelectDialogFragment;
import dialogFragment.frequencySettingDialogFragment;
import dialogFragment.octSelectDialogFragment;

/**
 * Fragment holding one XoverItem row per output channel; all displayed values are read from the
 * shared Data.receive_ouput array rather than kept locally.
 */
public class ouputTypeFragment extends Fragment{

    /**
     * Stays filled with nulls until initView runs, which FlashPageUI relies on to detect that the
     * views are not built yet.
     */
    private XoverItem[] xoverItem = new XoverItem[DspInfo.OUT_CH_MAX_USE];

    /**
     * Application context captured in onCreateView; nothing else in this class reads it.
     */
    private Context mcontext;

    //設定通道選取後背景提示
    private void flashChannelSelect(){

        // Every row is reset first, so a row highlighted by an earlier call loses its highlight
        // once linking is turned off.
        for(int x=0;x< xoverItem.length;x++){

            xoverItem[x].ly_xover.setBackgroundResource(R.drawable.layoutc_output_normal);
        }

        // Rows are highlighted only while output linking is on and the link channel is a valid
        // index. The current channel and its link partner are then marked together.
        if(Common.bool_OutChLink && ManageUtil.getLinkChannel()< DspInfo.OUT_CH_MAX_USE){

            xoverItem[Common.OutputChannel].ly_xover.setBackgroundResource(R.drawable.layoutc_output_press);
            xoverItem[ManageUtil.getLinkChannel()].ly_xover.setBackgroundResource(R.drawable.layoutc_output_press);
        }

    }

    //初始化
    private void initView(View view){

        // Array index 0 holds the first layout row; the loops below depend on these slots matching
        // channel numbers.
        xoverItem[0] = view.findViewById(R.id.id_xover_1);
        xoverItem[1] = view.findViewById(R.id.id_xover_2);
        xoverItem[2] = view.findViewById(R.id.id_xover_3);
        xoverItem[3] = view.findViewById(R.id.id_xover_4);
        xoverItem[4] = view.findViewById(R.id.id_xover_5);
        xoverItem[5] = view.findViewById(R.id.id_xover_6);
        xoverItem[6] = view.findViewById(R.id.id_xover_7);
        xoverItem[7] = view.findViewById(R.id.id_xover_8);
        xoverItem[8] = view.findViewById(R.id.id_xover_9);
        xoverItem[9] = view.findViewById(R.id.id_xover_10);


        // Every clickable control gets the same channel index as its row, so one listener per
        // control type can find its channel through view.getTag().
        for(int x=0;x< DspInfo.OUT_CH_MAX_USE;x++){

            xoverItem[x].setTag(x);
            xoverItem[x].HP_Filter.setTag(x);
            xoverItem[x].HP_Level.setTag(x);
            xoverItem[x].HP_Freq.setTag(x);
            xoverItem[x].LP_Filter.setTag(x);
            xoverItem[x].LP_Level.setTag(x);
            xoverItem[x].LP_Freq.setTag(x);

        }

        //事件監聽
        initClick();
    }

    //事件監聽
    private void initClick(){

        // Six listeners are attached per channel. Each follows the same sequence: pick the channel
        // from the tag, open a dialog with the current value, store the result, propagate it, then
        // redraw.
        for(int x=0;x< DspInfo.OUT_CH_MAX_USE;x++){

            //HP_Filter點擊事件
            xoverItem[x].HP_Filter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Shared static state: later code and the dialog callback index
                    // Data.receive_ouput through this field, not through a captured local.
                    Common.OutputChannel = (int) view.getTag();
                    // The first argument is 0 in the high-pass handlers and 1 in the low-pass
                    // ones; the current value is added under the "Data" key.
                    Bundle b = BiquadCalc.createBundle(0, "ST_DataOPT");
                    b.putInt("Data", Data.receive_ouput[Common.OutputChannel].h_filter);
                    filterSelectDialogFragment dialog = new filterSelectDialogFragment();
                    dialog.setArguments(b);
                    dialog.show(getActivity().getFragmentManager(), "filterDialog");

                    // The callback reads Common.OutputChannel when the dialog reports, so it
                    // writes to whatever channel that field names at that moment.
                    dialog.OnSetOnClickDialogListener(new filterSelectDialogFragment.SetOnClickDialogListener() {
                        @Override
                        public void onClickDialogListener(int mode, boolean BOOL_SET) {

                            // The stored type must be updated before setHigh runs, because setHigh
                            // takes both labels from Data.receive_ouput.
                            Data.receive_ouput[Common.OutputChannel].h_filter = mode;

                            setHighOrLowOCt(0, mode);
                            setHigh(Common.OutputChannel);

                            // Passes the changed field's flag on to ManageUtil, which handles any
                            // linked channel. FlashPageUI then redraws every row, so a linked
                            // partner row also shows its new value.
                            ManageUtil.DataLink(LinkFlag.HFilter_Type);

                            FlashPageUI();

                        }
                    });

                }
            });

            //LP_Filter點擊事件
            xoverItem[x].LP_Filter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Mirrors the high-pass filter handler, using l_filter, setLow and the
                    // LFilter_Type flag.
                    Common.OutputChannel = (int) view.getTag();
                    Bundle b = BiquadCalc.createBundle(1, "ST_DataOPT");
                    b.putInt("Data", Data.receive_ouput[Common.OutputChannel].l_filter);
                    filterSelectDialogFragment dialog = new filterSelectDialogFragment();
                    dialog.setArguments(b);
                    dialog.show(getActivity().getFragmentManager(), "filterDialog");

                    dialog.OnSetOnClickDialogListener(new filterSelectDialogFragment.SetOnClickDialogListener() {
                        @Override
                        public void onClickDialogListener(int mode, boolean BOOL_SET) {

                            Data.receive_ouput[Common.OutputChannel].l_filter = mode;
                            setHighOrLowOCt(1, mode);
                            setLow(Common.OutputChannel);

                            ManageUtil.DataLink(LinkFlag.LFilter_Type);

                            FlashPageUI();
                        }
                    });
                }
            });

            //HP_Level點擊事件
            xoverItem[x].HP_Level.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The slope dialog receives h_level, the index that getByFilterOct turns into
                    // a dB-per-octave label.
                    Common.OutputChannel = (int) view.getTag();
                    Bundle b = BiquadCalc.createBundle(0, "ST_DataOPT");
                    b.putInt("Data", Data.receive_ouput[Common.OutputChannel].h_level);
                    octSelectDialogFragment dialog = new octSelectDialogFragment();
                    dialog.setArguments(b);
                    dialog.show(getActivity().getFragmentManager(), "otcDialog");

                    dialog.OnSetOnClickDialogListener(new octSelectDialogFragment.SetOnClickDialogListener() {
                        @Override
                        public void onClickDialogListener(int mode, boolean BOOL_SET) {

                            // Only setHigh is needed here, since it rewrites the slope label from
                            // h_filter and h_level.
                            Data.receive_ouput[Common.OutputChannel].h_level = mode;
                            setHigh(Common.OutputChannel);


                            ManageUtil.DataLink(LinkFlag.HOct_Type);

                            FlashPageUI();

                        }
                    });
                }
            });


            //LP_Level點擊事件
            xoverItem[x].LP_Level.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Common.OutputChannel = (int) view.getTag();
                    Bundle b = BiquadCalc.createBundle(1, "ST_DataOPT");
                    b.putInt("Data", Data.receive_ouput[Common.OutputChannel].l_level);
                    octSelectDialogFragment dialog = new octSelectDialogFragment();
                    dialog.setArguments(b);
                    dialog.show(getActivity().getFragmentManager(), "otcDialog");

                    dialog.OnSetOnClickDialogListener(new octSelectDialogFragment.SetOnClickDialogListener() {
                        @Override
                        public void onClickDialogListener(int mode, boolean BOOL_SET) {

                            Data.receive_ouput[Common.OutputChannel].l_level = mode;
                            setLow(Common.OutputChannel);


                            ManageUtil.DataLink(LinkFlag.LOct_Type);

                            FlashPageUI();
                        }
                    });
                }
            });


            //HP_Freq點擊事件
            xoverItem[x].HP_Freq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The frequency dialog gets the value being edited under "Freq" and both
                    // current corner frequencies. BOOL_HP tells it which one is being set: true
                    // here, false in the low-pass handler.
                    Common.OutputChannel = (int) view.getTag();
                    Bundle b = new Bundle();
                    b.putInt("Freq", Data.receive_ouput[Common.OutputChannel].h_freq);
                    b.putBoolean("BOOL_HP", true);
                    b.putInt("ST_LP_Freq", Data.receive_ouput[Common.OutputChannel].l_freq);
                    b.putInt("ST_HP_Freq", Data.receive_ouput[Common.OutputChannel].h_freq);
                    frequencySettingDialogFragment dialog = new frequencySettingDialogFragment();
                    dialog.setArguments(b);
                    dialog.show(getActivity().getFragmentManager(), "setFreqDialogFragment");
                    dialog.OnSetFreqDialogFragmentChangeListener(new frequencySettingDialogFragment.OnFreqDialogFragmentChangeListener() {
                        @Override
                        public void onFreqSeekBarListener(int progress, int VALUE, boolean bool_select) {

                            // The dialog's progress value is stored directly as the frequency in
                            // Hz; for example, progress 80 makes the label "80Hz".
                            Data.receive_ouput[Common.OutputChannel].h_freq = progress;
                            xoverItem[Common.OutputChannel].HP_Freq.setText(Integer.toString(Data.receive_ouput[Common.OutputChannel].h_freq) + "Hz");

                            ManageUtil.DataLink(LinkFlag.HFreq_Type);

                            FlashPageUI();
                        }
                    });
                }
            });


            //LP_Freq點擊事件
            xoverItem[x].LP_Freq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Common.OutputChannel = (int) view.getTag();
                    Bundle b = new Bundle();
                    b.putInt("Freq", Data.receive_ouput[Common.OutputChannel].l_freq);
                    b.putBoolean("BOOL_HP", false);
                    b.putInt("ST_LP_Freq", Data.receive_ouput[Common.OutputChannel].l_freq);
                    b.putInt("ST_HP_Freq", Data.receive_ouput[Common.OutputChannel].h_freq);
                    frequencySettingDialogFragment dialog = new frequencySettingDialogFragment();
                    dialog.setArguments(b);
                    dialog.show(getActivity().getFragmentManager(), "setFreqDialogFragment");
                    dialog.OnSetFreqDialogFragmentChangeListener(new frequencySettingDialogFragment.OnFreqDialogFragmentChangeListener() {
                        @Override
                        public void onFreqSeekBarListener(int progress, int data, boolean bool_select) {

                            // Same storage and labelling as the high-pass case, but into l_freq,
                            // followed by the LFreq_Type link flag.
                            Data.receive_ouput[Common.OutputChannel].l_freq = progress;
                                xoverItem[Common.OutputChannel].LP_Freq.setText(Integer.toString(Data.receive_ouput[Common.OutputChannel].l_freq) + "Hz");

                            ManageUtil.DataLink(LinkFlag.LFreq_Type);

                            FlashPageUI();
                        }
                    });
                }
            });



        }
    }

    //HP_Filter
    private void setHigh(int x){

        // Filter type 0, 1 and 2 map to the LR, B and BW labels; any other value leaves the
        // previous text in place.
        switch (Data.receive_ouput[x].h_filter){

            case 0:
                xoverItem[x].HP_Filter.setText(getResources().getString(R.string.FilterLR));
                break;
            case 1:
                xoverItem[x].HP_Filter.setText(getResources().getString(R.string.FilterB));
                break;
            case 2:
                xoverItem[x].HP_Filter.setText(getResources().getString(R.string.FilterBW));
                break;
        }

        // The slope label is rebuilt on every call, so a change to either the type or the level is
        // reflected.
        xoverItem[x].HP_Level.setText(getByFilterOct(Data.receive_ouput[x].h_filter, Data.receive_ouput[x].h_level));



    }


    //LP_Filter
    private void setLow(int x){

        // Same mapping as setHigh, applied to the low-pass type and slope.
        switch (Data.receive_ouput[x].l_filter){
            case 0:
                xoverItem[x].LP_Filter.setText(getResources().getString(R.string.FilterLR));
                break;
            case 1:
                xoverItem[x].LP_Filter.setText(getResources().getString(R.string.FilterB));
                break;
            case 2:
                xoverItem[x].LP_Filter.setText(getResources().getString(R.string.FilterBW));
                break;
        }

        xoverItem[x].LP_Level.setText(getByFilterOct(Data.receive_ouput[x].l_filter, Data.receive_ouput[x].l_level));



    }

    private void setHighOrLowOCt(int bool, int mode){
    }

    /**
     * Builds the slope label from data alone; the mode argument has no effect on the result.
     */
    private String getByFilterOct(int mode, int data){

        String str_value;

        // Values 0 to 7 step from 6 dB up to 48 dB in 6 dB steps; for example, 3 gives Otc24dB.
        switch (data){

            case 0:
                str_value = getResources().getString(R.string.Otc6dB);
                break;
            case 1:
                str_value = getResources().getString(R.string.Otc12dB);
                break;
            case 2:
                str_value = getResources().getString(R.string.Otc18dB);
                break;
            case 3:
                str_value = getResources().getString(R.string.Otc24dB);
                break;
            case 4:
                str_value = getResources().getString(R.string.Otc30dB);
                break;
            case 5:
                str_value = getResources().getString(R.string.Otc36dB);
                break;
            case 6:
                str_value = getResources().getString(R.string.Otc42dB);
                break;
            case 7:
                str_value = getResources().getString(R.string.Otc48dB);
                break;
            // Value 8, and any value outside 0 to 8, both show the OFF label.
            case 8:
                str_value = getResources().getString(R.string.OtcOFF);
                break;
            default:
                str_value = getResources().getString(R.string.OtcOFF);
                break;


        }

        return str_value;
    }

    //更新各通道濾波器與頻率顯示
    private void FlashChannelUI(){

        // Rewrites all four labels of each channel from Data.receive_ouput, which keeps rows of
        // linked channels consistent after a change.
        for(int x=0;x< DspInfo.OUT_CH_MAX_USE;x++){

            setHigh(x);
            setLow(x);
            // Unlike the dialog callbacks, the frequency is concatenated straight into the string;
            // the text comes out the same, for example 1000 becomes "1000Hz".
            xoverItem[x].HP_Freq.setText(Data.receive_ouput[x].h_freq + "Hz");
            xoverItem[x].LP_Freq.setText(Data.receive_ouput[x].l_freq + "Hz");



        }


    }




    /**
     * Public so callers outside this fragment can ask for a full redraw after the shared data
     * changes.
     */
    public void FlashPageUI(){


        // Before onCreateView has run the array holds only nulls, so a call at that point does
        // nothing instead of failing on the views.
        if(xoverItem[0] == null){
            return;
        }


        for(int x=0;x< xoverItem.length;x++){

            // Channel captions come from Common.outputName by the same index, so that array needs
            // at least as many entries as there are rows.
            xoverItem[x].CH.setText(Common.outputName[x]);
        }



        // The highlight is drawn first, then the per-channel labels; the two steps do not depend
        // on each other.
        flashChannelSelect();

        FlashChannelUI();
    }






    /**
     * Inflates the crossover layout and then fills it; initView has to run before FlashPageUI, or
     * the null guard skips the whole redraw.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mcontext = getActivity().getApplicationContext();


        View view = null;

        // Inflated without a parent, so the container's layout parameters are not applied to the
        // root view.
        view = inflater.inflate(R.layout.fragment_xover, null);


        initView(view);

        // Draws the values already held in Data.receive_ouput, so the page opens with the current
        // settings rather than layout defaults.
        FlashPageUI();

        return view;
    }
}
