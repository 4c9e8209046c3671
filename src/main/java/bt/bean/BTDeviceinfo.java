package bt.bean;

import android.view.View;
import android.widget.TextView;

import com.cyvotra.hy.R;

/**
 * The views of one row of the device list (clb_device_list_item).
 */
public class BTDeviceinfo {
    public TextView ID;
    public TextView Name;
    public View LY;

    public BTDeviceinfo(View view) {
        ID = (TextView) view.findViewById(R.id.id_id);
        Name = (TextView) view.findViewById(R.id.id_name);
        LY = view.findViewById(R.id.id_ly);
    }
}
