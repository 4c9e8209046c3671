/*
 * Inflates a manual frequency row and exposes its container and its title, frequency, filter and
 * octave buttons as public fields for the caller to fill and wire; only the AttributeSet
 * constructors run init.
 */
package Item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cyvotra.hy.R;

public class ManualFreqEQItem extends LinearLayout {
    public LinearLayout ly_manual_freq;
    public Button btn_title;
    public Button btn_freq;
    public Button btn_filter;
    public Button btn_oct;

    /**
     * Skips init, so no layout is inflated and the five fields remain null.
     */
    public ManualFreqEQItem(Context context) {
        super(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_manual_freq_item, this);
        ly_manual_freq = (LinearLayout) findViewById(R.id.id_ly_manual_freq);
        // findViewById searches only this item's own inflated children, so ids shared with other
        // row layouts do not clash when several rows are on screen.
        btn_title = (Button) findViewById(R.id.id_btn_title_name);
        btn_freq = (Button) findViewById(R.id.id_btn_freq);
        btn_filter = (Button) findViewById(R.id.id_btn_filter);
        btn_oct = (Button) findViewById(R.id.id_btn_oct);
    }

    public ManualFreqEQItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ManualFreqEQItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
