/*
 * Draws an equalizer's combined magnitude response, in dB, over 241 frequency points on a gridded
 * and labelled plot. SetEQLineData copies 31 band settings and the high- and low-pass settings
 * into the view's own Output_Data. It takes the two filter curves from EQAlgorithmUtil, computes
 * each band's peaking curve with UpdateDataPEQ, then invalidates. onMeasure sets the frame edges,
 * centre and grid spacing that onDraw reads. onDraw sums the 33 curves, maps them to clamped pixel
 * points, and paints grid, labels, curve and frame in that order.
 */
package tool;

import DataStructure.Output_Data;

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

//EQ 曲线
public class EQLine extends View {

    /**
     * Each constructor calls init, which overwrites these margins with styled-attribute values or
     * init's own defaults (30, 10, 10, 10).
     */
    private float marginLeft = 50;
    private float marginTop = 20;
    private float marginRight = 20;
    private float marginBottom = 20;

    private float textSize;

    private float outSideFrameWidth;
    private float inSideFrameWidth;

    private Paint outSidePaint;
    private Paint inSidePaint;
    private Paint textPaint;

    private Paint centerSidePaint;
    private Paint eqLinePaint;


    /**
     * Placeholder sizes until onMeasure stores the measured view size.
     */
    private int viewWidth = 10;
    private int viewHeight = 10;

    private float borderWidth;
    private float borderHeight;

    /**
     * Plot frame edges and vertical midpoint in pixels; onMeasure derives them from the view size
     * and margins.
     */
    private float pointLeft = 10;
    private float pointRight = 10;
    private float pointTop = 10;
    private float pointBottom = 10;
    private float centerY = 10;

    /**
     * Labels for the three grid sections, one entry per vertical line; an empty string puts no
     * text under that line.
     */
    private String[] TV_Freq0 = {"31", "", "50", "", "", "", "", "125", ""};
    private String[] TV_Freq1 = {"", "", "500", "", "", "", "", "1K", "2K"};
    private String[] TV_Freq2 = {"", "", "5K", "", "", "", "", "10K", "20K"};

    /**
     * sectionWidth is a third of the plot width. Each labelOffset is the gap from the previous
     * vertical line, so positions are running sums. With sectionWidth 300 the gaps are 54, 36, 30,
     * 24, 20, about 17.1, 15, about 13.3 and 90, which totals about 299.5.
     */
    public float sectionWidth;
    public float labelOffset0;
    public float labelOffset1;
    public float labelOffset2;
    public float labelOffset3;
    public float labelOffset4;
    public float labelOffset5;
    public float labelOffset6;
    public float labelOffset7;
    public float labelOffset8;

    /**
     * The view's own snapshot of EQ settings; SetEQLineData copies values into it field by field.
     */
    public Output_Data output_data = new Output_Data();

    private static final double pi = 3.1415926;
    /**
     * Sample rate used to turn each grid frequency into a normalized angle.
     */
    private static final double FS = (double) 96000;

    /**
     * Per-point sum of all curves in dB, rebuilt on every onDraw.
     */
    public final double[] totalResponse = new double[241];
    /**
     * Zero-filled until SetEQLineData replaces them with the arrays EQAlgorithmUtil returns.
     */
    public double[] highPassResponse = new double[241];
    public double[] lowPassResponse = new double[241];
    /**
     * One 241-point dB curve per band; init allocates every row, so onDraw can sum them before any
     * data is set.
     */
    public final double[][] bandResponses = new double[31][];
    public final int[][] bandParams = new int[31][2];

    /**
     * Pixel coordinates of the curve, filled in onDraw.
     */
    public final double[] pointY = new double[241];
    public final double[] pointX = new double[241];
    /**
     * Segment range for the curve: segment i joins point i to i+1. With 0 and 240 that gives 240
     * segments across all 241 points; x is indexed from line_start so the range starts at the left
     * edge.
     */
    private int line_start = 0;
    private int line_end = 240;

    /**
     * All three constructors route through init, so paints, margins and band arrays exist before
     * any measure or draw.
     */
    public EQLine(Context context) {
        super(context);
        init(null, 0);
    }

    public EQLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public EQLine(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * Copies values rather than keeping the caller's object, so later edits to data show only
     * after another call. Both EQ arrays are read for indices 0 to 30.
     */
    public void SetEQLineData(Output_Data data) {
        for (int iband = 0; iband < 31; iband++) {
            output_data.EQ[iband].freq = data.EQ[iband].freq;
            output_data.EQ[iband].level = data.EQ[iband].level;
            output_data.EQ[iband].bw = data.EQ[iband].bw;
            output_data.EQ[iband].shf_db = data.EQ[iband].shf_db;
            output_data.EQ[iband].type = data.EQ[iband].type;
        }
        output_data.h_freq = data.h_freq;
        output_data.h_filter = data.h_filter;
        output_data.h_level = data.h_level;
        output_data.l_freq = data.l_freq;
        output_data.l_filter = data.l_filter;
        output_data.l_level = data.l_level;

        // Filter curves are computed after the copy because they read the copied h_/l_ settings.
        highPassResponse = EQAlgorithmUtil.UpdateHPF(output_data);
        lowPassResponse = EQAlgorithmUtil.UpdateLPF(output_data);

        // Every band is recomputed, then invalidate schedules onDraw to sum and plot the new
        // curves.
        for (int iband = 0; iband < 31; iband++) {
            UpdateDataPEQ(iband);
        }
        invalidate();
    }

    //按峰值滤波器计算该段的幅频响应
    public void UpdateDataPEQ(int peq_index) {
        double f0, w0, A, alpha0, alpha1;
        double b0, b1, b2, a0, a1, a2;
        double w;
        double gain;
        double P_real, R_real, M_real, N_real;
        double Q_index = 0, Q_freq = 0, Q_bw = 0, Q_Level = 0;

        // The clamp is written back into output_data, so the stored bw changes too.
        if (output_data.EQ[peq_index].bw > 291) {
            output_data.EQ[peq_index].bw = 291;
        }
        int frequency_EQ = output_data.EQ[peq_index].freq;
        // The band centre snaps to the nearest entry of the 241-point table via GetEQFreqIndex.
        Q_index = ManageUtil.GetEQFreqIndex(frequency_EQ);
        Q_freq = EQflag.FREQ241[(int) Q_index];
        Q_Level = output_data.EQ[peq_index].level;
        // Level is stored in tenths of a dB offset by 600: 720 gives (720-600)/10 = 12 dB, and 600
        // gives 0 dB.
        Q_Level = (Q_Level - 600) / 10.0;
        Q_bw = ManageUtil.GetBWIndex(output_data.EQ[peq_index].bw);
        for (int ikk = 0; ikk < 241; ikk++) {
            // w is the angle of the point being evaluated; f0, w0, A and alpha depend only on the
            // band and are the same on every pass.
            w = 2 * pi * EQflag.FREQ241[ikk] / FS;
            f0 = Q_freq;
            w0 = 2 * pi / FS * f0;
            // A is 10^(dB/40); for 12 dB it is about 1.995.
            A = Math.pow(10, Q_Level / 40);
            // Bandwidth enters through Q_bw from GetBWIndex inside the sinh term; a larger Q_bw
            // widens the bump.
            alpha0 = (Math.sin(w0) * Math.sinh(0.34657359
                    * Q_bw * w0 / Math.sin(w0)));

            // Boost or cut comes only from scaling alpha by A: alpha·A in the numerator, alpha/A
            // in the denominator. At 0 dB A is 1, numerator and denominator coefficients match,
            // and the band's gain is 0 dB at every point.
            alpha1 = (double) alpha0 * A;
            alpha0 = (double) alpha0 / A;
            b0 = (double) (1 + alpha1);
            a0 = (double) (1 + alpha0);
            b1 = (double) (-2 * Math.cos(w0));
            a1 = (double) (-2 * Math.cos(w0));
            b2 = (double) (1 - alpha1);
            a2 = (double) (1 - alpha0);

            // Divides every coefficient by a0 so the leading denominator coefficient is 1.
            a0 = (double) 1 / a0;
            b0 = (double) a0 * b0;
            b1 = (double) a0 * b1;
            a1 = (double) a0 * a1;
            b2 = (double) a0 * b2;
            a2 = (double) a0 * a2;

            // Real and imaginary parts of the denominator (R, N) and numerator (P, M) at w are
            // built with BiquadCalc.
            R_real = BiquadCalc.realPart(w, a2, Math.cos(w) + a1);
            N_real = BiquadCalc.imagPart(w, a2, Math.sin(w));
            P_real = BiquadCalc.realPart(w, b2, BiquadCalc.realPart(w, b0, b1));
            M_real = BiquadCalc.imagPart(w, b2, Math.sin(w) * b0);
            // Magnitude ratio numerator/denominator, converted to dB.
            gain = 20 * Math.log10(Math.sqrt((M_real * M_real + P_real * P_real) / (N_real * N_real + R_real * R_real)));
            bandResponses[peq_index][ikk] = gain;
        }

    }

    /**
     * Draws the 0 dB line at four of eight cells, the vertical middle of the plot. onDraw calls it
     * after the grid so it sits over the vertical grid lines.
     */
    public void drawCenterLine(Canvas canvas) {
        int counter = 8;
        float cellHeight = (viewHeight - marginTop - marginBottom) / counter;
        canvas.drawLine(pointLeft, pointTop + cellHeight * 4, pointRight, pointTop + cellHeight * 4, centerSidePaint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int i_hori, i_vertical;
        // Eight equal cells give seven inner horizontal lines; the fourth is the 0 dB centre and
        // uses the centre paint.
        int counter = 8;
        float flag_x = 0;
        float cell_360_x = 0;
        float cellHeight = (viewHeight - marginTop - marginBottom) / counter;

        //横线
        for (i_hori = 1; i_hori < counter; i_hori++) {
            if (i_hori == 4) {
                canvas.drawLine(pointLeft, pointTop + cellHeight * i_hori, pointRight, pointTop + cellHeight * i_hori, centerSidePaint);
            } else {
                canvas.drawLine(pointLeft, pointTop + cellHeight * i_hori, pointRight, pointTop + cellHeight * i_hori, inSidePaint);
            }
        }

        //竖线
        for (i_vertical = 0; i_vertical <= 2; i_vertical++) {
            flag_x = sectionWidth * i_vertical;
            cell_360_x = pointLeft + flag_x;

            float x31 = cell_360_x + labelOffset0;
            float x50 = x31 + labelOffset1;
            float x125 = x50 + labelOffset2;
            float x500 = x125 + labelOffset3;
            float x1K = x500 + labelOffset4;
            float x2K = x1K + labelOffset5;
            float x5K = x2K + labelOffset6;
            float x10K = x5K + labelOffset7;
            float x20K = x10K + labelOffset8;

            canvas.drawLine(x31, pointTop, x31, pointBottom, inSidePaint);
            canvas.drawLine(x50, pointTop, x50, pointBottom, inSidePaint);
            canvas.drawLine(x125, pointTop, x125, pointBottom, inSidePaint);
            canvas.drawLine(x500, pointTop, x500, pointBottom, inSidePaint);
            canvas.drawLine(x1K, pointTop, x1K, pointBottom, inSidePaint);
            canvas.drawLine(x2K, pointTop, x2K, pointBottom, inSidePaint);
            canvas.drawLine(x5K, pointTop, x5K, pointBottom, inSidePaint);
            canvas.drawLine(x10K, pointTop, x10K, pointBottom, inSidePaint);
            canvas.drawLine(x20K, pointTop, x20K, pointBottom, inSidePaint);
        }

        //绘制频率
        float labelY = viewHeight - textSize / 2;
        for (i_vertical = 0; i_vertical <= 2; i_vertical++) {
            // marginLeft equals pointLeft after onMeasure, so labels line up with the lines drawn
            // above.
            float base = sectionWidth * i_vertical + marginLeft;
            float x31 = base + labelOffset0;
            float x50 = x31 + labelOffset1;
            float x125 = x50 + labelOffset2;
            float x500 = x125 + labelOffset3;
            float x1K = x500 + labelOffset4;
            float x2K = x1K + labelOffset5;
            float x5K = x2K + labelOffset6;
            float x10K = x5K + labelOffset7;
            float x20K = x10K + labelOffset8;

            if (i_vertical == 0) {
                // Most labels start half a text size left of their line to roughly centre them.
                // The last ones are shifted further left, keeping wider text such as "20K" inside
                // the right edge.
                canvas.drawText(TV_Freq0[0], x31 - textSize / 2, labelY, textPaint);
                canvas.drawText(TV_Freq0[1], x50 - textSize / 2, labelY, textPaint);
                canvas.drawText(TV_Freq0[2], x125 - textSize / 2, labelY, textPaint);
                canvas.drawText(TV_Freq0[3], x500 - textSize / 2, labelY, textPaint);
                canvas.drawText(TV_Freq0[4], x1K - textSize / 2, labelY, textPaint);
                canvas.drawText(TV_Freq0[5], x2K - textSize / 2, labelY, textPaint);
                canvas.drawText(TV_Freq0[6], x5K - textSize / 2, labelY, textPaint);
                canvas.drawText(TV_Freq0[7], x10K - textSize / 2, labelY, textPaint);
                canvas.drawText(TV_Freq0[8], x20K - textSize, labelY, textPaint);
            } else if (i_vertical == 1) {
                canvas.drawText(TV_Freq1[0], x31 - textSize / 2, labelY, textPaint);
                canvas.drawText(TV_Freq1[1], x50 - textSize / 2, labelY, textPaint);
                canvas.drawText(TV_Freq1[2], x125 - textSize / 2, labelY, textPaint);
                canvas.drawText(TV_Freq1[3], x500 - textSize / 2, labelY, textPaint);
                canvas.drawText(TV_Freq1[4], x1K - textSize / 2, labelY, textPaint);
                canvas.drawText(TV_Freq1[5], x2K - textSize / 2, labelY, textPaint);
                canvas.drawText(TV_Freq1[6], x5K - textSize / 2, labelY, textPaint);
                canvas.drawText(TV_Freq1[7], x10K - textSize / 2, labelY, textPaint);
                canvas.drawText(TV_Freq1[8], x20K - textSize / 2, labelY, textPaint);
            } else if (i_vertical == 2) {
                canvas.drawText(TV_Freq2[0], x31 - textSize / 2, labelY, textPaint);
                canvas.drawText(TV_Freq2[1], x50 - textSize / 2, labelY, textPaint);
                canvas.drawText(TV_Freq2[2], x125 - textSize / 2, labelY, textPaint);
                canvas.drawText(TV_Freq2[3], x500 - textSize / 2, labelY, textPaint);
                canvas.drawText(TV_Freq2[4], x1K - textSize / 2, labelY, textPaint);
                canvas.drawText(TV_Freq2[5], x2K - textSize / 2, labelY, textPaint);
                canvas.drawText(TV_Freq2[6], x5K - textSize / 2, labelY, textPaint);
                canvas.drawText(TV_Freq2[7], x10K - textSize, labelY, textPaint);
                canvas.drawText(TV_Freq2[8], x20K - 3 * textSize / 2, labelY, textPaint);
            }
        }

        // Adding dB values is the same as multiplying gains, so the sum is the response of all
        // bands and both filters in series.
        for (int linenum = 0; linenum < 241; linenum++) {
            totalResponse[linenum] = 0;
            for (int band = 0; band < 31; band++) {
                totalResponse[linenum] += bandResponses[band][linenum];
            }
            totalResponse[linenum] += highPassResponse[linenum];
            totalResponse[linenum] += lowPassResponse[linenum];
        }

        // The plot height spans 400 tenths of a dB, i.e. ±20 dB around centreY. With borderHeight
        // 200, h_w is 0.5 and a 6 dB total rises 6·10·0.5 = 30 px.
        double h_w = (double) borderHeight / 400;
        // 240 steps across borderWidth put point 240 exactly on pointRight.
        double w_w = (double) borderWidth / 240;
        for (int linenum = 0; linenum < 241; linenum++) {
            pointY[linenum] = centerY - (totalResponse[linenum]) * 10 * h_w;
            pointX[linenum] = linenum * w_w + marginLeft;
            // Values beyond ±20 dB are pinned to the bottom or top frame edge (marginTop equals
            // pointTop).
            if (pointY[linenum] > pointBottom) {
                pointY[linenum] = pointBottom;
            } else if (pointY[linenum] < marginTop) {
                pointY[linenum] = marginTop;
            }
        }

        // Centre line, then curve, so the curve is drawn over the 0 dB line.
        drawCenterLine(canvas);
        for (int i = line_start; i < line_end; i++) {
            canvas.drawLine((float) pointX[i - line_start], (float) pointY[i], (float) pointX[i - line_start + 1], (float) pointY[i + 1], eqLinePaint);
        }

        // Frame drawn last to cover line ends; top and bottom edges reach inSideFrameWidth beyond
        // each side.
        canvas.drawLine(pointLeft - inSideFrameWidth, pointTop, pointRight + inSideFrameWidth, pointTop, outSidePaint);
        canvas.drawLine(pointLeft - inSideFrameWidth, pointBottom, pointRight + inSideFrameWidth, pointBottom, outSidePaint);
        canvas.drawLine(pointLeft, pointTop, pointLeft, pointBottom, outSidePaint);
        canvas.drawLine(pointRight, pointTop, pointRight, pointBottom, outSidePaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getDefaultSize takes the spec size for AT_MOST and EXACTLY and the suggested minimum for
        // UNSPECIFIED.
        viewHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        viewWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(viewWidth,viewHeight);

        // Every geometry value used by onDraw is derived here, so a size change reflows the grid
        // and curve on the next draw.
        pointLeft = marginLeft;
        pointTop = marginTop;
        pointRight = viewWidth - marginRight;
        pointBottom = viewHeight - marginBottom;
        centerY = pointTop + (viewHeight - marginTop - marginBottom) / 2;

        // Equals pointRight minus pointLeft.
        borderWidth = (viewWidth - pointLeft - marginRight);
        borderHeight = (viewHeight - marginTop - marginBottom);

        sectionWidth = borderWidth / 3;

        // Each section's first 3/10 is split 3:2 into the first two gaps. The next 4/10 is shared
        // by gaps of 1/4, 1/5 up to 1/9 of it. The last gap repeats the full 3/10.
        float full = sectionWidth * 3.0f / 10.0f;
        labelOffset0 = full * 3.0f / 5.0f;
        labelOffset1 = full * 2.0f / 5.0f;

        float section = sectionWidth * 4.0f / 10.0f;
        labelOffset2 = 1.0f * section / 4.0f;
        labelOffset3 = 1.0f * section / 5.0f;
        labelOffset4 = 1.0f * section / 6.0f;
        labelOffset5 = 1.0f * section / 7.0f;
        labelOffset6 = 1.0f * section / 8.0f;
        labelOffset7 = 1.0f * section / 9.0f;
        labelOffset8 = full;

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void init(AttributeSet attrs, int defstyle) {
        Context context = getContext();
        // With null attrs, as in the one-argument constructor, every read below falls back to its
        // default.
        final TypedArray eqLineAttrs = context.obtainStyledAttributes(attrs, R.styleable.eq_view, defstyle, 0);

        outSideFrameWidth = eqLineAttrs.getDimension(R.styleable.eq_view_frame_outside_line_width, 4);
        int outSideFrameColor = eqLineAttrs.getColor(R.styleable.eq_view_frame_outside_line_color, Color.BLACK);

        inSideFrameWidth = eqLineAttrs.getDimension(R.styleable.eq_view_frame_inside_line_width, 2);
        int inSideFrameColor = eqLineAttrs.getColor(R.styleable.eq_view_frame_inside_line_color, Color.BLACK);

        float centerLineWidth = eqLineAttrs.getDimension(R.styleable.eq_view_center_line_width, 2);
        int centerLineColor = eqLineAttrs.getColor(R.styleable.eq_view_center_line_color, Color.BLACK);

        float eqLineWidth = eqLineAttrs.getDimension(R.styleable.eq_view_eq_line_width, 2);
        int eqLineColor = eqLineAttrs.getColor(R.styleable.eq_view_eq_line_color, Color.BLACK);

        // Width applied to the text paint's stroke; it does not change the text size.
        float eqTextPaint = eqLineAttrs.getDimension(R.styleable.eq_view_text_paint_width, 2);
        marginLeft = eqLineAttrs.getDimension(R.styleable.eq_view_margin_left, 30);
        marginTop = eqLineAttrs.getDimension(R.styleable.eq_view_margin_top, 10);
        marginRight = eqLineAttrs.getDimension(R.styleable.eq_view_margin_right, 10);
        marginBottom = eqLineAttrs.getDimension(R.styleable.eq_view_margin_bottom, 10);
        int textColor = eqLineAttrs.getColor(R.styleable.eq_view_text_color, Color.BLACK);
        textSize = eqLineAttrs.getDimension(R.styleable.eq_view_text_size, 10);

        outSidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outSidePaint.setColor(outSideFrameColor);
        outSidePaint.setStrokeWidth(outSideFrameWidth);

        inSidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        inSidePaint.setColor(inSideFrameColor);
        inSidePaint.setStrokeWidth(inSideFrameWidth);

        centerSidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerSidePaint.setColor(centerLineColor);
        centerSidePaint.setStrokeWidth(centerLineWidth);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setStrokeWidth(eqTextPaint);
        textPaint.setTextSize(textSize);

        eqLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        eqLinePaint.setColor(eqLineColor);
        eqLinePaint.setStrokeWidth(eqLineWidth);

        // Rows must exist before SetEQLineData writes them or onDraw sums them.
        for (int i = 0; i < 31; i++) {
            bandResponses[i] = new double[241];
            bandParams[i] = new int[2];
        }

        // The TypedArray is recycled only after every attribute has been read.
        eqLineAttrs.recycle();
    }

}
