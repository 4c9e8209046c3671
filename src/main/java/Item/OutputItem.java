/*
 * Inflates an output channel row and exposes its container, its channel, value, mute, polarity and
 * type buttons, and the mute container as public fields, which callers set and attach listeners
 * to. All lookups happen in init, which only the AttributeSet constructors call.
 */
package Item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cyvotra.hy.R;

public class OutputItem extends LinearLayout {
    public LinearLayout ly_output;
    public Button CH;
    public Button Val;
    public Button Mute;
    public Button Polar;
    public Button btn_type;
    public LinearLayout LY_Mute;

    /**
     * Calls only super; init is skipped and every view field stays null.
     */
    public OutputItem(Context context) {
        super(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_output_item, this);
        ly_output = (LinearLayout) findViewById(R.id.id_ly);
        CH = (Button) findViewById(R.id.id_b_ch);
        Val = (Button) findViewById(R.id.id_b_val);
        Mute = (Button) findViewById(R.id.id_b_mute);
        Polar = (Button) findViewById(R.id.id_b_polar);
        // The mute container is a separate LinearLayout at its own id, distinct from the Mute
        // button found above.
        LY_Mute = (LinearLayout) findViewById(R.id.id_ly_mute);

        btn_type=(Button)findViewById(R.id.id_ch_type);
    }

    public OutputItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OutputItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
