/*
 * Edits per-output delay times and assigns each output to one of six link groups, all stored in
 * the shared Data.receive_ouput array. Each row has a seek bar, minus and plus buttons and a set
 * of group buttons, the one tagged 6 meaning no group. Every handler first writes the row's index
 * into the shared static OutputChannel, then changes delay or LinkFlag for that output. After a
 * change it calls ManageUtil's LinkDelay or SaveDelay and repaints every row through FlashPageUI,
 * which shows the delay in cm, ms and inches, the speaker name and the chosen group.
 */
package activity;

import static comon.Common.DelayMAX;
import static comon.Common.OutputChannel;
import static comon.Common.outputName;
import static comon.DspInfo.OUT_CH_MAX_USE;
import static dataGeneral.ManageUtil.Cmconvert;
import static dataGeneral.ManageUtil.GetOutputName;
import static dataGeneral.ManageUtil.GetOutputSPK;
import static dataGeneral.ManageUtil.Inchconvert;
import static dataGeneral.ManageUtil.LinkDelay;
import static dataGeneral.ManageUtil.Msconvert;
import static dataGeneral.ManageUtil.SaveDelay;

import DataStructure.Data;

import Item.Delay_GroupItem;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.cyvotra.hy.R;

import tool.HorizontalProgressSeekBar;

public class delayGroupLinkActivity extends Activity {

    /**
     * Set in onCreate before initView; FlashPageUI passes it to GetOutputName.
     */
    private Context mcontext;
    private Button btn_back;

    /**
     * initView fills indices 0 to 11 one by one and every loop runs over the full length, so this
     * relies on OUT_CH_MAX_USE being 12.
     */
    public Delay_GroupItem[] delay_groupItems = new Delay_GroupItem[OUT_CH_MAX_USE];
    public Button[] btn_link_pop = new Button[7];


    /**
     * Static bridges used by the anonymous listeners to reach the private methods.
     */
    public static void handleBackClick(delayGroupLinkActivity activity, View view) {
        activity.onBackClick(view);
    }
    public static void refreshUi(delayGroupLinkActivity activity) {
        activity.FlashPageUI();
    }
    public static void adjustDelay(delayGroupLinkActivity activity, boolean add) {
        activity.Delay_INC_SUB(add);
    }

    private void initView() {

        delay_groupItems[0] = (Delay_GroupItem) findViewById(R.id.delay_group_1);
        delay_groupItems[1] = (Delay_GroupItem) findViewById(R.id.delay_group_2);
        delay_groupItems[2] = (Delay_GroupItem) findViewById(R.id.delay_group_3);
        delay_groupItems[3] = (Delay_GroupItem) findViewById(R.id.delay_group_4);
        delay_groupItems[4] = (Delay_GroupItem) findViewById(R.id.delay_group_5);
        delay_groupItems[5] = (Delay_GroupItem) findViewById(R.id.delay_group_6);

        delay_groupItems[6] = (Delay_GroupItem) findViewById(R.id.delay_group_7);
        delay_groupItems[7] = (Delay_GroupItem) findViewById(R.id.delay_group_8);
        delay_groupItems[8] = (Delay_GroupItem) findViewById(R.id.delay_group_9);

        delay_groupItems[9] = (Delay_GroupItem) findViewById(R.id.delay_group_10);
        delay_groupItems[10] = (Delay_GroupItem) findViewById(R.id.delay_group_11);
        delay_groupItems[11] = (Delay_GroupItem) findViewById(R.id.delay_group_12);

        btn_back = (Button) findViewById(R.id.back);

        // 初始化binding
        for (int j = 0; j < delay_groupItems.length; j++) {

            // Row j shows outputName[j], so outputName needs at least as many entries as there are
            // rows.
            delay_groupItems[j].btn_output.setText(outputName[j]);

            // The bar's range matches the clamp in Delay_INC_SUB, 0 to DelayMAX.
            delay_groupItems[j].horizontalProgressSeekBar.setProgressMax(DelayMAX);

            for (int i = 0; i < delay_groupItems[j].btn_delay_group.length; i++) {
                // A group button's tag is its index within the row; the click handler maps tags 0
                // to 5 to LinkFlag 1 to 6 and treats tag 6 as no group.
                delay_groupItems[j].btn_delay_group[i].setTag(i);

            }
        }

        //binding button event
        btn_back.setOnClickListener(new ClickDispatcher(0, this));


        for (int j = 0; j < delay_groupItems.length; j++) {
            // Each row control carries its output index as its tag, so one shared handler can tell
            // which channel it belongs to.
            delay_groupItems[j].btn_output.setTag(j);
            delay_groupItems[j].horizontalProgressSeekBar.setTag(j);
            delay_groupItems[j].rlyout_link_group.setTag(j);
            delay_groupItems[j].btn_sub.setTag(j);
            delay_groupItems[j].btn_inc.setTag(j);
        }

        for (int i = 0; i < delay_groupItems.length; i++) {
            delay_groupItems[i].horizontalProgressSeekBar.setTag(i);
            delay_groupItems[i].horizontalProgressSeekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent e) {
                    // Stops the scrolling parent from taking over a horizontal drag; returning
                    // false still lets the bar handle the touch itself.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });
            delay_groupItems[i].horizontalProgressSeekBar.setOnSeekBarChangeListener(new HorizontalProgressSeekBar.horizontalProgressSeekBarListener() {
                @Override
                public void onProgressChanged(View progressBar, int progress) {
                    // The tag gives the row index; the new delay is stored before LinkDelay runs
                    // and the page repaints.
                    OutputChannel = (int) progressBar.getTag();
                    Data.receive_ouput[OutputChannel].delay = progress;
                    LinkDelay();
                    refreshUi(delayGroupLinkActivity.this);
                }
            });
            for (int j = 0; j < delay_groupItems[i].btn_delay_group.length; j++) {
                // finalI copies the loop index so the listener can capture it; this handler uses
                // it because the button's own tag already holds the button index.
                final int finalI = i;
                delay_groupItems[i].btn_delay_group[j].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OutputChannel = finalI;
                        // Toggle rule: tag 2 with LinkFlag 3 clears it to 0, while tag 2 with
                        // LinkFlag 0 or 5 sets it to 3.
                        if ((int) v.getTag() != 6) {
                            //a.b.c.d.e.f.none
                            //Is the same as the current selection will not be
                            if (Data.receive_ouput[OutputChannel].LinkFlag == (int) v.getTag() + 1) {
                                Data.receive_ouput[OutputChannel].LinkFlag = 0;
                            } else {
                                Data.receive_ouput[OutputChannel].LinkFlag = (int) v.getTag() + 1;
                            }
                        } else {
                            // Tag 6, the none button, always clears the link.
                            Data.receive_ouput[OutputChannel].LinkFlag = 0;
                        }
                        refreshUi(delayGroupLinkActivity.this);
                        SaveDelay();
                    }
                });
            }


            delay_groupItems[i].btn_sub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The channel comes from the tag set in the earlier loop, not from the loop
                    // variable.
                    OutputChannel = (int) v.getTag();// output number
                    adjustDelay(delayGroupLinkActivity.this, false);
                }
            });

            delay_groupItems[i].btn_inc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OutputChannel = (int) v.getTag();// output number
                    adjustDelay(delayGroupLinkActivity.this, true);
                }
            });
        }


    }

    private void onBackClick(View view) {
        System.out.println("BUG 寄哪里额");
        this.finish();
    }


    /**
     * Steps the current channel's delay by one unit and clamps it to 0..DelayMAX: at 0 a minus
     * press gives -1, which is reset to 0; at DelayMAX a plus press is cut back to DelayMAX.
     */
    private void Delay_INC_SUB(boolean INC_SUB) {
        if (INC_SUB) {
            Data.receive_ouput[OutputChannel].delay++;
            if (Data.receive_ouput[OutputChannel].delay > DelayMAX)
                Data.receive_ouput[OutputChannel].delay = DelayMAX;
        } else {
            Data.receive_ouput[OutputChannel].delay--;
            if (Data.receive_ouput[OutputChannel].delay < 0)
                Data.receive_ouput[OutputChannel].delay = 0;
        }
        // LinkDelay runs before the repaint, so any values it changes in Data show up on screen.
        LinkDelay();
        FlashPageUI();
    }

    //is used to update interface information
    private void FlashPageUI() {
        //初始化按钮为常亮
        for (int i = 0; i < delay_groupItems.length; i++) {
            for (int j = 0; j < delay_groupItems[i].btn_delay_group.length; j++) {
                // Every group button is reset first, so only the one picked below stays
                // highlighted.
                delay_groupItems[i].btn_delay_group[j].setBackgroundResource(R.drawable.btn_link_group_normal);
            }
        }

        // set information
        for (int i = 0; i < delay_groupItems.length; i++) {
            // The same raw delay is converted three ways for the text fields, while the seek bar
            // gets it unconverted.
            delay_groupItems[i].txt_cm.setText(Cmconvert(Data.receive_ouput[i].delay));
            delay_groupItems[i].txt_ms.setText(Msconvert(Data.receive_ouput[i].delay));
            delay_groupItems[i].txt_inch.setText(Inchconvert(Data.receive_ouput[i].delay));
            delay_groupItems[i].horizontalProgressSeekBar.setProgress(Data.receive_ouput[i].delay);
            delay_groupItems[i].txt_type_name.setText(GetOutputName(mcontext, GetOutputSPK(i)));
        }


        //whose button is lit
        for (int i = 0; i < delay_groupItems.length; i++) {
            for (int j = 0; j < delay_groupItems[i].btn_delay_group.length; j++) {
                // LinkFlag 1 to 6 highlights button LinkFlag-1, so 3 lights btn_delay_group[2]; 0
                // or any other value lights button 6, the none choice, so each row needs at least
                // seven group buttons.
                switch (Data.receive_ouput[i].LinkFlag) {
                    case 1:
                        delay_groupItems[i].btn_delay_group[0].setBackgroundResource(R.drawable.btn_link_group_press);
                        break;
                    case 2:
                        delay_groupItems[i].btn_delay_group[1].setBackgroundResource(R.drawable.btn_link_group_press);
                        break;
                    case 3:
                        delay_groupItems[i].btn_delay_group[2].setBackgroundResource(R.drawable.btn_link_group_press);
                        break;
                    case 4:
                        delay_groupItems[i].btn_delay_group[3].setBackgroundResource(R.drawable.btn_link_group_press);
                        break;
                    case 5:
                        delay_groupItems[i].btn_delay_group[4].setBackgroundResource(R.drawable.btn_link_group_press);
                        break;
                    case 6:
                        delay_groupItems[i].btn_delay_group[5].setBackgroundResource(R.drawable.btn_link_group_press);
                        break;
                    default:
                        delay_groupItems[i].btn_delay_group[6].setBackgroundResource(R.drawable.btn_link_group_press);
                        break;
                }
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.clb_delay_group);

        // Assigned before initView and FlashPageUI, since GetOutputName receives it on every
        // repaint.
        mcontext = this;

        initView();

        // Paints the current Data values once; later repaints happen only after edits made on this
        // screen.
        FlashPageUI();

    }


}
