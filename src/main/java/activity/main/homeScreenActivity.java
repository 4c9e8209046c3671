/*
 * Runs the app's main screen: five pages share one container and are switched by a bottom tab bar,
 * a connect button reflects and toggles the Bluetooth link, and a popup menu opens settings
 * dialogs. onCreate loads a saved ID, wires the views, requests permissions (a grant leads on to
 * Connect), binds the ValriTix service, registers a receiver and adds all five pages. The receiver
 * reads an int "notify" code from each broadcast and turns it into page refreshes, connect-state
 * changes, a loading dialog or the encrypt dialog. Connection state lives in the static
 * SendDataCommon.connect and device values in Data.receive_sys, which this class reads and writes.
 * Static invoke and get methods let other classes reach private members when given an instance.
 */
package activity.main;

import DataStructure.Data;

import Valritix.AndroidCompat;
import Valritix.ValriTix;

import activity.btlistactivity;
import activity.popWinShare;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import bt.SendDataCommon;

import com.cyvotra.hy.R;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import comon.Common;

import dataGeneral.CommonUtil;
import dataGeneral.DataProcess;

import dialogFragment.BlechangeFragment;
import dialogFragment.aboutDialogFragment;
import dialogFragment.alertDialogFragment;
import dialogFragment.audioLinkFragment;
import dialogFragment.bootInputsourceDialogFragment;
import dialogFragment.csssourceSelectDialogfragment;
import dialogFragment.encryptDialogFragment;
import dialogFragment.loadingDialogFragment;
import dialogFragment.modechangeDialogFragment;
import dialogFragment.noiseSelectDialogFragment;
import dialogFragment.setInputSourceVolumeDialogFragment;
import dialogFragment.setSrcLevelDialogFragment;
import dialogFragment.set_dynamic_bassDialogfragment;

import java.util.ArrayList;
import java.util.List;

import viewFragment.EQManageFragment;
import viewFragment.channelDelayFragment;
import viewFragment.homePageFragment;
import viewFragment.outputViewPageFragment;
import viewFragment.playerFragment;

public class homeScreenActivity extends FragmentActivity implements View.OnClickListener {
	/**
	 * Request code passed to startActivityForResult when Connect asks the user to turn Bluetooth
	 * on.
	 */
	private static final int BT_ON = 2007;
	/**
	 * Sizes the three tab arrays below; initview fills indices 0 to 4 by hand, so this count must
	 * match the five tabs in the layout.
	 */
	private int MaxPage=5;
	private Button btn_connected, btn_menu;
	/**
	 * Tab containers, icons and labels share an index, so index i in each array belongs to the
	 * same tab and the same page in bottom().
	 */
	private LinearLayout[] ly_bottom_tag =new LinearLayout[MaxPage];
	private ImageView[] imageViews = new ImageView[MaxPage];
	private TextView[] txtViews = new TextView[MaxPage];
	// 碎片管理者
	private FragmentManager fragmentManager;
	// 碎片事务管理者
	private FragmentTransaction fragmentTransaction;
	/**
	 * Created on first use in showLoadingDialog and reused after that, so at most one loading
	 * dialog instance exists.
	 */
	private loadingDialogFragment mLoadingDialogFragment = null;
	/**
	 * Built on the first menu tap and reused; setPopWinShare can also replace it from outside.
	 */
	private popWinShare popWinShare;
	/**
	 * The page fragments are created in setDefaultFragment; bottom() builds a new one only if a
	 * field is null.
	 */
	private homePageFragment homepageFragment;
	private channelDelayFragment channelDelayFragment;
	private outputViewPageFragment outputViewPageFragment =null;
	private EQManageFragment eqFragment;
	private playerFragment playerFragment;
	//选择噪音类型
	private noiseSelectDialogFragment noiseSelectDialogFragment;
	private setInputSourceVolumeDialogFragment setInputSourceVolumeFragment;
	private setSrcLevelDialogFragment setSrcLevelDialogFragment;
	private  bootInputsourceDialogFragment boot_inputsourceDialogFragment ;
	private BlechangeFragment blechangeFragment ;
	private modechangeDialogFragment modechangeDialogFragment ;
	private Context mContext;
	private BluetoothAdapter mBluetoothAdapter=null;

	/**
	 * Time in milliseconds of the last back press that showed the exit hint; 0 means no earlier
	 * press.
	 */
	private long firstTime = 0; // 记录上一次点击回退键的时间戳
	/**
	 * Reused confirmation dialog for the factory reset flow in setFactory.
	 */
	private alertDialogFragment alertDialogFragment;
	private Freshen_BroadcastReceiver freshen_BroadcastReceiver;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.clb_layout_homescreen);
        mContext=this;
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

		// Reads the int stored under Common.allID in the preferences file named Common.MusicAllID
		// into the static Common.saveLocalAllID, using 0 when nothing is stored.
		SharedPreferences shareUser = getSharedPreferences(Common.MusicAllID, 0);
		Common.saveLocalAllID = shareUser.getInt(Common.allID, 0);
		initview();
		setPermission();
		initBindServiceAndReceiver();
		setDefaultFragment();
	}

	/**
	 * Binds the ValriTix service and registers the refresh receiver; onDestroy undoes both with
	 * the same two objects, so neither field may be swapped out in between.
	 */
	private void initBindServiceAndReceiver() {
		Intent bindIntent = new Intent(homeScreenActivity.this, ValriTix.class);
		bindService(bindIntent,serviceConnection, BIND_AUTO_CREATE);

		freshen_BroadcastReceiver = new Freshen_BroadcastReceiver();
		IntentFilter recIntent = new IntentFilter();
        recIntent.addAction("freshen_BroadcastReceiver");
		// On API 34 and above registration goes through AndroidCompat.registerActivityReceiver.
		// Below that, ContextCompat registers it with RECEIVER_NOT_EXPORTED, so broadcasts from
		// other apps do not reach it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
			AndroidCompat.registerActivityReceiver(homeScreenActivity.this,freshen_BroadcastReceiver, recIntent);
		} else {
			ContextCompat.registerReceiver(this, freshen_BroadcastReceiver, recIntent, ContextCompat.RECEIVER_NOT_EXPORTED);
		}
	}
	/**
	 * The same instance is handed to bindService and unbindService, which is why it is a final
	 * field.
	 */
	public final ServiceConnection serviceConnection  = new LoggingServiceConnection();

	/**
	 * Dispatches on the "notify" extra; the cast expects every broadcast to carry an Integer
	 * there. Code 3 and any value not listed fall to default and do nothing.
	 */
	public class Freshen_BroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle bundle = intent.getExtras();
			int notify = (int) bundle.get("notify");
			switch (notify) {
				case 0://开启加载框
					// The loading dialog is shown only while SendDataCommon.connect is true, so a
					// broadcast with code 0 while disconnected is ignored.
					if (SendDataCommon.connect) {
						invokeShowLoadingDialog(homeScreenActivity.this);
					}
					break;
				case 1:
					// Code 1 refreshes every page that exists at once through FlashAllUI.
					FlashAllUI();
					break;
				case 2://蓝牙连接断开
					// A missing "state" extra reads as false, so the shared flag and the button
					// both switch to disconnected.
					boolean state = intent.getBooleanExtra("state", false);
					SendDataCommon.connect=state;
					invokeSetConnect(homeScreenActivity.this,state);
					break;
				case 4://更新输入源
					// The home page is null-checked because a broadcast can arrive before
					// setDefaultFragment has created it.
					if(getHomepageFragment(homeScreenActivity.this)!=null){
						getHomepageFragment(homeScreenActivity.this).flashInputSource();
					}
					break;
				case 5:
					if(getHomepageFragment(homeScreenActivity.this)!=null){
						getHomepageFragment(homeScreenActivity.this).FlashPageUI();
					}
					break;
				case 6:
					if(getPlayerFragment(homeScreenActivity.this)!=null){
						getPlayerFragment(homeScreenActivity.this).FlashPageUI();
					}
					break;
				case 7:
					// Codes 7 and 9 both open the encrypt dialog, passing the code on as its
					// "type" argument.
					invokeSetEncrypt(homeScreenActivity.this,7);
					break;
				case 8:
					if(getPlayerFragment(homeScreenActivity.this)!=null){
						getPlayerFragment(homeScreenActivity.this).flashfolderFragmentUI();
					}
					break;
				case 9:
					invokeSetEncrypt(homeScreenActivity.this,9);
					break;
				default:
					break;
			}

		}
	}
	private void initview() {
		btn_connected = (Button) findViewById(R.id.id_btn_conected);
		btn_menu = (Button) findViewById(R.id.id_menu);
		ly_bottom_tag[0] = (LinearLayout) findViewById(R.id.id_rlyout_0);
		ly_bottom_tag[1] = (LinearLayout) findViewById(R.id.id_rlyout_1);
		ly_bottom_tag[2] = (LinearLayout) findViewById(R.id.id_rlyout_2);
		ly_bottom_tag[3] = (LinearLayout) findViewById(R.id.id_rlyout_3);
		ly_bottom_tag[4] = (LinearLayout) findViewById(R.id.id_rlyout_4);

		imageViews[0] = (ImageView) findViewById(R.id.id_iv_item_img_0);
		imageViews[1] = (ImageView) findViewById(R.id.id_iv_item_img_1);
		imageViews[2] = (ImageView) findViewById(R.id.id_iv_item_img_2);
		imageViews[3] = (ImageView) findViewById(R.id.id_iv_item_img_3);
		imageViews[4] = (ImageView) findViewById(R.id.id_iv_item_img_4);

		txtViews[0] = (TextView) findViewById(R.id.id_tv_item_name_0);
		txtViews[1] = (TextView) findViewById(R.id.id_tv_item_name_1);
		txtViews[2] = (TextView) findViewById(R.id.id_tv_item_name_2);
		txtViews[3] = (TextView) findViewById(R.id.id_tv_item_name_3);
		txtViews[4] = (TextView) findViewById(R.id.id_tv_item_name_4);
		// Each tab's tag is its array index; initClick casts it back to int to choose the page.
		for (int i = 0; i < ly_bottom_tag.length; i++) {//设置标记
			ly_bottom_tag[i].setTag(i);
		}
		initClick();
	}

	private void initClick() {
		for (int i = 0; i < ly_bottom_tag.length; i++) {
			ly_bottom_tag[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					int tag = (int) view.getTag();
					// The tag picks the page, for example tapping the tab with tag 3 shows the EQ
					// page.
					invokeBottom(homeScreenActivity.this, tag);
				}
			});
		}
		// 菜单按键
		btn_menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup is built once with the menu listener and the sizes 400 and 700 passed
				// to its constructor, then reused on later taps.
				if (popWinShare == null) {
					MenuClickListener menuClickListener = new MenuClickListener();
					popWinShare=new popWinShare(homeScreenActivity.this, menuClickListener, 400, 700);

					// 监听窗口的焦点事件，点击窗口外面则取消显示
					popWinShare.getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
						public void onFocusChange(View v, boolean hasFocus) {
							if (!hasFocus) {
								popWinShare.dismiss();
							}
						}
					});
				}
				popWinShare.setFocusable(true);
				// Opens the popup under the menu button, offset 20 along x and 0 along y.
				popWinShare.showAsDropDown(btn_menu, 20, 0);
				popWinShare.update();
			}
		});
		btn_connected.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// When disconnected, the tap reruns the permission request, whose grant callback
				// calls Connect. When connected, it asks ValriTix to disconnect and sets the
				// button to disconnected right away instead of waiting for a broadcast.
				if(SendDataCommon.connect==false){
					invokeSetPermission(homeScreenActivity.this);
				}else{
					ValriTix.disconnect();
					invokeSetConnect(homeScreenActivity.this,false);
				}
			}
		});
	}

	/**
	 * Builds the permission list for the running Android version. From API 31 the runtime
	 * Bluetooth connect, advertise and scan permissions are asked for; earlier versions ask for
	 * the legacy Bluetooth permissions plus coarse and fine location. Storage read and write are
	 * asked for on every version.
	 */
	private void setPermission() {
		ArrayList<String> permissionList = new ArrayList<>();
		permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			permissionList.add(Manifest.permission.BLUETOOTH_CONNECT);
			permissionList.add(Manifest.permission.BLUETOOTH_ADVERTISE);
			permissionList.add(Manifest.permission.BLUETOOTH_SCAN);
		} else {
			permissionList.add(Manifest.permission.BLUETOOTH_ADMIN);
			permissionList.add(Manifest.permission.BLUETOOTH);
			permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
			permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
		}
		XXPermissions.with(homeScreenActivity.this).constantRequest().permission(permissionList)
				.request(new OnPermission() {
					@Override
					public void hasPermission(List<String> granted, boolean all) {
						// Connect runs whenever this callback fires, whether or not all requested
						// permissions were granted, since the all flag is not checked.
						invokeConnect(homeScreenActivity.this);
					}

					@Override
					public void noPermission(List<String> denied, boolean quick) {

					}
				});
	}

	@Override
	public final void onRestart() {
		super.onRestart();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Undoes the registration and binding made in initBindServiceAndReceiver.
		unregisterReceiver(freshen_BroadcastReceiver);
		unbindService(serviceConnection);
		// 清除所有Fragment
		if (fragmentManager != null) {
			List<Fragment> fragments = fragmentManager.getFragments();
			for (Fragment fragment : fragments) {
				fragmentTransaction.remove(fragment);
			}
		}
	}

	/**
	 * Maps the popup item that was tapped to its dialog or action, then dismisses the popup
	 * through getPopWinShare after any item.
	 */
	public class MenuClickListener implements View.OnClickListener {
		@Override
		public void onClick(View paramView) {
			// 点击某一个按钮就取消弹窗
			if(paramView.getId()==R.id.expect_dynamic_bass){
				invokeSetPassShow(homeScreenActivity.this);
			}else if (paramView.getId() == R.id.expect_exit) {
				// Ends the process at once, so the dismiss at the end of onClick is never reached
				// for this item.
				System.exit(0);
			}else if (paramView.getId() == R.id.expect_restory) {
				invokeSetFactory(homeScreenActivity.this);
			}else if (paramView.getId() == R.id.expect_encrypt) {
				// Uses type 7, the same code a "notify" 7 broadcast passes to the encrypt dialog.
				invokeSetEncrypt(homeScreenActivity.this,7);
			}else if (paramView.getId() == R.id.expect_About) {//关于
				aboutDialogFragment aboutDialog = new aboutDialogFragment();
				// The dialogs use the framework getFragmentManager, while the pages are managed by
				// getSupportFragmentManager.
				aboutDialog.show(getFragmentManager(), "AboutDialogFragment");
				aboutDialog.OnSetOnClickDialogListener(new AboutDialogListener());
			} else if(paramView.getId() == R.id.expect_notise){
				invokeSetNoise(homeScreenActivity.this);
			}else if(paramView.getId() == R.id.expect_inputsource_volume){
				invokeSetInputSourceVolume(homeScreenActivity.this);
			}else if(paramView.getId() == R.id.expect_css){
				invokeSetCss(homeScreenActivity.this);
			}else if(paramView.getId() == R.id.expect_main_src){
				invokeSetSrcLevel(homeScreenActivity.this);
			}else if(paramView.getId() == R.id.expect_boot){
				invokeSetBoot(homeScreenActivity.this);
			}
			else if(paramView.getId() == R.id.expect_mode_sel){
				invokeSetModeChange(homeScreenActivity.this);
			}
			else if(paramView.getId() == R.id.expect_ble_change){
				invokeSetBle(homeScreenActivity.this);
			}
			else if(paramView.getId() == R.id.expect_audio_link){
				invokeSetAudioLink(homeScreenActivity.this);
			}
			getPopWinShare(homeScreenActivity.this).dismiss();
		}
	}
	/**************************************************************/
//	恢复出厂设置注册本
	private  void setFactory(){
		// The argument bundle comes from BiquadCalc.createIntBundle with 0 and the key ST_DataOPT,
		// then receives the message string under ST_SetMessage.
		Bundle args=BiquadCalc.createIntBundle(0,"ST_DataOPT");
		args.putString("ST_SetMessage",getResources().getString(R.string.Factoty));
		if(alertDialogFragment == null){
			alertDialogFragment = new alertDialogFragment();
		}
		// The isAdded check keeps one dialog instance from being shown twice while it is open; the
		// listener below is attached again on every call either way.
		if (!alertDialogFragment.isAdded()) {//判断当前alertDialogFragment是否添加
			alertDialogFragment.setArguments(args);
			alertDialogFragment.show(getFragmentManager(), "alertDialogFragment");
		}
		alertDialogFragment.OnSetOnClickDialogListener(new alertDialogFragment.SetOnClickDialogListener() {
			@Override
			public void onClickDialogListener(int RequestCode, boolean isClick) {
				// On confirm, DataProcess.Factory runs on the calling thread. A worker thread then
				// clears the shared connect flag and posts the button update back with
				// runOnUiThread, because views may only be changed on the main thread.
				if(isClick){
					DataProcess.Factory();
					DataProcess.Factory();
					new Thread(new Runnable() {
						@Override
						public void run() {
							SendDataCommon.connect=false;
							runOnUiThread(() -> invokeSetConnect(homeScreenActivity.this,false));
						}
					}).start();
				}
			}
		});
	}
//	密码注册本
	private  void setEncrypt(int type){
		// A new encrypt dialog is made on every call, with the caller's type code stored under the
		// key "type".
		Bundle args=BiquadCalc.createIntBundle(type,"type");
		encryptDialogFragment encryptDialogFragment=new encryptDialogFragment();
		encryptDialogFragment.setArguments(args);
		encryptDialogFragment.show(getFragmentManager(), "encrypt_dialogFragment");
		encryptDialogFragment.onEncryptDialogFragmentClickListener(new encryptDialogFragment.OnEncryptDialogFragmentClickListener() {
			@Override
			public void onEncrypt(int notify, boolean state) {
				// Only a callback with state true and notify 1 goes on to open the factory reset
				// confirmation; every other combination does nothing here.
				if(state) {
					if(notify==1) {
						invokeSetFactory(homeScreenActivity.this);
					}
				}

			}
		});
	}
//	动态bss
	private void setPassShow() {
		// Uses the same tag, "encrypt_dialogFragment", as the encrypt dialog.
		set_dynamic_bassDialogfragment dync_bass=new set_dynamic_bassDialogfragment();
		dync_bass.show(getFragmentManager(), "encrypt_dialogFragment");
	}
	private void setNoise() {
		// Same reuse pattern as the other settings dialogs: one instance, shown only when not
		// already added, with its listener attached again on each call.
		if(noiseSelectDialogFragment==null) {
			noiseSelectDialogFragment = new noiseSelectDialogFragment();
		}
		if(!noiseSelectDialogFragment.isAdded()){
			noiseSelectDialogFragment.show(getFragmentManager(), "alertDialogFragment");
		}
		noiseSelectDialogFragment.OnSetOnClickDialogListener(new NoiseSelectListener());
	}
	private void setSrcLevel() {
		if(setSrcLevelDialogFragment==null) {
			setSrcLevelDialogFragment = new setSrcLevelDialogFragment();
		}
		if(!setSrcLevelDialogFragment.isAdded()){
			setSrcLevelDialogFragment.show(getFragmentManager(), "alertDialogFragment");
		}
		setSrcLevelDialogFragment.OnSetSrcLevelDialogFragmentChangeListener(new SourceLevelListener());
	}
	private void setCss() {
		// A new dialog is made each time; its callback refreshes the output page so that page
		// shows the changed values.
		csssourceSelectDialogfragment dg=new csssourceSelectDialogfragment();
		dg.show(getFragmentManager(), "alertDialogFragment");
		dg.OnSetOnClickDialogListener(() -> invokeFlashOutputPage(homeScreenActivity.this));
	}
	private void setInputSourceVolume() {
		if(setInputSourceVolumeFragment==null) {
			setInputSourceVolumeFragment = new setInputSourceVolumeDialogFragment();
		}
		if(!setInputSourceVolumeFragment.isAdded()){
			setInputSourceVolumeFragment.show(getFragmentManager(), "alertDialogFragment");
		}
	}
	private void setBoot() {
		System.out.println("BUG admamda>>>>"+ Data.receive_sys.BootSource);
		Bundle args=new Bundle();
		// Passes the device's current boot source from Data.receive_sys as ST_DataOPT. Arguments
		// are set only when the dialog is not already added, since a dialog that is showing keeps
		// its first bundle.
		args.putInt("ST_DataOPT",Data.receive_sys.BootSource);
		if(boot_inputsourceDialogFragment==null) {
			boot_inputsourceDialogFragment=new bootInputsourceDialogFragment();
		}
		if(!boot_inputsourceDialogFragment.isAdded()){
			boot_inputsourceDialogFragment.setArguments(args);
			boot_inputsourceDialogFragment.show(getFragmentManager(), "boot_inputsourceDialogFragment");
		}
		boot_inputsourceDialogFragment.OnSetOnClickDialogListener(new BootSourceListener());
	}
	private void setModeChange() {
		if(modechangeDialogFragment==null) {
			modechangeDialogFragment=new modechangeDialogFragment();
		}
		if(!modechangeDialogFragment.isAdded()){
			modechangeDialogFragment.show(getFragmentManager(), "modechangeFragment");
		}

	}
	private void setBle() {
		if(blechangeFragment==null) {
			blechangeFragment=new BlechangeFragment();
		}
		if(!blechangeFragment.isAdded()){
			blechangeFragment.show(getFragmentManager(), "blechangeFragment");
		}
		// The dialog's flag is forwarded to onBleChanged.
		blechangeFragment.OnSetOnClickDialogListener(flag -> onBleChanged(flag));
	}
	private static void onBleChanged(boolean mode){
	}
	private void setAudioLink() {
		// A new instance is built on every call, unlike the cached dialogs above.
		audioLinkFragment dg=new audioLinkFragment();
		if(!dg.isAdded()){
			dg.show(getFragmentManager(), "audioLinkFragment");
		}


	}
//	配对流程后蓝牙连接图标更新
	private void setConnect(boolean isConnected) {
		// The connect button shows the pressed background with the connected text when connected,
		// and the normal background with the disconnected text otherwise.
		if(isConnected){
			btn_connected.setBackgroundResource(R.drawable.btn_delay_press);
			BiquadCalc.setButtonText(getResources(),R.string.app_connected,btn_connected);
		}else{
			btn_connected.setBackgroundResource(R.drawable.btn_delay_normal);
			BiquadCalc.setButtonText(getResources(),R.string.app_disconnected,btn_connected);
		}
	}
	/**
	 * Creates all five pages, adds them to the one container in one transaction, hides all but the
	 * home page, then highlights tab 0.
	 */
	private void setDefaultFragment() {
		homepageFragment = new homePageFragment();
		channelDelayFragment = new channelDelayFragment();
		eqFragment = new EQManageFragment();
		playerFragment = new playerFragment();
		outputViewPageFragment = new outputViewPageFragment();
		// 获得碎片管理者
		fragmentManager = this.getSupportFragmentManager();
		// 获得事务管理者
		fragmentTransaction = fragmentManager.beginTransaction();


		// Removes any fragments the manager already holds, such as ones restored after the
		// activity was recreated, so the container does not end up with a second copy of each
		// page.
		List<Fragment> fragments = fragmentManager.getFragments();
		for (Fragment fragment : fragments) {
			fragmentTransaction.remove(fragment);
		}
		// 依次添加，为碎片事务管理者添加碎片
		fragmentTransaction.add(R.id.id_viewpage_fragment, homepageFragment);
		fragmentTransaction.add(R.id.id_viewpage_fragment, channelDelayFragment);
		fragmentTransaction.add(R.id.id_viewpage_fragment, eqFragment);
		fragmentTransaction.add(R.id.id_viewpage_fragment, outputViewPageFragment);
		fragmentTransaction.add(R.id.id_viewpage_fragment, playerFragment);


		fragmentTransaction.hide(channelDelayFragment);
		fragmentTransaction.hide(outputViewPageFragment);
		fragmentTransaction.hide(eqFragment);
		fragmentTransaction.hide(playerFragment);
		// 这是提交一个事务
		fragmentTransaction.commit();
		flashBgBottom(0);
	}

	/**
	 * Tab index to page: 0 home, 1 output, 2 channel delay, 3 EQ, 4 player. Tabs 1 and 2 follow
	 * this order, not the order the pages were added in. Each case refreshes the chosen page
	 * before showing it and hides the other four in one transaction.
	 */
	private void bottom(int tag) {
		// 页卡分页
		flashBgBottom(tag);
		switch (tag) {
			case 0:
				if (homepageFragment==null){
					homepageFragment = new homePageFragment();
				}
				homepageFragment.FlashPageUI();
				getSupportFragmentManager().beginTransaction()
						.show(homepageFragment)
						.hide(channelDelayFragment)
						.hide(outputViewPageFragment)
						.hide(eqFragment)
						.hide(playerFragment)
						.commit();
				break;
			case 1:
				if (outputViewPageFragment==null){
					outputViewPageFragment = new outputViewPageFragment();
				}
				outputViewPageFragment.FlashPageUI();
				getSupportFragmentManager().beginTransaction()
						.show(outputViewPageFragment)
						.hide(homepageFragment)
						.hide(channelDelayFragment)
						.hide(eqFragment)
						.hide(playerFragment)
						.commit();
				break;
			case 2:
				if (channelDelayFragment==null){
					channelDelayFragment = new channelDelayFragment();
				}
				channelDelayFragment.FlashPageUI();
				getSupportFragmentManager().beginTransaction()
						.show(channelDelayFragment)
						.hide(homepageFragment)
						.hide(eqFragment)
						.hide(outputViewPageFragment)
						.hide(playerFragment)
						.commit();
				break;
			case 3:
				if (eqFragment==null){
					eqFragment = new EQManageFragment();
				}
				eqFragment.FlashPageUI();
				getSupportFragmentManager().beginTransaction()
						.show(eqFragment)
						.hide(homepageFragment)
						.hide(channelDelayFragment)
						.hide(outputViewPageFragment)
						.hide(playerFragment)
						.commit();
				break;
			case 4:
				if (playerFragment==null){
					playerFragment=new playerFragment();
				}
				playerFragment.FlashPageUI();
				getSupportFragmentManager().beginTransaction()
						.show(playerFragment)
						.hide(homepageFragment)
						.hide(channelDelayFragment)
						.hide(outputViewPageFragment)
						.hide(eqFragment)
						.commit();
				break;
			default:
				break;
		}
	}
	/**
	 * Sets every icon to its normal image, then swaps in the pressed image for the selected tab
	 * only. For example, select 2 gives delay_press on tab 2 and normal images on the rest. A
	 * value outside 0 to 4 leaves all five icons normal. Labels all get the normal color whatever
	 * the selection is.
	 */
	private void flashBgBottom(int select) {
		imageViews[0].setImageResource(R.mipmap.home_normal);
		imageViews[1].setImageResource(R.mipmap.output_norma);
		imageViews[2].setImageResource(R.mipmap.delay_normal);
		imageViews[3].setImageResource(R.mipmap.eq_nomal);
		imageViews[4].setImageResource(R.mipmap.music_normal);
		for (int i = 0; i < imageViews.length; i++) {
			txtViews[i].setTextColor(getResources().getColor(R.color.white));
			txtViews[i].setTextColor(getResources().getColor(R.color.main_bottom_txt_normal));
		}
		switch (select) {
			case 0:
				imageViews[0].setImageResource(R.mipmap.home_press);
				break;
			case 1:
				imageViews[1].setImageResource(R.mipmap.output_press);
				break;
			case 2:
				imageViews[2].setImageResource(R.mipmap.delay_press);
				break;
			case 3:
				imageViews[3].setImageResource(R.mipmap.eq_press);
				break;
			case 4:
				imageViews[4].setImageResource(R.mipmap.music_press);
				break;
				default:
				break;
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_HOME:
				Log.i("BUG 返回", "KeyEvent.KEYCODE_HOME");
				break;
			case KeyEvent.KEYCODE_BACK:
				System.out.println("BUG ZJIDAD...>>>>>");
				// Two back presses less than 2000 ms apart end the process. For example, a press
				// at 10000 stores that time; a second press at 11500 (gap 1500) exits, while one
				// at 12500 (gap 2500) shows the hint again and stores 12500.
				if (System.currentTimeMillis() - firstTime < 2000) {
					System.exit(0);
				} else {
					Toast.makeText(this, mContext.getResources().getString(R.string.press_again), Toast.LENGTH_SHORT).show();
					firstTime = System.currentTimeMillis();
				}
				// Back is consumed here, so the default back handling never runs.
				return true;
			case KeyEvent.KEYCODE_MENU:
				Log.i("BUG 返回", "KeyEvent.KEYCODE_MENU");
				break;
			case KeyEvent.KEYCODE_VOLUME_UP:
				// Volume up raises the shared main volume by 1 and clamps it to
				// Common.Max_MAIN_VOL, then redraws the home page's volume. The key still goes on
				// to super below.
				Data.receive_sys.main_vol++;
				if(Data.receive_sys.main_vol>Common.Max_MAIN_VOL){
					Data.receive_sys.main_vol=Common.Max_MAIN_VOL;
				}
				if(homepageFragment!=null) {
					homepageFragment.flashMainVol();
				}
				break;
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				// Volume down clamps at 0, so pressing it at 0 gives -1 and then 0 again.
				Data.receive_sys.main_vol--;
				if(Data.receive_sys.main_vol<0){
					Data.receive_sys.main_vol=0;
				}
				if(homepageFragment!=null) {
					homepageFragment.flashMainVol();
				}
				break;
			case KeyEvent.KEYCODE_APP_SWITCH:
				Log.i("BUG 返回", "KeyEvent.KEYCODE_APP_SWITCH");
				break;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onClick(View v) {

	}

	/**
	 * If Bluetooth is off, asks the user to turn it on with request code BT_ON; otherwise opens
	 * the device list screen. getDefaultAdapter returns null on a device without Bluetooth, and
	 * the null call that follows ends up in the catch.
	 */
	private void Connect() {
		try {
			if (!mBluetoothAdapter.isEnabled()) {
				Intent intentOpenBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
				startActivityForResult(intentOpenBluetooth, BT_ON);
			} else {
				Intent intent = new Intent(mContext, btlistactivity.class);
				startActivity(intent);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * Refreshes the home, channel delay, output and EQ pages when each exists, but not the player
	 * page, then calls CommonUtil.FillChannelType.
	 */
	private void FlashAllUI() {
		if(homepageFragment!=null) {
			homepageFragment.FlashPageUI();
		}
		if(channelDelayFragment!=null) {
			channelDelayFragment.FlashPageUI();
		}

		if(outputViewPageFragment!=null) {
			outputViewPageFragment.FlashPageUI();
		}

		if(eqFragment!=null) {
			eqFragment.FlashPageUI();
		}
		CommonUtil.FillChannelType();
	}


	/**
	 * Shows the single cached loading dialog, skipping the show if it is already added.
	 */
	private void showLoadingDialog() {
		if (mLoadingDialogFragment == null) {
			mLoadingDialogFragment = new loadingDialogFragment();
		}
		if (!mLoadingDialogFragment.isAdded()) {//判断当前alertDialogFragment是否添加
			mLoadingDialogFragment.show(getFragmentManager(), "mLoadingDialogFragment");
		}
	}

	/**
	 * These static accessors give other classes, such as the dialogs, the popup and the receiver,
	 * access to private members through an instance, with no checks of their own.
	 */
	public static popWinShare getPopWinShare(homeScreenActivity activity) {
		return activity.popWinShare;
	}

	public static Button getBtnMenu(homeScreenActivity activity) {
		return activity.btn_menu;
	}
	public static homePageFragment getHomepageFragment(homeScreenActivity activity){
		return activity.homepageFragment;
	}
	public static playerFragment getPlayerFragment(homeScreenActivity activity) {
		return activity.playerFragment;
	}
	public static void setPopWinShare(homeScreenActivity activity,popWinShare popwin) {
		activity.popWinShare=popwin;
	}

	public static void invokeConnect(homeScreenActivity activity) {
		activity.Connect();
	}

	public static void invokeFlashAllUI(homeScreenActivity activity) {
		activity.FlashAllUI();
	}

	public static void invokeSetConnect(homeScreenActivity activity,boolean state) {
		activity.setConnect(state);
	}


	public static void invokeShowLoadingDialog(homeScreenActivity activity) {
		activity.showLoadingDialog();
	}

	public static void invokeFlashOutputPage(homeScreenActivity activity) {
		activity.flashOutputPage();
	}
	/**
	 * Refreshes the output page only when it has been created.
	 */
	private void flashOutputPage(){
		if(outputViewPageFragment!=null){
			System.out.println("BUG 进来了");
			outputViewPageFragment.FlashPageUI();
		}
	}

	/**
	 * Lets callers outside the activity switch tabs; the type value follows the mapping in
	 * bottom().
	 */
	public static void invokeBottom(homeScreenActivity activity, int type) {
		activity.bottom(type);
	}

	public static void invokeOnBleChanged(boolean mode) {
		onBleChanged(mode);
	}

	public static void invokeSetAudioLink(homeScreenActivity activity) {
		activity.setAudioLink();
	}

	public static void invokeSetModeChange(homeScreenActivity activity) {
		activity.setModeChange();
	}

	public static void invokeSetBle(homeScreenActivity activity) {
		activity.setBle();
	}

	public static void invokeSetBoot(homeScreenActivity activity) {
		activity.setBoot();
	}

	public static void invokeSetSrcLevel(homeScreenActivity activity) {
		activity.setSrcLevel();
	}

	public static void invokeSetCss(homeScreenActivity activity) {
		activity.setCss();
	}

	public static void invokeSetInputSourceVolume(homeScreenActivity activity) {
		activity.setInputSourceVolume();
	}

	public static void invokeSetNoise(homeScreenActivity activity) {
		activity.setNoise();
	}

	/**
	 * Requests permissions again; a grant leads on to Connect through the callback in
	 * setPermission.
	 */
	public static void invokeSetPermission(homeScreenActivity activity) {
		activity.setPermission();
	}

	/**
	 * The int is passed on as the encrypt dialog's "type" argument.
	 */
	public static void invokeSetEncrypt(homeScreenActivity activity, int i) {
		activity.setEncrypt(i);
	}

	public static void invokeSetPassShow(homeScreenActivity activity) {
		activity.setPassShow();
	}

	/**
	 * Opens the factory reset confirmation; it is also reached from the encrypt dialog's callback.
	 */
	public static void invokeSetFactory(homeScreenActivity activity) {
		activity.setFactory();
	}

}
