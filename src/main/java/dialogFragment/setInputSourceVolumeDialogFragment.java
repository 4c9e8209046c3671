/*
 * Shows one volume row for each of six input sources and keeps each row in step with its volume
 * field in Data.receive_sys. A row's index 0 to 5 is its channel: it picks the field and is stored
 * as the tag on the row's views, so shared listeners can find their channel from the view.
 * Dragging a seekbar writes the field and refreshes the value text. The plus and minus buttons, by
 * tap or by long-press repeat, go through InputSourceVolume_INC_SUB. That method clamps the value
 * to 0..100, writes it back, then redraws every seekbar and value. initView must fill the row
 * array before any refresh runs.
 */
package dialogFragment;

import DataStructure.Data;

import Item.SourceVolumeItem;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.cyvotra.hy.R;

import comon.Common;

import tool.HorizontalProgressSeekBar;

public class setInputSourceVolumeDialogFragment extends DialogFragment implements View.OnTouchListener {

    private int SYNC_INCSUB = 0;

    /**
     * Rows indexed by channel, in the same order as the switch cases below; every slot is null
     * until initView fills it, so no refresh may run before then.
     */
    private SourceVolumeItem sourceVolumeItems[] = new SourceVolumeItem[6];

    /**
     * Copies all six volumes into the value buttons but leaves the seekbars alone, so any path
     * that changes a volume without moving a seekbar must also call setSeekbar.
     */
    private void FlashPageUI() {
        sourceVolumeItems[0].btn_val.setText(String.valueOf(Data.receive_sys.HighLevelVol));
        sourceVolumeItems[1].btn_val.setText(String.valueOf(Data.receive_sys.LowlevelVol));
        sourceVolumeItems[2].btn_val.setText(String.valueOf(Data.receive_sys.BluetoothVol));
        sourceVolumeItems[3].btn_val.setText(String.valueOf(Data.receive_sys.DigitVol));
        sourceVolumeItems[4].btn_val.setText(String.valueOf(Data.receive_sys.PlayerVol));
        sourceVolumeItems[5].btn_val.setText(String.valueOf(Data.receive_sys.UsbAudioVol));
    }


    /**
     * Steps one channel's volume by one and clamps it to 0..100. For example, HighLevelVol at 100
     * with isInc true becomes 101, then 100. At 0 with isInc false it becomes -1, then 0. The
     * result goes back through setInputSourceVolume, and all six seekbars and values are redrawn,
     * not only the changed one.
     */
    void InputSourceVolume_INC_SUB(boolean isInc, int channel) {
        int vol = getInputSourceVolume(channel);
        if (isInc) {
            vol++;
            if (vol> 100) {
                vol = 100;

            }
        } else {
            vol--;
            if (vol < 0) {
                vol = 0;
            }
        }
        setInputSourceVolume(channel, vol);

        setSeekbar();
        FlashPageUI();
    }


    /**
     * Maps a channel index to its Data.receive_sys field; the case order does not matter, and any
     * index outside 0..5 matches nothing and yields 0.
     */
    private int getInputSourceVolume(int channel) {
        int volume = 0;
        switch (channel) {
            case 0:
                volume = Data.receive_sys.HighLevelVol;
                break;
            case 1:
                volume = Data.receive_sys.LowlevelVol;
                break;
            case 2:
                volume = Data.receive_sys.BluetoothVol;
                break;
            case 3:
                volume = Data.receive_sys.DigitVol;
                break;
            case 5:
                volume = Data.receive_sys.UsbAudioVol;
                break;
            case 4:
                volume = Data.receive_sys.PlayerVol;
                break;
        }
        return volume;
    }

    /**
     * Binds the six rows from the inflated layout and wires their listeners; it has to run before
     * FlashPageUI or setSeekbar, which dereference every slot.
     */
    private void initView(View v) {
        sourceVolumeItems[0] = (SourceVolumeItem) v.findViewById(R.id.id_hi_level);

        sourceVolumeItems[1] = (SourceVolumeItem) v.findViewById(R.id.id_aux_volume);
        sourceVolumeItems[2] = (SourceVolumeItem) v.findViewById(R.id.id_bluetooth_volume);
        sourceVolumeItems[3] = (SourceVolumeItem) v.findViewById(R.id.id_spdif_volume);
        sourceVolumeItems[4] = (SourceVolumeItem) v.findViewById(R.id.id_player_volume);
        sourceVolumeItems[5] = (SourceVolumeItem) v.findViewById(R.id.id_usb_audio_volume);

        // Tagging every sub-view with the row index lets the shared click and seekbar handlers
        // recover the channel through view.getTag(). A seekbar maximum of 100 matches the upper
        // clamp in InputSourceVolume_INC_SUB.
        for (int i = 0; i < sourceVolumeItems.length; i++) {
            sourceVolumeItems[i].setTag(i);
            sourceVolumeItems[i].btn_inc.setTag(i);
            sourceVolumeItems[i].btn_sub.setTag(i);
            sourceVolumeItems[i].horizontalProgressSeekBar.setTag(i);
            sourceVolumeItems[i].txt_ch.setTag(i);
            sourceVolumeItems[i].btn_val.setTag(i);
            // Titles come from Common.inputSourceValTitle by the same index, so that array needs
            // at least six entries.
            sourceVolumeItems[i].txt_ch.setText(Common.inputSourceValTitle[i]);
            sourceVolumeItems[i].horizontalProgressSeekBar.setProgressMax(100);
            sourceVolumeItems[i].ly_mixer.setTag(i);
            sourceVolumeItems[i].ly_mixer.setBackgroundResource(R.color.transparent);
        }

        for (int i = 0; i < sourceVolumeItems.length; i++) {
            // The seekbar path writes the dragged value straight into the field with no clamping
            // here, then refreshes only the value text, since the seekbar already shows the new
            // position.
            sourceVolumeItems[i].horizontalProgressSeekBar.setOnSeekBarChangeListener(new HorizontalProgressSeekBar.horizontalProgressSeekBarListener() {
                @Override
                public void onProgressChanged(View v, int val) {
                    int channel = (int) v.getTag();
                    switch (channel) {
                        case 0:
                            Data.receive_sys.HighLevelVol = val;
                            break;
                        case 1:
                            Data.receive_sys.LowlevelVol = val;
                            break;
                        case 2:
                            Data.receive_sys.BluetoothVol = val;
                            break;
                        case 3:
                            Data.receive_sys.DigitVol = val;
                            break;
                        case 4:
                            Data.receive_sys.PlayerVol = val;
                            break;
                        case 5:
                            Data.receive_sys.UsbAudioVol = val;
                            break;
                    }
                    FlashPageUI();
                }
            });

            // Long-press repeat acts on the channel whose button is held
            int channel = i;
            // The lambdas capture the per-iteration copy channel, not i, because Java only lets
            // them capture effectively final locals. Unlike a tap, a repeat leaves
            // Common.currentInputVolume unchanged.
            sourceVolumeItems[i].btn_inc.setLongClickRepeatListener(
                    () -> InputSourceVolume_INC_SUB(true, channel), Common.LongClickMax);

            // A tap reads its channel from the button's tag, not from the captured loop variable.
            sourceVolumeItems[i].btn_inc.setOnClickListener(view -> incrementVolumeFromView(view));

            sourceVolumeItems[i].btn_sub.setLongClickRepeatListener(
                    () -> InputSourceVolume_INC_SUB(false, channel), Common.LongClickMax);


            sourceVolumeItems[i].btn_sub.setOnClickListener(view -> decrementVolumeFromView(view));
        }

    }

    /**
     * Records the tapped channel in the shared Common.currentInputVolume before stepping it, so
     * other code can tell which input was last adjusted by tap.
     */
    void incrementVolumeFromView(View view) {
        int channel = (int) view.getTag();
        Common.currentInputVolume = channel;
        InputSourceVolume_INC_SUB(true, Common.currentInputVolume);
    }

    void decrementVolumeFromView(View view) {
        int channel = (int) view.getTag();
        Common.currentInputVolume = channel;
        InputSourceVolume_INC_SUB(false, Common.currentInputVolume);
    }

    /**
     * Mirror of getInputSourceVolume: writes one field by channel, and an index outside 0..5
     * changes nothing.
     */
    private void setInputSourceVolume(int channel, int vol) {
        switch (channel) {
            case 0:
                Data.receive_sys.HighLevelVol = vol;
                break;
            case 1:
                Data.receive_sys.LowlevelVol = vol;
                break;
            case 2:
                Data.receive_sys.BluetoothVol = vol;
                break;
            case 3:
                Data.receive_sys.DigitVol = vol;
                break;
            case 5:
                Data.receive_sys.UsbAudioVol = vol;
                break;
            case 4:
                Data.receive_sys.PlayerVol = vol;
                break;
        }
    }

    /**
     * Moves all six seekbars to the stored volumes, in the same index order as FlashPageUI.
     */
    private void setSeekbar() {
        sourceVolumeItems[0].horizontalProgressSeekBar.setProgress(Data.receive_sys.HighLevelVol);
        sourceVolumeItems[1].horizontalProgressSeekBar.setProgress(Data.receive_sys.LowlevelVol);
        sourceVolumeItems[2].horizontalProgressSeekBar.setProgress(Data.receive_sys.BluetoothVol);
        sourceVolumeItems[3].horizontalProgressSeekBar.setProgress(Data.receive_sys.DigitVol);
        sourceVolumeItems[4].horizontalProgressSeekBar.setProgress(Data.receive_sys.PlayerVol);
        sourceVolumeItems[5].horizontalProgressSeekBar.setProgress(Data.receive_sys.UsbAudioVol);
    }

    public interface OnInputVolumeDialogFragmentChangeListener {
        public void onInputVolumeChanged(int ch, int volume, boolean isSelect);
    }

    private OnInputVolumeDialogFragmentChangeListener mInputVolumeListener;

    /**
     * Stores the callback in mInputVolumeListener; a later call replaces the earlier one.
     */
    public void OnSetInputVolumeDialogFragmentChangeListener(OnInputVolumeDialogFragmentChangeListener listener) {
        mInputVolumeListener = listener;
    }


    /**
     * The title feature is requested before the layout is inflated and returned. initView runs
     * first so that FlashPageUI and setSeekbar find filled rows, and those two calls make the
     * dialog open showing the current volumes.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View v = inflater.inflate(R.layout.clb_set_inputsource_dialog, container, false);
        initView(v);
        FlashPageUI();
        setSeekbar();

        return v;
    }


    /**
     * Always returns false, so a touch reaching this listener is never consumed and normal
     * handling goes on.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean result = false;
        System.out.println("BUG 进来--====-=");

        return result;
    }


}
