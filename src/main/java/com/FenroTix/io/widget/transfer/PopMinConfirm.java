/*
 * Bottom popup where the user picks a slippage value, either automatic or a custom whole-number
 * percentage, and confirms it to a callback. In custom mode three inputs feed the shared min
 * field: eight shortcut buttons, an EditText and an IndicatorSeekBar. The EditText and the seek
 * bar echo each other through their listeners. The isFastClick flag marks a shortcut tap, so that
 * the reset setTextBg then makes (text back to "0", seek back to 0) is not copied into min.
 * Pressing next checks the text, dismisses the popup and passes min and isAuto to the callback.
 */
package com.FenroTix.io.widget.transfer;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.FenroTix.io.utils.ToastUtil;
import com.lxj.xpopup.core.BottomPopupView;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

/**
 * Description (滑点确认)
 */
public class PopMinConfirm extends BottomPopupView {


    @BindView(R.id.iv_close)
    ImageView mIvClose;

    @BindView(R.id.tv_auto)
    TextView mTvAuto;
    @BindView(R.id.tv_custom)
    TextView mTvCustom;
    @BindView(R.id.ll_input_min)
    LinearLayout mLlInputMin;
    @BindView(R.id.ll_select)
    LinearLayout  mLlSelect;
    @BindView(R.id.ll_select2)
    LinearLayout mLlSelect2;

    @BindView(R.id.rl_custom)
    RelativeLayout mRlCustom;

    @BindView(R.id.tv_tip)
    TextView mTvTip;

    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.tv_2)
    TextView mTv2;
    @BindView(R.id.tv_3)
    TextView mTv3;
    @BindView(R.id.tv_4)
    TextView mTv4;
    @BindView(R.id.tv_5)
    TextView mTv5;
    @BindView(R.id.tv_6)
    TextView mTv6;
    @BindView(R.id.tv_7)
    TextView mTv7;
    @BindView(R.id.tv_8)
    TextView mTv8;

    @BindView(R.id.ed_time)
    EditText mEdTime;
    @BindView(R.id.seek)
    IndicatorSeekBar mSeek;
    @BindView(R.id.ll_type)
    LinearLayout mLlType;
    @BindView(R.id.tv_next)
    TextView mTvNext;

    @BindView(R.id.t1)
    TextView mT1;
    @BindView(R.id.t3)
    TextView mT3;
    @BindView(R.id.t4)
    TextView mT4;

    /**
     * Value handed to the callback. It starts as the constructor argument and is overwritten by
     * shortcut taps and by nonzero seek or typed values, never by a zero, so moving back to 0
     * keeps the previous choice.
     */
    private String min = "0";
    /**
     * Used only inside the auto label, appended in parentheses with a percent sign; it plays no
     * part in the result.
     */
    private String swapImpact = "0";
    /**
     * Set by a shortcut tap and cleared by the next onSeeking event. While it is set, text and
     * seek changes reset to zero instead of writing into min.
     */
    private boolean isFastClick = false;


    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_min_confirm;
    }

    /**
     * Receives the result on confirm. It may stay null, and then confirm only dismisses.
     */
    private Callback callback;

    /**
     * Decides which section onCreate shows first. tv_auto and tv_custom toggle it, and it is
     * passed to the callback.
     */
    private boolean isAuto =true;

    /**
     * Leaves swapImpact at "0" and isAuto at true, so the popup opens in auto mode with "(0%)" in
     * the auto label.
     */
    public PopMinConfirm(Context context,String min) {
        super(context);
        this.min = min;
    }

    /**
     * When isAuto is false, min must parse as an int, because onCreate calls Integer.parseInt on
     * it. Otherwise the exception is caught and the visibility and background setup after the
     * parse is skipped.
     */
    public PopMinConfirm(Context context,String min,String swapImpact,boolean isAuto) {
        super(context);
        this.min = min;
        this.swapImpact = swapImpact;
        this.isAuto = isAuto;
    }

    @Override
    protected void onCreate() {
        // Fills the @BindView fields from the pop_min_confirm layout; every view access below
        // depends on this call.
        ButterKnife.bind(this);
        super.onCreate();

        // With swapImpact "0.5" the label reads the auto_min string followed by "(0.5%)".
        mTvAuto.setText(getResources().getString(R.string.auto_min)+"("+swapImpact+"%)");

        try {

            // The text starts at "0" with the cursor after it, since selection 1 is the length of
            // "0". Both listeners are attached only after these calls, so neither fires for them.
            mEdTime.setText("0");
            mSeek.setProgress(0);
            mEdTime.setSelection(1);

            //滑点滑动事件
            mSeek.setOnSeekChangeListener(new OnSeekChangeListener() {
                // Mirrors the seek position into the text and into min, except that a zero
                // position leaves min as it was, and moves the cursor to the end of the new text.
                // Writing the text also runs the watcher below, which clears the shortcut
                // highlight. When a shortcut tap has set isFastClick, this event is consumed
                // instead and only clears the flag.
                @Override
                public void onSeeking(SeekParams seekParams) {

                    Log.e("滑动","onSeeking ");

                    if (!isFastClick){
                        mEdTime.setText(seekParams.progress + "");
                        if (seekParams.progress != 0){
                            min = seekParams.progress + "";
                        }
                        mEdTime.setSelection((seekParams.progress + "").length());
                    }else {
                        isFastClick = false;
                    }

                }

                @Override
                public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                    Log.e("滑动","onStartTrackingTouch ");
                    mEdTime.setFocusable(false);
                }

                @Override
                public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                    Log.e("滑动","onStopTrackingTouch ");
                    mEdTime.setFocusable(true);
                    mEdTime.setFocusableInTouchMode(true);
                    mEdTime.requestFocus();
                }
            });



            //输入框监听事件
            mEdTime.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        if (TextUtils.isEmpty(s)){
                            mSeek.setProgress(0);
                            return;
                        }

                        // Text that is not a whole number, such as "1.5", makes parseInt throw.
                        // The catch below swallows it, so neither the seek nor min changes.
                        int min = Integer.parseInt(s.toString());
                        // The accepted range is 0 to 50 inclusive. For "51" the toast shows and
                        // the seek resets to 0, but the text and min stay as they were.
                        if (min > 50 ||  min < 0){
                            ToastUtil.toastShortCenter(mSeek.getContext(),"输入不合法");
                            mSeek.setProgress(0);
                            return;
                        }

                        // After a shortcut tap, setTextBg writes "0" into the text and the call
                        // lands here. This branch only zeroes the seek and leaves min and the
                        // highlight alone.
                        if (isFastClick){
                            mSeek.setProgress(0);
                            Log.e("滑动","执行1 ");
                        }else {
                            Log.e("滑动","执行2 ");
                            // A typed value deselects any shortcut. Typing "12" clears the
                            // highlight, sets min to "12" and moves the seek to 12. Typing "0"
                            // moves the seek to 0 but keeps the previous min.
                            setTextBg(0);
                            if (min != 0){
                                PopMinConfirm.this.min = min + "";
                            }
                            mSeek.setProgress(min);
                        }
                    }catch (Exception e){

                    }

                }
            });


            // Both branches show mLlType. Auto mode shows the tip and hides the custom section;
            // custom mode does the reverse and swaps which label has the yellow border.
            if (isAuto){
                mLlType.setVisibility(View.VISIBLE);
                mTvTip.setVisibility(View.VISIBLE);
                mRlCustom.setVisibility(View.GONE);
                mTvAuto.setBackground(getResources().getDrawable(R.drawable.shape_yellow_border_line_60));
                mTvCustom.setBackground(getResources().getDrawable(R.color.colorPrimaryDark));
            }else {
                mLlType.setVisibility(View.VISIBLE);
                mTvTip.setVisibility(View.GONE);
                mRlCustom.setVisibility(View.VISIBLE);

                // A starting value of 8 or less is shown as a highlighted shortcut: "3" highlights
                // tv_3, and "0" grays all eight. A larger value such as "20" moves the seek to 20
                // instead. isFastClick is still false here, so the text keeps its "0".
                if (BigDecimalUtils.numberCompare(min,"8") <= 0){
                    setTextBg(Integer.parseInt(min));
                }else {
                    mSeek.setProgress(Integer.parseInt(min));
                }

                mTvCustom.setBackground(getResources().getDrawable(R.drawable.shape_yellow_border_line_60));
                mTvAuto.setBackground(getResources().getDrawable(R.color.colorPrimaryDark));
            }

        }catch (Exception e){

        }


    }

    /**
     * 【 描述 】： 高亮选中的快捷滑点按钮，0 表示全部取消
     */
    private void setTextBg(int number){

        // Values 1 to 8 highlight that one shortcut and gray the other seven, and 0 grays all
        // eight. Any other value, such as 9 or -1, matches no case and leaves the backgrounds
        // unchanged.
        switch (number){
            case 1 :
                mTv1.setBackground(getResources().getDrawable(R.drawable.shape_light_yellow_6));
                mTv2.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv3.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv4.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv5.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv6.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv7.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv8.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                break;
            case 2 :
                mTv1.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv2.setBackground(getResources().getDrawable(R.drawable.shape_light_yellow_6));
                mTv3.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv4.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv5.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv6.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv7.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv8.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                break;
            case 3 :
                mTv1.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv2.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv3.setBackground(getResources().getDrawable(R.drawable.shape_light_yellow_6));
                mTv4.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv5.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv6.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv7.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv8.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                break;
            case 4 :
                mTv1.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv2.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv3.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv4.setBackground(getResources().getDrawable(R.drawable.shape_light_yellow_6));
                mTv5.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv6.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv7.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv8.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                break;
            case 5 :
                mTv1.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv2.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv3.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv4.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv5.setBackground(getResources().getDrawable(R.drawable.shape_light_yellow_6));
                mTv6.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv7.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv8.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                break;
            case 6 :
                mTv1.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv2.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv3.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv4.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv5.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv6.setBackground(getResources().getDrawable(R.drawable.shape_light_yellow_6));
                mTv7.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv8.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                break;
            case 7 :
                mTv1.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv2.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv3.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv4.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv5.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv6.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv7.setBackground(getResources().getDrawable(R.drawable.shape_light_yellow_6));
                mTv8.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                break;
            case 8 :
                mTv1.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv2.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv3.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv4.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv5.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv6.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv7.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv8.setBackground(getResources().getDrawable(R.drawable.shape_light_yellow_6));
                break;
            case 0:
                mTv1.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv2.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv3.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv4.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv5.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv6.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv7.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                mTv8.setBackground(getResources().getDrawable(R.drawable.shape_light_gay_6));
                break;
        }


        // On a shortcut tap the text and seek are reset to zero. The text change runs
        // afterTextChanged while isFastClick is still set, so that change only zeroes the seek.
        // The flag stays set until onSeeking clears it.
        if (isFastClick){
            mEdTime.setText("0");
            mSeek.setProgress(0);
        }

    }


    /**
     * Must be set before next is pressed, or the chosen value is not delivered.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Receives the min string and whether auto mode was active when next was pressed.
     */
    public interface Callback {
        void back(String min,boolean isAuto);
    }

    /**
     * Handles every clickable view of the popup in one switch on the view id.
     */
    @OnClick({R.id.iv_close, R.id.tv_auto,R.id.tv_custom, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5,
              R.id.tv_6, R.id.tv_7, R.id.tv_8, R.id.tv_next})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;

            // isFastClick is set before setTextBg so that its reset of the text and seek is not
            // copied into min. min is assigned last, so the tapped value is what next delivers.
            // The same order holds for all eight shortcut cases.
            case R.id.tv_1:
                isFastClick = true;
                setTextBg(1);
                min = "1";
                break;

            case R.id.tv_2:
                isFastClick = true;
                setTextBg(2);
                min = "2";
                break;

            case R.id.tv_3:
                isFastClick = true;
                setTextBg(3);
                min = "3";
                break;

            case R.id.tv_4:
                isFastClick = true;
                setTextBg(4);
                min = "4";
                break;

            case R.id.tv_5:
                isFastClick = true;
                setTextBg(5);
                min = "5";
                break;

            case R.id.tv_6:
                isFastClick = true;
                setTextBg(6);
                min = "6";
                break;

            case R.id.tv_7:
                isFastClick = true;
                setTextBg(7);
                min = "7";
                break;

            case R.id.tv_8:
                isFastClick = true;
                setTextBg(8);
                min = "8";
                break;

            // Switching modes only changes visibility and backgrounds. min is kept, so a custom
            // value chosen earlier is still sent, together with isAuto true.
            case R.id.tv_auto:

                isAuto = true;
                mTvAuto.setBackground(getResources().getDrawable(R.drawable.shape_yellow_border_line_60));
                mTvCustom.setBackground(getResources().getDrawable(R.color.colorPrimaryDark));
                mRlCustom.setVisibility(View.GONE);
                mTvTip.setVisibility(View.VISIBLE);

                break;

            case R.id.tv_custom:

                // Mirror of the tv_auto case: it shows the custom section, hides the tip and moves
                // the yellow border to the custom label.
                isAuto = false;
                mTvCustom.setBackground(getResources().getDrawable(R.drawable.shape_yellow_border_line_60));
                mTvAuto.setBackground(getResources().getDrawable(R.color.colorPrimaryDark));
                mRlCustom.setVisibility(View.VISIBLE);
                mTvTip.setVisibility(View.GONE);

                break;

            case R.id.tv_next:

                // Validation reads the text field, but the value delivered is the min field. After
                // a shortcut tap the text shows "0" while min holds the shortcut value, and the
                // empty check still passes.
                if (TextUtils.isEmpty(mEdTime.getText().toString())){
                    ToastUtil.toastShortCenter(mTvNext.getContext(),"滑点不能为空");
                    return;
                }

                // Any value for which BigDecimalUtils.compare returns true against "50.1" is
                // refused with a toast that the maximum is 50%, and the popup stays open.
                if (BigDecimalUtils.compare(mEdTime.getText().toString(),"50.1")){
                    ToastUtil.toastShortCenter(mTvNext.getContext(),"滑点最高为50%");
                    return;
                }

                // Dismissal comes first and the callback runs afterwards. With no callback set,
                // the choice is not delivered anywhere.
                dismiss();

                if (null != callback) {
                    callback.back(min,isAuto);
                }

                break;
            default:
                break;
        }
    }

}
