/*
 * Binds file entries to RecyclerView rows, each showing the file name and a music icon. The entry
 * whose current_music_Id matches the shared Common.CurrentID is marked with green text and a
 * visible image loaded through Glide, and every other row gets white text and a hidden image.
 * Because the mark is chosen at bind time from that shared value, a change to Common.CurrentID
 * shows only after rows are rebound. Taps on a row's first child report the file's id and the
 * row's current position to a listener.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyvotra.hy.R;

import comon.Common;
import comon.bean.file_info;

import java.util.List;

public class fileInfoAdapter extends RecyclerView.Adapter<fileInfoAdapter.ViewHolder>{

    private List<file_info> mList;
    private Context mContext;

    public fileInfoAdapter(Context context,List<file_info> mList) {
        this.mContext = context;
        this.mList = mList;
    }

    @Override
    public fileInfoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.music_item,parent,false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        final file_info fileinfo = mList.get(position);

        viewHolder.nameText.setText(fileinfo.file_name);
        viewHolder.icon.setImageResource(R.mipmap.music_normal);

        // Both branches set colour and visibility because a recycled holder keeps whatever the
        // previous entry left on it.
        if(fileinfo.current_music_Id == Common.CurrentID){
            viewHolder.nameText.setTextColor(mContext.getResources().getColor(R.color.color_009D3C));
            viewHolder.sandongImage.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.mipmap.sandong).into(viewHolder.sandongImage);
        }else{
            viewHolder.nameText.setTextColor(mContext.getResources().getColor(R.color.white));
            // INVISIBLE rather than GONE keeps the image's space, so the name does not shift when
            // a row changes state.
            viewHolder.sandongImage.setVisibility(View.INVISIBLE);
        }

        // The listener is checked at bind time, so rows bound before setOnItemClickListener get no
        // tap handler until they are bound again.
        if(mOnItemClickListener != null){
            // The cast relies on the music_item root being a LinearLayout, and only its first
            // child takes the tap.
            LinearLayout ly = (LinearLayout)viewHolder.itemView;
            View v = ly.getChildAt(0);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time instead of using the bind-time argument.
                    // For example, a row bound at 3 with one item then inserted above it reports
                    // 4. The id still comes from the entry captured at bind.
                    int position = viewHolder.getLayoutPosition();
                    System.out.println("BUG 这个的值委委---->" + position);
                    mOnItemClickListener.onItemClick(viewHolder.itemView,fileinfo.current_music_Id,position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the three child views once per created row so that binding does not search the
     * layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        public final ImageView icon;
        public final TextView nameText;
        public final ImageView sandongImage;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            sandongImage = (ImageView)itemView.findViewById(R.id.id_sandong);
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view,int id,int position);
    }
}
