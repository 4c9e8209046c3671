/*
 * Sets up process-wide state when the app starts. The application object is stored as a static
 * Context, Data is constructed and Fresco is initialized. CommonUtil's names, titles and defaults
 * are then filled, and DataProcess and ReceiveData are given the same context.
 */
package util;

import DataStructure.Data;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;

import dataGeneral.CommonUtil;
import dataGeneral.DataProcess;
import dataGeneral.ReceiveData;

public class myApplication extends Application {
    public static Context mContext; /** 全局Context，原理是因为Application类是应用最先运行的，所以在我们的应用运行之后，就把我们的Application类的对象的引用赋给我们的全局变量，以便外面的类可以方便的获取Context **/

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before the CommonUtil, DataProcess and ReceiveData calls below, so those that
        // take mContext receive this application object.
        mContext = this;

        new Data();

        Fresco.initialize(this);

        CommonUtil.setMixerName(mContext);
        CommonUtil.setOutputName(mContext);
        CommonUtil.setInputSourceValTitle(mContext);
        CommonUtil.FillChannelType();
        CommonUtil.initDefault();
        CommonUtil.setEffectTitle(mContext);
        CommonUtil.setInputEQ(mContext);

        DataProcess.setContent(mContext);
        ReceiveData.setContent(mContext);

    }

}
