/*
 * Popup menu window. It inflates the ly_menu layout, looks up fourteen menu TextViews and sends
 * all their clicks to one listener given by the caller. It then takes its width and height from
 * the caller and sets an animation style and a transparent background. A separate
 * paramClickListener can be stored through OnSetOnClickDialogListener.
 */
package activity;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvotra.hy.R;

public class popWinShare extends PopupWindow {
    /**
     * The array has fourteen fixed slots. If any ID were missing from ly_menu, its slot would stay
     * null and the listener loop would throw a NullPointerException.
     */
    private TextView[] menuItems;
    private View mainView;
    private paramClickListener mSetOnClickDialogListener;

    public popWinShare(Activity context, View.OnClickListener itemsOnClick, int width, int height) {
        super(context);
        this.menuItems = new TextView[14];
        // The layout is inflated with a null parent, so its root layout parameters are not
        // applied, and the window size comes only from setWidth and setHeight.
        this.mainView = LayoutInflater.from(context).inflate(R.layout.ly_menu, null);
        this.menuItems[0] = (TextView) this.mainView.findViewById(R.id.expect_dynamic_bass);
        this.menuItems[1] = (TextView) this.mainView.findViewById(R.id.expect_model);
        this.menuItems[2] = (TextView) this.mainView.findViewById(R.id.expect_restory);
        this.menuItems[3] = (TextView) this.mainView.findViewById(R.id.expect_About);
        this.menuItems[4] = (TextView) this.mainView.findViewById(R.id.expect_exit);
        this.menuItems[5] = (TextView) this.mainView.findViewById(R.id.expect_notise);
        this.menuItems[6] = (TextView) this.mainView.findViewById(R.id.expect_inputsource_volume);
        this.menuItems[7] = (TextView) this.mainView.findViewById(R.id.expect_encrypt);
        this.menuItems[8] = (TextView) this.mainView.findViewById(R.id.expect_css);
        this.menuItems[9] = (TextView) this.mainView.findViewById(R.id.expect_boot);
        this.menuItems[10] = (TextView) this.mainView.findViewById(R.id.expect_main_src);
        this.menuItems[11] = (TextView) this.mainView.findViewById(R.id.expect_mode_sel);
        this.menuItems[12] = (TextView) this.mainView.findViewById(R.id.expect_ble_change);
        this.menuItems[13] = (TextView) this.mainView.findViewById(R.id.expect_audio_link);
        // One listener serves every item, so it has to tell the items apart by the clicked view's
        // id.
        for (int i = 0; i < this.menuItems.length; i++) {
            this.menuItems[i].setOnClickListener(itemsOnClick);
        }
        setContentView(this.mainView);
        setWidth(width);
        setHeight(height);
        setAnimationStyle(R.style.AnimTools);
        // ColorDrawable(0) is fully transparent, so only the inflated layout's own background
        // shows.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public interface paramClickListener {
        void onClickDialogListener(int i, boolean z);
    }

    public void OnSetOnClickDialogListener(paramClickListener mSetOnClickDialogListener) {
        this.mSetOnClickDialogListener = mSetOnClickDialogListener;
    }
}
