/*
 * Inflates a folder row and keeps its container, name text and icon as public fields for the
 * caller to fill; init runs only from the AttributeSet constructors.
 */
package Item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvotra.hy.R;

public class FolderItem extends LinearLayout {
    public LinearLayout ly_folder;
    public TextView txt_folder_name;
    public ImageView img_folder;

    /**
     * Calls only super, so no layout is inflated and the three fields stay null.
     */
    public FolderItem(Context context) {
        super(context);
    }

    private void init(Context context) {
        // The layout is attached to this view, so the lookups below find its children.
        LayoutInflater.from(context).inflate(R.layout.layout_floder_item, this);
        ly_folder = (LinearLayout) findViewById(R.id.id_ly);
        txt_folder_name = (TextView) findViewById(R.id.id_folder_name);
        img_folder = (ImageView) findViewById(R.id.img_floder);
    }

    public FolderItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FolderItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
