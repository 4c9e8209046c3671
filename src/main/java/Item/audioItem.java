/*
 * Inflates an audio list row and exposes its title text and select button as public fields.
 */
package Item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvotra.hy.R;

public class audioItem extends LinearLayout {
    public  TextView txt_title;
    public  Button  btn_sel;

    /**
     * Chains through the AttributeSet constructors with null attrs, so init still runs and both
     * fields are set even when the view is created in code.
     */
    public audioItem(Context context) {
        this(context, null);
    }

    public audioItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public audioItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.clb_viewitem_audioitem, this );

        txt_title=(TextView)findViewById(R.id.id_title);

        btn_sel=(Button)findViewById(R.id.id_audio_sel);

    }


}
