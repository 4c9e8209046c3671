/*
 * Custom Android view that plots an equalizer's combined magnitude response in dB over the fixed
 * 241-point frequency grid EQflag.FREQ241, and turns finger drags into level and frequency-index
 * values for a listener. SetManualEQData copies the high-pass, low-pass and 31 band settings into
 * output_data. UpdateEQFilter then fills hpfResponse, lpfResponse and each bandResponse row with
 * per-point dB values and requests a redraw. onDraw, setLevel and setHighFreq all rely on the
 * frame edges, bwStep and decade offsets that onMeasure sets. onDraw sums the layers into
 * totalResponse, maps them to pixels with DocToHeightF and DocToWidthF, and draws the grid, the
 * curve, the Hi/Lo markers and the numbered band markers, while onTouchEvent reports drags through
 * OnManualEQDrawChangeListener without changing output_data itself.
 */
package tool;

import DataStructure.EQ_Data;
import DataStructure.Output_Data;

import activity.main.BiquadCalc;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cyvotra.hy.R;

import comon.EQflag;

public class Manual_EQ extends View {
	/**
	 * Local copy of the settings being plotted; only SetManualEQData fills it, and the filter
	 * updates, the Hi/Lo markers, the band markers and setHighFreq read it.
	 */
	public Output_Data output_data = new Output_Data();
	//整个EQ曲线
	public final double totalResponse[] = new double[241];
	//HPF层
	public final double hpfResponse[] = new double[241];
	//LPF层
	public final double lpfResponse[] = new double[241];
	//PEQ各层
	public final double bandResponse[][] = new double[31][];
	public final int bandLevelIndexes[][] = new int[31][];
	
	/**
	 * Pixel y and x for each of the 241 grid points; onDraw overwrites both on every pass before
	 * drawing the 240 segments between neighbours.
	 */
	public final double curveY[] = new double[8 * 30 + 1];
	public final double curveX[] = new double[8 * 30 + 1];
	
	
//	-------------------------------------------------------------------属性值--------------------------------------------
   
	private Paint RectFPaint = null;	
	private RectF RectF;
	private float frameOutsideWidth = 4;
	private float frameInsideWidth = 2;
	private float frameTextSize = 2;
	private float EQLineWidth = 2;//EQ曲线宽度	
	private int colorFrameOutside;
	private int colorFrameInside;
	private int colorMidLine;
	private int colorFrameText;
	private int colorEQLine;
	private float MidY =10;
	private float marginLeft;
	private float marginRight;
	private float marginTop;
	private float marginBottom;
	private float MidLineWidth;
	private int   LineTextColor;
	private int   LineTextBGColor;
	private float LineTextWidth;
	
	/**
	 * Inner plot size, set in onMeasure as the view size minus the margins; FrameRight and
	 * FrameBottom below are the matching absolute right and bottom edges.
	 */
	private float FrameWidth = 10;
	private float FrameHeight = 10;
	private float FrameRight;
	private float FrameBottom;
	/**
	 * dB axis labels drawn top to bottom on nine rows spaced an eighth of the frame apart, so each
	 * row is 5 dB across the 40 dB span DocToHeightF uses; empty strings leave a row unlabelled.
	 */
	private String[] TV_DB1= {"20","","10","","0","","-10","","-20"};
	/**
	 * Frequency labels for the first, second and third decade; entry k of a decade's array is
	 * drawn at that decade's sect(k+1) position computed in onDraw.
	 */
	private String[] TV_Freq0={"","","50","","","","","100","200"};
	private String[] TV_Freq1={"","","500","","","","","1K","2K"};
	private String[] TV_Freq2={"","","5K","","","","","10K","20K"};
	/**
	 * Label for the 20 Hz origin of the log axis, drawn at the frame's left edge.
	 */
	private String TV_Freq00 = "20";
	/**
	 * Pixels per frequency-grid step, ShowWidth/240; setLevel and setHighFreq divide the touch x
	 * by it to get an index from 0 to 240.
	 */
	private float bwStep;
	private int Wind_Width;
	private int Wind_Height = 0;
	/**
	 * Width of one decade on the log axis, a third of the frame because DocToWidthF spans 20 Hz to
	 * 20 kHz; freqOffset1..9 are the gaps between successive vertical grid lines inside a decade.
	 */
	public float sectionWidth ;
	public float freqOffset1 ;
	public float freqOffset2 ;
	public float freqOffset3 ;
	public float freqOffset4 ;
	public float freqOffset5 ;
	public float freqOffset6 ;
	public float freqOffset7 ;
	public float freqOffset8 ;
	public float freqOffset9 ;
	private Context mContext = null;

	private Paint P_FrameOutSide;	//矩形边框,用于绘制外框
	private Paint P_FrameInside;	//背景网格图形
	private Paint P_FrameText ;		//背景网格文字
	private Paint P_FrameMidLine;	//背景网格中间分割线
	private Paint P_EQLine;		//EQ数据线,一共241个点，240条线
	private Paint P_EQText;		//EQ曲线中的圆点文字
	private Paint P_EQTextBg;		//EQ曲线中的圆点 Bg
	private boolean bool_HideBg     = false;    //是否隐藏背景网格
	/**
	 * Selects what a drag edits in onTouchEvent: 1 the high-pass index, 2 the low-pass index, any
	 * other value a level and frequency pair; set by SetManualEQData or setScrollType.
	 */
	private int ScrollType;
	/**
	 * Range of curve segments drawn in onDraw; with 0 and 240, all 240 segments between the 241
	 * points are drawn.
	 */
	private int line_start = 0;
	private int line_end   = 240;

	
	/**
	 * Copies data's 31 bands and the high/low-pass values field by field, stores the drag mode,
	 * and recomputes every response layer, ending in invalidate. data.EQ needs at least 31
	 * entries, and output_data.EQ must already hold 31 objects, or the loop throws.
	 */
	public void SetManualEQData(Output_Data data,int scrollType) {
		for (int i = 0; i < 31; i++) {
			output_data.EQ[i].freq  = data.EQ[i].freq;
			output_data.EQ[i].level = data.EQ[i].level;
			output_data.EQ[i].bw    = data.EQ[i].bw;
			output_data.EQ[i].shf_db   = data.EQ[i].shf_db;
			output_data.EQ[i].type    = data.EQ[i].type;	
		}
		ScrollType = scrollType;
		output_data.h_freq  = data.h_freq;
		output_data.h_filter = data.h_filter;
		output_data.h_level = data.h_level;	
		output_data.l_freq        = data.l_freq;
		output_data.l_filter  = data.l_filter;
		output_data.l_level  = data.l_level;
		// Recompute runs only after every field is copied, because the HPF, LPF and band builders
		// each read several of them.
		UpdateEQFilter();
	}
	
	/**
	 * All three constructors store the context and pass the attributes to init, which builds the
	 * paints and the per-band arrays; this form passes null attributes, so every styled value
	 * takes its default.
	 */
	public Manual_EQ(Context context) {
		super(context);
		mContext = context;
		init(null, 0);
	}

	public Manual_EQ(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init(attrs, 0);
	}

	public Manual_EQ(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init(attrs, defStyle);
	}

	/**
	 * 初始化画笔等
	 * @param attrs
	 * @param defStyle
	 */
	private void init(AttributeSet attrs, int defStyle) {

		// Reads sizes and colours from the manualeq styleable; each getter's second argument is
		// the value used when the attribute is absent.
		final TypedArray a = getContext().obtainStyledAttributes(attrs,
				R.styleable.manualeq, defStyle, 0);

		frameOutsideWidth   = a.getDimension(
				R.styleable.manualeq_manual_frameOutsideWith, 4f);
		frameInsideWidth   = a.getDimension(
				R.styleable.manualeq_manual_frameInsideWith, 2f);
		MidLineWidth   = a.getDimension(
				R.styleable.manualeq_manual_midLineWith, 10f);
		
		frameTextSize   = a.getDimension(
				R.styleable.manualeq_manual_frameTextSize, 10f);
		
		
		colorFrameOutside = a.getColor(R.styleable.manualeq_manual_colorFrameOutside, Color.BLACK);
		colorFrameInside = a.getColor(R.styleable.manualeq_manual_colorFrameInside, Color.BLACK);
		colorMidLine = a.getColor(R.styleable.manualeq_manual_colorMidLine, Color.BLACK);
		colorFrameText = a.getColor(R.styleable.manualeq_manual_colorFrameText, Color.BLACK);
		colorEQLine = a.getColor(R.styleable.manualeq_manual_curve_color, Color.BLACK);
		// LineTextWidth serves as the text size for band numbers and Hi/Lo labels, and as the
		// margin used when clamping those markers.
		LineTextWidth = a.getDimension(R.styleable.manualeq_manual_curve_text_width, 10);
		LineTextColor = a.getColor(R.styleable.manualeq_manual_curve_text_color, Color.BLACK);
		LineTextBGColor = a.getColor(R.styleable.manualeq_manual_curve_text_circle_color, Color.BLACK);
		EQLineWidth = a.getDimension(
				R.styleable.manualeq_manual_curve_width, 10f);
		marginLeft = a.getDimension(R.styleable.manualeq_manual_marginLeft, 30f);
		marginTop = a.getDimension(R.styleable.manualeq_manual_marginTop, 10f);
		marginRight = a.getDimension(R.styleable.manualeq_manual_marginRight, 10f);
		marginBottom = a.getDimension(R.styleable.manualeq_manual_marginBottom, 10f);
		

		//矩形边框绘笔
		P_FrameOutSide = new Paint(Paint.ANTI_ALIAS_FLAG);
		P_FrameOutSide.setColor(colorFrameOutside);
		P_FrameOutSide.setStrokeWidth(frameOutsideWidth);
		//背景网格图形绘笔
		P_FrameInside = new Paint(Paint.ANTI_ALIAS_FLAG);
		P_FrameInside.setColor(colorFrameInside);
		P_FrameInside.setStrokeWidth(frameInsideWidth);
		//背景中间分割线绘笔
		P_FrameMidLine = new Paint(Paint.ANTI_ALIAS_FLAG);
		P_FrameMidLine.setColor(colorMidLine);
		P_FrameMidLine.setStrokeWidth(frameInsideWidth);
		//EQ文字绘笔
		P_FrameText = new Paint(Paint.ANTI_ALIAS_FLAG);
		P_FrameText.setColor(colorFrameText);
		P_FrameText.setStrokeWidth(frameInsideWidth);
		P_FrameText.setTextSize(frameTextSize);
		//EQ曲线绘笔
		P_EQLine = new Paint(Paint.ANTI_ALIAS_FLAG);
		P_EQLine.setColor(colorEQLine);
		P_EQLine.setStrokeWidth(EQLineWidth);
		//EQ数据文字绘笔
		P_EQText = new Paint(Paint.ANTI_ALIAS_FLAG);
		P_EQText.setColor(LineTextColor);
		P_EQText.setStrokeWidth(LineTextWidth);
		P_EQText.setTextSize(LineTextWidth);
		//EQ数据文字BG绘笔
		P_EQTextBg = new Paint(Paint.ANTI_ALIAS_FLAG);
		P_EQTextBg.setColor(LineTextBGColor);
		P_EQTextBg.setStrokeWidth(LineTextWidth);
		P_EQTextBg.setTextSize(LineTextWidth);

		// Gives every band a 241-point response row before any update runs, since UpdatePEQ and
		// the summing loop in onDraw index bandResponse[band][i] directly.
		for (int i = 0; i < 31; i++)
		{
			double [] res = new double[241];
			bandResponse[i] = res;
			int [] ari = new int[2];
			bandLevelIndexes[i] = ari;
		}


		// Releases the TypedArray; it has to come after the last attribute read above.
		a.recycle();

		RectF = new RectF(marginLeft,marginTop,FrameRight, FrameBottom);

		RectFPaint = new Paint();
		RectFPaint.setColor(colorFrameOutside);
		RectFPaint.setStrokeWidth(frameOutsideWidth);
		RectFPaint.setStyle(Paint.Style.STROKE);

	}

	/**
	 * dB值转纵坐标, 20dB在顶部, 总范围40dB
	 * @param Doc dB值
	 * @param Wind_Height 曲线区域高度
	 * @return
	 */
	public Double DocToHeightF(double Doc,double Wind_Height){
		// Maps dB to y with +20 dB at the frame top and -20 dB at the bottom: with Wind_Height
		// 400, 0 dB gives 200 + marginTop and -20 dB gives 400 + marginTop; values beyond ±20 fall
		// outside the frame unless onDraw clamps them.
		return (20-Doc)*(Wind_Height/40)+marginTop   ;
	}
	/**
	 *宽度转坐标*/
	public Double DocToWidthF(float  hz,double Wind_Width){
		// Log-frequency axis over three decades: 20 Hz maps to marginLeft, 200 Hz to a third of
		// Wind_Width past it and 20 kHz to the full width; an hz of zero or below gives a
		// non-finite result.
		return  Math.log10(hz / 20.0) * (Wind_Width /3.0) + marginLeft;
	}
	/**
	 * 画Hi和Lo
	 */
	public void DrawHiAndLowFreq(Canvas Graphic){

			// Both cutoffs are first snapped to their nearest grid frequency, so each marker sits
			// at a grid point rather than at the raw value.
			float HiFreq = output_data.h_freq;
			float LoFreq = output_data.l_freq;

			int m_DIndexHi= freqToIndex(HiFreq);
			int m_DIndexLo= freqToIndex(LoFreq);

			// The axis width here is FrameWidth minus LineTextWidth (LineTextWidth*2/2), so a
			// marker lands slightly left of the curve point at the same frequency, more so toward
			// high frequencies.
			double Hi = DocToWidthF(EQflag.FREQ241[m_DIndexHi],FrameWidth-LineTextWidth*2/2);
			double Lo = DocToWidthF(EQflag.FREQ241[m_DIndexLo],FrameWidth-LineTextWidth*2/2);


			// Radius-20 discs behind each label, 15 px right and 10 px up from the text origin; Hi
			// text sits at y FrameHeight - 100 and Lo at FrameHeight - 30, so their discs stay 70
			// px apart even when both frequencies match.
			Graphic.drawCircle((float)Hi + 15, FrameHeight - 100 - 10, 20, P_EQTextBg);
			Graphic.drawCircle(15 + (float)Lo, FrameHeight - 30 - 10, 20, P_EQTextBg);

			Graphic.drawText("Hi",(float)Hi , FrameHeight - 100,P_EQText);
			Graphic.drawText("Lo",(float)Lo, FrameHeight - 30,P_EQText);

	}

	/**
	 * 画31段EQ数据
	 */
	public void DrawSegmentEQ(Canvas mGraphics){
		// Per-band marker y and x, rebuilt on every draw; band level is read in tenths of a dB
		// around 600, hight being pixels per step over a 400-step span, so 400 maps to nhight, 600
		// to the middle and 800 to 0.
		double m_level[] = new double[31];
		double m_index[] = new double[31];
		double nhight = FrameBottom - (double) marginTop;
		double hight = nhight / 400;
		double nwidth = (double) (FrameRight - frameInsideWidth) - (marginLeft + frameInsideWidth);
		double width  =	nwidth / 240;
		for (int i= 0; i < 31; i++ ){

			int m_DataIndex =   freqToIndex( output_data.EQ[i].freq );
			// Example: nhight 400 and level 700 give 400 - 300*1 = 100, a quarter of nhight, the
			// same fraction DocToHeightF gives for +10 dB; y is then clamped between
			// LineTextWidth/2 and nhight - LineTextWidth/2.
			m_level[i] = nhight - (output_data.EQ[i].level - 400) * hight;
			
			//Limit Data
			if( m_level[i] <= LineTextWidth/2 )
				m_level[i] = LineTextWidth/2;
			else if( m_level[i] > (nhight -(LineTextWidth/2)))
				m_level[i] = (nhight -(LineTextWidth/2));

			// x is the grid index times the inner width per step, shifted 15 px left, then
			// clamped; index 0 gives marginLeft - 15, which is moved to marginLeft -
			// LineTextWidth/2 whenever LineTextWidth is at most 30.
			m_index[i]= width*(m_DataIndex)+marginLeft  -15;
			
			//Limit Data
			if( m_index[i] <= marginLeft-(LineTextWidth/2) )
				m_index[i] = marginLeft-(LineTextWidth/2);
			else if( m_index[i] >= marginLeft+nwidth-(LineTextWidth/2))
				m_index[i] = marginLeft+nwidth-(LineTextWidth/2);
			
			
			// Band numbers 1 to 9 are one digit and 10 to 31 two, so the disc centre sits 10 or 16
			// px right of the text start.
			if(i+1<10){
				mGraphics.drawCircle((float)m_index[i]+10 ,(float)(m_level[i] +LineTextWidth - 10),20,  P_EQTextBg);
			}else{
				mGraphics.drawCircle((float)m_index[i]+16 ,(float)(m_level[i] +LineTextWidth - 10),20,  P_EQTextBg);
			}	

			// The number is drawn with its baseline LineTextWidth below the clamped y.
			mGraphics.drawText(String.valueOf(i+1),(float) m_index[i],(float)m_level[i]+LineTextWidth,P_EQText);
		}
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		 super.onMeasure(widthMeasureSpec, heightMeasureSpec);	
		 // Takes the size the parent allows, or the suggested minimum when unspecified, and
		 // derives every geometry field from it; drawing and touch mapping read these, so they
		 // hold their initial values until the first measure.
		 Wind_Height = getSuggestedMinimumHeight();       
	     Wind_Height = getDefaultSize(Wind_Height, heightMeasureSpec);     
	     Wind_Width = getSuggestedMinimumWidth();        
	     Wind_Width = getDefaultSize(Wind_Width, widthMeasureSpec);
	     //获取曲线边框区域宽高
	     setMeasuredDimension(Wind_Width, Wind_Height);   
	     MidY = marginTop + (Wind_Height-marginTop-marginBottom)/2;
	     float ShowWidth = (Wind_Width-marginLeft)-(marginRight);
	     float ShowHeight = (Wind_Height-marginTop-marginBottom);
	     FrameWidth = ShowWidth;
	     FrameHeight = ShowHeight;
	     FrameRight  = Wind_Width-marginRight;
	     FrameBottom = Wind_Height-marginBottom;
	     // Example: a 500 px wide view with left margin 30 and right margin 10 leaves ShowWidth
	     // 460, so bwStep is about 1.917 px per grid step.
	     bwStep=ShowWidth/240.0f;
	     System.out.println("BUG bwsTap?>>>"+bwStep);
	     sectionWidth   = (Wind_Width-marginLeft-marginRight) / 3.0f;
         // Cumulative line positions come out at 0.18, 0.30, 0.40, 0.48, 0.547, 0.604, 0.654,
         // 0.698 and 0.998 of sectionWidth, close to log10 of 1.5, 2, 2.5, 3, 3.5, 4, 4.5, 5 and
         // 10. In the first decade that puts lines near 30, 40, 50, 60, 70, 80, 90, 100 and 200
         // Hz, matching the 50, 100 and 200 labels.
         freqOffset1 = 3*(sectionWidth*3/10)/5;
         freqOffset2 = 2*(sectionWidth*3/10)/5;
         freqOffset3 = sectionWidth*4/10*1/4;
         freqOffset4 = sectionWidth*4/10*1/5;
         freqOffset5 = sectionWidth*4/10*1/6;
         freqOffset6 = sectionWidth*4/10*1/7;
         freqOffset7 = sectionWidth*4/10*1/8;
         freqOffset8 = sectionWidth*4/10*1/9;
         freqOffset9 = sectionWidth*3/10;
		 super.onMeasure(widthMeasureSpec, heightMeasureSpec);   
	}

	@Override	
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Grid, labels and the first frame pass are drawn only while bool_HideBg is false; the
		// same flag also enables clamping of the curve to the frame further down.
		if(bool_HideBg == false) {
			// Eight intervals give nine label rows, one per TV_DB1 entry, from marginTop down to
			// the frame bottom, with the text at a fixed x of 8 px.
			float VerticalInterval = (Wind_Height-marginTop-marginBottom) / 8;//垂直区间（9根水平线数据）
			for (int i = 0; i < TV_DB1.length; i++) {
				String level = TV_DB1[i];
				canvas.drawText(level, 8,marginTop+frameTextSize/2+VerticalInterval * i, P_FrameText);
			}


			canvas.drawText(TV_Freq00, marginLeft-frameTextSize/2, Wind_Height-frameTextSize/2, P_FrameText);
			// Each pass moves the sect positions one sectionWidth right and picks that decade's
			// label array by i; most labels are shifted left by half the text size, but a few end
			// labels (200, 10K, 20K) get a full or 1.5 text-size shift.
			for(int i=0; i<=2; i++){

				float sect1 = i*sectionWidth + marginLeft+freqOffset1;
				float sect2 = sect1 + freqOffset2;
				float sect3 = sect2 + freqOffset3;
				float sect4 = sect3 + freqOffset4;
				float sect5 = sect4 + freqOffset5;
				float sect6 = sect5 + freqOffset6;
				float sect7 = sect6 + freqOffset7;
				float sect8 = sect7 + freqOffset8;
				float sect9 = sect8 + freqOffset9;



				if(i==0){
					canvas.drawText(TV_Freq0[0], sect1 - frameTextSize/2, Wind_Height-frameTextSize/2, P_FrameText);
					canvas.drawText(TV_Freq0[1], sect2 - frameTextSize/2, Wind_Height-frameTextSize/2, P_FrameText);
					canvas.drawText(TV_Freq0[2], sect3 - frameTextSize/2, Wind_Height-frameTextSize/2, P_FrameText);
					canvas.drawText(TV_Freq0[3], sect4 - frameTextSize/2, Wind_Height-frameTextSize/2, P_FrameText);
					canvas.drawText(TV_Freq0[4], sect5 - frameTextSize/2, Wind_Height-frameTextSize/2, P_FrameText);
					canvas.drawText(TV_Freq0[5], sect6 - frameTextSize/2, Wind_Height-frameTextSize/2, P_FrameText);
					canvas.drawText(TV_Freq0[6], sect7 - frameTextSize/2, Wind_Height-frameTextSize/2, P_FrameText);
					canvas.drawText(TV_Freq0[7], sect8 - frameTextSize/2, Wind_Height-frameTextSize/2, P_FrameText);
					canvas.drawText(TV_Freq0[8], sect9 - frameTextSize, Wind_Height-frameTextSize/2, P_FrameText);


				}else if(i==1){
					canvas.drawText(TV_Freq1[0], sect1 - frameTextSize/2, Wind_Height-frameTextSize/2, P_FrameText);
					canvas.drawText(TV_Freq1[1], sect2 - frameTextSize/2, Wind_Height-frameTextSize/2, P_FrameText);
					canvas.drawText(TV_Freq1[2], sect3 - frameTextSize/2, Wind_Height-frameTextSize/2, P_FrameText);
					canvas.drawText(TV_Freq1[3], sect4 - frameTextSize/2, Wind_Height-frameTextSize/2, P_FrameText);
					canvas.drawText(TV_Freq1[4], sect5 - frameTextSize/2, Wind_Height-frameTextSize/2, P_FrameText);
					canvas.drawText(TV_Freq1[5], sect6 - frameTextSize/2, Wind_Height-frameTextSize/2, P_FrameText);
					canvas.drawText(TV_Freq1[6], sect7 - frameTextSize/2, Wind_Height-frameTextSize/2, P_FrameText);
					canvas.drawText(TV_Freq1[7], sect8 - frameTextSize/2, Wind_Height-frameTextSize/2, P_FrameText);
					canvas.drawText(TV_Freq1[8], sect9 - frameTextSize/2, Wind_Height-frameTextSize/2, P_FrameText);
				}else if(i==2){
					canvas.drawText(TV_Freq2[0], sect1 - frameTextSize/2, Wind_Height-frameTextSize/2, P_FrameText);
					canvas.drawText(TV_Freq2[1], sect2 - frameTextSize/2, Wind_Height-frameTextSize/2, P_FrameText);
					canvas.drawText(TV_Freq2[2], sect3 - frameTextSize/2, Wind_Height-frameTextSize/2, P_FrameText);
					canvas.drawText(TV_Freq2[3], sect4 - frameTextSize/2, Wind_Height-frameTextSize/2, P_FrameText);
					canvas.drawText(TV_Freq2[4], sect5 - frameTextSize/2, Wind_Height-frameTextSize/2, P_FrameText);
					canvas.drawText(TV_Freq2[5], sect6 - frameTextSize/2, Wind_Height-frameTextSize/2, P_FrameText);
					canvas.drawText(TV_Freq2[6], sect7 - frameTextSize/2, Wind_Height-frameTextSize/2, P_FrameText);
					canvas.drawText(TV_Freq2[7], sect8 - frameTextSize, Wind_Height-frameTextSize/2, P_FrameText);
					canvas.drawText(TV_Freq2[8], sect9 - frameTextSize*3/2, Wind_Height-frameTextSize/2, P_FrameText);

				}
			}


			//横向水平线网格
			VerticalInterval = (Wind_Height-marginTop-marginBottom) / 8;
			// Seven inner horizontal lines at 5 dB steps; i == 4 is the 0 dB line and uses the
			// mid-line paint.
			for(int i=1; i<=7; i++){
				if(i==4)
					canvas.drawLine(marginLeft+frameInsideWidth, marginTop+VerticalInterval*i, FrameRight-frameInsideWidth, marginTop+VerticalInterval*i, P_FrameMidLine);
				else
					canvas.drawLine(marginLeft+frameInsideWidth, marginTop+VerticalInterval*i, FrameRight-frameInsideWidth, marginTop+VerticalInterval*i, P_FrameInside);
			}
			//竖向频率分割线
			for(int i=0; i<=2; i++){
				// Same x positions as the frequency labels above, so each label sits under its
				// vertical line.
				float sect1 = i*sectionWidth + marginLeft+freqOffset1;
				float sect2 = sect1 + freqOffset2;
				float sect3 = sect2 + freqOffset3;
				float sect4 = sect3 + freqOffset4;
				float sect5 = sect4 + freqOffset5;
				float sect6 = sect5 + freqOffset6;
				float sect7 = sect6 + freqOffset7;
				float sect8 = sect7 + freqOffset8;
				float sect9 = sect8 + freqOffset9;

				canvas.drawLine(sect1, marginTop+frameInsideWidth, sect1, FrameBottom-frameInsideWidth, P_FrameInside);

				canvas.drawLine(sect2, marginTop+frameInsideWidth, sect2, FrameBottom-frameInsideWidth, P_FrameInside);

				canvas.drawLine(sect3, marginTop+frameInsideWidth, sect3, FrameBottom-frameInsideWidth, P_FrameInside);

				canvas.drawLine(sect4, marginTop+frameInsideWidth, sect4, FrameBottom-frameInsideWidth, P_FrameInside);

				canvas.drawLine(sect5, marginTop+frameInsideWidth, sect5, FrameBottom-frameInsideWidth, P_FrameInside);

				canvas.drawLine(sect6, marginTop+frameInsideWidth, sect6, FrameBottom-frameInsideWidth, P_FrameInside);

				canvas.drawLine(sect7, marginTop+frameInsideWidth, sect7, FrameBottom-frameInsideWidth, P_FrameInside);

				canvas.drawLine(sect8, marginTop+frameInsideWidth, sect8, FrameBottom-frameInsideWidth, P_FrameInside);

				canvas.drawLine(sect9, marginTop+frameInsideWidth, sect9, FrameBottom-frameInsideWidth, P_FrameInside);
			}



			// Outer frame, with the horizontal edges extended by frameInsideWidth on each side.
			canvas.drawLine(marginLeft-frameInsideWidth, marginTop, FrameRight+frameInsideWidth, marginTop, P_FrameOutSide);
			canvas.drawLine(marginLeft-frameInsideWidth, FrameBottom, FrameRight+frameInsideWidth, FrameBottom, P_FrameOutSide);
			canvas.drawLine(marginLeft, marginTop, marginLeft, FrameBottom, P_FrameOutSide);
			canvas.drawLine(FrameRight, marginTop, FrameRight, FrameBottom, P_FrameOutSide);

		}

		// The total at each grid point is the plain sum of the 31 band rows plus the high- and
		// low-pass rows, since the dB responses of cascaded filters add; a flat layer contributes
		// 0.
		for (int i=0; i<241; i++) {
			this.totalResponse[i] = 0f;
			for (int band=0; band<31; band++) {
				this.totalResponse[i] += this.bandResponse[band][i];
			}
			this.totalResponse[i] += this.hpfResponse[i];
			this.totalResponse[i] += this.lpfResponse[i];
		}

		//画曲线
		for (int i=0; i<241;i++)  {
			// Example: with FrameHeight 400, a total of +26 dB maps 60 px above marginTop and is
			// pulled back to it; when the background is hidden no clamp is applied.
			curveY[i] =  DocToHeightF(totalResponse[i] , FrameHeight) ;
			// x uses the full FrameWidth, unlike the Hi/Lo markers, which use a narrower width.
			curveX[i] =  DocToWidthF(EQflag.FREQ241[i],FrameWidth);
			if(bool_HideBg == false) {
				if( curveY[i] > (Wind_Height-marginBottom))
					curveY[i] = Wind_Height-marginBottom;
				else if( curveY[i] < (marginTop))
					curveY[i] = marginTop;
			}
		}
		// Connects point i to i+1; curveX is indexed from line_start, so with the default range 0
		// to 240 both indexings agree.
		for(int i=line_start;i<line_end;i++)
			canvas.drawLine( (float)curveX[i-line_start], (float)curveY[i],(float)curveX[i+1-line_start],(float)curveY[i+1], P_EQLine);


		//画canvas边框
		canvas.drawLine(marginLeft-frameInsideWidth, marginTop, FrameRight+frameInsideWidth, marginTop, P_FrameOutSide);
		// The frame is drawn again after the curve, so the curve never covers its edges, whether
		// or not the background is hidden.
		canvas.drawLine(marginLeft-frameInsideWidth, FrameBottom, FrameRight+frameInsideWidth, FrameBottom, P_FrameOutSide);
		canvas.drawLine(marginLeft, marginTop, marginLeft, FrameBottom, P_FrameOutSide);
		canvas.drawLine(FrameRight, marginTop, FrameRight, FrameBottom, P_FrameOutSide);



		//画hi和low Freq
		DrawHiAndLowFreq(canvas);

		//画31段EQ数据
		DrawSegmentEQ(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		//手指拖动时，则调整相应的值
		 switch (event.getAction()) {  
		 	 case MotionEvent.ACTION_DOWN:
		 		 // Stops parent views such as scroll containers from taking over the gesture once
		 		 // a finger lands on the plot.
		 		 getParent().requestDisallowInterceptTouchEvent(true);
		 		 break;
		 	 case MotionEvent.ACTION_MOVE:
		 	 // 滚动
				switch (ScrollType){
					default:
						// Default mode: setLevel turns the touch into a 0..400 level and a 0..240
						// grid index, passed as the listener's first and second int arguments in
						// that order.
						int[] level = setLevel(event.getY(), event.getX());
						if (mOnManualEQDrawChangeListener != null) {
							mOnManualEQDrawChangeListener.onProgressChanged(this, level[0], level[1], true);
						}
						break;
					case 1:
						// Mode 1 moves the high-pass index, capped at the low-pass index; mode 2
						// below moves the low-pass index, floored at the high-pass index; in both
						// modes the second int passed is 0.
						int mindex = setHighFreq(event.getX(),1);
						/** 通知拖动事件监听器 */
						if ( mOnManualEQDrawChangeListener  != null) {
							mOnManualEQDrawChangeListener.onProgressChanged(
									this, mindex, 0, true);
						}
						break;
					case 2:
						int mindex1 = setHighFreq(event.getX(),2);
						/** 高低频的index设置 */
						if ( mOnManualEQDrawChangeListener  != null) {
							mOnManualEQDrawChangeListener.onProgressChanged(
									this, mindex1, 0, true);
						}
						break;
				}
				 // Redraws from output_data, which this handler does not change, so the curve
				 // moves only after SetManualEQData is called with new values.
				 invalidate();
		 	 	break;

		 }


		// Returns true for every action, so the view keeps receiving the rest of the gesture;
		// ACTION_UP and other actions are consumed with no effect.
		return true;
	}
	/**
	 * 设置合理的等级*/
	 public int[] setLevel(float mLevel,float CurrentX){
		 // 滚动
		float m_Level = (FrameHeight+marginTop-mLevel);
		// Result slot 0 holds a level 0..400 measured up from the frame bottom; slot 1 holds a
		// grid index 0..240 from the frame's left edge.
		int[] Leveldata = new int[2];
		// 检查数据合理性
		 	if(m_Level>FrameHeight){

				m_Level = FrameHeight ;
			}else if(m_Level<0){
				m_Level=0;
			}
			//得到数据等级 level		
			Leveldata[0] = (int) (m_Level/(FrameHeight/400));
			// Example: FrameHeight 400, marginTop 10 and touch y 110 give m_Level 300 and level
			// 300; a touch above the frame yields 400, one below it yields 0.
			if (Leveldata[0] > 400) {
				Leveldata[0] = 400;
			} else if (Leveldata[0] < 0) {
				Leveldata[0] = 0;
			}
			// 限数据范围，将X限定在边框宽度内
			CurrentX = CurrentX - marginLeft;
			if( CurrentX > (FrameWidth)){
				CurrentX = FrameWidth ;
			}else if (CurrentX < 0) {
				CurrentX = 0;
			}
			//得到频率索引
			Leveldata[1] =(int)(CurrentX/bwStep)  ;
			// Example: bwStep 2 and a touch 100 px right of marginLeft give index 50; the integer
			// cast truncates, so an index is reached only once the finger passes its left step
			// boundary.
			if (Leveldata[1]  > 240) {
				Leveldata[1]  = 240;
			} else if (Leveldata[1]  < 0) {
				Leveldata[1]  = 0;
			}

		return Leveldata;
	 }
	/**
	 * 设置高度频率的index*/
	 public int setHighFreq(float CurrentX,int type){
		/** 限定在范围内 */
		CurrentX = CurrentX - marginLeft;
		if(CurrentX >FrameWidth){
			CurrentX =FrameWidth;
		}else if(CurrentX<0){
			CurrentX=0;
		}

		switch(type) {
		case 1:
			// High-pass drag: the touch index may not exceed the current low-pass index, so the
			// two cutoffs cannot cross.
			int m_T_HiFreqIndex = freqToIndex(output_data.l_freq);
			/** 不超过低通频率的index */
			int m_THiIndex = (int) (CurrentX / bwStep);
			if (m_THiIndex > m_T_HiFreqIndex) {
				m_THiIndex = m_T_HiFreqIndex;
			} else if (m_THiIndex < 0) {
				m_THiIndex = 0;
			}
			return m_THiIndex;
		case 2:
			// Low-pass drag: the index is raised to at least the high-pass index and capped at the
			// last grid point, 240.
			int m_T_LoFreqIndex = freqToIndex(output_data.h_freq);
			/** 不低于高通频率的index, 最大为240 */
			int m_TLoIndex = (int) (CurrentX / bwStep);
			if (m_TLoIndex < m_T_LoFreqIndex) {
				m_TLoIndex = m_T_LoFreqIndex;
			} else if (m_TLoIndex > 240) {
				m_TLoIndex = 240;
			}
			return m_TLoIndex;
		}
		// Any type other than 1 or 2 gives index 0.
		return 0;
	}

	/**
	 * Single listener slot, null until setEQDrawChangeListener is called; onTouchEvent checks for
	 * null before each notification.
	 */
	private OnManualEQDrawChangeListener mOnManualEQDrawChangeListener = null;
	/**
	 * @param onDrawChangeListener OnManualEQDrawChangeListener接口的对象
	 */
	public void setEQDrawChangeListener (
			OnManualEQDrawChangeListener onDrawChangeListener) {
		mOnManualEQDrawChangeListener = onDrawChangeListener;
	}

	/**
	 * Changes only the drag mode; nothing is recomputed or redrawn.
	 */
	public void setScrollType(int scrollType) {
		ScrollType = scrollType;
	}

	// 定义drawChangeListener接口
	public interface OnManualEQDrawChangeListener  {
		/**
		 * 移动时触发的句柄, fromUser表示是否由用户引起的变化
		 */
		void onProgressChanged(Manual_EQ Curve, int freq, int level,
							   boolean fromUser);
	}



	/**
	 * Maps a bandwidth index to the value UpdatePEQ feeds into alpha: 0 gives 0.05, 100 gives
	 * 1.05, and the capped maximum 291 gives 2.96.
	 */
	private double GetBW(int bandBwIndex) {
		return bandBwIndex * 0.01 + 0.05;
	}
	/**
	 * Sample rate for evaluating each filter; every builder uses w = 2*pi*f/FS at each grid
	 * frequency.
	 */
	private static final double FS = 96000.0;
	private static final double pi = 3.1415926;
	/**
	 * When h_level or l_level equals this value, that filter's layer is set to flat 0 dB.
	 */
	private static final int HL_OFF = 8;
	/**
	 * Form codes 0..7 pick how many sections are used and which coefficients they get; odd forms
	 * (6, 18, 30, 42 dB) make section 0 first-order in UpdateHPF and in UpdateLPF's non-Bessel
	 * path.
	 */
	private static final int Oct_6dB = 0;
	private static final int Oct_12dB = 1;
	private static final int Oct_18dB = 2;
	private static final int Oct_24dB = 3;
	private static final int Oct_30dB = 4;
	private static final int Oct_36dB = 5;
	private static final int Oct_42dB = 6;
	private static final int Oct_48dB = 7;
	/**
	 * Slope family codes read from h_filter and l_filter; any other value leaves every coefficient
	 * at 0, and the layer comes out at 0 dB.
	 */
	private static final int Bessel = 1;
	private static final int ButtWorth = 2;
	private static final int L_R = 0;
	/**
	 * Fills hpfResponse with the high-pass layer in dB: it picks up to four section coefficients
	 * from the slope family and form, builds each section, and sums each section's dB magnitude at
	 * every grid frequency.
	 */
	private void UpdateHPF() {
		double aCoe[] = new double[4];
		double a[] = new double[4];
		double b[] = new double[4];
		double c[] = new double[4];
		double d[] = new double[4];
		double e[] = new double[4];
		double f[] = new double[4];
		double MCUHpfFreq = output_data.h_freq;
		int MCUHpfSlope = output_data.h_filter;
		int MCUHpfForm = output_data.h_level;

		//Bessel的高阶斜率换算
		if (MCUHpfSlope == Bessel)
		{
			// For Bessel, the 30/42 dB and 36/48 dB form codes swap before the lookup below, so
			// the coefficient table and the odd-form test both see the swapped code.
			if (MCUHpfForm == Oct_30dB)
				MCUHpfForm = Oct_42dB;
			else if (MCUHpfForm == Oct_36dB)
				MCUHpfForm = Oct_48dB;
			else if (MCUHpfForm == Oct_42dB)
				MCUHpfForm = Oct_30dB;
			else if (MCUHpfForm == Oct_48dB)
				MCUHpfForm = Oct_36dB;
		}

		// Bessel entries also divide the cutoff by a per-form factor before the sections are
		// built, which moves the whole layer down in frequency.
		switch (MCUHpfForm)
		{
			case Oct_6dB:
			case Oct_12dB:
				if (MCUHpfSlope == L_R) {
					aCoe[0] = 1.0; aCoe[1] = 0.0; aCoe[2] = 0.0; aCoe[3] = 0.0;
				}
				if (MCUHpfSlope == ButtWorth) {
					aCoe[0] = 0.70422535; aCoe[1] = 0.0; aCoe[2] = 0.0; aCoe[3] = 0.0;
				}
				if (MCUHpfSlope == Bessel) {
					aCoe[0] = 0.70422535; aCoe[1] = 0.0; aCoe[2] = 0.0; aCoe[3] = 0.0;
					MCUHpfFreq = MCUHpfFreq / 1.2683112435;
				}
				break;
			case Oct_18dB:
				if (MCUHpfSlope == L_R) {
					aCoe[0] = 1.0; aCoe[1] = 0.70422535211; aCoe[2] = 0.0; aCoe[3] = 0.0;
				}
				if (MCUHpfSlope == ButtWorth) {
					aCoe[0] = 1.0; aCoe[1] = 0.5; aCoe[2] = 0.0; aCoe[3] = 0.0;
				}
				if (MCUHpfSlope == Bessel) {
					aCoe[0] = 0.756; aCoe[1] = 0.72463768; aCoe[2] = 0.0; aCoe[3] = 0.0;
					MCUHpfFreq = MCUHpfFreq / 1.2854981442;
				}
				break;
			case Oct_24dB:
				if (MCUHpfSlope == L_R) {
					aCoe[0] = 0.70422535211; aCoe[1] = 0.70422535211; aCoe[2] = 0.0; aCoe[3] = 0.0;
				}
				if (MCUHpfSlope == ButtWorth) {
					aCoe[0] = 0.92592593; aCoe[1] = 0.38167939; aCoe[2] = 0.0; aCoe[3] = 0.0;
				}
				if (MCUHpfSlope == Bessel) {
					aCoe[0] = 0.96153846; aCoe[1] = 0.61728395; aCoe[2] = 0.0; aCoe[3] = 0.0;
					MCUHpfFreq = MCUHpfFreq / 1.5006420029;
				}
				break;
			case Oct_30dB:
				if (MCUHpfSlope == L_R) {
					aCoe[0] = 1.0; aCoe[1] = 0.62; aCoe[2] = 0.62; aCoe[3] = 0.0;
				}
				if (MCUHpfSlope == ButtWorth) {
					aCoe[0] = 1.0; aCoe[1] = 0.8064616129; aCoe[2] = 0.3086417953; aCoe[3] = 0.0;
				}
				if (MCUHpfSlope == Bessel) {
					aCoe[0] = 0.6656; aCoe[1] = 0.8928571428; aCoe[2] = 0.54347826; aCoe[3] = 0.0;
					MCUHpfFreq = MCUHpfFreq / 1.3854981442;
				}
				break;
			case Oct_36dB:
				if (MCUHpfSlope == L_R) {
					aCoe[0] = 1.0; aCoe[1] = 0.5; aCoe[2] = 0.5; aCoe[3] = 0.0;
				}
				if (MCUHpfSlope == ButtWorth) {
					aCoe[0] = 0.96153846; aCoe[1] = 0.70422535211; aCoe[2] = 0.2590673575; aCoe[3] = 0.0;
				}
				if (MCUHpfSlope == Bessel) {
					aCoe[0] = 0.980392156; aCoe[1] = 0.819672131; aCoe[2] = 0.490196; aCoe[3] = 0.0;
					MCUHpfFreq = MCUHpfFreq / 1.5554981442;
				}
				break;
			case Oct_42dB:
				if (MCUHpfSlope == L_R) {
					aCoe[0] = 1.0; aCoe[1] = 0.453134315; aCoe[2] = 0.92592592593; aCoe[3] = 0.453134315;
				}
				if (MCUHpfSlope == ButtWorth) {
					aCoe[0] = 1.0; aCoe[1] = 0.90909090909; aCoe[2] = 0.625; aCoe[3] = 0.2222222222;
				}
				if (MCUHpfSlope == Bessel) {
					aCoe[0] = 0.5937; aCoe[1] = 0.943396226415; aCoe[2] = 0.757575757576; aCoe[3] = 0.4424778761;
					MCUHpfFreq = MCUHpfFreq / 1.5554981442;
				}
				break;
			case Oct_48dB:
				if (MCUHpfSlope == L_R) {
					aCoe[0] = 0.92592592593; aCoe[1] = 0.373134315; aCoe[2] = 0.92592592593; aCoe[3] = 0.373134315;
				}
				if (MCUHpfSlope == ButtWorth) {
					aCoe[0] = 0.98039126; aCoe[1] = 0.83333333; aCoe[2] = 0.55555556; aCoe[3] = 0.1953125;
				}
				if (MCUHpfSlope == Bessel) {
					aCoe[0] = 0.98039216; aCoe[1] = 0.89285714; aCoe[2] = 0.70422535; aCoe[3] = 0.40650406;
					MCUHpfFreq = MCUHpfFreq / 1.679120141;
				}
				break;
			default:
				break;
		}

		// 6.544985e-05 equals 2*pi/FS to the digits shown, so omeg is the cutoff as an angle per
		// sample, on the same scale as w below.
		double omeg = 6.544985e-05 * MCUHpfFreq;
		double cs = Math.cos(omeg);
		double sn = Math.sin(omeg);
		double alpham = Math.tan(omeg * 0.5);
		// A zero coefficient makes a pass-through section (numerator and denominator both 1);
		// otherwise a second-order high-pass section uses sin(omeg) times the coefficient in its
		// first and last denominator terms.
		for (int i = 0; i < 4; ++i)
		{
			double Sn = aCoe[i];
			double sn1 = sn * Sn;
			if (Sn == 0)
			{
				a[i] = 1;
				b[i] = 0;
				c[i] = 0;
				d[i] = 1;
				e[i] = 0;
				f[i] = 0;
			}
			else
			{
				a[i] = sn1 + 1;
				// Guards against dividing by zero when the coefficients are normalised by a[k]
				// below.
				if (a[i] == 0)
					a[i] = 0.0000000001;
				b[i] = cs * -2;
				c[i] = 1 - sn1;
				d[i] = (cs + 1) * 0.5;
				e[i] = d[i] * -2;
				f[i] = d[i];
			}
		}
		//奇数阶时第一节为一阶高通
		if (MCUHpfForm == Oct_18dB || MCUHpfForm == Oct_30dB
				|| MCUHpfForm == Oct_42dB || MCUHpfForm == Oct_6dB)
		{
			// Odd forms replace section 0 with a first-order high-pass: numerator coefficients 1
			// and -1, and denominator aCoe[0]*tan(omeg/2) + 1 and aCoe[0]*tan(omeg/2) - 1.
			a[0] = aCoe[0] * alpham + 1;
			if (a[0] == 0)
				a[0] = 0.0000000001;
			b[0] = aCoe[0] * alpham - 1;
			c[0] = 0;
			d[0] = 1;
			e[0] = -1;
			f[0] = 0;
		}
		final int arrayNum = 241;
		for(int j=0; j < arrayNum; ++j)
		{
			// Each section's coefficients are divided by a[k], and the numerator and denominator
			// are evaluated as complex values through BiquadCalc; 20*log10 of their magnitude
			// ratio is added to ab.
			double w = 2.0 * pi * EQflag.FREQ241[j] / FS;
			double ab = 0;
			for (int k = 0; k < 4; ++k)
			{
				double c1 = c[k] / a[k];
				double d1 = d[k] / a[k];
				double e1 = e[k] / a[k];
				double f1 = f[k] / a[k];
				double denRe = BiquadCalc.realPart(w, c1, Math.cos(w) + b[k] / a[k]);
				double denIm = BiquadCalc.imagPart(w, c1, Math.sin(w));
				double numRe = BiquadCalc.realPart(w, f1, BiquadCalc.realPart(w, d1, e1));
				double numIm = BiquadCalc.imagPart(w, f1, Math.sin(w) * d1);
				ab += Math.log10(Math.sqrt((numIm * numIm + numRe * numRe) / (denIm * denIm + denRe * denRe))) * 20.0;
			}
			// A 20 Hz cutoff counts as off: the row is not written here and is zeroed below, as it
			// is when h_level is HL_OFF.
			if(output_data.h_freq != 20){
				hpfResponse[j] = ab;
			}
		}
            if(output_data.h_freq == 20 || output_data.h_level == HL_OFF){
			for(int l=0; l < arrayNum; ++l)
			{
				hpfResponse[l] = 0;
			}
		}
	}
	/**
	 * Fills lpfResponse the same way UpdateHPF fills its layer, but with low-pass sections; Bessel
	 * forms other than 6 dB take a separate path with two coefficients per section, and everything
	 * else uses one coefficient per section.
	 */
	private void UpdateLPF() {
		double bCoe[] = new double[4];
		double cCoe[] = new double[4];
		double a[] = new double[4];
		double b[] = new double[4];
		double c[] = new double[4];
		double d[] = new double[4];
		double e[] = new double[4];
		double f[] = new double[4];
		double aCoe[] = new double[4];
		double MCULpfFreq = output_data.l_freq;
		int MCULpfSlope = output_data.l_filter;
		int MCULpfForm = output_data.l_level;

		// The Bessel swap here differs from the high-pass one: 30 goes to 48, 36 to 42, 42 to 30
		// and 48 to 36.
		if (MCULpfSlope == Bessel && MCULpfForm != Oct_6dB) {
			//Bessel的高阶斜率换算
			if (MCULpfForm == Oct_30dB)
				MCULpfForm = Oct_48dB;
			else if (MCULpfForm == Oct_36dB)
				MCULpfForm = Oct_42dB;
			else if (MCULpfForm == Oct_42dB)
				MCULpfForm = Oct_30dB;
			else if (MCULpfForm == Oct_48dB)
				MCULpfForm = Oct_36dB;

			// Each Bessel case scales the cutoff by its own divisor (1.0 in three cases) and fills
			// bCoe/cCoe for up to four sections; a zero bCoe marks an unused, pass-through
			// section.
			switch (MCULpfForm) {
				case Oct_6dB:
					MCULpfFreq = MCULpfFreq / 1.0616541287;
					bCoe[0] = 1.0; cCoe[0] = 0.3333333333;
					bCoe[1] = 0.0; cCoe[1] = 0.0;
					bCoe[2] = 0.0; cCoe[2] = 0.0;
					bCoe[3] = 0.0; cCoe[3] = 0.0;
					break;
				case Oct_12dB:
					MCULpfFreq = MCULpfFreq / 1.3616541287;
					bCoe[0] = 1.0; cCoe[0] = 0.3333333333;
					bCoe[1] = 0.0; cCoe[1] = 0.0;
					bCoe[2] = 0.0; cCoe[2] = 0.0;
					bCoe[3] = 0.0; cCoe[3] = 0.0;
					break;
				case Oct_18dB:
					MCULpfFreq = MCULpfFreq / 1.75567236868;
					bCoe[0] = 0.5693712514; cCoe[0] = 0.154812441;
					bCoe[1] = 0.430628846; cCoe[1] = 0.0;
					bCoe[2] = 0.0; cCoe[2] = 0.0;
					bCoe[3] = 0.0; cCoe[3] = 0.0;
					break;
				case Oct_24dB:
					MCULpfFreq = MCULpfFreq / 2.1139176749;
					bCoe[0] = 0.369; cCoe[0] = 0.087858766;
					bCoe[1] = 0.6278294896; cCoe[1] = 0.109408;
					bCoe[2] = 0.0; cCoe[2] = 0.0;
					bCoe[3] = 0.0; cCoe[3] = 0.0;
					break;
				case Oct_30dB:
					MCULpfFreq = MCULpfFreq / 1.0;
					bCoe[0] = 0.6656; cCoe[0] = 0.0;
					bCoe[1] = 1.1402; cCoe[1] = 0.4128;
					bCoe[2] = 0.6216; cCoe[2] = 0.3245;
					bCoe[3] = 0.0; cCoe[3] = 0.0;
					break;
				case Oct_36dB:
					MCULpfFreq = MCULpfFreq / 1.0;
					bCoe[0] = 1.2217; cCoe[0] = 0.3887;
					bCoe[1] = 0.9686; cCoe[1] = 0.3505;
					bCoe[2] = 0.5131; cCoe[2] = 0.2756;
					bCoe[3] = 0.0; cCoe[3] = 0.0;
					break;
				case Oct_42dB:
					MCULpfFreq = MCULpfFreq / 1.0;
					bCoe[0] = 0.5937; cCoe[0] = 0.0;
					bCoe[1] = 1.0944; cCoe[1] = 0.3395;
					bCoe[2] = 0.8304; cCoe[2] = 0.3011;
					bCoe[3] = 0.4332; cCoe[3] = 0.2381;
					break;
				case Oct_48dB:
					MCULpfFreq = MCULpfFreq / 3.17961723751;
					bCoe[0] = 0.117235677; cCoe[0] = 0.02064747;
					bCoe[1] = 0.226516664; cCoe[1] = 0.0259273886;
					bCoe[2] = 0.3067559; cCoe[2] = 0.0294683265;
					bCoe[3] = 0.3494916166; cCoe[3] = 0.031272257;
					break;
				default:
					break;
			}

			// With t = tan(omeg/2), the denominator is t² + b·t + c, 2t² - 2c, t² - b·t + c and
			// the numerator is t², 2t², t²; both sets sum to 4t², so every section's gain at 0 Hz
			// is exactly 1.
			double alpham = Math.tan(MCULpfFreq * 6.544985e-05 * 0.5);
			double alpham2 = alpham * alpham;
			for (int i = 0; i < 4; i++)
			{
				double Sb = bCoe[i];
				double Sc = cCoe[i];
				if (Sb == 0)
				{
					a[i] = 1;
					b[i] = 0;
					c[i] = 0;
					d[i] = 1;
					e[i] = 0;
					f[i] = 0;
				}
				else
				{
					double bt = Sb * alpham;
					a[i] = alpham2 + bt + Sc;
					double twoAlpham2 = alpham2 * 2;
					b[i] = twoAlpham2 - Sc * 2;
					c[i] = alpham2 - bt + Sc;
					d[i] = alpham2;
					e[i] = twoAlpham2;
					f[i] = alpham2;
				}
			}
		}
		else{
			// Non-Bessel path, also taken by Bessel at 6 dB; the 6 dB form sets coefficient 1 for
			// every slope family.
			switch (MCULpfForm)
			{
				case Oct_6dB:
					aCoe[0] = 1.0; aCoe[1] = 0.0; aCoe[2] = 0.0; aCoe[3] = 0.0;
					break;
				case Oct_12dB:
					if (MCULpfSlope == L_R) {
						aCoe[0] = 1.0; aCoe[1] = 0.0; aCoe[2] = 0.0; aCoe[3] = 0.0;
					}
					if (MCULpfSlope == ButtWorth) {
						aCoe[0] = 0.70422535; aCoe[1] = 0.0; aCoe[2] = 0.0; aCoe[3] = 0.0;
					}
					break;
				case Oct_18dB:
					if (MCULpfSlope == L_R) {
						aCoe[0] = 1.0; aCoe[1] = 0.70422535211; aCoe[2] = 0.0; aCoe[3] = 0.0;
					}
					if (MCULpfSlope == ButtWorth) {
						aCoe[0] = 1.0; aCoe[1] = 0.5; aCoe[2] = 0.0; aCoe[3] = 0.0;
					}
					break;
				case Oct_24dB:
					if (MCULpfSlope == L_R) {
						aCoe[0] = 0.70422535211; aCoe[1] = 0.70422535211; aCoe[2] = 0.0; aCoe[3] = 0.0;
					}
					if (MCULpfSlope == ButtWorth) {
						aCoe[0] = 0.92592593; aCoe[1] = 0.38167939; aCoe[2] = 0.0; aCoe[3] = 0.0;
					}
					break;
				case Oct_30dB:
					if (MCULpfSlope == L_R) {
						aCoe[0] = 1.0; aCoe[1] = 0.62; aCoe[2] = 0.62; aCoe[3] = 0.0;
					}
					if (MCULpfSlope == ButtWorth) {
						aCoe[0] = 1.0; aCoe[1] = 0.8064616129; aCoe[2] = 0.3086417953; aCoe[3] = 0.0;
					}
					break;
				case Oct_36dB:
					if (MCULpfSlope == L_R) {
						aCoe[0] = 1.0; aCoe[1] = 0.5; aCoe[2] = 0.5; aCoe[3] = 0.0;
					}
					if (MCULpfSlope == ButtWorth) {
						aCoe[0] = 0.96153846; aCoe[1] = 0.70422535211; aCoe[2] = 0.2590673575; aCoe[3] = 0.0;
					}
					break;
				case Oct_42dB:
					if (MCULpfSlope == L_R) {
						aCoe[0] = 1.0; aCoe[1] = 0.453134315; aCoe[2] = 0.92592592593; aCoe[3] = 0.453134315;
					}
					if (MCULpfSlope == ButtWorth) {
						aCoe[0] = 1.0; aCoe[1] = 0.90909090909; aCoe[2] = 0.625; aCoe[3] = 0.2222222222;
					}
					break;
				case Oct_48dB:
					if (MCULpfSlope == L_R) {
						aCoe[0] = 0.92592592593; aCoe[1] = 0.373134315; aCoe[2] = 0.92592592593; aCoe[3] = 0.373134315;
					}
					if (MCULpfSlope == ButtWorth) {
						aCoe[0] = 0.98039216; aCoe[1] = 0.83333333; aCoe[2] = 0.55555556; aCoe[3] = 0.1953125;
					}
					break;
				default:
					break;
			}

			double omeg = MCULpfFreq * 6.544985e-05;
			double cs = Math.cos(omeg);
			double sn = Math.sin(omeg);
			double alpham = Math.tan(omeg * 0.5);
			for (int i = 0; i < 4; i++)
			{
				double Sn = aCoe[i];
				double sn1 = sn * Sn;
				if (Sn == 0)
				{
					a[i] = 1;
					b[i] = 0;
					c[i] = 0;
					d[i] = 1;
					e[i] = 0;
					f[i] = 0;
				}
				else
				{
					// Same denominator as the high-pass section, with low-pass numerator terms (1
					// - cos)/2, 1 - cos and (1 - cos)/2.
					a[i] = sn1 + 1;
					if (a[i] == 0)
						a[i] = 0.0000000001;
					b[i] = -2 * cs;
					c[i] = 1 - sn1;
					d[i] = (1 - cs) * 0.5;
					e[i] = d[i] * 2;
					f[i] = d[i];
				}

			}
			//奇数阶时第一节为一阶低通
			if (MCULpfForm == Oct_18dB || MCULpfForm == Oct_30dB
					|| MCULpfForm == Oct_42dB || MCULpfForm == Oct_6dB)
			{
				// Odd forms make section 0 first-order with numerator t, t and denominator aCoe[0]
				// + t, t - aCoe[0]; at 0 Hz both sum to 2t, giving 0 dB there.
				a[0] = aCoe[0] + alpham;
				if (a[0] == 0)
					a[0] = 0.0000000001;
				b[0] = alpham - aCoe[0];
				c[0] = 0;
				d[0] = alpham;
				e[0] = alpham;
				f[0] = 0;
			}
		}
		for (int i = 0; i < 241; i++)
		{
			double w_out = 2.0 * pi * EQflag.FREQ241[i] / FS;
			double ab_out = 0;
			for (int k = 0; k < 4; k++)
			{
				double c1 = c[k] / a[k];
				double d1 = d[k] / a[k];
				double e1 = e[k] / a[k];
				double f1 = f[k] / a[k];
				double denRe = BiquadCalc.realPart(w_out, c1, Math.cos(w_out) + b[k] / a[k]);
				double denIm = BiquadCalc.imagPart(w_out, c1, Math.sin(w_out));
				double numRe = BiquadCalc.realPart(w_out, f1, BiquadCalc.realPart(w_out, d1, e1));
				double numIm = BiquadCalc.imagPart(w_out, f1, Math.sin(w_out) * d1);
				ab_out = Math.log10(Math.sqrt((numIm * numIm + numRe * numRe) / (denIm * denIm + denRe * denRe))) * 20.0 + ab_out;
			}
			// 20 kHz counts as off, like 20 Hz for the high-pass layer; the row is zeroed below,
			// as it is for HL_OFF.
			if(output_data.l_freq != 20000){
				lpfResponse[i] = ab_out;
			}
		}

		if(output_data.l_freq == 20000 ||output_data.l_level == HL_OFF){
			for(int j =0; j < 241; j++){
				lpfResponse[j] = 0;
			}
		}	
	}
	/**
	 * Fills bandResponse[band] with a peaking filter centred on the band frequency snapped to the
	 * grid, with gain (level - 600)/10 dB and bandwidth GetBW(bw); bw is clamped to 291 in
	 * output_data first, so the stored value changes too.
	 */
	private void UpdatePEQ(int band){
		EQ_Data PEQ = output_data.EQ[band];
		if(PEQ.bw > 291){
			PEQ.bw = 291;
		}
		int fb = freqToIndex(PEQ.freq);
		double freqDB =EQflag.FREQ241[fb];
		// Example: level 720 gives +12 dB and A = 10^(12/40) ≈ 2.0; level 600 gives A = 1, where
		// numerator and denominator coincide and the row is 0 dB everywhere.
		double qq = (output_data.EQ[band].level - 600) / 10.;
		double Q = GetBW(output_data.EQ[band].bw);

		// 计算峰值滤波器在241个频点上的幅频响应
		final int arrayNum = 241;
		for(int i=0; i <arrayNum; ++i)
		{
			double w = 2.0 * pi * EQflag.FREQ241[i] / FS;
			// w0 uses the snapped grid frequency rather than PEQ.freq itself; the factor is
			// 2*pi/FS, as in the other builders.
			double w0 = 6.544985e-05 * freqDB;
			double A = Math.pow(10.0, qq / 40.0);
			double sn = Math.sin(w0);
			// alpha = sin(w0)·sinh(0.34657359·Q·w0/sin(w0)) grows with Q, so a larger bw index
			// gives a wider bell.
			double alpha = Math.sinh(0.34657359 * Q * w0 / sn) * sn;
			double alphaDivA = alpha / A;
			double a1 = Math.cos(w0) * -2.;
			double alphaMulA = alpha * A;
			double b1 = Math.cos(w0) * -2.;
			// All coefficients are divided by the a0 term alpha/A + 1 before evaluation.
			double invA0 = 1. / (alphaDivA + 1.);
			double b0n = (alphaMulA + 1.) * invA0;
			double denCos = Math.cos(w) + a1 * invA0;
			double a2n = (1. - alphaDivA) * invA0;
			double denRe = BiquadCalc.realPart(w, a2n, denCos);
			double denIm = BiquadCalc.imagPart(w, a2n, Math.sin(w));
			double numPart = BiquadCalc.realPart(w, b0n, b1 * invA0);
			double b2n = invA0 * (1. - alphaMulA);
			double numRe = BiquadCalc.realPart(w, b2n, numPart);
			double numIm = BiquadCalc.imagPart(w, b2n, Math.sin(w) * b0n);
			bandResponse[band][i] = Math.log10(Math.sqrt((numIm * numIm + numRe * numRe) / (denIm * denIm + denRe * denRe))) * 20.0;
		}

	}
	/**
	 * Recomputes all 33 layers in place, then requests a redraw; each layer writes its own array,
	 * so their order does not matter, and onDraw does the summing.
	 */
	private void UpdateEQFilter()
	{
		UpdateHPF();
		UpdateLPF();
		for (int i = 0; i < 31; i++)
		{
			UpdatePEQ(i);
		}
		invalidate();
	}
	/**
	 * Nearest index in an ascending EQflag.FREQ241, found by scanning for the first entry at or
	 * above freq; the lower neighbour wins only when strictly closer. With neighbours 100 and 110,
	 * 104 gives the lower index and 105 the upper, a frequency at or below the first entry gives
	 * 0, and one above the last gives 240.
	 */
	public static int freqToIndex (double freq)
	{
		for (int index=0; index<241; index++) {
			double f = EQflag.FREQ241[index];
			if (f >= freq) {
				if (index > 0) {
					if ((freq - EQflag.FREQ241[index - 1]) < f - freq) {
						return index - 1;
					}
				}
				return index;
			} else {
				// Reached only when every entry is below freq, so the top index is returned.
				if (index == 240) {
					return index;
				}
			}
		}
		return -1;
	}
}
