/*
 * Exercises the app's billing and referral screens under Robolectric against the backend returned
 * by AppTestSupport.backend(). Each test seeds that backend's billing or user state directly
 * before opening a screen, and usually logs in through AppTestSupport.logIn first. It then builds
 * QuantUserHubActivity or a share, friend or team screen and follows the intents that screen
 * starts. Screens load their data asynchronously, so assertions poll the views with runUntil
 * instead of reading them once. The helpers read a TextView's text, rebuild the next started
 * activity from its intent, and wait until a list holds an exact number of rows.
 */
package com.FenroTix.io;

import static com.FenroTix.io.AppTestSupport.click;
import static com.FenroTix.io.AppTestSupport.runUntil;
import static com.FenroTix.io.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.FenroTix.io.activity.free.FreeFriendActivity;
import com.FenroTix.io.activity.free.FreeQRShareActivity;
import com.FenroTix.io.activity.free.FreeShareActivity;
import com.FenroTix.io.activity.free.FreeTeamActivity;
import com.FenroTix.io.activity.quant.BillingDepositActivity;
import com.FenroTix.io.activity.quant.CommissionWithdrawActivity;
import com.FenroTix.io.activity.quant.CommissionWithdrawDetailActivity;
import com.FenroTix.io.activity.quant.FundingHistoryActivity;
import com.FenroTix.io.activity.quant.LoginRegisterActivity;
import com.FenroTix.io.activity.quant.QuantPromoteActivity;
import com.FenroTix.io.activity.quant.QuantUserHubActivity;
import com.FenroTix.io.activity.quant.AffiliateCommissionActivity;
import com.FenroTix.io.utils.CopyUtils;
import com.FenroTix.io.utils.SpUtil;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import standin.backend.BackendServer;
import standin.backend.BillingState;
import standin.backend.Users;

@RunWith(RobolectricTestRunner.class)
public class BillingReferralTest {

    /**
     * Withdrawal destination, passed both to billing.withdraw and into the withdrawal form; the
     * tests only need the same value in both places.
     */
    private static final String ADDRESS = "0x00000000000000000000000000000000000000a1";

    /**
     * Casts the found view to TextView, so an id that is missing or not a text view fails the test
     * with an exception rather than an assertion.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Searches from the content root so the id resolves inside the activity's own layout.
        return text(activity.findViewById(android.R.id.content), id);
    }

    /** The screen the last one started, created as the app starts it. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so successive calls
        // on the same screen return successive starts; if nothing was started, the next line fails
        // with a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Rebuilds the screen from the captured intent so its extras reach it; setup() drives it
        // through create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A list row, once the list shows this many. */
    private static View row(RecyclerView list, int count, int position) {
        // Both conditions must hold within 5000 ms: the adapter must hold exactly count items and
        // the position must be laid out; a list that grows past count never matches and the
        // assertion fails.
        assertTrue(runUntil(() -> list.getAdapter().getItemCount() == count
                && list.findViewHolderForAdapterPosition(position) != null, 5000));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static QuantUserHubActivity hub() {
        // A fresh hub for each call, reading whatever backend state the test seeded beforehand.
        return Robolectric.buildActivity(QuantUserHubActivity.class).setup().get();
    }

    @Test
    public void aLoggedOutUserIsSentToLoginFromTheHubsPaidScreens() {
        // No login here, so the hub shows its placeholder balance.
        AppTestSupport.backend();
        QuantUserHubActivity hub = hub();
        assertEquals("--", text(hub, R.id.hub_tv_fuel_balance));
        // Each of the three tiles must toast the login-required message and open login; next()
        // consumes that login intent, so each pass checks only its own tile's start.
        for (int tile : new int[]{R.id.hub_tile_funding_history, R.id.hub_tile_my_referrals, R.id.hub_tile_invite_share}) {
            click(hub, tile);
            assertEquals(hub.getString(R.string.billing_login_required), ShadowToast.getTextOfLatestToast());
            next(hub, LoginRegisterActivity.class);
        }
    }

    @Test
    public void anUnpaidUserHasNoFuelAndTheServicePausedTag() {
        AppTestSupport.backend();
        AppTestSupport.logIn("13912340701");
        QuantUserHubActivity hub = hub();
        // Balances arrive asynchronously, and the hub formats them with two decimals, so zero
        // reads "0.00".
        assertTrue(runUntil(() -> "0.00".equals(text(hub, R.id.hub_tv_fuel_balance))
                && "0.00".equals(text(hub, R.id.hub_tv_commission_balance)), 5000));
        assertEquals(View.VISIBLE, hub.findViewById(R.id.hub_tv_fuel_gate_tag).getVisibility());
        assertEquals(hub.getString(R.string.billing_gate_off_tip), text(hub, R.id.hub_tv_fuel_gate_tag));
    }

    @Test
    public void aDepositShowsOnTheHubInFundingHistoryAndTheDepositScreenShowsTheAddress() {
        BillingState billing = AppTestSupport.backend().state().billing();
        int uid = AppTestSupport.logIn("13912340702").get("id").getAsInt();
        // Worked numbers: the 25.5 deposit is the fuel balance, 25.50; the 12.5 vested commission
        // minus the 2 withdrawn leaves a commission balance of 10.50.
        billing.deposit(uid, "25.5");
        billing.vest(uid, "12.5", 1001, "C7");
        billing.withdraw(uid, new BigDecimal("2"), ADDRESS);
        QuantUserHubActivity hub = hub();
        assertTrue(runUntil(() -> "25.50".equals(text(hub, R.id.hub_tv_fuel_balance))
                && "10.50".equals(text(hub, R.id.hub_tv_commission_balance)), 5000));
        // Once both balances have loaded, the status footer stays hidden.
        assertEquals(View.GONE, hub.findViewById(R.id.hub_balance_status_footer).getVisibility());

        // Later clicks still go to the hub, so its shadow queues each new start for next() to pick
        // up in order.
        click(hub, R.id.hub_btn_deposit);
        BillingDepositActivity deposit = next(hub, BillingDepositActivity.class);
        // The expected address is whatever the backend reports for this user.
        String address = billing.address(uid).get("address").getAsString();
        assertTrue(runUntil(() -> address.equals(text(deposit, R.id.deposit_tv_address)), 5000));
        assertEquals("Network: BSC", text(deposit, R.id.deposit_tv_chain));

        click(hub, R.id.hub_tile_funding_history);
        // Page 0 of the pager holds deposits and page 1 holds withdrawals; each has exactly one
        // row here.
        ViewPager pages = next(hub, FundingHistoryActivity.class).findViewById(R.id.funding_viewpager);
        View deposited = row(pages.getChildAt(0).findViewById(R.id.page_recycler), 1, 0);
        // Funding rows show a sign, two decimals and the USDT unit, unlike the commission ledger's
        // unpadded amounts.
        assertEquals("+25.50 USDT", text(deposited, R.id.tv_funding_amount));
        assertEquals("Completed", text(deposited, R.id.tv_funding_status));
        View withdrawn = row(pages.getChildAt(1).findViewById(R.id.page_recycler), 1, 0);
        assertEquals("-2.00 USDT", text(withdrawn, R.id.tv_funding_amount));
        assertEquals("Under review", text(withdrawn, R.id.tv_funding_status));
    }

    @Test
    public void commissionsShowInTheLedgerItsWithdrawalDetailAndOnThePromoteScreen() {
        BackendServer backend = AppTestSupport.backend();
        BillingState billing = backend.state().billing();
        JsonObject me = AppTestSupport.logIn("13912340703");
        int uid = me.get("id").getAsInt();
        // Registers a second user with this user's invitation code; that user becomes the single
        // member the promote screen lists.
        backend.state().users().register("13912340704", me.get("invitationCode").getAsString());
        billing.vest(uid, "12.5", 1001, "C7");
        String order = billing.withdraw(uid, new BigDecimal("2"), ADDRESS).get("orderId").getAsString();
        QuantUserHubActivity hub = hub();

        click(hub, R.id.hub_tile_commission);
        AffiliateCommissionActivity commission = next(hub, AffiliateCommissionActivity.class);
        RecyclerView ledger = commission.findViewById(R.id.affiliate_recycler);
        // The ledger lists the newest entry first: the withdrawal is at position 0 and the earlier
        // vest is at position 1.
        assertEquals("Commission +12.5 from 1001", text(row(ledger, 2, 1), R.id.item_comm_tv_title));
        View withdrawal = row(ledger, 2, 0);
        assertEquals("Withdrawal -2 (Under review)", text(withdrawal, R.id.item_comm_tv_title));
        withdrawal.performClick();
        CommissionWithdrawDetailActivity detail = next(commission, CommissionWithdrawDetailActivity.class);
        assertTrue(runUntil(() -> "-2 USDT".equals(text(detail, R.id.wd_detail_tv_amount)), 5000));
        // The detail's order row must show the orderId that billing.withdraw returned.
        assertEquals(order, text(detail.findViewById(R.id.wd_detail_row_order), R.id.billing_detail_tv_value));

        click(hub, R.id.hub_tile_my_referrals);
        QuantPromoteActivity promote = next(hub, QuantPromoteActivity.class);
        // Withdrawable is 12.5 − 2 = 10.5, and the member count is 1 from the registration above.
        assertTrue(runUntil(() -> "10.5".equals(text(promote, R.id.promote_tv_withdrawable))
                && "1".equals(text(promote, R.id.promote_tv_total_members)), 5000));
        assertEquals("累计返佣收益 ¥12.5", text(promote, R.id.promote_tv_banner));
        assertEquals("10%", text(promote, R.id.promote_tv_ratio));
        // The invited user is expected to have id uid + 1 and to appear under the name "User" plus
        // that id.
        assertEquals("User" + (uid + 1), text(row(promote.findViewById(R.id.promote_recycler), 1, 0), R.id.tv_name));
    }

    @Test
    public void aWithdrawalOverTheCommissionIsRefusedAndOneWithinItIsRequested() {
        BillingState billing = AppTestSupport.backend().state().billing();
        int uid = AppTestSupport.logIn("13912340705").get("id").getAsInt();
        billing.vest(uid, "5", 1001, "C1");
        QuantUserHubActivity hub = hub();
        assertTrue(runUntil(() -> "5.00".equals(text(hub, R.id.hub_tv_commission_balance)), 5000));
        click(hub, R.id.hub_btn_withdraw);
        CommissionWithdrawActivity withdraw = next(hub, CommissionWithdrawActivity.class);

        // 6 exceeds the 5 vested, so the form refuses the request with a toast before anything is
        // sent.
        type(withdraw, R.id.withdraw_et_amount, "6");
        type(withdraw, R.id.withdraw_et_address, ADDRESS);
        click(withdraw, R.id.withdraw_btn_submit);
        assertEquals(withdraw.getString(R.string.billing_withdraw_amount_exceeds), ShadowToast.getTextOfLatestToast());
        // The ledger still holds only the vest entry, so no withdrawal reached the backend.
        assertEquals(1, billing.ledger(uid).size());

        // The address field keeps its earlier value; only the amount is retyped.
        type(withdraw, R.id.withdraw_et_amount, "3");
        click(withdraw, R.id.withdraw_btn_submit);
        // A successful request finishes the form and opens the withdrawal detail.
        assertTrue(runUntil(withdraw::isFinishing, 5000));
        next(withdraw, CommissionWithdrawDetailActivity.class);
        // 5 − 3 leaves 2 withdrawable.
        assertEquals(2.0, billing.summary(uid).get("withdrawable").getAsDouble(), 0);
    }

    @Test
    public void theShareScreensShowTheInviteLinkAndItsQrCode() throws Exception {
        BackendServer backend = AppTestSupport.backend();
        String code = AppTestSupport.logIn("13912340706").get("invitationCode").getAsString();
        String link = backend.origin() + "/page/invite?referrer=" + code;
        FreeShareActivity share = Robolectric.buildActivity(FreeShareActivity.class).setup().get();
        assertEquals(code, text(share, R.id.tv_share_code));
        // The copy click sits inside the poll and repeats until the clipboard holds the link,
        // which covers the screen loading its link after it opens.
        assertTrue(runUntil(() -> {
            click(share, R.id.tv_copy);
            return link.equals(CopyUtils.getClipboardContent());
        }, 5000));

        click(share, R.id.btn_share);
        FreeQRShareActivity qr = next(share, FreeQRShareActivity.class);
        // Assumes the QR view holds a BitmapDrawable; any other drawable fails the cast.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        // Copies the ARGB pixels, builds a luminance source, binarizes it and decodes it with
        // ZXing; the decoded text must equal the invite link.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        assertEquals(link, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText());
        click(qr, R.id.tv_vx);
        // The share button must start an intent that carries a stream extra.
        assertTrue(shadowOf(qr).getNextStartedActivity().hasExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void theFriendsListAndTeamShowTheServedMembersAndAnExpiredLoginIsDropped() {
        Users users = AppTestSupport.backend().state().users();
        // Builds a chain: the inviter invites the logged-in user, who in turn invites two more
        // users.
        JsonObject inviter = users.createLoggedIn("13912340707");
        users.register("13912340708", inviter.get("invitationCode").getAsString());
        String code = AppTestSupport.logIn("13912340708").get("invitationCode").getAsString();
        users.register("13912340709", code);
        users.register("13912340710", code);
        // Gives the last invitee a login, so the team's online count is 1.
        users.createLoggedIn("13912340710");

        FreeFriendActivity friends = Robolectric.buildActivity(FreeFriendActivity.class).setup().get();
        RecyclerView list = friends.findViewById(R.id.recyclerView);
        // The friends list first shows three rows, with the inviter at the top.
        assertEquals(inviter.get("userName").getAsString(), text(row(list, 3, 0), R.id.tv_name));
        click(friends, R.id.switch3);
        // After the switch, the list shows two rows, and row 1 must show the user whose id is the
        // inviter's id + 3. This assumes the four users got consecutive ids in creation order.
        assertEquals("User" + (inviter.get("id").getAsInt() + 3), text(row(list, 2, 1), R.id.tv_name));
        assertEquals("在线", text(friends, R.id.tv_status));

        FreeTeamActivity team = Robolectric.buildActivity(FreeTeamActivity.class).setup().get();
        assertEquals("User" + (inviter.get("id").getAsInt() + 2), text(row(team.findViewById(R.id.recyclerView), 2, 0), R.id.tv_name));
        // The team counts both invitees as shared and only the one with a login as online.
        assertEquals("2", text(team, R.id.tv_total_share));
        assertEquals("1", text(team, R.id.tv_total_online));

        // A token the server never issued makes the friend screen's request fail, and the saved
        // login must then be cleared within 5000 ms.
        SpUtil.setFreeLogin("a-token-the-server-never-issued");
        Robolectric.buildActivity(FreeFriendActivity.class).setup();
        assertTrue(runUntil(() -> TextUtils.isEmpty(SpUtil.getFreeLogin()), 5000));
    }
}
