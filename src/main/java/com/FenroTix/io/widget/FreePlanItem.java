/*
 * Shows one section of a vertically stacked page whose content depends on the type code of the
 * bean it is given. setData first hides every child view, then shows only the view that matches
 * the type. It loads an image with Glide for type 1, 4 or 6; it sets coloured text for type 2; it
 * sets a value and a caption for type 3. Type 5 fills a nested RecyclerView with a fixed list of
 * entries, each drawn by a FreePlan2Item. The views are bound by ButterKnife from the layout that
 * getLayoutId returns.
 */
package com.FenroTix.io.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseRecyclerViewAdapter;
import com.FenroTix.io.base.BaseView;
import com.FenroTix.io.entity.free.FreePlanBean;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Each child view below is filled by the FreePlanItem_ViewBinding constructor and set back to null
 * by its unbind.
 */
public class FreePlanItem extends BaseView {
    @BindView(R.id.img_title)
    ImageView mImgTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.img_content)
    ImageView mImgContent;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.ll_count)
    LinearLayout mLlCount;
    @BindView(R.id.tv_count_title)
    TextView mTvCountTitle;
    @BindView(R.id.recyclerPlan)
    MeasureRecyclerView mRecyclerPlan;
    @BindView(R.id.img_top)
    ImageView mImgTop;
    /**
     * A new adapter is built on every type-5 bind, so this field holds only the adapter from the
     * latest bind.
     */
    private BaseRecyclerViewAdapter<FreePlanBean> adapterPlan;

    public FreePlanItem(Context context) {
        super(context);
    }

    public FreePlanItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FreePlanItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Backing list that is shared between initRecycler and the adapter, which receives this same
     * reference.
     */
    private ArrayList<FreePlanBean> datas = new ArrayList<>();

    /**
     * Clears the list, attaches a vertical LinearLayoutManager and a new adapter, and then adds 25
     * hard-coded entries. Each entry is type 5 with the flag set to true, a text and a month
     * label. Without the clear on the first line, binding this item twice would double the list to
     * 50 rows.
     */
    private void initRecycler() {
        datas.clear();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerPlan.setLayoutManager(linearLayoutManager);
        adapterPlan = new BaseRecyclerViewAdapter<FreePlanBean>(mContext, datas, new BaseRecyclerViewAdapter.Delegate<FreePlanBean>() {
            @Override
            public View buildView(ViewGroup parent, int viewType) {
                // Each row is a new FreePlan2Item built from this view's context, so bindViewData
                // can safely cast the row view back to that type.
                return new FreePlan2Item(mContext);
            }

            @Override
            public void bindViewData(int position, FreePlanBean data, View view) {
                FreePlan2Item itemView = (FreePlan2Item) view;
                if (itemView != null) {
                    itemView.setData(data);
                }
            }
        });
        mRecyclerPlan.setAdapter(adapterPlan);

        datas.add(new FreePlanBean(5, true, "MSG理想国(FantasyLand)正式上线", "2023年3月"));
        datas.add(new FreePlanBean(5, true, "MSG理想国FAN国民数达到50万", "2023年4月"));
        datas.add(new FreePlanBean(5, true, "MSG公司（英属维尔京群岛）与第三方资本，在香港成立合资公司HK MSG", "2023年5月"));
        datas.add(new FreePlanBean(5, true, "MSG理想国FAN国民数达到100万；并开放场外交易", "2023年6月"));
        datas.add(new FreePlanBean(5, true, "MSG APP服务端2.0系统上线", "2023年7月"));
        datas.add(new FreePlanBean(5, true, "MSG理想国FAN国民数达到200万", "2023年8月"));
        datas.add(new FreePlanBean(5, true, "MSG APP首页2.0上线", "2023年9月"));
        datas.add(new FreePlanBean(5, true, "MSG APP快速交易2.0上线", "2023年9月"));
        datas.add(new FreePlanBean(5, true, "MSG上线法币通道，允许USDT直接换港币", "2023年10月"));
        datas.add(new FreePlanBean(5, true, "MSG理想国FAN国民数达到400万", "2023年12月"));
        datas.add(new FreePlanBean(5, true, "Fantasy公链测试网上线", "2024年2月"));
        datas.add(new FreePlanBean(5, true, "MSG理想国FAN国民数达到700万", "2024年4月"));
        datas.add(new FreePlanBean(5, true, "Fantasy公链（中文名：米饭公链）主网上线", "2024年6月"));
        datas.add(new FreePlanBean(5, true, "FanDeX（中文名：饭得叉）上线", "2024年7月"));
        datas.add(new FreePlanBean(5, true, "FanMiniCasino（中文名：饭得碗）第一款小游戏上线", "2024年7月"));
        datas.add(new FreePlanBean(5, true, "MSG去中心化交易所3.0成型，开放审核区保证上币质量", "2024年8月"));
        datas.add(new FreePlanBean(5, true, "MSG理想国FAN国民数达到1000万", "2024年8月"));
        datas.add(new FreePlanBean(5, true, "FAN上线一线中心化交易所", "2024年8月"));
        datas.add(new FreePlanBean(5, true, "FantasyPool（中文名：大锅饭）上线", "2024年9月"));
        datas.add(new FreePlanBean(5, true, "Fantasy公链节点竞选", "2024年9月"));
        datas.add(new FreePlanBean(5, true, "MSG理想国FAN国民数达到1500万", "2024年10月"));
        datas.add(new FreePlanBean(5, true, "FMC第五款小游戏上线", "2024年11月"));
        datas.add(new FreePlanBean(5, true, "FantasyLand大型链游开放公测", "2024年12月"));
        datas.add(new FreePlanBean(5, true, "MSG理想国FAN国民数达到2000万", "2025年1月"));
        datas.add(new FreePlanBean(5, true, "FantasyLand（中文名：待定）大型链游正式上线", "2025年2月"));
        // Hands the adapter the filled list after the entries are added, since the list was still
        // empty when the adapter was created.
        adapterPlan.setList(datas);
    }

    /**
     * Because this view can be reused for a bean of another type, the reset must come before the
     * switch. Otherwise a view left visible by an earlier bind would stay on screen. A type
     * outside 1 to 6 matches no case, so the item shows nothing.
     */
    public void setData(FreePlanBean bean) {
        resetStatus();
        switch (bean.getType()) {
            case 1:
                Glide.with(mContext).load(bean.getResource()).into(mImgTitle);
                mImgTitle.setVisibility(VISIBLE);
                break;
            case 2:
                mTvContent.setText(bean.getData());
                // Color.parseColor throws IllegalArgumentException when the bean's colour string
                // is not a colour it can parse, so type-2 beans need a valid value such as
                // "#FF0000".
                mTvContent.setTextColor(Color.parseColor(bean.getTextColor()));
                mTvContent.setVisibility(VISIBLE);
                break;
            case 3:
                // The count row is shown as a whole, while the value and its caption are filled
                // into the two text views inside it.
                mLlCount.setVisibility(VISIBLE);
                mTvCount.setText(bean.getData());
                mTvCountTitle.setText(bean.getDataTitle());
                break;
            case 4:
                Glide.with(mContext).load(bean.getResource()).into(mImgContent);
                mImgContent.setVisibility(VISIBLE);
                break;
            case 5:
                mRecyclerPlan.setVisibility(VISIBLE);
                initRecycler();
                break;
            case 6:
                Glide.with(mContext).load(bean.getResource()).into(mImgTop);
                mImgTop.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Hides every section and empties the content text. The count texts are not cleared, because
     * their row is hidden and is refilled before it is shown again.
     */
    private void resetStatus() {
        mImgTitle.setVisibility(GONE);
        mTvContent.setText("");
        mTvContent.setVisibility(GONE);
        mLlCount.setVisibility(View.GONE);
        mImgTop.setVisibility(View.GONE);
        mRecyclerPlan.setVisibility(View.GONE);
        mImgContent.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_free_plan;
    }

}
