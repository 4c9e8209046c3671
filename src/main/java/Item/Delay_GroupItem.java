/*
 * Builds a delay group row by inflating its layout and looking up the output button, ms, cm and
 * inch readouts, seek bar, link container, type label, drop-down area, step buttons and seven
 * group buttons into public fields. Callers read and write these fields directly to show a
 * channel's delay and wire listeners. Lookups happen once, in init, which only the AttributeSet
 * constructors call.
 */
package Item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvotra.hy.R;

import tool.HorizontalProgressSeekBar;

public class Delay_GroupItem extends LinearLayout {
    public Button btn_output;
    public TextView txt_ms;
    public TextView txt_cm;
    public TextView txt_inch;
    public HorizontalProgressSeekBar horizontalProgressSeekBar;
    public LinearLayout rlyout_link_group;
    /**
     * Fixed at seven slots, and init fills each one, so the array length must match the number of
     * group buttons in the layout.
     */
    public Button[] btn_delay_group=new Button[7];

    public Button txt_type_name;
    public RelativeLayout rl_xiala;

    public Button btn_sub;
    public Button btn_inc;

    /**
     * Calls only super; init is skipped, so the array holds seven nulls and every other view field
     * is null.
     */
    public Delay_GroupItem(Context context) {
        super(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.clb_delay_group_item, this);
        btn_output = (Button) findViewById(R.id.id_btn_outputchannel);
        txt_ms = (TextView) findViewById(R.id.id_txt_ms);
        txt_cm = (TextView) findViewById(R.id.id_txt_cm);
        txt_inch = (TextView) findViewById(R.id.id_txt_inch);
        horizontalProgressSeekBar = (HorizontalProgressSeekBar) findViewById(R.id.id_seek_delay_group);
        rlyout_link_group = (LinearLayout) findViewById(R.id.id_rlyout_link_group);

        // Declared as a Button despite its name; the cast throws ClassCastException if the view at
        // this id is not a Button.
        txt_type_name=(Button)findViewById(R.id.txt_type_name);
        rl_xiala=(RelativeLayout)findViewById(R.id.ly_xiala);


        btn_sub=(Button)findViewById(R.id.id_sub_sub);
        btn_inc=(Button)findViewById(R.id.id_inc_inc);

        // The slot index is the id's number minus one, e.g. btn_delay_group_1 goes to index 0 and
        // btn_delay_group_7 to index 6.
        btn_delay_group[0] = (Button) findViewById(R.id.btn_delay_group_1);
        btn_delay_group[1]  = (Button) findViewById(R.id.btn_delay_group_2);
        btn_delay_group[2]  = (Button) findViewById(R.id.btn_delay_group_3);
        btn_delay_group[3]  = (Button) findViewById(R.id.btn_delay_group_4);
        btn_delay_group[4]  = (Button) findViewById(R.id.btn_delay_group_5);
        btn_delay_group[5]  = (Button) findViewById(R.id.btn_delay_group_6);
        btn_delay_group[6]  = (Button) findViewById(R.id.btn_delay_group_7);

    }


    public Delay_GroupItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Delay_GroupItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

}
