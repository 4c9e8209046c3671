/*
 * Inflates a delay row layout into this LinearLayout and exposes its channel label, value text,
 * seek bar, decrement and increment long-click buttons and rate button as public fields, so
 * callers can set values and attach listeners directly. Only the two constructors that take an
 * AttributeSet run init, and the lookups happen once, at construction.
 */
package Item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvotra.hy.R;

import tool.HorizontalProgressSeekBar;
import tool.LongClickButton;

public class AmpDelayItem extends LinearLayout {

    public LinearLayout ly_rate;
    public HorizontalProgressSeekBar horizontalProgressSeekBar;
    public TextView txt_ch;
    public TextView txt_val;
    public LongClickButton btn_sub;
    public LongClickButton btn_inc;
    public Button btn_rate;

    /**
     * Calls only super, so init is skipped: nothing is inflated and every public field stays null.
     */
    public AmpDelayItem(Context context) {
        super(context);
    }

    private void init(Context context) {
        // With a non-null root, inflate attaches the layout as children of this view, which is why
        // the findViewById calls below can search this.
        LayoutInflater.from(context).inflate(R.layout.layout_ampdelay_item, this);

        ly_rate = (LinearLayout) findViewById(R.id.id_ly);
        horizontalProgressSeekBar = (HorizontalProgressSeekBar) findViewById(R.id.id_output_delay);
        txt_ch = (TextView) findViewById(R.id.id_b_ch);
        txt_val = (TextView) findViewById(R.id.id_b_val);
        btn_sub = (LongClickButton) findViewById(R.id.id_b_dialog_sub);
        btn_inc = (LongClickButton) findViewById(R.id.id_b_dialog_inc);

        btn_rate=(Button)findViewById(R.id.id_b_rate);

    }

    public AmpDelayItem(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AmpDelayItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
