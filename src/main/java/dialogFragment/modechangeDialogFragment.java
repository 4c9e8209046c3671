/*
 * Dialog with a single switch bound to the shared Data.receive_sys.Waitmode value. On creation,
 * the switch shows off when Waitmode is 0 and on for any other value. Each toggle flips Waitmode
 * between 0 and 1 directly in the shared data. The back key is consumed, while a touch outside
 * closes the dialog.
 */
package dialogFragment;

import DataStructure.Data;

import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvotra.hy.R;

import tool.SwitchButton;

public class modechangeDialogFragment extends DialogFragment{

	private Context mcontext;
	private SwitchButton switchButton;
	public interface onclick { 
		public void setBoolFlag(boolean boolFlag);
	}

	private onclick mSetOnClickDialogListener;

	public void OnSetOnClickDialogListener(onclick setOnClickDialogListener)
	{
		mSetOnClickDialogListener = setOnClickDialogListener;
	}



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		getDialog().requestWindowFeature(STYLE_NO_TITLE);// 手动关闭 Title
		getDialog().setCanceledOnTouchOutside(true);//触摸其他区域取消对话框
		View v = inflater.inflate(R.layout.clb_dialog_mode_change,
				container, false);
		mcontext = getActivity();

		initView(v);
		// initData reads switchButton, so it must run after initView assigns it.
		initData();
		initClick();
		return v;

	}

	private void initClick() {

	}

	private void initData() {
		if (Data.receive_sys.Waitmode==0){
			switchButton.setToggleOff();
		}else {
			switchButton.setToggleOn();
		}

	}

	private void initView(final View v) {

		switchButton = (SwitchButton) v.findViewById(R.id.id_img_switch);
		switchButton.setOnToggleChanged(new SwitchButton.OnToggleChanged() {
			@Override
			public void onToggle(boolean on) {
				// The new switch state passed in is not consulted: Waitmode 0 becomes 1, and any
				// other value, such as 2, becomes 0.
				if (Data.receive_sys.Waitmode==0){
					Data.receive_sys.Waitmode=1;
				}else{
					Data.receive_sys.Waitmode=0;
				}
			}
		});





		getDialog().setOnKeyListener(new android.content.DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {// 拦截“后退”按键，对话框不关闭
					return true;
				}
				return false;
			}
		});

	}




}
