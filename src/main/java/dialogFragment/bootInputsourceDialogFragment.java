/*
 * Shows a dialog of seven input-source buttons and reports which one the user taps. onCreateView
 * reads the preselected index from the arguments, inflates the layout, then initView fills the
 * button array and wires the clicks. FlashPageUI then marks the preselected button. Tapping any of
 * the seven buttons passes its array index to the registered listener and closes the dialog; the
 * exit button only closes it.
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

public class bootInputsourceDialogFragment extends DialogFragment {
    public static interface SetOnClickDialogListener {
        /**
         * opt is the array index of the tapped button, 0 to 6; this class always passes true for
         * isPressed.
         */
        void onClickDialogListener(int opt, boolean isPressed);
    }

    public static final String ST_DataOPT="ST_DataOPT";
    public static final String ST_Data="Data";
    public static final int DataOPT_HP=0;
    public static final int DataOPT_LP=1;


    private Context mContext;
    private int data=0;
    /**
     * Index into btn_select of the button drawn as pressed, so it must stay within 0 to 6.
     */
    private int DataOPT=DataOPT_LP;

    private TextView title_oct;
    private TextView Msg;
    private Button Exit;
    private
    Button btn_exit;
    private Button[]btn_select=new Button[7];

    private SetOnClickDialogListener mSetOnClickDialogListener;
    public void OnSetOnClickDialogListener(SetOnClickDialogListener l){
        this.mSetOnClickDialogListener =l;
    }
    public static SetOnClickDialogListener getDialogListener(bootInputsourceDialogFragment dialog){
        return dialog.mSetOnClickDialogListener;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        //remove window Background
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        // Bundle.getInt returns 0 when the key is absent, so the first button is highlighted by
        // default.
        DataOPT=getArguments().getInt(ST_DataOPT);
        mContext=getActivity();
        //remove winwdow title bar
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View vEQ=inflater.inflate(R.layout.clb_dialog_boot_source_select,container, false);
        initView(vEQ);
        // Must run after initView, because FlashPageUI reads every slot of btn_select.
        FlashPageUI();
        return vEQ;
    }


    private void FlashPageUI()
    {
        // Resets every button to the normal style first, so only one button ends up highlighted.
        for (int i=0;i< btn_select.length;i++)
        {
            btn_select[i].setTextColor(mContext.getResources().getColor(R.color.white));
            btn_select[i].setBackgroundResource(R.drawable.button_style);
        }
        // For example, DataOPT of 2 gives the low-level button the pressed background.
        btn_select[DataOPT].setBackgroundResource(R.drawable.btn_press);
    }

    private void initView(View view)
    {
        title_oct=(TextView)view.findViewById(R.id.id_oct_title);
        // the "close" button sits at index 1
        btn_select[0]=(Button)view.findViewById(R.id.id_hi_level);
        btn_select[2]=(Button)view.findViewById(R.id.id_low_level);
        btn_select[3]=(Button)view.findViewById(R.id.id_optical);
        btn_select[4]=(Button)view.findViewById(R.id.id_coaxial);
        btn_select[5]=(Button)view.findViewById(R.id.id_player);
        btn_select[6]=(Button)view.findViewById(R.id.id_otg);
        btn_select[1]=(Button)view.findViewById(R.id.id_close);
        btn_exit=(Button)view.findViewById(R.id.id_oct_exit);

        // Runs only after all seven slots are assigned, since initclick sets a listener on each
        // one.
        initclick();

    }


    private void initclick()
    {
        //"确定":exit dialog
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().cancel();
            }
        });


        for (int i=0;i< btn_select.length;i++)
        {
            // The index is stored as the view tag, and the tag is what the listener receives as
            // opt.
            final int tag=i;
            btn_select[i].setTag(tag);
            btn_select[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getDialogListener(bootInputsourceDialogFragment.this)!= null)
                        getDialogListener(bootInputsourceDialogFragment.this).onClickDialogListener((Integer)view.getTag(),true);

                    // Closes the dialog even when no listener is registered.
                    bootInputsourceDialogFragment.this.getDialog().cancel();
                }
            });
        }
    }

}
