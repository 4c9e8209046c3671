/*
 * Shows the player's folder list and then, in the same RecyclerView, the file list of one folder.
 * Tapping a folder swaps in a fileInfoAdapter over that folder's entries, and tapping a file sends
 * operation 161 with its position. The paging buttons send operation 7 and the ten folder slots
 * send operation 8 through DataProcess, while the dropdown broadcasts a refresh request.
 * FlashPageUI refreshes both adapters. It jumps once to the folder holding the current track when
 * enterMode is 1 and the saved all_ID matches the player's.
 */
package viewFragment;

import DataStructure.Data;

import Item.FolderItem;

import adapter.fileInfoAdapter;
import adapter.musicInfoAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvotra.hy.R;

import comon.Common;
import comon.bean.file_info;

import dataGeneral.DataProcess;
import dataGeneral.ReceiveData;

import java.util.List;

public class folderFragment extends Fragment implements musicInfoAdapter.OnItemClickListener {

    public RecyclerView recyclerView;
    public musicInfoAdapter musicInfoAdapter;
    private fileInfoAdapter fileInfoAdapter;
    private LinearLayoutManager layoutManager1;
    private static final String ARG_COLUMN_COUNT = "column-count";
    private int mColumnCount = 1;
    private TextView txt_page_show;
    private ImageView img_last;
    private ImageView img_next;
    private LinearLayout ly_xiala;

    /**
     * Ten fixed slots filled by initView. initClick tags each slot with its index 0-9 and sends
     * that index as operation 8's argument.
     */
    private FolderItem[] folderItem = new FolderItem[10];
    /**
     * Index of the current track inside its folder. getCurrentIdInFolder sets it and it is used as
     * the scroll target.
     */
    private int folderId = 0;

    private Context mcontext;

    /**
     * Scans each folder's files for the first one whose current_music_Id equals the player's
     * current_ID. On a match it records the file index and returns that folder's list; for
     * example, a match at folder 2, file 5 gives folderId 5. With no match it returns null and
     * folderId stays 0.
     */
    private List<file_info> getCurrentIdInFolder() {
        List<file_info> temp;

        folderId = 0;
        for (int i = 0; i < ReceiveData.list.size(); i++) {
            for (int j = 0; j < ReceiveData.list.get(i).file_info_name.size(); j++) {
                if (Data.receive_player.current_ID == ReceiveData.list.get(i).file_info_name.get(j).current_music_Id) {
                    folderId = j;
                    temp = ReceiveData.list.get(i).file_info_name;
                    return temp;
                }
            }
        }
        return null;
    }

    private void initClick() {
        img_last.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends operation 7 with argument 0, the previous page, only when not on page 0.
                if(Data.receive_player.current_page_id != 0){
                    System.out.println("BUG 进来二零哦");
                    DataProcess.SendOperation(7, 0);
                }
            }
        });
        img_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends operation 7 with argument 1, the next page, only while current_page_id
                // differs from current_page_count.
                if (Data.receive_player.current_page_id != Data.receive_player.current_page_count) {
                    DataProcess.SendOperation(7, 1);
                }
            }
        });
        ly_xiala.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Broadcasts action "freshen_BroadcastReceiver" with notify = 1 to any receiver
                // registered for it.
                intent.setAction("freshen_BroadcastReceiver");
                intent.putExtra("notify", 1);
                mcontext.sendBroadcast(intent);
            }
        });

        // Every slot must already be assigned, so this loop depends on initView filling the array
        // first.
        for (int i = 0; i < folderItem.length; i++) {
            folderItem[i].setTag(i);
            folderItem[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DataProcess.SendOperation(8, (Integer) v.getTag());
                }
            });
        }
    }

    private void initView(View view) {
        folderItem[0] = (FolderItem) view.findViewById(R.id.id_folder_1);
        folderItem[1] = (FolderItem) view.findViewById(R.id.id_folder_2);
        folderItem[2] = (FolderItem) view.findViewById(R.id.id_folder_3);
        folderItem[3] = (FolderItem) view.findViewById(R.id.id_folder_4);
        folderItem[4] = (FolderItem) view.findViewById(R.id.id_folder_5);
        folderItem[5] = (FolderItem) view.findViewById(R.id.id_folder_6);
        folderItem[6] = (FolderItem) view.findViewById(R.id.id_folder_7);
        folderItem[7] = (FolderItem) view.findViewById(R.id.id_folder_8);
        folderItem[8] = (FolderItem) view.findViewById(R.id.id_folder_9);
        folderItem[9] = (FolderItem) view.findViewById(R.id.id_folder_10);

        txt_page_show = (TextView) view.findViewById(R.id.txt_music);
        img_last = (ImageView) view.findViewById(R.id.id_img_last_song);
        img_next = (ImageView) view.findViewById(R.id.id_img_next_song);
        ly_xiala = (LinearLayout) view.findViewById(R.id.id_ly_last);

        // Called last because initClick dereferences the views assigned above.
        initClick();
    }

    public folderFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mcontext = getActivity();

        View view = inflater.inflate(R.layout.fragment_folder_list, container, false);
        // Set the adapter
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mcontext);
        recyclerView.setLayoutManager(layoutManager);
        // Starts on the folder list. layoutManager1 and the fileInfoAdapter over
        // ReceiveData.file_infos are kept for switching to a file list later.
        musicInfoAdapter = new musicInfoAdapter(ReceiveData.list);
        recyclerView.setAdapter(musicInfoAdapter);
        musicInfoAdapter.setOnItemClickListener(this);

        layoutManager1 = new LinearLayoutManager(mcontext);
        fileInfoAdapter = new fileInfoAdapter(mcontext, ReceiveData.file_infos);

        return view;
    }


    public void FlashPageUI() {
        // The adapters exist only after onCreateView, so earlier calls do nothing.
        if (musicInfoAdapter == null) {
            return;
        }
        musicInfoAdapter.notifyDataSetChanged();
        musicInfoAdapter.setOnItemClickListener(this);
        fileInfoAdapter.notifyDataSetChanged();

        if (Common.enterMode == 1 && Common.saveLocalAllID == Data.receive_player.all_ID ){

            // Reset right away so the jump to the current track happens only once per entry.
            Common.enterMode = 0;

            // The second call scans again and sets folderId again. It gives the same list unless
            // ReceiveData changes in between.
            if (getCurrentIdInFolder() != null){

                fileInfoAdapter = new fileInfoAdapter(mcontext, getCurrentIdInFolder());
                recyclerView.setLayoutManager(layoutManager1);
                recyclerView.setAdapter(fileInfoAdapter);
                // Scrolls to the current track's index inside the matched folder.
                recyclerView.scrollToPosition(folderId);
                fileInfoAdapter.setOnItemClickListener(new fileInfoAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, int pos) {
                        Common.currentPlayScrollY = pos;
                        // Sends the adapter's position as operation 161 and saves pos as the play
                        // scroll offset; the adapter is then redrawn.
                        DataProcess.SendOperation(161, position);
                        fileInfoAdapter.notifyDataSetChanged();
                    }
                });
            }



        }
    }

    @Override
    public void onItemClick(View view, int pos) {
        Common.currentPlayScrollY = pos;

        // The chained assignment also points the shared ReceiveData.file_infos at this folder's
        // list before the file adapter is built on it.
        List<file_info> temp = ReceiveData.file_infos = ReceiveData.list.get(pos).file_info_name;
        fileInfoAdapter = new fileInfoAdapter(mcontext, temp);

        recyclerView.setLayoutManager(layoutManager1);
        recyclerView.setAdapter(fileInfoAdapter);

        fileInfoAdapter.setOnItemClickListener(new fileInfoAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position, int pos) {
                Common.currentPlayScrollY = pos;

                // Plays the tapped file by its adapter position, then redraws the list so it can
                // show the new selection.
                DataProcess.SendOperation(161, position);

                fileInfoAdapter.notifyDataSetChanged();
            }
        });
    }

}
