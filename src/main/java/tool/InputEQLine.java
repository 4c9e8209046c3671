/*
 * Draws an equalizer frequency-response graph: a grid with three frequency columns and eight level
 * rows, axis labels, and one curve built from seven peaking bands plus high-pass and low-pass
 * responses at 241 frequency points. SetEQLineData copies the caller's settings, takes the HPF and
 * LPF curves from EQAlgorithmUtil, fills each band's curve through UpdateDataPEQ and requests a
 * redraw. onMeasure must run before drawing to fix the plot edges and column offsets; onDraw then
 * sums all curves, scales them to pixels and draws grid, curve and frame. Until SetEQLineData is
 * called, every response array holds zeros, so the curve is a flat line at the center.
 */
package tool;

import DataStructure.Input_Data;

import activity.main.BiquadCalc;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.cyvotra.hy.R;

import comon.EQflag;

import dataGeneral.EQAlgorithmUtil;
import dataGeneral.ManageUtil;

public class InputEQLine extends View {

	/**
	 * Overwritten in init by the styled-attribute values (defaults 30, 10, 10, 10), so these
	 * initial numbers never reach a drawing.
	 */
	private float marginLeft = 50, marginTop = 20, marginRight = 20, marginBottom = 20;
	private float inSideFrameWidth;
	private float outSideFrameWidth;
	private Paint inSidePaint, outSidePaint, centerSidePaint;
	private Paint textPaint;
	private float textSize;
	private Paint eqLinePaint;

	private float borderWidth;
	private float borderHeight;
	private int viewWidth=10;
	private int viewHeight=10;
	/**
	 * Plot edges and vertical center in pixels; the values of 10 hold only until onMeasure derives
	 * them from the view size and margins.
	 */
	private float pointLeft=10,pointRight=10,pointTop=10,pointBottom=10;
	private float centerY=10;

	
	
	/**
	 * Width of one of three frequency columns; the nine offsets below are added one after another
	 * from a column's left edge to place its vertical grid lines.
	 */
	public float columnSpacing;
	public float labelOffsetOne;
	public float labelOffsetTwo;
	public float labelOffsetThree;
	public float labelOffsetFour;
	public float labelOffsetFive;
	public float labelOffsetSix;
	public float labelOffsetSeven;
	public float labelOffsetEight;
	public float labelOffsetNine;
	
	public Input_Data input_data=new Input_Data();
	/**
	 * Labels for the nine vertical lines of the first, second and third column; an empty entry
	 * leaves that line without a label.
	 */
	private String[] TV_Freq0 = { "31", "", "50", "", "", "", "", "125", "" };
	private String[] TV_Freq1 = { "", "", "500", "", "", "", "", "1K", "2K" };
	private String[] TV_Freq2 = { "", "", "5K", "", "", "", "", "10K", "20K" };

	/**
	 * 计算所需的变量
	 */
	private final static double FS=96000,pi=3.1415926;
	/**
	 * Sum of all band, HPF and LPF responses in dB at each of the 241 points, recomputed on every
	 * draw.
	 */
	public final double[] totalResponse = new double[241];
	/**
	 * Replaced by whatever array EQAlgorithmUtil returns; onDraw reads indexes 0 to 240, so it
	 * must have at least 241 entries.
	 */
	public double[] hpfResponse = new double[241];
	public double[] lpfResponse = new double[241];
	/**
	 * One row of 241 dB values per band, allocated in init and filled by UpdateDataPEQ.
	 */
	public final double[][] bandResponses = new double[7][];
	public final int[][] bandFlags = new int[7][2];

	/**
	 * Screen coordinates of the curve, rebuilt in onDraw from totalResponse.
	 */
	public final double[] pixelY = new double[241],pixelX = new double[241];

	/**
	 * The curve is drawn as segments from point line_start to line_end; 0 and 240 join all 241
	 * points with 240 segments.
	 */
	private int line_start = 0;
	private int line_end = 240;
	
//初始化InputEQLine的部分
	private void init(AttributeSet attrs, int defStyle) {
		// Load attributes
		final TypedArray array = getContext().obtainStyledAttributes(attrs,
				R.styleable.eq_view, defStyle, 0);

		outSideFrameWidth = array.getDimension(
				R.styleable.eq_view_frame_outside_line_width, 4);
		final int OutSideLineColor = array.getColor(
				R.styleable.eq_view_frame_outside_line_color, Color.BLACK);
		inSideFrameWidth = array.getDimension(
				R.styleable.eq_view_frame_inside_line_width, 2);
		final int InSideLineColor = array.getColor(
				R.styleable.eq_view_frame_inside_line_color, Color.BLACK);
		final float CenterLineWidth = array.getDimension(
				R.styleable.eq_view_center_line_width, 2);
		final int CenterLineColor = array.getColor(
				R.styleable.eq_view_center_line_color, Color.BLACK);
		final float EQLineWidth = array.getDimension(
				R.styleable.eq_view_eq_line_width, 2);
		final int EQLineColor = array.getColor(R.styleable.eq_view_eq_line_color,
				Color.BLACK);
		final float TextLineWidth = array.getDimension(
				R.styleable.eq_view_text_paint_width, 2);
		// getDimension returns pixels, so every margin and width here is already in screen units.
		marginLeft = array.getDimension(R.styleable.eq_view_margin_left, 30);
		marginTop = array.getDimension(R.styleable.eq_view_margin_top, 10);
		marginRight = array.getDimension(R.styleable.eq_view_margin_right, 10);
		marginBottom = array.getDimension(R.styleable.eq_view_margin_bottom, 10);
		final int TextLineColor = array.getColor(R.styleable.eq_view_text_color,
				Color.BLACK);
		textSize = array.getDimension(R.styleable.eq_view_text_size, 10);

		outSidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		outSidePaint.setColor(OutSideLineColor);
		outSidePaint.setStrokeWidth(outSideFrameWidth);

		inSidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		inSidePaint.setColor(InSideLineColor);
		inSidePaint.setStrokeWidth(inSideFrameWidth);

		centerSidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		centerSidePaint.setColor(CenterLineColor);
		centerSidePaint.setStrokeWidth(CenterLineWidth);

		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(TextLineColor);
		textPaint.setStrokeWidth(TextLineWidth);
		textPaint.setTextSize(textSize);
		
		eqLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		eqLinePaint.setColor(EQLineColor);
		eqLinePaint.setStrokeWidth(EQLineWidth);
		// Rows must exist before UpdateDataPEQ writes into them; every constructor calls init
		// first.
		for(int i=0;i<7;i++) {
			bandResponses[i]=new double[241];
			bandFlags[i]=new int[2];
		}
		// The TypedArray is recycled only after every attribute has been read from it.
		array.recycle();
	}
	
	/**
	 * Only the first seven EQ entries and the HPF/LPF fields are copied into the view's own
	 * input_data, so data.EQ needs at least seven elements. All responses are recomputed before
	 * invalidate schedules onDraw.
	 */
	public void SetEQLineData(Input_Data data) {
		for(int i=0;i<7;i++) {
			input_data.EQ[i].freq=data.EQ[i].freq;
			input_data.EQ[i].level=data.EQ[i].level;
			input_data.EQ[i].bw=data.EQ[i].bw;
			input_data.EQ[i].shf_db=data.EQ[i].shf_db;
			input_data.EQ[i].type=data.EQ[i].type;
		}
		input_data.h_freq=data.h_freq;
		input_data.h_filter=data.h_filter;
		input_data.h_level=data.h_level;
		input_data.l_freq=data.l_freq;
		input_data.l_filter=data.l_filter;
		input_data.l_level=data.l_level;
		hpfResponse=EQAlgorithmUtil.UpdateInputHPF(input_data);
		lpfResponse=EQAlgorithmUtil.UpdateInputLPF(input_data);
		for(int i=0;i<7;i++) {
			UpdateDataPEQ(i);
		}
		invalidate();
	}

	/**
	 * Computes a peaking filter's magnitude response for one band (0 to 6) at every frequency in
	 * EQflag.FREQ241 and stores it in bandResponses[band]. The center frequency comes from the
	 * table through the frequency index, and the bandwidth enters the alpha term through
	 * GetBWIndex.
	 */
	public void UpdateDataPEQ(int band) {
		// Bandwidth values above 291 are clamped, and the clamp is written back into input_data,
		// before being turned into an index.
		if(input_data.EQ[band].bw>291)
			input_data.EQ[band].bw=291;
		int num_Fo;
		double Fo,Fs,Gain,num_Q;
		num_Fo=ManageUtil.GetEQFreqIndex(input_data.EQ[band].freq);
		Fo=EQflag.FREQ241[num_Fo];
		// Level 600 maps to 0 dB with a step of 0.1 dB, e.g. level 720 gives +12 dB and 480 gives
		// -12 dB.
		Gain = (input_data.EQ[band].level - 600)/10.0;
		num_Q = ManageUtil.GetBWIndex(input_data.EQ[band].bw);
		// Normalized angular center frequency at the 96 kHz rate; e.g. Fo = 1000 Hz gives w0 ≈
		// 0.0654 rad.
		double w0 = 2 * pi / FS * Fo;
		// 0.34657359 = ln(2) / 2
		double alpha = Math.sin(w0) * Math.sinh(0.34657359 * num_Q * w0 / Math.sin(w0));
		// Amplitude factor uses Gain/40, so 12 dB gives A = 10^0.3 ≈ 1.995. At 0 dB, A is 1,
		// numerator and denominator coefficients match and the band adds 0 dB everywhere.
		double A = Math.pow(10, Gain/40);
		for(int k=0;k<241;k++) {
			Fs=EQflag.FREQ241[k];
    		// Each table frequency is turned into the same kind of normalized angle as w0, so the
    		// response is evaluated at that frequency.
    		double w=2*pi*Fs/FS;
			double b0 = 1 + alpha * A;
			double b1 = -2 * Math.cos(w0);
			double b2 = 1 - alpha * A;
			double a0 = 1 + alpha / A;
			double a1 = -2 * Math.cos(w0);
			double a2 = 1 - alpha / A;
			double inv_a0 = 1 / a0;
			double b0a0 = b0 * inv_a0;
			double b1a0 = b1 * inv_a0;
			double b2a0 = inv_a0 * b2;
			double a1a0 = a1 * inv_a0;
			double a2a0 = a2 * inv_a0;
			double realZD, realZN, imagZD, imagZN;
			// BiquadCalc builds the real and imaginary parts of the denominator and numerator from
			// the a0-normalized coefficients; the ratio of their magnitudes is the filter gain at
			// w.
			realZD = BiquadCalc.realPart(w, a2a0, Math.cos(w) + a1a0);
			imagZD = BiquadCalc.imagPart(w, a2a0, Math.sin(w));
			realZN = BiquadCalc.realPart(w, b2a0, BiquadCalc.realPart(w, b0a0, b1a0));
			imagZN = BiquadCalc.imagPart(w, b2a0, Math.sin(w) * b0a0);
			// 20·log10 of the magnitude ratio gives dB; a ratio of 2 is about +6.02 dB.
			double opDB = Math.log10(Math.sqrt((imagZN * imagZN + realZN * realZN) / (imagZD * imagZD + realZD * realZD))) * 20;
			bandResponses[band][k]=opDB;
		}
	}

	public void drawCenterLine(Canvas canvas) {
		// Same row spacing as onDraw: one eighth of the plot height, with the fourth row at the
		// vertical center.
		float lineThick = (viewHeight - marginTop - marginBottom) / 8;
		canvas.drawLine(pointLeft, pointTop + 4 * lineThick,
				pointRight, pointTop + 4 * lineThick, centerSidePaint);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float temp1 = viewHeight - marginTop - marginBottom;
		float lineThick = temp1 / 8;
		// Seven inner horizontal lines split the plot into eight rows; the fourth is drawn with
		// the center paint.
		for (int i = 1; i <= 7; i++) {
			if (i == 4) {
				canvas.drawLine(pointLeft, pointTop + i
						* lineThick, pointRight, pointTop + i
						* lineThick, centerSidePaint);
			} else {
				canvas.drawLine(pointLeft, pointTop + i
						* lineThick, pointRight, pointTop + i
						* lineThick, inSidePaint);
			}
		}
		// Each column's vertical lines start at pointLeft plus the column index times
		// columnSpacing. The offsets sum to about 0.998 of columnSpacing, so a column's ninth line
		// lands just left of the next column's start.
		for (int i = 0; i <= 2; i++) {
			float leftValue = pointLeft + i*columnSpacing;
			float p1 = leftValue + labelOffsetOne;
			float p2 = p1 + labelOffsetTwo;
			float p3 = p2 + labelOffsetThree;
			float p4 = p3 + labelOffsetFour;
			float p5 = p4 + labelOffsetFive;
			float p6 = p5 + labelOffsetSix;
			float p7 = p6 + labelOffsetSeven;
			float p8 = p7 + labelOffsetEight;
			float p9 = p8 + labelOffsetNine; //此为频点竖线的坐标值
			canvas.drawLine(p1, pointTop, p1, pointBottom, inSidePaint);
			canvas.drawLine(p2, pointTop, p2, pointBottom, inSidePaint);
			canvas.drawLine(p3, pointTop, p3, pointBottom, inSidePaint);
			canvas.drawLine(p4, pointTop, p4,  pointBottom, inSidePaint);
			canvas.drawLine(p5, pointTop, p5,  pointBottom, inSidePaint);
			canvas.drawLine(p6, pointTop, p6,  pointBottom, inSidePaint);
			canvas.drawLine(p7, pointTop, p7,  pointBottom, inSidePaint);
			canvas.drawLine(p8, pointTop, p8,  pointBottom, inSidePaint);
			canvas.drawLine(p9, pointTop, p9,  pointBottom, inSidePaint);
		}
		// Labels sit half a text size above the bottom of the view, inside the bottom margin.
		float textPos = viewHeight - textSize / 2;
		// Text x positions start from marginLeft, which equals pointLeft after onMeasure, and are
		// shifted left by half the text size to sit roughly centered under their line.
		for (int i = 0; i <= 2; i++) {
			float leftValue = marginLeft + i*columnSpacing;
			float p1 = leftValue + labelOffsetOne;
			float p2 = p1 + labelOffsetTwo;
			float p3 = p2 + labelOffsetThree;
			float p4 = p3 + labelOffsetFour;
			float p5 = p4 + labelOffsetFive;
			float p6 = p5 + labelOffsetSix;
			float p7 = p6 + labelOffsetSeven;
			float p8 = p7 + labelOffsetEight;
			float p9 = p8 + labelOffsetNine; //此为频点竖线的坐标值
			if (i == 0) {
				canvas.drawText(TV_Freq0[0], p1 - textSize / 2,textPos, textPaint);
				canvas.drawText(TV_Freq0[1], p2 - textSize / 2,textPos, textPaint);
				canvas.drawText(TV_Freq0[2], p3 - textSize / 2,textPos, textPaint);
				canvas.drawText(TV_Freq0[3], p4 - textSize / 2,textPos, textPaint);
				canvas.drawText(TV_Freq0[4], p5 - textSize / 2,textPos, textPaint);
				canvas.drawText(TV_Freq0[5], p6 - textSize / 2,textPos, textPaint);
				canvas.drawText(TV_Freq0[6], p7 - textSize / 2,textPos, textPaint);
				canvas.drawText(TV_Freq0[7], p8 - textSize / 2,textPos, textPaint);
				// The rightmost labels are shifted further left, by a full or 1.5 text size, so
				// they are not cut off at the plot's right edge.
				canvas.drawText(TV_Freq0[8], p9 - textSize, textPos, textPaint);
			} else if (i == 1) {
				canvas.drawText(TV_Freq1[0], p1 - textSize / 2,textPos, textPaint);
				canvas.drawText(TV_Freq1[1], p2 - textSize / 2,textPos, textPaint);
				canvas.drawText(TV_Freq1[2], p3 - textSize / 2,textPos, textPaint);
				canvas.drawText(TV_Freq1[3], p4 - textSize / 2,textPos, textPaint);
				canvas.drawText(TV_Freq1[4], p5 - textSize / 2,textPos, textPaint);
				canvas.drawText(TV_Freq1[5], p6 - textSize / 2,textPos, textPaint);
				canvas.drawText(TV_Freq1[6], p7 - textSize / 2,textPos, textPaint);
				canvas.drawText(TV_Freq1[7], p8 - textSize / 2,textPos, textPaint);
				canvas.drawText(TV_Freq1[8], p9 - textSize / 2,textPos, textPaint);
			} else if (i == 2) {
				canvas.drawText(TV_Freq2[0], p1 - textSize / 2,textPos, textPaint);
				canvas.drawText(TV_Freq2[1], p2 - textSize / 2,textPos, textPaint);
				canvas.drawText(TV_Freq2[2], p3 - textSize / 2,textPos, textPaint);
				canvas.drawText(TV_Freq2[3], p4 - textSize / 2,textPos, textPaint);
				canvas.drawText(TV_Freq2[4], p5 - textSize / 2,textPos, textPaint);
				canvas.drawText(TV_Freq2[5], p6 - textSize / 2,textPos, textPaint);
				canvas.drawText(TV_Freq2[6], p7 - textSize / 2,textPos, textPaint);
				canvas.drawText(TV_Freq2[7], p8 - textSize, textPos, textPaint);
				canvas.drawText(TV_Freq2[8], p9 - textSize * 3 / 2,textPos, textPaint);
			}
		}
//绘制总体频率响应曲线
		for(int k=0; k<241; k++) {
    		// Per-band dB values add because cascaded filters multiply in magnitude, which is a
    		// sum in dB.
    		totalResponse[k]=0.0;
    		for(int band=0;band<7;band++) {
    			totalResponse[k]=totalResponse[k]+bandResponses[band][k];
    		}
    		totalResponse[k]=totalResponse[k]+hpfResponse[k];
    		totalResponse[k]=totalResponse[k]+lpfResponse[k];
    	}
//根据每个实际频点计算X轴。纵轴根据频点对应的dB值计算。
    	double rateY = borderHeight / 400.0;
    	double rateX = borderWidth / 240.0;
    	// rateY maps 400 tenths of a dB to the plot height, so the plot spans ±20 dB around
    	// centerY; with borderHeight 400 px, +6 dB lies 60 px above center. rateX spreads the 241
    	// points over the full plot width.
    	for(int i=0; i<241; i++) {
    		pixelY[i] = centerY - totalResponse[i] * 10.0 * rateY;
    		pixelX[i] = i * rateX + marginLeft;
    		// Points beyond ±20 dB are pinned to the bottom or top edge (marginTop equals
    		// pointTop), so the curve never leaves the frame.
    		if(pixelY[i] > pointBottom) {
    			pixelY[i] = pointBottom;
    		} else if(pixelY[i] < marginTop) {
    			pixelY[i] = marginTop;
    		}
    	}
    	// The center line is redrawn before the curve, so the curve appears on top of it.
    	drawCenterLine(canvas);
		// pixelX is indexed from zero through k1, so the first drawn segment always starts at the
		// plot's left edge, whatever line_start is.
		for (int k = line_start; k < line_end; k++) {
			int k1=k-line_start;
			canvas.drawLine((float)pixelX[k1],(float)pixelY[k], (float)pixelX[k1 + 1],
				(float)pixelY[k+1], eqLinePaint);
		}
		// The frame is drawn last so it covers the grid ends and curve edges; the top and bottom
		// lines extend past each side by the inner line width.
		canvas.drawLine(pointLeft - inSideFrameWidth, pointTop,
				pointRight + inSideFrameWidth, pointTop,
				outSidePaint);
		canvas.drawLine(pointLeft - inSideFrameWidth, pointBottom,
				pointRight + inSideFrameWidth, pointBottom,
				outSidePaint);
		canvas.drawLine(pointLeft, pointTop, pointLeft,
				pointBottom, outSidePaint);
		canvas.drawLine(pointRight, pointTop, pointRight,
				pointBottom, outSidePaint);
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// getDefaultSize takes the size from the measure spec when it is AT_MOST or EXACTLY, and
		// the suggested minimum only when UNSPECIFIED.
		viewHeight = getDefaultSize(getSuggestedMinimumHeight(),
				heightMeasureSpec);
		viewWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		setMeasuredDimension(viewWidth, viewHeight);
		pointLeft = marginLeft;
		pointTop = marginTop;
		pointRight = viewWidth - marginRight;
		pointBottom = viewHeight - marginBottom;
		float temp1 = viewHeight - marginTop - marginBottom;
		centerY = marginTop + temp1 / 2;
		// Example: width 1000 px with margins 30 and 10 gives borderWidth 960 and columnSpacing
		// 320.
		borderWidth =  viewWidth - pointLeft - marginRight;
		borderHeight = temp1;		

		columnSpacing=borderWidth/3;
		float tempColumnSpacing=3*columnSpacing/10;
		// For spacing C the offsets are 0.18C, 0.12C, 0.1C, 0.08C, about 0.067C, 0.057C, 0.05C,
		// 0.044C and 0.3C, summing to about 0.998C; the narrowing middle gaps crowd those lines
		// toward the right.
		labelOffsetOne=tempColumnSpacing*3/5;
		labelOffsetTwo=tempColumnSpacing*2/5;
		float tempColumn=4*columnSpacing/10*1;
		labelOffsetThree =tempColumn/4;
		labelOffsetFour=tempColumn/5;
		labelOffsetFive = tempColumn/6;
		labelOffsetSix=tempColumn/7;
		labelOffsetSeven=tempColumn/8;
		labelOffsetEight=tempColumn/9;
		labelOffsetNine=tempColumnSpacing;
		
	    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Every constructor runs init, so the paints, sizes and band rows exist before the first
	 * measure or draw.
	 */
	public InputEQLine(Context context) {
		super(context);
		init(null, 0);
	}
	public InputEQLine(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs, 0);
	}
	public InputEQLine(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs, defStyle);
	}
}
