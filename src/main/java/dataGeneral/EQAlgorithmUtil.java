/*
 * Computes dB magnitude curves at 241 frequencies for the high-pass and low-pass filters of an
 * input or output channel. Each public method reads cutoff, slope index and filter type from the
 * data object and fills up to four filter sections from hard-coded per-slope, per-type tables. It
 * turns those sections into digital coefficients at a 96 kHz rate and sums each section's dB
 * response at the frequencies in EQflag.FREQ241. The methods share no state, can be called in any
 * order and each returns a new array. The input and output variants of each filter run identical
 * steps on Input_Data and Output_Data, so an edit to one belongs in both.
 */
package dataGeneral;

import DataStructure.Input_Data;
import DataStructure.Output_Data;

import activity.main.BiquadCalc;

import comon.EQflag;

public class EQAlgorithmUtil {

	/**
	 * Sample rate used to turn FREQ241 entries into radians; the literal 6.544985e-05 used for T0
	 * equals 2π/96000, so changing FS also means changing that literal.
	 */
	private static final double FS = 96000.0;
	/**
	 * Slope index meaning the filter is off. It matches no switch case, and the final check zeroes
	 * the whole curve when the stored level equals it.
	 */
	private static final int HL_OFF = 8;
	private static final int Oct_6dB = 0; // 6dB/Oct
	private static final int Oct_12dB = 1; // 12dB/Oct
	private static final int Oct_18dB = 2; // 18dB/Oct
	private static final int Oct_24dB = 3; // 24dB/Oct
	private static final int Oct_30dB = 4; // 30dB/Oct
	private static final int Oct_36dB = 5; // 36dB/Oct
	private static final int Oct_42dB = 6; // 42dB/Oct
	private static final int Oct_48dB = 7; // 48dB/Oct
	private static final int L_R = 0; // L-R
	private static final int Bessel = 1; // Bessel
	private static final int ButtWorth = 2; // ButtWorth
	/**
	 * Truncated π, used only when converting FREQ241 entries into radians per sample; T0 uses its
	 * own precomputed literal instead.
	 */
	private static final double pi = 3.1415926;

	/**
	 * 计算输出通道的高通滤波器
	 */
	public static double[] UpdateHPF(Output_Data data) {
		// Builds the high-pass curve in four steps. It picks damping values a[] from slope and
		// type, and turns each non-zero value into a second-order high-pass section, or a
		// first-order one for odd slopes. It then evaluates all four sections at each of the 241
		// frequencies and blanks the curve for the 20 Hz or off setting.
		int i, p, j, ii;
		// Java zero-fills new arrays, so any entry never written stays at 0 dB.
		double rout[] = new double[241];
		double A0[] = new double[4];
		double A1[] = new double[4];
		double A2[] = new double[4];
		double B0[] = new double[4];
		double B1[] = new double[4];
		double B2[] = new double[4];
		// One damping value per section. A zero entry later becomes a unit section, so a slope
		// uses as many sections as it has non-zero entries.
		double a[] = new double[4];
		double Hz = data.h_freq;
		double Hlevel = data.h_level;
		int filter = data.h_filter;

		// Bessel remaps the slope index
		if (filter == Bessel) {
			// For Bessel only, this swaps slope indices 4 and 6, and indices 5 and 7. The remapped
			// value drives both the switch and the odd-slope test. For example, Bessel at index 6
			// (42 dB/Oct) runs the Oct_30dB Bessel table, and because 4 is an odd-slope index it
			// gets a first-order first section.
			if (Hlevel == Oct_42dB)
				Hlevel = Oct_30dB;
			else if (Hlevel == Oct_36dB)
				Hlevel = Oct_48dB;
			else if (Hlevel == Oct_30dB)
				Hlevel = Oct_42dB;
			else if (Hlevel == Oct_48dB)
				Hlevel = Oct_36dB;
		}
		// The cast truncates the level. An index outside 0..7, such as HL_OFF, or a filter type
		// matching none of the ifs in a case leaves a[] all zero, giving only unit sections.
		switch ((int) Hlevel) {
		// Set for every filter type and with no cutoff scaling; the odd-slope step below makes
		// this a single first-order section.
		case Oct_6dB:
			a[0] = 1.0;
			break;
		// A single second-order section; only its damping value and, for Bessel, the cutoff
		// divisor differ by type.
		case Oct_12dB:
			if (filter == L_R) {
				a[0] = 1.0;
				a[1] = 0.0;
				a[2] = 0.0;
				a[3] = 0.0;

			}

			if (filter == ButtWorth) {
				// In the section formula below alpha is a·sin(w0), so a equals 1/(2Q). The value
				// 0.70422535 gives Q ≈ 0.71, while the L-R value 1.0 gives Q = 0.5.
				a[0] = 0.70422535;
				a[1] = 0.0;
				a[2] = 0.0;
				a[3] = 0.0;

			}
			if (filter == Bessel) {
				a[0] = 0.70422535;
				a[1] = 0.0;
				a[2] = 0.0;
				a[3] = 0.0;
				// Bessel divides the cutoff by a per-slope factor before design, so a 1000 Hz
				// setting is designed at about 788.4 Hz here.
				Hz = Hz / 1.2683112435;
			}
			break;

		// Two non-zero sections for every type. Index 2 is odd, so section 0 is made first order
		// and the total is third order.
		case Oct_18dB:

			if (filter == L_R) {
				a[0] = 1.0;
				a[1] = 0.70422535211;
				a[2] = 0.0;
				a[3] = 0.0;
			}

			if (filter == ButtWorth) {
				a[0] = 1.0;
				a[1] = 0.5;
				a[2] = 0.0;
				a[3] = 0.0;

			}
			if (filter == Bessel) {
				a[0] = 0.756;
				a[1] = 0.72463768;
				a[2] = 0.0;
				a[3] = 0.0;
				Hz = Hz / 1.2854981442;

			}

			break;

		case Oct_24dB:
			if (filter == L_R) {
				a[0] = 0.70422535211;
				a[1] = 0.70422535211;
				a[2] = 0.0;
				a[3] = 0.0;
			}

			if (filter == ButtWorth) {
				a[0] = 0.92592593;
				a[1] = 0.38167939;
				a[2] = 0.0;
				a[3] = 0.0;
			}
			if (filter == Bessel) {
				a[0] = 0.96153846;
				a[1] = 0.61728395;
				a[2] = 0.0;
				a[3] = 0.0;
				// At 24 dB Bessel, a 1000 Hz setting is designed at about 666.4 Hz.
				Hz = Hz / 1.5006420029;
			}
			break;
		// Three non-zero sections. Index 4 is odd, so section 0 becomes first order and the total
		// order is five.
		case Oct_30dB:
			if (filter == L_R) {
				a[0] = 1.0;
				a[1] = 0.62;
				a[2] = 0.62;
				a[3] = 0.0;
			}

			if (filter == ButtWorth) {
				a[0] = 1.0;
				a[1] = 0.8064616129;
				a[2] = 0.3086417953;
				a[3] = 0.0;
			}
			if (filter == Bessel) {
				a[0] = 0.6656;
				a[1] = 0.8928571428;
				a[2] = 0.54347826;
				a[3] = 0.0;
				Hz = Hz / 1.3854981442;
			}
			break;
		case Oct_36dB:
			if (filter == L_R) {
				a[0] = 1.0;
				a[1] = 0.5;
				a[2] = 0.5;
				a[3] = 0.0;
			}

			if (filter == ButtWorth) {
				a[0] = 0.96153846;
				a[1] = 0.70422535211;
				a[2] = 0.2590673575;
				a[3] = 0.0;
			}
			if (filter == Bessel) {
				a[0] = 0.980392156;
				a[1] = 0.819672131;
				a[2] = 0.490196;
				a[3] = 0.0;
				Hz = Hz / 1.5554981442;
			}
			break;
		// All four sections are used and section 0 becomes first order, giving seventh order in
		// total.
		case Oct_42dB:
			if (filter == L_R) {
				a[0] = 1.0;
				a[1] = 0.453134315;
				a[2] = 0.92592592593;
				a[3] = 0.453134315;
			}

			if (filter == ButtWorth) {
				a[0] = 1.0;
				a[1] = 0.90909090909;
				a[2] = 0.625;
				a[3] = 0.2222222222;
			}
			if (filter == Bessel) {
				a[0] = 0.5937;
				a[1] = 0.943396226415;
				a[2] = 0.757575757576;
				a[3] = 0.4424778761;
				Hz = Hz / 1.5554981442;
			}
			break;
		// Four second-order sections, eighth order in total. Index 7 is not in the odd list, so no
		// section is replaced.
		case Oct_48dB:
			if (filter == L_R) {
				a[0] = 0.92592592593;
				a[1] = 0.373134315;
				a[2] = 0.92592592593;
				a[3] = 0.373134315;
			}
			if (filter == ButtWorth) {
				a[0] = 0.98039216;
				a[1] = 0.83333333;
				a[2] = 0.55555556;
				a[3] = 0.1953125;
			}

			if (filter == Bessel) {
				a[0] = 0.98039216;
				a[1] = 0.89285714;
				a[2] = 0.70422535;
				a[3] = 0.40650406;
				Hz = Hz / 1.679120141;

			}
			break;
		}

		// normalized angular cutoff frequency
		double T0 = 6.544985e-05 * Hz;
		// T0 is w0 = 2π·Hz/96000 in radians per sample; for example, 1000 Hz gives about 0.06545.
		// T1 and T2 are its cosine and sine, and T3 is tan(w0/2) for the first-order form.
		double T1 = Math.cos(T0);
		double T2 = Math.sin(T0);
		double T3 = Math.tan(T0 / 2);

		for (i = 0; i < 4; i++) {

			double T4 = a[i] * T2;
			// A zero damping value makes the section 1/1, a unit transfer function that adds
			// nothing to the dB sum.
			if (a[i] == 0) {
				A0[i] = 1;
				A1[i] = 0;
				A2[i] = 0;
				B0[i] = 1;
				B1[i] = 0;
				B2[i] = 0;
			} else {
				// Second-order high-pass. The denominator is 1 + alpha, −2cos w0, 1 − alpha with
				// alpha = a·sin w0. The numerator is (1 + cos w0)/2, −(1 + cos w0), (1 + cos
				// w0)/2, which is zero at w = 0.
				A0[i] = T4 + 1;
				// Every coefficient is later divided by A0, so a zero here would give infinities
				// or NaN; the tiny value keeps that division finite.
				if (A0[i] == 0)
					A0[i] = 1e-10;
				A1[i] = -2 * T1;
				A2[i] = 1 - T4;
				B0[i] = (T1 + 1) / 2;
				B1[i] = -2 * B0[i];
				B2[i] = B0[i];

			}
		}
		// odd slopes use a first-order first section
		if (((int) Hlevel == 2) || ((int) Hlevel == 4)
				|| ((int) Hlevel == 6) || ((int) Hlevel == 0)) {
			// First-order high-pass from the bilinear transform with K = tan(w0/2): numerator 1 −
			// z^-1 over (1 + a·K) + (a·K − 1)z^-1. It applies to indices 0, 2, 4 and 6 of the
			// remapped level and overwrites section 0 only.
			A0[0] = 1 + a[0] * T3;
			if (A0[0] == 0)
				A0[0] = 1e-10;
			A1[0] = a[0] * T3 - 1;
			A2[0] = 0;
			B0[0] = 1;
			B1[0] = -1;
			B2[0] = 0;
		}
		// EQflag.FREQ241 must hold at least 241 entries, one per output point.
		for (p = 0; p < 241; p++) {
			double mm = 0.0;
			// Converts the p-th frequency in Hz to radians per sample; for example, 1000 Hz gives
			// about 0.06545.
			double angw = EQflag.FREQ241[p] * 2 * pi / FS;
			// sum of the section magnitudes in dB
			for (j = 0; j < 4; j++) {
				double n1 = A1[j];
				double n0 = A0[j];
				// Coefficients are scaled by A0 so the leading denominator term is 1. A1 is kept
				// raw and divided by n0 inside the denominator call.
				double a2 = A2[j] / n0;
				double b0 = B0[j] / n0;
				double b1 = B1[j] / n0;
				double b2 = B2[j] / n0;
				// BiquadCalc helpers form the real and imaginary parts of the section's numerator
				// and denominator at angw from these normalized coefficients. The loop then takes
				// the ratio of their magnitudes.
				double denRe = BiquadCalc.realPart(angw, a2, Math.cos(angw) + n1 / n0);
				double denIm = BiquadCalc.imagPart(angw, a2, Math.sin(angw));
				double numRe = BiquadCalc.realPart(angw, b2, BiquadCalc.realPart(angw, b0, b1));
				double numIm = BiquadCalc.imagPart(angw, b2, Math.sin(angw) * b0);
				// Adding 20·log10 of each section's gain equals taking the dB of the whole
				// cascade's product, so unit sections contribute 0.
				mm = mm
						+ 20
						* Math.log10(Math.sqrt((numIm * numIm + numRe * numRe)
								/ (denIm * denIm + denRe * denRe)));
			}

			// At a 20 Hz setting the computed values are discarded and the array keeps its zero
			// fill.
			if (data.h_freq != 20) {
				rout[p] = mm;
			}
		}

		// Tests the raw data fields, not the Bessel-scaled Hz or the remapped level, so an off
		// setting blanks the curve whatever type or cutoff is stored.
		if (data.h_freq == 20 || data.h_level == HL_OFF) {
			for (ii = 0; ii < 241; ii++) {
				rout[ii] = 0;
			}

		}
		return rout;
	}

	/**
	 * Runs the same steps and tables as UpdateHPF, reading the high-pass fields of an input
	 * channel.
	 */
	public static double[] UpdateInputHPF(Input_Data data) {
		int i, p, j, ii;
		double rout[] = new double[241];
		double A0[] = new double[4];
		double A1[] = new double[4];
		double A2[] = new double[4];
		double B0[] = new double[4];
		double B1[] = new double[4];
		double B2[] = new double[4];
		double a[] = new double[4];
		double Hz = data.h_freq;
		double Hlevel = data.h_level;
		int filter = data.h_filter;

		// Bessel remaps the slope index
		if (filter == Bessel) {
			// Same Bessel swap as UpdateHPF: indices 4↔6 and 5↔7.
			if (Hlevel == Oct_42dB)
				Hlevel = Oct_30dB;
			else if (Hlevel == Oct_36dB)
				Hlevel = Oct_48dB;
			else if (Hlevel == Oct_30dB)
				Hlevel = Oct_42dB;
			else if (Hlevel == Oct_48dB)
				Hlevel = Oct_36dB;
		}
		switch ((int) Hlevel) {
		case Oct_6dB:
			a[0] = 1.0;
			break;
		case Oct_12dB:
			if (filter == L_R) {
				a[0] = 1.0;
				a[1] = 0.0;
				a[2] = 0.0;
				a[3] = 0.0;

			}

			if (filter == ButtWorth) {
				a[0] = 0.70422535;
				a[1] = 0.0;
				a[2] = 0.0;
				a[3] = 0.0;

			}
			if (filter == Bessel) {
				a[0] = 0.70422535;
				a[1] = 0.0;
				a[2] = 0.0;
				a[3] = 0.0;
				// At 12 dB Bessel, 1000 Hz is designed at about 788.4 Hz.
				Hz = Hz / 1.2683112435;
			}
			break;

		case Oct_18dB:

			if (filter == L_R) {
				a[0] = 1.0;
				a[1] = 0.70422535211;
				a[2] = 0.0;
				a[3] = 0.0;
			}

			if (filter == ButtWorth) {
				a[0] = 1.0;
				a[1] = 0.5;
				a[2] = 0.0;
				a[3] = 0.0;

			}
			if (filter == Bessel) {
				a[0] = 0.756;
				a[1] = 0.72463768;
				a[2] = 0.0;
				a[3] = 0.0;
				Hz = Hz / 1.2854981442;

			}

			break;

		case Oct_24dB:
			if (filter == L_R) {
				a[0] = 0.70422535211;
				a[1] = 0.70422535211;
				a[2] = 0.0;
				a[3] = 0.0;
			}

			if (filter == ButtWorth) {
				a[0] = 0.92592593;
				a[1] = 0.38167939;
				a[2] = 0.0;
				a[3] = 0.0;
			}
			if (filter == Bessel) {
				a[0] = 0.96153846;
				a[1] = 0.61728395;
				a[2] = 0.0;
				a[3] = 0.0;
				Hz = Hz / 1.5006420029;
			}
			break;
		case Oct_30dB:
			if (filter == L_R) {
				a[0] = 1.0;
				a[1] = 0.62;
				a[2] = 0.62;
				a[3] = 0.0;
			}

			if (filter == ButtWorth) {
				a[0] = 1.0;
				a[1] = 0.8064616129;
				a[2] = 0.3086417953;
				a[3] = 0.0;
			}
			if (filter == Bessel) {
				a[0] = 0.6656;
				a[1] = 0.8928571428;
				a[2] = 0.54347826;
				a[3] = 0.0;
				Hz = Hz / 1.3854981442;
			}
			break;
		case Oct_36dB:
			if (filter == L_R) {
				a[0] = 1.0;
				a[1] = 0.5;
				a[2] = 0.5;
				a[3] = 0.0;
			}

			if (filter == ButtWorth) {
				a[0] = 0.96153846;
				a[1] = 0.70422535211;
				a[2] = 0.2590673575;
				a[3] = 0.0;
			}
			if (filter == Bessel) {
				a[0] = 0.980392156;
				a[1] = 0.819672131;
				a[2] = 0.490196;
				a[3] = 0.0;
				Hz = Hz / 1.5554981442;
			}
			break;
		case Oct_42dB:
			if (filter == L_R) {
				a[0] = 1.0;
				a[1] = 0.453134315;
				a[2] = 0.92592592593;
				a[3] = 0.453134315;
			}

			if (filter == ButtWorth) {
				a[0] = 1.0;
				a[1] = 0.90909090909;
				a[2] = 0.625;
				a[3] = 0.2222222222;
			}
			if (filter == Bessel) {
				a[0] = 0.5937;
				a[1] = 0.943396226415;
				a[2] = 0.757575757576;
				a[3] = 0.4424778761;
				Hz = Hz / 1.5554981442;
			}
			break;
		case Oct_48dB:
			if (filter == L_R) {
				a[0] = 0.92592592593;
				a[1] = 0.373134315;
				a[2] = 0.92592592593;
				a[3] = 0.373134315;
			}
			if (filter == ButtWorth) {
				a[0] = 0.98039216;
				a[1] = 0.83333333;
				a[2] = 0.55555556;
				a[3] = 0.1953125;
			}

			if (filter == Bessel) {
				a[0] = 0.98039216;
				a[1] = 0.89285714;
				a[2] = 0.70422535;
				a[3] = 0.40650406;
				Hz = Hz / 1.679120141;

			}
			break;
		}

		// normalized angular cutoff frequency
		double T0 = 6.544985e-05 * Hz;
		double T1 = Math.cos(T0);
		double T2 = Math.sin(T0);
		double T3 = Math.tan(T0 / 2);

		for (i = 0; i < 4; i++) {

			double T4 = a[i] * T2;
			if (a[i] == 0) {
				A0[i] = 1;
				A1[i] = 0;
				A2[i] = 0;
				B0[i] = 1;
				B1[i] = 0;
				B2[i] = 0;
			} else {
				// Same second-order high-pass section as UpdateHPF; only non-zero a[i] entries
				// produce filtering.
				A0[i] = T4 + 1;
				if (A0[i] == 0)
					A0[i] = 1e-10;
				A1[i] = -2 * T1;
				A2[i] = 1 - T4;
				B0[i] = (T1 + 1) / 2;
				B1[i] = -2 * B0[i];
				B2[i] = B0[i];

			}
		}
		// odd slopes use a first-order first section
		if (((int) Hlevel == 2) || ((int) Hlevel == 4)
				|| ((int) Hlevel == 6) || ((int) Hlevel == 0)) {
			// First-order override for odd slopes, as in UpdateHPF. With a[0] = 1.0 and K =
			// tan(w0/2), the pole sits at the cutoff.
			A0[0] = 1 + a[0] * T3;
			if (A0[0] == 0)
				A0[0] = 1e-10;
			A1[0] = a[0] * T3 - 1;
			A2[0] = 0;
			B0[0] = 1;
			B1[0] = -1;
			B2[0] = 0;
		}
		for (p = 0; p < 241; p++) {
			double mm = 0.0;
			double angw = EQflag.FREQ241[p] * 2 * pi / FS;
			// sum of the section magnitudes in dB
			for (j = 0; j < 4; j++) {
				double n1 = A1[j];
				double n0 = A0[j];
				double a2 = A2[j] / n0;
				double b0 = B0[j] / n0;
				double b1 = B1[j] / n0;
				double b2 = B2[j] / n0;
				double denRe = BiquadCalc.realPart(angw, a2, Math.cos(angw) + n1 / n0);
				double denIm = BiquadCalc.imagPart(angw, a2, Math.sin(angw));
				double numRe = BiquadCalc.realPart(angw, b2, BiquadCalc.realPart(angw, b0, b1));
				double numIm = BiquadCalc.imagPart(angw, b2, Math.sin(angw) * b0);
				mm = mm
						+ 20
						* Math.log10(Math.sqrt((numIm * numIm + numRe * numRe)
								/ (denIm * denIm + denRe * denRe)));
			}

			if (data.h_freq != 20) {
				rout[p] = mm;
			}
		}

		// Zero-fills the curve when the input filter sits at 20 Hz or is switched off.
		if (data.h_freq == 20 || data.h_level == HL_OFF) {
			for (ii = 0; ii < 241; ii++) {
				rout[ii] = 0;
			}

		}
		return rout;
	}

	/**
	 * Builds the input channel's low-pass curve. Bessel takes its own branch with two coefficients
	 * per section and a bilinear design. Other types reuse the high-pass damping tables with
	 * low-pass section formulas. Both branches fill the same A/B arrays for the shared evaluation
	 * loop.
	 */
	public static double[] UpdateInputLPF(Input_Data data) {
		int i, j, p, ii;
		double Rout[] = new double[241];
		double a[] = new double[4];
		double a1[] = new double[4];
		double A0[] = new double[4];
		double A1[] = new double[4];
		double A2[] = new double[4];
		double B0[] = new double[4];
		double B1[] = new double[4];
		double B2[] = new double[4];

		double Hz = data.l_freq;
		double Hlevel = data.l_level;
		int filter = data.l_filter;
		// Bessel sections are built as 1/(a1·s² + a·s + 1) through the bilinear transform, with no
		// separate first-order override.
		if (filter == Bessel) {
			// Bessel remaps the slope index
			if (Hlevel == Oct_42dB)
				Hlevel = Oct_30dB;
			else if (Hlevel == Oct_36dB)
				Hlevel = Oct_42dB;
			else if (Hlevel == Oct_30dB)
				Hlevel = Oct_48dB;
			else if (Hlevel == Oct_48dB)
				Hlevel = Oct_36dB;

			// The low-pass remap is a rotation, 6→4, 5→6, 4→7, 7→5, not the high-pass swap; for
			// example, Bessel 30 dB/Oct (index 4) runs the Oct_48dB table. There is no Oct_6dB
			// case here, so Bessel level 0 leaves a[] zero and gives a flat curve.
			switch ((int) Hlevel) {

			case Oct_12dB:
				// The cutoff is divided by a per-slope factor, so 1000 Hz is designed at about
				// 734.4 Hz. The 30, 36 and 42 dB cases apply no such factor.
				Hz = Hz / 1.3616541287;
				a[0] = 1;
				// a1 is the s² coefficient of the section; a1 = 1/3 with a = 1 gives the
				// denominator s²/3 + s + 1.
				a1[0] = 0.3333333333;
				a[1] = 0;
				a1[1] = 0;
				a[2] = 0;
				a1[2] = 0;
				a[3] = 0;
				a1[3] = 0;
				break;

			case Oct_18dB:

				Hz = Hz / 1.75567236868;
				a[0] = 0.5693712514;
				a1[0] = 0.154812441;
				a[1] = 0.430628846;
				// With a1 zero, the section's z-domain numerator and denominator share a factor 1
				// + z^-1. The section therefore reduces to the first-order low-pass K(1 +
				// z^-1)/((K + a) + (K − a)z^-1).
				a1[1] = 0;
				a[2] = 0;
				a1[2] = 0;
				a[3] = 0;
				a1[3] = 0;
				break;

			case Oct_24dB:
				Hz = Hz / 2.1139176749;
				a[0] = 0.369;
				a1[0] = 0.087858766;
				a[1] = 0.6278294896;
				a1[1] = 0.109408;
				a[2] = 0;
				a1[2] = 0;
				a[3] = 0;
				a1[3] = 0;
				break;
			case Oct_30dB:

				// Section 0 has a1 zero and so acts as first order, with its pole set by a =
				// 0.6656, beside two second-order sections.
				a[0] = 0.6656;
				a1[0] = 0;
				a[1] = 1.1402;
				a1[1] = 0.4128;
				a[2] = 0.6216;
				a1[2] = 0.3245;
				a[3] = 0;
				a1[3] = 0;
				break;
			case Oct_36dB:

				a[0] = 1.2217;
				a1[0] = 0.3887;
				a[1] = 0.9686;
				a1[1] = 0.3505;
				a[2] = 0.5131;
				a1[2] = 0.2756;
				a[3] = 0;
				a1[3] = 0;
				break;
			case Oct_42dB:

				a[0] = 0.5937;
				a1[0] = 0;
				a[1] = 1.0944;
				a1[1] = 0.3395;
				a[2] = 0.8304;
				a1[2] = 0.3011;
				a[3] = 0.4332;
				a1[3] = 0.2381;
				break;
			case Oct_48dB:
				// At 48 dB Bessel, a 1000 Hz setting is designed at about 314.5 Hz.
				Hz = Hz / 3.17961723751;

				a[0] = 0.117235677;
				a1[0] = 0.02064747;
				a[1] = 0.226516664;
				a1[1] = 0.0259273886;
				a[2] = 0.3067559;
				a1[2] = 0.0294683265;
				a[3] = 0.3494916166;
				a1[3] = 0.031272257;
				break;
			}

			// normalized angular cutoff frequency
			double T0 = Hz * 6.544985e-05;
			// K = tan(w0/2), with w0 taken from the scaled cutoff; T2 holds K².
			double T1 = Math.tan(T0 / 2);
			double T2 = T1 * T1;

			for (i = 0; i < 4; i++) {

				double T3 = a[i] * T1;
				double T4 = a1[i];
				if (a[i] == 0) {
					A0[i] = 1;
					A1[i] = 0;
					A2[i] = 0;
					B0[i] = 1;
					B1[i] = 0;
					B2[i] = 0;
				} else {
					// Bilinear transform of 1/(a1·s² + a·s + 1). The denominator is K² + aK + a1,
					// 2K² − 2a1, K² − aK + a1 and the numerator is K², 2K², K². At z = 1 both sum
					// to 4K², so DC gain is exactly 1.
					A0[i] = T2 + T3 + T4;
					A1[i] = 2 * T2 - 2 * T4;
					A2[i] = T2 - T3 + T4;
					B0[i] = T2;
					B1[i] = 2 * T2;
					B2[i] = T2;
				}

			}

		}

		else {

			// Non-Bessel types reuse the high-pass damping tables. Any type other than L_R or
			// ButtWorth leaves a[] zero, except at Oct_6dB, which sets a[0] for every type.
			switch ((int) Hlevel) {
			case Oct_6dB:
				a[0] = 1.0;
				break;
			case Oct_12dB:
				if (filter == L_R) {
					a[0] = 1.0;
					a[1] = 0.0;
					a[2] = 0.0;
					a[3] = 0.0;

				}

				if (filter == ButtWorth) {
					a[0] = 0.70422535;
					a[1] = 0.0;
					a[2] = 0.0;
					a[3] = 0.0;
				}
				break;
			case Oct_18dB:

				if (filter == L_R) {
					a[0] = 1.0;
					a[1] = 0.70422535211;
					a[2] = 0.0;
					a[3] = 0.0;
				}

				if (filter == ButtWorth) {
					a[0] = 1.0;
					a[1] = 0.5;
					a[2] = 0.0;
					a[3] = 0.0;
				}
				break;
			case Oct_24dB:
				if (filter == L_R) {
					a[0] = 0.70422535211;
					a[1] = 0.70422535211;
					a[2] = 0.0;
					a[3] = 0.0;
				}

				if (filter == ButtWorth) {
					a[0] = 0.92592593;
					a[1] = 0.38167939;
					a[2] = 0.0;
					a[3] = 0.0;
				}
				break;
			case Oct_30dB:
				if (filter == L_R) {
					a[0] = 1.0;
					a[1] = 0.62;
					a[2] = 0.62;
					a[3] = 0.0;
				}
				if (filter == ButtWorth) {
					a[0] = 1.0;
					a[1] = 0.8064616129;
					a[2] = 0.3086417953;
					a[3] = 0.0;
				}
				break;
			case Oct_36dB:
				if (filter == L_R) {
					a[0] = 1.0;
					a[1] = 0.5;
					a[2] = 0.5;
					a[3] = 0.0;
				}
				if (filter == ButtWorth) {
					a[0] = 0.96153846;
					a[1] = 0.70422535211;
					a[2] = 0.2590673575;
					a[3] = 0.0;
				}

				break;
			case Oct_42dB:
				if (filter == L_R) {
					a[0] = 1.0;
					a[1] = 0.453134315;
					a[2] = 0.92592592593;
					a[3] = 0.453134315;

				}

				if (filter == ButtWorth) {
					a[0] = 1.0;
					a[1] = 0.90909090909;
					a[2] = 0.625;
					a[3] = 0.2222222222;
				}

				break;
			case Oct_48dB:
				if (filter == L_R) {
					a[0] = 0.92592592593;
					a[1] = 0.373134315;
					a[2] = 0.92592592593;
					a[3] = 0.373134315;
				}
				if (filter == ButtWorth) {
					a[0] = 0.98039216;
					a[1] = 0.83333333;
					a[2] = 0.55555556;
					a[3] = 0.1953125;
				}

				break;
			}

			// normalized angular cutoff frequency
			double T0 = Hz * 6.544985e-05;
			// Same w0, cosine, sine and tan(w0/2) as the high-pass design, taken from the unscaled
			// cutoff.
			double T1 = Math.cos(T0);
			double T2 = Math.sin(T0);
			double T3 = Math.tan(T0 / 2);
			for (i = 0; i < 4; i++) {

				double T4 = a[i] * T2;
				if (a[i] == 0) {
					A0[i] = 1;
					A1[i] = 0;
					A2[i] = 0;
					B0[i] = 1;
					B1[i] = 0;
					B2[i] = 0;
				} else {
					A0[i] = T4 + 1;
					if (A0[i] == 0)
						A0[i] = 1e-10;
					A1[i] = -2 * T1;
					A2[i] = 1 - T4;
					// Low-pass numerator (1 − cos w0)/2, 1 − cos w0, (1 − cos w0)/2, which is zero
					// at Nyquist; the denominator matches the high-pass section.
					B0[i] = (1 - T1) / 2;
					B1[i] = 2 * B0[i];
					B2[i] = B0[i];

				}
			}

			// odd slopes use a first-order first section
			if (((int) Hlevel == 2) || ((int) Hlevel == 4)
					|| ((int) Hlevel == 6) || ((int) Hlevel == 0)) {
				// First-order low-pass K(1 + z^-1)/((a + K) + (K − a)z^-1) for indices 0, 2, 4 and
				// 6. With a[0] = 1.0 its −3 dB point is the cutoff. It replaces section 0 only.
				A0[0] = a[0] + T3;
				if (A0[0] == 0)
					A0[0] = 1e-10;
				A1[0] = T3 - a[0];
				A2[0] = 0;
				B0[0] = T3;
				B1[0] = T3;
				B2[0] = 0;
			}

		}
		// Shared by both branches: each section's A/B coefficients are evaluated exactly as in the
		// high-pass methods.
		for (p = 0; p < 241; p++) {
			double mm = 0.0;
			double angw = EQflag.FREQ241[p] * 2 * pi / FS;
			// sum of the section magnitudes in dB
			for (j = 0; j < 4; j++) {
				double n1 = A1[j];
				double n0 = A0[j];
				double a2 = A2[j] / n0;
				double b0 = B0[j] / n0;
				double b1 = B1[j] / n0;
				double b2 = B2[j] / n0;
				double denRe = BiquadCalc.realPart(angw, a2, Math.cos(angw) + n1 / n0);
				double denIm = BiquadCalc.imagPart(angw, a2, Math.sin(angw));
				double numRe = BiquadCalc.realPart(angw, b2, BiquadCalc.realPart(angw, b0, b1));
				double numIm = BiquadCalc.imagPart(angw, b2, Math.sin(angw) * b0);
				mm = mm
						+ 20
						* Math.log10(Math.sqrt((numIm * numIm + numRe * numRe)
								/ (denIm * denIm + denRe * denRe)));
			}

			// A 20000 Hz cutoff keeps the zero fill instead of the computed curve.
			if (data.l_freq != 20000) {
				Rout[p] = mm;
			}
		}

		// Uses the stored l_freq and l_level, so the Bessel cutoff scaling and slope remap never
		// affect this check.
		if (data.l_freq == 20000 || data.l_level == HL_OFF) {
			for (ii = 0; ii < 241; ii++) {
				Rout[ii] = 0;
			}

		}
		return Rout;
	}

	/**
	 * Runs the same steps and tables as UpdateInputLPF, reading the low-pass fields of an output
	 * channel.
	 */
	public static double[] UpdateLPF(Output_Data data) {
		int i, j, p, ii;
		double Rout[] = new double[241];
		double a[] = new double[4];
		double a1[] = new double[4];
		double A0[] = new double[4];
		double A1[] = new double[4];
		double A2[] = new double[4];
		double B0[] = new double[4];
		double B1[] = new double[4];
		double B2[] = new double[4];

		double Hz = data.l_freq;
		double Hlevel = data.l_level;
		int filter = data.l_filter;
		if (filter == Bessel) {
			// Bessel remaps the slope index
			if (Hlevel == Oct_42dB)
				Hlevel = Oct_30dB;
			else if (Hlevel == Oct_36dB)
				Hlevel = Oct_42dB;
			else if (Hlevel == Oct_30dB)
				Hlevel = Oct_48dB;
			else if (Hlevel == Oct_48dB)
				Hlevel = Oct_36dB;

			// Same rotation as UpdateInputLPF, 4→7, 5→6, 6→4, 7→5, which differs from the
			// high-pass swap; keep the two low-pass copies in step.
			switch ((int) Hlevel) {

			case Oct_12dB:
				Hz = Hz / 1.3616541287;
				a[0] = 1;
				a1[0] = 0.3333333333;
				a[1] = 0;
				a1[1] = 0;
				a[2] = 0;
				a1[2] = 0;
				a[3] = 0;
				a1[3] = 0;
				break;

			case Oct_18dB:

				Hz = Hz / 1.75567236868;
				a[0] = 0.5693712514;
				a1[0] = 0.154812441;
				a[1] = 0.430628846;
				a1[1] = 0;
				a[2] = 0;
				a1[2] = 0;
				a[3] = 0;
				a1[3] = 0;
				break;

			case Oct_24dB:
				// At 24 dB Bessel, a 1000 Hz setting is designed at about 473.1 Hz.
				Hz = Hz / 2.1139176749;
				a[0] = 0.369;
				a1[0] = 0.087858766;
				a[1] = 0.6278294896;
				a1[1] = 0.109408;
				a[2] = 0;
				a1[2] = 0;
				a[3] = 0;
				a1[3] = 0;
				break;
			case Oct_30dB:

				a[0] = 0.6656;
				a1[0] = 0;
				a[1] = 1.1402;
				a1[1] = 0.4128;
				a[2] = 0.6216;
				a1[2] = 0.3245;
				a[3] = 0;
				a1[3] = 0;
				break;
			case Oct_36dB:

				a[0] = 1.2217;
				a1[0] = 0.3887;
				a[1] = 0.9686;
				a1[1] = 0.3505;
				a[2] = 0.5131;
				a1[2] = 0.2756;
				a[3] = 0;
				a1[3] = 0;
				break;
			case Oct_42dB:

				a[0] = 0.5937;
				a1[0] = 0;
				a[1] = 1.0944;
				a1[1] = 0.3395;
				a[2] = 0.8304;
				a1[2] = 0.3011;
				a[3] = 0.4332;
				a1[3] = 0.2381;
				break;
			case Oct_48dB:
				Hz = Hz / 3.17961723751;

				a[0] = 0.117235677;
				a1[0] = 0.02064747;
				a[1] = 0.226516664;
				a1[1] = 0.0259273886;
				a[2] = 0.3067559;
				a1[2] = 0.0294683265;
				a[3] = 0.3494916166;
				a1[3] = 0.031272257;
				break;
			}

			// normalized angular cutoff frequency
			double T0 = Hz * 6.544985e-05;
			double T1 = Math.tan(T0 / 2);
			double T2 = T1 * T1;

			for (i = 0; i < 4; i++) {

				double T3 = a[i] * T1;
				double T4 = a1[i];
				if (a[i] == 0) {
					A0[i] = 1;
					A1[i] = 0;
					A2[i] = 0;
					B0[i] = 1;
					B1[i] = 0;
					B2[i] = 0;
				} else {
					// Same bilinear section as the input variant. A row with a1 zero, such as
					// section 0 of the 30 and 42 dB cases, collapses to first order.
					A0[i] = T2 + T3 + T4;
					A1[i] = 2 * T2 - 2 * T4;
					A2[i] = T2 - T3 + T4;
					B0[i] = T2;
					B1[i] = 2 * T2;
					B2[i] = T2;
				}

			}

		}

		else {

			// Non-Bessel path, identical to UpdateInputLPF: high-pass damping tables with low-pass
			// section formulas.
			switch ((int) Hlevel) {
			case Oct_6dB:
				a[0] = 1.0;
				break;
			case Oct_12dB:
				if (filter == L_R) {
					a[0] = 1.0;
					a[1] = 0.0;
					a[2] = 0.0;
					a[3] = 0.0;

				}

				if (filter == ButtWorth) {
					a[0] = 0.70422535;
					a[1] = 0.0;
					a[2] = 0.0;
					a[3] = 0.0;
				}
				break;
			case Oct_18dB:

				if (filter == L_R) {
					a[0] = 1.0;
					a[1] = 0.70422535211;
					a[2] = 0.0;
					a[3] = 0.0;
				}

				if (filter == ButtWorth) {
					a[0] = 1.0;
					a[1] = 0.5;
					a[2] = 0.0;
					a[3] = 0.0;
				}
				break;
			case Oct_24dB:
				if (filter == L_R) {
					a[0] = 0.70422535211;
					a[1] = 0.70422535211;
					a[2] = 0.0;
					a[3] = 0.0;
				}

				if (filter == ButtWorth) {
					a[0] = 0.92592593;
					a[1] = 0.38167939;
					a[2] = 0.0;
					a[3] = 0.0;
				}
				break;
			case Oct_30dB:
				if (filter == L_R) {
					a[0] = 1.0;
					a[1] = 0.62;
					a[2] = 0.62;
					a[3] = 0.0;
				}
				if (filter == ButtWorth) {
					a[0] = 1.0;
					a[1] = 0.8064616129;
					a[2] = 0.3086417953;
					a[3] = 0.0;
				}
				break;
			case Oct_36dB:
				if (filter == L_R) {
					a[0] = 1.0;
					a[1] = 0.5;
					a[2] = 0.5;
					a[3] = 0.0;
				}
				if (filter == ButtWorth) {
					a[0] = 0.96153846;
					a[1] = 0.70422535211;
					a[2] = 0.2590673575;
					a[3] = 0.0;
				}

				break;
			case Oct_42dB:
				if (filter == L_R) {
					a[0] = 1.0;
					a[1] = 0.453134315;
					a[2] = 0.92592592593;
					a[3] = 0.453134315;

				}

				if (filter == ButtWorth) {
					a[0] = 1.0;
					a[1] = 0.90909090909;
					a[2] = 0.625;
					a[3] = 0.2222222222;
				}

				break;
			case Oct_48dB:
				if (filter == L_R) {
					a[0] = 0.92592592593;
					a[1] = 0.373134315;
					a[2] = 0.92592592593;
					a[3] = 0.373134315;
				}
				if (filter == ButtWorth) {
					a[0] = 0.98039216;
					a[1] = 0.83333333;
					a[2] = 0.55555556;
					a[3] = 0.1953125;
				}

				break;
			}

			// normalized angular cutoff frequency
			double T0 = Hz * 6.544985e-05;
			double T1 = Math.cos(T0);
			double T2 = Math.sin(T0);
			double T3 = Math.tan(T0 / 2);
			for (i = 0; i < 4; i++) {

				double T4 = a[i] * T2;
				if (a[i] == 0) {
					A0[i] = 1;
					A1[i] = 0;
					A2[i] = 0;
					B0[i] = 1;
					B1[i] = 0;
					B2[i] = 0;
				} else {
					A0[i] = T4 + 1;
					if (A0[i] == 0)
						A0[i] = 1e-10;
					A1[i] = -2 * T1;
					A2[i] = 1 - T4;
					B0[i] = (1 - T1) / 2;
					B1[i] = 2 * B0[i];
					B2[i] = B0[i];

				}
			}

			// odd slopes use a first-order first section
			if (((int) Hlevel == 2) || ((int) Hlevel == 4)
					|| ((int) Hlevel == 6) || ((int) Hlevel == 0)) {
				// First-order low-pass override on section 0 for odd slope indices, as in
				// UpdateInputLPF.
				A0[0] = a[0] + T3;
				if (A0[0] == 0)
					A0[0] = 1e-10;
				A1[0] = T3 - a[0];
				A2[0] = 0;
				B0[0] = T3;
				B1[0] = T3;
				B2[0] = 0;
			}

		}
		for (p = 0; p < 241; p++) {
			double mm = 0.0;
			double angw = EQflag.FREQ241[p] * 2 * pi / FS;
			// sum of the section magnitudes in dB
			for (j = 0; j < 4; j++) {
				double n1 = A1[j];
				double n0 = A0[j];
				double a2 = A2[j] / n0;
				double b0 = B0[j] / n0;
				double b1 = B1[j] / n0;
				double b2 = B2[j] / n0;
				double denRe = BiquadCalc.realPart(angw, a2, Math.cos(angw) + n1 / n0);
				double denIm = BiquadCalc.imagPart(angw, a2, Math.sin(angw));
				double numRe = BiquadCalc.realPart(angw, b2, BiquadCalc.realPart(angw, b0, b1));
				double numIm = BiquadCalc.imagPart(angw, b2, Math.sin(angw) * b0);
				mm = mm
						+ 20
						* Math.log10(Math.sqrt((numIm * numIm + numRe * numRe)
								/ (denIm * denIm + denRe * denRe)));
			}

			// A 20000 Hz cutoff leaves the zero fill in place.
			if (data.l_freq != 20000) {
				Rout[p] = mm;
			}
		}

		// Blanks the whole curve for a 20000 Hz cutoff or the HL_OFF level.
		if (data.l_freq == 20000 || data.l_level == HL_OFF) {
			for (ii = 0; ii < 241; ii++) {
				Rout[ii] = 0;
			}

		}
		return Rout;
	}
}
