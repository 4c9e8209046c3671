/*
 * Shows a title-less splash layout, then posts a kind-0 RunnableDispatcher that runs after the
 * delay. That runnable calls openHomeScreen, which starts homeScreenActivity and finishes this
 * activity.
 */
package activity;

import activity.main.homeScreenActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.cyvotra.hy.R;

public class launchPageActivity extends Activity {
	/**
	 * Splash delay in milliseconds, so 4000 means four seconds.
	 */
	private final static int WELCOME_TIME_DURATION = 4000;

	/**
	 * Static bridge for RunnableDispatcher, since navigateToHome is private.
	 */
	public static void openHomeScreen(launchPageActivity activity) {
		activity.navigateToHome();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // Must come before setContentView, or Android throws AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE );
        setContentView(R.layout.clb_lanuchpage);

        /**启动画面**/
		new Handler().postDelayed(new RunnableDispatcher(0, this), WELCOME_TIME_DURATION);
	}
	/**
	 * opens the home screen and closes the launch page
	 */
	private void  navigateToHome(){
		Intent intent = new Intent( );
		intent.setClass(launchPageActivity.this, homeScreenActivity.class);
		startActivity(intent);
		// Removes the splash from the back stack, so Back on the home screen does not return here.
		finish();
	}

}
