/*
 * Stand-in for the app's backend (the HTTP API behind URLConstant), not the real service: the
 * billing area's in-memory state. No chain is watched and no fee is charged here: a user starts
 * unpaid (no fuel, no deposits, no commissions) and only a test's own call credits a deposit or
 * vests a commission.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Per user: the fuel (service fee) balance in USDT, which deposits credit; the deposit address
 * (issued on first request); the commission ledger, newest first, of VEST rows (commission from a
 * referee, which adds to what can be withdrawn) and WITHDRAW rows (a request, which takes its
 * amount off at once and waits in REVIEW). The server's gate is off while the fuel is used up.
 */
public final class BillingState {

    public static final String CHAIN = "BSC";
    /** The referral program's commission share of a referee's service fee. */
    public static final double COMMISSION_RATIO = 0.1;

    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, Account> accounts = new HashMap<>();
    private int nextOrder = 1;

    private static final class Account {
        BigDecimal fuel = BigDecimal.ZERO;
        BigDecimal vested = BigDecimal.ZERO;
        BigDecimal withdrawable = BigDecimal.ZERO;
        String address;
        final JsonArray deposits = new JsonArray();
        final JsonArray ledger = new JsonArray();
    }

    /** FuelBalanceBean {balance, gateMode ("off" with no fuel), inFreePeriod, freePeriodDaysLeft}. */
    public synchronized JsonObject fuel(int uid) {
        BigDecimal fuel = account(uid).fuel;
        JsonObject answer = new JsonObject();
        answer.addProperty("balance", fuel);
        answer.addProperty("gateMode", fuel.signum() > 0 ? "on" : "off");
        answer.addProperty("inFreePeriod", false);
        answer.addProperty("freePeriodDaysLeft", 0);
        return answer;
    }

    /** CommissionSummaryBean without refereesRunning {vested, withdrawable, ratio}. */
    public synchronized JsonObject summary(int uid) {
        JsonObject answer = new JsonObject();
        answer.addProperty("vested", account(uid).vested);
        answer.addProperty("withdrawable", account(uid).withdrawable);
        answer.addProperty("ratio", COMMISSION_RATIO);
        return answer;
    }

    /** DepositAddressBean {chain, address}; the address is the user's own, issued once. */
    public synchronized JsonObject address(int uid) {
        Account account = account(uid);
        if (account.address == null) {
            StringBuilder hex = new StringBuilder("0x");
            for (int i = 0; i < 20; i++) {
                hex.append(String.format("%02x", random.nextInt(256)));
            }
            account.address = hex.toString();
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("chain", CHAIN);
        answer.addProperty("address", account.address);
        return answer;
    }

    /** Credits a deposit to the fuel balance; returns its record. */
    public synchronized JsonObject deposit(int uid, String amount) {
        Account account = account(uid);
        account.fuel = account.fuel.add(new BigDecimal(amount));
        JsonObject record = record("D", amount, "CREDITED");
        account.deposits.add(record);
        return record.deepCopy();
    }

    /** Vests a referee's commission; returns its ledger row. */
    public synchronized JsonObject vest(int uid, String amount, int fromUid, String cycleId) {
        Account account = account(uid);
        account.vested = account.vested.add(new BigDecimal(amount));
        account.withdrawable = account.withdrawable.add(new BigDecimal(amount));
        JsonObject row = record("V", null, null);
        row.addProperty("type", "VEST");
        row.addProperty("vestAmount", amount);
        row.addProperty("fromUid", String.valueOf(fromUid));
        row.addProperty("cycleId", cycleId);
        account.ledger.add(row);
        return row.deepCopy();
    }

    /** Requests a withdrawal of commission; null (nothing changes) when it is more than can be withdrawn. */
    public synchronized JsonObject withdraw(int uid, BigDecimal amount, String toAddress) {
        Account account = account(uid);
        if (amount.signum() <= 0 || amount.compareTo(account.withdrawable) > 0) {
            return null;
        }
        account.withdrawable = account.withdrawable.subtract(amount);
        JsonObject row = record("W", null, "REVIEW");
        row.addProperty("type", "WITHDRAW");
        row.addProperty("totalAmount", amount.toPlainString());
        row.addProperty("fee", "0");
        row.addProperty("payoutAmount", amount.toPlainString());
        row.addProperty("chain", CHAIN);
        row.addProperty("toAddress", toAddress);
        account.ledger.add(row);
        return row.deepCopy();
    }

    /** Deposit records {orderId, amount, chain, createdAt, status}, newest first. */
    public synchronized JsonArray deposits(int uid) {
        return newestFirst(account(uid).deposits);
    }

    /** The commission ledger (CommissionRecordBean rows), newest first. */
    public synchronized JsonArray ledger(int uid) {
        return newestFirst(account(uid).ledger);
    }

    /** The withdrawals as funding records {orderId, amount, chain, createdAt, status}, newest first. */
    public synchronized JsonArray withdrawals(int uid) {
        JsonArray out = new JsonArray();
        for (JsonElement row : ledger(uid)) {
            JsonObject w = row.getAsJsonObject();
            if ("WITHDRAW".equals(w.get("type").getAsString())) {
                JsonObject record = record(null, w.get("totalAmount").getAsString(), w.get("status").getAsString());
                record.add("orderId", w.get("orderId"));
                record.add("createdAt", w.get("createdAt"));
                out.add(record);
            }
        }
        return out;
    }

    /** One of the user's withdrawals by order id; null when the user has none by that id. */
    public synchronized JsonObject withdrawal(int uid, String orderId) {
        for (JsonElement row : account(uid).ledger) {
            JsonObject w = row.getAsJsonObject();
            if ("WITHDRAW".equals(w.get("type").getAsString()) && w.get("orderId").getAsString().equals(orderId)) {
                return w.deepCopy();
            }
        }
        return null;
    }

    private Account account(int uid) {
        return accounts.computeIfAbsent(uid, id -> new Account());
    }

    private JsonObject record(String prefix, String amount, String status) {
        JsonObject record = new JsonObject();
        if (prefix != null) {
            record.addProperty("orderId", prefix + (nextOrder++));
            record.addProperty("createdAt", String.valueOf(System.currentTimeMillis()));
        }
        if (amount != null) {
            record.addProperty("amount", amount);
            record.addProperty("chain", CHAIN);
        }
        record.addProperty("status", status);
        return record;
    }

    private static JsonArray newestFirst(JsonArray rows) {
        JsonArray out = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            out.add(rows.get(i).deepCopy());
        }
        return out;
    }
}
