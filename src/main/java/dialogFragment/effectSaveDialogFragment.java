/*
 * Dialog for saving the current sound-effect group's name, with an optional six-digit password.
 * onCreateView reads the "index" argument, binds the views, fills the name from Common.GroupName
 * and the password state from Common.GroupEncrypt[Common.UserGroup], then wires the buttons. Save
 * runs a chain of checks that each show a toast and return early. Only when all pass does it write
 * the password, encryption flag, Data.receive_sys.SEffect and the GBK-encoded name into the shared
 * Data.receive_sys arrays for Common.UserGroup, notify the registered listener and close the
 * dialog.
 */
package dialogFragment;

import DataStructure.Data;

import activity.ClickDispatcher;

import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.cyvotra.hy.R;

import comon.Common;

import java.io.UnsupportedEncodingException;

public class effectSaveDialogFragment extends DialogFragment {
    /**
     * Number of name slots per group in Data.receive_sys.UserGroup; writeGroupName zeroes all of
     * them before writing.
     */
    private static final int SIZE_GROUP = 15;
    private static final int MIN_NAME_LENGTH = 1;
    private Button btn_cancel;
    private Button btn_save;
    private CheckBox  btn_userPassword;
    private int    index;


    /**
     * Optional callback set through effectOperationDialogFragmentChangeListener; it may stay null,
     * so the save path checks it before calling.
     */
    private EffectOpertionDialogFragmentClickListener effectOpertionDialog;

    /**
     * Called with (0, true) once a name has been written and the dialog is about to close.
     */
    public interface  EffectOpertionDialogFragmentClickListener{
        void effectSaveListener(int index, boolean sure);
    }

    private EditText editText;
    private EditText editPassword;

    /**
     * Static application context, reset on every onCreateView; the toasts in the save listener get
     * it through getAppContext.
     */
    private static Context mContext;

    private Toast mToast;

    /**
     * Byte/unit limit for the name, shared by the input filter (ASCII counts 1, other chars 2) and
     * by writeGroupName (GBK bytes).
     */
    private final int maxLen=13;

    private boolean checkUserGroupByteNull(int[] user_group){
        boolean result = false;
        for(int i=0; i<SIZE_GROUP; i++){
            if(user_group[i]!=0){
                result = true;
            }
        }
        return result;
    }
    private static Context getAppContext(){
        return mContext;
    }

    private String getGBKString(int[] user_group){
        String tmp_string = null;
        byte[] user_group_byte = new byte[SIZE_GROUP+1];
        for(int i=0 ; i<(SIZE_GROUP+1); i++){
            user_group_byte[i] = 0;
        }
        int flag = 0;
        for(int i=0; i<SIZE_GROUP-2; i++){
            if(user_group[i]!=0){
                user_group_byte[i] = (byte)user_group[i];
                flag++;
            }
        }
        try {
            byte[] temp = new byte[flag];
            for(int i=0; i<flag; i++){
                temp[i] = user_group_byte[i];
            }
            tmp_string = new String(temp,"GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return tmp_string;
    }

    // Limits the name to 13 units, counting non-ASCII characters as two
    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            int dindex = 0;
            int count = 0;

            // Counts the whole of dest, including any range being replaced, so a replacement is
            // measured against the full existing text.
            while (count <= maxLen && dindex < dest.length()) {
                char c = dest.charAt(dindex++);
                if (c < 128) {
                    count = count + 1;
                } else {
                    count = count + 2;
                }
            }

            if (count > maxLen) {
                return dest.subSequence(0, dindex - 1);
            }

            int sindex = 0;
            // Example: dest holds 12 ASCII chars (count 12) and "ab" is typed; 'a' makes 13, 'b'
            // makes 14 and the loop stops with sindex 2.
            while (count <= maxLen && sindex < source.length()) {
                char c = source.charAt(sindex++);
                if (c < 128) {
                    count = count + 1;
                } else {
                    count = count + 2;
                }
            }

            // Backs off the character that pushed count past the limit, so the example keeps only
            // "a"; typing "中" after 12 units returns an empty sequence and rejects it.
            if (count > maxLen) {
                sindex--;
            }

            return source.subSequence(0, sindex);
        }
    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Transparent window background so only the inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x0));
        mContext =getActivity().getApplicationContext();
        View view = inflater.inflate(R.layout.clb_user_gopt_save_dialog,container,false);

        Bundle bundle1 = getArguments();
        index=bundle1.getInt("index");

        initView(view);
        initData();
        initClick();

        return view;
    }

    public  void effectOperationDialogFragmentChangeListener(EffectOpertionDialogFragmentClickListener effectOpertionDialog){
        this.effectOpertionDialog=effectOpertionDialog;
    }


    private void initClick() {

        btn_userPassword.setOnClickListener(new ClickDispatcher(2,this) );

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refuses to save while the group currently selected as the effect is
                // password-protected.
                if(Common.GroupEncrypt[Data.receive_sys.SEffect]){//此路音效组名加密
                    Toast.makeText(getAppContext(),
                            getAppContext().getResources().getString(R.string.notsave),
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                if(Common.GroupEncrypt[Common.UserGroup]){
                    String enteredPassword = getEditPassword(effectSaveDialogFragment.this).getText().toString();
                    // The length test short-circuits before parsing; the parsed number is compared
                    // with the stored int, so "000123" matches a stored 123.
                    if(enteredPassword.length()!=6//用户输入6位密码
                            || Data.receive_sys.GroupPassword[Common.UserGroup]!=Integer.valueOf(enteredPassword)){
                        Toast.makeText(getAppContext(),
                                getAppContext().getResources().getString(R.string.errorsave),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // Rejects names that are empty or made only of spaces and control characters.
                if(!isNameValid()){
                    Toast.makeText(getAppContext(),
                            getAppContext().getResources().getString(R.string.SetGroupName),
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                // A checked box needs at least six characters; the parsed value then becomes this
                // group's password and the group is marked encrypted.
                if(getBtnUserPassword(effectSaveDialogFragment.this).isChecked()){
                    if(getEditPassword(effectSaveDialogFragment.this).getText().length() < 6){
                        Toast.makeText(getAppContext(),
                                getAppContext().getResources().getString(R.string.digitpassword),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }else{
                        Data.receive_sys.GroupPassword[Common.UserGroup] = Integer.valueOf(getEditPassword(effectSaveDialogFragment.this).getText().toString());
                        Common.GroupEncrypt[Common.UserGroup]=true;
                    }
                }

                // The saved group becomes the selected effect before its name is written.
                Data.receive_sys.SEffect = Common.UserGroup;

                if (isNameValid()){
                    writeGroupName(Common.UserGroup);
                    if(getEffectOpertionDialog(effectSaveDialogFragment.this)!=null){
                        getEffectOpertionDialog(effectSaveDialogFragment.this).effectSaveListener(0,true);
                    }
                    getDialog().cancel();
                }

            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().cancel();
            }
        });

    }

    private void initData() {
        editText.setText(Common.GroupName);
        // Mirrors togglePasswordFields but also sets the checkbox to the group's stored encryption
        // state.
        if(Common.GroupEncrypt[Common.UserGroup]){
            editPassword.setAlpha(1.0f);
            btn_userPassword.setAlpha(1.0f);
            editPassword.setEnabled(true);
            btn_userPassword.setChecked(true);
        }else{
            editPassword.setAlpha(0.5f);
            btn_userPassword.setAlpha(0.5f);
            editPassword.setEnabled(false);
            btn_userPassword.setChecked(false);
        }
    }


    private void initView(View view){
        btn_cancel=(Button)view.findViewById(R.id.id_b_cancle);
        btn_save=(Button)view.findViewById(R.id.id_b_save);
        editText=(EditText)view.findViewById(R.id.id_et_username_edit);
        btn_userPassword = (CheckBox)view.findViewById(R.id.id_userpawss);
        editPassword = (EditText)view.findViewById(R.id.id_et_userpawss_edit);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Static entry point that lets an outside click handler reach the private toggle on a given
     * fragment.
     */
    public static void onPasswordCheckChanged(effectSaveDialogFragment parent, View view){
        parent.togglePasswordFields(view);
    }

    /**
     * Unchecking only dims and disables the password field; its text is kept.
     */
    private void togglePasswordFields(View v){
        if(btn_userPassword.isChecked()){
            editPassword.setAlpha(1.0f);
            btn_userPassword.setAlpha(1.0f);
            editPassword.setEnabled(true);
        }else{
            editPassword.setAlpha(0.5f);
            btn_userPassword.setAlpha(0.5f);
            editPassword.setEnabled(false);
        }
    }

    /**
     * True when the text has at least MIN_NAME_LENGTH chars and any of them is at or above '!'.
     * For example, "   " gives false and " a" gives true.
     */
    public final boolean isNameValid(){
        boolean namevalid = false;
        String cursor = String.valueOf(editText.getText());
        if(cursor.length() >= MIN_NAME_LENGTH) {
            for(int i = 0; i < cursor.length(); ++i) {
                if(cursor.charAt(i) >= '!') {
                    namevalid = true;
                }
            }
        }
        return namevalid;
    }

    /**
     * Stores the name as GBK bytes, one per slot, in Data.receive_sys.UserGroup[UserGroup], after
     * clearing all SIZE_GROUP slots so no bytes from a longer previous name remain.
     */
    public final void writeGroupName(int UserGroup) {
        byte[] cursor = null;
        String cursorstr = String.valueOf(editText.getText());
        try {
            cursor = cursorstr.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        for(int i=0; i<(SIZE_GROUP); i++){
            Data.receive_sys.UserGroup[UserGroup][i] = 0;
        }

        // Longer names are cut to 13 bytes. Bytes at or above 0xA0 are counted as parts of
        // double-byte characters, and an odd count means the cut may have split one.
        if(cursor.length>maxLen){   //大于13位的裁切
            int flag = 0;
            for(int i=0;i<maxLen;i++){
                // Casting a negative byte to char sign-extends it, so every high GBK byte becomes
                // a value of 0xFF80 or more and passes the 0xA0 tests below.
                Data.receive_sys.UserGroup[UserGroup][i] = (char) cursor[i];
                if(((int)cursor[i]&0x00FF)>=0xA0){
                    flag++;
                }
            }
            // Example: "abcdefghijkl中" is 14 bytes; the first 13 hold one high byte, so flag is 1.
            // Slot 12 is high and is zeroed, leaving the 12 ASCII letters.
            if((flag%2)==1){
                if((Data.receive_sys.UserGroup[UserGroup][maxLen-1])>=0xA0){
                    Data.receive_sys.UserGroup[UserGroup][maxLen-1] = 0;
                }
            }
        }else{  //不大于13位的直接赋值
            for (int i = 0; i < cursor.length; ++i) {
                Data.receive_sys.UserGroup[UserGroup][i] = (char) cursor[i];
            }
        }

    }

    /**
     * Static accessors give callers holding only the fragment reference access to its private
     * fields; the save listener reads the password views and callback through them.
     */
    public static EditText getEditPassword(effectSaveDialogFragment fragment) {
        return fragment.editPassword;
    }

    public static CheckBox getBtnUserPassword(effectSaveDialogFragment fragment) {
        return fragment.btn_userPassword;
    }

    public static EffectOpertionDialogFragmentClickListener getEffectOpertionDialog(effectSaveDialogFragment fragment) {
        return fragment.effectOpertionDialog;
    }
}
