/*
 * Loads DSP channel settings into the shared Data model and fills Common's label arrays.
 * FillDefaultOutputData unpacks a flat int array into one input or output channel record, reading
 * two-int values low part first. initDefault seeds the main volume, every used output channel and
 * twelve input channels from the Mac_hy preset arrays, then copies the loaded EQ bands into the
 * default and bypass records, so the fills must come before the copies. The remaining methods copy
 * speaker types from Data.receive_sys, or Android string resources through the given Context, into
 * fixed slots of Common's arrays.
 */
package dataGeneral;

import DataStructure.Data;

import android.content.Context;

import com.cyvotra.hy.R;

import comon.Common;
import comon.DspInfo;

import mac.Mac_hy;

public class CommonUtil {

	/**
	 * Reads outputData strictly in order through one cursor, so the field order below is the array
	 * layout. An input record takes 7 bands of 8 ints (56) plus 16 ints, 72 in all; an output
	 * record takes 31 bands of 8 ints (248) plus 16 + 20 + 4 ints, 288 in all. A shorter array
	 * throws ArrayIndexOutOfBoundsException partway, leaving the channel half-written. Any portNo
	 * other than INPUT or OUTPUT matches no case and changes nothing.
	 */
	public static void FillDefaultOutputData(int portNo, int channel, int outputData[]) {
		int OFFSET_NUM = 0;
		int EQ_Num = 0;
		switch (portNo) {
		// 输入数据
		case DspInfo.INPUT:
			// The cursor restarts at zero for each record, so outputData must begin at that
			// record's first value.
			OFFSET_NUM = 0;
			// INPUT EQ参数
			for (EQ_Num = 0; EQ_Num < 7; EQ_Num++) {
				// Java evaluates the left operand first, so the first read is the low part and the
				// second is multiplied by 256: ints 232 and 3 give 232 + 3 * 256 = 1000.
				Data.receive_input[channel].EQ[EQ_Num].freq  = outputData[OFFSET_NUM++] + outputData[OFFSET_NUM++] * 256;
				Data.receive_input[channel].EQ[EQ_Num].level = outputData[OFFSET_NUM++] + outputData[OFFSET_NUM++] * 256;
				Data.receive_input[channel].EQ[EQ_Num].bw = outputData[OFFSET_NUM++] + outputData[OFFSET_NUM++] * 256;
				// shf_db and type take one int each, so each band is 2 + 2 + 2 + 1 + 1 = 8 ints.
				Data.receive_input[channel].EQ[EQ_Num].shf_db = outputData[OFFSET_NUM++];
				Data.receive_input[channel].EQ[EQ_Num].type = outputData[OFFSET_NUM++];
			}
			// INPUT参数
			Data.receive_input[channel].feedback = outputData[OFFSET_NUM++];
			// Each single-int field advances the cursor by one, and each paired field by two;
			// inserting or dropping a field shifts every later value.
			Data.receive_input[channel].polar = outputData[OFFSET_NUM++];									// 极性
			Data.receive_input[channel].mode = outputData[OFFSET_NUM++];
			System.out.println("BUG 休息>>>>");
			Data.receive_input[channel].mute = outputData[OFFSET_NUM++];
			Data.receive_input[channel].delay = outputData[OFFSET_NUM++] + outputData[OFFSET_NUM++] * 256;				// 延時
			Data.receive_input[channel].Volume = outputData[OFFSET_NUM++] + outputData[OFFSET_NUM++] * 256;				// 音量
			Data.receive_input[channel].h_freq = outputData[OFFSET_NUM++] + outputData[OFFSET_NUM++] * 256;				// H_頻率
			Data.receive_input[channel].h_filter = outputData[OFFSET_NUM++];								// H_種類
			Data.receive_input[channel].h_level = outputData[OFFSET_NUM++];									// H_dB
			Data.receive_input[channel].l_freq = outputData[OFFSET_NUM++] + outputData[OFFSET_NUM++] * 256;					// L_頻率
			Data.receive_input[channel].l_filter = outputData[OFFSET_NUM++];								// L_種類
			Data.receive_input[channel].l_level = outputData[OFFSET_NUM++];									// L_dB
			break;
		// 输出数据
		case DspInfo.OUTPUT:
			OFFSET_NUM = 0;
			// OUTPUT EQ参数
			for (EQ_Num = 0; EQ_Num < 31; EQ_Num++) {
				// Same 8-int band layout as the input case, but 31 bands, so the fixed fields
				// start at index 248.
				Data.receive_ouput[channel].EQ[EQ_Num].freq = outputData[OFFSET_NUM++] + outputData[OFFSET_NUM++] * 256;
				Data.receive_ouput[channel].EQ[EQ_Num].level = outputData[OFFSET_NUM++] + outputData[OFFSET_NUM++] * 256;
				Data.receive_ouput[channel].EQ[EQ_Num].bw = outputData[OFFSET_NUM++] + outputData[OFFSET_NUM++] * 256;
				Data.receive_ouput[channel].EQ[EQ_Num].shf_db = outputData[OFFSET_NUM++];
				Data.receive_ouput[channel].EQ[EQ_Num].type = outputData[OFFSET_NUM++];
			}
			// OUTPUT参数
			Data.receive_ouput[channel].mute = outputData[OFFSET_NUM++];										// Mute
			Data.receive_ouput[channel].polar = outputData[OFFSET_NUM++];									// 極性
			Data.receive_ouput[channel].gain = outputData[OFFSET_NUM++] + outputData[OFFSET_NUM++] * 256;					// Gain
			Data.receive_ouput[channel].delay = outputData[OFFSET_NUM++] + outputData[OFFSET_NUM++] * 256;				// 延時
			Data.receive_ouput[channel].reduce_threshold = outputData[OFFSET_NUM++] + outputData[OFFSET_NUM++] * 256;	// 減閾値
			Data.receive_ouput[channel].h_freq = outputData[OFFSET_NUM++] + outputData[OFFSET_NUM++] * 256;				// H_頻率
			Data.receive_ouput[channel].h_filter = outputData[OFFSET_NUM++];								// H_種類
			Data.receive_ouput[channel].h_level = outputData[OFFSET_NUM++];									// H_dB
			Data.receive_ouput[channel].l_freq = outputData[OFFSET_NUM++] + outputData[OFFSET_NUM++] * 256;					// L_頻率
			Data.receive_ouput[channel].l_filter = outputData[OFFSET_NUM++];								// L_種類
			Data.receive_ouput[channel].l_level = outputData[OFFSET_NUM++];									// L_dB

			// Twenty single-int levels follow, one per field from IN1_Vol to IN20_Vol, in that
			// order.
			Data.receive_ouput[channel].IN1_Vol = outputData[OFFSET_NUM++];									// Mixer_Vol
			Data.receive_ouput[channel].IN2_Vol = outputData[OFFSET_NUM++];									// Mixer_Vol
			Data.receive_ouput[channel].IN3_Vol = outputData[OFFSET_NUM++];									// Mixer_Vol
			Data.receive_ouput[channel].IN4_Vol = outputData[OFFSET_NUM++];									// Mixer_Vol
			Data.receive_ouput[channel].IN5_Vol = outputData[OFFSET_NUM++];									// Mixer_Vol
			Data.receive_ouput[channel].IN6_Vol = outputData[OFFSET_NUM++];									// Mixer_Vol
			Data.receive_ouput[channel].IN7_Vol = outputData[OFFSET_NUM++];									// Mixer_Vol
			Data.receive_ouput[channel].IN8_Vol = outputData[OFFSET_NUM++];									// Mixer_Vol
			Data.receive_ouput[channel].IN9_Vol = outputData[OFFSET_NUM++];									// Mixer_Vol
			Data.receive_ouput[channel].IN10_Vol = outputData[OFFSET_NUM++];								// Mixer_Vol
			Data.receive_ouput[channel].IN11_Vol = outputData[OFFSET_NUM++];								// Mixer_Vol
			Data.receive_ouput[channel].IN12_Vol = outputData[OFFSET_NUM++];								// Mixer_Vol
			Data.receive_ouput[channel].IN13_Vol = outputData[OFFSET_NUM++];								// Mixer_Vol
			Data.receive_ouput[channel].IN14_Vol = outputData[OFFSET_NUM++];								// Mixer_Vol
			Data.receive_ouput[channel].IN15_Vol = outputData[OFFSET_NUM++];								// Mixer_Vol
			Data.receive_ouput[channel].IN16_Vol = outputData[OFFSET_NUM++];								// Mixer_Vol
			Data.receive_ouput[channel].IN17_Vol = outputData[OFFSET_NUM++];								// Mixer_Vol
			Data.receive_ouput[channel].IN18_Vol = outputData[OFFSET_NUM++];								// Mixer_Vol
			Data.receive_ouput[channel].IN19_Vol = outputData[OFFSET_NUM++];								// Mixer_Vol
			Data.receive_ouput[channel].IN20_Vol = outputData[OFFSET_NUM++];								// Mixer_Vol

			// These are the last four ints of an output record, with All_Pass_Hz as a two-int pair
			// ending at index 287.
			Data.receive_ouput[channel].All_Pass_Type = outputData[OFFSET_NUM++];
			Data.receive_ouput[channel].All_Pass_Q = outputData[OFFSET_NUM++];
			Data.receive_ouput[channel].All_Pass_Hz = outputData[OFFSET_NUM++] + outputData[OFFSET_NUM++] * 256;
			break;
		}
	}

	/**
	 * Every output channel receives the same Mac_hy output preset, and each input channel the same
	 * input preset, so all channels of a kind start identical.
	 */
	public static void initDefault() {

		// Sets the main volume to 66 with MainvolMuteFlg at 1 before any channel data is loaded.
		Data.receive_sys.MainvolMuteFlg = 1;
		Data.receive_sys.main_vol = 66;

		for (int no = 0; no < DspInfo.OUT_CH_MAX_USE; no++) {
			// The channel is filled before the two ManageUtil calls, so anything they read from
			// Data.receive_ouput[no] already holds the preset.
			FillDefaultOutputData(DspInfo.OUTPUT, no, Mac_hy.hy_Output1_data);
			ManageUtil.SetCrossover(no);
			ManageUtil.SetOutputMixVol(no);

		}
		// The input count is fixed at 12 here, not taken from DspInfo, so it must stay in step
		// with the 12-entry input arrays used below.
		for (int no = 0; no < 12; no++) {
			FillDefaultOutputData(DspInfo.INPUT, no, Mac_hy.hy_input1_data);

		}
		// 默认EQ与直通EQ均取当前输出EQ
		for (int no = 0; no < DspInfo.OUT_CH_MAX_USE; no++) {

			// Copies each of the 31 bands field by field into both default_ouput and bypass_ouput,
			// rather than sharing the EQ objects; it relies on the fills above having run first.
			for (int num = 0; num < 31; num++) {
				Data.default_ouput[no].EQ[num].freq = Data.receive_ouput[no].EQ[num].freq;
				Data.default_ouput[no].EQ[num].level = Data.receive_ouput[no].EQ[num].level;
				Data.default_ouput[no].EQ[num].bw = Data.receive_ouput[no].EQ[num].bw;
				Data.default_ouput[no].EQ[num].shf_db = Data.receive_ouput[no].EQ[num].shf_db;
				Data.default_ouput[no].EQ[num].type = Data.receive_ouput[no].EQ[num].type;
				Data.bypass_ouput[no].EQ[num].freq = Data.receive_ouput[no].EQ[num].freq;
				Data.bypass_ouput[no].EQ[num].level = Data.receive_ouput[no].EQ[num].level;
				Data.bypass_ouput[no].EQ[num].bw = Data.receive_ouput[no].EQ[num].bw;
				Data.bypass_ouput[no].EQ[num].shf_db = Data.receive_ouput[no].EQ[num].shf_db;
				Data.bypass_ouput[no].EQ[num].type = Data.receive_ouput[no].EQ[num].type;
			}
		}
		for (int no = 0; no < 12; no++) {
			// Input channels get only a default copy of their 7 bands; no bypass copy is kept for
			// inputs.
			for (int num = 0; num < 7; num++) {
				Data.default_input[no].EQ[num].freq = Data.receive_input[no].EQ[num].freq;
				Data.default_input[no].EQ[num].level = Data.receive_input[no].EQ[num].level;
				Data.default_input[no].EQ[num].bw = Data.receive_input[no].EQ[num].bw;
				Data.default_input[no].EQ[num].shf_db = Data.receive_input[no].EQ[num].shf_db;
				Data.default_input[no].EQ[num].type = Data.receive_input[no].EQ[num].type;
			}
		}
	}

	/**
	 * 初始化输出通道类型
	 */
	public static void FillChannelType() {
		// Maps out1 to out12 onto indices 0 to 11, so ChannelType needs at least 12 slots, and it
		// reflects receive_sys only as of this call.
		Common.ChannelType[0] = Data.receive_sys.out1_spk_type;
		Common.ChannelType[1] = Data.receive_sys.out2_spk_type;
		Common.ChannelType[2] = Data.receive_sys.out3_spk_type;
		Common.ChannelType[3] = Data.receive_sys.out4_spk_type;
		Common.ChannelType[4] = Data.receive_sys.out5_spk_type;
		Common.ChannelType[5] = Data.receive_sys.out6_spk_type;
		Common.ChannelType[6] = Data.receive_sys.out7_spk_type;
		Common.ChannelType[7] = Data.receive_sys.out8_spk_type;
		Common.ChannelType[8] = Data.receive_sys.out9_spk_type;
		Common.ChannelType[9] = Data.receive_sys.out10_spk_type;
		Common.ChannelType[10] = Data.receive_sys.out11_spk_type;
		Common.ChannelType[11] = Data.receive_sys.out12_spk_type;
	}

	/**
	 * 首页数据标题
	 */
	public static void setEffectTitle(Context mContext) {
		// Fills seven fixed slots, 0 to 6, in source order; the optical and coaxial inputs get
		// separate titles here.
		Common.effectTitle[0] = mContext.getResources().getString(R.string.hi_level);
		Common.effectTitle[1] = mContext.getResources().getString(R.string.aux);
		Common.effectTitle[2] = mContext.getResources().getString(R.string.bluetooth);
		Common.effectTitle[3] = mContext.getResources().getString(R.string.optical);
		Common.effectTitle[4] = mContext.getResources().getString(R.string.coaxial);
		Common.effectTitle[5] = mContext.getResources().getString(R.string.player);
		Common.effectTitle[6] = mContext.getResources().getString(R.string.usb_dac);
	}

	public static void setInputEQ(Context mContext) {

		// Slots 0 to 11 take the IN1 to IN12 strings, the same strings setMixerName puts in its
		// first twelve slots.
		Common.inputEqTitle[0] = mContext.getResources().getString(R.string.IN1);
		Common.inputEqTitle[1] = mContext.getResources().getString(R.string.IN2);
		Common.inputEqTitle[2] = mContext.getResources().getString(R.string.IN3);
		Common.inputEqTitle[3] = mContext.getResources().getString(R.string.IN4);
		Common.inputEqTitle[4] = mContext.getResources().getString(R.string.IN5);
		Common.inputEqTitle[5] = mContext.getResources().getString(R.string.IN6);
		Common.inputEqTitle[6] = mContext.getResources().getString(R.string.IN7);
		Common.inputEqTitle[7] = mContext.getResources().getString(R.string.IN8);
		Common.inputEqTitle[8] = mContext.getResources().getString(R.string.IN9);
		Common.inputEqTitle[9] = mContext.getResources().getString(R.string.IN10);
		Common.inputEqTitle[10] = mContext.getResources().getString(R.string.IN11);
		Common.inputEqTitle[11] = mContext.getResources().getString(R.string.IN12);

	}

	/**
	 * 初始化输入源数据
	 */
	public static void setMixerName(Context mContext) {

		// Twenty slots: 0 to 11 are IN1 to IN12, and 12 to 19 are left and right pairs for RCA,
		// Bluetooth, digital and player.
		Common.mixerName[0] = mContext.getResources().getString(R.string.IN1);
		Common.mixerName[1] = mContext.getResources().getString(R.string.IN2);
		Common.mixerName[2] = mContext.getResources().getString(R.string.IN3);
		Common.mixerName[3] = mContext.getResources().getString(R.string.IN4);
		Common.mixerName[4] = mContext.getResources().getString(R.string.IN5);
		Common.mixerName[5] = mContext.getResources().getString(R.string.IN6);
		Common.mixerName[6] = mContext.getResources().getString(R.string.IN7);
		Common.mixerName[7] = mContext.getResources().getString(R.string.IN8);
		Common.mixerName[8] = mContext.getResources().getString(R.string.IN9);
		Common.mixerName[9] = mContext.getResources().getString(R.string.IN10);
		Common.mixerName[10] = mContext.getResources().getString(R.string.IN11);
		Common.mixerName[11] = mContext.getResources().getString(R.string.IN12);
		Common.mixerName[12] = mContext.getResources().getString(R.string.rca1);
		Common.mixerName[13] = mContext.getResources().getString(R.string.rca2);
		Common.mixerName[14] = mContext.getResources().getString(R.string.bluetooh1);
		Common.mixerName[15] = mContext.getResources().getString(R.string.bluetooh2);
		Common.mixerName[16] = mContext.getResources().getString(R.string.digitl);
		Common.mixerName[17] = mContext.getResources().getString(R.string.digitr);
		Common.mixerName[18] = mContext.getResources().getString(R.string.player1);
		Common.mixerName[19] = mContext.getResources().getString(R.string.player2);

	}

	/**
	 * 初始化输出通道数据
	 */
	public static void setOutputName(Context mContext) {
		// Builds each label from the slot index plus one, so slot 0 reads CH1; the Context is not
		// used, and the label count follows the array's length.
		for (int i = 0; i < Common.outputName.length; i++) { // 1-12
			Common.outputName[i] = String.valueOf("CH" + (i + 1));
		}
	}

	public static void setInputSourceValTitle(Context mContext) {

		// Six slots; unlike setEffectTitle, a single digit string takes slot 3 in place of
		// separate optical and coaxial titles.
		Common.inputSourceValTitle[0] = mContext.getResources().getString(R.string.hi_level);
		Common.inputSourceValTitle[1] = mContext.getResources().getString(R.string.aux);
		Common.inputSourceValTitle[2] = mContext.getResources().getString(R.string.bluetooth);
		Common.inputSourceValTitle[3] = mContext.getResources().getString(R.string.digit);
		Common.inputSourceValTitle[4] = mContext.getResources().getString(R.string.playerotg);
		Common.inputSourceValTitle[5] = mContext.getResources().getString(R.string.usb_dac);
	}

}
