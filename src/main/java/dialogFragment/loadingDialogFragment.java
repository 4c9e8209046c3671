/*
 * Shows a progress dialog while the shared send queue SendDataCommon.sendList drains. When the
 * view is created, the queue size is captured as total, a spinner animation starts, and a message
 * is chosen from Common.need_synchronous_type. A background thread then polls the queue every 50
 * ms and posts percentage strings to the handler, which writes them into the progress text. Once
 * the queue is empty, the thread posts a cancel message and the handler closes the dialog. Back
 * presses and outside touches do not dismiss it.
 */
package dialogFragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import bt.SendDataCommon;

import com.cyvotra.hy.R;

import comon.Common;

/**
 * Dialog 对话框碎片  简单样式
 */
public class loadingDialogFragment extends DialogFragment {
    private TextView TV_LoadShow;
    private TextView TV_loadMessage;
    private Context mContext;
    private Dialog LoadingDialog,
            Loading;
    private View V_LoadingDialog;

    /**
     * Message codes shared by the worker thread and the handler; they must stay distinct because
     * the handler dispatches on msg.what.
     */
    private static int MSG_What_Show_Val = 1,//显示值
            MSG_What_Cancel = 2;//取消对话框

    //设置监听接口
    public interface SetOnClickDialogListener {
        public void onClickDialogListener(int dataOPT, boolean flag);
    }

    private SetOnClickDialogListener mSetOnClickDialogListener;

    public void OnSetOnClickDialogListener(SetOnClickDialogListener setOnClickDialogListener) {
        mSetOnClickDialogListener = setOnClickDialogListener;
    }

    /**
     * The framework re-creates a DialogFragment through its public no-argument constructor when
     * restoring it, so state must not be passed in here.
     */
    public loadingDialogFragment() {// 必须要有一个空构造函数
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mContext = getActivity();
        getDialog().requestWindowFeature(STYLE_NO_TITLE);// 手动关闭 Title
        getDialog().setCanceledOnTouchOutside(false);//触摸其他区域无法取消对话框
        View v = inflater.inflate(R.layout.clb_layout_loading_dialog,
                container, false);
        initView(v);
        return v;

    }

    /**
     * total is the queue length captured once when the view is built; remaining is refreshed by
     * the worker thread on each poll.
     */
    public int total = 0;
    public int remaining = 0;

    private void initView(View v) {
        // 获取控件
        ImageView imageView = (ImageView) v.findViewById(R.id.id_loading_dialog_img);
        TV_LoadShow = (TextView) v.findViewById(R.id.id_tv_progress);
        TV_loadMessage = (TextView) v.findViewById(R.id.id_tv_loading_message);
        Animation operatingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.chs_cirle);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        imageView.startAnimation(operatingAnim);

        // Uses the loading, saveing or data_settings string for modes 0, 1 or 2; any other value
        // leaves the layout's default text.
        if (Common.need_synchronous_type == 0) {
            TV_loadMessage.setText(mContext.getResources().getString(R.string.loading));
        } else if (Common.need_synchronous_type == 1) {
            TV_loadMessage.setText(mContext.getResources().getString(R.string.saveing));
        } else if (Common.need_synchronous_type == 2) {
            TV_loadMessage.setText(mContext.getResources().getString(R.string.data_settings));
        }
        // If the queue is already empty, total and remaining are 0, so the worker loop never runs,
        // no division by zero happens, and only the final cancel is posted.
        total = SendDataCommon.sendList.size();
        remaining = total;
        // Returning true for BACK consumes it; every other key returns false and gets the default
        // handling.
        getDialog().setOnKeyListener(new android.content.DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {// 拦截“后退”按键，对话框不关闭
                    return true;
                }
                return false;
            }
        });
        // 后台线程按发送队列剩余数量刷新进度，队列清空后关闭对话框
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Progress is the sent share of the starting total: with total 20 and remaining 5,
                // (20-5)/20*100 = 75, shown as "75%". The int cast truncates, so 99.9 displays as
                // 99.
                while (loadingDialogFragment.this.remaining > 0) {
                    float size = (total - remaining) / (float) total * 100;

                    String i2 = String.valueOf((int) size);
                    i2 += "%";
                    Message message = new Message();
                    message.what = getMsgWhatShowVal();
                    message.obj = i2;
                    handler.sendMessage(message);
                    // A negative or over-100 percentage, for example when the queue has grown
                    // beyond the captured total, posts a cancel message while the loop keeps
                    // polling.
                    if (size < 0 || size > 100) {
                        Message m2 = new Message();
                        m2.what = MSG_What_Cancel;
                        loadingDialogFragment.this.handler.sendMessage(m2);
                    }
                    if (remaining == 0) {
                        Message m2 = new Message();
                        m2.what = MSG_What_Cancel;
                        m2.obj = "100%";
                        loadingDialogFragment.this.handler.sendMessage(m2);
                    }
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                    }
                    // Re-reads the shared queue size after the pause; the loop ends as soon as it
                    // reads 0.
                    remaining = SendDataCommon.sendList.size();
                }
                // Final cancel once the queue is empty; the handler checks for a null dialog, so
                // it is ignored if the dialog is already gone.
                Message m2 = new Message();
                m2.what = MSG_What_Cancel;
                loadingDialogFragment.this.handler.sendMessage(m2);
            }
        }).start();
    }

    /**
     * 处理进度显示与取消对话框消息
     */
    public final Handler handler = new Handler() {
        // Handler() binds to the Looper of the thread that constructs the fragment, so view and
        // dialog updates run there rather than on the polling thread.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == getMsgWhatShowVal()) {
                getLoadShowView(loadingDialogFragment.this).setText(msg.obj.toString());
            } else if (msg.what == getMsgWhatCancel()) {
                // getDialog() returns null after dismissal, so later cancel messages do nothing.
                if (loadingDialogFragment.this.getDialog() != null)
                    loadingDialogFragment.this.getDialog().cancel();
            }
        }

    };

    /**
     * 加载显示view
     */
    public static TextView getLoadShowView(loadingDialogFragment loadingDialogFragment) {
        return loadingDialogFragment.TV_LoadShow;
    }

    /**
     * 加载显示view值
     */
    public static int getMsgWhatShowVal() {
        return MSG_What_Show_Val;
    }

    /**
     * 取消对话框
     */
    public static int getMsgWhatCancel() {
        return MSG_What_Cancel;
    }

}
