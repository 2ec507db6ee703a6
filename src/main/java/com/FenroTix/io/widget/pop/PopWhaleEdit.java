/*
 * Centered popup that asks for a name: it shows a title, a label and a text field filled with a
 * default name, and passes the trimmed entry to a CallBack when the watch view is tapped. The
 * constructors only store strings. onCreate binds the views and then calls initData to copy those
 * strings into them. The address and chain rows are always hidden by initData. setChainInfo can
 * fill the chain row with a name and a round icon.
 */
package com.FenroTix.io.widget.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.entity.init.ChainInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.lxj.xpopup.core.CenterPopupView;

public class PopWhaleEdit extends CenterPopupView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.tv_address_title)
    TextView mTvAddressTitle;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.rl_address)
    RelativeLayout mRlAddress;
    @BindView(R.id.iv_chain)
    ImageView mIvChain;
    @BindView(R.id.tv_chain_name)
    TextView mTvChainName;
    @BindView(R.id.iv_select)
    ImageView mIvSelect;
    @BindView(R.id.rl_chain)
    RelativeLayout mRlChain;
    @BindView(R.id.tv_name_title)
    TextView mTvNameTitle;
    @BindView(R.id.ed_name)
    EditText mEdName;
    @BindView(R.id.rl_name)
    RelativeLayout mRlName;
    @BindView(R.id.tv_watch)
    TextView mTvWatch;
    private String title;
    private String walletAddress;
    private int type=0;
    private String editName;
    private int chainType;
    private CallBack callBack;
    private String defaultName;

    public PopWhaleEdit(Context context) {
        super(context);
    }

    public PopWhaleEdit(Context context,int type,String title,String editName) {
        super(context);
        this.type=type;
        this.title=title;
        this.editName=editName;
    }

    public PopWhaleEdit(Context context,int type,String title,String editName,String walletAddress,int chainType) {
        super(context);
        this.type=type;
        this.title=title;
        this.editName=editName;
        this.walletAddress=walletAddress;
        this.chainType=chainType;
    }

    public PopWhaleEdit(Context context, int type,String title, String editName, String walletAddress, String defaultName) {
        super(context);
        this.type=type;
        this.title=title;
        this.editName=editName;
        this.walletAddress=walletAddress;
        this.defaultName=defaultName;
    }

    @Override
    protected void onCreate() {
        // Binding has to come before initData, because initData dereferences the bound fields.
        ButterKnife.bind(this);
        super.onCreate();
        initData();
    }

    public void initData(){
        mTvTitle.setText(title);
        mTvAddress.setText(walletAddress);
        mTvNameTitle.setText(editName);
        // With the constructors that take no defaultName, this field is null, so the name box
        // starts without preset text.
        mEdName.setText(defaultName);
        // Both rows are hidden whichever constructor was used, so the address text set above is
        // not visible.
        mRlAddress.setVisibility(GONE);
        mRlChain.setVisibility(GONE);
    }

    private void setChainInfo(ChainInfo data){
        mTvChainName.setText(data.getChainName());
        // A null or empty icon URL shows the default mipmap. Any other URL goes to Glide, which
        // caches it on disk keyed by the URL, crops it to a circle, and shows the default image
        // while it loads.
        if (TextUtils.isEmpty(data.getChainIcon()))
            mIvChain.setImageDrawable(getResources().getDrawable(R.mipmap.icon_default));
        else
            Glide.with(getContext()).load(data.getChainIcon())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
                            .signature(new ObjectKey(data.getChainIcon())).centerCrop().dontTransform())
                    .apply(RequestOptions.circleCropTransform().circleCrop())
                    .placeholder(getResources().getDrawable(R.mipmap.icon_default))
                    .into(mIvChain);
    }

    public void setCallBack(CallBack callBack){
        this.callBack=callBack;
    }

    @OnClick({R.id.iv_close, R.id.tv_watch})
    public void onBindClick(View v){
        // Close only dismisses. Watch sends the trimmed text, so "  whale1 " arrives as "whale1",
        // and then dismisses even when no callback is set.
        switch (v.getId()){
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_watch:
                if (callBack!=null)
                    callBack.confirm(mEdName.getText().toString().trim());
                dismiss();
                break;
        }
    }

    /**
     * Receives the name entered, after trimming; it may be empty.
     */
    public interface CallBack{
        void confirm(String name);
    }




    @Override
    protected int getImplLayoutId() {
        // This layout must contain every id bound above, or binding throws.
        return R.layout.pop_whale_eidit;
    }
}
