/*
 * Inflates one crossover channel's row (layout_xover_item) into this layout and exposes the
 * channel button and the high-pass and low-pass filter, level and frequency buttons as public
 * fields. Both shorter constructors chain to the three-argument one, so init binds the fields once
 * whatever the creation path.
 */
package Item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cyvotra.hy.R;

public class XoverItem extends LinearLayout {
    public LinearLayout ly_xover;
    public Button CH;
    public Button HP_Filter;
    public Button HP_Level;
    public Button HP_Freq;
    public Button LP_Filter;
    public Button LP_Level;
    public Button LP_Freq;

    public XoverItem(Context context) {
        this(context, null);
    }

    private void init(Context context) {
        // Each cast below needs the layout to declare that id with a matching widget type, or
        // construction throws ClassCastException.
        LayoutInflater.from(context).inflate(R.layout.layout_xover_item, this);
        ly_xover = (LinearLayout) findViewById(R.id.id_ly_xover);
        CH = (Button) findViewById(R.id.id_b_ch);
        HP_Filter = (Button) findViewById(R.id.id_b_hp_filter);
        HP_Level = (Button) findViewById(R.id.id_b_hp_level);
        HP_Freq = (Button) findViewById(R.id.id_b_hp_freq);
        LP_Filter = (Button) findViewById(R.id.id_b_lp_filter);
        LP_Level = (Button) findViewById(R.id.id_b_lp_level);
        LP_Freq = (Button) findViewById(R.id.id_b_lp_freq);
    }

    public XoverItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XoverItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
