/*
 * Inflates a delay row with three buttons, for an output's name and its delay in ms and cm, and
 * keeps them as public fields for the caller to fill. Only the AttributeSet constructors inflate
 * the layout.
 */
package Item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cyvotra.hy.R;

public class DelayItem extends LinearLayout {
    public Button btn_output_name;
    public Button btn_output_ms;
    public Button btn_output_cm;

    /**
     * Skips init, so the three button fields stay null.
     */
    public DelayItem(Context context) {
        super(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_delay_item, this);

        btn_output_name = (Button) findViewById(R.id.id_btn_output_name);
        btn_output_ms = (Button) findViewById(R.id.id_btn_output_delay_ms);
        btn_output_cm = (Button) findViewById(R.id.id_btn_output_delay_cm);

    }

    public DelayItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DelayItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
