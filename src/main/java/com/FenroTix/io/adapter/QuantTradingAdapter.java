/*
 * Builds the scrolling list of trading cards: a header, then section titles paired with cards for
 * the official real account and, when their data exists, the user's real and simulated accounts.
 * Each setter stores a data bean and its chart list in fields, then either refreshes one row or
 * rebuilds the ordered list of view types through updateCardTypes. getItemViewType and
 * onBindViewHolder read that same list, so a row's position decides which bean it shows. Section
 * titles take their text from the card that follows them. Each card holder re-applies its texts,
 * buttons and click targets on every bind, then fills in the bean values and the chart.
 */
package com.FenroTix.io.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.FenroTix.io.R;
import com.FenroTix.io.activity.chat.MartingaleDetailActivity;
import com.FenroTix.io.activity.quant.ApiSettingsActivity;
import com.FenroTix.io.activity.quant.ServerInfoActivity;
import com.FenroTix.io.activity.quant.SimulationConfigActivity;
import com.FenroTix.io.entity.free.FreeProfitBean;
import com.FenroTix.io.entity.free.FreeQuantificationInfoBean;
import com.FenroTix.io.widget.MartingaleCurveNoTouchView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 联动交易主页适配器
 * 支持头部、官方实盘、我的实盘、我的模拟盘等多种卡片类型
 */
public class QuantTradingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    /**
     * Used for inflating rows, loading icons with Glide and starting the detail and settings
     * screens from click handlers.
     */
    private Context mContext;
    /**
     * Row order for the whole list, one view type per row and indexed by adapter position; only
     * updateCardTypes changes it, and it changes it by rebuilding the list from scratch.
     */
    private List<Integer> mItemTypes = new ArrayList<>();
    /**
     * TYPE_SECTION_TITLE can appear several times in mItemTypes, while each of the other types
     * appears at most once.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_SECTION_TITLE = 1;
    private static final int TYPE_OFFICIAL_REAL = 2;
    private static final int TYPE_MY_REAL = 3;
    private static final int TYPE_MY_SIMULATED = 4;
    
    /**
     * Null or empty makes the header show its default notice text.
     */
    private String mAnnouncementText = null;
    
    // 各卡片的数据Bean
    private FreeQuantificationInfoBean mOfficialRealData;
    /**
     * A non-null value for either personal bean adds that card and its title row; null removes
     * them on the next rebuild.
     */
    private FreeQuantificationInfoBean mMyRealData;
    private FreeQuantificationInfoBean mMySimulatedData;
    
    // 各卡片的图表数据
    private List<FreeProfitBean> mOfficialRealChartData;
    /**
     * Chart lists are stored as given, without copying, and are passed straight to the chart view
     * when the row binds.
     */
    private List<FreeProfitBean> mMyRealChartData;
    private List<FreeProfitBean> mMySimulatedChartData;
    
    // 公告点击监听器
    public interface OnAnnouncementClickListener {
        void onAnnouncementClick();
    }
    
    // 菜单点击监听器
    public interface OnMenuClickListener {
        void onMenuClick();
    }
    
    /**
     * Either listener may stay null; the header checks it when clicked, not when it is created, so
     * a listener set later still takes effect.
     */
    private OnAnnouncementClickListener mAnnouncementClickListener;
    private OnMenuClickListener mMenuClickListener;
    
    /**
     * The list starts with three rows (header, title, official card) because both personal beans
     * are still null.
     */
    public QuantTradingAdapter(Context context) {
        this.mContext = context;
        // 初始化卡片列表（头部、标题和官方实盘卡片）
        updateCardTypes();
    }
    
    /**
     * 根据已有数据更新卡片类型列表
     */
    private void updateCardTypes() {
        // Rebuilt in a fixed order: header, official section, then my-real, then my-simulated.
        // With both personal beans set, this gives 7 rows: H, T, OFFICIAL, T, MY_REAL, T,
        // MY_SIMULATED.
        mItemTypes.clear();
        // 添加头部
        mItemTypes.add(TYPE_HEADER);
        // 添加分组标题
        mItemTypes.add(TYPE_SECTION_TITLE);
        // 添加官方实盘卡片（默认显示）
        mItemTypes.add(TYPE_OFFICIAL_REAL);
        
        // 如果有我的实盘数据，添加我的实盘卡片
        if (mMyRealData != null) {
            // Each optional card is added together with its own title row, so a title always sits
            // directly before the card it names.
            mItemTypes.add(TYPE_SECTION_TITLE);
            mItemTypes.add(TYPE_MY_REAL);
        }
        
        // 如果有我的模拟盘数据，添加我的模拟盘卡片
        if (mMySimulatedData != null) {
            mItemTypes.add(TYPE_SECTION_TITLE);
            mItemTypes.add(TYPE_MY_SIMULATED);
        }
        
        // A full refresh is used because adding or removing the title-and-card pairs shifts the
        // positions of later rows.
        notifyDataSetChanged();
    }
    
    /**
     * 设置公告内容
     */
    public void setAnnouncementText(String text) {
        // Only the header row is rebound; the row list is left unchanged.
        mAnnouncementText = text;
        // 只更新头部项
        int headerPosition = findHeaderPosition();
        if (headerPosition >= 0) {
            notifyItemChanged(headerPosition);
        }
    }
    
    /**
     * 查找头部项的位置
     */
    private int findHeaderPosition() {
        // Linear scan of the type list; the header is always added first, so this returns 0 once
        // the constructor has run.
        for (int i = 0; i < mItemTypes.size(); i++) {
            if (mItemTypes.get(i) == TYPE_HEADER) {
                return i;
            }
        }
        return -1;
    }
    
    /**
     * 设置官方实盘数据
     */
    public void setOfficialRealData(FreeQuantificationInfoBean data, List<FreeProfitBean> chartData) {
        // Compares by reference, so passing the same bean and list objects again skips the
        // refresh, even if their contents were changed in place.
        boolean dataChanged = (mOfficialRealData != data) || (mOfficialRealChartData != chartData);
        mOfficialRealData = data;
        mOfficialRealChartData = chartData;
        // 只更新官方实盘卡片
        if (dataChanged) {
            // The official card is always added at position 2, so in practice this just rebinds
            // that row; the rebuild branch runs only if the card were missing.
            int position = findOfficialRealPosition();
            if (position >= 0) {
                notifyItemChanged(position);
            } else if (data != null) {
                // 如果数据存在但卡片不在列表中，更新卡片类型
                updateCardTypes();
            }
        }
    }
    
    /**
     * 查找官方实盘卡片的位置
     */
    private int findOfficialRealPosition() {
        for (int i = 0; i < mItemTypes.size(); i++) {
            if (mItemTypes.get(i) == TYPE_OFFICIAL_REAL) {
                return i;
            }
        }
        return -1;
    }
    
    /**
     * 设置我的实盘数据
     */
    public void setMyRealData(FreeQuantificationInfoBean data, List<FreeProfitBean> chartData) {
        // Always rebuilds the whole list, even if the same bean is passed again; passing null
        // removes the my-real title and card.
        mMyRealData = data;
        mMyRealChartData = chartData;
        // 数据变化需要更新卡片类型列表
        updateCardTypes();
    }
    
    /**
     * 设置我的模拟盘数据
     */
    public void setMySimulatedData(FreeQuantificationInfoBean data, List<FreeProfitBean> chartData) {
        mMySimulatedData = data;
        mMySimulatedChartData = chartData;
        // 数据变化需要更新卡片类型列表
        updateCardTypes();
    }
    
    @Override
    public int getItemViewType(int position) {
        // Types come straight from mItemTypes, so every view type is one of the five constants.
        return mItemTypes.get(position);
    }
    
    @Override
    public int getItemCount() {
        return mItemTypes.size();
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All three card types share one layout and holder class; the view type is stored in the
        // holder. RecyclerView pools holders by view type, so a holder made for one card type is
        // only reused for that type.
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_quant_header, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == TYPE_SECTION_TITLE) {
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_section_title, parent, false);
            return new SectionTitleViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_quant_trading_card, parent, false);
            return new TradingCardViewHolder(view, viewType);
        }
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class picks the binding path, and itemType picks which bean and chart list
        // a card row shows.
        int itemType = mItemTypes.get(position);
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bind(mAnnouncementText);
        } else if (holder instanceof SectionTitleViewHolder) {
            // The title text depends on the next row, not on a stored value.
            String title = getSectionTitle(position);
            ((SectionTitleViewHolder) holder).bind(title);
        } else if (holder instanceof TradingCardViewHolder) {
            TradingCardViewHolder cardHolder = (TradingCardViewHolder) holder;
            
            // 根据类型绑定数据
            FreeQuantificationInfoBean data = null;
            List<FreeProfitBean> chartData = null;
            
            // The setup call runs before bind so that bind and the official-card visibility rules
            // below override the defaults that setup sets.
            switch (itemType) {
                case TYPE_OFFICIAL_REAL:
                    data = mOfficialRealData;
                    chartData = mOfficialRealChartData;
                    cardHolder.setupOfficialRealCard();
                    break;
                case TYPE_MY_REAL:
                    data = mMyRealData;
                    chartData = mMyRealChartData;
                    cardHolder.setupMyRealCard();
                    break;
                case TYPE_MY_SIMULATED:
                    data = mMySimulatedData;
                    chartData = mMySimulatedChartData;
                    cardHolder.setupMySimulatedCard();
                    break;
            }
            
            // data can still be null here (official data not loaded yet); bind then shows
            // placeholder values.
            cardHolder.bind(data, chartData);
            
            // 如果是官方实盘卡片，根据是否有我的实盘和我的模拟盘来显示/隐藏按钮
            if (itemType == TYPE_OFFICIAL_REAL) {
                // Overrides the VISIBLE state from setupOfficialRealCard. For example, with only a
                // real account, the primary button is hidden and the secondary stays visible.
                boolean hasRealTrading = mMyRealData != null;
                boolean hasSimulation = mMySimulatedData != null;
                boolean hasBothTradingAccounts = hasRealTrading && hasSimulation;
                
                // 按钮显示规则：
                // - 无实盘无模拟：显示"参与实盘"和"参与模拟盘"
                // - 有实盘无模拟：只显示"参与模拟盘"
                // - 有模拟无实盘：只显示"参与实盘"
                // - 有实盘有模拟：隐藏所有按钮
                cardHolder.btnPrimary.setVisibility(!hasRealTrading ? View.VISIBLE : View.GONE);
                cardHolder.btnSecondary.setVisibility(!hasSimulation ? View.VISIBLE : View.GONE);
                
                // 如果两个都有，隐藏分隔线和按钮容器
                if (cardHolder.viewDivider2 != null) {
                    // The divider and button container are hidden only when both buttons are
                    // hidden, so no empty button strip is left.
                    cardHolder.viewDivider2.setVisibility(hasBothTradingAccounts ? View.GONE : View.VISIBLE);
                }
                if (cardHolder.llButtonContainer != null) {
                    cardHolder.llButtonContainer.setVisibility(hasBothTradingAccounts ? View.GONE : View.VISIBLE);
                }
            }
        }
    }
    
    /**
     * 获取分组标题
     */
    private String getSectionTitle(int position) {
        // 检查下一个item类型来确定标题
        if (position + 1 < mItemTypes.size()) {
            // Example: for rows [H, T, OFFICIAL, T, MY_REAL], position 3 looks at position 4,
            // which is MY_REAL, and returns the my-real title.
            int nextType = mItemTypes.get(position + 1);
            switch (nextType) {
                case TYPE_MY_REAL:
                    return "我的实盘";
                case TYPE_MY_SIMULATED:
                    return "我的模拟盘";
                case TYPE_OFFICIAL_REAL:
                    return "官方实盘";
            }
            // 如果下一个也是标题，继续往后找
            if (nextType == TYPE_SECTION_TITLE) {
                // If two title rows were adjacent, both would take the text of the first card
                // after them.
                return getSectionTitle(position + 1);
            }
        }
        // A title at the end of the list, or one followed by the header, gets an empty string.
        return "";
    }
    
    /**
     * 设置公告点击监听器
     */
    public void setOnAnnouncementClickListener(OnAnnouncementClickListener listener) {
        this.mAnnouncementClickListener = listener;
    }
    
    /**
     * 设置菜单点击监听器
     */
    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.mMenuClickListener = listener;
    }
    
    /**
     * 头部ViewHolder
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        /**
         * Any of these views may be missing from the header layout, so each use is null-checked.
         */
        ImageView ivMenu;
        TextView tvAnnouncement;
        View announcementContainer;
        
        public HeaderViewHolder(View itemView) {
            super(itemView);
            ivMenu = itemView.findViewById(R.id.iv_menu);
            tvAnnouncement = itemView.findViewById(R.id.tv_announcement);
            announcementContainer = itemView.findViewById(R.id.ll_announcement_container);
            
            // 设置菜单点击事件
            if (ivMenu != null) {
                // The lambdas read the adapter's listener fields when clicked, so replacing a
                // listener needs no rebind.
                ivMenu.setOnClickListener(v -> {
                    if (mMenuClickListener != null) {
                        mMenuClickListener.onMenuClick();
                    }
                });
            }
            
            // 设置公告点击事件
            if (announcementContainer != null) {
                announcementContainer.setOnClickListener(v -> {
                    if (mAnnouncementClickListener != null) {
                        mAnnouncementClickListener.onAnnouncementClick();
                    }
                });
            }
        }
        
        /**
         * Null and "" both fall back to the default notice text.
         */
        public void bind(String announcementText) {
            if (tvAnnouncement != null) {
                // 使用传入的数据，如果为空则显示默认文本
                String text = (announcementText != null && !announcementText.isEmpty()) ? 
                    announcementText : "暂无通知";
                tvAnnouncement.setText(text);
            }
        }
    }
    
    /**
     * 分组标题ViewHolder
     */
    class SectionTitleViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        
        public SectionTitleViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_section_title);
        }
        
        public void bind(String title) {
            tvTitle.setText(title);
        }
    }
    
    /**
     * 交易卡片ViewHolder
     */
    class TradingCardViewHolder extends RecyclerView.ViewHolder {
        /**
         * The card type this holder was created for; set once in the constructor.
         */
        private int mCardType;
        TextView tvStrategyDesc;
        TextView tvProfit;
        TextView tvPrincipal;
        TextView tvCompletedCycles;
        TextView tvPosition;
        TextView btnModifyPrincipal;
        TextView btnPrimary;
        TextView btnSecondary;
        TextView btnViewDetail;
        LinearLayout llButtonContainer;
        View viewDivider2;
        MartingaleCurveNoTouchView chartView;
        LinearLayout llInfo1;
        LinearLayout llInfo2;
        LinearLayout llOfficial;
        TextView tvProfit1;
        TextView tvAnnualizedReturnRate;
        LinearLayout llCalmarRatio;
        TextView tvCalmarRatio;
        TextView tvMaxDrawdown;
        View rootView;
        ImageView ivStrategyIcon;
        TextView tvStrategyName;
        
        /**
         * Views are looked up once per holder; the later null checks let the same code run when a
         * layout lacks one of these ids.
         */
        public TradingCardViewHolder(View itemView, int cardType) {
            super(itemView);
            mCardType = cardType;
            rootView = itemView;
            llCalmarRatio = itemView.findViewById(R.id.ll_calmarRatio);
            tvCalmarRatio = itemView.findViewById(R.id.tv_calmarRatio);
            tvMaxDrawdown = itemView.findViewById(R.id.tv_maxDrawdown);
            tvProfit1 = itemView.findViewById(R.id.tv_profit1);
            tvAnnualizedReturnRate = itemView.findViewById(R.id.tv_annualizedReturnRate);
            llOfficial = itemView.findViewById(R.id.ll_official);
            llInfo2 = itemView.findViewById(R.id.ll_info2);
            llInfo1 = itemView.findViewById(R.id.ll_info1);
            ivStrategyIcon = itemView.findViewById(R.id.iv_strategy_icon);
            tvStrategyName = itemView.findViewById(R.id.tv_strategy_name);
            tvStrategyDesc = itemView.findViewById(R.id.tv_strategy_desc);
            btnModifyPrincipal = itemView.findViewById(R.id.btn_modify_principal);
            tvProfit = itemView.findViewById(R.id.tv_profit);
            tvPrincipal = itemView.findViewById(R.id.tv_principal);
            tvCompletedCycles = itemView.findViewById(R.id.tv_completed_cycles);
            tvPosition = itemView.findViewById(R.id.tv_position);
            chartView = itemView.findViewById(R.id.chart_view);
            llButtonContainer = itemView.findViewById(R.id.ll_button_container);
            btnPrimary = itemView.findViewById(R.id.btn_primary);
            btnSecondary = itemView.findViewById(R.id.btn_secondary);
            btnViewDetail = itemView.findViewById(R.id.btn_view_detail);
            viewDivider2 = itemView.findViewById(R.id.view_divider2);
        }

        /**
         * 设置官方实盘卡片样式和事件
         */
        public void setupOfficialRealCard() {
            // Called on every bind of the official card, so recycled holders get their texts,
            // visibility and listeners reset before data is bound.
            btnModifyPrincipal.setVisibility(View.GONE);
            btnPrimary.setVisibility(View.VISIBLE);
            btnSecondary.setVisibility(View.VISIBLE);
            btnViewDetail.setVisibility(View.GONE);

            btnPrimary.setText("参与实盘");
            btnSecondary.setText("参与模拟盘");

            // A tap anywhere on the card outside a clickable child opens the official detail
            // screen.
            rootView.setOnClickListener(v ->
                MartingaleDetailActivity.startOfficialReal(mContext)
            );

            btnPrimary.setOnClickListener(v -> ServerInfoActivity.start(mContext));
            btnSecondary.setOnClickListener(v -> SimulationConfigActivity.start(mContext));
            // An empty listener makes the container clickable, so taps between the buttons are
            // consumed there and do not reach the card's detail click.
            llButtonContainer.setOnClickListener(v -> {
            });
        }

        /**
         * 控制官方实盘卡片“参与模拟盘”按钮显示
         */
        public void setOfficialRealSecondaryButtonVisible(boolean visible) {
            // Shows or hides only the secondary button; it leaves the divider and container as
            // they are.
            btnSecondary.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        private boolean isDescendantOf(View child, ViewGroup parent) {
            // Walks up the parent chain from child; it returns true once it reaches parent, or
            // false when the chain ends at the root.
            android.view.ViewParent current = child.getParent();
            while (current != null) {
                if (current == parent) {
                    return true;
                }
                current = current.getParent();
            }
            return false;
        }
        
        /**
         * 设置我的实盘卡片样式和事件
         */
        public void setupMyRealCard() {
            btnModifyPrincipal.setVisibility(View.GONE);
            btnViewDetail.setVisibility(View.GONE);
            btnPrimary.setVisibility(View.VISIBLE);
            btnSecondary.setVisibility(View.VISIBLE);
            // Restyles the primary button for this card type; because holders are pooled by type,
            // the style stays with holders of this type only.
            btnPrimary.setBackgroundResource(R.drawable.btn_gray_ececec_60);
            btnPrimary.setTextColor(0xFF333333);
            btnPrimary.setText("修改本金");
            btnSecondary.setText("查看详情");

            // On this card, the primary button opens amount editing in the API settings screen,
            // and the secondary button opens the my-real detail screen.
            btnPrimary.setOnClickListener(v ->
                    ApiSettingsActivity.startForModifyAmount(mContext)
            );
            btnSecondary.setOnClickListener(v ->
                    MartingaleDetailActivity.startMyReal(mContext)
            );

            llButtonContainer.setOnClickListener(v -> {
            });

            // The listener is set on rootView, so v is the root itself and the detail screen
            // opens; taps on the buttons and container are handled by their own listeners.
            rootView.setOnClickListener(v -> {
                if (v == btnPrimary || v == btnSecondary || v == llButtonContainer) {
                    return;
                }
                MartingaleDetailActivity.startMyReal(mContext);
            });
        }
        
        /**
         * 设置我的模拟盘卡片样式和事件
         */
        public void setupMySimulatedCard() {
            btnModifyPrincipal.setVisibility(View.GONE);
            btnViewDetail.setVisibility(View.GONE);
            btnPrimary.setVisibility(View.VISIBLE);
            btnSecondary.setVisibility(View.VISIBLE);
            btnPrimary.setBackgroundResource(R.drawable.btn_gray_ececec_60);
            btnPrimary.setTextColor(0xFF333333);
            btnPrimary.setText("修改本金");
            btnSecondary.setText("查看详情");

            // On the simulated card, the primary button opens the simulation config screen rather
            // than the API settings screen.
            btnPrimary.setOnClickListener(v ->
                    SimulationConfigActivity.start(mContext)
            );
            btnSecondary.setOnClickListener(v ->
                    MartingaleDetailActivity.startMySimulation(mContext)
            );

            llButtonContainer.setOnClickListener(v -> {
            });

            rootView.setOnClickListener(v -> {
                if (v == btnPrimary || v == btnSecondary || v == llButtonContainer) {
                    return;
                }
                MartingaleDetailActivity.startMySimulation(mContext);
            });
        }
        
        /**
         * Fills the card from the bean. Null data gives placeholder text, and a null or empty
         * chart list hides the chart while keeping its space.
         */
        public void bind(FreeQuantificationInfoBean data, List<FreeProfitBean> chartDataList) {
            if (data != null) {
                // 绑定策略名称到标题
                if (tvStrategyName != null) {
                    tvStrategyName.setText(data.getStrategyTitle());
                }
                
                // 如果是官方实盘卡片（uid == 13 且不是模拟盘）
                if (data.getUid() == 13 && !data.isSimulation()) {
                    // 绑定最大回撤
                    if (tvMaxDrawdown != null && data.getMaxDrawdown() != 0) {
                        // This runs only when uid equals 13 and the bean is not a simulation. A
                        // zero drawdown skips the update, so the view keeps whatever text it had
                        // before. Example: 12.34 gives "12.3%".
                        DecimalFormat drawdownFormat = new DecimalFormat("#,###.#");
                        tvMaxDrawdown.setText(drawdownFormat.format(data.getMaxDrawdown()) + "%");
                    }
                    // 显示 ll_official，隐藏 ll_info1 和 ll_info2
                    llInfo1.setVisibility(View.GONE);
                    llInfo2.setVisibility(View.GONE);
                    llOfficial.setVisibility(View.VISIBLE);
                    // 绑定收益
                    if (tvProfit1 != null) {
                        // The "#,###" format drops the fraction with DecimalFormat's half-even
                        // rounding; for example, -1234.5 gives "-1,234" and shows in the second
                        // color because the value is negative.
                        double profitValue = data.getRealTimeTotalProfit();
                        DecimalFormat profitFormat = new DecimalFormat("#,###");
                        String profitText = profitFormat.format(profitValue);
                        tvProfit1.setText(profitText);
                        // 根据正负数设置颜色
                        int profitColor = profitValue >= 0 
                            ? android.graphics.Color.parseColor("#0DC79D")  // 上涨：绿色
                            : android.graphics.Color.parseColor("#FF4D58"); // 下跌：红色
                        // Zero counts as non-negative and gets the first color.
                        tvProfit1.setTextColor(profitColor);
                    }
                    
                    // 绑定年化收益率
                    if (tvAnnualizedReturnRate != null) {
                        // Same one-decimal format as the drawdown; for example, 8.25 gives "8.2%"
                        // under half-even rounding.
                        DecimalFormat drawdownFormat = new DecimalFormat("#,###.#");
                        tvAnnualizedReturnRate.setText(drawdownFormat.format(data.getAnnualizedReturnRate()) + "%");
                    }
                } else {
                    // 其他卡片：显示 ll_info1 和 ll_info2，隐藏 ll_official
                    llInfo1.setVisibility(View.VISIBLE);
                    // Both layouts' visibility is set on every bind, so a recycled holder never
                    // keeps the other layout visible.
                    llInfo2.setVisibility(View.VISIBLE);
                    llOfficial.setVisibility(View.GONE);
                }
                if (tvStrategyDesc != null) {
                    // The description line shows getStrategyName, while the title above shows
                    // getStrategyTitle.
                    tvStrategyDesc.setText(data.getStrategyName());
                }

                if (ivStrategyIcon != null) {
                    if (data.getStrategyIcon() != null && !data.getStrategyIcon().isEmpty()) {
                        ivStrategyIcon.setVisibility(View.VISIBLE);
                        // Loads the icon URL, cropped to a circle; a null or empty URL hides the
                        // view.
                        Glide.with(mContext)
                                .load(data.getStrategyIcon())
                                .apply(RequestOptions.circleCropTransform())
                                .into(ivStrategyIcon);
                    } else {
                        ivStrategyIcon.setVisibility(View.GONE);
                    }
                }

                if (tvProfit != null) {
                    // The same profit value and format as tvProfit1 are written here for every
                    // card, including the official one, whose info rows are hidden.
                    double profitValue = data.getRealTimeTotalProfit();
                    DecimalFormat profitFormat = new DecimalFormat("#,###");
                    String profitText = profitFormat.format(profitValue);
                    tvProfit.setText(profitText);
                    // 根据正负数设置颜色
                    int profitColor = profitValue >= 0 
                        ? android.graphics.Color.parseColor("#0DC79D")  // 上涨：绿色
                        : android.graphics.Color.parseColor("#FF4D58"); // 下跌：红色
                    tvProfit.setTextColor(profitColor);
                }
                if (tvPrincipal != null) {
                    DecimalFormat principalFormat = new DecimalFormat("#,###.#");
                    // Up to one decimal, grouped; for example, 10000.25 gives "10,000.2".
                    tvPrincipal.setText(principalFormat.format(data.getCurrentBalance()));
                }
                if (tvCompletedCycles != null) {
                    tvCompletedCycles.setText(String.valueOf(data.getCompletedCycles()));
                }
                if (tvPosition != null) {
                    // Keeps up to five decimals; for example, 1.234567 gives "1.23457".
                    DecimalFormat positionFormat = new DecimalFormat("#,###.#####");
                    tvPosition.setText(positionFormat.format(data.getPositionValue()));
                }
            } else {
                // 默认数据
                if (tvStrategyDesc != null) {
                    // For null data, the strategy name, icon and layout visibility are not reset;
                    // only these text fields and the icon are changed.
                    tvStrategyDesc.setText("BTC智能动态再平衡策略");
                }
                if (tvProfit != null) {
                    tvProfit.setText("--");
                }
                if (tvPrincipal != null) {
                    tvPrincipal.setText("--");
                }
                if (tvCompletedCycles != null) {
                    tvCompletedCycles.setText("--");
                }
                if (tvPosition != null) {
                    tvPosition.setText("--");
                }
                if (ivStrategyIcon != null) {
                    ivStrategyIcon.setVisibility(View.GONE);
                }
            }
            
            // 绑定图表数据
            if (chartView != null && chartDataList != null && !chartDataList.isEmpty()) {
                // The chart is replaced with the given list on each bind; nothing is appended.
                chartView.setVisibility(View.VISIBLE);
                chartView.setData(chartDataList);
            } else if (chartView != null) {
                // INVISIBLE keeps the chart's space, so card height does not change while chart
                // data is missing.
                chartView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
