/*
 * Dialog for editing the all-pass filter of the current output channel: its frequency, its Q and
 * its order type (off, first or second order). Every control writes straight into the shared
 * Data.receive_ouput[Common.OutputChannel] entry, and the text fields, seek bars and order label
 * are then refreshed from that entry through FlashVal. Seek bars and step buttons are wired to
 * FreqSeekListener and AllPassClickListener, which call back through the public static helpers to
 * reach the private step and set methods. onCreateView must bind the views and set mContext before
 * the first FlashVal, because setOrderText reads mContext.
 */
package dialogFragment;

import DataStructure.Data;

import activity.main.BiquadCalc;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.cyvotra.hy.R;

import comon.Common;
import comon.EQflag;

import dataGeneral.ManageUtil;

import java.util.regex.Pattern;

import tool.HorizontalProgressSeekBar;
import tool.LongClickButton;
import tool.ToolUtil;

/**
 * Dialog fragment for the all pass settings of the current output channel.
 *
 */
public class set_all_passDialogfragment extends DialogFragment {

	public interface OnDelayDialogFragmentChangeListener {
		public void onDelayVolChangeListener(int distance, int SINGLE, boolean ImpuseSource);

	}

	/**
	 * Offset subtracted from the stored Q index before it is formatted by
	 * ManageUtil.setAllPassQBW. The stored index runs from 4 to 255, so the formatter receives 0
	 * to 251, the same span as the Q seek bar maximum.
	 */
	private int BaseData = 4;



	private Button btn_sure;
	private Button btn_exit;
	private Button btn_order;
	private Button btn_encrypt;
	/** Button.INcrease */
	public LongClickButton SetFreqDialogB_INC;
	/** Button.SUB */
	public LongClickButton SetFreqDialogB_SUB;



	/** ProgressBar. */
	private HorizontalProgressSeekBar SetFreqDialogSeekBar;
	/*** Q Value ****/
	private HorizontalProgressSeekBar SetQDialogSeekBar;

	/** Text inputs. */

	private EditText TV_Freq;

	private EditText TV_Q;


	private Context mContext;

	/** Button.INcrease */
	public LongClickButton SetQDialogB_INC;
	/** Button.SUB */
	public LongClickButton SetQDialogB_SUB;


	/**
	 * Buttons of the order popup, refilled each time showOrderType runs. Each button's position
	 * equals the All_Pass_Type value it selects.
	 */
	public Button[] btn_pop_order = new Button[3];

	/**
	 * Flash Val UI.
	 */
	private void FlashVal() {

		// Rebuilds every visible value from the shared channel data, so any path that changes the
		// data can call this to resynchronise the UI.
		TV_Freq.setText(String.valueOf(Data.receive_ouput[Common.OutputChannel].All_Pass_Hz));
		updateFreqSeekBar(Data.receive_ouput[Common.OutputChannel].All_Pass_Hz);

		TV_Q.setText(ManageUtil.setAllPassQBW(Data.receive_ouput[Common.OutputChannel].All_Pass_Q - BaseData));
		updateQSeekBar();

		setOrderText();

	}

	/**
	 * Steps the frequency by 1 Hz and clamps it to 20..20000. For example, 20000 stepped up
	 * becomes 20001 and is clamped back to 20000. The seek bar is set before the text.
	 */
	private void Freq_INC_SUB(boolean increase) {
		int V = Data.receive_ouput[Common.OutputChannel].All_Pass_Hz;

		if (increase) {
			V++;
			if (V > 20000) {
				V = 20000;
			}

		} else {
			V--;
			if (V < 20) {
				V = 20;
			}

		}

		Data.receive_ouput[Common.OutputChannel].All_Pass_Hz = V;
		updateFreqSeekBar(V);
		TV_Freq.setText(String.valueOf(Data.receive_ouput[Common.OutputChannel].All_Pass_Hz));
	}

	/**
	 * The Q index is inverted: "increase" lowers the stored index, with a floor of 4, and
	 * "decrease" raises it, with a ceiling of 255. Because the seek bar shows 255 minus the index,
	 * an increase moves the bar right. For example, index 4 stepped up becomes 3 and is clamped to
	 * 4.
	 */
	private void Q_INC_SUB(boolean increase) {
		int V = Data.receive_ouput[Common.OutputChannel].All_Pass_Q;
		if (increase) {
			V--;
			if (V < 4) {
				V = 4;
			}
		} else {
			V++;
			if (V > 255) {
				V = 255;
			}
		}
		Data.receive_ouput[Common.OutputChannel].All_Pass_Q = V;
		updateQSeekBar();
		System.out.println("BUG 很耗时>>>" + Data.receive_ouput[Common.OutputChannel].All_Pass_Q);

		TV_Q.setText(ManageUtil.setAllPassQBW(Data.receive_ouput[Common.OutputChannel].All_Pass_Q - BaseData));
	}


	// get Index
	private int getQIndex(double value) {

		System.out.println("BUG 这里的值为>>>" + value);

		// The exact text match is tried first. If that fails, the loop looks for the EQ_BW pair
		// that brackets the value, with EQ_BW[i + 1] as the lower bound, so the table is read as
		// descending with index. The result is -1 when no pair from 4 to 255 brackets it.
		int flag = findQIndex(value);
		if (flag == -1) {
			for (int i = 4; i < 255; i++) {
				if (value >= EQflag.EQ_BW[i + 1] && value <= EQflag.EQ_BW[i]) {
					SetFreqDialogSeekBar.setProgress(i);
					return i;
				}

			}
		} else {
			flag = findQIndex(value);

			return flag;
		}

		return -1;
	}

	/**
	 * Matching compares the default string form of the double with the text ManageUtil.setEQBW
	 * returns for each index, so it only hits when both strings are identical. Index 255 is
	 * checked after the loop because the loop stops at 254.
	 */
	private int findQIndex(double value) {
		int flag = -1;
		for (int i = 4; i < 255; i++) {

			if (String.valueOf(value).equals(ManageUtil.setEQBW(i))) {
				flag = i;
				SetFreqDialogSeekBar.setProgress(i);
				break;
			}

		}

		if (String.valueOf(value).equals(ManageUtil.setEQBW(255))) {
			flag = 255;
		}

		return flag;
	}

	/** 隐藏虚拟键盘 */
	public static void hideKeyboard(Activity mContext) {
		// The keyboard is only hidden when the activity has a focused view whose window token can
		// be passed on.
		View view = mContext.getCurrentFocus();
		System.out.println("BUG 哈哈哈>>>>" + view);
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * Applies typed frequency text: empty text is ignored, and other values are clamped to
	 * 20..20000 before the whole dialog is refreshed.
	 */
	private Runnable delayRun = new Runnable() {
		@Override
		public void run() {
			if (!String.valueOf(TV_Freq.getText()).equals("")) {
				if (Integer.valueOf(String.valueOf(TV_Freq.getText())) > 20000) {
					Data.receive_ouput[Common.OutputChannel].All_Pass_Hz = 20000;
				} else if (Integer.valueOf(String.valueOf(TV_Freq.getText())) < 20) {
					Data.receive_ouput[Common.OutputChannel].All_Pass_Hz = 20;
				} else {
					Data.receive_ouput[Common.OutputChannel].All_Pass_Hz = Integer.valueOf(String.valueOf(TV_Freq.getText()));
				}
				flashValView(set_all_passDialogfragment.this);
			}

		}
	};

	/**
	 * Converts typed Q text to a stored index. When no table index matches, values at or above
	 * 16.052 take index 4 and everything else takes 255.
	 */
	private Runnable qdelayRun = new Runnable() {

		@Override
		public void run() {
			if (!String.valueOf(TV_Q.getText()).equals("")) {
				if (getQIndexOf(set_all_passDialogfragment.this, Double.valueOf(String.valueOf(TV_Q.getText()))) != -1) {
					Data.receive_ouput[Common.OutputChannel].All_Pass_Q = getQIndexOf(set_all_passDialogfragment.this, Double.valueOf(String.valueOf(TV_Q.getText())));
				} else {
					if (Double.valueOf(String.valueOf(TV_Q.getText())) >= 16.052) {
						Data.receive_ouput[Common.OutputChannel].All_Pass_Q = 4;
					} else {
						Data.receive_ouput[Common.OutputChannel].All_Pass_Q = 255;
					}
				}
				flashValView(set_all_passDialogfragment.this);
			}

		}

	};


	/** 初始化点击事件 */
	private void initClick() {

		// Keep the cursor at the end of the text
		TV_Freq.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				// Moves the cursor to the end after every change, including the setText calls made
				// by FlashVal.
				getFreqEdit(set_all_passDialogfragment.this).setSelection(getFreqEdit(set_all_passDialogfragment.this).getText().length());
			}
		});





		TV_Q.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				getQEdit(set_all_passDialogfragment.this).setSelection(getQEdit(set_all_passDialogfragment.this).getText().length());

			}
		});



		// Confirms the dialog. Empty frequency text only shows the format error. Otherwise the
		// clamped frequency is stored first. For second order (type 2), the Q text must match the
		// signed-decimal pattern. If it does not, the error toast appears but the new frequency
		// stays stored and the view is not refreshed.
		btn_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!String.valueOf(TV_Freq.getText()).equals("")) {
					if (Integer.valueOf(String.valueOf(TV_Freq.getText())) > 20000) {
						Data.receive_ouput[Common.OutputChannel].All_Pass_Hz = 20000;
					} else if (Integer.valueOf(String.valueOf(TV_Freq.getText())) < 20) {
						Data.receive_ouput[Common.OutputChannel].All_Pass_Hz = 20;
					} else {
						Data.receive_ouput[Common.OutputChannel].All_Pass_Hz = Integer.valueOf(String.valueOf(TV_Freq.getText()));
					}
					if (Data.receive_ouput[Common.OutputChannel].All_Pass_Type == 2) {


						if (Pattern.compile("^(-?\\d+)(\\.\\d+)?$").matcher(String.valueOf(TV_Q.getText())).find()) {
							if (!String.valueOf(TV_Q.getText()).equals("")) {
								if (getQIndexOf(set_all_passDialogfragment.this, Double.valueOf(String.valueOf(TV_Q.getText()))) != -1) {
									Data.receive_ouput[Common.OutputChannel].All_Pass_Q = getQIndexOf(set_all_passDialogfragment.this, Double.valueOf(String.valueOf(TV_Q.getText())));
								} else {
									if (Double.valueOf(String.valueOf(TV_Q.getText())) >= 16.052) {
										Data.receive_ouput[Common.OutputChannel].All_Pass_Q = 4;
									} else {
										Data.receive_ouput[Common.OutputChannel].All_Pass_Q = 255;
									}
								}
							}
							flashValView(set_all_passDialogfragment.this);
							// 隐藏键盘
							hideSoftKeyboard();
							ToolUtil.showShortToast(getDialogContext(set_all_passDialogfragment.this), getDialogContext(set_all_passDialogfragment.this).getResources().getString(R.string.success));
						} else {
							ToolUtil.showShortToast(getDialogContext(set_all_passDialogfragment.this), getDialogContext(set_all_passDialogfragment.this).getResources().getString(R.string.errorformat));
						}
					} else {
						flashValView(set_all_passDialogfragment.this);
						// 隐藏键盘
						hideSoftKeyboard();
						ToolUtil.showShortToast(getDialogContext(set_all_passDialogfragment.this), getDialogContext(set_all_passDialogfragment.this).getResources().getString(R.string.success));

					}



				} else {
					ToolUtil.showShortToast(getDialogContext(set_all_passDialogfragment.this), getDialogContext(set_all_passDialogfragment.this).getResources().getString(R.string.errorformat));
				}
			}
		});



		// The integer passed to each listener tells the shared listener class which control fired.
		// The Q buttons use click codes 0 and 1 but repeat codes 1 and 2, so the two code sets are
		// not interchangeable.
		SetFreqDialogSeekBar.setOnSeekBarChangeListener(new FreqSeekListener(set_all_passDialogfragment.this, 0));
		SetQDialogSeekBar.setOnSeekBarChangeListener(new FreqSeekListener(set_all_passDialogfragment.this, 3));





		SetFreqDialogB_INC.setLongClickRepeatListener(new FreqSeekListener(set_all_passDialogfragment.this, 4), Common.LongClickMax);
		SetFreqDialogB_INC.setOnClickListener(new AllPassClickListener(set_all_passDialogfragment.this, 4));

		SetFreqDialogB_SUB.setLongClickRepeatListener(new FreqSeekListener(set_all_passDialogfragment.this, 5), Common.LongClickMax);
		SetFreqDialogB_SUB.setOnClickListener(new AllPassClickListener(set_all_passDialogfragment.this, 5));


		SetQDialogB_INC.setLongClickRepeatListener(new FreqSeekListener(set_all_passDialogfragment.this, 1), Common.LongClickMax);
		SetQDialogB_INC.setOnClickListener(new AllPassClickListener(set_all_passDialogfragment.this, 0));

		SetQDialogB_SUB.setLongClickRepeatListener(new FreqSeekListener(set_all_passDialogfragment.this, 2), Common.LongClickMax);
		SetQDialogB_SUB.setOnClickListener(new AllPassClickListener(set_all_passDialogfragment.this, 1));

		// 下拉款
		btn_order.setOnClickListener(new AllPassClickListener(set_all_passDialogfragment.this, 2));

		btn_exit.setOnClickListener(new AllPassClickListener(set_all_passDialogfragment.this, 3));


		btn_encrypt.setOnClickListener(new EncryptClickListener());

		// A touch-down anywhere on the dialog's decor view hides the keyboard if a focused view
		// exists. Returning false lets the touch carry on to normal handling.
		getDialog().getWindow().getDecorView().setOnTouchListener((v, event) -> {
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (getDialog().getCurrentFocus() != null && getDialog().getCurrentFocus().getWindowToken() != null) {
					imm.hideSoftInputFromWindow(getDialog().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
			return false;
		});
	}

	/** 初始化View */
	private void initView(View rootView) {

		// Binds all views and attaches their listeners. This has to finish before FlashVal runs.
		// The frequency bar's maximum of 240 matches the FREQ241 indices used by setFreq, and the
		// Q bar's 251 matches 255 minus 4.
		btn_encrypt = (Button) rootView.findViewById(R.id.id_btn_encrypt);
		btn_exit = (Button) rootView.findViewById(R.id.id_set_dialog_button);

		SetFreqDialogB_INC = (LongClickButton) rootView.findViewById(R.id.id_b_setfreq_dialog_inc);
		SetFreqDialogB_SUB = (LongClickButton) rootView.findViewById(R.id.id_b_setfreq_dialog_sub);

		SetQDialogB_INC = (LongClickButton) rootView.findViewById(R.id.id_b_q_dialog_inc);
		SetQDialogB_SUB = (LongClickButton) rootView.findViewById(R.id.id_b_q_dialog_sub);


		SetFreqDialogSeekBar = (HorizontalProgressSeekBar) rootView.findViewById(R.id.id_setfreq_dialog_seekbar);
		SetFreqDialogSeekBar.setProgressMax(240);

		SetQDialogSeekBar = (HorizontalProgressSeekBar) rootView.findViewById(R.id.id_q_dialog_seekbar);
		SetQDialogSeekBar.setProgressMax(251);


		btn_order = (Button) rootView.findViewById(R.id.id_btn_order);

		btn_sure = (Button) rootView.findViewById(R.id.id_btn_sure);
		rootView.findViewById(R.id.ly_set_q);

		TV_Freq = (EditText) rootView.findViewById(R.id.id_freq);
		TV_Q = (EditText) rootView.findViewById(R.id.id_q);


		initClick();

	}

	/**
	 * distance is a seek-bar position used directly as an index into FREQ241, so it must stay
	 * within 0..240. The seek bar is not touched here.
	 */
	private void setFreq(View view, int distance) {

		Data.receive_ouput[Common.OutputChannel].All_Pass_Hz = (int) EQflag.FREQ241[distance];
		TV_Freq.setText(String.valueOf(Data.receive_ouput[Common.OutputChannel].All_Pass_Hz));

	}

	/**
	 * Set Q Value.
	 *
	 * @param view     View
	 * @param QVallue
	 */
	private void setQVal(View view, int QVallue) {

		// Maps seek-bar progress p to the stored index 255 - p, clamped to 4..255. For example, p
		// = 0 gives 255, p = 251 gives 4, and p = 253 gives 2, which is raised to 4.
		int index = 255 - QVallue;
		if (index < 255) {
			if (index >= 4) {
				Data.receive_ouput[Common.OutputChannel].All_Pass_Q = index;
			} else {
				Data.receive_ouput[Common.OutputChannel].All_Pass_Q = 4;
			}
		} else {
			Data.receive_ouput[Common.OutputChannel].All_Pass_Q = 255;
		}
		System.out.println("BUG 很耗时>>>" + Data.receive_ouput[Common.OutputChannel].All_Pass_Q);
		TV_Q.setText(String.valueOf(ManageUtil.setAllPassQBW(Data.receive_ouput[Common.OutputChannel].All_Pass_Q - BaseData)));

	}

	/**
	 * Opens the order selection.
	 *
	 * @param fragment fragment
	 * @param view View
	 */
	public static void showOrderTypeView(set_all_passDialogfragment fragment, View view) {
		// The public static forwarders from here on let the listener classes reach this instance's
		// private methods.
		fragment.showOrderTypeFromView(view);
	}


	/**
	 * Hide Current Dialog.
	 *
	 * @param fragment fragment
	 * @param view View
	 */
	public static void cancelDialog(set_all_passDialogfragment fragment, View view) {
		fragment.cancelDialogAction(view);

	}

	/**
	 * Set freq Index Click.
	 *
	 * @param fragment fragment
	 * @param view     View
	 * @param SINGLE SINGLE.Index
	 */
	public static void setFreqFromIndex(set_all_passDialogfragment fragment, View view, int SINGLE) {
		fragment.setFreq(view, SINGLE);

	}

	
	private void stepFreqUp() {
		Freq_INC_SUB(true);
	}

	
	private void stepFreqUpFromView(View view) {
		Freq_INC_SUB(true);
	}

	
	private void stepFreqDown() {
		Freq_INC_SUB(false);
	}

	
	private void stepFreqDownFromView(View view) {
		Freq_INC_SUB(false);
	}

	
	private void stepQUp() {
		Q_INC_SUB(true);
	}

	
	private void stepQUpFromView(View view) {
		Q_INC_SUB(true);
	}

	
	private void stepQDown() {
		Q_INC_SUB(false);
	}

	
	private void stepQDownFromView(View view) {
		Q_INC_SUB(false);
	}

	
	private void showOrderTypeFromView(View view) {
		showOrderType();
	}

	
	/**
	 * Hides the keyboard first, then cancels the dialog.
	 */
	private void cancelDialogAction(View view) {
		hideSoftKeyboard();
		getDialog().cancel();
	}

	private static void noopClick(View view) {
	}

	public static void invokeNoopClick(View view) {
		noopClick(view);
	}

	public static EditText getFreqEdit(set_all_passDialogfragment fragment) {
		return fragment.TV_Freq;
	}

	public static EditText getQEdit(set_all_passDialogfragment fragment) {
		return fragment.TV_Q;
	}

	public static Context getDialogContext(set_all_passDialogfragment fragment) {
		return fragment.mContext;
	}

	private void setOrderText() {


		// Type 0 is labelled off and type 1 first order; every other value is labelled second
		// order. Only type 2 shows the Q text and hides btn_encrypt. Any other value clears the Q
		// text and shows btn_encrypt, so a value above 2 gets the second-order label without the Q
		// display.
		switch (Data.receive_ouput[Common.OutputChannel].All_Pass_Type) {

			case 0:
				BiquadCalc.setButtonText(mContext.getResources(), R.string.off, btn_order);
				break;
			case 1:
				BiquadCalc.setButtonText(mContext.getResources(), R.string.one_st, btn_order);
				break;
			default:
				BiquadCalc.setButtonText(mContext.getResources(), R.string.two_st, btn_order);
				break;
		}

		System.out.println("BUG 走进来这里了.>>>" + Data.receive_ouput[Common.OutputChannel].All_Pass_Type);
		//只隐藏 ALLPASS Q值
		if (Data.receive_ouput[Common.OutputChannel].All_Pass_Type == 2) {
			btn_encrypt.setVisibility(View.GONE);
			TV_Q.setText(ManageUtil.setAllPassQBW(Data.receive_ouput[Common.OutputChannel].All_Pass_Q - BaseData));
		} else {
			btn_encrypt.setVisibility(View.VISIBLE);
			TV_Q.setText("");
		}

	}

	public static int getQIndexOf(set_all_passDialogfragment fragment, double value) {
		return fragment.getQIndex(value);
	}




	/** 切换虚拟键盘 */
	public static void toggleKeyboard(Activity mContext) {
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED keeps the keyboard up until it is explicitly hidden, rather than letting the
		// system dismiss it implicitly.
		imm.toggleSoftInput(

				InputMethodManager.SHOW_FORCED,

				0
		);
	}

	public static void flashValView(set_all_passDialogfragment fragment) {
		fragment.FlashVal();
	}

	public static void qIncrement(set_all_passDialogfragment fragment) {
		fragment.stepQUp();
	}

	public static void qDecrement(set_all_passDialogfragment fragment) {
		fragment.stepQDown();
	}

	public static void freqIncrement(set_all_passDialogfragment fragment) {
		fragment.stepFreqUp();
	}

	public static void freqDecrement(set_all_passDialogfragment fragment) {
		fragment.stepFreqDown();
	}

	public static void setQFromIndex(set_all_passDialogfragment fragment, View view, int qIndex) {
		fragment.setQVal(view, qIndex);
	}

	public static void invokeQIncrement(set_all_passDialogfragment fragment, View view) {
		fragment.stepQUpFromView(view);
	}

	public static void invokeQDecrement(set_all_passDialogfragment fragment, View view) {
		fragment.stepQDownFromView(view);
	}

	public static void invokeFreqIncrement(set_all_passDialogfragment fragment, View view) {
		fragment.stepFreqUpFromView(view);
	}

	public static void invokeFreqDecrement(set_all_passDialogfragment fragment, View view) {
		fragment.stepFreqDownFromView(view);
	}

	public static void setOrderTextView(set_all_passDialogfragment fragment) {
		fragment.setOrderText();
	}

	public void hideSoftKeyboard() {

		try {
			// Any exception here, such as from a missing dialog or window, is caught and only
			// printed, so callers never see a failure.
			View mView = getDialog().getWindow().getDecorView().getRootView();

			InputMethodManager imm = (InputMethodManager) getDialog().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(mView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			System.out.println("BUG 哈哈哈哈哈>>>>");
		}
	}

	public final void updateFreqSeekBar(int freq) {

		// Finds the first i where freq lies between FREQ241[i] and FREQ241[i + 1] and sets
		// progress to i + 1, which treats the table as ascending. For example, freq equal to
		// FREQ241[0] gives progress 1. A frequency outside the table leaves the bar unchanged.
		for (int i = 0; i < 240; i++) {

			if (freq >= EQflag.FREQ241[i] && freq <= EQflag.FREQ241[i + 1]) {
				SetFreqDialogSeekBar.setProgress(i + 1);
				break;
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// 去除title..只是去除，dialog依然存在...
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// The title must be removed before the content view is inflated and attached.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

		View mLay = inflater.inflate(R.layout.set_allpass_dialog, container, false);

		initView(mLay);
		mContext = getActivity();
		FlashVal();

		return mLay;
	}

	public final void updateQSeekBar() {

		// Shows the inverted Q index: index 4 gives progress 251, the maximum, and index 255 gives
		// 0.
		SetQDialogSeekBar.setProgress(255 - Data.receive_ouput[Common.OutputChannel].All_Pass_Q);
		System.out.println("BUG 计算出来显示的进度>>>" + (255 - Data.receive_ouput[Common.OutputChannel].All_Pass_Q));
	}


	/**
	 * Show Order UI.
	 */
	public void showOrderType() {

		// A new popup is inflated on every call, as wide as the order button. The true focus flag
		// lets a tap outside dismiss it. Each button's tag is its position, which is written
		// straight into All_Pass_Type. The label and Q visibility are then refreshed before the
		// popup closes.
		View pop = getActivity().getLayoutInflater().inflate(R.layout.pop_view_order,

				null);
		btn_pop_order[0] = (Button) pop.findViewById(R.id.id_btn_1);
		btn_pop_order[1] = (Button) pop.findViewById(R.id.id_btn_2);
		btn_pop_order[2] = (Button) pop.findViewById(R.id.id_btn_3);

		final PopupWindow popupWindow = new PopupWindow(pop, btn_order.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);

		popupWindow.showAsDropDown(btn_order);

		for (int i = 0; i < btn_pop_order.length; i++) {
			btn_pop_order[i].setTag(i);
			btn_pop_order[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					System.out.println("BUG 这个的值为---->>>>" + v.getTag());
					Data.receive_ouput[Common.OutputChannel].All_Pass_Type = (int) (v.getTag());
					setOrderTextView(set_all_passDialogfragment.this);
					popupWindow.dismiss();
				}
			});
		}

	}
}
