/*
 * Hosts three child pages in a pager, in the order output EQ, input EQ and delay, and keeps three
 * tab buttons highlighted to match the current page. Tab buttons are wired to EQTabClickListener
 * with page indices 0 to 2. Each index-specific click method and the pager's page-selected
 * callback run the same sequence: flashBtnState, then FlashPageUI. FlashPageUI shows or hides the
 * encrypt button from Common.Encrypt and asks each child page to refresh itself. None of this
 * works until onCreateView has run initView and found the views.
 */
package viewFragment;

import adapter.fragmentAdapter;

import android.content.Context;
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

/**
 * 输出EQ、输入EQ与延时三个页面的切换
 */
public class EQManageFragment extends Fragment {
	
	/**
	 * Created once per host fragment and reused whenever the view is rebuilt; their order in list
	 * fixes the page indices 0, 1 and 2.
	 */
	private eqFragment eqFragment=new eqFragment();
	private input_eqFragment input_eqFragment=new input_eqFragment();
	private AmpDelayFragment ampDelayFragment=new AmpDelayFragment();
	
	public Button btn_output_eq;
	public Button btn_input_eq;
	public Button btn_time_lapse;
	
	public Button btn_encrypt;
	
	private noScrollViewPager viewPager;
	/**
	 * Cleared in initView before the pages are added, so rebuilding the view does not add
	 * duplicate pages.
	 */
	private List<Fragment> list = new ArrayList<>();
    private FragmentPagerAdapter mAdapter;
	
    private Context mcontext;

    public void FlashPageUI(){
    	// Returns early while btn_output_eq is still null, that is before initView has run, so
    	// early calls do nothing.
    	if(btn_output_eq==null)
    		return;
    	if(Common.Encrypt)
    		btn_encrypt.setVisibility(View.VISIBLE);
    	else
    		btn_encrypt.setVisibility(View.GONE);
    	
    	if(eqFragment!=null)
    		eqFragment.FlashPageUI();
    	if(input_eqFragment!=null)
    		input_eqFragment.FlashPageUI();
    	if(ampDelayFragment!=null)
    		ampDelayFragment.FlashPageUI();

    }
    
    private void initClick(){
    	btn_output_eq.setOnClickListener(new EQTabClickListener(this,0));
    	btn_input_eq.setOnClickListener(new EQTabClickListener(this,1));
    	btn_time_lapse.setOnClickListener(new EQTabClickListener(this,2));
    	// ViewPager fires onPageSelected when setCurrentItem actually changes the page, so a tab
    	// click can run flashBtnState and FlashPageUI twice.
    	viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
			@Override
			public void onPageScrollStateChanged(int state) {
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			@Override
			public void onPageSelected(int position) {
				flashBtnState(position);
				FlashPageUI();
			}});
    }
    
    private void initView(View view){
    	
    	btn_output_eq=(Button) view.findViewById(R.id.btn_view_page_output_eq);
    	btn_input_eq =(Button) view.findViewById(R.id.btn_view_page_input_eq);
    	btn_time_lapse=(Button) view.findViewById(R.id.btn_view_page_time_lapse);
    	btn_encrypt=(Button) view.findViewById(R.id.id_btn_encrypt);
        viewPager = (noScrollViewPager)view. findViewById(R.id.viewPager);
        list.clear();
        list.add(eqFragment);
        list.add(input_eqFragment);
        list.add(ampDelayFragment);
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        mAdapter = new fragmentAdapter(getChildFragmentManager(),list);
        viewPager.setAdapter(mAdapter);
        // Output EQ is shown first; flashBtnState is not called here, so no tab highlight is set
        // at this point.
        viewPager.setCurrentItem(0);
        initClick();
    }
    
    public void outputeqClick(){
    	viewPager.setCurrentItem(0);
    	flashBtnState(0);
    	FlashPageUI();
    }
    public void InputeqClick(){
    	viewPager.setCurrentItem(1);
    	flashBtnState(1);
    	FlashPageUI();
    }
    public void TimelapseClick(){
    	viewPager.setCurrentItem(2);
    	flashBtnState(2);
    	FlashPageUI();
    }
    /**
     * Highlights exactly one tab: 1 selects input EQ, 0 selects output EQ, and any other value,
     * such as 2, selects the delay tab.
     */
    private void flashBtnState(int id){
    	if(id==1){
    		btn_output_eq.setBackgroundResource(R.drawable.output_viewpage_line_normal);
    		btn_input_eq.setBackgroundResource(R.drawable.output_viewpage_line_press);
    		btn_time_lapse.setBackgroundResource(R.drawable.output_viewpage_line_normal);
    	}else if(id==0){
    		btn_output_eq.setBackgroundResource(R.drawable.output_viewpage_line_press);
    		btn_input_eq.setBackgroundResource(R.drawable.output_viewpage_line_normal);
    		btn_time_lapse.setBackgroundResource(R.drawable.output_viewpage_line_normal);
    	}else{
    		btn_output_eq.setBackgroundResource(R.drawable.output_viewpage_line_normal);
    		btn_input_eq.setBackgroundResource(R.drawable.output_viewpage_line_normal);
    		btn_time_lapse.setBackgroundResource(R.drawable.output_viewpage_line_press);
    	}
    }
   
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
    	mcontext=getActivity().getApplicationContext();
    	View view = inflater.inflate(R.layout.clb_fragment_eq_viewpage, container,false);
    	initView(view);
    	
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    	super.onViewCreated(view, savedInstanceState);
    }
}
