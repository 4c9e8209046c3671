/*
 * Hosts a two-page pager, with the music info page at index 0 and the folder page at index 1, and
 * three header buttons that move between them. The header counter compares three values: the
 * locally cached list total (Common.saveLocalAllID), the current list id, and the device-reported
 * total from Data.receive_player. It is recomputed on each page change and on FlashPageUI. The
 * list button may parse a saved file into ReceiveData.list before opening page 1. The reset button
 * clears the cache and requests the list again through DataProcess.ReadList. setPosition and
 * flashfolderFragmentUI return early until onCreateView has bound the views.
 */
package viewFragment;

import DataStructure.Data;

import adapter.fragmentAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import bt.SendDataCommon;

import com.cyvotra.hy.R;
import com.google.gson.Gson;

import comon.Common;

import dataGeneral.DataProcess;
import dataGeneral.ReceiveData;

import dialogFragment.musicResetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import tool.ToolUtil;

import util.fileUtils;

/************************************************************************************
 * Description:歌曲信息界面
 *
 ************************************************************************************/

public class playerFragment extends Fragment {
    private ViewPager mPager;//页卡内容
    private FragmentPagerAdapter mAdapter;
    private List<Fragment> fragmentsList;
    private ImageView img_list;
    private TextView txt_list;
    private TextView txt_playmode;
    private LinearLayout ly_allID;
    private ImageView img_back;
    private ImageView img_reset;
    private musicInfoFragment musicInfoFragment;
    private folderFragment folderFragment;
    private Context mcontext;
    /**
     * Pager page last reported by onPageSelected; 0 is the info page and 1 the folder page.
     */
    private int mCurrentPosition = 0;//页面变动时获取的下标

    //获取当前页面的下标
    private int getPosition() {
        return mCurrentPosition;
    }

    //应用选择
    private void setPosition(int position) {
        // Returns before onCreateView has run, since every view field is still null then.
        if (img_list == null) return;
        // The all-ID row is shown only while connected and while the cached total differs from the
        // device's, e.g. a cached 0 after a reset against a device total of 120.
        if (Common.saveLocalAllID != Data.receive_player.all_ID && SendDataCommon.connect) {
            ly_allID.setVisibility(View.VISIBLE);
        } else {
            ly_allID.setVisibility(View.GONE);
        }

        // busyFlag 0 shows current/total, e.g. "35/120". The counter is hidden once the current id
        // reaches the total, and that total is then recorded as the cached count, which hides the
        // all-ID row on the next refresh.
        if (Data.receive_player.device_busyFlag == 0) {
            if (Common.CurrentListID == Data.receive_player.all_ID) {
                txt_list.setVisibility(View.GONE);
                Common.saveLocalAllID = Data.receive_player.all_ID;
            } else {
                txt_list.setVisibility(View.VISIBLE);
            }
            txt_list.setText("" + Common.CurrentListID + "/" + Data.receive_player.all_ID);
        } else {
            // Otherwise the counter shows a busy notice with the total and stays visible.
            txt_list.setText("设备正忙/" + Data.receive_player.all_ID);
            txt_list.setVisibility(View.VISIBLE);
        }

        // Both child pages are refreshed on every header update, so they follow the same shared
        // data.
        if (folderFragment != null) folderFragment.FlashPageUI();
        if (musicInfoFragment != null) musicInfoFragment.FlashPageUI();
    }

    private void initView(View view) {
        mPager = view.findViewById(R.id.id_vpager);
        fragmentsList = new ArrayList<>();
        img_list = view.findViewById(R.id.id_list_activity);
        txt_list = view.findViewById(R.id.txt_current);
        ly_allID = view.findViewById(R.id.ly_allID);
        txt_playmode = view.findViewById(R.id.txt_play_mode);
        img_back = view.findViewById(R.id.id_back);
        img_reset = view.findViewById(R.id.id_reset);
        folderFragment = new folderFragment();
        musicInfoFragment = new musicInfoFragment();
        // The order of this list sets the pager indices the click handlers rely on: 0 is the info
        // page, 1 the folder page.
        fragmentsList.add(musicInfoFragment);
        fragmentsList.add(folderFragment);
        mAdapter = new fragmentAdapter(getChildFragmentManager(), fragmentsList);
        mPager.setAdapter(mAdapter);
        mPager.setCurrentItem(0);
        // Start state matches page 0: back hidden, reset shown.
        img_back.setVisibility(View.INVISIBLE);
        img_reset.setVisibility(View.VISIBLE);

        initClick();
    }

    //初始化设置监听事件
    private void initClick() {

        img_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                musicResetDialogFragment resetDialog = new musicResetDialogFragment();
                resetDialog.show(getActivity().getFragmentManager(), "resetDialogFragment");
                resetDialog.OnSetOnClickDialogListener(new musicResetDialogFragment.SetOnClickDialogListener() {
                    @Override
                    public void onClickDialogListener(int IDNumber, boolean confirm) {
                        // On confirm, the send queue and cached total are cleared before ReadList,
                        // so while connected the all-ID row reappears until a new total is cached
                        // again.
                        if (confirm) {
                            SendDataCommon.sendListbufferList.clear();
                            Common.saveLocalAllID = 0;
                            Common.reset_click = true;
                            Common.reset_count = 0;
                            DataProcess.ReadList();
                        }
                    }
                });
            }
        });

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //获取本地显示的位置
                mCurrentPosition = position;//获取当前滑的页面位置
                setPosition(getPosition());//设置选择后对应的UI
                // Page 0 restores the list and reset buttons; any other page sends operation (6,
                // 1) to the device and switches to the back button.
                if (getPosition() == 0) {
                    img_back.setVisibility(View.INVISIBLE);
                    img_reset.setVisibility(View.VISIBLE);
                    img_list.setVisibility(View.VISIBLE);
                } else {
                    DataProcess.SendOperation(6, 1);
                    img_list.setVisibility(View.INVISIBLE);
                    img_back.setVisibility(View.VISIBLE);
                    img_reset.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        img_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The list opens only when the device's input source equals the one the app
                // selected; otherwise a toast is shown and nothing changes.
                if (Data.receive_sys.input_source != Common.currentInputSource) {
                    ToolUtil.showShortToast(mcontext, mcontext.getResources().getString(R.string.enter_playlist));
                    return;
                }
                try {
                    // The saved file is parsed only when connected and the cached total matches
                    // the device total; otherwise page 1 opens with whatever ReceiveData.list
                    // already holds. A JSONException is only logged, and navigation still happens.
                    if (SendDataCommon.connect && Common.saveLocalAllID == Data.receive_player.all_ID) {
                        getText(fileUtils.ReadFile2String(fileUtils.getRootFilePath() + "/" + fileUtils.APP_LOG + "/" + fileUtils.fileName, "UTF-8"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                img_list.setVisibility(View.INVISIBLE);
                img_back.setVisibility(View.VISIBLE);
                img_reset.setVisibility(View.INVISIBLE);
                mPager.setCurrentItem(1);
                Common.enterMode = 1;
                if (folderFragment != null) folderFragment.FlashPageUI();
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // If the folder page already shows its track adapter, back returns to page 0.
                // Otherwise the track adapter is restored with ReceiveData.list and scrolled to
                // Common.currentPlayScrollY, leaving the pager on page 1.
                if (folderFragment != null) {
                    if (folderFragment.musicInfoAdapter == folderFragment.recyclerView.getAdapter()) {
                        mPager.setCurrentItem(0);
                    } else {
                        folderFragment.musicInfoAdapter.setmList(ReceiveData.list);
                        folderFragment.recyclerView.setAdapter(folderFragment.musicInfoAdapter);
                        folderFragment.recyclerView.scrollToPosition(Common.currentPlayScrollY);
                    }
                }

            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The application context is stored for the list button's toast and string lookup.
        mcontext = this.getActivity().getApplicationContext();
        View view = inflater.inflate(R.layout.fragment_player, container, false);
        initView(view);
        // Refreshes the header right after binding the views, so it reflects state that arrived
        // before the view existed.
        FlashPageUI();
        return view;
    }

    //应用UI
    public void FlashPageUI() {
        // Refresh entry point for outside callers; it does not change the pager page.
        setPosition(0);
    }

    public void flashfolderFragmentUI() {
        if (img_list == null) return;
        if (folderFragment != null) folderFragment.FlashPageUI();
    }

    public void getText(String result) throws JSONException {

        // Records are separated by "-------", and each ends in a ">>>>>>" marker; the JSON before
        // the last marker becomes one entry. Empty pieces leave a null slot that is skipped below.
        // E.g. "A>>>>>>-------B>>>>>>" yields "A" and "B". Each non-empty record must contain the
        // marker, or substring(0, -1) throws.
        String[] split = result.split("-------");
        String[] music_info = new String[split.length];
        for (int i = 0; i < split.length; i++) {
            if (!split[i].equals("")) {
                int last = split[i].lastIndexOf(">>>>>>");
                String substring = split[i].substring(0, last);
                music_info[i] = substring;
            }
        }
        String mName = "";
        // The shared list is cleared before parsing, so a failure partway leaves it holding only
        // the tracks added so far.
        ReceiveData.list.clear();
        Gson gson = new Gson();

        for (int m = 0; m < music_info.length; m++) {
            String mMusicInfo = music_info[m];
            if (mMusicInfo != null) {
                comon.bean.music_info info = gson.fromJson(mMusicInfo, comon.bean.music_info.class);
                // Consecutive records with the same music_name collapse into the first one; equal
                // names separated by a different one are both kept. E.g. names X, X, Y, X add X,
                // Y, X.
                if (!info.music_name.equals(mName)) {
                    mName = info.music_name;
                    ReceiveData.list.add(info);
                }
            }
        }
        // Both pages are refreshed so they show the newly parsed list.
        if (folderFragment != null) folderFragment.FlashPageUI();
        if (musicInfoFragment != null) musicInfoFragment.FlashPageUI();

    }

}
