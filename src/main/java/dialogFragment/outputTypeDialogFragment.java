/*
 * Shows a dialog of 29 output type buttons for the channel in Common.OutputChannel and reports the
 * chosen one through a listener. Before the buttons appear, CheckChannelNum rebuilds the shared
 * Common.ChannelNumList by striking each type held by another channel, that type's sub types, and
 * any main type whose sub types are in use. initView then enables only the buttons still free, and
 * a tap passes the button index to the listener and closes the dialog.
 */
package dialogFragment;

import android.app.DialogFragment;
import android.content.Context;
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
import comon.DspInfo;

import dataGeneral.CommonUtil;

/**
 * Dialog简单实现
 */

public class outputTypeDialogFragment extends DialogFragment{
    public static final String  ST_Data = "Data";
    public static final String  ST_DataOPT = "ST_DataOPT";
    public static final int DataOPT_HP = 0;
    public static final int DataOPT_LP = 1;
    private  Context mcontext;
    private int data = 0;
    private int DataOPT = DataOPT_LP;

    private TextView title_oct;
    private TextView Msg;
    private Button Exit;
    private Button btn_exit;
    /**
     * One slot per button id_type_0 to id_type_28, and a button's index is the value it reports
     * when tapped.
     */
    private Button[] btn_output = new Button[29];

    /**
     * Rebuilds the free type list for the given channel in shared Common arrays, so it must run
     * before the buttons are enabled from Common.ChannelNumList.
     */
    private void CheckChannelNum(int channel){
        //init
        for(int i =0;i<= Common.ChannelNumList.length -2;i++){
            // Every slot but the last starts as its own type number; the last holds
            // Common.EndFlag, and from here on Common.EndFlag also marks a struck type.
            Common.ChannelNumList[i] = i;
        }
        Common.ChannelNumList[Common.ChannelNumList.length -1] = Common.EndFlag;
        CommonUtil.FillChannelType();
        // Clears the per channel types so that only channels seen in the loop below count as used.
        for(int i =0;i<Common.ChannelNum.length;i++){
            Common.ChannelNum[i] = 0;
        }

        //set used channel number
        for(int i =0;i<DspInfo.OUT_CH_MAX_USE;i++){
            // The channel being edited is skipped, so its own current type stays selectable;
            // channels with a type of 0 or below count as unused.
            if(i != channel && Common.ChannelType[i]>0){
                Common.ChannelNum[i] = Common.ChannelType[i];
                for(int m =0;m < Common.ChannelNumList.length - 1;m++){
                    if(Common.ChannelNumList[m] == Common.ChannelNum[i]){
                        Common.ChannelNumList[m] = Common.EndFlag;
                    }
                }

                //set main
                int main = markTypeIndex(Common.typeArray,Common.ChannelNum[i]);

                //set sub
                if(main >=0 ){
                    // markTypeIndex has just reset Common.ChannelArray and marked only the indexes
                    // where typeArray equals this channel's type; for example if typeArray[2]
                    // holds it, ChannelArray[2] is 2 and every type in typeChildArray[2] becomes
                    // EndFlag.
                    for(int k = 0 ;k< Common.ChannelArray.length ; k++){
                        if(Common.ChannelArray[k]>=0){
                            int[] children = Common.typeChildArray[Common.ChannelArray[k]];
                            for (int mcount : children){
                                if(Common.ChannelNumList[mcount] != Common.EndFlag){
                                    Common.ChannelNumList[mcount] = Common.EndFlag;
                                }
                            }
                        }
                    }
                 }

                //removeMainOpt
                for(int k =0;k<Common.typeChildArray.length;k++){
                   // A group whose sub type list shares any value with the types in ChannelNum
                   // loses its main type, found at its first position in the list.
                   boolean ret = containsAny(Common.typeChildArray[k],Common.ChannelNum);
                   if(ret){
                       int idx = indexOfValue(Common.ChannelNumList,Common.typeArray[k]);
                       if(idx != -1 && Common.ChannelNumList[idx] != Common.EndFlag){
                           Common.ChannelNumList[idx] = Common.EndFlag;
                       }
                   }
                }

            }
        }

    }

    /**
     * Replaces Common.ChannelArray with a fresh fixed array, writes i at each index where node[i]
     * equals num, and returns the last such index or -1; CheckChannelNum relies on this side
     * effect.
     */
    public static int markTypeIndex(int[] node ,int num){
        int ret = -1;
        Common.ChannelArray = new int[]{ -1,-1,-1,-1,-1,-2,-1,-2,-1,-2,-1,-1,-1};
        for(int i =0;i<node.length;i++){
            if(node[i] == num){
                Common.ChannelArray[i] = i;
                ret = i;
            }
        }
        return ret;
    }

    /**
     * Returns the first index holding num, or -1 when there is none or node is empty.
     */
    public static int indexOfValue(int[] node ,int num){
        int ret = -1;
        for(int i =0;i<node.length;i++){
            if(node[i] == num){
                ret = i;
                break;
            }
        }
        return ret;
    }

    /**
     * Returns true as soon as one value is in both arrays; false when either array is empty.
     */
    private boolean containsAny(int[] node ,int[] num){
        boolean ret = false;
        for(int i =0;i<node.length;i++){
            for(int k =0;k<num.length;k++){
                if(num[k] == node[i]){
                    ret = true;
                    return ret;
                }
            }
        }

        return ret;
    }
    private void initView(View v) {
        title_oct = (TextView) v.findViewById(R.id.id_oct_title);
        btn_output[0] = (Button) v.findViewById(R.id.id_type_0);
        btn_output[1] = (Button) v.findViewById(R.id.id_type_1);
        btn_output[2] = (Button) v.findViewById(R.id.id_type_2);
        btn_output[3] = (Button) v.findViewById(R.id.id_type_3);
        btn_output[4] = (Button) v.findViewById(R.id.id_type_4);
        btn_output[5] = (Button) v.findViewById(R.id.id_type_5);
        btn_output[6] = (Button) v.findViewById(R.id.id_type_6);
        btn_output[7] = (Button) v.findViewById(R.id.id_type_7);
        btn_output[8] = (Button) v.findViewById(R.id.id_type_8);
        btn_output[9] = (Button) v.findViewById(R.id.id_type_9);
        btn_output[10] = (Button) v.findViewById(R.id.id_type_10);
        btn_output[11] = (Button) v.findViewById(R.id.id_type_11);
        btn_output[12] = (Button) v.findViewById(R.id.id_type_12);
        btn_output[13] = (Button) v.findViewById(R.id.id_type_13);
        btn_output[14] = (Button) v.findViewById(R.id.id_type_14);
        btn_output[15] = (Button) v.findViewById(R.id.id_type_15);
        btn_output[16] = (Button) v.findViewById(R.id.id_type_16);
        btn_output[17] = (Button) v.findViewById(R.id.id_type_17);
        btn_output[18] = (Button) v.findViewById(R.id.id_type_18);
        btn_output[19] = (Button) v.findViewById(R.id.id_type_19);
        btn_output[20] = (Button) v.findViewById(R.id.id_type_20);
        btn_output[21] = (Button) v.findViewById(R.id.id_type_21);
        btn_output[22] = (Button) v.findViewById(R.id.id_type_22);
        btn_output[23] = (Button) v.findViewById(R.id.id_type_23);
        btn_output[24] = (Button) v.findViewById(R.id.id_type_24);
        btn_output[25] = (Button) v.findViewById(R.id.id_type_25);
        btn_output[26] = (Button) v.findViewById(R.id.id_type_26);
        btn_output[27] = (Button) v.findViewById(R.id.id_type_27);
        btn_output[28] = (Button) v.findViewById(R.id.id_type_28);
        // CheckChannelNum must come before the loops below, which read the list it builds.
        CheckChannelNum(Common.OutputChannel);
        // Every button starts disabled and grey, so only the types left free are enabled next.
        for(int k =0;k<btn_output.length;k++){
            btn_output[k].setEnabled(false);
            btn_output[k].setTextColor(mcontext.getResources().getColor(R.color.color_7e7e7e));
        }
        for (int m=0;m<Common.ChannelNumList.length;m++){
            // A slot not marked EndFlag holds a free type number, which is used as a button index.
            if(Common.ChannelNumList[m] != Common.EndFlag){
                btn_output[Common.ChannelNumList[m]].setEnabled(true);
                btn_output[m].setTextColor(mcontext.getResources().getColor(R.color.white));
            }
        }
        btn_exit = (Button) v.findViewById(R.id.id_oct_exit);
        initclick();
    }

    private void initclick() {
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().cancel();
            }
        });

        for(int i =0;i<btn_output.length;i++){
            // The tag carries the button index, so one listener body can report which type was
            // picked.
            btn_output[i].setTag(i);
            btn_output[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is optional; the dialog closes whether or not one is set.
                    if (getClickListener(outputTypeDialogFragment.this) != null) {
                        getClickListener(outputTypeDialogFragment.this).onClickDialogListener((Integer) view.getTag(), true);
                    }
                    getDialog().cancel();
                }
            });
        }

    }

    public interface SetOnClickDialogListener {
        public void onClickDialogListener(int ret, boolean OK);
    }

    private SetOnClickDialogListener mSetOnClickDialogListener;


    public void OnSetOnClickDialogListener(SetOnClickDialogListener listener) {
        this.mSetOnClickDialogListener = listener;
    }

    public static SetOnClickDialogListener getClickListener(outputTypeDialogFragment dialog) {
        return dialog.mSetOnClickDialogListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // getArguments returns null when the fragment was created without a bundle, so a bundle
        // must be set before the dialog is shown.
        DataOPT = getArguments().getInt(ST_DataOPT);
        // Must be set before initView, which reads colors through mcontext.
        mcontext =  getActivity();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.dialog_output_type, container, false);
        initView(v);
        FlashPageUI();
        return v;
    }

    private void FlashPageUI(){
    }
}
