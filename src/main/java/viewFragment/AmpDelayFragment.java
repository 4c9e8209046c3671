/*
 * Shows and edits the delay and rate settings of twelve input channels, one AmpDelayItem row per
 * channel. Every control in a row carries its channel index as a tag. Handlers copy that tag into
 * the shared Common.InputChannel and change Data.receive_input[ch].delay or .Volume.
 * FlashChannelUI then redraws every row, not only the changed one. The cm/ms/inch buttons only
 * change DelayUnit, which affects how ManageUtil.ConvertDelay formats the shown text; the stored
 * delay stays in raw steps. initView must run before any refresh, because the rows and buttons
 * come from the inflated layout.
 */
package viewFragment;

import DataStructure.Data;

import Item.AmpDelayItem;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.cyvotra.hy.R;

import comon.Common;

import dataGeneral.ManageUtil;

public class AmpDelayFragment extends Fragment {

    /**
     * Indexed by channel: slot i is row i of the layout, carries tag i and shows
     * Data.receive_input[i].
     */
    private AmpDelayItem[] ampDelayItems = new AmpDelayItem[12];
    /**
     * Unit code read by flashDelayState and ConvertDelay: 1 is cm, 2 is ms, 3 is inch. It starts
     * at 2, so ms is highlighted first.
     */
    private int DelayUnit = 2;
    public  Button btn_cm;
    public  Button btn_ms;
    public  Button btn_inch;

    /**
     * Set in onCreateView; setRate reads strings through it, so setRate must not run before the
     * view is created.
     */
    private Context mcontext;

    /**
     * Also updates Common.InputChannel, so later tag-less calls such as increaseDelay act on the
     * channel last dragged.
     */
    void setDelayFromSeekBar(View view, int progress) {
        Common.InputChannel = (int) view.getTag();
        Data.receive_input[Common.InputChannel].delay = progress;
        FlashChannelUI();
    }
    /**
     * Stops a scrolling parent from taking over the drag. Returning false lets the seek bar still
     * handle the touch itself.
     */
    public static boolean disallowParentIntercept(View v, MotionEvent event) {
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
    /**
     * Uses whichever channel Common.InputChannel currently holds, not a view tag.
     */
    void increaseDelay() {
        DelayVal_INC_SUB(true, Common.InputChannel);
    }
    void increaseDelayFromView(View view) {
        Common.InputChannel = (int) view.getTag();
        DelayVal_INC_SUB(true, Common.InputChannel);
    }
    void decreaseDelay() {
        DelayVal_INC_SUB(false, Common.InputChannel);
    }
    void decreaseDelayFromView(View view) {
        Common.InputChannel = (int) view.getTag();
        DelayVal_INC_SUB(false, Common.InputChannel);
    }
    /**
     * Steps the delay by one and clamps it to 0..Common.InputDelayMAX. For example, a delay of 0
     * decreased becomes -1 and is reset to 0; a delay at the maximum stays there. The value is
     * stored, then all rows are redrawn.
     */
    private void DelayVal_INC_SUB(boolean Pos_val, int Ch) {
        int Data_temp = Data.receive_input[Ch].delay;

        if (Pos_val) {
            Data_temp++;
            if (Data_temp > Common.InputDelayMAX) Data_temp = Common.InputDelayMAX;
        } else {
            Data_temp--;
            if (Data_temp < 0) Data_temp = 0;
        }

        Data.receive_input[Ch].delay = Data_temp;
        FlashChannelUI();
    }
    /**
     * The channel must be recorded first, because showPopRateType anchors the popup to that
     * channel's rate button.
     */
    void openRatePopup(View view) {
        Common.InputChannel = (int) view.getTag();
        showPopRateType();
    }
    void selectCmUnit(View view) {
        DelayUnit = 1;
        flashDelayData();
        flashDelayState();
    }
    void selectMsUnit(View view) {
        DelayUnit = 2;
        flashDelayData();
        flashDelayState();
    }
    void selectInchUnit(View view) {
        DelayUnit = 3;

        flashDelayData();
        flashDelayState();
    }
    /**
     * Seven choices; a button's index becomes the rate code stored in Volume.
     */
    private Button[] btn_pop_rate = new Button[7];

    /**
     * The tag set in showPopRateType (0..6) is stored as the channel's Volume, and setRate
     * relabels every rate button from it.
     */
    void onRateTypeSelected(PopupWindow popupWindow, View view) {
        int Ch = Common.InputChannel;
        int Rate = (int) view.getTag();

        Data.receive_input[Ch].Volume = Rate;
        setRate();

        popupWindow.dismiss();
    }
    /**
     * Builds a focusable popup as wide as the current channel's rate button, placed below it or
     * above it depending on space.
     */
    private void showPopRateType() {
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.pop_view_rate_type, null);

        btn_pop_rate[0] = view.findViewById(R.id.id_sixv);
        btn_pop_rate[1] = view.findViewById(R.id.id_eightv);
        btn_pop_rate[2] = view.findViewById(R.id.id_tenv);
        btn_pop_rate[3] = view.findViewById(R.id.id_twelvev);
        btn_pop_rate[4] = view.findViewById(R.id.id_fourteenv);
        btn_pop_rate[5] = view.findViewById(R.id.id_sixteenv);
        btn_pop_rate[6] = view.findViewById(R.id.id_eighteenv);

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        int mScreenHeight = dm.heightPixels; // 屏幕高
        PopupWindow popupWindow = new PopupWindow(view, ampDelayItems[Common.InputChannel].btn_rate.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);

        int[] location = new int[2];
        ampDelayItems[Common.InputChannel].btn_rate.getLocationOnScreen(location);

        // Measuring with unspecified sizes yields the popup's natural height before it is shown.
        view.measure(0, 0); // 计算视图大小
        int viewHeight = view.getMeasuredHeight(); // 获取视图高度
        // Bottom edge the popup would reach if dropped below the button. For example, a button at
        // y=1500 with height 100 and a popup of 400 gives 2000. That exceeds a 1920 screen, so the
        // offset -(400+100) puts the popup's bottom at the button's top.
        int spaceBottom = location[1] + ampDelayItems[Common.InputChannel].btn_rate.getHeight() + viewHeight;

        // Show above the button when there is not enough room below it
        if (spaceBottom > mScreenHeight) {
            popupWindow.showAsDropDown(ampDelayItems[Common.InputChannel].btn_rate, 0, -(viewHeight + ampDelayItems[Common.InputChannel].btn_rate.getHeight()));
        } else {
            popupWindow.showAsDropDown(ampDelayItems[Common.InputChannel].btn_rate);
        }

        // Listeners are attached after showing; each one dismisses this same popup instance.
        for (int i = 0; i < btn_pop_rate.length; i++) {
            btn_pop_rate[i].setTag(i);
            btn_pop_rate[i].setOnClickListener(v -> onRateTypeSelected(popupWindow, v));
        }
    }
    /**
     * The text is converted to the chosen unit, while the seek bar gets the raw step value.
     */
    private void flashDelayData() {
        for (int i = 0; i < 12; i++) {
            ampDelayItems[i].txt_val.setText(String.valueOf(ManageUtil.ConvertDelay(DelayUnit, Data.receive_input[i].delay)));
            ampDelayItems[i].horizontalProgressSeekBar.setProgress(Data.receive_input[i].delay);
        }
    }
    /**
     * All three buttons are reset first; a DelayUnit outside 1..3 would leave none of them
     * highlighted.
     */
    private void flashDelayState() {
        btn_ms.setBackgroundResource(R.drawable.btn_normal);
        btn_cm.setBackgroundResource(R.drawable.btn_normal);
        btn_inch.setBackgroundResource(R.drawable.btn_normal);

        switch (DelayUnit) {
            case 1:
                btn_cm.setBackgroundResource(R.drawable.btn_press);
                break;
            case 2:
                btn_ms.setBackgroundResource(R.drawable.btn_press);
                break;
            case 3:
                btn_inch.setBackgroundResource(R.drawable.btn_press);
                break;
        }
    }
    private void initClick() {
        for (int i = 0; i < 12; i++) {
            ampDelayItems[i].horizontalProgressSeekBar.setOnSeekBarChangeListener((view, progress) -> setDelayFromSeekBar(view, progress));

            ampDelayItems[i].horizontalProgressSeekBar.setOnTouchListener((v, event) -> disallowParentIntercept(v, event));

            // A copy is needed because the lambdas cannot capture the changing loop variable i.
            // The repeat passes the row's own button, whose tag selects the channel.
            int channel = i;   // a held button repeats its own click
            ampDelayItems[i].btn_inc.setLongClickRepeatListener(() -> increaseDelayFromView(ampDelayItems[channel].btn_inc), Common.LongClickMax);

            ampDelayItems[i].btn_inc.setOnClickListener(v -> increaseDelayFromView(v));

            ampDelayItems[i].btn_sub.setLongClickRepeatListener(() -> decreaseDelayFromView(ampDelayItems[channel].btn_sub), Common.LongClickMax);

            ampDelayItems[i].btn_sub.setOnClickListener(v -> decreaseDelayFromView(v));

            ampDelayItems[i].btn_rate.setOnClickListener(v -> openRatePopup(v));

        }

        btn_cm.setOnClickListener(v -> selectCmUnit(v));
        btn_ms.setOnClickListener(v -> selectMsUnit(v));
        btn_inch.setOnClickListener(v -> selectInchUnit(v));
    }
    /**
     * Tags are set before initClick runs, because every handler reads its channel from the view's
     * tag.
     */
    private void initView(View view) {
        btn_cm = view.findViewById(R.id.id_b_cm);
        btn_ms = view.findViewById(R.id.id_b_ms);
        btn_inch = view.findViewById(R.id.id_b_inch);

        ampDelayItems[0] = view.findViewById(R.id.id_amp_delay_1);
        ampDelayItems[1] = view.findViewById(R.id.id_amp_delay_2);
        ampDelayItems[2] = view.findViewById(R.id.id_amp_delay_3);
        ampDelayItems[3] = view.findViewById(R.id.id_amp_delay_4);
        ampDelayItems[4] = view.findViewById(R.id.id_amp_delay_5);
        ampDelayItems[5] = view.findViewById(R.id.id_amp_delay_6);
        ampDelayItems[6] = view.findViewById(R.id.id_amp_delay_7);
        ampDelayItems[7] = view.findViewById(R.id.id_amp_delay_8);
        ampDelayItems[8] = view.findViewById(R.id.id_amp_delay_9);
        ampDelayItems[9] = view.findViewById(R.id.id_amp_delay_10);
        ampDelayItems[10] = view.findViewById(R.id.id_amp_delay_11);
        ampDelayItems[11] = view.findViewById(R.id.id_amp_delay_12);

        FlashInputChannel();

        for (int i = 0; i < 12; i++) {
            ampDelayItems[i].setTag(i);
            ampDelayItems[i].txt_ch.setText(Common.inputEqTitle[i]);

            ampDelayItems[i].horizontalProgressSeekBar.setTag(i);
            // Matches the seek bar's range to the clamp used by DelayVal_INC_SUB.
            ampDelayItems[i].horizontalProgressSeekBar.setProgressMax(Common.InputDelayMAX);

            ampDelayItems[i].txt_ch.setTag(i);
            ampDelayItems[i].txt_val.setTag(i);

            ampDelayItems[i].btn_sub.setTag(i);
            ampDelayItems[i].btn_inc.setTag(i);
            ampDelayItems[i].btn_rate.setTag(i);
        }

        initClick();
    }

    public AmpDelayFragment() {
        // Required empty public constructor
    }
    /**
     * Callable from outside before the view exists; a null btn_ms means initView has not run yet,
     * so nothing is drawn.
     */
    public void FlashPageUI() {
        if (btn_ms == null) return;

        FlashChannelUI();
        FlashInputChannel();
    }

    private  void  FlashInputChannel(){
    }

    /**
     * Refreshes the unit highlight, then the delay values, then the rate labels, for all twelve
     * rows.
     */
    private void FlashChannelUI() {
        flashDelayState();
        flashDelayData();
        setRate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mcontext = getActivity().getApplicationContext();

        // Inflated without a parent, so the layout is not attached by the inflater.
        View rootView = inflater.inflate(R.layout.fragment_amp_delay, null);

        initView(rootView);
        FlashPageUI();

        return rootView;
    }

    /**
     * Maps each channel's Volume code 0..5 to its label string. Any other value, including 6 or a
     * negative code, falls through to the eighteenv label.
     */
    public void setRate() {
        for (int i = 0; i < 12; i++) {
            switch (Data.receive_input[i].Volume) {
                case 0:
                    ampDelayItems[i].btn_rate.setText(mcontext.getResources().getString(R.string.sixv));
                    break;
                case 1:
                    ampDelayItems[i].btn_rate.setText(mcontext.getResources().getString(R.string.eightv));
                    break;
                case 2:
                    ampDelayItems[i].btn_rate.setText(mcontext.getResources().getString(R.string.tenv));
                    break;
                case 3:
                    ampDelayItems[i].btn_rate.setText(mcontext.getResources().getString(R.string.twelvev));
                    break;
                case 4:
                    ampDelayItems[i].btn_rate.setText(mcontext.getResources().getString(R.string.fourteenv));
                    break;
                case 5:
                    ampDelayItems[i].btn_rate.setText(mcontext.getResources().getString(R.string.sixteenv));
                    break;
                default:
                    ampDelayItems[i].btn_rate.setText(mcontext.getResources().getString(R.string.eighteenv));
                    break;
            }
        }
    }
}
