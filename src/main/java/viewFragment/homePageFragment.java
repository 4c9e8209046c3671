/*
 * Shows the home screen: master volume, mute, input source, mixer input source and six preset
 * group buttons, all read from and written to the shared Data.receive_sys state. onCreateView
 * inflates the layout, initView binds the views and wires the listeners, and then FlashPageUI
 * paints every control from Data.receive_sys. FlashPageUI is public, so it can be called again to
 * repaint. User actions first update a Data.receive_sys field and then call the matching flash
 * method, and volume and mute changes also set a Common click flag and reset its counter. Source
 * choices go through reusable dialog fragments, whose OK callback writes the chosen index back.
 */
package viewFragment;

import DataStructure.Data;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cyvotra.hy.R;

import comon.Common;

import dialogFragment.effectOpertionDialogFragment;
import dialogFragment.mixerInputsourceDialogFragment;
import dialogFragment.typeSelectDialogFragment;

import java.io.UnsupportedEncodingException;

import tool.CircleLineView;
import tool.LongClickButton;

public class homePageFragment extends Fragment{

    private Context mContext;

    private ImageView img_mute;//MUTE图片
    private LinearLayout ly_mute;//MUTE按钮

    private Button btn_inputsource;//输入源按钮
    private Button btn_mixer_inputsource;//混合输入源按钮
    private Button btn_inputsource_txt;//输入源-显示提示信息

    private TextView txt_volume;//音量显示

    private LongClickButton btn_inc;//音量加
    private LongClickButton btn_sub;//音量减

    private CircleLineView circleLineView;//圆形显示控件




    /**
     * Created lazily in setType and kept, so later clicks reuse the same dialog instance.
     */
    private typeSelectDialogFragment type_slectDialogFragment;
    private mixerInputsourceDialogFragment mixerinputsourceDialogFragment;
    /**
     * Seven slots, so the six group buttons can sit at indices 1 to 6 to match group numbers;
     * initView never assigns slot 0.
     */
    private Button[] btn_read_Group=new Button[7];

    //主音量改变
    private void MainVal_INC_SUB(boolean is_inc)
    {
        int vol = Data.receive_sys.main_vol;

        // Steps the master volume by one and clamps it to 0..132, the same maximum given to
        // circleLineView; for example, 132 plus one stays 132 and 0 minus one stays 0.
        if (is_inc)
        {
            vol += 1;
            if (vol > 132)
                vol = 132;
        }
        else
        {
            vol -= 1;
            if (vol < 0)
                vol = 0;
        }
        // Sets the click flag and restarts its counter before storing and showing the new value,
        // the same as volumeChanged does.
        Common.main_vol_click=true;
        Common.main_vol_count=0;
        Data.receive_sys.main_vol = vol;
        flashMainVol();
    }

    //打开群组弹窗
    private void  showBottomDialog(int usergroup){

        // A new dialog is built on every call, with the group number passed as the UserGroup
        // argument.
        effectOpertionDialogFragment userGroupdeialogfragment=new effectOpertionDialogFragment();
        Bundle bundle =new Bundle();
        bundle.putInt("UserGroup",usergroup);
        userGroupdeialogfragment.setArguments(bundle);
        userGroupdeialogfragment.show(getActivity().getFragmentManager(), "userGroupDialogFragment");

    }

    //设置群组名称
    private void  SetToningHomeUserGroupName(){
        // Loops from 1 because the buttons are stored at indices 1..MAX_UI_GROUP. Every button is
        // reset to the normal background first, so afterwards only the current effect stays
        // highlighted.
        for(int i=1;i<=Common.MAX_UI_GROUP;i++)
        {
            btn_read_Group[i].setBackgroundResource(R.drawable.btn_normal);
           // The lock icon follows the Common.GroupEncrypt entry for the same group number.
           if(Common.GroupEncrypt[i]){
               btn_read_Group[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.lock_press, 0);
           }else{
               btn_read_Group[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.lock_normal, 0);
           }

           // A stored name with any nonzero byte is decoded and shown. An all-zero name falls back
           // to the Preset string plus the group number, so group 3 shows Preset followed by 3.
           if(checkUserGroupByteNull(Data.receive_sys.UserGroup[i])){
               String groupname= getGBKString(Data.receive_sys.UserGroup[i]);
               btn_read_Group[i].setText(groupname);
           }else{
               btn_read_Group[i].setText(getResources().getString(R.string.Preset) + String.valueOf(i));
           }
        }
        // An SEffect of 0 leaves every button normal; a positive value indexes the button to
        // highlight directly.
        if(Data.receive_sys.SEffect>0){
            //设置应用边框
            int Effect=Data.receive_sys.SEffect;
            btn_read_Group[Effect].setBackgroundResource(R.drawable.btn_press);
        }

    }

    //检查群组名称字节是否不全为0
    public static boolean checkUserGroupByteNull(int[] bytes){
        // Returns true when any of the first 15 entries is nonzero and false when all 15 are zero,
        // so it answers whether a name is present. The array must hold at least 15 entries.
        boolean allZero = true;
        for(int i = 0; i < 15; i++){
            if(bytes[i] != 0x00){
                allZero = false;
                break;
            }
        }
        if(allZero){
            return false;
        }
        return true;
    }
    //将群组字节按GBK解码为名称
    private String getGBKString(int[] bytes){

        String s = null;

        byte[] bt= new byte[16];

        for(int i =0;i<16;i++) //初始化byte数组为0
        {
            bt[i] = 0;
        }

        //统计非0字节数
        int bytelen=0;
        // Copies each nonzero entry to the same position in bt and counts it, while zero entries
        // stay 0; the input must hold at least 16 entries.
        for(int i=0;i<16;i++){
            if(bytes[i]!=0){
                bt[i]=(byte)bytes[i];
                bytelen++;
            }
        }
        //截断byte
        try {
            // Keeps the first bytelen positions of bt. A name of 2 nonzero bytes followed by 14
            // zeros becomes a 2-byte array before decoding.
            byte[] tbt=new byte[bytelen];
            for(int i=0;i<bytelen;i++){
                tbt[i]=bt[i];
            }
            //解码
            s = new String(tbt,"GBK");
        } catch (UnsupportedEncodingException e) {
            // If the charset is unsupported, the method returns null.
            e.printStackTrace();
            s = null;
        }
        return s;

    }

    
    private void initClick(){
        //设置静音
        img_mute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any flag other than 1 becomes 1, so the value toggles between 0 and 1; the image
                // and the surrounding layout share this same toggle.
                if(Data.receive_sys.MainvolMuteFlg==1)
                    Data.receive_sys.MainvolMuteFlg = 0;
                else{
                    Data.receive_sys.MainvolMuteFlg = 1;
                }
                Common.main_mute_click=true;
                Common.main_mute_count=0;
                setMute(Data.receive_sys.MainvolMuteFlg);
            }
        });
        //设置静音
        ly_mute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Data.receive_sys.MainvolMuteFlg==1)
                    Data.receive_sys.MainvolMuteFlg = 0;
                else{
                    Data.receive_sys.MainvolMuteFlg = 1;
                }
                Common.main_mute_click=true;
                Common.main_mute_count=0;
                setMute(Data.receive_sys.MainvolMuteFlg);
            }
        });
        //设置混合输入源
        btn_mixer_inputsource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置混合输入源
                setMixerInputSource();
            }
        });
        // These controls get listener objects built with this fragment and a selector number. The
        // static on… methods below are the fragment's entry points for such outside listeners.
        btn_inputsource.setOnClickListener(new HomePageActionClickListener(this, 0));

        //监听圆形显示控件
        circleLineView.setProgressChangeListener(new HomePageCallbackListener(this, 0));
        
        
        // Each volume button gets both a single-click listener and a long-press repeat listener,
        // with Common.LongClickMax passed as the repeat setting.
        btn_inc.setLongClickRepeatListener(new HomePageCallbackListener(this, 1), Common.LongClickMax);
        btn_inc.setOnClickListener(new HomePageActionClickListener(this, 1));
        btn_sub.setLongClickRepeatListener(new HomePageCallbackListener(this, 2), Common.LongClickMax);
        btn_sub.setOnClickListener(new HomePageActionClickListener(this, 2));

        for(int i=1;i< btn_read_Group.length;i++){
            // The tag holds the group number so the shared click code knows which button fired. It
            // is stored in Common.UserGroup together with the button's current text before the
            // group dialog opens.
            btn_read_Group[i].setTag(i);
            btn_read_Group[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Common.UserGroup=(Integer)v.getTag();
                    Common.GroupName=btn_read_Group[Common.UserGroup].getText().toString();
                    //弹窗
                    showBottomDialog(Common.UserGroup);
                }
            });
        }

    }

    //初始化控件
    private void initView(View view) {

        img_mute = (ImageView) view.findViewById(R.id.id_btn_mute);

        btn_inputsource = (Button) view.findViewById(R.id.id_inputsource);
        btn_mixer_inputsource = (Button) view.findViewById(R.id.id_mixer_inputsource);
        btn_inputsource_txt = (Button) view.findViewById(R.id.id_inputsource_txt);
        ly_mute=(LinearLayout)view.findViewById(R.id.id_ly_mute);

        txt_volume = (TextView) view.findViewById(R.id.id_txt_vol);

        btn_read_Group[1]=(Button) view.findViewById(R.id.id_user_group_1);
        btn_read_Group[2]=(Button) view.findViewById(R.id.id_user_group_2);
        btn_read_Group[3]=(Button) view.findViewById(R.id.id_user_group_3);
        btn_read_Group[4]=(Button) view.findViewById(R.id.id_user_group_4);
        btn_read_Group[5]=(Button) view.findViewById(R.id.id_user_group_5);
        btn_read_Group[6]=(Button) view.findViewById(R.id.id_user_group_6);

        btn_inc = (LongClickButton) view.findViewById(R.id.id_b_inc);
        btn_sub = (LongClickButton) view.findViewById(R.id.id_b_sub);

    
        circleLineView = (CircleLineView)view.findViewById(R.id.id_sb_vol);
        // 132 matches the clamp in MainVal_INC_SUB, and the number shown on screen is half this
        // value.
        circleLineView.setMax(132);//设置最大值

        // Listeners are attached only after every view field is bound, because initClick
        // dereferences those fields.
        initClick();
    }

    //供外部监听器调用
    public static void onInputSourceClick(homePageFragment fragment, View v) {
        fragment.inputSourceClicked(v);
    }

    public static void onInputSourceSelected(homePageFragment fragment, int index, boolean isOk) {
        fragment.inputSourceSelected(index, isOk);
    }

    public static void onVolumeUpClick(homePageFragment fragment, View v) {
        fragment.volumeUpClicked(v);
    }

    public static void onVolumeDownClick(homePageFragment fragment, View v) {
        fragment.volumeDownClicked(v);
    }

    public static void onVolumeChanged(homePageFragment fragment, int value) {
        fragment.volumeChanged(value);
    }

    public static void onVolumeDownRepeat(homePageFragment fragment) {
        fragment.volumeDownRepeated();
    }

    public static void onVolumeUpRepeat(homePageFragment fragment) {
        fragment.volumeUpRepeated();
    }

    private void inputSourceClicked(View v) {
        setType();
    }

    private void volumeChanged(int progress) {
        // Takes the circle view's progress as it comes, without the clamp that the step buttons
        // apply.
        Data.receive_sys.main_vol = progress;
        Common.main_vol_click = true;
        Common.main_vol_count = 0;
        flashMainVol();
    }

    private void volumeUpRepeated() {
        MainVal_INC_SUB(true);
    }

    private void volumeUpClicked(View v) {
        MainVal_INC_SUB(true);
    }

    private void volumeDownRepeated() {
        MainVal_INC_SUB(false);
    }

    private void volumeDownClicked(View v) {
        MainVal_INC_SUB(false);
    }

    private void inputSourceSelected(int index, boolean isOk) {
        // A cancelled dialog leaves input_source and the label unchanged.
        if (isOk) {
            Data.receive_sys.input_source = index;
            flashInputSource();
        }
    }



    //MUTE
    private void setMute(int MuteFlag)
    {
        // A flag of 1 shows the normal mute image and background; any other value shows the
        // pressed ones.
        if (MuteFlag == 1) {
            img_mute.setImageResource(R.mipmap.output_mute_normal);
            ly_mute.setBackgroundResource(R.drawable.btn_normal);
        } else {
            img_mute.setImageResource(R.mipmap.output_mute_press);
            ly_mute.setBackgroundResource(R.drawable.btn_press);
        }
    }

    //输入源
    private void setType()
    {
        Bundle bundle =new Bundle();
        // The current source is passed in so the dialog opens on it.
        bundle.putInt("ST_DataOPT",Data.receive_sys.input_source);

        if(type_slectDialogFragment==null)type_slectDialogFragment=new typeSelectDialogFragment();

        // Arguments are replaced only while the dialog is not attached, because setArguments on an
        // attached fragment throws. The listener is re-registered on every call either way.
        if(!type_slectDialogFragment.isAdded())
        {
            type_slectDialogFragment.setArguments(bundle);
            type_slectDialogFragment.show(getActivity().getFragmentManager(), "type_slectDialogFragment");
        }

        type_slectDialogFragment.OnSetOnClickDialogListener(new HomePageCallbackListener(this, 3));
    }

    /**
     * 设置混合输入源
     */
    private void setMixerInputSource()
    {

        System.out.println("BUG 这里面的值为>>>>"+Data.receive_sys.Autosource);

        Bundle bundle =new Bundle();
        // The current Autosource is passed in. The dialog is shown under the same tag that setType
        // uses.
        bundle.putInt("ST_DataOPT",Data.receive_sys.Autosource);

        if(mixerinputsourceDialogFragment==null)mixerinputsourceDialogFragment=new mixerInputsourceDialogFragment();

        if(!mixerinputsourceDialogFragment.isAdded())
        {
            mixerinputsourceDialogFragment.setArguments(bundle);
            mixerinputsourceDialogFragment.show(getActivity().getFragmentManager(), "type_slectDialogFragment");
        }

        mixerinputsourceDialogFragment.OnSetOnClickDialogListener(new mixerInputsourceDialogFragment.SetOnClickDialogListener() {
            @Override
            public void onClickDialogListener(int ST_DataOPT, boolean isOk) {
                // Only OK stores the chosen value and relabels the button.
                if (isOk) {
                    Data.receive_sys.Autosource = ST_DataOPT;
                    flashMixerInputSource();
                }
            }
        });
    }

    //刷新主音量数据
    public void flashMainVol()
    {
        int vol = Data.receive_sys.main_vol;
        circleLineView.setProgress(vol);
        // Shows half the raw value with one decimal, so 131 becomes 65.5 and 132 becomes 66.0.
        txt_volume.setText(String.valueOf(vol / 2.0));
    }

    //刷新输入源
    public void flashInputSource(){
        int input_source = Data.receive_sys.input_source;

        // Values 0 to 5 each have their own label; any other value, negatives included, shows the
        // USB DAC label.
        switch (input_source) {
            case 0:
                btn_inputsource.setText(R.string.hi_level);
                break;
            case 1:
                btn_inputsource.setText(R.string.aux);
                break;
            case 2:
                btn_inputsource.setText(R.string.bluetooth);
                break;
            case 3:
                btn_inputsource.setText(R.string.optical);
                break;
            case 4:
                btn_inputsource.setText(R.string.coaxial);
                break;
            case 5:
                btn_inputsource.setText(R.string.player);
                break;
            default:
                btn_inputsource.setText(R.string.usb_dac);
                break;
        }
    }

    //刷新混合输入源
    public void flashMixerInputSource(){
        int input_source = Data.receive_sys.Autosource;

        // Every nonzero Autosource, 1 or otherwise, shows the close label; only 0 shows hi_level.
        if(input_source!=0){
            if(input_source == 1){
                btn_mixer_inputsource.setText(R.string.close);
            }else{
                btn_mixer_inputsource.setText(R.string.close);
            }
        }
        else{
            btn_mixer_inputsource.setText(R.string.hi_level);
        }

    }
    //初始化UI界面
    public void FlashPageUI() {
        //刷新UI界面
        if(txt_volume==null)return;
        // This point is reached only once txt_volume is bound, so calls made before the view
        // exists do nothing. After that, mute, group names, both sources and volume are repainted
        // from Data.receive_sys in that order.
        setMute(Data.receive_sys.MainvolMuteFlg);

        //设置群组名称
        SetToningHomeUserGroupName();

        //刷新输入源
        flashInputSource();

        //刷新混合输入源
        flashMixerInputSource();

        //刷新主音量
        flashMainVol();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_home, container, false);
        mContext=getActivity().getApplicationContext();
        // Views must be bound before FlashPageUI runs, or its null check on txt_volume would skip
        // the first repaint.
        initView(view);
        //初始化界面
        FlashPageUI();

        return view;
    }
}
