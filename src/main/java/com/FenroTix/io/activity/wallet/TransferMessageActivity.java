/*
 * Shows the details of a single past transfer: amount with a sign, status, time, fee, addresses,
 * hash and the current chain's icon. A caller starts it through start, passing the transfer as
 * JSON plus the token's decimal count; initView parses both and fills every view, with setGasPrice
 * computing the fee text. The parsed transfer is kept in a field so the click handler can later
 * copy addresses or the hash to the clipboard, or open the chain's explorer page for the hash in
 * an in-app web screen.
 */
package com.FenroTix.io.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.activity.H5Activity;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.entity.init.ChainInfo;
import com.FenroTix.io.entity.wallet.Transfer;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.FenroTix.io.utils.ChainUtils;
import com.FenroTix.io.utils.CopyUtils;
import com.FenroTix.io.utils.DateUtil;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import java.math.BigDecimal;
import java.util.TimeZone;

public class TransferMessageActivity extends BaseActivity {

    @BindView(R.id.iv_Status)
    ImageView mIvStatus;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_gasPrice)
    TextView mTvGasPrice;
    @BindView(R.id.tv_title_get_address)
    TextView mTvTitleGetAddress;
    @BindView(R.id.tv_get_address)
    TextView mTvGetAddress;
    @BindView(R.id.tv_pay_address)
    TextView mTvPayAddress;
    @BindView(R.id.tv_title_hash)
    TextView mTvTitleHash;
    @BindView(R.id.tv_hash)
    TextView mTvHash;
    @BindView(R.id.iv_chain)
    ImageView mIvChain;
    @BindView(R.id.tv_name)
    TextView mTvName;
    /**
     * Filled once in initView and read by the click handlers; it stays null until then.
     */
    private Transfer transfer;
    /**
     * Token decimal count as a string; it scales only the transferred amount, while the fee in
     * setGasPrice always uses 18.
     */
    private String decimal;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_transfer_message;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The current wallet's address is compared against both ends of the transfer to choose the
        // sign shown before the amount.
        String address = WalletDaoUtils.getCurrent().getAddress();
        String data = getIntent().getStringExtra("data");
        decimal = getIntent().getStringExtra("decimal");
        // Any transfer getter that returns null makes the later equals calls or BigDecimal parsing
        // throw, so the JSON must carry all fields.
        transfer = JsonUtils.jsonToObject(data, Transfer.class);
        mTvStatus.setText(getString(transfer.getStatus() ? R.string.success : R.string.fail));
        mTvName.setText(transfer.getSymbol());

        // Sent by this wallet shows a minus; for example count 1500000000000000000 with decimal 18
        // displays -1.5. A missing or non-numeric decimal extra makes parseInt throw here.
        if (transfer.getPayAddress().equals(address)) {
            mTvCount.setText("-" + BigDecimalUtils.weiToEthWithDecimal(transfer.getCount(), Integer.parseInt(decimal)));
        }
        // Received by this wallet shows a plus and overwrites the minus text if both addresses
        // match.
        if (transfer.getGetAddress().equals(address)) {
            String count = BigDecimalUtils.weiToEthWithDecimal(transfer.getCount(), Integer.parseInt(decimal));
            mTvCount.setText("+" + count);
        }
        // Transfer to self: pay status 1 keeps a plus and 2 sets a minus; any other value leaves
        // the plus set just above.
        if (transfer.getGetAddress().equals(address) && transfer.getPayAddress().equals(address)) {
            String count = BigDecimalUtils.weiToEthWithDecimal(transfer.getCount(), Integer.parseInt(decimal));
            if (transfer.getPayStatus() == 1) {
                mTvCount.setText("+" + count);
            } else if (transfer.getPayStatus() == 2) {
                mTvCount.setText("-" + count);
            }
        }
        mTvStatus.setTextColor(getColor(transfer.getStatus() ? R.color.green_text : R.color.red_text));
        mIvStatus.setImageDrawable(getDrawable(transfer.getStatus() ? R.mipmap.icon_success : R.mipmap.icon_fail));

        String timestamp = transfer.getTime();
        // An empty timestamp leaves the time view with its layout text; a non-numeric one makes
        // parseLong throw.
        if (!TextUtils.isEmpty(timestamp)) {
            long stamp = Long.parseLong(timestamp);
            String time = "未知";
            // The date formatting relies on APIs from Android 8.0, so older devices always show
            // the fixed placeholder text instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                time = DateUtil.dtf5.format(DateUtil.getDateTimeOfTimestamp(stamp, TimeZone.getDefault().getID()));
            }
            mTvTime.setText(time);
        }
        setGasPrice(transfer.getGasPrice(), transfer.getGasLimit());
        mTvHash.setText(transfer.getTransferHash());
        // Chain info comes from the chain id saved in preferences, not from the transfer itself.
        ChainInfo chainByID = ChainUtils.getSingleton().getChainByID(SpUtil.getChainNet().getChainID());
        if (TextUtils.isEmpty(chainByID.getChainIcon())) {
            mIvChain.setImageDrawable(getResources().getDrawable(R.mipmap.icon_default));
        } else {
            // An empty icon URL shows the bundled default; otherwise Glide loads the URL with a
            // signature keyed on that URL, so each distinct URL gets its own cache entry, then
            // crops it to a circle.
            Glide.with(getActivity())
                    .load(chainByID.getChainIcon())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate()
                            .centerCrop()
                            .signature(new ObjectKey(chainByID.getChainIcon())).dontTransform())//修改图片的glide 缓存key 值
                    .apply(RequestOptions.circleCropTransform().circleCrop())//圆形
                    .placeholder(getResources().getDrawable(R.mipmap.icon_default))
                    .into(mIvChain);
        }
        mTvGetAddress.setText(transfer.getGetAddress());
        mTvPayAddress.setText(transfer.getPayAddress());
    }

    /**
     * Both inputs are wei-denominated decimal strings; for price 5000000000 and limit 21000 the
     * label reads GWEI 5, and the fee is 105000000000000 / 10^18 = 0.000105.
     */
    private void setGasPrice(String gasPriceStr, String gasLimitStr) {
        BigDecimal gasPrice = new BigDecimal(gasPriceStr);
        BigDecimal divisor = new BigDecimal(10).pow(9);
        // Division by a power of ten always has an exact result, so divide without a scale or
        // rounding mode cannot throw here.
        BigDecimal gwei = gasPrice.divide(divisor);
        String gasPriceText = String.format("GasPrice(%sGWEI)*GasLimit(%s)", gwei, gasLimitStr);
        mTvGasPrice.setText(gasPriceText);
        BigDecimal fee = gasPrice.multiply(new BigDecimal(gasLimitStr));
        BigDecimal decimalPowEth = new BigDecimal(10).pow(18);
        BigDecimal decimal = fee.divide(decimalPowEth);
        // toPlainString keeps small fees like 0.000105 out of exponent notation.
        String price = decimal.toPlainString();
        mTvPrice.setText(price);
    }

    /**
     * Taps on the three rows copy their raw value to the clipboard, and the search row opens the
     * explorer.
     */
    @OnClick({R.id.ll_get_address, R.id.ll_pay_address, R.id.ll_hash, R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_get_address: {
                CopyUtils.getInstance().copyToClipboard(transfer.getGetAddress());
                break;
            }
            case R.id.ll_pay_address: {
                CopyUtils.getInstance().copyToClipboard(transfer.getPayAddress());
                break;
            }
            case R.id.ll_hash: {
                CopyUtils.getInstance().copyToClipboard(transfer.getTransferHash());
                break;
            }
            case R.id.ll_search: {
                toSearch();
                break;
            }
        }
    }

    private void toSearch() {
        ChainInfo chainByID = ChainUtils.getSingleton().getChainByID(SpUtil.getChainNet().getChainID());
        String browser = chainByID.getBrowser();
        // The chain's browser template marks the hash position with a question mark; every
        // question mark is replaced, so a template ending in tx/? becomes tx/ followed by the
        // hash.
        String url = browser.replace("?", transfer.getTransferHash());
        H5Activity.start(getActivity(), url, "");
    }

    /**
     * The data extra must be the JSON of a Transfer and decimal a string of digits, since initView
     * parses both without checks.
     */
    public static void start(Context context, String data, String decimal) {
        Intent intent = new Intent(context, TransferMessageActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("decimal", decimal);
        context.startActivity(intent);
    }

}
