/*
 * Shows seven audio rows, one for each input source, plus a switch that mirrors
 * Data.receive_sys.none15. Each row's button shows which effect value (off or one of six) is
 * stored for its source in Data.receive_sys. onCreateView builds the view, then initView binds
 * rows, titles and the switch, initData syncs the switch and button texts, and initClick tags each
 * row button and attaches an activity.ClickDispatcher. A click on a row reaches showOrderType,
 * which opens a popup of seven choices. Picking a choice writes its position into that row's
 * field, rewrites every row's text and dismisses the popup.
 */
package dialogFragment;

import DataStructure.Data;

import Item.audioItem;

import activity.main.BiquadCalc;

import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.PopupWindow;

import com.cyvotra.hy.R;

import comon.Common;

import tool.SwitchButton;

public class audioLinkFragment extends DialogFragment {
    public interface onclick {
        void setBoolFlag(boolean flag);
    }

    private onclick mSetOnClickDialogListener;
    /**
     * Sizes both the Effect array and the source array in setEffectText. Row indexes 0 to 6 stand
     * for High, Aux, BLE, Optical, Coaxial, Player and OTG in that order.
     */
    private int maxEffect = 7;
    private audioItem Effect[] = new audioItem[maxEffect];
    private SwitchButton switchButton;
    private Context mcontext;

    private void initClick() {
        // Each row button is tagged with its index so that showEffectOrderType can recover the row
        // from the clicked view. The Effect entries stay null until initView has run, so this must
        // come after it.
        for (int i = 0; i < Effect.length; i++) {
            Effect[i].btn_sel.setTag(i);
            Effect[i].btn_sel.setOnClickListener(new activity.ClickDispatcher(1, audioLinkFragment.this));
        }
    }

    private void initData() {
        // 0 shows the switch off and any other value shows it on. This must match the stored
        // value, because onToggle flips the value instead of copying the new state.
        if (Data.receive_sys.none15 == 0) switchButton.setToggleOff();
        else switchButton.setToggleOn();
        setEffectText();
    }

    private void initView(View view) {
        Effect[0] = (audioItem) view.findViewById(R.id.id_audio_1);
        Effect[1] = (audioItem) view.findViewById(R.id.id_audio_2);
        Effect[2] = (audioItem) view.findViewById(R.id.id_audio_3);
        Effect[3] = (audioItem) view.findViewById(R.id.id_audio_4);
        Effect[4] = (audioItem) view.findViewById(R.id.id_audio_5);
        Effect[5] = (audioItem) view.findViewById(R.id.id_audio_6);
        Effect[6] = (audioItem) view.findViewById(R.id.id_audio_7);

        for (int i = 0; i < maxEffect; i++) {
            // Common.effectTitle needs at least seven entries, one per row in the same order.
            Effect[i].txt_title.setText(Common.effectTitle[i]);
        }
        switchButton = (SwitchButton) view.findViewById(R.id.id_img_switch);
        switchButton.setOnToggleChanged(new SwitchButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // The on argument is ignored and the stored value is flipped between 0 and 1, so
                // it stays in step with the switch only as long as initData started them equal.
                if (Data.receive_sys.none15 == 0) Data.receive_sys.none15 = 1;
                else Data.receive_sys.none15 = 0;
            }
        });
        // Swallowing the back key leaves the switch and touching outside as the only ways out of
        // this dialog.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {//监听返回按钮
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Static entry point for the click dispatcher; the row index is read from the clicked view's
     * tag.
     */
    public static void onEffectButtonClick(audioLinkFragment fragment, View view) {
        fragment.showEffectOrderType(view);
    }

    private void showEffectOrderType(View view) {
        // The tag holds the Integer set in initClick, and it is unboxed to pick the row.
        showOrderType((int) view.getTag());
    }

    public static void refreshEffectText(audioLinkFragment fragment) {
        fragment.setEffectText();
    }

    /**
     * For every effect value i from 0 to 6, each row j whose stored value equals i gets the string
     * effectSource[i]. Example: Aux_Effect 2 makes row 1 show R.string.audio2, and 0 shows
     * R.string.off. A stored value outside 0 to 6 matches nothing, so that row keeps its previous
     * text.
     */
    private void setEffectText() {
        int effectSource[] = {R.string.off, R.string.audio1, R.string.audio2, R.string.audio3, R.string.audio4,
                R.string.audio5, R.string.audio6};
        // This array follows the same row order as Effect and the switch in showOrderType, so
        // index j always refers to the same source.
        int source[] = new int[maxEffect];
        source[0] = Data.receive_sys.High_Effect;
        source[1] = Data.receive_sys.Aux_Effect;
        source[2] = Data.receive_sys.BLE_Effect;
        source[3] = Data.receive_sys.Optical_Effect;
        source[4] = Data.receive_sys.Coaxial_Effect;
        source[5] = Data.receive_sys.Player_Effect;
        source[6] = Data.receive_sys.OTG_Effect;

        for (int i = 0; i < effectSource.length; i++) {
            for (int j = 0; j < source.length; j++) {
                if (source[j] == i) {
                    BiquadCalc.setButtonText(mcontext.getResources(), effectSource[i], Effect[j].btn_sel);
                }
            }
        }
    }

    public void OnSetOnClickDialogListener(onclick listener) {
        this.mSetOnClickDialogListener = listener;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 获取layout文件的View
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);// 指触dialog外部，dialog消失
        View view = inflater.inflate(R.layout.clb_dialog_audiolink, container, false);
        mcontext = getActivity();
        initView(view);
        initData();
        initClick();
        return view;
    }

    /**
     * effectIndex must be between 0 and 6, because it indexes Effect and selects the field to
     * write.
     */
    public void showOrderType(int effectIndex) {
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.pop_view_audio, null);

        Button btn_1 = (Button) contentView.findViewById(R.id.id_btn_1);
        Button btn_2 = (Button) contentView.findViewById(R.id.id_btn_2);
        Button btn_3 = (Button) contentView.findViewById(R.id.id_btn_3);
        Button btn_4 = (Button) contentView.findViewById(R.id.id_btn_4);
        Button btn_5 = (Button) contentView.findViewById(R.id.id_btn_5);
        Button btn_6 = (Button) contentView.findViewById(R.id.id_btn_6);
        Button btn_7 = (Button) contentView.findViewById(R.id.id_btn_7);
        Button items[] = new Button[7];
        items[0] = btn_1;
        items[1] = btn_2;
        items[2] = btn_3;
        items[3] = btn_4;
        items[4] = btn_5;
        items[5] = btn_6;
        items[6] = btn_7;

        // The popup is as wide as the row button and 800 pixels tall, and it is focusable.
        // Clipping is disabled so it can extend past the window edge below the button.
        final PopupWindow popupWindow = new PopupWindow(contentView, Effect[effectIndex].btn_sel.getWidth(), 800, true);
        popupWindow.setClippingEnabled(false);
        popupWindow.showAsDropDown(Effect[effectIndex].btn_sel);

        // The value written is the button's position, the same index setEffectText uses into
        // effectSource. The first button therefore stores 0, which is shown as off.
        for (int i = 0; i < items.length; i++) {
            items[i].setTag(i);
            items[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("BUG " + "这个的值为---->>>>" + (int) v.getTag());
                    // Uses the same row-to-field order as the source array; an index outside 0 to
                    // 6 writes nothing.
                    switch (effectIndex) {
                        case 0:
                            Data.receive_sys.High_Effect = (int) v.getTag();
                            break;
                        case 1:
                            Data.receive_sys.Aux_Effect = (int) v.getTag();
                            break;
                        case 2:
                            Data.receive_sys.BLE_Effect = (int) v.getTag();
                            break;
                        case 3:
                            Data.receive_sys.Optical_Effect = (int) v.getTag();
                            break;
                        case 4:
                            Data.receive_sys.Coaxial_Effect = (int) v.getTag();
                            break;
                        case 5:
                            Data.receive_sys.Player_Effect = (int) v.getTag();
                            break;
                        case 6:
                            Data.receive_sys.OTG_Effect = (int) v.getTag();
                            break;

                    }
                    // Every row's text is rewritten before the popup closes, so the new choice is
                    // visible at once.
                    refreshEffectText(audioLinkFragment.this);
                    popupWindow.dismiss();
                }
            });
        }


    }
}
