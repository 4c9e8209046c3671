/*
 * Dialog that takes a numeric password and, depending on the "type" argument, either sets or
 * removes the global lock or removes the lock of the current effect group. onCreateView inflates
 * the layout, binds the widgets, wires the buttons and then fills in the texts, in that order,
 * because FlashPageUI needs the bound views. Passwords and lock flags live in shared static state
 * (Data.receive_sys and Common), so a successful save edits them directly and then broadcasts a
 * refresh request. The host learns of cancel, a type 7 set or unlock, and Clear through the
 * optional OnEncryptDialogFragmentClickListener.
 */
package dialogFragment;

import DataStructure.Data;
import DataStructure.System_Data;

import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvotra.hy.R;

import comon.Common;

public class encryptDialogFragment extends DialogFragment {

    private TextView txt_Msg;
    private TextView txt_Title;
    private Button BtnCancel;
    private Button BtnSave;
    private Button BtnClear;
    private EditText ET_Encrypt;
    // 7: encrypt or decrypt everything, 9: decrypt the current group
    private int type_msg;
    private Toast mToast;//吐司，用来提示信息
    /**
     * Static, so getAppContext can hand it out without an instance. It is replaced with the
     * application context on every onCreateView and stays null until the first one runs.
     */
    private static Context mContext;
    /**
     * Optional host callback; each call site in this class checks it for null before use.
     */
    private OnEncryptDialogFragmentClickListener onEncryptDialogFragmentClickListener;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before FlashPageUI and ToastMsg, both of which read mContext.
        mContext = getActivity().getApplicationContext();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.encrypt_dialog, container,false);
        // Arguments must be set before the dialog is shown. A missing "type" key reads as 0, which
        // matches neither 7 nor 9, so the layout's default texts stay and Save does nothing.
        type_msg = getArguments().getInt("type");
        initView(view);
        initClick();
        FlashPageUI();

        return view;
    }
    /**
     * Type 7 shows the decrypt prompt plus the Clear button when Common.Encrypt is already set,
     * and otherwise shows the encrypt prompt with Clear hidden. Type 9 always shows the decrypt
     * prompt without Clear.
     */
    private void FlashPageUI() {
         if(type_msg == 7){
             if(Common.Encrypt){
                 BtnClear.setVisibility(View.VISIBLE);
                 txt_Title.setText(mContext.getResources().getString(R.string.enter_decrypt_pwd));
                 txt_Msg.setText(mContext.getResources().getString(R.string.decrypt));
             }else{
                 BtnClear.setVisibility(View.INVISIBLE);
                 txt_Title.setText(mContext.getResources().getString(R.string.enter_encrypt_pwd));
                 txt_Msg.setText(mContext.getResources().getString(R.string.encrypt));
             }

        }else if(type_msg == 9){
             BtnClear.setVisibility(View.INVISIBLE);
             txt_Title.setText(mContext.getResources().getString(R.string.enter_decrypt_pwd));
             txt_Msg.setText(mContext.getResources().getString(R.string.decrypt));
        }

    }

    /**
     * Reuses one Toast per dialog, so repeated errors replace the visible text instead of queuing
     * further toasts.
     */
    private void ToastMsg(String msg) {
        if (mToast != null) { //判断是否在显示吐司
            mToast.setText(msg); //之前有吐司显示，直接修改内容
        } else {
            //没有显示吐司,直接创建
            mToast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        }
        mToast.show(); //显示
    }

    private void initView(View view) {
        txt_Msg = (TextView) view.findViewById(R.id.id_text_msg);
        BtnCancel  = (Button) view.findViewById(R.id.id_b_cancle);
        BtnSave  = (Button) view.findViewById(R.id.id_b_save);
        ET_Encrypt = (EditText) view.findViewById(R.id.id_et_encrypt_edit);
        txt_Title = (TextView) view.findViewById(R.id.id_text_title);
        BtnClear  = (Button) view.findViewById(R.id.id_clear);

    }
    private void initClick() {
        // Cancel reports action 0 with key false, which lets the host tell it apart from a
        // successful type 7 save reporting 0 with true.
        BtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                encryptDialogFragment.this.getDialog().cancel();
                if(onEncryptDialogFragmentClickListener!=null)
                    onEncryptDialogFragmentClickListener.onEncrypt(0 ,false);
            }
        });
        BtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(type_msg == 7){
                    // Entries shorter than six characters are rejected before any state changes,
                    // and the dialog stays open.
                    if (ET_Encrypt.getText().length() < 6) {
                        ToastMsg(getAppContext().getString(R.string.four_pwd));
                        return;
                    }
                    String  str_x   = String.valueOf(ET_Encrypt.getText());
                    byte[] cbuf = str_x.getBytes();
                    // With no lock set, the entry becomes the new password. With a lock set, the
                    // entry must match the stored password to unlock.
                    if(!Common.Encrypt){
                        // Copies the first Encrypt_Pwd.length bytes of the entry. For example,
                        // with a length of 6 the entry "123456" stores the bytes of the six
                        // entered digits.
                        for(int i=0;i<Common.Encrypt_Pwd.length;i++){
                            Common.Encrypt_Pwd[i]=cbuf[i];
                        }

                        // The numeric form is stored here, and this is the value the unlock branch
                        // later compares against.
                        Data.receive_sys.Password = Integer.valueOf(str_x);
                        Common.Encrypt = true;


                    }else
                    {
                        if(Data.receive_sys.Password == Integer.valueOf(str_x))
                        {
                            System.out.println("BUG 解密成功");
                            // Resetting the stored password and the flag together makes
                            // FlashPageUI and the next save run in encrypt mode again.
                            Data.receive_sys.Password = Integer.valueOf("000000");
                            Common.Encrypt = false;

                        }else
                        {
                            // A wrong entry only shows a toast and returns, leaving the lock state
                            // and the open dialog as they were.
                            ToastMsg(getAppContext().getString(R.string.pwd_is_true));
                            return;
                        }

                    }

                    // Sent only after a successful set or unlock, asking any receiver registered
                    // for this action to refresh with notify set to 1.
                    Intent i_notify = new Intent();
                    i_notify.setAction("freshen_BroadcastReceiver");
                    i_notify.putExtra("notify", 1);
                    getAppContext().sendBroadcast(i_notify);

                    encryptDialogFragment.this.getDialog().cancel();
                    if(onEncryptDialogFragmentClickListener!=null)
                        onEncryptDialogFragmentClickListener.onEncrypt(0,true);
                }
                else if(type_msg == 9){
                    if (ET_Encrypt.getText().length() < 6) {
                        ToastMsg(getAppContext().getString(R.string.four_pwd));
                        return;
                    }


                    String str_x = ET_Encrypt.getText().toString();

                    // Checks the entry against the password of the group indexed by
                    // receive_sys.SEffect. On a match, it resets that entry and clears the
                    // matching Common.GroupEncrypt flag.
                    if(Data.receive_sys.GroupPassword[Data.receive_sys.SEffect] == Integer.valueOf(str_x))
                    {
                        System.out.println("BUG 解密成功");
                        Data.receive_sys.GroupPassword[Data.receive_sys.SEffect] = Integer.valueOf("000000");
                        Common.GroupEncrypt[Data.receive_sys.SEffect] = false;

                    }else
                    {
                        ToastMsg(getAppContext().getString(R.string.pwd_is_true));
                        return;
                    }

                    Intent i_notify = new Intent();
                    i_notify.setAction("freshen_BroadcastReceiver");
                    i_notify.putExtra("notify", 1);
                    getAppContext().sendBroadcast(i_notify);
                    // Unlike type 7, this branch closes the dialog without calling the host
                    // listener.
                    encryptDialogFragment.this.getDialog().cancel();
                }
            }
        });

        // Clear only closes the dialog and reports action 1 with key true; any actual clearing is
        // left to the host.
        BtnClear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                encryptDialogFragment.this.getDialog().cancel();
                if (onEncryptDialogFragmentClickListener != null)
                    onEncryptDialogFragmentClickListener.onEncrypt(1, true);
            }
        });
    }

    public static int getType(encryptDialogFragment thisfragment)
    {
        return thisfragment.type_msg;
    }

    public static EditText getEditText(encryptDialogFragment thisfragment)
    {
        return thisfragment.ET_Encrypt;
    }
    /**
     * Returns the context stored by the most recently created dialog, or null if none has been
     * created yet.
     */
    public static Context getAppContext()
    {
        return mContext;
    }

    public static void showToast(encryptDialogFragment thisfragment,String msg)
    {
        thisfragment.ToastMsg(msg);
    }

    public static OnEncryptDialogFragmentClickListener getListener(encryptDialogFragment thisfragment)
    {
        return thisfragment.onEncryptDialogFragmentClickListener;
    }

    /**
     * Set this before the user can press a button, since a null listener is skipped without any
     * notice.
     */
    public void onEncryptDialogFragmentClickListener(OnEncryptDialogFragmentClickListener onEncryptDialogFragmentClickListener) {
        this.onEncryptDialogFragmentClickListener = onEncryptDialogFragmentClickListener;
    }

    /**
     * Action 0 means a cancel (key false) or a successful type 7 set or unlock (key true); action
     * 1 means Clear.
     */
    public  interface OnEncryptDialogFragmentClickListener {
        public void onEncrypt(int action, boolean key);
    }

    /**
     * Adds nothing to the default dismissal, so closing by back press or an outside touch does not
     * reach the host listener.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
