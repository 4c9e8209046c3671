/*
 * Holds static helpers that read and rewrite shared parameter records in Data, Common and DspInfo
 * for up to twelve input and the output channels of a DSP unit. Speaker-type codes kept in
 * Data.receive_sys drive crossover presets, the input mix for each output, left/right channel
 * pairing, display names and delay ids. Linked edits follow a snapshot-then-delta pattern. The
 * Save methods copy the live values into link_output_temp, link_input_temp or
 * Common.rememberDelay. After the user edits the current channel, DataLink, InputDataLink or
 * LinkDelay shift every other channel in the same group by the same amount and then take a fresh
 * snapshot. FillSend packs one channel into DspInfo.ChannelBuf, and the remaining methods turn raw
 * integers into display strings.
 */
package dataGeneral;

import activity.main.BiquadCalc;

import DataStructure.Data;

import android.content.Context;

import com.cyvotra.hy.R;

import comon.Common;
import comon.LinkFlag;
import comon.CrossoverFlag;
import comon.EQflag;
import comon.DspInfo;

import java.text.DecimalFormat;

/**
 * 算法设置管理
 */
public class ManageUtil {
	/**
	 * 输出通道数据复制
	 *
	 * @param SourceChannel
	 *            源通道
	 * @param DestinationChannel
	 *            目的通道
	 *            
	 */
	public static void ChannelDataReplication(int SourceChannel,
                                              int DestinationChannel) {

		// Copies all 31 EQ bands field by field, then the level and filter settings below. Delay,
		// the IN*_Vol mix levels, the all-pass fields and the link fields of the destination are
		// not touched. The link_output_temp snapshot is not refreshed either, so the next DataLink
		// delta on the destination is measured against its values from before the copy.
		for (int i = 0; i < 31; i++) {
			Data.receive_ouput[DestinationChannel].EQ[i].freq = Data.receive_ouput[SourceChannel].EQ[i].freq;
			Data.receive_ouput[DestinationChannel].EQ[i].level = Data.receive_ouput[SourceChannel].EQ[i].level;
			Data.receive_ouput[DestinationChannel].EQ[i].bw = Data.receive_ouput[SourceChannel].EQ[i].bw;
			Data.receive_ouput[DestinationChannel].EQ[i].shf_db = Data.receive_ouput[SourceChannel].EQ[i].shf_db;
			Data.receive_ouput[DestinationChannel].EQ[i].type = Data.receive_ouput[SourceChannel].EQ[i].type;
		}
		// When source and destination are the same channel, every assignment writes a value back
		// onto itself, so the call changes nothing.
		Data.receive_ouput[DestinationChannel].mute = Data.receive_ouput[SourceChannel].mute;
		Data.receive_ouput[DestinationChannel].polar = Data.receive_ouput[SourceChannel].polar;
		Data.receive_ouput[DestinationChannel].gain = Data.receive_ouput[SourceChannel].gain;
		Data.receive_ouput[DestinationChannel].reduce_threshold = Data.receive_ouput[SourceChannel].reduce_threshold;
		Data.receive_ouput[DestinationChannel].h_freq = Data.receive_ouput[SourceChannel].h_freq;
		Data.receive_ouput[DestinationChannel].h_filter = Data.receive_ouput[SourceChannel].h_filter;
		Data.receive_ouput[DestinationChannel].h_level = Data.receive_ouput[SourceChannel].h_level;
		Data.receive_ouput[DestinationChannel].l_freq = Data.receive_ouput[SourceChannel].l_freq;
		Data.receive_ouput[DestinationChannel].l_filter = Data.receive_ouput[SourceChannel].l_filter;
		Data.receive_ouput[DestinationChannel].l_level = Data.receive_ouput[SourceChannel].l_level;
	}
	/**
	 * 检测通道是否可以连接
	 * @return 返回可连接的通道数目
	 */
	public static int CheckChannelCanLink() {

		// Rebuilds the pair table from scratch on each call. The count and every slot are reset
		// before the scan, so pairs from an earlier speaker layout cannot survive.
		int Cnt = 0;

		int ChA;
		int ChB;
		Common.ChannelLinkCnt = 0;
		// Marks the first OutputLinkGroup rows as unused with EndFlag. Rows at or past the
		// returned count keep this marker.
		for (int i = 0; i < Common.OutputLinkGroup; i++) {
			for (int j = 0; j < 2; j++) {
				Common.ChannelLinkBuf[i][j] = Common.EndFlag;
			}
		}
		// Visits each unordered pair (i, j) with i < j exactly once. With twelve channels in use
		// that is 66 pairs, each checked against the type rules below.
		for (int i = 0; i < DspInfo.OUT_CH_MAX_USE; i++) {
			// 检测通道类型（Low/Mid/Hi）
			ChA = GetOutputSPK(i);

			// Only types 0–18, 22, 23 and 25–28 can start a pair. Type 0 passes this gate but
			// matches no branch below. Types 19–21 and 24 never pair.
			if (((ChA >= 0) && (ChA <= 18)) || (ChA == 22) || (ChA == 23)
					|| (ChA == 25) || (ChA == 26) || (ChA == 27) || (ChA == 28)) {
				// Cnt grows by one for every matching pair and is not bounded here, so
				// ChannelLinkBuf needs a row for every pair the layout can produce.
				for (int j = i + 1; j < DspInfo.OUT_CH_MAX_USE; j++) {
					ChB = GetOutputSPK(j);
					// Front pairs join type k (1–6) with type k+6 (7–12), and rear pairs join
					// 13–15 with 16–18 at a distance of 3. Column 0 always gets the channel with
					// the lower type whichever of i and j it is. For example, with the default
					// layout (types 4,11,3,9,15,18,21,0,0,0,22,23), channels 2 and 3 (types 3 and
					// 9) give row (2,3).
					if ((ChA >= 1) && (ChA <= 6) && (ChB >= 7) && (ChB <= 12)) {
						if ((ChB - ChA) == 6) {
							Common.ChannelLinkBuf[Cnt][0] = i;
							Common.ChannelLinkBuf[Cnt][1] = j;
							Cnt++;
						}
					} else if ((ChA >= 7) && (ChA <= 12) && (ChB >= 1)
							&& (ChB <= 6)) {
						if ((ChA - ChB) == 6) {
							Common.ChannelLinkBuf[Cnt][0] = j;
							Common.ChannelLinkBuf[Cnt][1] = i;
							Cnt++;
						}
					} else if ((ChA >= 13) && (ChA <= 15) && (ChB >= 16)
							&& (ChB <= 18)) {
						if ((ChB - ChA) == 3) {
							Common.ChannelLinkBuf[Cnt][0] = i;
							Common.ChannelLinkBuf[Cnt][1] = j;
							Cnt++;
						}
					} else if ((ChA >= 16) && (ChA <= 18) && (ChB >= 13)
							&& (ChB <= 15)) {
						if ((ChA - ChB) == 3) {
							Common.ChannelLinkBuf[Cnt][0] = j;
							Common.ChannelLinkBuf[Cnt][1] = i;
							Cnt++;
						}
					} else if ((ChA == 22) && (ChB == 23)) {
						Common.ChannelLinkBuf[Cnt][0] = i;
						Common.ChannelLinkBuf[Cnt][1] = j;
						Cnt++;
					} else if ((ChA == 23) && (ChB == 22)) {
						Common.ChannelLinkBuf[Cnt][0] = j;
						Common.ChannelLinkBuf[Cnt][1] = i;
						Cnt++;
					} else if ((ChA == 25) && (ChB == 26)) {
						Common.ChannelLinkBuf[Cnt][0] = i;
						Common.ChannelLinkBuf[Cnt][1] = j;
						Cnt++;
					} else if ((ChA == 26) && (ChB == 25)) {
						Common.ChannelLinkBuf[Cnt][0] = j;
						Common.ChannelLinkBuf[Cnt][1] = i;
						Cnt++;
					} else if ((ChA == 27) && (ChB == 28)) {
						Common.ChannelLinkBuf[Cnt][0] = j;
						Common.ChannelLinkBuf[Cnt][1] = i;
						Cnt++;
					} else if ((ChA == 28) && (ChB == 27)) {
						Common.ChannelLinkBuf[Cnt][0] = i;
						Common.ChannelLinkBuf[Cnt][1] = j;
						Cnt++;
					}
				}
			}
		}
		// Publishes the count that getLinkChannel uses as its loop bound.
		Common.ChannelLinkCnt = Cnt;

		return Cnt;
	}
	/**
	 * 秒转厘米
	 *
	 * @param ms
	 *            延时
	 */
	public static String Cmconvert(int ms) {
		// The result is a whole number with no decimals. The rounding is done by hand on an
		// integer below, so the format only prints the digits.
		DecimalFormat decimalFormat = new DecimalFormat("0");

		// Evaluates to 346 / 1000 = 0.346 per unit of ms / 48. This is the 331 + 0.6·T form with T
		// = 25.
		double vc = (331 + 0.6 * 25) / 1000.0;
		// ms / 48.0 is floating-point division, so small delay counts still produce a fraction.
		// For example, ms = 480 gives 10.0 and d = 3.46.
		float d = (float) (vc * ((float) (ms / 48.0)));
		// Keeps one extra decimal digit (×100 for centimetres, ×10 for rounding) before truncating
		// to int. For ms = 480, 3.46f × 1000 truncates to 3460.
		int Dcm = (int) (d * 100 * 10);

		// Rounds half up on the kept digit. 3460 has digit 0 and becomes 346, so "346" is returned
		// for ms = 480; 3465 would become 347.
		if ((Dcm % 10) >= 5) {
			Dcm = Dcm / 10 + 1;
		} else {
			Dcm = Dcm / 10;
		}
		return decimalFormat.format(Dcm);
	}

	/**
	 * Picks the display unit for a raw delay value: 1 gives centimetres, 2 milliseconds and 3
	 * inches.
	 */
	public static String ConvertDelay(int unit, int DelayBuf) {
		String delayData = "";
		switch (unit) {
		case 1:
			delayData = ManageUtil.Cmconvert(DelayBuf);
			break;
		case 2:
			delayData = ManageUtil.Msconvert(DelayBuf);
			break;
		case 3:
			delayData = ManageUtil.Inchconvert(DelayBuf);
			break;
		// Any other unit code falls through and returns an empty string rather than throwing.
		default:
		}
		return delayData;
	}
	/**
	 * 联动数据处理
	 */
	public static void DataLink(int LinkFuncType) {
		// Mirrors one kind of change from the channel in Common.OutputChannel onto every other
		// output channel with the same link_Type. Channels whose link_Type is link_ff are not
		// linked. Numeric fields move by a delta: Diff = snapshot − current value, and each other
		// channel has Diff subtracted, so it gains exactly what the current channel gained. This
		// requires link_output_temp to hold the values from before the edit, which
		// SaveAllOutputData at the end of each call provides.
		for (int i = 0; i < DspInfo.OUT_CH_MAX_USE; i++) {
			// 同类型通道数据操作
			if ((Data.receive_ouput[Common.OutputChannel].link_Type == Data.receive_ouput[i].link_Type)
					&& (Data.receive_ouput[Common.OutputChannel].link_Type != Common.link_ff)) {
				// 非本通道，其他通道
				if (Common.OutputChannel != i) {
					// Filter type and slope fields are copied as absolute values rather than as a
					// delta, because they are settings, not positions on a scale.
					if (LinkFuncType == LinkFlag.HFilter_Type) // 高通滤波器类型
					{
						Data.receive_ouput[i].h_filter = Data.receive_ouput[Common.OutputChannel].h_filter;
					} else if (LinkFuncType == LinkFlag.HOct_Type) // 高通滤波器级联
					{
						Data.receive_ouput[i].h_level = Data.receive_ouput[Common.OutputChannel].h_level;
					} else if (LinkFuncType == LinkFlag.HFreq_Type) // 高通滤波器频率
					{
						// The current channel is never written inside this loop, so Difffreq is
						// the same for every linked channel. For example, a snapshot of 1000 and a
						// live value of 1200 give −200, and each partner's h_freq rises by 200.
						int Difffreq = Data.link_output_temp[Common.OutputChannel].h_freq
								- Data.receive_ouput[Common.OutputChannel].h_freq;

						Data.receive_ouput[i].h_freq -= Difffreq;
						// Keeps the high-pass corner no higher than the channel's own low-pass
						// corner, then no lower than 20. If l_freq is itself below 20, the second
						// check wins and h_freq ends above l_freq.
						if (Data.receive_ouput[i].h_freq > Data.receive_ouput[i].l_freq) {
							Data.receive_ouput[i].h_freq = Data.receive_ouput[i].l_freq;
						}
						if (Data.receive_ouput[i].h_freq < 20) {
							Data.receive_ouput[i].h_freq = 20;
						}
					} else if (LinkFuncType == LinkFlag.LFilter_Type) // 低通滤波器类型
					{
						Data.receive_ouput[i].l_filter = Data.receive_ouput[Common.OutputChannel].l_filter;
					} else if (LinkFuncType == LinkFlag.LOct_Type) // 低通滤波器级联
					{
						Data.receive_ouput[i].l_level = Data.receive_ouput[Common.OutputChannel].l_level;
					} else if (LinkFuncType == LinkFlag.LFreq_Type) {
						int Difffreq = Data.link_output_temp[Common.OutputChannel].l_freq
								- Data.receive_ouput[Common.OutputChannel].l_freq;

						Data.receive_ouput[i].l_freq -= Difffreq;
						// Mirrors the high-pass rule: l_freq is pushed up to h_freq first, and
						// then the 20000 ceiling is applied last.
						if (Data.receive_ouput[i].l_freq < Data.receive_ouput[i].h_freq) {
							Data.receive_ouput[i].l_freq = Data.receive_ouput[i].h_freq;
						}
						if (Data.receive_ouput[i].l_freq > 20000) {
							Data.receive_ouput[i].l_freq = 20000;
						}
					}
					else if (LinkFuncType == LinkFlag.OutVal_Type) // 增益联动
					{
						// Gain moves by the same delta and is then clamped to 0..600. For example,
						// a partner at 590 whose master rose by 20 ends at 600, not 610.
						int Diffgain = Data.link_output_temp[Common.OutputChannel].gain
								- Data.receive_ouput[Common.OutputChannel].gain;

						Data.receive_ouput[i].gain -= Diffgain;
						if (Data.receive_ouput[i].gain < 0) {
							Data.receive_ouput[i].gain = 0;
						} else if (Data.receive_ouput[i].gain > 600) {
							Data.receive_ouput[i].gain = 600;
						}
					}
					else if (LinkFuncType == LinkFlag.OutMute_Type) {
						// Compares the snapshots to tell whether the two channels were in opposite
						// mute states before the edit. If they were, the partner gets the inverse
						// of the master's new state, so the opposition survives. Otherwise the
						// partner simply copies it. Any non-zero master value counts as "not 0",
						// so the partner gets 0.
						if (Data.link_output_temp[Common.OutputChannel].mute != Data.link_output_temp[i].mute) {
							if (Data.receive_ouput[Common.OutputChannel].mute == 0) {
								Data.receive_ouput[i].mute = 1;
							} else {
								Data.receive_ouput[i].mute = 0;
							}
						} else {
							Data.receive_ouput[i].mute = Data.receive_ouput[Common.OutputChannel].mute;
						}
					} else if (LinkFuncType == LinkFlag.OutPolar_Type) // 极性
					{
						// Polarity uses the same keep-the-relationship rule as mute: inverted
						// partners stay inverted, and matching partners copy the master.
						if (Data.link_output_temp[Common.OutputChannel].polar != Data.link_output_temp[i].polar) {
							if (Data.receive_ouput[Common.OutputChannel].polar == 0) {
								Data.receive_ouput[i].polar = 1;
							} else {
								Data.receive_ouput[i].polar = 0;
							}
						} else {
							Data.receive_ouput[i].polar = Data.receive_ouput[Common.OutputChannel].polar;
						}
					} else if (LinkFuncType == LinkFlag.EQ_BW_Type) // EQ带宽联动
					{
						// Only the band selected by Common.EQ_Num is shifted. The result is held
						// in 4..291, the same upper bound that GetBW applies to its table index.
						int DiffBW = Data.link_output_temp[Common.OutputChannel].EQ[Common.EQ_Num].bw
								- Data.receive_ouput[Common.OutputChannel].EQ[Common.EQ_Num].bw;

						Data.receive_ouput[i].EQ[Common.EQ_Num].bw = Data.receive_ouput[i].EQ[Common.EQ_Num].bw
								- DiffBW;
						if (Data.receive_ouput[i].EQ[Common.EQ_Num].bw < 4) {
							Data.receive_ouput[i].EQ[Common.EQ_Num].bw = 4;
						}
						if (Data.receive_ouput[i].EQ[Common.EQ_Num].bw > 291) {
							Data.receive_ouput[i].EQ[Common.EQ_Num].bw = 291;
						}
					} else if (LinkFuncType == LinkFlag.EQ_Freq_Type) // EQ频率联动
					{
						// EQ band frequency follows the same delta rule and is kept within
						// 20..20000.
						int DiffFreq = Data.link_output_temp[Common.OutputChannel].EQ[Common.EQ_Num].freq
								- Data.receive_ouput[Common.OutputChannel].EQ[Common.EQ_Num].freq;

						Data.receive_ouput[i].EQ[Common.EQ_Num].freq -= DiffFreq;
						if (Data.receive_ouput[i].EQ[Common.EQ_Num].freq < 20) {
							Data.receive_ouput[i].EQ[Common.EQ_Num].freq = 20;
						}
						if (Data.receive_ouput[i].EQ[Common.EQ_Num].freq > 20000) {
							Data.receive_ouput[i].EQ[Common.EQ_Num].freq = 20000;
						}
					} else if (LinkFuncType == LinkFlag.EQ_Level_Type) // EQ增益联动
					{
						// EQ band level is shifted by the delta and kept within 400..800. Per the
						// GetGain formula, that range reads as +20.0 dB to +60.0 dB.
						int DiffLevel = Data.link_output_temp[Common.OutputChannel].EQ[Common.EQ_Num].level
								- Data.receive_ouput[Common.OutputChannel].EQ[Common.EQ_Num].level;

						Data.receive_ouput[i].EQ[Common.EQ_Num].level -= DiffLevel;

						if (Data.receive_ouput[i].EQ[Common.EQ_Num].level < 400) {
							Data.receive_ouput[i].EQ[Common.EQ_Num].level = 400;
						}
						if (Data.receive_ouput[i].EQ[Common.EQ_Num].level > 800) {
							Data.receive_ouput[i].EQ[Common.EQ_Num].level = 800;
						}
					} else if (LinkFuncType == LinkFlag.EQ_ALL_Type) // EQ全体联动
					{
						// Copies all 31 bands outright instead of applying a delta, so partners
						// end with an identical EQ curve.
						for (int j = 0; j < 31; j++) {
							Data.receive_ouput[i].EQ[j].freq = Data.receive_ouput[Common.OutputChannel].EQ[j].freq;
							Data.receive_ouput[i].EQ[j].level = Data.receive_ouput[Common.OutputChannel].EQ[j].level;
							Data.receive_ouput[i].EQ[j].bw = Data.receive_ouput[Common.OutputChannel].EQ[j].bw;
							Data.receive_ouput[i].EQ[j].shf_db = Data.receive_ouput[Common.OutputChannel].EQ[j].shf_db;
							Data.receive_ouput[i].EQ[j].type = Data.receive_ouput[Common.OutputChannel].EQ[j].type;
						}
					}
				}
			}
		}
		// Re-snapshots every output channel so that the next call measures its delta from the
		// values just written. Without this, the same edit would be applied again on the next
		// call.
		SaveAllOutputData();
	}
	/**
	 * Passing true writes a fixed speaker layout for the twelve outputs; false sets every output
	 * to type 0. A null Boolean throws NullPointerException when it is unboxed. Either way, the
	 * crossover preset and the input mix are then rebuilt for every output channel.
	 */
	public static void DefaultOrClearOutputChannel(Boolean default_enable) {
		// The default layout is types 4, 11, 3, 9, 15, 18, 21, 0, 0, 0, 22, 23. By GetOutputName
		// these are FL_mid_high, FR_sub_high, FL_sub, FR_sub, RL_all, RR_all, Mid_mid_high, three
		// empty outputs, L_Sub and R_Sub.
		if (default_enable) {
			Data.receive_sys.out1_spk_type = 4;
			Data.receive_sys.out2_spk_type = 11;
			Data.receive_sys.out3_spk_type = 3;
			Data.receive_sys.out4_spk_type = 9;
			Data.receive_sys.out5_spk_type = 15;
			Data.receive_sys.out6_spk_type = 18;
			Data.receive_sys.out7_spk_type = 21;
			Data.receive_sys.out8_spk_type = 0;
			Data.receive_sys.out9_spk_type = 0;
			Data.receive_sys.out10_spk_type = 0;
			Data.receive_sys.out11_spk_type = 22;
			Data.receive_sys.out12_spk_type = 23;
		}
		else {
			Data.receive_sys.out1_spk_type = 0;
			Data.receive_sys.out2_spk_type = 0;
			Data.receive_sys.out3_spk_type = 0;
			Data.receive_sys.out4_spk_type = 0;
			Data.receive_sys.out5_spk_type = 0;
			Data.receive_sys.out6_spk_type = 0;
			Data.receive_sys.out7_spk_type = 0;
			Data.receive_sys.out8_spk_type = 0;
			Data.receive_sys.out9_spk_type = 0;
			Data.receive_sys.out10_spk_type = 0;
			Data.receive_sys.out11_spk_type = 0;
			Data.receive_sys.out12_spk_type = 0;
		}
		CommonUtil.FillChannelType();
		// SetCrossover reads Common.ChannelType as it stands. SetOutputMixVol goes through
		// GetOutputSPK, which rewrites that array from receive_sys on every call.
		for (int i = 0; i < DspInfo.OUT_CH_MAX_USE; i++) {
			ManageUtil.SetCrossover(i);
			ManageUtil.SetOutputMixVol(i);
		}
	}
	/**
	 * 填充发送缓存区
	 *
	 * @param SendType
	 *            发送数据类型
	 * @param ChannelNumber
	 *            通道序号
	 */
	public static void FillSend(int SendType, int ChannelNumber) {
		// Writes one channel into the shared DspInfo.ChannelBuf. 16-bit fields are stored as two
		// entries, low part first (value, then value >> 8); single-byte fields take one entry. The
		// values are not masked, so freq 1000 is written as 1000 and 3, and only the low eight
		// bits of the first entry (0xE8) form the low byte. A SendType that is neither INPUT nor
		// OUTPUT leaves the buffer untouched.
		int Offset = 0;

		// 输入通道
		if (SendType == DspInfo.INPUT) {
			// EQ 7组
			Offset = 0;
			// Each input EQ band takes 8 entries (freq, level and bw as two entries each, then
			// shf_db and type), so the 7 bands fill entries 0–55.
			for (int i = 0; i < 7; i++) {
				DspInfo.ChannelBuf[Offset + 0] = Data.receive_input[ChannelNumber].EQ[i].freq;
				DspInfo.ChannelBuf[Offset + 1] = Data.receive_input[ChannelNumber].EQ[i].freq >> 8;
				DspInfo.ChannelBuf[Offset + 2] = Data.receive_input[ChannelNumber].EQ[i].level;
				DspInfo.ChannelBuf[Offset + 3] = Data.receive_input[ChannelNumber].EQ[i].level >> 8;
				DspInfo.ChannelBuf[Offset + 4] = Data.receive_input[ChannelNumber].EQ[i].bw;
				DspInfo.ChannelBuf[Offset + 5] = Data.receive_input[ChannelNumber].EQ[i].bw >> 8;
				DspInfo.ChannelBuf[Offset + 6] = Data.receive_input[ChannelNumber].EQ[i].shf_db;
				DspInfo.ChannelBuf[Offset + 7] = Data.receive_input[ChannelNumber].EQ[i].type;

				Offset = Offset + 8;
			}
			// Offset is 56 here. The remaining 16 entries run up to entry 71, so an input record
			// is 72 entries long.
			DspInfo.ChannelBuf[Offset + 0] = Data.receive_input[ChannelNumber].feedback;
			DspInfo.ChannelBuf[Offset + 1] = Data.receive_input[ChannelNumber].polar;
			DspInfo.ChannelBuf[Offset + 2] = Data.receive_input[ChannelNumber].mode;
			DspInfo.ChannelBuf[Offset + 3] = Data.receive_input[ChannelNumber].mute;

			DspInfo.ChannelBuf[Offset + 4] = Data.receive_input[ChannelNumber].delay;
			DspInfo.ChannelBuf[Offset + 5] = Data.receive_input[ChannelNumber].delay >> 8;

			DspInfo.ChannelBuf[Offset + 6] = Data.receive_input[ChannelNumber].Volume;
			DspInfo.ChannelBuf[Offset + 7] = Data.receive_input[ChannelNumber].Volume >> 8;

			DspInfo.ChannelBuf[Offset + 8] = Data.receive_input[ChannelNumber].h_freq;
			DspInfo.ChannelBuf[Offset + 9] = Data.receive_input[ChannelNumber].h_freq >> 8;
			DspInfo.ChannelBuf[Offset + 10] = Data.receive_input[ChannelNumber].h_filter;
			DspInfo.ChannelBuf[Offset + 11] = Data.receive_input[ChannelNumber].h_level;

			DspInfo.ChannelBuf[Offset + 12] = Data.receive_input[ChannelNumber].l_freq;
			DspInfo.ChannelBuf[Offset + 13] = Data.receive_input[ChannelNumber].l_freq >> 8;
			DspInfo.ChannelBuf[Offset + 14] = Data.receive_input[ChannelNumber].l_filter;
			DspInfo.ChannelBuf[Offset + 15] = Data.receive_input[ChannelNumber].l_level;
		}
		// 输出通道
		if (SendType == DspInfo.OUTPUT) {
			// EQ 31组
			Offset = 0;
			// The 31 output bands take 31 × 8 = 248 entries (0–247) in the same per-band layout as
			// the inputs.
			for (int i = 0; i < 31; i++) {
				DspInfo.ChannelBuf[Offset + 0] = Data.receive_ouput[ChannelNumber].EQ[i].freq;
				DspInfo.ChannelBuf[Offset + 1] = Data.receive_ouput[ChannelNumber].EQ[i].freq >> 8;
				DspInfo.ChannelBuf[Offset + 2] = Data.receive_ouput[ChannelNumber].EQ[i].level;
				DspInfo.ChannelBuf[Offset + 3] = Data.receive_ouput[ChannelNumber].EQ[i].level >> 8;
				DspInfo.ChannelBuf[Offset + 4] = Data.receive_ouput[ChannelNumber].EQ[i].bw;
				DspInfo.ChannelBuf[Offset + 5] = Data.receive_ouput[ChannelNumber].EQ[i].bw >> 8;
				DspInfo.ChannelBuf[Offset + 6] = Data.receive_ouput[ChannelNumber].EQ[i].shf_db;
				DspInfo.ChannelBuf[Offset + 7] = Data.receive_ouput[ChannelNumber].EQ[i].type;

				Offset = Offset + 8;
			}
			// Offset is 248 here. Mute, polarity, gain, delay, limiter threshold and both filters
			// fill entries 248–263.
			DspInfo.ChannelBuf[Offset + 0] = Data.receive_ouput[ChannelNumber].mute;
			DspInfo.ChannelBuf[Offset + 1] = Data.receive_ouput[ChannelNumber].polar;

			DspInfo.ChannelBuf[Offset + 2] = Data.receive_ouput[ChannelNumber].gain;
			DspInfo.ChannelBuf[Offset + 3] = Data.receive_ouput[ChannelNumber].gain >> 8;

			DspInfo.ChannelBuf[Offset + 4] = Data.receive_ouput[ChannelNumber].delay;
			DspInfo.ChannelBuf[Offset + 5] = Data.receive_ouput[ChannelNumber].delay >> 8;

			DspInfo.ChannelBuf[Offset + 6] = Data.receive_ouput[ChannelNumber].reduce_threshold;
			DspInfo.ChannelBuf[Offset + 7] = Data.receive_ouput[ChannelNumber].reduce_threshold >> 8;

			DspInfo.ChannelBuf[Offset + 8] = Data.receive_ouput[ChannelNumber].h_freq;
			DspInfo.ChannelBuf[Offset + 9] = Data.receive_ouput[ChannelNumber].h_freq >> 8;
			DspInfo.ChannelBuf[Offset + 10] = Data.receive_ouput[ChannelNumber].h_filter;
			DspInfo.ChannelBuf[Offset + 11] = Data.receive_ouput[ChannelNumber].h_level;

			DspInfo.ChannelBuf[Offset + 12] = Data.receive_ouput[ChannelNumber].l_freq;
			DspInfo.ChannelBuf[Offset + 13] = Data.receive_ouput[ChannelNumber].l_freq >> 8;
			DspInfo.ChannelBuf[Offset + 14] = Data.receive_ouput[ChannelNumber].l_filter;
			DspInfo.ChannelBuf[Offset + 15] = Data.receive_ouput[ChannelNumber].l_level;

			// Each of the twenty IN*_Vol mix levels takes one entry (264–283). Bit 7 set by
			// SetOutputMixVol travels with the value.
			DspInfo.ChannelBuf[Offset + 16] = Data.receive_ouput[ChannelNumber].IN1_Vol;
			DspInfo.ChannelBuf[Offset + 17] = Data.receive_ouput[ChannelNumber].IN2_Vol;
			DspInfo.ChannelBuf[Offset + 18] = Data.receive_ouput[ChannelNumber].IN3_Vol;
			DspInfo.ChannelBuf[Offset + 19] = Data.receive_ouput[ChannelNumber].IN4_Vol;
			DspInfo.ChannelBuf[Offset + 20] = Data.receive_ouput[ChannelNumber].IN5_Vol;
			DspInfo.ChannelBuf[Offset + 21] = Data.receive_ouput[ChannelNumber].IN6_Vol;
			DspInfo.ChannelBuf[Offset + 22] = Data.receive_ouput[ChannelNumber].IN7_Vol;
			DspInfo.ChannelBuf[Offset + 23] = Data.receive_ouput[ChannelNumber].IN8_Vol;
			DspInfo.ChannelBuf[Offset + 24] = Data.receive_ouput[ChannelNumber].IN9_Vol;
			DspInfo.ChannelBuf[Offset + 25] = Data.receive_ouput[ChannelNumber].IN10_Vol;
			DspInfo.ChannelBuf[Offset + 26] = Data.receive_ouput[ChannelNumber].IN11_Vol;
			DspInfo.ChannelBuf[Offset + 27] = Data.receive_ouput[ChannelNumber].IN12_Vol;
			DspInfo.ChannelBuf[Offset + 28] = Data.receive_ouput[ChannelNumber].IN13_Vol;
			DspInfo.ChannelBuf[Offset + 29] = Data.receive_ouput[ChannelNumber].IN14_Vol;
			DspInfo.ChannelBuf[Offset + 30] = Data.receive_ouput[ChannelNumber].IN15_Vol;
			DspInfo.ChannelBuf[Offset + 31] = Data.receive_ouput[ChannelNumber].IN16_Vol;
			DspInfo.ChannelBuf[Offset + 32] = Data.receive_ouput[ChannelNumber].IN17_Vol;
			DspInfo.ChannelBuf[Offset + 33] = Data.receive_ouput[ChannelNumber].IN18_Vol;
			DspInfo.ChannelBuf[Offset + 34] = Data.receive_ouput[ChannelNumber].IN19_Vol;
			DspInfo.ChannelBuf[Offset + 35] = Data.receive_ouput[ChannelNumber].IN20_Vol;

			// The all-pass fields end the record at entry 287, so an output record is 288 entries
			// long. Entries past the written length keep whatever an earlier call left there.
			DspInfo.ChannelBuf[Offset + 36] = Data.receive_ouput[ChannelNumber].All_Pass_Type;
			DspInfo.ChannelBuf[Offset + 37] = Data.receive_ouput[ChannelNumber].All_Pass_Q;
			DspInfo.ChannelBuf[Offset + 38] = Data.receive_ouput[ChannelNumber].All_Pass_Hz;
			DspInfo.ChannelBuf[Offset + 39] = Data.receive_ouput[ChannelNumber].All_Pass_Hz >> 8;
		}
	}
	/**
	 * 获取EQ的Q值
	 * @param index
	 * @return
	 */
	public static String GetBW(int index) {
		// Formats an entry of EQflag.EQ_BW with three decimals. The index is clamped only from
		// above, to 291, so a negative index throws ArrayIndexOutOfBoundsException. Unlike
		// setEQBW, no offset of 4 is subtracted.
		DecimalFormat decimalFormat = new DecimalFormat("0.000");
		// 显示bw
		if (index > 291) {
			index = 291;
		}
		return decimalFormat.format(EQflag.EQ_BW[index]);
	}
	/**
	 * 获取EQ频率的下标
	 * 
	 * @param fre
	 * @return
	 */

	public static int GetEQFreqIndex(double fre) {
		// Treats FREQ241 as ascending and finds the first entry ≥ fre, then steps back one place
		// if the previous entry is strictly closer. Suppose neighbours 100 and 125 and fre = 110:
		// 10 < 15, so the lower index is returned. An exact tie keeps the higher index. If fre is
		// above every entry, the search stops at 240.
		int index = -1;

		for (index = 0; index < 241; index++) {
			if (EQflag.FREQ241[index] >= fre) {
				// 有更接近的值?
				if (index > 0) {
					if ((fre - EQflag.FREQ241[index - 1]) < (EQflag.FREQ241[index] - fre)) {
						index = index - 1;
					}
				}
				break;
			} else if (index == 240) {
				break;
			}
		}
		return index;
	}
	/**
	 * 获取频率对应的下标
	 * @param value
	 * @return
	 */
	public static int GetFreqIndex(int value) {
		// Returns i + 1 for the last interval [FREQ241[i], FREQ241[i+1]] that contains value, with
		// no early exit. A value equal to FREQ241[k] lies in two intervals, and the later one
		// wins, giving k + 1. A value outside the table's range gives 0.
		int index = 0;

		for (int i = 0; i < 240; i++) {
			if (((float) value >= EQflag.FREQ241[i])
					&& ((float) value <= EQflag.FREQ241[i + 1])) {
				index = i + 1;
			}
		}

		return index;
	}
	// 获取增益
	/**
	 * 获取增益字符串
	 *
	 * @param NewGainFlag
	 *            增益值
	 * @return gain
	 */
	public static String GetGain(int NewGainFlag) {
		double gain;

		DecimalFormat decimalFormat = new DecimalFormat("0.0");

		// Maps the stored integer to decibels as (value − 200) / 10. For example, 200 gives 0.0,
		// 150 gives −5.0 and 250 gives 5.0; the formatted number is passed to BiquadCalc.concat
		// together with "dB".
		gain = 0 - (200 - NewGainFlag) / 10.0;
		return BiquadCalc.concat(decimalFormat.format(gain), "dB");
	}
	/**
	 * 输出通道ID序号获取资源文件名称
	 *
	 * @param context
	 *            引用资源文件
	 * @param ch
	 *            通道名称序号
	 * @return
	 */
	public static String GetOutputName(Context context, int ch) {
		// Turns a speaker-type code (0–28) into its localized string resource. Codes are grouped
		// by position: 1–6 front left, 7–12 front right, 13–15 rear left, 16–18 rear right. Any
		// code outside 0–28 returns an empty string.
		String channelName = "";
		switch (ch) {
		case 0:
			channelName = context.getResources().getString(R.string.NULL); // 空类型
			break;
		case 1:
			channelName = context.getResources().getString(R.string.FL_high); // 左
																				// 高音
			break;
		case 2:
			channelName = context.getResources().getString(R.string.FL_mid); // 左
																				// 中音
			break;
		case 3:
			channelName = context.getResources().getString(R.string.FL_sub); // 左
																				// 低音
			break;
		case 4:
			channelName = context.getResources().getString(R.string.FL_mid_high);
			break;
		case 5:
			channelName = context.getResources().getString(R.string.FL_sub_high);
			break;
		case 6:
			channelName = context.getResources().getString(R.string.FL_all);
			break;
		case 7:
			channelName = context.getResources().getString(R.string.FR_high); // 右
																				// 高音
			break;
		case 8:
			channelName = context.getResources().getString(R.string.FR_mid); // 右
																				// 中音
			break;
		case 9:
			channelName = context.getResources().getString(R.string.FR_sub); // 右
																				// 低音
			break;
		case 10:
			channelName = context.getResources().getString(R.string.FR_mid_high);
			break;
		case 11:
			channelName = context.getResources().getString(R.string.FR_sub_high);
			break;
		case 12:
			channelName = context.getResources().getString(R.string.FR_all);
			break;
		case 13:
			channelName = context.getResources().getString(R.string.RL_high);
			break;
		case 14:
			channelName = context.getResources().getString(R.string.RL_sub);
			break;
		case 15:
			channelName = context.getResources().getString(R.string.RL_all);
			break;
		case 16:
			channelName = context.getResources().getString(R.string.RR_high); // 右
																				// 高音
			break;
		case 17:
			channelName = context.getResources().getString(R.string.RR_sub);
			break;
		case 18:
			channelName = context.getResources().getString(R.string.RR_all);
			break;
		case 19:
			channelName = context.getResources().getString(R.string.Mid_high);
			break;
		case 20:
			channelName = context.getResources().getString(R.string.Mid_sub);
			break;
		case 21:
			channelName = context.getResources().getString(R.string.Mid_mid_high);
			break;
		case 22:
			channelName = context.getResources().getString(R.string.L_Sub);
			break;
		case 23:
			channelName = context.getResources().getString(R.string.R_Sub);
			break;
		case 24:
			channelName = context.getResources().getString(R.string.Sub);
			break;
		case 25:
			channelName = context.getResources().getString(R.string.L_surround);
			break;
		case 26:
			channelName = context.getResources().getString(R.string.R_surround);
			break;
		case 27:
			channelName = context.getResources().getString(R.string.L_sky);
			break;
		case 28:
			channelName = context.getResources().getString(R.string.R_sky);
			break;
		}
		return channelName;
	}
	/**
	 * 获取输出通道的类型
	 * 
	 * @param ch
	 *            通道的序号
	 * @return
	 */
	public static int GetOutputSPK(int ch) {
		// Copies all twelve outN_spk_type fields into Common.ChannelType on every call before
		// reading entry ch. As a side effect, any call refreshes the whole array that SetCrossover
		// reads.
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
		return Common.ChannelType[ch];
	}
	/**
	 * 秒转英寸
	 * 
	 * @param ms
	 *            延时
	 */
	public static String Inchconvert(int ms) {
		// Same pipeline as Cmconvert, with an extra conversion from metres to inches (× 3.2808 ×
		// 12) and the same one-digit half-up rounding.
		DecimalFormat decimalFormat = new DecimalFormat("0");

		double vc;
		float d;
		float dInch;
		// Only the exact maximum delay uses 331.4f instead of 331. 331.4f is a float, so the sum
		// is about 346.39999 rather than exactly 346.4.
		if (ms == Common.DelayMAX) {
			vc = 331.4f + 0.6 * 25;
		} else {
			vc = 331 + 0.6 * 25;
		}

		vc = vc / 1000.0;
		d = (float) (vc * ((float) (ms / 48.0)));

		// For ms = 480: d = 3.46, 3.46 × 39.3696 ≈ 136.219, and × 10 gives about 1362.19.
		dInch = (float) (d * 3.2808 * 12) * 10;

		// 1362 has last digit 2, so rounding gives 136 and "136" is returned for ms = 480.
		int Dcm = (int) (dInch);
		if ((Dcm % 10) >= 5) {
			Dcm = Dcm / 10 + 1;
		} else {
			Dcm = Dcm / 10;
		}
		return decimalFormat.format (Dcm);
	}
	/**
	 * The input-side version of DataLink for the twelve input channels and their 7 EQ bands. It
	 * uses the snapshot in link_input_temp and the selected Common.InputChannel, and handles only
	 * polarity and EQ link types. Any other LinkFuncType changes nothing, but the snapshot is
	 * still refreshed at the end.
	 */
	public static void InputDataLink(int LinkFuncType) {
		for (int i = 0; i < 12; i++) {
			// 同类型
			if ((Data.receive_input[Common.InputChannel].link_Type == Data.receive_input[i].link_Type)
					&& (Data.receive_input[Common.InputChannel].link_Type != Common.link_ff)) {
				// 非本通道，其他通道
				if (Common.InputChannel != i) {
					if (LinkFuncType == LinkFlag.IN_OutPolar_Type) // 极性
					{
						// Snapshots that differ mean the channels were inverted relative to each
						// other, so the partner takes the opposite of the master's new polarity.
						if (Data.link_input_temp[Common.InputChannel].polar != Data.link_input_temp[i].polar) {
							if (Data.receive_input[Common.InputChannel].polar == 0) {
								Data.receive_input[i].polar = 1;
							} else {
								Data.receive_input[i].polar = 0;
							}
						} else {
							Data.receive_input[i].polar = Data.receive_input[Common.InputChannel].polar;
						}
					} else if (LinkFuncType == LinkFlag.IN_EQ_BW_Type) // EQ带宽联动
					{
						// EQ bandwidth, frequency and level use the same delta-and-clamp rules as
						// the output side: 4..291, 20..20000 and 400..800.
						int DiffBW = Data.link_input_temp[Common.InputChannel].EQ[Common.EQ_Num].bw
								- Data.receive_input[Common.InputChannel].EQ[Common.EQ_Num].bw;

						Data.receive_input[i].EQ[Common.EQ_Num].bw = Data.receive_input[i].EQ[Common.EQ_Num].bw
								- DiffBW;
						if (Data.receive_input[i].EQ[Common.EQ_Num].bw < 4) {
							Data.receive_input[i].EQ[Common.EQ_Num].bw = 4;
						}
						if (Data.receive_input[i].EQ[Common.EQ_Num].bw > 291) {
							Data.receive_input[i].EQ[Common.EQ_Num].bw = 291;
						}
					} else if (LinkFuncType == LinkFlag.IN_EQ_Freq_Type) // EQ频率联动
					{
						int DiffFreq = Data.link_input_temp[Common.InputChannel].EQ[Common.EQ_Num].freq
								- Data.receive_input[Common.InputChannel].EQ[Common.EQ_Num].freq;

						Data.receive_input[i].EQ[Common.EQ_Num].freq = Data.receive_input[i].EQ[Common.EQ_Num].freq
								- DiffFreq;
						if (Data.receive_input[i].EQ[Common.EQ_Num].freq < 20) {
							Data.receive_input[i].EQ[Common.EQ_Num].freq = 20;
						}
						if (Data.receive_input[i].EQ[Common.EQ_Num].freq > 20000) {
							Data.receive_input[i].EQ[Common.EQ_Num].freq = 20000;
						}
					} else if (LinkFuncType == LinkFlag.IN_EQ_Level_Type) // EQ增益联动
					{
						int DiffLevel = Data.link_input_temp[Common.InputChannel].EQ[Common.EQ_Num].level
								- Data.receive_input[Common.InputChannel].EQ[Common.EQ_Num].level;

						Data.receive_input[i].EQ[Common.EQ_Num].level = Data.receive_input[i].EQ[Common.EQ_Num].level
								- DiffLevel;

						if (Data.receive_input[i].EQ[Common.EQ_Num].level < 400) {
							Data.receive_input[i].EQ[Common.EQ_Num].level = 400;
						}
						if (Data.receive_input[i].EQ[Common.EQ_Num].level > 800) {
							Data.receive_input[i].EQ[Common.EQ_Num].level = 800;
						}
					} else if (LinkFuncType == LinkFlag.IN_EQ_ALL_Type) // EQ全体联动
					{
						// Copies the 7 input bands outright instead of applying a delta.
						for (int j = 0; j < 7; j++) {
							Data.receive_input[i].EQ[j].freq = Data.receive_input[Common.InputChannel].EQ[j].freq;
							Data.receive_input[i].EQ[j].level = Data.receive_input[Common.InputChannel].EQ[j].level;
							Data.receive_input[i].EQ[j].bw = Data.receive_input[Common.InputChannel].EQ[j].bw;
							Data.receive_input[i].EQ[j].shf_db = Data.receive_input[Common.InputChannel].EQ[j].shf_db;
							Data.receive_input[i].EQ[j].type = Data.receive_input[Common.InputChannel].EQ[j].type;
						}
					}

				}
			}

		}
		// Refreshes the input snapshot so that the next delta starts from these values.
		SaveAllInputData();
	}
	/**
	 * Moves the delay of every channel sharing the current channel's non-zero LinkFlag by the same
	 * amount as the current channel moved since Common.rememberDelay was taken. LinkFlag 0 means
	 * the channel is not linked, and nothing moves. Results are held in 0..DelayMAX.
	 */
	public static void LinkDelay() {
		for (int i = 0; i < DspInfo.OUT_CH_MAX_USE; i++) {
			if (Data.receive_ouput[Common.OutputChannel].LinkFlag != 0) {
				// 同链接组
				if ((Data.receive_ouput[i].LinkFlag == Data.receive_ouput[Common.OutputChannel].LinkFlag)
						&& (i != Common.OutputChannel)) {
					// The current channel's delay is not written in the loop, so this delta is
					// constant. For example, remembered 100 and now 130 give −30, and each
					// partner's delay gains 30.
					int Difffreq = Common.rememberDelay[Common.OutputChannel]
							- Data.receive_ouput[Common.OutputChannel].delay;
					
					Data.receive_ouput[i].delay = Data.receive_ouput[i].delay - Difffreq;
					if (Data.receive_ouput[i].delay > Common.DelayMAX) {
						Data.receive_ouput[i].delay = Common.DelayMAX;
					} else if (Data.receive_ouput[i].delay < 0) {
						Data.receive_ouput[i].delay = 0;

					}
				}
			}
		}
		// Re-records every channel's delay so that the same change is not applied again on the
		// next call.
		SaveDelay();
	}
	/**
	 * 秒转毫秒
	 * 
	 * @param ms
	 *            延时
	 */
	public static String Msconvert(int ms) {
		DecimalFormat decimalFormat = new DecimalFormat("0.000");
		// Integer arithmetic throughout: ms × 10000 / 48 keeps one digit beyond the three decimals
		// for rounding. For example, ms = 100 gives 1000000 / 48 = 20833. The product fits in an
		// int only for ms up to 214748.
		int Dcm = (ms * 10000 / 48);

		// 20833 has last digit 3, so it becomes 2083, and dividing by 1000.0 gives "2.083".
		if ((Dcm % 10) >= 5) {
			Dcm = Dcm / 10 + 1;
		} else {
			Dcm = Dcm / 10;
		}
		return decimalFormat.format (Dcm / 1000.0);
	}
	/**
	 * Takes the snapshot that InputDataLink compares against. It must run before the current input
	 * channel is edited, otherwise the next delta is zero or wrong. Delay, volume and mode are not
	 * part of the snapshot.
	 */
	public static void SaveAllInputData() {
		for (int j = 0; j < 12; j++) {
			for (int i = 0; i < 7; i++) {
				Data.link_input_temp[j].EQ[i].freq = Data.receive_input[j].EQ[i].freq;
				Data.link_input_temp[j].EQ[i].level = Data.receive_input[j].EQ[i].level;
				Data.link_input_temp[j].EQ[i].bw = Data.receive_input[j].EQ[i].bw;
				Data.link_input_temp[j].EQ[i].shf_db = Data.receive_input[j].EQ[i].shf_db;
				Data.link_input_temp[j].EQ[i].type = Data.receive_input[j].EQ[i].type;
			}
			Data.link_input_temp[j].mute = Data.receive_input[j].mute;
			Data.link_input_temp[j].polar = Data.receive_input[j].polar;
			Data.link_input_temp[j].h_freq = Data.receive_input[j].h_freq;
			Data.link_input_temp[j].h_filter = Data.receive_input[j].h_filter;
			Data.link_input_temp[j].h_level = Data.receive_input[j].h_level;
			Data.link_input_temp[j].l_freq = Data.receive_input[j].l_freq;
			Data.link_input_temp[j].l_filter = Data.receive_input[j].l_filter;
			Data.link_input_temp[j].l_level = Data.receive_input[j].l_level;
		}
	}
	/**
	 * Takes the snapshot that DataLink compares against for every output channel. Delay is tracked
	 * separately in rememberDelay, and the mix levels are not tracked.
	 */
	public static void SaveAllOutputData() {
		for (int j = 0; j < DspInfo.OUT_CH_MAX_USE; j++) {
			for (int i = 0; i < 31; i++) {
				Data.link_output_temp[j].EQ[i].freq = Data.receive_ouput[j].EQ[i].freq;
				Data.link_output_temp[j].EQ[i].level = Data.receive_ouput[j].EQ[i].level;
				Data.link_output_temp[j].EQ[i].bw = Data.receive_ouput[j].EQ[i].bw;
				Data.link_output_temp[j].EQ[i].shf_db = Data.receive_ouput[j].EQ[i].shf_db;
				Data.link_output_temp[j].EQ[i].type = Data.receive_ouput[j].EQ[i].type;
			}
			Data.link_output_temp[j].mute = Data.receive_ouput[j].mute;
			Data.link_output_temp[j].polar = Data.receive_ouput[j].polar;
			Data.link_output_temp[j].gain = Data.receive_ouput[j].gain;
			Data.link_output_temp[j].reduce_threshold = Data.receive_ouput[j].reduce_threshold;
			Data.link_output_temp[j].h_freq = Data.receive_ouput[j].h_freq;

			Data.link_output_temp[j].h_filter = Data.receive_ouput[j].h_filter;
			Data.link_output_temp[j].h_level = Data.receive_ouput[j].h_level;
			Data.link_output_temp[j].l_freq = Data.receive_ouput[j].l_freq;
			Data.link_output_temp[j].l_filter = Data.receive_ouput[j].l_filter;
			Data.link_output_temp[j].l_level = Data.receive_ouput[j].l_level;

		}
	}
	/**
	 * Records the delays that LinkDelay measures its change against.
	 */
	public static void SaveDelay() {
		for (int j = 0; j < DspInfo.OUT_CH_MAX_USE; j++) {
			Common.rememberDelay[j] = Data.receive_ouput[j].delay;
		}
	}

	/**
	 * Both filter types are reset to 0 first, then each category table is checked. There is no
	 * break, so if a type appears in several tables the last matching block decides the corners
	 * and slopes. A type found in no table and not 0 keeps its previous corners and slopes; only
	 * the filter types change.
	 */
	public static void SetCrossover(int OutputChannel) {
		Data.receive_ouput[OutputChannel].h_filter = 0;
		Data.receive_ouput[OutputChannel].l_filter = 0;
		for (int i = 0; i < CrossoverFlag.HighFreq.length; i++) {
			if (Common.ChannelType[OutputChannel] == CrossoverFlag.HighFreq[i]) {
				Data.receive_ouput[OutputChannel].h_freq = 3000;
				Data.receive_ouput[OutputChannel].l_freq = 20000;
				Data.receive_ouput[OutputChannel].h_level = 3;
				Data.receive_ouput[OutputChannel].l_level = 8;
			}
		}
		for (int i = 0; i < CrossoverFlag.MidFreq.length; i++) {
			if (Common.ChannelType[OutputChannel] == CrossoverFlag.MidFreq[i]) {
				Data.receive_ouput[OutputChannel].h_freq = 500;
				Data.receive_ouput[OutputChannel].l_freq = 3000;
				Data.receive_ouput[OutputChannel].h_level = 3;
				Data.receive_ouput[OutputChannel].l_level = 3;
			}
		}
		for (int i = 0; i < CrossoverFlag.LowFreq.length; i++) {
			if (Common.ChannelType[OutputChannel] == CrossoverFlag.LowFreq[i]) {
				Data.receive_ouput[OutputChannel].h_freq = 60;
				Data.receive_ouput[OutputChannel].l_freq = 500;
				Data.receive_ouput[OutputChannel].h_level = 3;
				Data.receive_ouput[OutputChannel].l_level = 3;
			}
		}
		for (int i = 0; i < CrossoverFlag.MidHighFreq.length; i++) {
			if (Common.ChannelType[OutputChannel] == CrossoverFlag.MidHighFreq[i]) {
				Data.receive_ouput[OutputChannel].h_freq = 500;
				Data.receive_ouput[OutputChannel].l_freq = 20000;
				Data.receive_ouput[OutputChannel].h_level = 3;
				Data.receive_ouput[OutputChannel].l_level = 8;
			}
		}
		for (int i = 0; i < CrossoverFlag.MidLowFreq.length; i++) {
			if (Common.ChannelType[OutputChannel] == CrossoverFlag.MidLowFreq[i]) {
				Data.receive_ouput[OutputChannel].h_freq = 60;
				Data.receive_ouput[OutputChannel].l_freq = 3000;
				Data.receive_ouput[OutputChannel].h_level = 2;
				Data.receive_ouput[OutputChannel].l_level = 1;
			}
		}
		for (int i = 0; i < CrossoverFlag.SuperLowFreq.length; i++) {
			if (Common.ChannelType[OutputChannel] == CrossoverFlag.SuperLowFreq[i]) {
				Data.receive_ouput[OutputChannel].h_freq = 20;
				Data.receive_ouput[OutputChannel].l_freq = 60;
				Data.receive_ouput[OutputChannel].h_level = 8;
				Data.receive_ouput[OutputChannel].l_level = 3;
			}
		}
		for (int i = 0; i < CrossoverFlag.AllFreq.length; i++) {
			if (Common.ChannelType[OutputChannel] == CrossoverFlag.AllFreq[i]) {
				Data.receive_ouput[OutputChannel].h_freq = 20;
				Data.receive_ouput[OutputChannel].l_freq = 20000;
				Data.receive_ouput[OutputChannel].h_level = 8;
				Data.receive_ouput[OutputChannel].l_level = 8;
			}
		}
		for (int i = 0; i < CrossoverFlag.SurroundFreq.length; i++) {
			if (Common.ChannelType[OutputChannel] == CrossoverFlag.SurroundFreq[i]) {
				Data.receive_ouput[OutputChannel].h_freq = 300;
				Data.receive_ouput[OutputChannel].l_freq = 3000;
				Data.receive_ouput[OutputChannel].h_level = 3;
				Data.receive_ouput[OutputChannel].l_level = 3;
			}
		}
		for (int i = 0; i < CrossoverFlag.SkyFreq.length; i++) {
			if (Common.ChannelType[OutputChannel] == CrossoverFlag.SkyFreq[i]) {
				Data.receive_ouput[OutputChannel].h_freq = 300;
				Data.receive_ouput[OutputChannel].l_freq = 3000;
				Data.receive_ouput[OutputChannel].h_level = 3;
				Data.receive_ouput[OutputChannel].l_level = 3;
			}
		}
		for (int i = 0; i < CrossoverFlag.MidMidHFreq.length; i++) {
			if (Common.ChannelType[OutputChannel] == CrossoverFlag.MidMidHFreq[i]) {
				Data.receive_ouput[OutputChannel].h_freq = 350;
				Data.receive_ouput[OutputChannel].l_freq = 20000;
				Data.receive_ouput[OutputChannel].h_level = 3;
				Data.receive_ouput[OutputChannel].l_level = 8;
			}
		}

		for (int i = 0; i < CrossoverFlag.MidMidMFreq.length; i++) {
			if (Common.ChannelType[OutputChannel] == CrossoverFlag.MidMidMFreq[i]) {
				Data.receive_ouput[OutputChannel].h_freq = 300;
				Data.receive_ouput[OutputChannel].l_freq = 3000;
				Data.receive_ouput[OutputChannel].h_level = 3;
				Data.receive_ouput[OutputChannel].l_level = 3;
			}
		}


		for (int i = 0; i < CrossoverFlag.SkyFreq.length; i++) {
			if (Common.ChannelType[OutputChannel] == CrossoverFlag.SkyFreq[i]) {
				Data.receive_ouput[OutputChannel].h_freq = 300;
				Data.receive_ouput[OutputChannel].l_freq = 3000;
				Data.receive_ouput[OutputChannel].h_level = 3;
				Data.receive_ouput[OutputChannel].l_level = 3;
			}
		}

		for (int i = 0; i < CrossoverFlag.FAllFreq.length; i++) {
			if (Common.ChannelType[OutputChannel] == CrossoverFlag.FAllFreq[i]) {
				Data.receive_ouput[OutputChannel].h_freq = 70;
				Data.receive_ouput[OutputChannel].l_freq = 20000;
				Data.receive_ouput[OutputChannel].h_level = 3;
				Data.receive_ouput[OutputChannel].l_level = 8;
			}
		}


		for (int i = 0; i < CrossoverFlag.RAllFreq.length; i++) {
			if (Common.ChannelType[OutputChannel] == CrossoverFlag.RAllFreq[i]) {
				Data.receive_ouput[OutputChannel].h_freq = 80;
				Data.receive_ouput[OutputChannel].l_freq = 20000;
				Data.receive_ouput[OutputChannel].h_level = 3;
				Data.receive_ouput[OutputChannel].l_level = 8;
			}
		}



		// Type 0 opens the band to 20..20000 but keeps whatever h_level and l_level it already
		// had.
		if (Common.ChannelType[OutputChannel] == 0) {
			Data.receive_ouput[OutputChannel].h_freq = 20;
			Data.receive_ouput[OutputChannel].l_freq = 20000;
		}

	}

	/**
	 * Sets the twenty input mix levels of one output from its speaker type. Left types take 100
	 * from inputs 1, 13, 15, 17 and 19, right types take 100 from inputs 2, 14, 16, 18 and 20, and
	 * centre or sub types take 50 from inputs 1, 2 and 13–20. Types with no case, and codes
	 * outside 0–28, leave the levels unchanged.
	 */
	public static void SetOutputMixVol(int OutputChannel) {
		switch (GetOutputSPK(OutputChannel)) { // 根据Data.channelType设置增益
		case 0: // 空类型
			Data.receive_ouput[OutputChannel].IN1_Vol = 0;
			Data.receive_ouput[OutputChannel].IN2_Vol = 0;
			Data.receive_ouput[OutputChannel].IN3_Vol = 0;
			Data.receive_ouput[OutputChannel].IN4_Vol = 0;
			Data.receive_ouput[OutputChannel].IN5_Vol = 0;
			Data.receive_ouput[OutputChannel].IN6_Vol = 0;
			Data.receive_ouput[OutputChannel].IN7_Vol = 0;
			Data.receive_ouput[OutputChannel].IN8_Vol = 0;
			Data.receive_ouput[OutputChannel].IN9_Vol = 0;
			Data.receive_ouput[OutputChannel].IN10_Vol = 0;
			Data.receive_ouput[OutputChannel].IN11_Vol = 0;
			Data.receive_ouput[OutputChannel].IN12_Vol = 0;
			Data.receive_ouput[OutputChannel].IN13_Vol = 0;
			Data.receive_ouput[OutputChannel].IN14_Vol = 0;
			Data.receive_ouput[OutputChannel].IN15_Vol = 0;
			Data.receive_ouput[OutputChannel].IN16_Vol = 0;
			Data.receive_ouput[OutputChannel].IN17_Vol = 0;
			Data.receive_ouput[OutputChannel].IN18_Vol = 0;
			Data.receive_ouput[OutputChannel].IN19_Vol = 0;
			Data.receive_ouput[OutputChannel].IN20_Vol = 0;
			break;
		case 1: // 前左 高
		case 2: // 前左 中
		case 3: // 前左 低
		case 4: // 前左 中高
		case 5:
		case 6: // 前左 全音
		case 13: // 后左 高
		case 14:
		case 15: // 后左 全音
		case 22: // 左 超低音
			Data.receive_ouput[OutputChannel].IN1_Vol = 100;
			Data.receive_ouput[OutputChannel].IN2_Vol = 0;
			Data.receive_ouput[OutputChannel].IN3_Vol = 0;
			Data.receive_ouput[OutputChannel].IN4_Vol = 0;
			Data.receive_ouput[OutputChannel].IN5_Vol = 0;
			Data.receive_ouput[OutputChannel].IN6_Vol = 0;
			Data.receive_ouput[OutputChannel].IN7_Vol = 0;
			Data.receive_ouput[OutputChannel].IN8_Vol = 0;
			Data.receive_ouput[OutputChannel].IN9_Vol = 0;
			Data.receive_ouput[OutputChannel].IN10_Vol = 0;
			Data.receive_ouput[OutputChannel].IN11_Vol = 0;
			Data.receive_ouput[OutputChannel].IN12_Vol = 0;
			Data.receive_ouput[OutputChannel].IN13_Vol = 100;
			Data.receive_ouput[OutputChannel].IN14_Vol = 0;
			Data.receive_ouput[OutputChannel].IN15_Vol = 100;
			Data.receive_ouput[OutputChannel].IN16_Vol = 0;
			Data.receive_ouput[OutputChannel].IN17_Vol = 100;
			Data.receive_ouput[OutputChannel].IN18_Vol = 0;
			Data.receive_ouput[OutputChannel].IN19_Vol = 100;
			Data.receive_ouput[OutputChannel].IN20_Vol = 0;
			break;
		case 7: // 前右 高
		case 8: // 前右 中
		case 9: // 前右 低
		case 10: // 前右 中高
		case 11:
		case 12: // 前右 全音
		case 16: // 后右 高
		case 17:
		case 18: // 后右 全音
		case 23: // 右 超低音
			Data.receive_ouput[OutputChannel].IN1_Vol = 0;
			Data.receive_ouput[OutputChannel].IN2_Vol = 100;
			Data.receive_ouput[OutputChannel].IN3_Vol = 0;
			Data.receive_ouput[OutputChannel].IN4_Vol = 0;
			Data.receive_ouput[OutputChannel].IN5_Vol = 0;
			Data.receive_ouput[OutputChannel].IN6_Vol = 0;
			Data.receive_ouput[OutputChannel].IN7_Vol = 0;
			Data.receive_ouput[OutputChannel].IN8_Vol = 0;
			Data.receive_ouput[OutputChannel].IN9_Vol = 0;
			Data.receive_ouput[OutputChannel].IN10_Vol = 0;
			Data.receive_ouput[OutputChannel].IN11_Vol = 0;
			Data.receive_ouput[OutputChannel].IN12_Vol = 0;
			Data.receive_ouput[OutputChannel].IN13_Vol = 0;
			Data.receive_ouput[OutputChannel].IN14_Vol = 100;
			Data.receive_ouput[OutputChannel].IN15_Vol = 0;
			Data.receive_ouput[OutputChannel].IN16_Vol = 100;
			Data.receive_ouput[OutputChannel].IN17_Vol = 0;
			Data.receive_ouput[OutputChannel].IN18_Vol = 100;
			Data.receive_ouput[OutputChannel].IN19_Vol = 0;
			Data.receive_ouput[OutputChannel].IN20_Vol = 100;
			break;
		case 19:
		case 20:
		case 21:
		case 24: // 超低音全音
			Data.receive_ouput[OutputChannel].IN1_Vol = 50;
			Data.receive_ouput[OutputChannel].IN2_Vol = 50;
			Data.receive_ouput[OutputChannel].IN3_Vol = 0;
			Data.receive_ouput[OutputChannel].IN4_Vol = 0;
			Data.receive_ouput[OutputChannel].IN5_Vol = 0;
			Data.receive_ouput[OutputChannel].IN6_Vol = 0;
			Data.receive_ouput[OutputChannel].IN7_Vol = 0;
			Data.receive_ouput[OutputChannel].IN8_Vol = 0;
			Data.receive_ouput[OutputChannel].IN9_Vol = 0;
			Data.receive_ouput[OutputChannel].IN10_Vol = 0;
			Data.receive_ouput[OutputChannel].IN11_Vol = 0;
			Data.receive_ouput[OutputChannel].IN12_Vol = 0;
			Data.receive_ouput[OutputChannel].IN13_Vol = 50;
			Data.receive_ouput[OutputChannel].IN14_Vol = 50;
			Data.receive_ouput[OutputChannel].IN15_Vol = 50;
			Data.receive_ouput[OutputChannel].IN16_Vol = 50;
			Data.receive_ouput[OutputChannel].IN17_Vol = 50;
			Data.receive_ouput[OutputChannel].IN18_Vol = 50;
			Data.receive_ouput[OutputChannel].IN19_Vol = 50;
			Data.receive_ouput[OutputChannel].IN20_Vol = 50;
			break;

		case 25: // 左  环绕
		case 27: // 左  天空
		// For types 25 and 27 the final values are 50 on inputs 1, 13, 15 and 17–20, and 178 (50
		// with bit 7 set) on inputs 2, 14 and 16. Inputs 8, 10 and 12 end at 128 (bit 7 alone),
		// and inputs 3–7, 9 and 11 end at 0.
		Data.receive_ouput[OutputChannel].IN1_Vol = 50;
			Data.receive_ouput[OutputChannel].IN2_Vol = 50;
			Data.receive_ouput[OutputChannel].IN3_Vol = 0;
			Data.receive_ouput[OutputChannel].IN4_Vol = 0;
			Data.receive_ouput[OutputChannel].IN5_Vol = 0;
			Data.receive_ouput[OutputChannel].IN6_Vol = 0;
			Data.receive_ouput[OutputChannel].IN7_Vol = 0;
			Data.receive_ouput[OutputChannel].IN8_Vol = 0;
			Data.receive_ouput[OutputChannel].IN9_Vol = 0;
			Data.receive_ouput[OutputChannel].IN10_Vol = 0;
			Data.receive_ouput[OutputChannel].IN11_Vol = 0;
			Data.receive_ouput[OutputChannel].IN12_Vol = 0;
			Data.receive_ouput[OutputChannel].IN13_Vol = 50;
			Data.receive_ouput[OutputChannel].IN14_Vol = 50;
			Data.receive_ouput[OutputChannel].IN15_Vol = 50;
			Data.receive_ouput[OutputChannel].IN16_Vol = 50;
			Data.receive_ouput[OutputChannel].IN17_Vol = 50;
			Data.receive_ouput[OutputChannel].IN18_Vol = 50;
			Data.receive_ouput[OutputChannel].IN19_Vol = 50;
			Data.receive_ouput[OutputChannel].IN20_Vol = 50;

			Data.receive_ouput[OutputChannel].IN1_Vol &= (~(1 << 7));
			Data.receive_ouput[OutputChannel].IN1_Vol = 50;
			Data.receive_ouput[OutputChannel].IN2_Vol &= (~(1 << 7));
			Data.receive_ouput[OutputChannel].IN2_Vol = 50;
			
			Data.receive_ouput[OutputChannel].IN7_Vol = 0;
			Data.receive_ouput[OutputChannel].IN8_Vol = 0;
			Data.receive_ouput[OutputChannel].IN9_Vol = 0;
			Data.receive_ouput[OutputChannel].IN10_Vol = 0;
			Data.receive_ouput[OutputChannel].IN11_Vol = 0;
			Data.receive_ouput[OutputChannel].IN12_Vol = 0;
			Data.receive_ouput[OutputChannel].IN13_Vol &= (~(1 << 7));
			Data.receive_ouput[OutputChannel].IN13_Vol = 50;
			Data.receive_ouput[OutputChannel].IN14_Vol &= (~(1 << 7));
			Data.receive_ouput[OutputChannel].IN14_Vol = 50;
			Data.receive_ouput[OutputChannel].IN15_Vol &= (~(1 << 7));
			Data.receive_ouput[OutputChannel].IN15_Vol = 50;
			Data.receive_ouput[OutputChannel].IN16_Vol &= (~(1 << 7));
			Data.receive_ouput[OutputChannel].IN16_Vol = 50;

			// Bit 7 is set on top of the level, so the low seven bits still read 50 or 0 through
			// decimalValueOfLowest7Bits. For example, 50 | 128 = 178.
			Data.receive_ouput[OutputChannel].IN2_Vol |= (1 << 7);
			Data.receive_ouput[OutputChannel].IN8_Vol |= (1 << 7);
			Data.receive_ouput[OutputChannel].IN10_Vol |= (1 << 7);
			Data.receive_ouput[OutputChannel].IN12_Vol |= (1 << 7);
			Data.receive_ouput[OutputChannel].IN14_Vol |= (1 << 7);
						Data.receive_ouput[OutputChannel].IN16_Vol |= (1 << 7);

			break;

		case 26: // 右  环绕
		case 28: // 右  天空
			// Types 26 and 28 mirror the left case. The final values are 178 on inputs 1, 13 and
			// 15, and 128 on inputs 7, 9 and 11. Inputs 2, 14, 16 and 17–20 end at 50, and inputs
			// 3–6, 8, 10 and 12 end at 0.
			Data.receive_ouput[OutputChannel].IN1_Vol &= (~(1 << 7));
			Data.receive_ouput[OutputChannel].IN2_Vol &= (~(1 << 7));
			Data.receive_ouput[OutputChannel].IN1_Vol = 50;
			Data.receive_ouput[OutputChannel].IN2_Vol = 50;
			Data.receive_ouput[OutputChannel].IN2_Vol |= (1 << 7);

			Data.receive_ouput[OutputChannel].IN3_Vol = 0;
			Data.receive_ouput[OutputChannel].IN4_Vol = 0;
			Data.receive_ouput[OutputChannel].IN5_Vol = 0;
			Data.receive_ouput[OutputChannel].IN6_Vol = 0;
			Data.receive_ouput[OutputChannel].IN7_Vol = 0;
			Data.receive_ouput[OutputChannel].IN8_Vol = 0;
			Data.receive_ouput[OutputChannel].IN9_Vol = 0;
			Data.receive_ouput[OutputChannel].IN10_Vol = 0;
			Data.receive_ouput[OutputChannel].IN11_Vol = 0;
			Data.receive_ouput[OutputChannel].IN12_Vol = 0;
			Data.receive_ouput[OutputChannel].IN13_Vol = 50;
			Data.receive_ouput[OutputChannel].IN14_Vol = 50;
			Data.receive_ouput[OutputChannel].IN15_Vol = 50;
			Data.receive_ouput[OutputChannel].IN16_Vol = 50;
			Data.receive_ouput[OutputChannel].IN17_Vol = 50;
			Data.receive_ouput[OutputChannel].IN18_Vol = 50;
			Data.receive_ouput[OutputChannel].IN19_Vol = 50;
			Data.receive_ouput[OutputChannel].IN20_Vol = 50;

			Data.receive_ouput[OutputChannel].IN1_Vol &= (~(1 << 7));
			Data.receive_ouput[OutputChannel].IN1_Vol = 50;
			Data.receive_ouput[OutputChannel].IN2_Vol &= (~(1 << 7));
			Data.receive_ouput[OutputChannel].IN2_Vol = 50;

			Data.receive_ouput[OutputChannel].IN7_Vol = 0;
			Data.receive_ouput[OutputChannel].IN8_Vol = 0;
			Data.receive_ouput[OutputChannel].IN9_Vol = 0;
			Data.receive_ouput[OutputChannel].IN10_Vol = 0;
			Data.receive_ouput[OutputChannel].IN11_Vol = 0;
			Data.receive_ouput[OutputChannel].IN12_Vol = 0;
			Data.receive_ouput[OutputChannel].IN13_Vol &= (~(1 << 7));
			Data.receive_ouput[OutputChannel].IN13_Vol = 50;
			Data.receive_ouput[OutputChannel].IN14_Vol &= (~(1 << 7));
			Data.receive_ouput[OutputChannel].IN14_Vol = 50;
			Data.receive_ouput[OutputChannel].IN15_Vol &= (~(1 << 7));
			Data.receive_ouput[OutputChannel].IN15_Vol = 50;
			Data.receive_ouput[OutputChannel].IN16_Vol &= (~(1 << 7));
			Data.receive_ouput[OutputChannel].IN16_Vol = 50;

			Data.receive_ouput[OutputChannel].IN1_Vol |= (1 << 7);
			Data.receive_ouput[OutputChannel].IN7_Vol |= (1 << 7);
			Data.receive_ouput[OutputChannel].IN9_Vol |= (1 << 7);
			Data.receive_ouput[OutputChannel].IN11_Vol |= (1 << 7);
			Data.receive_ouput[OutputChannel].IN13_Vol |= (1 << 7);

			Data.receive_ouput[OutputChannel].IN15_Vol |= (1 << 7);
			break;
		}
	}
	//获取联动通道
	/**
	 * 获取 联动通道
	 * @return
	 */
	public static int getLinkChannel() {
		// Looks up the partner of Common.OutputChannel in the pairs last found by
		// CheckChannelCanLink. It returns 0xFF (255) when the channel has no partner, and the last
		// matching row wins.
		int LinkNum = 0XFF;
		for (int i = 0; i < Common.ChannelLinkCnt; i++) {
			if (Common.ChannelLinkBuf[i][0] == Common.OutputChannel) {
				LinkNum = Common.ChannelLinkBuf[i][1];
			} else if (Common.ChannelLinkBuf[i][1] == Common.OutputChannel) {
				LinkNum = Common.ChannelLinkBuf[i][0];
			}
		}
		return LinkNum;
	}
	/**
	 * 获取全通带宽
	 * 
	 * @param bw
	 * @return
	 */
	public static String setAllPassQBW(int bw) {
		// Indexes EQflag.EQ_BW directly, with no clamp or offset, so bw must already be a valid
		// index into that table.
		DecimalFormat decimalFormat = new DecimalFormat("0.000");
		return decimalFormat.format ( EQflag.EQ_BW[bw]);
	}
	/**
	 * 设置EQ的Q值
	 *
	 * @param index
	 *            4-295
	 */
	public static String setEQBW(int index) {
		// Accepts a stored value in 4..295, clamping anything outside that range, and subtracts 4
		// to reach table index 0..291. For example, 4 reads EQ_BW[0] and 295 reads EQ_BW[291].
		if (index > 295) {
			index = 295;
		} else if (index < 4) {
			index = 4;
		}
		DecimalFormat decimalFormat = new DecimalFormat("0.000");
		index = index - 4;
		return decimalFormat.format(EQflag.EQ_BW[index]);
	}
	// 设置增益
	/**
	 * 获取增益
	 *
	 * @param gain
	 * @return
	 */
	public static String setEQGain(int gain) {
		double gaintemp;

		DecimalFormat decimalFormat = new DecimalFormat("0.0");

		// Uses the same (gain − 200) / 10 dB mapping as GetGain. For example, 180 gives "-2.0"
		// followed by "dB".
		gaintemp = 0 - (200 - gain) / 10.0;
		return BiquadCalc.concat(decimalFormat.format(gaintemp), "dB");
	}
	/**
	 * 设置通道输出类型
	 * 
	 * @param channel
	 *            通道序号
	 * @param spk_type
	 *            通道扬声器类型标号
	 */
	public static void setOutputSpk(int channel, int spk_type) {
		// Output indexes 0–11 map to out1–out12. Any other index changes nothing, but
		// FillChannelType still runs. The crossover and mix are not rebuilt here;
		// DefaultOrClearOutputChannel shows the SetCrossover / SetOutputMixVol pass that follows a
		// type change.
		switch (channel) {
		case 0:
			Data.receive_sys.out1_spk_type = spk_type;
			break;
		case 1:
			Data.receive_sys.out2_spk_type = spk_type;
			break;
		case 2:
			Data.receive_sys.out3_spk_type = spk_type;
			break;
		case 3:
			Data.receive_sys.out4_spk_type = spk_type;
			break;
		case 4:
			Data.receive_sys.out5_spk_type = spk_type;
			break;
		case 5:
			Data.receive_sys.out6_spk_type = spk_type;
			break;
		case 6:
			Data.receive_sys.out7_spk_type = spk_type;
			break;
		case 7:
			Data.receive_sys.out8_spk_type = spk_type;
			break;
		case 8:
			Data.receive_sys.out9_spk_type = spk_type;
			break;
		case 9:
			Data.receive_sys.out10_spk_type = spk_type;
			break;
		case 10:
			Data.receive_sys.out11_spk_type = spk_type;
			break;
		case 11:
			Data.receive_sys.out12_spk_type = spk_type;
			break;
		}
		CommonUtil.FillChannelType();
	}
	/**
	 * 带宽下标换算
	 * 
	 * @param NewGainFlag
	 * 
	 * @return double
	 */
	public static double GetBWIndex(int NewGainFlag) {
		// A linear mapping of 0.01 per step plus 0.05. For example, 0 gives 0.05 and 100 gives
		// 1.05.
		return NewGainFlag * 0.01 + 0.05;
	}
	/**
	 * 获取通道类型对应的延时编号
	 *
	 * @param delay
	 *            通道类型
	 */
	public static int GetDelayId(int delay) {
		// Maps a speaker type (not a delay) to a delay id. Several types share an id: 4–6 give 1,
		// 10–12 give 4, 14/15 give 7, 17/18 give 9 and 20/21 give 11. Type 1 and any type not
		// listed give 0.
		int id = 0;
		switch (delay) {
		case 3:
			id = 2;
			break;
		case 2:
			id = 19;
			break;
		case 9:
			id = 5;
			break;
		case 8:
			id = 20;
			break;
		case 7:
			id = 3;
			break;
		case 24:
			id = 14;
			break;
		case 13:
			id = 6;
			break;
		case 25:
			id = 21;
			break;
		case 26:
			id = 22;
			break;
		case 27:
			id = 23;
			break;
		case 28:
			id = 24;
			break;
		case 19:
			id = 10;
			break;
		case 18:
		case 17:
			id = 9;
			break;
		case 16:
			id = 8;
			break;
		case 23:
			id = 13;
			break;
		case 22:
			id = 12;
			break;
		case 21:
		case 20:
			id = 11;
			break;
		case 15:
		case 14:
			id = 7;
			break;
		case 10:
		case 11:
		case 12:
			id = 4;
			break;
		case 6:
		case 5:
		case 4:
			id = 1;
			break;
		default:
			id = 0;
			break;
		}
		return id;
	}
	/**
	 * 转十进制数值
	 *
	 * @param value
	 * @return
	 */
	static public int decimalValueOfLowest7Bits(int value) {
		// Clears everything above bit 6, so the bit 7 set by SetOutputMixVol is dropped. For
		// example, 178 becomes 50 and 128 becomes 0.
		return value & 0x7F; // 0x7F的二进制表示是0111 1111
	}
}
