/*
 * Inflates a source volume row and exposes its container, seek bar, channel label, value button
 * and long-click decrement and increment buttons as public fields. The owning screen uses them to
 * show a level and attach step and drag handlers. init runs once, from the AttributeSet
 * constructors.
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

public class SourceVolumeItem extends LinearLayout {

    public LinearLayout ly_mixer;
    public HorizontalProgressSeekBar horizontalProgressSeekBar;
    public TextView txt_ch;
    public Button btn_val;
    public LongClickButton btn_sub;
    public LongClickButton btn_inc;

    /**
     * Calls only super, so the layout is not inflated and all six fields are null.
     */
    public SourceVolumeItem(Context context) {
        super(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_source_volume_item, this);

        ly_mixer = (LinearLayout) findViewById(R.id.id_ly);
        // The cast requires the view at this id to be a HorizontalProgressSeekBar, or it throws
        // ClassCastException.
        horizontalProgressSeekBar = (HorizontalProgressSeekBar) findViewById(R.id.id_output_volume);
        txt_ch = (TextView) findViewById(R.id.id_b_ch);
        btn_val = (Button) findViewById(R.id.id_b_val);
        btn_sub = (LongClickButton) findViewById(R.id.id_b_dialog_sub);
        btn_inc = (LongClickButton) findViewById(R.id.id_b_dialog_inc);

    }

    public SourceVolumeItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SourceVolumeItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
