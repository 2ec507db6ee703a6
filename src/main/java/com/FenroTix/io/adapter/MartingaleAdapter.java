/*
 * Binds a RecyclerView list made of one fixed header row at position 0, which shows a strategy
 * overview and a profit curve, followed by one row per trading cycle. Callers push data through
 * the setters, and each setter stores its data and then notifies only the rows it affects. Each
 * cycle row either shows a running state or shows its profit and can be tapped to expand into one
 * sub-row per order. The expanded cycle IDs live in the adapter, not in the holders, so a holder
 * that is recycled and bound again restores the right expanded or collapsed state.
 */
package com.FenroTix.io.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.FenroTix.io.R;
import com.FenroTix.io.entity.free.FreeCycleBean;
import com.FenroTix.io.entity.free.FreeProfitBean;
import com.FenroTix.io.entity.free.FreeQuantificationInfoBean;
import com.FenroTix.io.widget.MartingaleCurveView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Positions map as follows: 0 is the header and n is mDataList entry n-1. getItemCount,
 * getItemViewType and onBindViewHolder must all keep this one-slot offset.
 */
public class MartingaleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The two view types returned by getItemViewType and checked in onCreateViewHolder to pick a
     * layout.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_RECORD = 1;

    private Context mContext;
    /**
     * Starts as an empty list, so getItemCount is 1 (header only) before any data arrives. setList
     * replaces the reference, and addList then appends into that same list object.
     */
    private List<FreeCycleBean.Cycles> mDataList;

    // Header 数据
    private FreeQuantificationInfoBean mOverviewInfo;
    /**
     * The header hands this to the chart only when it is non-null and non-empty.
     */
    private List<FreeProfitBean> mChartData;

    // 用于记录当前展开的周期 ID
    private Set<Integer> mExpandedIds = new HashSet<>();

    /**
     * Defaults to 0. setDetailSource stores a new value and re-binds the header row.
     */
    private int mDetailSource = 0;

    /**
     * The context is used to inflate every row and as the Glide request context for the strategy
     * icon.
     */
    public MartingaleAdapter(Context context) {
        this.mContext = context;
        this.mDataList = new ArrayList<>();
    }

    public void setDetailSource(int source) {
        this.mDetailSource = source;
        notifyItemChanged(0); // 刷新 Header
    }

    /**
     * Replaces every cycle row. notifyDataSetChanged also re-binds the header, so the overview and
     * chart are redrawn from the current fields.
     */
    public void setList(List<FreeCycleBean.Cycles> list) {
        this.mDataList = list;
        notifyDataSetChanged();
    }

    /**
     * Appends a page of cycles without rebinding existing rows. For example, with 10 cycles the
     * records sit at positions 1..10, so 5 new ones are announced as inserted at 11..15 (startPos
     * 11, count 5).
     */
    public void addList(List<FreeCycleBean.Cycles> list) {
        if (list == null) return;

        // 使用 RangeInserted 实现增量更新
        // +1 是因为第一个位置被 Header 占用了
        int startPos = mDataList.size() + 1;

        mDataList.addAll(list);

        notifyItemRangeInserted(startPos, list.size());
    }

    /**
     * Only position 0 is notified, so the header refreshes and the cycle rows are not rebound.
     */
    public void setHeaderData(FreeQuantificationInfoBean overviewInfo) {
        this.mOverviewInfo = overviewInfo;
        notifyItemChanged(0);
    }

    public void setChartData(List<FreeProfitBean> chartData) {
        this.mChartData = chartData;
        notifyItemChanged(0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_martingale_header, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_martingale_record, parent, false);
            return new RecordViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class. Records read mDataList at position - 1 to skip the
        // header, so position 1 binds the first cycle.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bind(mOverviewInfo, mChartData);
        } else if (holder instanceof RecordViewHolder) {
            ((RecordViewHolder) holder).bind(mDataList.get(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        // The +1 reserves the header slot, so an empty cycle list still shows the header.
        return mDataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_RECORD;
    }

    // ================= Interface =================
    public interface OnModifyPrincipalClickListener {
        /**
         * Receives the current principal amount when a principal change is requested.
         */
        void onModifyPrincipal(double currentAmount);
    }

    private OnModifyPrincipalClickListener mModifyPrincipalClickListener;

    public void setOnModifyPrincipalClickListener(OnModifyPrincipalClickListener listener) {
        this.mModifyPrincipalClickListener = listener;
    }

    // ================= Header ViewHolder =================
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tvTotalProfit, tvMainTitle ,tvCycleCount, tvTotalInvest, tvCurrentBalance, tvPairTitle, tvRunTime, tvMaxDrawdown, tvCalmarRatio;
        View btnModifyPrincipal;
        ImageView ivStrategyIcon;
        MartingaleCurveView chartView;

        LinearLayout llCalmarRatio,llMaxDrawdown;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTotalProfit = itemView.findViewById(R.id.tv_total_profit);
            tvMainTitle = itemView.findViewById(R.id.tv_main_title);
            tvCycleCount = itemView.findViewById(R.id.tv_cycle_count);
            tvTotalInvest = itemView.findViewById(R.id.tv_total_invest);

            tvCurrentBalance = itemView.findViewById(R.id.tv_current_balance);
            tvPairTitle = itemView.findViewById(R.id.tv_pair_title);
            tvRunTime = itemView.findViewById(R.id.tv_run_time);
            ivStrategyIcon = itemView.findViewById(R.id.iv_strategy_icon);
            chartView = itemView.findViewById(R.id.chart_view);
            btnModifyPrincipal = itemView.findViewById(R.id.btn_modify_principal);

            llCalmarRatio = itemView.findViewById(R.id.ll_calmarRatio);
            tvCalmarRatio = itemView.findViewById(R.id.tv_calmarRatio);

            tvMaxDrawdown = itemView.findViewById(R.id.tv_maxDrawdown);
            llMaxDrawdown = itemView.findViewById(R.id.ll_maxDrawdown);
        }

        /**
         * Fills the header texts from overview and the curve from chartData. A null overview skips
         * all text updates, and a null or empty chartData leaves the chart as previously drawn.
         */
        public void bind(FreeQuantificationInfoBean overview, List<FreeProfitBean> chartData) {
            if (btnModifyPrincipal != null) {
                // The principal button is hidden on every bind.
                btnModifyPrincipal.setVisibility(View.GONE);
            }

            if (overview != null) {
                double profitVal = overview.getRealTimeTotalProfit();
                if (tvMainTitle != null){
                    tvMainTitle.setText(overview.getStrategyTitle());
                }
                // The "#,###" pattern drops decimals with DecimalFormat's default half-even
                // rounding, so 1234.5 becomes "1,234" and 1235.5 becomes "1,236".
                String formattedProfit = new DecimalFormat("#,###").format(profitVal);

                tvTotalProfit.setText(formattedProfit);
                // Zero uses the profit color; only negative totals use the loss color.
                tvTotalProfit.setTextColor(Color.parseColor(profitVal >= 0 ? "#0DC79D" : "#FF4D58"));
                tvCycleCount.setText(String.valueOf(overview.getCompletedCycles()));

                if (tvTotalInvest != null) {
                    // Prints up to five decimal places and drops trailing zeros, so 12345.60000
                    // becomes "12,345.6".
                    DecimalFormat df = new DecimalFormat("#,###.#####");
                    String formattedInvest = df.format(overview.getPositionValue());
                    tvTotalInvest.setText(formattedInvest);
                }

                // 仅 uid 为 13 时显示最大回撤率和卡玛比率
                if (overview.getUid() == 13){
                    // A value of exactly 0 is treated as absent: the row is not made visible here
                    // and its text is not set.
                    if (tvMaxDrawdown != null && overview.getMaxDrawdown() != 0) {
                        llMaxDrawdown.setVisibility(View.VISIBLE);
                        DecimalFormat df = new DecimalFormat("#,###.#");
                        String formattedInvest = df.format(overview.getMaxDrawdown());
                        // The value is printed as given with one decimal and a "%" suffix, so
                        // 12.34 shows as "12.3%".
                        tvMaxDrawdown.setText(formattedInvest+"%");
                    }
                    if (tvCalmarRatio != null && overview.getCalmarRatio() != 0) {
                        llCalmarRatio.setVisibility(View.VISIBLE);
                        DecimalFormat df = new DecimalFormat("#,###.#");
                        String formattedInvest = df.format(overview.getCalmarRatio());
                        tvCalmarRatio.setText(formattedInvest+"%");
                    }
                }

                // The balance is rounded half-even to one decimal, so 1000.25 shows as "1,000.2".
                DecimalFormat df = new DecimalFormat("#,###.#");
                String formattedBalance = df.format(overview.getCurrentBalance());
                tvCurrentBalance.setText(formattedBalance);
                tvPairTitle.setText(overview.getStrategyName());
                tvRunTime.setVisibility(View.GONE);

                // Glide loads the icon with a circle crop. Without an icon the image view is
                // hidden instead, so a recycled header does not keep an old picture visible.
                if (overview.getStrategyIcon() != null) {
                    ivStrategyIcon.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(overview.getStrategyIcon()).apply(RequestOptions.circleCropTransform()).into(ivStrategyIcon);
                } else {
                    ivStrategyIcon.setVisibility(View.GONE);
                }
            }
            if (chartData != null && !chartData.isEmpty()) {
                chartView.setData(chartData);
            }
        }
    }

    // ================= Record ViewHolder =================
    class RecordViewHolder extends RecyclerView.ViewHolder {
        TextView tvCycleId, tvTime, tvPnlAmount, tvPnlRate;
        ImageView ivArrow;
        LinearLayout llDetailsContainer;
        View clMainRecord;

        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCycleId = itemView.findViewById(R.id.tv_cycle_id);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvPnlAmount = itemView.findViewById(R.id.tv_pnl_amount);

            ivArrow = itemView.findViewById(R.id.iv_arrow);
            llDetailsContainer = itemView.findViewById(R.id.ll_details_container);
            clMainRecord = itemView.findViewById(R.id.cl_main_record);
        }

        /**
         * A zero close price marks a cycle still running: it gets a status text, no arrow, no
         * click handler and no details. Any other close price shows the signed profit and restores
         * the expand state from mExpandedIds.
         */
        public void bind(FreeCycleBean.Cycles bean) {
            tvCycleId.setText( "交易周期 #"+bean.getCycleId());

            // compareTo, unlike equals, ignores scale, so a zero written with decimals such as
            // 0.00 still counts as zero.
            BigDecimal rtnrate = new BigDecimal(bean.getClosePrice()); //平仓价格

            if (rtnrate.compareTo(BigDecimal.ZERO) == 0){
                tvPnlAmount.setText("正在进行中");
                tvPnlAmount.setTextColor(Color.parseColor("#0068FF"));
                tvTime.setText(formatTime(bean.getStartTime()));
                ivArrow.setVisibility(View.GONE);
                // The listener and details must be cleared because this holder may have last shown
                // an expanded finished cycle.
                clMainRecord.setOnClickListener(null);
                llDetailsContainer.setVisibility(View.GONE);
                llDetailsContainer.removeAllViews();

            }else{
                double totalProfit = bean.getTotalProfit();
                if (tvPnlAmount != null) {
                    DecimalFormat df = new DecimalFormat("#,###.####");
                    String formattedProfit = df.format(totalProfit);
                    // Only non-negative amounts get a "+", since the formatter already prefixes
                    // negatives with "-". For example, 3.14159 becomes "+3.1416" and -2 becomes
                    // "-2".
                    String symbol = totalProfit >= 0 ? "+" : "";
                    tvPnlAmount.setText(symbol + formattedProfit);
                    tvPnlAmount.setTextColor(Color.parseColor(totalProfit >= 0 ? "#0DC79D" : "#FF4D58"));
                }
                tvTime.setText(formatTime(bean.getStartTime()));

                // --- 状态恢复与控制 ---
                boolean isExpanded = mExpandedIds.contains(bean.getCycleId());
                // The shown state is derived from the shared ID set, not from the holder, so it
                // survives scrolling and recycling.
                llDetailsContainer.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
                ivArrow.setVisibility(View.VISIBLE);
                ivArrow.setRotation(isExpanded ? 180 : 0);

                // 清理缓存并填充数据
                llDetailsContainer.removeAllViews();
                // Details are rebuilt from bean on each bind and never kept, so a recycled holder
                // cannot show another cycle's orders.
                if (isExpanded) {
                    populateDetails(bean);
                }

                // Toggles the cycle ID in mExpandedIds and updates this holder's views directly,
                // with a 200 ms arrow animation, instead of notifying the adapter. The lambda
                // captures bean, so it must be reassigned on every bind.
                clMainRecord.setOnClickListener(v -> {
                    int cycleId = bean.getCycleId();

                    // 展开/收起逻辑
                    if (mExpandedIds.contains(cycleId)) {
                        mExpandedIds.remove(cycleId);
                        llDetailsContainer.setVisibility(View.GONE);
                        ivArrow.animate().rotation(0).setDuration(200).start();
                        llDetailsContainer.removeAllViews();
                    } else {
                        mExpandedIds.add(cycleId);
                        llDetailsContainer.setVisibility(View.VISIBLE);
                        ivArrow.animate().rotation(180).setDuration(200).start();
                        populateDetails(bean);
                    }
                });
            }
        }

        /**
         * Inflates one detail row per order into the container and clears it first, so calling
         * this twice never duplicates rows. A null order list leaves the container empty.
         */
        private void populateDetails(FreeCycleBean.Cycles cycle) {
            llDetailsContainer.removeAllViews();
            if (cycle.getOrders() == null) return;

            LayoutInflater inflater = LayoutInflater.from(mContext);

            for (FreeCycleBean.Cycles.Orders o : cycle.getOrders()) {
                View rowView = inflater.inflate(R.layout.item_martingale_detail_row, llDetailsContainer, false);

                TextView tvBadge = rowView.findViewById(R.id.tv_badge_type);
                TextView tvTime = rowView.findViewById(R.id.tv_order_time);
                TextView tvQty = rowView.findViewById(R.id.tv_order_qty);
                TextView tvStatus = rowView.findViewById(R.id.tv_order_status);
                TextView tvPrice = rowView.findViewById(R.id.tv_order_price);

                // Only the TAKE_PROFIT type is labeled as a sell. Every other type, null included,
                // shows as a buy, because equals is called on the literal.
                boolean isSell = "TAKE_PROFIT".equals(o.getOrderType());
                tvBadge.setText(isSell ? "卖出" : "买入");
                if (isSell) {
                    tvBadge.setTextColor(Color.parseColor("#FF4D58"));
                    tvBadge.setBackgroundColor(Color.parseColor("#FFF1F2"));
                } else {
                    tvBadge.setTextColor(Color.parseColor("#0DC79D"));
                    tvBadge.setBackgroundColor(Color.parseColor("#E6F9F5"));
                }
                tvTime.setText(formatTime(o.getFillTime()));

                String qty = o.getQuantity();
                try {
                    // Reformats the quantity text to at most five decimals, so "0.001230000"
                    // becomes "0.00123". Text that fails to parse as a number is shown unchanged.
                    // The unit suffix is always BTC.
                    double qtyVal = Double.parseDouble(qty);
                    DecimalFormat df = new DecimalFormat("0.#####");
                    qty = df.format(qtyVal);
                } catch (NumberFormatException e) {
                    // 无法解析时保留原始数量
                }
                tvQty.setText(qty+ " BTC");

                String status = o.getFillStatus();
                // Only FILLED is translated; any other status is shown as its raw text.
                if ("FILLED".equals(status)) status = "已成交";
                tvStatus.setText(status);

                // The average price is printed through String.valueOf with no rounding or
                // grouping.
                tvPrice.setText(String.valueOf(o.getAvgPrice()));

                llDetailsContainer.addView(rowView);
            }
        }

        /**
         * Reads a timestamp as UTC with no zone suffix and renders it in the device's default time
         * zone. parse reads only the leading part that matches the pattern, so trailing fractional
         * seconds or zone text are ignored. Null gives an empty string, and input that fails to
         * parse is returned as is.
         */
        private String formatTime(String isoString) {
            if (isoString == null) return "";
            try {
                // A new SimpleDateFormat is built on every call, so no formatter instance is
                // shared between calls.
                java.text.SimpleDateFormat isoFormat = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                isoFormat.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
                java.util.Date date = isoFormat.parse(isoString);
                java.text.SimpleDateFormat localFormat = new java.text.SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                localFormat.setTimeZone(java.util.TimeZone.getDefault());
                return localFormat.format(date);
            } catch (Exception e) {
                return isoString != null ? isoString : "";
            }
        }
    }
}
