/*
 * Hosts two child pages, a frequency page at index 0 and a mixer page at index 1, in a pager with
 * two tab buttons and an encrypt button. setPosition reads the shared Common flags to choose
 * Common.EncryptId and whether the encrypt button shows, then asks both pages to redraw. It runs
 * on creation through FlashPageUI and on every page change. The encrypt button's click reads that
 * same EncryptId to pick which broadcast code to send.
 */
package viewFragment;

import DataStructure.Data;

import adapter.fragmentAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyvotra.hy.R;

import comon.Common;

import java.util.ArrayList;
import java.util.List;

import util.noScrollViewPager;

/************************************************************************************
 * Description:输出(分块功能，频点曲线和Mixer)
 *
 ************************************************************************************/
public class outputViewPageFragment extends Fragment {

    /**
     * Built over list in initView, so the list order fixes the page indices: 0 is frequency, 1 is
     * mixer.
     */
    private FragmentPagerAdapter mAdapter;
    private List<Fragment> list;
    private noScrollViewPager viewPager;
    private Button btn_view_page_freq;
    private Button btn_view_page_mixer;
    private Button btn_encrypt;
    /**
     * The application context is taken in onCreateView and used by the encrypt click to send the
     * broadcast.
     */
    private Context mcontext;

    //当前页面的下标
    private int mCurrentPosition = 0;

    /**
     * Kept as fields so setPosition can refresh both pages; they stay null until initView runs.
     */
    private ouputFreqFragment ouputFreqFragment = null;
    private ouputMixerFragment ouputMixerFragment = null;

    //获取当前页面的下标
    private int getPosition() {
        return mCurrentPosition;
    }

    //应用选择
    private void setPosition(int position) {
        // The views are null until initView runs, so an earlier call returns without changing
        // Common.EncryptId.
        if (btn_view_page_freq == null) return;
        // The global Encrypt flag wins over the group flag. For example, Encrypt false with
        // GroupEncrypt[SEffect] true gives EncryptId 2 and a visible button; both false give 0 and
        // a hidden button.
        if(Common.Encrypt){
            Common.EncryptId=1;
            btn_encrypt.setVisibility(View.VISIBLE);
        }else if(Common.GroupEncrypt[Data.receive_sys.SEffect]){
            Common.EncryptId=2;
            btn_encrypt.setVisibility(View.VISIBLE);
        }else {
            Common.EncryptId=0;
            btn_encrypt.setVisibility(View.GONE);
        }
        if (ouputFreqFragment != null) ouputFreqFragment.FlashPageUI();
        if (ouputMixerFragment != null) ouputMixerFragment.FlashPageUI();
    }

    private void initView(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        btn_view_page_freq = view.findViewById(R.id.btn_view_page_freq);
        btn_view_page_mixer= view.findViewById(R.id.btn_view_page_mixer);
        btn_encrypt=view.findViewById(R.id.id_btn_encrypt);
        ouputFreqFragment = new ouputFreqFragment();
        ouputMixerFragment = new ouputMixerFragment();

        list = new ArrayList<>();
        list.add(ouputFreqFragment);
        list.add(ouputMixerFragment);
        // The child fragment manager ties both pages to this fragment's lifecycle.
        mAdapter = new fragmentAdapter(getChildFragmentManager(), list);
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(0);

        initClick();
    }

    //初始化设置监听事件
    private void initClick() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                //获取本地显示的位置
                mCurrentPosition = position;//获取当前滑的页面位置
                setPosition(getPosition());//设置选择后对应的UI
                // The button of the selected page gets the pressed drawable and the other gets the
                // normal one.
                if(getPosition()==1){
                    btn_view_page_freq.setBackgroundResource(R.drawable.output_viewpage_line_normal);
                    btn_view_page_mixer.setBackgroundResource(R.drawable.output_viewpage_line_press);
                }else if(getPosition()==0){
                    btn_view_page_freq.setBackgroundResource(R.drawable.output_viewpage_line_press);
                    btn_view_page_mixer.setBackgroundResource(R.drawable.output_viewpage_line_normal);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Tapping a tab only moves the pager; the listener above then updates the encrypt state
        // and the backgrounds.
        btn_view_page_freq.setOnClickListener(view -> viewPager.setCurrentItem(0));
        btn_view_page_mixer.setOnClickListener(view -> viewPager.setCurrentItem(1));
        btn_encrypt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                //发送广播
                intent.setAction("freshen_BroadcastReceiver");
                // The broadcast carries notify 7 when EncryptId is 1. Every other value, including
                // 2, sends 9.
                if(Common.EncryptId==1)
                    intent.putExtra("notify", 7);
                else  intent.putExtra("notify", 9);
                mcontext.sendBroadcast(intent);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getActivity() must not be null here, which holds while the fragment is attached and
        // creating its view.
        mcontext = this.getActivity().getApplicationContext();
        View view = inflater.inflate(R.layout.clb_fragment_output_viewpage, container, false);
        initView(view);
        initClick();
        // The page listener is added only after setCurrentItem(0), so the first encrypt button
        // state comes from this call.
        FlashPageUI();
        return view;
    }

    //应用UI
    public void FlashPageUI() {
        setPosition(0);
    }

}
