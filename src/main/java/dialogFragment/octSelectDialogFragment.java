/*
 * Shows a dialog of nine buttons to pick one of nine choices for the high-pass or low-pass filter,
 * with the current pick highlighted. ST_DataOPT and ST_Data must be in the arguments before it is
 * shown, as onCreateView reads both first. onCreateView then builds the view, and initView binds
 * the buttons and wires them. FlashPageUI paints the title and highlight. A tap sends the button's
 * index, 0 to 8, with true to the listener, if one is set, and closes the dialog; the exit button
 * closes it without a callback.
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

public class octSelectDialogFragment extends DialogFragment {

	// which filter the choice is for
	public static final int DataOPT_HP = 0;		// high-pass
	public static final int DataOPT_LP = 1;		// low-pass
	public static final String ST_Data = "Data";
	/**
	 * Preselected index, 0 to 8, read from ST_Data; it indexes btn_oct in FlashPageUI, so it must
	 * stay in that range.
	 */
	private int data = 0;
	public static final String ST_DataOPT = "ST_DataOPT";	// argument: high-pass or low-pass
	private int DataOPT = DataOPT_LP;

	private TextView title_oct;
	private Button btn_oct[] = new Button[9];
	private Button btn_exit;

	private Context mContext;

	public interface SetOnClickDialogListener {
		void onClickDialogListener(int pos, boolean isClick);
	}
	private SetOnClickDialogListener mSetOnClickDialogListener;

	public void OnSetOnClickDialogListener(SetOnClickDialogListener onClickDialogListener) {
		mSetOnClickDialogListener = onClickDialogListener;
	}

	private void initView(View v) {
		title_oct = (TextView) v.findViewById(R.id.id_oct_title);
		btn_oct[0] = (Button) v.findViewById(R.id.id_oct_1);
		btn_oct[1] = (Button) v.findViewById(R.id.id_oct_2);
		btn_oct[2] = (Button) v.findViewById(R.id.id_oct_3);
		btn_oct[3] = (Button) v.findViewById(R.id.id_oct_4);
		btn_oct[4] = (Button) v.findViewById(R.id.id_oct_5);
		btn_oct[5] = (Button) v.findViewById(R.id.id_oct_6);
		btn_oct[6] = (Button) v.findViewById(R.id.id_oct_7);
		btn_oct[7] = (Button) v.findViewById(R.id.id_oct_8);
		btn_oct[8] = (Button) v.findViewById(R.id.id_oct_9);
		btn_exit = (Button) v.findViewById(R.id.id_oct_exit);
		initClick();
	}

	// wires the clicks
	private void initClick() {
		btn_exit.setOnClickListener(v -> getDialog().cancel());
		for (int i = 0; i < btn_oct.length; i++) {
			// The index travels in the tag, since the lambda can't capture the changing loop
			// variable i.
			btn_oct[i].setTag(i);
			btn_oct[i].setOnClickListener(v -> {
				if (mSetOnClickDialogListener != null) {
					mSetOnClickDialogListener.onClickDialogListener((int) v.getTag(), true);
				}
				getDialog().cancel();
			});
		}
	}

	private void FlashPageUI() {
		// Only DataOPT_HP gives the high-pass title; any other value, including the default, shows
		// the low-pass one.
		title_oct.setText(DataOPT == DataOPT_HP ? R.string.HighPassFilter : R.string.LowPassFilter);
		for (int i = 0; i < btn_oct.length; i++) {
			btn_oct[i].setTextColor(mContext.getResources().getColor(R.color.white));
			btn_oct[i].setBackgroundResource(R.drawable.button_style);
		}
		// Set after every button has been reset to button_style, so only one button looks pressed;
		// e.g. data 4 marks id_oct_5.
		btn_oct[data].setBackgroundResource(R.drawable.btn_press);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
		DataOPT = getArguments().getInt(ST_DataOPT);
		data = getArguments().getInt(ST_Data);
		mContext = getActivity();
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View mView = inflater.inflate(R.layout.clb_dialog_oct_select, container, false);
		initView(mView);
		FlashPageUI();
		return mView;
	}
}
