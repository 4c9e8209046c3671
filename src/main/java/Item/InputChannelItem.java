/*
 * Inflates an input channel row with channel, phase and link buttons and exposes them as public
 * fields; only the constructors taking an AttributeSet inflate it.
 */
package Item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cyvotra.hy.R;

public class InputChannelItem extends LinearLayout {
    public Button btn_input_channel;
    public Button btn_input_phase;
    public Button btn_input_link;


    /**
     * init is not called here, so all three buttons stay null.
     */
    public InputChannelItem(Context context) {
        super(context);
    }

    private void init(Context context) {
        // With a non-null root, inflate attaches the layout and returns the root, so view is this
        // and view.findViewById searches the same children as findViewById would.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_inputchannel_item, this);
        btn_input_channel = (Button) view.findViewById(R.id.id_b_title);
        btn_input_phase = (Button) view.findViewById(R.id.id_input_phase);
        btn_input_link = (Button) view.findViewById(R.id.id_input_link);
    }

    public InputChannelItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputChannelItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
