/*
 * Shows short toasts through one cached Toast, so each call reuses that instance, centred, with
 * the new text; null text is ignored.
 */
package tool;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToolUtil {
    private static Toast mToast;
    public  static void showShortToast(Context context, String str){
        if(str==null){
            return;
        }
        if (mToast==null){
            mToast= Toast.makeText(context,"",Toast.LENGTH_SHORT);
        }
        mToast.setGravity(Gravity.CENTER,0,0);
        mToast.setText(str);
        mToast.show();
    }
}
