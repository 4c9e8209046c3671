/*
 * Runs a dialog for editing the dynamic bass settings held in Data.receive_sys: frequency in
 * DynamicEQHz, threshold in DynamicEQHolder, Q in DynamicEQQ and a gain step in DynamicEQdb. Each
 * setting has a seek bar plus increment and decrement buttons, and listener objects call the
 * static on... entry points. Those forward to private handlers that clamp the value, write it
 * straight into the shared Data fields and redraw the seek bar and label. onCreateView must run
 * initView before FlashVal so the views exist, and must set mContext first because setPassTxt
 * reads resources through it.
 */
package dialogFragment;

import DataStructure.Data;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvotra.hy.R;

import activity.main.BiquadCalc;

import comon.Common;

import dataGeneral.ManageUtil;

import tool.HorizontalProgressSeekBar;
import tool.LongClickButton;

public class set_dynamic_bassDialogfragment extends DialogFragment{
	private HorizontalProgressSeekBar SetFreqDialogSeekBar,
			SetQDialogSeekBar, SetThresholdDialogSeekBar;

	public LongClickButton btn_inc, btn_sub, btn_threshold_inc, btn_threshold_sub, btn_q_inc, btn_q_sub;

	private Button btn_exit , btn_gain;

	private TextView TV_Freq , TV_Q , TV_Threshold;

	public Button[] btn_pass = new Button[6];
	
	private Context mContext;
	/**
	 * Equals Max minus Min, so frequency progress 0 to 580 maps to 20 to 600 Hz.
	 */
	private int ProgressMax = 580;
	private int Min = 20;
	private int Max = 600;
	/**
	 * Threshold progress is stored unchanged and only shown halved, so 0 to 120 displays as 0.0 to
	 * 60.0 in steps of 0.5.
	 */
	private int ThresholdProgressMax = 120;			//门限值的进度条最大值

	/**
	 * DynamicEQQ is kept as QTemp plus 4, giving a stored range of 4 to 295 for QTemp 0 to 291.
	 */
	private int QProgressMax = 291;				//Q值的最大范围

	/**
	 * Offset Q index (DynamicEQQ minus 4) that the Q buttons step and ManageUtil.GetBW turns into
	 * the shown value; the Q seek bar displays it reversed.
	 */
	private int QTemp = 0 ;
	
	private void initView(View v) {
		// A stored Q outside 4 to 295 is reset to 4, so QTemp starts within 0 to QProgressMax.
		if(Data.receive_sys.DynamicEQQ < 4 || Data.receive_sys.DynamicEQQ > QProgressMax+4){
			Data.receive_sys.DynamicEQQ = 4;
		}
		QTemp = Data.receive_sys.DynamicEQQ - 4;

		System.out.println("BUG 这个地方的值切为>>>>"+Data.receive_sys.DynamicEQQ);

		btn_exit = (Button) v
				.findViewById(R.id.id_set_dialog_button);
		btn_inc = (LongClickButton)v.findViewById(R.id.id_b_dialog_inc);
		btn_sub = (LongClickButton)v.findViewById(R.id.id_b_dialog_sub);
		SetFreqDialogSeekBar = (HorizontalProgressSeekBar) v
				.findViewById(R.id.id_dialog_seekbar);
		SetFreqDialogSeekBar.setProgressMax(ProgressMax);

		btn_gain = (Button) v.findViewById(R.id.id_btn_setgain);

		TV_Freq = (TextView)v.findViewById(R.id.id_freq);

		SetThresholdDialogSeekBar = (HorizontalProgressSeekBar)v.findViewById(R.id.id_dialog_threshold_seekbar);
		SetThresholdDialogSeekBar.setProgressMax(ThresholdProgressMax);

		btn_threshold_inc = (LongClickButton)v.findViewById(R.id.id_b_threshold_inc);
		btn_threshold_sub = (LongClickButton)v.findViewById(R.id.id_b_threshold_sub);

		TV_Threshold = (TextView)v.findViewById(R.id.id_set_threshold);

		SetQDialogSeekBar = (HorizontalProgressSeekBar)v
				.findViewById(R.id.id_dialog_q_seekbar);
		SetQDialogSeekBar.setProgressMax(QProgressMax);

		btn_q_inc = (LongClickButton)v.findViewById(R.id.id_b_q_inc);
		btn_q_sub = (LongClickButton)v.findViewById(R.id.id_b_q_sub);

		TV_Q = (TextView)v.findViewById(R.id.id_set_q);

		// Listeners are attached only after every view above is found, since initClick
		// dereferences them all.
		initClick();
	}

	private void initClick(){
		// Seek bars and long-press repeats go to SetDynamicBassListener and single taps to
		// BassDialogClickListener, each keyed by its own code; the two classes number their codes
		// separately, and every repeat listener is registered with Common.LongClickMax.
		SetFreqDialogSeekBar.setOnSeekBarChangeListener(new SetDynamicBassListener(this,0));
		btn_inc.setLongClickRepeatListener(new SetDynamicBassListener(this,8) , Common.LongClickMax);
		btn_inc.setOnClickListener(new BassDialogClickListener(this,7));

		btn_sub.setLongClickRepeatListener(new SetDynamicBassListener(this,1),Common.LongClickMax);
		btn_sub.setOnClickListener(new BassDialogClickListener(this,0));

		SetThresholdDialogSeekBar.setOnSeekBarChangeListener(new SetDynamicBassListener(this,2));
		btn_threshold_inc.setLongClickRepeatListener(new SetDynamicBassListener(this,3),Common.LongClickMax);
		btn_threshold_inc.setOnClickListener(new BassDialogClickListener(this,1));

		btn_threshold_sub.setLongClickRepeatListener(new SetDynamicBassListener(this,4),Common.LongClickMax);
		btn_threshold_sub.setOnClickListener(new BassDialogClickListener(this,2));

		SetQDialogSeekBar.setOnSeekBarChangeListener(new SetDynamicBassListener(this,5));
		btn_q_inc.setLongClickRepeatListener(new SetDynamicBassListener(this,6),Common.LongClickMax);
		btn_q_inc.setOnClickListener(new BassDialogClickListener(this,3));

		btn_q_sub.setLongClickRepeatListener(new SetDynamicBassListener(this,7),Common.LongClickMax);
		btn_q_sub.setOnClickListener(new BassDialogClickListener(this,4));

		btn_gain.setOnClickListener(new BassDialogClickListener(this,5));

		btn_exit.setOnClickListener(new BassDialogClickListener(this,6));
	}

	//供监听器类调用的入口
	public static void onQIncRepeat(set_dynamic_bassDialogfragment fragment){
		fragment.qIncRepeat();
	}

	public static void onFreqSeekChanged(set_dynamic_bassDialogfragment fragment, View view, int progress){
		fragment.freqSeekChanged(view, progress);
	}

	public static void onQIncClick(set_dynamic_bassDialogfragment fragment, View view){
		fragment.qIncClick(view);
	}

	public static void onThresholdSeekChanged(set_dynamic_bassDialogfragment fragment, View view, int progress){
		fragment.thresholdSeekChanged(view, progress);
	}

	public static void onThresholdIncClick(set_dynamic_bassDialogfragment fragment, View view){
		fragment.thresholdIncClick(view);
	}

	public static void onQDecRepeat(set_dynamic_bassDialogfragment fragment){
		fragment.qDecRepeat();
	}

	public static void onFreqDecRepeat(set_dynamic_bassDialogfragment fragment){
		fragment.freqDecRepeat();
	}

	public static void onFreqDecClick(set_dynamic_bassDialogfragment fragment, View view){
		fragment.freqDecClick(view);
	}

	public static void onFreqIncRepeat(set_dynamic_bassDialogfragment fragment){
		fragment.freqIncRepeat();
	}

	public static void onQDecClick(set_dynamic_bassDialogfragment fragment, View view){
		fragment.qDecClick(view);
	}

	public static void onThresholdIncRepeat(set_dynamic_bassDialogfragment fragment){
		fragment.thresholdIncRepeat();
	}

	public static void onQSeekChanged(set_dynamic_bassDialogfragment fragment, View view, int progress){
		fragment.qSeekChanged(view, progress);
	}

	public static void onPassTypeClick(set_dynamic_bassDialogfragment fragment, View view){
		fragment.passTypeClick(view);
	}

	public static void onCancelClick(set_dynamic_bassDialogfragment fragment, View view){
		fragment.cancelClick(view);
	}

	public static void onThresholdDecRepeat(set_dynamic_bassDialogfragment fragment){
		fragment.thresholdDecRepeat();
	}

	public static void onThresholdDecClick(set_dynamic_bassDialogfragment fragment, View view){
		fragment.thresholdDecClick(view);
	}

	public static void onFreqIncClick(set_dynamic_bassDialogfragment fragment, View view){
		fragment.freqIncClick(view);
	}

	private void freqSeekChanged(View view, int progress) {
		// No clamp here; the seek bar's max of 580 keeps the stored value within 20 to 600, e.g.
		// progress 100 stores and shows 120.
		int Fc = Data.receive_sys.DynamicEQHz = 20 + progress;

		TV_Freq.setText(String.valueOf(Fc));
	}

	private void freqIncClick(View view){
		INC_SUB(true);
	}

	private void freqIncRepeat(){
		INC_SUB(true);
	}
	private void freqDecClick(View view){
		INC_SUB(false);
	}

	private void freqDecRepeat(){
		INC_SUB(false);
	}

	/**
	 * Steps the stored frequency by one within Min to Max and moves the seek bar to match; e.g.
	 * incrementing 600 leaves 600 and sets progress 580.
	 */
	private void INC_SUB(boolean isINC){
		int Freq = Data.receive_sys.DynamicEQHz;
		if(isINC) {
			Freq ++;
			if(Freq > Max) Freq = Max;
		}else{
			Freq --;
			if(Freq < Min) Freq = Min;
		}

		Data.receive_sys.DynamicEQHz = Freq;
		SetFreqDialogSeekBar.setProgress(Freq-Min);
		TV_Freq.setText(String.valueOf(Data.receive_sys.DynamicEQHz));
	}

	/**
	 * Q start-----------------------------
	 * @param view
	 * @param progress
	 */
	private void qSeekChanged(View view, int progress) {

		// The bar runs opposite to QTemp: progress 0 gives QTemp 291 and DynamicEQQ 295, while
		// progress 291 gives QTemp 0 and DynamicEQQ 4. The literal 291 matches QProgressMax.
		Data.receive_sys.DynamicEQQ = QProgressMax-progress +4;

		QTemp = 291 - progress;

		TV_Q.setText(String.valueOf(ManageUtil.GetBW(QTemp)));
	}

	private void qIncClick(View view){
		QINC_SUB(true);
	}

	private void qIncRepeat(){
		QINC_SUB(true);
	}
	private void qDecClick(View view){
		QINC_SUB(false);
	}

	private void qDecRepeat(){
		QINC_SUB(false);
	}

	/**
	 * Increment lowers QTemp and decrement raises it, matching the reversed seek bar so an
	 * increase moves the bar toward its maximum; e.g. QTemp 0 stays 0 on increment and stores Q 4.
	 */
	private void QINC_SUB(boolean isINC){
		int Temp = QTemp;
		if(isINC) {
			Temp --;
			if(Temp < 0) Temp = 0;
		}else{
			Temp ++;
			if(Temp > QProgressMax) Temp = QProgressMax;
		}
		QTemp = Temp;

		Data.receive_sys.DynamicEQQ = Temp + 4;

		flashQ();
	}

	/**
	 * Redraws from QTemp rather than DynamicEQQ, so callers update QTemp first.
	 */
	private void flashQ(){
		SetQDialogSeekBar.setProgress(QProgressMax - QTemp);
		TV_Q.setText(String.valueOf(ManageUtil.GetBW(QTemp)));
	}
	/**
	 * Threshold start------------------------
	 * @param view
	 * @param progress
	 */
	private void thresholdSeekChanged(View view, int progress) {
		// Raw progress is stored and only the label halves it, e.g. progress 75 stores 75 and
		// shows 37.5.
		Data.receive_sys.DynamicEQHolder = progress;

		TV_Threshold.setText(String.valueOf(progress/2.0));
	}

	private void thresholdIncClick(View view){
		DynamicINC_SUB(true);
	}

	private void thresholdIncRepeat(){
		DynamicINC_SUB(true);
	}
	private void thresholdDecClick(View view){
		DynamicINC_SUB(false);
	}

	private void thresholdDecRepeat(){
		DynamicINC_SUB(false);
	}

	/**
	 * Steps the stored threshold by one progress unit (0.5 on screen) within 0 to 120, then
	 * redraws from the stored value.
	 */
	private void DynamicINC_SUB(boolean isINC){
		int Temp = Data.receive_sys.DynamicEQHolder;

		if(isINC) {
			Temp ++;
			if(Temp > ThresholdProgressMax) Temp = ThresholdProgressMax;
		}else{
			Temp --;
			if(Temp < 0) Temp = 0;
		}

		Data.receive_sys.DynamicEQHolder = Temp;

		flashThreshold();
	}

	private void flashThreshold(){
		SetThresholdDialogSeekBar.setProgress(Data.receive_sys.DynamicEQHolder);
		TV_Threshold.setText(String.valueOf(Data.receive_sys.DynamicEQHolder / 2.0));
	}
	private void cancelClick(View view){
		// Closes the whole dialog; values already written to Data.receive_sys stay as they are.
		getDialog().cancel();
	}
	
	private void passTypeClick(View view){
		showPassType(); //设置增益的方式
	}

	private void FlashVal() {
		// Only the lower bound is enforced; a value below 20 is raised to 20 so the seek bar
		// progress is not negative.
		if(Data.receive_sys.DynamicEQHz < 20)
			Data.receive_sys.DynamicEQHz = 20;

		TV_Freq.setText(String.valueOf(Data.receive_sys.DynamicEQHz));
		SetFreqDialogSeekBar.setProgress(Data.receive_sys.DynamicEQHz-Min);

		// setPassTxt needs mContext, which onCreateView assigns just before calling this.
		setPassTxt() ;

		flashThreshold();

		flashQ();
	}

	/**
	 * Inflates a fresh popup on each call and refills btn_pass with its six buttons; the popup is
	 * as wide as the gain button and drops down beneath it.
	 */
	public void showPassType(){
		View mView = getActivity().getLayoutInflater().inflate(
				R.layout.pop_view_bass, null);
		btn_pass[0] = (Button)mView.findViewById(R.id.id_btn_off);
		btn_pass[1] = (Button)mView.findViewById(R.id.id_btn_gain_1);
		btn_pass[2] = (Button)mView.findViewById(R.id.id_btn_gain_2);
		btn_pass[3] = (Button)mView.findViewById(R.id.id_btn_gain_3);
		btn_pass[4] = (Button)mView.findViewById(R.id.id_btn_gain_4);
		btn_pass[5] = (Button)mView.findViewById(R.id.id_btn_gain_5);
		
		final PopupWindow popupWindow = new PopupWindow(mView,
				btn_gain.getWidth(), LayoutParams.WRAP_CONTENT,
				true);
		popupWindow.showAsDropDown(btn_gain);
		
		// Each tag is the button's index 0 to 5; a click stores that index as the gain step,
		// relabels the gain button and closes the popup.
		for(int i = 0 ; i < btn_pass.length ; i ++){
			btn_pass[i].setTag(i);
			btn_pass[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					Data.receive_sys.DynamicEQdb = (Integer) v.getTag();

					setPassTxt();
					popupWindow.dismiss();
				}
			});
		}
	}
	
	private void setPassTxt(){
		// Values 0 to 4 pick their own label; 5 and any other value, negative ones included, fall
		// to the gain_five label.
		switch(Data.receive_sys.DynamicEQdb){
		case 0:
			BiquadCalc.setButtonText(mContext.getResources(), R.string.off, btn_gain);
			break;
		case 1:
			BiquadCalc.setButtonText(mContext.getResources(), R.string.gain_one, btn_gain);
			break;
		case 2:
			BiquadCalc.setButtonText(mContext.getResources(), R.string.gain_two, btn_gain);
			break;
		case 3:
			BiquadCalc.setButtonText(mContext.getResources(), R.string.gain_three, btn_gain);
			break;
		case 4:
			BiquadCalc.setButtonText(mContext.getResources(), R.string.gain_four, btn_gain);
			break;
		default:
			BiquadCalc.setButtonText(mContext.getResources(), R.string.gain_five, btn_gain);
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Transparent window background and no title bar; the title feature is requested before
		// the content view is returned.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View mView = inflater.inflate(R.layout.set_dynamic_bass_dialog, container, false);
		// initView resets an out-of-range Q and wires the listeners; FlashVal then pushes the
		// current Data values into the views.
		initView(mView);
		mContext = getActivity();
		FlashVal();
		return mView;
	}
}
