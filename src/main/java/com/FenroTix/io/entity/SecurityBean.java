/*
 * Holds one token's security report as plain data: a flat set of scalar fields plus three lists of
 * nested entries for holders, liquidity-pool holders and dexs, each nested entry type being its
 * own static class with the same get/set pattern. Nothing is computed or checked; each setter
 * stores its argument unchanged and each getter returns the stored value, so setters can be called
 * in any order. The underscored accessor names mean a bean-style mapper derives property names
 * such as anti_whale and buy_tax from them, matching the field spellings.
 */
package com.FenroTix.io.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Built through the implicit no-argument constructor, so every field starts at its Java default:
 * null for the String and list fields, 0 for the int flags and counts, and 0.0 for the doubles. A
 * field that was never set therefore reads the same as one set to zero, and this object alone
 * cannot tell absent from zero.
 */
public class SecurityBean {

    /**
     * Kept as a String while the similarly named is_anti_whale is an int, so the two are read and
     * compared differently; anti_whale is null until set.
     */
    private String anti_whale;
    /**
     * The int flag fields here and below hold whatever integer is set; no range is enforced, so
     * code that reads them as 0/1 has to handle any other value itself.
     */
    private int anti_whale_modifiable;
    /**
     * Tax, balance and percent values are doubles and carry binary floating-point rounding (0.1 +
     * 0.2 gives 0.30000000000000004), so compare them with a tolerance rather than ==; a value of
     * 0.0 may also mean the field was never set.
     */
    private double buy_tax;
    private int can_take_back_ownership;
    private int cannot_buy;
    private int cannot_sell_all;
    private double creator_balance;
    private double creator_percent;
    private int external_call;
    private int hidden_owner;
    /**
     * holder_count is a separate int from the holders list and nothing ties it to holders.size(),
     * so the count and the number of stored entries can differ.
     */
    private int holder_count;
    private int is_anti_whale;
    private int is_blacklisted;
    private int is_honeypot;
    private int is_mintable;
    private int is_open_source;
    private int is_proxy;
    private int is_whitelisted;
    /**
     * Likewise independent of the lp_holders list.
     */
    private int lp_holder_count;
    /**
     * lp_total_supply, like total_supply, is a double: above 2^53 (9007199254740992) a double
     * cannot hold every whole number, so very large supplies may be stored rounded to a nearby
     * representable value.
     */
    private double lp_total_supply;
    private String owner_address;
    private double owner_balance;
    private int owner_change_balance;
    private double owner_percent;
    private int personal_slippage_modifiable;
    private int selfdestruct;
    private double sell_tax;
    private int slippage_modifiable;
    private String token_name;
    private String token_symbol;
    private double total_supply;
    private int trading_cooldown;
    private int transfer_pausable;
    private int is_in_dex;
    private String creator_address;

    /**
     * The three lists are null until their setters run, so code iterating getHolders(),
     * getLp_holders() or getDexs() must check for null first.
     */
    private ArrayList<HoldersBean> holders;
    private ArrayList<LpHoldersBean> lp_holders;
    private ArrayList<DexBean> dexs;

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this bean's contents.
     */
    public ArrayList<DexBean> getDexs() {
        return dexs;
    }

    public void setDexs(ArrayList<DexBean> dexs) {
        this.dexs = dexs;
    }

    public String getAnti_whale() {
        return anti_whale;
    }

    public void setAnti_whale(String anti_whale) {
        this.anti_whale = anti_whale;
    }

    public int getAnti_whale_modifiable() {
        return anti_whale_modifiable;
    }

    public void setAnti_whale_modifiable(int anti_whale_modifiable) {
        this.anti_whale_modifiable = anti_whale_modifiable;
    }

    public double getBuy_tax() {
        return buy_tax;
    }

    public void setBuy_tax(double buy_tax) {
        this.buy_tax = buy_tax;
    }

    public int getCan_take_back_ownership() {
        return can_take_back_ownership;
    }

    public void setCan_take_back_ownership(int can_take_back_ownership) {
        this.can_take_back_ownership = can_take_back_ownership;
    }

    public int getCannot_buy() {
        return cannot_buy;
    }

    public void setCannot_buy(int cannot_buy) {
        this.cannot_buy = cannot_buy;
    }

    public int getCannot_sell_all() {
        return cannot_sell_all;
    }

    public void setCannot_sell_all(int cannot_sell_all) {
        this.cannot_sell_all = cannot_sell_all;
    }

    public String getCreator_address() {
        return creator_address;
    }

    public void setCreator_address(String creator_address) {
        this.creator_address = creator_address;
    }

    public double getCreator_balance() {
        return creator_balance;
    }

    public void setCreator_balance(double creator_balance) {
        this.creator_balance = creator_balance;
    }

    public double getCreator_percent() {
        return creator_percent;
    }

    public void setCreator_percent(double creator_percent) {
        this.creator_percent = creator_percent;
    }

    public int getExternal_call() {
        return external_call;
    }

    public void setExternal_call(int external_call) {
        this.external_call = external_call;
    }

    public int getHidden_owner() {
        return hidden_owner;
    }

    public void setHidden_owner(int hidden_owner) {
        this.hidden_owner = hidden_owner;
    }

    public int getHolder_count() {
        return holder_count;
    }

    public void setHolder_count(int holder_count) {
        this.holder_count = holder_count;
    }

    public int getIs_anti_whale() {
        return is_anti_whale;
    }

    public void setIs_anti_whale(int is_anti_whale) {
        this.is_anti_whale = is_anti_whale;
    }

    public int getIs_blacklisted() {
        return is_blacklisted;
    }

    public void setIs_blacklisted(int is_blacklisted) {
        this.is_blacklisted = is_blacklisted;
    }

    public int getIs_honeypot() {
        return is_honeypot;
    }

    public void setIs_honeypot(int is_honeypot) {
        this.is_honeypot = is_honeypot;
    }

    public int getIs_in_dex() {
        return is_in_dex;
    }

    public void setIs_in_dex(int is_in_dex) {
        this.is_in_dex = is_in_dex;
    }

    public int getIs_mintable() {
        return is_mintable;
    }

    public void setIs_mintable(int is_mintable) {
        this.is_mintable = is_mintable;
    }

    public int getIs_open_source() {
        return is_open_source;
    }

    public void setIs_open_source(int is_open_source) {
        this.is_open_source = is_open_source;
    }

    public int getIs_proxy() {
        return is_proxy;
    }

    public void setIs_proxy(int is_proxy) {
        this.is_proxy = is_proxy;
    }

    public int getIs_whitelisted() {
        return is_whitelisted;
    }

    public void setIs_whitelisted(int is_whitelisted) {
        this.is_whitelisted = is_whitelisted;
    }

    public int getLp_holder_count() {
        return lp_holder_count;
    }

    public void setLp_holder_count(int lp_holder_count) {
        this.lp_holder_count = lp_holder_count;
    }

    public double getLp_total_supply() {
        return lp_total_supply;
    }

    public void setLp_total_supply(double lp_total_supply) {
        this.lp_total_supply = lp_total_supply;
    }

    public String getOwner_address() {
        return owner_address;
    }

    public void setOwner_address(String owner_address) {
        this.owner_address = owner_address;
    }

    public double getOwner_balance() {
        return owner_balance;
    }

    public void setOwner_balance(double owner_balance) {
        this.owner_balance = owner_balance;
    }

    public int getOwner_change_balance() {
        return owner_change_balance;
    }

    public void setOwner_change_balance(int owner_change_balance) {
        this.owner_change_balance = owner_change_balance;
    }

    public double getOwner_percent() {
        return owner_percent;
    }

    public void setOwner_percent(double owner_percent) {
        this.owner_percent = owner_percent;
    }

    public int getPersonal_slippage_modifiable() {
        return personal_slippage_modifiable;
    }

    public void setPersonal_slippage_modifiable(int personal_slippage_modifiable) {
        this.personal_slippage_modifiable = personal_slippage_modifiable;
    }

    public int getSelfdestruct() {
        return selfdestruct;
    }

    public void setSelfdestruct(int selfdestruct) {
        this.selfdestruct = selfdestruct;
    }

    public double getSell_tax() {
        return sell_tax;
    }

    public void setSell_tax(double sell_tax) {
        this.sell_tax = sell_tax;
    }

    public int getSlippage_modifiable() {
        return slippage_modifiable;
    }

    public void setSlippage_modifiable(int slippage_modifiable) {
        this.slippage_modifiable = slippage_modifiable;
    }

    public String getToken_name() {
        return token_name;
    }

    public void setToken_name(String token_name) {
        this.token_name = token_name;
    }

    public String getToken_symbol() {
        return token_symbol;
    }

    public void setToken_symbol(String token_symbol) {
        this.token_symbol = token_symbol;
    }

    public double getTotal_supply() {
        return total_supply;
    }

    public void setTotal_supply(double total_supply) {
        this.total_supply = total_supply;
    }

    public int getTrading_cooldown() {
        return trading_cooldown;
    }

    public void setTrading_cooldown(int trading_cooldown) {
        this.trading_cooldown = trading_cooldown;
    }

    public int getTransfer_pausable() {
        return transfer_pausable;
    }

    public void setTransfer_pausable(int transfer_pausable) {
        this.transfer_pausable = transfer_pausable;
    }

    /**
     * Exposes the field as List while setHolders requires an ArrayList, so a caller passing this
     * result back must wrap it, e.g. new ArrayList<>(getHolders()), which throws
     * NullPointerException if the list is still null.
     */
    public List<HoldersBean> getHolders() {
        return holders;
    }

    /**
     * Stores the caller's list by reference; later changes the caller makes to that list show
     * through getHolders().
     */
    public void setHolders(ArrayList<HoldersBean> holders) {
        this.holders = holders;
    }

    /**
     * Same List-out, ArrayList-in split as getHolders, and likewise returns the stored list
     * itself.
     */
    public List<LpHoldersBean> getLp_holders() {
        return lp_holders;
    }

    public void setLp_holders(ArrayList<LpHoldersBean> lp_holders) {
        this.lp_holders = lp_holders;
    }

    /**
     * One entry of holders.
     */
    public static class HoldersBean {
        /**
         * Each entry starts with a null address and tag and zero numbers; is_contract and
         * is_locked are ints like the outer flags, not booleans.
         */
        private String address;
        private double balance;
        private int is_contract;
        private int is_locked;
        private double percent;
        private String tag;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public int getIs_contract() {
            return is_contract;
        }

        public void setIs_contract(int is_contract) {
            this.is_contract = is_contract;
        }

        public int getIs_locked() {
            return is_locked;
        }

        public void setIs_locked(int is_locked) {
            this.is_locked = is_locked;
        }

        public double getPercent() {
            return percent;
        }

        public void setPercent(double percent) {
            this.percent = percent;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }

    /**
     * One entry of lp_holders. It has the same fields as HoldersBean.
     */
    public static class LpHoldersBean {
        /**
         * Although its fields match HoldersBean, this is a distinct type, so an
         * ArrayList<HoldersBean> cannot be passed to setLp_holders; converting means copying each
         * field into a new LpHoldersBean, and a field added to one class has to be added to the
         * other by hand.
         */
        private String address;
        private double balance;
        private int is_contract;
        private int is_locked;
        private double percent;
        private String tag;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public int getIs_contract() {
            return is_contract;
        }

        public void setIs_contract(int is_contract) {
            this.is_contract = is_contract;
        }

        public int getIs_locked() {
            return is_locked;
        }

        public void setIs_locked(int is_locked) {
            this.is_locked = is_locked;
        }

        public double getPercent() {
            return percent;
        }

        public void setPercent(double percent) {
            this.percent = percent;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }

    /**
     * One entry of dexs, holding a name, a pair string and a liquidity amount as a double; like
     * the other nested classes it is static, so instances are created without an enclosing
     * SecurityBean, e.g. new SecurityBean.DexBean().
     */
    public static class DexBean {
        private double liquidity;
        private String name;
        private String pair;

        public double getLiquidity() {
            return liquidity;
        }

        public void setLiquidity(double liquidity) {
            this.liquidity = liquidity;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPair() {
            return pair;
        }

        public void setPair(String pair) {
            this.pair = pair;
        }
    }
}
