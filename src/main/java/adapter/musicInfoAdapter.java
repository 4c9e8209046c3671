/*
 * Binds music entries to RecyclerView rows that show only the name, with the status image always
 * hidden. A tap on the name text and a tap on the row layout both go to the same listener together
 * with the tapped view and the bound position, so the listener tells the two apart by the view it
 * receives. The list and the listener can be replaced through setters, and a replaced list shows
 * only after the adapter is notified.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvotra.hy.R;

import comon.bean.music_info;

import java.util.List;

public class musicInfoAdapter extends RecyclerView.Adapter<musicInfoAdapter.ViewHolder> {

    private List<music_info> mList;

    public musicInfoAdapter( List<music_info> mList) {
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.music_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final music_info musicinfo = mList.get(position);

        viewHolder.nameText.setText(musicinfo.music_name);
        // This is set on every bind because reused holders keep the visibility from their previous
        // entry.
        viewHolder.sandongImage.setVisibility(View.INVISIBLE);

         // A new listener is made per bind and captures that bind's position. The listener field
         // is read when tapped, so it has to be set before the first tap.
         View.OnClickListener nameClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        mOnItemClickListener.onItemClick(viewHolder.nameText,position);
                    }
        };
        // The name text gets its own handler, so a tap on it reports nameText rather than the row
        // layout.
        viewHolder.nameText.setOnClickListener(nameClick);

        View.OnClickListener itemClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                        mOnItemClickListener.onItemClick(viewHolder.musicItemLayout,position);

            }
        };

        viewHolder.musicItemLayout.setOnClickListener(itemClick);

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameText;
        public final LinearLayout musicItemLayout;
        public final ImageView sandongImage;


        public ViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            musicItemLayout = (LinearLayout)itemView.findViewById(R.id.ly_music_item);
            sandongImage = (ImageView)itemView.findViewById(R.id.id_sandong);
        }
    }

    private OnItemClickListener mOnItemClickListener;  //声明自定义的接口

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {   //自定义的点击事件的接口
        void onItemClick(View view,int position);
    }

    /**
     * Returns the live list, and edits made through it show only once the adapter is notified.
     */
    public List<music_info> getmList() {
        return mList;
    }

    /**
     * This only swaps the reference and does not notify the RecyclerView.
     */
    public void setmList(List<music_info> mList) {
        this.mList = mList;
    }

    public OnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    /**
     * This writes the same field as setOnItemClickListener, so whichever setter runs last wins.
     */
    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
