/*
 * Shows a dialog of seven option buttons, highlighting the one whose index arrives in the
 * ST_DataOPT argument. Tapping an option reports its index to the registered
 * SetOnClickDialogListener, if any, and closes the dialog; the exit button closes it without
 * reporting.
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

public class typeSelectDialogFragment extends  DialogFragment{

	//Type 的类型
	public static final int DataOPT_HP = 0 ;		//高通
	public static final int DataOPT_LP = 1 ;		//低通
	public static final String ST_Data = "Data";
	private int data = 0 ;
	public static final String ST_DataOPT = "ST_DataOPT";	//传进的参数，高通滤波或低通滤波
	/**
	 * Overwritten in onCreateView from the arguments; Bundle.getInt returns 0 when the key is
	 * absent, so this default does not survive a missing argument.
	 */
	private int DataOPT = DataOPT_LP; 							//默认为低通滤波
	
	private TextView title_oct,Msg;
	private Button btn_oct[] = new Button[7],Exit;
	
	private Context mContext;
	
	public interface SetOnClickDialogListener{
		void onClickDialogListener(int pos,boolean isClick);
	}
	private SetOnClickDialogListener mSetOnClickDialogListener;
	
	/**
	 * Register before the dialog is shown; with none set, option taps only close the dialog.
	 */
	public void OnSetOnClickDialogListener(SetOnClickDialogListener onClickDialogListener){
		mSetOnClickDialogListener = onClickDialogListener;
	}
	private Button btn_exit;
	
	private void initView(View v) {
		title_oct = (TextView)v.findViewById(R.id.id_oct_title);
		
		btn_oct[0] = (Button)v.findViewById(R.id.id_oct_1);
		btn_oct[1] = (Button)v.findViewById(R.id.id_oct_2);
		btn_oct[2] = (Button)v.findViewById(R.id.id_oct_3);
		btn_oct[3] = (Button)v.findViewById(R.id.id_oct_4);
		btn_oct[4] = (Button)v.findViewById(R.id.id_oct_5);
		btn_oct[5] = (Button)v.findViewById(R.id.id_oct_6);
		btn_oct[6] = (Button)v.findViewById(R.id.id_oct_7);

		btn_exit = (Button)v.findViewById(R.id.id_oct_exit);

		
		initclick() ;
	}

	//初始化点击
	private void initclick() {
		btn_exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				typeSelectDialogFragment.this.getDialog().cancel();

			}
		});
		
		for(int i = 0 ; i < btn_oct.length ; i ++){
			
			// The tag carries the index 0 to 6 that the click handler reports.
			btn_oct[i].setTag(i);
			
			btn_oct[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The dialog closes after every option tap, whether or not a listener is set.
					if(mSetOnClickDialogListener != null) {
						System.out.println("BUG 点击之后的置位"+(int)v.getTag());
						mSetOnClickDialogListener.onClickDialogListener((int)v.getTag(), true);
					}
					//返回到主页面显示
					typeSelectDialogFragment.this.getDialog().cancel();
				}
			});
		}
		
	}


	/**
	 * Resets all seven buttons to the normal style, then highlights btn_oct[DataOPT], so DataOPT
	 * must lie in 0 to 6.
	 */
	private void FlashPageUI(){
		for(int i = 0 ; i < btn_oct.length ; i ++){
			btn_oct[i].setTextColor(mContext.getResources().getColor(R.color.white));
			btn_oct[i].setBackgroundResource(R.drawable.button_style);
		}
		
		btn_oct[DataOPT].setBackgroundResource(R.drawable.btn_press);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
		
		// getArguments() must return a bundle here, so the dialog has to be created with its
		// arguments set.
		DataOPT = getArguments().getInt(ST_DataOPT);
		mContext = getActivity();
		
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View mView = inflater.inflate(R.layout.clb_dialog_type_select, container, false);
		initView(mView);
		FlashPageUI();
		
		return mView;
	}
	

}
