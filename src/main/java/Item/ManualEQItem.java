/*
 * Inflates one manual EQ band row and exposes its container plus its title, frequency, level and
 * bandwidth buttons as public fields for the caller to label and wire up. init runs once, from the
 * AttributeSet constructors.
 */
package Item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cyvotra.hy.R;

public class ManualEQItem extends LinearLayout {
    public LinearLayout ly_manual_eq;
    public Button btn_title;
    public Button btn_freq;
    public Button btn_level;
    public Button btn_bw;

    /**
     * Calls only super; the layout is not inflated and all five fields are null.
     */
    public ManualEQItem(Context context) {
        super(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_manual_eq_item, this);
        // Each cast assumes the view type at its id: a mismatch throws ClassCastException, and an
        // id absent from the layout leaves the field null.
        ly_manual_eq = (LinearLayout) findViewById(R.id.id_ly_manual_eq);
        btn_title = (Button) findViewById(R.id.id_btn_title_name);
        btn_freq = (Button) findViewById(R.id.id_btn_freq);
        btn_level = (Button) findViewById(R.id.id_btn_level);
        btn_bw = (Button) findViewById(R.id.id_btn_bw);
    }

    public ManualEQItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ManualEQItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
