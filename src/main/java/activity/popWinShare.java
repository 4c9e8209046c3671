package activity;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvotra.hy.R;

public class popWinShare extends PopupWindow {
    private TextView[] layoutShare;
    private View mainView;
    private paramClickListener mSetOnClickDialogListener;

    public popWinShare(Activity context, View.OnClickListener itemsOnClick, int width, int height) {
        super(context);
        this.layoutShare = new TextView[14];
        this.mainView = LayoutInflater.from(context).inflate(R.layout.ly_menu, null);
        this.layoutShare[0] = (TextView) this.mainView.findViewById(R.id.expect_dynamic_bass);
        this.layoutShare[1] = (TextView) this.mainView.findViewById(R.id.expect_model);
        this.layoutShare[2] = (TextView) this.mainView.findViewById(R.id.expect_restory);
        this.layoutShare[3] = (TextView) this.mainView.findViewById(R.id.expect_About);
        this.layoutShare[4] = (TextView) this.mainView.findViewById(R.id.expect_exit);
        this.layoutShare[5] = (TextView) this.mainView.findViewById(R.id.expect_notise);
        this.layoutShare[6] = (TextView) this.mainView.findViewById(R.id.expect_inputsource_volume);
        this.layoutShare[7] = (TextView) this.mainView.findViewById(R.id.expect_encrypt);
        this.layoutShare[8] = (TextView) this.mainView.findViewById(R.id.expect_css);
        this.layoutShare[9] = (TextView) this.mainView.findViewById(R.id.expect_boot);
        this.layoutShare[10] = (TextView) this.mainView.findViewById(R.id.expect_main_src);
        this.layoutShare[11] = (TextView) this.mainView.findViewById(R.id.expect_mode_sel);
        this.layoutShare[12] = (TextView) this.mainView.findViewById(R.id.expect_ble_change);
        this.layoutShare[13] = (TextView) this.mainView.findViewById(R.id.expect_audio_link);
        for (int i = 0; i < this.layoutShare.length; i++) {
            this.layoutShare[i].setOnClickListener(itemsOnClick);
        }
        setContentView(this.mainView);
        setWidth(width);
        setHeight(height);
        setAnimationStyle(R.style.AnimTools);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public interface paramClickListener {
        void onClickDialogListener(int i, boolean z);
    }

    public void OnSetOnClickDialogListener(paramClickListener mSetOnClickDialogListener) {
        this.mSetOnClickDialogListener = mSetOnClickDialogListener;
    }
}
