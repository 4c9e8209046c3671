/*
 * Feeds a list of Bluetooth device beans to an AdapterView, filling one row per device with its
 * address and name and passing row taps to a listener. The constructor keeps the caller's list
 * reference, so count and items follow later edits to that list once the view is refreshed.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import bt.bean.BTDevicebean;
import bt.bean.BTDeviceinfo;

import com.cyvotra.hy.R;

import java.util.ArrayList;
import java.util.List;

public class deviceListAdapter extends BaseAdapter {

    private List<BTDevicebean> mDeviceList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;

    public deviceListAdapter(Context context, List<BTDevicebean> deviceList){
        mLayoutInflater = LayoutInflater.from(context);
        this.mDeviceList = deviceList;
    }

    @Override
    public int getCount() {
        return mDeviceList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDeviceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the bean's int hashCode widened to long, so it stays the same only while the
        // bean's hashCode does.
        return mDeviceList.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and the passed-in convertView is not reused, so each
        // call builds fresh views.
        convertView = mLayoutInflater.inflate(R.layout.clb_device_list_item,null);
        BTDeviceinfo deviceinfo = new BTDeviceinfo(convertView);
        deviceinfo.ID.setText(mDeviceList.get(position).device.getAddress());
        deviceinfo.Name.setText(mDeviceList.get(position).device.getName());

        // The anonymous listener captures this call's position, so a tap reports the index the row
        // was built for.
        deviceinfo.LY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a listener is set are dropped; the ID passed on is the tapped view's
                // resource id.
                if(myAdapterOnClick!=null){
                    int ID = v.getId();
                    myAdapterOnClick.onAdapterClick(ID,position,v);
                }
            }
        });

        return convertView;
    }

    /**
     * Read at tap time, so a listener set after rows are shown still receives their taps.
     */
    private OnAdapterItemClick myAdapterOnClick;
    public void setOnAdapterItemClick(OnAdapterItemClick listener){
        myAdapterOnClick = listener;
    }
    public interface OnAdapterItemClick{
        void onAdapterClick(int ID,int position,View view);
    }
}
