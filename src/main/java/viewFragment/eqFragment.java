/*
 * Shows and edits the 31-band output equalizer of the channel chosen in the global
 * Common.OutputChannel, working directly on the shared static arrays Data.receive_ouput (live
 * values), Data.default_ouput (defaults) and Data.bypass_ouput (saved levels). A band level of 600
 * is what the code treats as zero gain, and seek bar progress maps to level as progress + 400 with
 * a max of 400, so levels run from 400 to 800. Each edit writes the shared data, sends it with
 * ManageUtil.DataLink (per-band or whole-EQ flag), then redraws with FlashEQPic or FlashPageUI.
 * Common.GainBuf remembers a band's level while that band is toggled to zero, and device or group
 * locks make the page show defaults instead of live values. View fields are filled by initView,
 * which must run before anything that repaints.
 */
package viewFragment;

import DataStructure.Data;

import Item.EQItem;

import activity.manualEQActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.cyvotra.hy.R;

import comon.Common;
import comon.LinkFlag;
import comon.DspInfo;

import dataGeneral.ManageUtil;

import dialogFragment.alertDialogFragment;
import dialogFragment.setEQDialogFragment;

import tool.EQLine;
import tool.EQ_SeekBar;

import activity.main.BiquadCalc;

public class eqFragment extends Fragment {

    /**
     * Host activity, captured in onCreateView; used for broadcasts and color lookups, so it is
     * null until the view has been created.
     */
    private Context mcontext;
    private Button btn_reset, btn_revocer;
    private Button btn_hor_eq, btn_encrypt;
    private EQLine eqLine;
    /**
     * One row per band; the array index is the band number and is also stored as the tag on each
     * row's controls.
     */
    private EQItem[] eqItems = new EQItem[31];
    /**
     * One button per output channel; a button's index equals the channel number written to
     * Common.OutputChannel.
     */
    private Button[] btn_output = new Button[DspInfo.OUT_CH_MAX_USE];
    /**
     * True when at least one band of the current channel is away from 600; recomputed by
     * CheckEQByPass and decides which way Set_Recover goes.
     */
    private boolean bool_ByPass = false;
    /**
     * A single confirmation dialog shared by the reset and bypass buttons; each show replaces its
     * click listener, so only the latest action runs on confirm.
     */
    private alertDialogFragment alertDialogFragment;
    /**
     * Held here only so the band listener classes can reach it through the static accessors below.
     */
    private setEQDialogFragment seteqdialog = null;


    //返回是否有EQ的值不为0值，
    private boolean ByEQPass() {
        // Scans all 31 bands without stopping early; any level other than 600 makes the result
        // true.
        boolean ret = false;
        for (int i = 0; i < 31; i++) {
            if (Data.receive_ouput[Common.OutputChannel].EQ[i].level != 600) {
                ret = true;
            }
        }
        return ret;
    }


    //检测所有EQ是否有硬衰减，返回结果将刷新RecoverBtn显示
    private void CheckEQByPass() {
        // Two states only: some band active gives the Bypass label and pressed background, all
        // bands at 600 give the Restore label and normal background.
        bool_ByPass = ByEQPass();
        if (bool_ByPass) {
            btn_revocer.setText(R.string.Bypass_EQ);
            btn_revocer.setBackgroundResource(R.drawable.clb_btn_eq_set_press);
        } else if (!bool_ByPass) {
            btn_revocer.setText(R.string.Restore_EQ);
            btn_revocer.setBackgroundResource(R.drawable.clb_btn_eq_set_normal);
        }
    }

    //检测每一个EQ是否被置零，并刷新对应图标
    private void CheckEQOneByOneLevel() {
        // Needs initView to have filled every row first; each icon shows pressed when that band's
        // level differs from 600.
        for (int i = 0; i < eqItems.length; i++) {
            if (Data.receive_ouput[Common.OutputChannel].EQ[i].level == 600) {
                eqItems[i].img_ResetEQ.setImageResource(R.mipmap.clb_eq_resetg_normal);
            } else {
                eqItems[i].img_ResetEQ.setImageResource(R.mipmap.clb_eq_resetg_press);
            }
        }
    }

    //供同包监听类访问的方法
    public static Context getFragmentContext(eqFragment fragment) {
        return fragment.mcontext;
    }

    public static EQItem[] getEqItems(eqFragment fragment) {
        return fragment.eqItems;
    }

    public static void checkEQOneByOneLevel(eqFragment fragment) {
        fragment.CheckEQOneByOneLevel();
    }

    public static void flashEQPic(eqFragment fragment) {
        fragment.FlashEQPic();
    }

    public static setEQDialogFragment getSetEqDialog(eqFragment fragment) {
        return fragment.seteqdialog;
    }

    public static void setSetEqDialog(eqFragment fragment, setEQDialogFragment seteqdialog) {
        fragment.seteqdialog = seteqdialog;
    }

    //刷新EQ图像
    private void FlashEQPic() {
        // The label is refreshed before the curve is redrawn from the current channel's band data.
        CheckEQByPass();
        eqLine.SetEQLineData(Data.receive_ouput[Common.OutputChannel]);
    }

    //恢复EQ数值按钮
    private void RestoreEQTo_EQ_Buf_Form_EQ_Default() {
        // Copies all five band fields from the defaults, and sets GainBuf back to 600 so no band
        // keeps a stashed toggle value after the reset.
        for (int i = 0; i < 31; i++) {
            Data.receive_ouput[Common.OutputChannel].EQ[i].freq = Data.default_ouput[Common.OutputChannel].EQ[i].freq;
            Data.receive_ouput[Common.OutputChannel].EQ[i].level = Data.default_ouput[Common.OutputChannel].EQ[i].level;
            Data.receive_ouput[Common.OutputChannel].EQ[i].bw = Data.default_ouput[Common.OutputChannel].EQ[i].bw;
            Data.receive_ouput[Common.OutputChannel].EQ[i].shf_db = Data.default_ouput[Common.OutputChannel].EQ[i].shf_db;
            Data.receive_ouput[Common.OutputChannel].EQ[i].type = Data.default_ouput[Common.OutputChannel].EQ[i].type;
            Common.GainBuf[Common.OutputChannel][i] = 600;  //返回初始值
        }
    }

    //将全部EQ增益值存储
    private void SaveEQTo_EQ_Store() {
        for (int i = 0; i < 31; i++) {
            // Only levels are saved; frequency, bandwidth, shelf and type stay as they are in the
            // live data.
            Data.bypass_ouput[Common.OutputChannel].EQ[i].level = Data.receive_ouput[Common.OutputChannel].EQ[i].level;
        }
    }

    //将EQ值区分恢复与硬衰减
    private void Set_Recover() {
        // Active bands: save levels into bypass_ouput and flatten all 31 to 600. All flat: copy
        // the saved levels back. The flag set here is recomputed from the data by the FlashPageUI
        // call at the end, e.g. after flattening it reads false again.
        if (bool_ByPass) {
            bool_ByPass = false;
            SaveEQTo_EQ_Store();
            for (int i = 0; i < 31; i++) {
                Data.receive_ouput[Common.OutputChannel].EQ[i].level = 600;
            }
            btn_revocer.setText(R.string.Restore_EQ);
            btn_revocer.setTextColor(getResources().getColor(R.color.eq_page_text_eq_set_normal));
            btn_revocer.setBackgroundResource(R.drawable.clb_btn_eq_set_normal);
        } else if (!bool_ByPass) {
            bool_ByPass = true;
            EQ_StoreTo_Cur();
            btn_revocer.setText(R.string.Bypass_EQ);
            btn_revocer.setTextColor(getResources().getColor(R.color.eq_page_text_eq_set_press));
            btn_revocer.setBackgroundResource(R.drawable.clb_btn_eq_set_press);
        }
        // The whole EQ is sent because all 31 levels may have changed at once.
        ManageUtil.DataLink(LinkFlag.EQ_ALL_Type);
        FlashPageUI();
    }

    //将全部EQ存储恢复至面板
    private void EQ_StoreTo_Cur() {
        // Only levels come back from bypass_ouput; whatever bypass_ouput holds for a band is used,
        // even if it was never saved.
        for (int i = 0; i < 31; i++) {
            Data.receive_ouput[Common.OutputChannel].EQ[i].level = Data.bypass_ouput[Common.OutputChannel].EQ[i].level;
        }
    }

    //初始化各个控制按钮
    private void initView(View view) {
        // Every view reference used by the repaint and click code is looked up here, so this must
        // run first.
        btn_reset = (Button) view.findViewById(R.id.id_b_eq_reset);
        btn_revocer = (Button) view.findViewById(R.id.id_b_eq_recover);

        eqLine = (EQLine) view.findViewById(R.id.id_eq_eqfilter_page);

        btn_hor_eq = (Button) view.findViewById(R.id.id_b_hor_eq);

        btn_encrypt = (Button) view.findViewById(R.id.id_btn_encrypt);
        // Drawable alpha runs from 0 to 255, so 150 leaves the button background partly
        // transparent.
        btn_encrypt.getBackground().setAlpha(150);

        //通道选择按钮
        btn_output[0] = (Button) view.findViewById(R.id.id_b_channel10_0);
        btn_output[1] = (Button) view.findViewById(R.id.id_b_channel10_1);
        btn_output[2] = (Button) view.findViewById(R.id.id_b_channel10_2);
        btn_output[3] = (Button) view.findViewById(R.id.id_b_channel10_3);
        btn_output[4] = (Button) view.findViewById(R.id.id_b_channel10_4);
        btn_output[5] = (Button) view.findViewById(R.id.id_b_channel10_5);
        btn_output[6] = (Button) view.findViewById(R.id.id_b_channel10_6);
        btn_output[7] = (Button) view.findViewById(R.id.id_b_channel10_7);
        btn_output[8] = (Button) view.findViewById(R.id.id_b_channel10_8);
        btn_output[9] = (Button) view.findViewById(R.id.id_b_channel10_9);
        btn_output[10] = (Button) view.findViewById(R.id.id_b_channel10_10);
        btn_output[11] = (Button) view.findViewById(R.id.id_b_channel10_11);
        //初始化EQ内控制信息
        eqItems[0] = (EQItem) view.findViewById(R.id.id_llyout_eq_1);
        eqItems[1] = (EQItem) view.findViewById(R.id.id_llyout_eq_2);
        eqItems[2] = (EQItem) view.findViewById(R.id.id_llyout_eq_3);
        eqItems[3] = (EQItem) view.findViewById(R.id.id_llyout_eq_4);
        eqItems[4] = (EQItem) view.findViewById(R.id.id_llyout_eq_5);
        eqItems[5] = (EQItem) view.findViewById(R.id.id_llyout_eq_6);
        eqItems[6] = (EQItem) view.findViewById(R.id.id_llyout_eq_7);
        eqItems[7] = (EQItem) view.findViewById(R.id.id_llyout_eq_8);
        eqItems[8] = (EQItem) view.findViewById(R.id.id_llyout_eq_9);
        eqItems[9] = (EQItem) view.findViewById(R.id.id_llyout_eq_10);
        eqItems[10] = (EQItem) view.findViewById(R.id.id_llyout_eq_11);
        eqItems[11] = (EQItem) view.findViewById(R.id.id_llyout_eq_12);
        eqItems[12] = (EQItem) view.findViewById(R.id.id_llyout_eq_13);
        eqItems[13] = (EQItem) view.findViewById(R.id.id_llyout_eq_14);
        eqItems[14] = (EQItem) view.findViewById(R.id.id_llyout_eq_15);
        eqItems[15] = (EQItem) view.findViewById(R.id.id_llyout_eq_16);
        eqItems[16] = (EQItem) view.findViewById(R.id.id_llyout_eq_17);
        eqItems[17] = (EQItem) view.findViewById(R.id.id_llyout_eq_18);
        eqItems[18] = (EQItem) view.findViewById(R.id.id_llyout_eq_19);
        eqItems[19] = (EQItem) view.findViewById(R.id.id_llyout_eq_20);
        eqItems[20] = (EQItem) view.findViewById(R.id.id_llyout_eq_21);
        eqItems[21] = (EQItem) view.findViewById(R.id.id_llyout_eq_22);
        eqItems[22] = (EQItem) view.findViewById(R.id.id_llyout_eq_23);
        eqItems[23] = (EQItem) view.findViewById(R.id.id_llyout_eq_24);
        eqItems[24] = (EQItem) view.findViewById(R.id.id_llyout_eq_25);
        eqItems[25] = (EQItem) view.findViewById(R.id.id_llyout_eq_26);
        eqItems[26] = (EQItem) view.findViewById(R.id.id_llyout_eq_27);
        eqItems[27] = (EQItem) view.findViewById(R.id.id_llyout_eq_28);
        eqItems[28] = (EQItem) view.findViewById(R.id.id_llyout_eq_29);
        eqItems[29] = (EQItem) view.findViewById(R.id.id_llyout_eq_30);
        eqItems[30] = (EQItem) view.findViewById(R.id.id_llyout_eq_31);
        //给EQ项内各个控件插入标识
        for (int i = 0; i < eqItems.length; i++) {
            eqItems[i].setTag(i);

            eqItems[i].B_ID.setTag(i);

            eqItems[i].B_Gain.setTag(i);

            eqItems[i].B_Freq.setTag(i);

            eqItems[i].B_BW.setTag(i);

            eqItems[i].img_ResetEQ.setTag(i);
            eqItems[i].LY_ResetEQ.setTag(i);

            eqItems[i].B_ID.setText(String.valueOf(i + 1));
        }
        //给Btn_output写入设备标识
        for (int i = 0; i < btn_output.length; i++) {
            // Channel buttons start transparent with names from Common.outputName; FlashPageUI
            // later sets their backgrounds from link state.
            btn_output[i].setBackgroundResource(R.color.transparent);
            btn_output[i].setText(Common.outputName[i]);
        }
    }

    //点击及调节事件
    private void initClick() {
        btn_encrypt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The notify extra follows Common.EncryptId, which FlashPageUI sets to 1 for a
                // whole-device lock; any other id sends 9.
                Intent EncryptPass_Intent = new Intent();
                EncryptPass_Intent.setAction("freshen_BroadcastReceiver");
                if (Common.EncryptId == 1) {
                    EncryptPass_Intent.putExtra("notify", 7);
                } else {
                    EncryptPass_Intent.putExtra("notify", 9);
                }
                mcontext.sendBroadcast(EncryptPass_Intent);
            }
        });


        //通道选择功能点击
        for (int i = 0; i < DspInfo.OUT_CH_MAX_USE; i++) {
            // The button index becomes the global selected channel, and a full repaint loads that
            // channel's bands.
            btn_output[i].setTag(i);
            btn_output[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Common.OutputChannel = (int) v.getTag();
                    FlashPageUI();
                }
            });
        }

        for (int i = 0; i < 31; i++) {
            // With max 400 and level = progress + 400, the middle position 200 gives level 600,
            // i.e. zero gain.
            eqItems[i].eq_SeekBar.setProgressMax(400);
            eqItems[i].eq_SeekBar.setTag(i);
            eqItems[i].eq_SeekBar.setOnTouchListener(new DisallowInterceptTouchListener());
            eqItems[i].eq_SeekBar.setOnSeekBarChangeListener(new EQ_SeekBar.OnEQSeekBarChangeListener() {
                @Override
                public void onProgressChanged(EQ_SeekBar seekBar, int progress) {
                    // Example: progress 250 sets level 650 and the gain label from setEQGain(250).
                    // GainBuf is reset to 600 so a dragged band drops any stashed toggle value,
                    // then icons refresh, the single band is sent and the curve redraws.
                    Common.EQ_Num = (int) seekBar.getTag();
                    Data.receive_ouput[Common.OutputChannel].EQ[Common.EQ_Num].level = progress + 400;
                    eqItems[Common.EQ_Num].B_Gain.setText(ManageUtil.setEQGain(Data.receive_ouput[Common.OutputChannel].EQ[Common.EQ_Num].level - 400));
                    Common.GainBuf[Common.OutputChannel][Common.EQ_Num] = 600;
                    CheckEQOneByOneLevel();
                    ManageUtil.DataLink(LinkFlag.EQ_Level_Type);
                    FlashEQPic();
                }
            });

            // The same index tags were already set in initView; they are written again before the
            // listeners are attached.
            eqItems[i].B_Gain.setTag(i);
            eqItems[i].B_Gain.setOnClickListener(new EqGainClickListener(this));

            eqItems[i].B_BW.setTag(i);
            eqItems[i].B_BW.setOnClickListener(new EqBwClickListener(this));

            eqItems[i].B_Freq.setTag(i);
            eqItems[i].B_Freq.setOnClickListener(new EqFreqClickListener(this));

            //点击恢复图标，在当前值与0值之间切换
            eqItems[i].LY_ResetEQ.setOnClickListener(view -> onEQResetClick(view));

        }

        //按钮点击恢复全部增益值
        btn_reset.setOnClickListener(view -> showResetEQDialog(view));
        //全部EQ硬衰减
        btn_revocer.setOnClickListener(view -> showBypassEQDialog(view));


        //打开手动EQ页面
        btn_hor_eq.setOnClickListener(view -> openManualEQ(view));
    }


    void onEQResetClick(View view) {
        // Two-state toggle per band. Level 600 with a stashed value restores it and clears the
        // stash; a non-600 level with an empty stash (600) stashes it and sets 600. Example: level
        // 700 becomes 600 with GainBuf 700, and a second click brings 700 back. Other combinations
        // change nothing.
        Common.EQ_Num = (int) view.getTag();
        if (Data.receive_ouput[Common.OutputChannel].EQ[Common.EQ_Num].level == 600 && Common.GainBuf[Common.OutputChannel][Common.EQ_Num] != 600) {
            Data.receive_ouput[Common.OutputChannel].EQ[Common.EQ_Num].level = Common.GainBuf[Common.OutputChannel][Common.EQ_Num];
            Common.GainBuf[Common.OutputChannel][Common.EQ_Num] = 600;
            eqItems[Common.EQ_Num].img_ResetEQ.setImageResource(R.mipmap.clb_eq_resetg_press);
        } else if (Data.receive_ouput[Common.OutputChannel].EQ[Common.EQ_Num].level != 600 && Common.GainBuf[Common.OutputChannel][Common.EQ_Num] == 600) {
            eqItems[Common.EQ_Num].img_ResetEQ.setImageResource(R.mipmap.clb_eq_resetg_normal);
            Common.GainBuf[Common.OutputChannel][Common.EQ_Num] = Data.receive_ouput[Common.OutputChannel].EQ[Common.EQ_Num].level;
            Data.receive_ouput[Common.OutputChannel].EQ[Common.EQ_Num].level = 600;
        }
        // The seek bar and gain label are always resynced from the stored level, even when neither
        // branch matched.
        eqItems[Common.EQ_Num].eq_SeekBar.setProgress(Data.receive_ouput[Common.OutputChannel].EQ[Common.EQ_Num].level - 400);
        eqItems[Common.EQ_Num].B_Gain.setText(ManageUtil.setEQGain(Data.receive_ouput[Common.OutputChannel].EQ[Common.EQ_Num].level - 400));
        FlashEQPic();
        ManageUtil.DataLink(LinkFlag.EQ_Level_Type);
    }

    void showResetEQDialog(View view) {
        // The dialog is shown only if it isn't already attached, with the bundle from
        // BiquadCalc.createBundle plus the message text.
        Bundle bundle = BiquadCalc.createBundle(0, "ST_DataOPT");
        bundle.putString("ST_SetMessage", getResources().getString(R.string.Reset_EQ));
        if (alertDialogFragment == null) {
            alertDialogFragment = new alertDialogFragment();
        }
        if (!alertDialogFragment.isAdded()) {
            alertDialogFragment.setArguments(bundle);
            alertDialogFragment.show(getActivity().getFragmentManager(), "alertDialogFragment");
        }
        // The listener is set after show; a positive answer (_limit true) restores defaults, sends
        // the whole EQ and repaints.
        alertDialogFragment.OnSetOnClickDialogListener((id_, _limit) -> {
            if (_limit) {
                RestoreEQTo_EQ_Buf_Form_EQ_Default();
                ManageUtil.DataLink(LinkFlag.EQ_ALL_Type);
                FlashPageUI();
            }
        });
    }

    void showBypassEQDialog(View view) {
        Bundle bundle = BiquadCalc.createBundle(0, "ST_DataOPT");
        // The flag is refreshed from the data first so the dialog text matches the direction
        // Set_Recover will take on confirm.
        CheckEQByPass();
        if (bool_ByPass) {
            bundle.putString("ST_SetMessage", getResources().getString(R.string.ByPassEQ));
        } else if (!bool_ByPass) {
            bundle.putString("ST_SetMessage", getResources().getString(R.string.RecoverEQ));
        }
        if (alertDialogFragment == null) {
            alertDialogFragment = new alertDialogFragment();
        }
        if (!alertDialogFragment.isAdded()) {
            alertDialogFragment.setArguments(bundle);
            alertDialogFragment.show(getActivity().getFragmentManager(), "alertDialogFragment");
        }
        alertDialogFragment.OnSetOnClickDialogListener((id_, _limit) -> {
            if (_limit) {
                Set_Recover();
            }
        });
    }

    void openManualEQ(View view) {
        // Starts the manual EQ screen; onResume repaints from the shared data when this fragment
        // comes back.
        Intent goto_HorLine = new Intent();
        goto_HorLine.setClass(getActivity(), manualEQActivity.class);
        getActivity().startActivity(goto_HorLine);
    }

    //刷新页面操作
    public void FlashPageUI() {
        // Returns when the fragment has no view, because everything below writes into view fields.
        if (getView() == null) return;
        int pass = 0;
        // A whole-device lock wins over a group lock; the group lock is looked up by
        // Data.receive_sys.SEffect.
        if (Common.Encrypt) {
            pass = 1;
        } else if (Common.GroupEncrypt[Data.receive_sys.SEffect]) {
            pass = 2;
        }
        //判断输入页面内容是锁还是解密
        switch (pass) {
            // Locked device: all band controls show the default values and the unlock button is
            // visible.
            case 1://全设备锁，显示默认值
                Common.EncryptId = 1;
                btn_encrypt.setVisibility(View.VISIBLE);
                for (int i = 0; i < eqItems.length; i++) {
                    eqItems[i].eq_SeekBar.setProgressMax(400);
                    eqItems[i].eq_SeekBar.setProgress(Data.default_ouput[Common.OutputChannel].EQ[i].level - 400);
                    eqItems[i].B_Gain.setText(String.valueOf(ManageUtil.setEQGain(Data.default_ouput[Common.OutputChannel].EQ[i].level - 400)));
                    eqItems[i].B_BW.setText(ManageUtil.setEQBW(Data.default_ouput[Common.OutputChannel].EQ[i].bw));
                    eqItems[i].B_Freq.setText(String.valueOf(Data.default_ouput[Common.OutputChannel].EQ[i].freq) + "Hz");
                }
                break;
            // Fills controls from live values, then the inner check repeats the fill with defaults
            // when the current group is locked.
            default://未全设备锁时，根据组锁状态显示
                Common.EncryptId = 0;
                btn_encrypt.setVisibility(View.GONE);
                for (int i = 0; i < eqItems.length; i++) {
                    eqItems[i].eq_SeekBar.setProgressMax(400);
                    eqItems[i].eq_SeekBar.setProgress(Data.receive_ouput[Common.OutputChannel].EQ[i].level - 400);
                    eqItems[i].B_Gain.setText(String.valueOf(ManageUtil.setEQGain(Data.receive_ouput[Common.OutputChannel].EQ[i].level - 400)));
                    eqItems[i].B_BW.setText(ManageUtil.setEQBW(Data.receive_ouput[Common.OutputChannel].EQ[i].bw));
                    eqItems[i].B_Freq.setText(String.valueOf(Data.receive_ouput[Common.OutputChannel].EQ[i].freq) + "Hz");
                }
                if (Common.GroupEncrypt[Data.receive_sys.SEffect]) {       //当组加锁时
                    Common.EncryptId = 2;
                    btn_encrypt.setVisibility(View.VISIBLE);
                    for (int i = 0; i < eqItems.length; i++) {
                        eqItems[i].eq_SeekBar.setProgressMax(400);
                        eqItems[i].eq_SeekBar.setProgress(Data.default_ouput[Common.OutputChannel].EQ[i].level - 400);
                        eqItems[i].B_Gain.setText(String.valueOf(ManageUtil.setEQGain(Data.default_ouput[Common.OutputChannel].EQ[i].level - 400)));
                        eqItems[i].B_BW.setText(ManageUtil.setEQBW(Data.default_ouput[Common.OutputChannel].EQ[i].bw));
                        eqItems[i].B_Freq.setText(String.valueOf(Data.default_ouput[Common.OutputChannel].EQ[i].freq) + "Hz");
                    }
                } else {        //设备或组解密时
                    Common.EncryptId = 0;
                    btn_encrypt.setVisibility(View.GONE);
                    for (int i = 0; i < eqItems.length; i++) {
                        eqItems[i].eq_SeekBar.setProgressMax(400);
                        eqItems[i].eq_SeekBar.setProgress(Data.receive_ouput[Common.OutputChannel].EQ[i].level - 400);
                        eqItems[i].B_Gain.setText(String.valueOf(ManageUtil.setEQGain(Data.receive_ouput[Common.OutputChannel].EQ[i].level - 400)));
                        eqItems[i].B_BW.setText(ManageUtil.setEQBW(Data.receive_ouput[Common.OutputChannel].EQ[i].bw));
                        eqItems[i].B_Freq.setText(String.valueOf(Data.receive_ouput[Common.OutputChannel].EQ[i].freq) + "Hz");
                    }
                }
                break;
        }
        //初始化GainBuf[]
        for (int i = 0; i < 31; i++) {
            // GainBuf for the current channel is cleared on every repaint, so a band toggled to
            // zero cannot be toggled back after a channel switch or resume.
            Common.GainBuf[Common.OutputChannel][i] = 600;
        }
        //恢复设备名和按钮时默认颜色
        for (int i = 0; i < btn_output.length; i++) {
            // All names go white, then the selected channel's name goes black; channels whose
            // link_Type equals Common.link_ff get the plain normal background.
            btn_output[i].setTextColor(mcontext.getResources().getColor(R.color.white));
            if (Data.receive_ouput[i].link_Type == Common.link_ff) {
                btn_output[i].setBackgroundResource(R.drawable.btn_output_bg_normal);
            }
            btn_output[Common.OutputChannel].setTextColor(mcontext.getResources().getColor(R.color.black));

        }

        //点亮按钮显示
        if (Data.receive_ouput[Common.OutputChannel].link_Type == Common.link_ff) {
            btn_output[Common.OutputChannel].setTextColor(mcontext.getResources().getColor(R.color.white));
            btn_output[Common.OutputChannel].setBackgroundResource(R.drawable.btn_output_bg_press);
        }
        //给连接设置点亮
        int[] link_Icon = {
                R.drawable.btn_link_one_press,
                R.drawable.btn_link_two_press,
                R.drawable.btn_link_three_press,
                R.drawable.btn_link_four_press,
                R.drawable.btn_link_five_press,
                R.drawable.btn_link_six_press
        };
        // A channel whose link_Type is 0 to 5 gets the matching linked icon, overriding the
        // background set above; e.g. link_Type 2 picks the third icon.
        for (int i = 0; i < DspInfo.OUT_CH_MAX_USE; i++) {
            for (int j = 0; j < 6; j++) {
                if (Data.receive_ouput[i].link_Type == j) {
                    btn_output[i].setBackgroundResource(link_Icon[j]);
                }
            }
        }

        //刷新时清除所有EQ显示状态
        for (int i = 0; i < eqItems.length; i++) {
            // Every row is hidden first so the branch below sets the visible count cleanly.
            eqItems[i].setVisibility(View.GONE);
        }
        //通道8及以上只显示前15段EQ
        if (Common.OutputChannel >= 8) {
            for (int i = 0; i < 15; i++) {
                eqItems[i].setVisibility(View.VISIBLE);
            }
        } else {
            for (int i = 0; i < 31; i++) {
                eqItems[i].setVisibility(View.VISIBLE);
            }
        }

        //刷新EQ对应图像
        FlashEQPic();
        //刷新EQ上item对应恢复图标
        CheckEQOneByOneLevel();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Lookups must happen before the first repaint, and mcontext must be set because the
        // repaint uses it for colors.
        View view = inflater.inflate(R.layout.fragment_eq, container, false);
        mcontext = getActivity();
        initView(view);
        // getView() is still null while onCreateView runs, so FlashPageUI returns at its first
        // check here; the filled display comes from the onResume call.
        FlashPageUI();      //初始化布局
        // Listeners are attached last, after the view references are in place.
        initClick();       //初始化点击及滑动事件
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repaints from the shared data every time the fragment resumes, picking up changes made
        // by other screens.
        FlashPageUI();      //返回时更新面板
    }

}
