/*
 * Shows an information dialog with four text lines and one confirm button. The texts are built
 * from string resources, fixed text and Common.About_Bt_version. onCreateView gives the dialog a
 * transparent, untitled window, inflates the layout and fills it in initView; initData and
 * initClick have empty bodies. Pressing the button cancels the dialog and, if a listener was
 * registered through OnSetOnClickDialogListener, reports (0, true) to it.
 */
package dialogFragment;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.cyvotra.hy.R;

import comon.Common;

public class aboutDialogFragment extends DialogFragment {

    /*按钮变量*/
    private Button AboutSure;
    /**
     * Each label is filled once in initView by joining a resource prefix to a value; none is
     * updated later.
     */
    private TextView
            TV_MCU_Version_Menu,
            TV_SoftVersion_Menu,//软件版本
            TV_CopyRight_Menu,//版权信息
            bt_version;//蓝牙版本
    /*监听器*/
    private SetOnClickDialogListener mSetOnClickDialogListener;

    /**
     * 对话框点击监听接口
     *
     */
    public interface SetOnClickDialogListener {
        /**
         * In this dialog the confirm button always passes dataOpt 0 and isok true.
         */
        void onClickDialogListener(int dataOpt, boolean isok);
    }

    /*初始化控件*/
    private void initView(View view) {

        AboutSure = (Button) view.findViewById(R.id.id_b_about_ok);
        TV_MCU_Version_Menu = (TextView) view.findViewById(R.id.id_tv_device_version);
        TV_SoftVersion_Menu = (TextView) view.findViewById(R.id.id_tv_soft_version);
        TV_CopyRight_Menu = (TextView) view.findViewById(R.id.id_tv_copyright);
        bt_version = (TextView) view.findViewById(R.id.id_tv_bt_version);
        // The device version line appends the app_name string resource to its prefix.
        TV_MCU_Version_Menu.setText(getResources().getString(R.string.device_version) + getResources().getString(R.string.app_name));//mcu版本:
        TV_SoftVersion_Menu.setText(getResources().getString(R.string.Software_version) + "V1.0.3");//软件版本:
        TV_CopyRight_Menu.setText("Copyright\u00a9 2025 DSP.ALL Rights Reserved");
        // The Bluetooth version comes from the shared Common.About_Bt_version as it stands when
        // the view is created.
        bt_version.setText(getResources().getString(R.string.BT_version) + Common.About_Bt_version);

        AboutSure.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is cancelled first and the listener is called after that. The
                // listener is read through the static accessor at click time, so a listener
                // registered after the view was built is still called; with none registered, the
                // button only closes the dialog.
                getDialog().cancel();
                if (getSetOnClickDialogListener(aboutDialogFragment.this) != null)
                    getSetOnClickDialogListener(aboutDialogFragment.this).onClickDialogListener(0, true);
            }
        });

    }

    private void initClick() {
    }

    private void initData() {

    }

    /**
     * @param listener 对话框监听器
     */
    public void OnSetOnClickDialogListener(SetOnClickDialogListener listener) {
        // Can be called before or after the dialog is shown, because the field is only read when
        // the button is pressed.
        this.mSetOnClickDialogListener = listener;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 获取layout文件的View
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Must come before the dialog's content is set; together with the transparent background
        // it leaves only the layout visible.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.clb_dialog_about, container, false);
        initView(view);
        initData();
        initClick();
        return view;
    }

    /**
     * Adds nothing to the framework's onStart.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Returns null when no listener has been registered, which is why the click handler checks it
     * before calling.
     */
    public static aboutDialogFragment.SetOnClickDialogListener getSetOnClickDialogListener(aboutDialogFragment dialogFragment) {
        return dialogFragment.mSetOnClickDialogListener;
    }

}
