/*
 * Shows a menu dialog offering store, recall and delete for one effect slot, whose index arrives
 * as the "UserGroup" argument. Recall calls DataProcess.ReadEffect directly. Store opens an
 * effectSaveDialogFragment and delete opens a deleteEffectDialogFragment; each of those dialogs
 * calls DataProcess.SaveEffect or DeleteEffect with the same index when its listener fires. The
 * application context is kept in a static field set in onCreateView, so those listener calls can
 * still use it after this dialog has closed.
 */
package dialogFragment;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cyvotra.hy.R;

import dataGeneral.DataProcess;

import java.io.UnsupportedEncodingException;

public class effectOpertionDialogFragment extends DialogFragment {
    /**
     * The two helpers read this many entries from a slot array, though the GBK helper uses only
     * the first SIZE_GROUP-2 of them.
     */
    private static final int SIZE_GROUP = 15;
    private Button B_Store;
    private Button B_Recall;
    private Button B_Delete;
    private EditText ET_UGNane;
    public static final String ST_UserGroup="UserGroup";
    private static Context mContext;
    private Toast mToast;
    private effectSaveDialogFragment userGroupDialogFragment=null;
    /**
     * Set from the arguments in onCreateView; every store, recall and delete action targets this
     * index.
     */
    public int UserGroup=0;

    public interface OnEffectOpertionDialogFragmentClickListener{
        void onEffectSaveListener(int index,boolean sure);
        void onEffectRecallListener(int index,boolean sure);
        void onEffectDeleteListener(int index,boolean sure);
    }

    private OnEffectOpertionDialogFragmentClickListener  effect;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext =getActivity().getApplicationContext();
        Bundle bundle = getArguments();
        // Callers must set arguments before showing; a missing key yields 0, and with no arguments
        // at all bundle is null.
        UserGroup = bundle.getInt(ST_UserGroup);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        View view= inflater.inflate(R.layout.clb_usergroup_operation_dialog,container,false);

        initView(view);
        initData();
        initClick();

        return view;
    }

    private void initData(){

    }

    /**
     * Reuses one Toast and replaces its text instead of creating a new one for each message.
     */
    private void ToastMsg(String msg){
        if (mToast != null) {
            mToast.setText(msg);
        } else {
            mToast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        }
        mToast.show();
    }
    private void showSaveDialog(){
        showSaveUserGroupDialog();
    }

    private void initClick(){
        B_Store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveDialog();
                // The save dialog is shown through the activity's fragment manager before this one
                // is cancelled, so it stays open on its own.
                getDialog().cancel();
            }
        });

        B_Recall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DataProcess.ReadEffect(UserGroup,getAppContext());

                getDialog().cancel();

            }
        });

        B_Delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closing first leaves only the confirmation on screen; the new dialog is attached
                // to the activity's fragment manager, not to this fragment.
                getDialog().cancel();
                Bundle bunble=new Bundle();
                bunble.putInt(ST_UserGroup, UserGroup);
                deleteEffectDialogFragment userGroupDeleteDialogFragment=new deleteEffectDialogFragment();
                userGroupDeleteDialogFragment.setArguments(bunble);
                userGroupDeleteDialogFragment.show(getActivity().getFragmentManager(),"userGroupDeleteDialogFragment");
                userGroupDeleteDialogFragment.OnSetUserGroupDeleteDialogFragmentChangeListener(new deleteEffectDialogFragment.OnUserGroupDeleteDialogFragmentClickListener() {
                    @Override
                    public void onUserGroupDeleteListener(int index, boolean sure) {
                        // The index and sure values from the confirmation are ignored; the slot
                        // deleted is this dialog's UserGroup.
                        DataProcess.DeleteEffect(UserGroup,getAppContext());
                    }
                });
            }
        });

    }


    private void initView(View view){
        B_Store=(Button)view.findViewById(R.id.id_b_store);
        B_Recall=(Button)view.findViewById(R.id.id_b_recall);
        B_Delete=(Button)view.findViewById(R.id.id_b_delete);
    }

    private void showSaveUserGroupDialog(){
        Bundle bundle1 = new Bundle();
        bundle1.putInt("index",UserGroup);
        userGroupDialogFragment=new effectSaveDialogFragment();
        userGroupDialogFragment.setArguments(bundle1);
        if(!userGroupDialogFragment.isAdded()){
            userGroupDialogFragment.show(getActivity().getFragmentManager(),"EnterAdvanceDialog");
        }
        userGroupDialogFragment.effectOperationDialogFragmentChangeListener(new effectSaveDialogFragment.EffectOpertionDialogFragmentClickListener() {
            @Override
            public void effectSaveListener(int index, boolean sure) {
                // Saving uses this dialog's UserGroup and the static context, not the index passed
                // back.
                DataProcess.SaveEffect(UserGroup,getAppContext());
            }
        });

    }
    /**
     * Static so the anonymous listeners can still reach the context saved from the activity after
     * this fragment is cancelled.
     */
    private static Context getAppContext(){
        return mContext;
    }

    public void OnEffect(OnEffectOpertionDialogFragmentClickListener effect){
        this.effect=effect;
    }

    /**
     * Returns true when any of the first SIZE_GROUP entries is nonzero, and false when all are
     * zero; for example, {0,0,65,0,...} gives true. An array shorter than SIZE_GROUP throws
     * ArrayIndexOutOfBoundsException.
     */
    private boolean checkUserGroupByteNull(int[] user_group){
        boolean result = false;
        for(int i=0; i<SIZE_GROUP; i++){
            if(user_group[i]!=0){
                result = true;
            }
        }
        return result;
    }


    /**
     * Each nonzero entry among the first 13 is narrowed to a byte at the same position. Then the
     * leading flag bytes, where flag counts the nonzero entries, are decoded as GBK. For
     * {0x41,0x42,0,...}, flag is 2 and the result is "AB".
     */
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

}
