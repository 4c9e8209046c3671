/*
 * Shows a dialog of three filter-type buttons for either the high-pass or the low-pass filter and
 * reports which one is tapped. The caller must put ST_DataOPT and ST_Data in the arguments before
 * it is shown, since onCreateView reads them. onCreateView then inflates the layout, binds and
 * wires the buttons in initView and paints the state in FlashPageUI. A tap hands the button's
 * index and true to the listener, if one is set, and closes the dialog; the exit button only
 * closes it.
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

public class filterSelectDialogFragment extends DialogFragment {

	// which filter the choice is for
	public static final int DataOPT_HP = 0;		// high-pass
	public static final int DataOPT_LP = 1;		// low-pass
	public static final String ST_Data = "Data";
	/**
	 * Index of the preselected button, 0 to 2, read from ST_Data; FlashPageUI indexes btn_filter
	 * with it, so it must stay in that range.
	 */
	private int data = 0;
	public static final String ST_DataOPT = "ST_DataOPT";	// argument: high-pass or low-pass
	private int DataOPT = DataOPT_LP;

	private TextView title_filter;
	private Button btn_filter[] = new Button[3];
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
		title_filter = (TextView) v.findViewById(R.id.id_filter_title);
		btn_filter[0] = (Button) v.findViewById(R.id.id_filter_1);
		btn_filter[1] = (Button) v.findViewById(R.id.id_filter_2);
		btn_filter[2] = (Button) v.findViewById(R.id.id_filter_3);
		btn_exit = (Button) v.findViewById(R.id.id_dialog_exit);
		initClick();
	}

	// wires the clicks
	private void initClick() {
		btn_exit.setOnClickListener(v -> getDialog().cancel());
		for (int i = 0; i < btn_filter.length; i++) {
			// The tag carries the index into the click lambda, because the loop variable i is not
			// effectively final and can't be captured.
			btn_filter[i].setTag(i);
			btn_filter[i].setOnClickListener(v -> {
				if (mSetOnClickDialogListener != null) {
					mSetOnClickDialogListener.onClickDialogListener((int) v.getTag(), true);
				}
				getDialog().cancel();
			});
		}
	}

	private void FlashPageUI() {
		title_filter.setText(DataOPT == DataOPT_HP ? R.string.HighPassFilter : R.string.LowPassFilter);
		for (int i = 0; i < btn_filter.length; i++) {
			btn_filter[i].setTextColor(mContext.getResources().getColor(R.color.white));
			btn_filter[i].setBackgroundResource(R.drawable.button_style);
		}
		// Runs after the loop has reset all three buttons, so only the chosen one keeps the
		// pressed background; e.g. data 2 marks id_filter_3.
		btn_filter[data].setBackgroundResource(R.drawable.btn_press);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
		DataOPT = getArguments().getInt(ST_DataOPT);
		data = getArguments().getInt(ST_Data);
		mContext = getActivity();
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View mView = inflater.inflate(R.layout.dialog_filter_select, container, false);
		initView(mView);
		FlashPageUI();
		return mView;
	}
}
