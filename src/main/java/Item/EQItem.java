/*
 * Inflates one EQ band's row (clb_viewitem_eqitem) into this layout and exposes its buttons, reset
 * controls and gain slider as public fields for the owner to fill and wire. Both shorter
 * constructors chain to the three-argument one, so init binds the fields once however the view is
 * created, in code or from XML.
 */
package Item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyvotra.hy.R;

import tool.EQ_SeekBar;

public class EQItem extends LinearLayout {
    public Button B_ID;
    public Button B_Gain;
    public Button B_BW;
    public Button B_Freq;
    public ImageView img_ResetEQ;
    public LinearLayout LY_ResetEQ;
    public EQ_SeekBar eq_SeekBar;

    public EQItem(Context context) {
        this(context, null);
    }

    private void init(Context context) {
        // With this as the root, the row's views become children of this layout, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.clb_viewitem_eqitem, this);
        B_ID = (Button) findViewById(R.id.id_tv_id_equalizer_one_1);
        B_Gain = (Button) findViewById(R.id.id_tv_gain_equalizer_one_1);
        B_BW = (Button) findViewById(R.id.id_tv_q_equalizer_one_1);
        B_Freq = (Button) findViewById(R.id.id_tv_freq_equalizer_one_1);
        img_ResetEQ = (ImageView) findViewById(R.id.id_tv_reset_eqg_one_1);
        LY_ResetEQ = (LinearLayout) findViewById(R.id.id_ly_reset_eqg_one_1);
        eq_SeekBar = (EQ_SeekBar) findViewById(R.id.id_mvs_equalizer_one_1);
    }

    public EQItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EQItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
