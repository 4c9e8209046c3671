/*
 * Shows the current track of an audio player and sends the user's playback commands. Every value
 * comes from the shared Data.receive_player record. FlashPageUI and setFlashSeekbar copy its name,
 * counters, mode, state and durations into the widgets. The click handlers change some fields of
 * that record, send an operation code and a value through DataProcess.SendOperation, and redraw
 * the affected icon. initView must run before the refresh methods touch any widget, so both public
 * refresh methods return early while txt_song_name is still null.
 */
package viewFragment;

import DataStructure.Data;
import DataStructure.Music_Data;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cyvotra.hy.R;

import comon.Common;

import dataGeneral.DataProcess;

import tool.LongClickButton;
import tool.MusicSeekBar;

/**
 * A simple {@link Fragment} subclass.
 */
public class musicInfoFragment extends Fragment {
    private Context mcontext;
    private TextView txt_song_name,txt_song_num,txt_mode,txt_singer,txt_singer_name,txt_hi_rex,txt_current_time,txt_all_time;
    private MusicSeekBar music_seekBar;
    /**
     * Both skip buttons are LongClickButton instances, so each takes a plain click listener and a
     * separate long-press repeat callback.
     */
    private LongClickButton  img_last,img_next;
    private ImageView img_play_mode,img_play_pause;
    private int SYNC_INCSUB = 0;
    /**
     * These hold the zero-padded pieces of the last formatted times; the "our" fields hold minutes
     * and the "min" fields hold seconds.
     */
    private String current_progress_hour_time = "",current_progress_our_time="",current_progress_min_time="",
            total_progress_hour_time="",total_progress_our_time="",total_progress_min_time="";
    public musicInfoFragment() {
    }

    private void initClick()
    {
        // Cycles the play mode 1→2→3→4→1 in the shared record; for example, a mode of 4 becomes 1.
        img_play_mode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Music_Data md = Data.receive_player;
                switch (md.play_mode){
                    case 1:
                        md.play_mode = 2;
                        break;
                    case 2:
                        md.play_mode = 3;
                        break;
                    case 3:
                        md.play_mode = 4;
                        break;
                    case 4:
                        md.play_mode = 1;
                        break;
                }
                // Sends the new mode with code 163, then redraws the icon. A mode outside 1..4 is
                // not changed by the switch but is still sent as it is.
                DataProcess.SendOperation(163, md.play_mode);
                setPlayMode();
            }
        });
        img_play_pause.setOnClickListener(v -> onTogglePlayState(v));
        img_last.setOnClickListener(v -> onLastSongClick(v));
        // This listener is the one left on img_last when initClick returns. On a plain click it
        // sends value 1 with code 160, unless a long press has just set longpress_flag.
        img_last.setOnClickListener(v -> onLastSongClickRelease(v));
        // Registers onBeginLastSongRepeat as the long-press callback, with Common.LongClickMax as
        // its second argument.
        img_last.setLongClickRepeatListener(() -> onBeginLastSongRepeat(), Common.LongClickMax);
        img_next.setOnClickListener(v -> onNextSongClick(v));
        img_next.setLongClickRepeatListener(() -> onBeginNextSongRepeat() ,  Common.LongClickMax);
    }

    private void initView(View v)
    {
        txt_song_name = (TextView) v.findViewById(R.id.id_txt_song_name);
        txt_singer = (TextView) v.findViewById(R.id.id_txt_singer);
        txt_singer_name = (TextView) v.findViewById(R.id.id_txt_singer_name);
        txt_hi_rex = (TextView) v.findViewById(R.id.id_txt_hi_rex);
        txt_mode = (TextView) v.findViewById(R.id.id_txt_mode);
        txt_current_time = (TextView) v.findViewById(R.id.id_txt_song_start);
        txt_all_time = (TextView) v.findViewById(R.id.id_txt_song_end);
        img_last = (LongClickButton) v.findViewById(R.id.id_img_last_song);
        img_next = (LongClickButton) v.findViewById(R.id.id_img_next_song);
        img_play_mode = (ImageView)v.findViewById(R.id.id_play_mode);
        img_play_pause = (ImageView)v.findViewById(R.id.id_img_play_mode);
        txt_song_num = (TextView)v.findViewById(R.id.id_txt_song_schedule);
        music_seekBar = (MusicSeekBar) v.findViewById(R.id.id_time_sb_val);
        // Listeners are attached only after every lookup above, because initClick dereferences the
        // button and image fields.
        initClick();
    }

    private void flashHiRes()
    {
        // An isHiRes value of 1 gives the highlighted "Hi-Res" badge; any other value gives the
        // plain "Hi-Fi" badge.
        if (Data.receive_player.isHiRes == 1)
        {
            txt_hi_rex.setBackgroundResource(R.drawable.btn_music_press);
            txt_hi_rex.setTextColor(getResources().getColor(R.color.system_button_press));
            txt_hi_rex.setText("Hi-Res");
        }
        else
        {
            txt_hi_rex.setBackgroundResource(R.drawable.btn_output_bg_normal);
            txt_hi_rex.setTextColor(getResources().getColor(R.color.white));
            txt_hi_rex.setText("Hi-Fi");
        }
    }
    /**
     * Flips play_state locally so the icon changes at once. The value sent with code 162 is 2
     * whichever way the state flips.
     */
    void onTogglePlayState(View v)
    {
        Music_Data md = Data.receive_player;
        if (md.play_state == 0)
        {
            md.play_state = 1;
        }
        else
        {
            md.play_state = 0;
        }
        int val = 2;
        DataProcess.SendOperation(162, val);
        setPlaytext();
    }
    /**
     * One flag is shared by both skip buttons. A repeat callback sets it, so the next click
     * handler on either button clears it and sends nothing, instead of also skipping a track.
     */
    private boolean longpress_flag = false;

    /**
     * Sends value 1 with code 160 for a plain press of the previous button.
     */
    void onLastSongClick(View v)
    {
        if (longpress_flag)
        {
            longpress_flag = false;
        }
        else
        {
            int val = 1;
            DataProcess.SendOperation(160, val);
        }
    }
    void onLastSongClickRelease(View v)
    {
        if (longpress_flag)
        {
            longpress_flag = false;
        }
        else
        {
            int val = 1;
            DataProcess.SendOperation(160, val);
        }
    }
    /**
     * Marks a long press and sends value 6 with code 160.
     */
    void onBeginLastSongRepeat()
    {
        longpress_flag = true;
        int val = 6;
        DataProcess.SendOperation(160, val);
    }
    /**
     * Sends value 2 with code 160 for a plain press of the next button, unless a long press was
     * just flagged.
     */
    void onNextSongClick(View v)
    {
        if (longpress_flag)
        {
            longpress_flag = false;
        }
        else
        {
            int val = 2;
            DataProcess.SendOperation(160, val);
        }
    }
    /**
     * Marks a long press and sends value 5 with code 160.
     */
    void onBeginNextSongRepeat()
    {

        longpress_flag = true;
        int val = 5;
        DataProcess.SendOperation(160, val);
    }

    /**
     * Mode values outside 1..4 leave the previous icon in place.
     */
    private void setPlayMode()
    {
        Music_Data md = Data.receive_player;
        switch (md.play_mode){
            case 1:
                img_play_mode.setImageResource(R.mipmap.clb_play_mode_xunhuan);
                break;
            case 2:
                img_play_mode.setImageResource(R.mipmap.clb_play_mode_danqu);
                break;
            case 3:
                img_play_mode.setImageResource(R.mipmap.clb_play_mode_foldersunxu);
                break;
            case 4:
                img_play_mode.setImageResource(R.mipmap.clb_play_mode_suiji);
                break;
        }
    }

    /**
     * A play_state of 1 shows the stop icon; any other value shows the play icon.
     */
    private void setPlaytext()
    {
        if (Data.receive_player.play_state == 1)
        {
            img_play_pause.setImageResource(R.mipmap.clb_music_stop);
        }
        else
        {
            img_play_pause.setImageResource(R.mipmap.clb_music_play);
        }
    }

    public void FlashPageUI()
    {
        if (txt_song_name == null)
        {
            return;
        }

        // A name at least Common.folderNameLength long is replaced with "未知" in the shared record
        // itself, so later readers of current_song_name also see the replacement.
        if (Data.receive_player.current_song_name.length() >= Common.folderNameLength)
        {
            Data.receive_player.current_song_name = "未知";
        }
        txt_song_name.setText(Data.receive_player.current_song_name+"");
        String mode = "";
        // The text after the last dot becomes the mode label: "track.flac" shows "FLAC", and a
        // name with no dot shows an empty label.
        if (Data.receive_player.current_song_name.contains("."))
        {
            mode = Data.receive_player.current_song_name.substring(Data.receive_player.current_song_name.lastIndexOf(".") + 1);
        }
        txt_mode.setText(mode.toUpperCase()+"");

        String current_ID = "";
            current_ID = Data.receive_player.current_ID+"";


        String current_list = "";
            current_list = Data.receive_player.current_list+"";

        // Shows the position as current over total, for example "3/12".
        txt_song_num.setText(Data.receive_player.current_ID+"/"+Data.receive_player.all_ID);
        setFlashSeekbar();
        setPlaytext();
        setPlayMode();
        flashHiRes();
        // Sets the seek bar maximum again after setFlashSeekbar has already set it from the same
        // field.
        music_seekBar.setProgressMax(Data.receive_player.total_duration);
    }

    /**
     * Turns a format code into its label. 0xFF gives "NC", and any code not listed gives "未知".
     */
    public String getFormatName(int type){
        String flac  = "";
        switch (type){
            case 0:
                flac = "WAV";
                break;
            case 1:
                flac = "APE";
                break;
            case 2:
                flac = "WAM";
                break;
            case 3:
                flac = "DSD";
                break;
            case 4:
                flac = "OGG";
                break;
            case 5:
                flac = "MP3";
                break;
            case 6:
                flac = "ALAC";
                break;
            case 7:
                flac = "AIF";
                break;
            case 8:
                flac = "FLAC";
                break;
            case 9:
                flac = "DTS";
                break;
            case 10:
                flac = "AMP3";
                break;
            case 11:
                flac = "AIFF";
                break;
            case 12:
                flac = "AC3";
                break;
            case 13:
                flac = "M4A";
                break;
            case 14:
                flac = "AAC";
                break;
            case 15:
                flac = "WAV2";
                break;
            case 0xFF:
                flac = "NC";
                break;
            default:
                flac = "未知";
                break;
        }
        return flac;
    }

    /**
     * Turns a sample-rate code into its label. Unlike getFormatName, a code not listed here
     * returns an empty string.
     */
    public String getRateType(int type){
        String flac  = "";
        switch (type){
            case 0:
                flac = "22.05K";
                break;
            case 1:
                flac = "44.1K";
                break;
            case 2:
                flac = "88.2K";
                break;
            case 3:
                flac = "16K";
                break;
            case 4:
                flac = "176.4K";
                break;
            case 5:
                flac = "352.8K";
                break;
            case 6:
                flac = "48K";
                break;
            case 7:
                flac = "96K";
                break;
            case 8:
                flac = "192K";
                break;
            case 9:
                flac = "DSD64";
                break;
            case 10:
                flac = "DSD128";
                break;
            case 11:
                flac = "DSD256";
                break;
            case 12:
                flac = "DSD512";
                break;
            case 13:
                flac = "DSD1024";
                break;
            case 14:
                flac = "8K";
                break;
            case 15:
                flac = "11.025K";
                break;
        }
        return flac;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mcontext = getActivity().getApplicationContext();
        // attachToRoot is false because the fragment returns the view and the framework adds it to
        // the container.
        View view = inflater.inflate(R.layout.fragment_music_info, container, false);
        // Widgets are bound first so that the refresh that follows can fill them straight from the
        // current shared data.
        initView(view);
        FlashPageUI();
        return view;
    }
    //设置进度条，刷新当前点
    public void setFlashSeekbar(){
        // Before onCreateView has run, the widgets are null, so there is nothing to update.
        if(txt_song_name == null)
        {
            return;
        }
        music_seekBar.setProgressMax(Data.receive_player.total_duration);

        // The value is split as seconds into hours, minutes and seconds, and each part under 10
        // gets a leading zero. For example, 3725 gives 3725/3600=1 → "01", 3725%3600/60=2 → "02"
        // and 3725%60=5 → "05", so the text is "01:02:05". Hours of 100 or more print in full.
        int duration = Data.receive_player.current_duration;
        if (duration / (60 * 60) <= 9)
        {
            current_progress_hour_time = "0"+String.valueOf(duration / (60 * 60));
        }
        else
        {
            current_progress_hour_time = String.valueOf(duration / (60 * 60));
        }
        if (duration % (60 * 60) / (60) <= 9)
        {
            current_progress_our_time = "0"+String.valueOf(duration % (60 * 60) / (60));
        }
        else
        {
            current_progress_our_time = String.valueOf(duration % (60 * 60) / (60));
        }
        if (duration % 60 <= 9)
        {
            current_progress_min_time = "0"+String.valueOf(duration % 60);
        }
        else
        {
            current_progress_min_time = String.valueOf(duration % 60);
        }
        txt_current_time.setText(current_progress_hour_time+":"+current_progress_our_time+":"+current_progress_min_time);


        // Formats the total length the same way for the end label.
        duration = Data.receive_player.total_duration;
        if (duration / (60 * 60) <= 9)
        {
            total_progress_hour_time = "0"+String.valueOf(duration / (60 * 60));
        }
        else
        {
            total_progress_hour_time =String.valueOf(duration / (60 * 60));
        }
        if (duration % (60 * 60) / (60) <= 9)
        {
            total_progress_our_time = "0"+String.valueOf(duration % (60 * 60) / (60));
        }
        else
        {
            total_progress_our_time = String.valueOf(duration % (60 * 60) / (60));
        }
        if (duration % 60 <= 9)
        {
            total_progress_min_time = "0"+String.valueOf(duration % 60);
        }
        else
        {
            total_progress_min_time = String.valueOf(duration % 60);
        }
        txt_all_time.setText(total_progress_hour_time+":"+total_progress_our_time+":"+total_progress_min_time);
        // Progress is set last, after the maximum was set from total_duration at the top of this
        // method.
        music_seekBar.setProgress(Data.receive_player.current_duration);
    }
}
