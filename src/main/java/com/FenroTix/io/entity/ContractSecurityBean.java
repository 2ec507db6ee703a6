package com.FenroTix.io.entity;

import java.util.List;

/**
 * The security report of a token contract (token/security); "1" means yes.
 */
public class ContractSecurityBean {

    private String anti_whale;
    private String buy_tax;
    private String can_take_back_ownership;
    private String cannot_buy;
    private String cannot_sell_all;
    private String creator_address;
    private String external_call;
    private String hidden_owner;
    private String holder_count;
    private String is_blacklisted;
    private String is_honeypot;
    private String is_mintable;
    private String is_open_source;
    private String is_whitelisted;
    private String lp_holder_count;
    private String owner_change_balance;
    private String personal_slippage_modifiable;
    private String selfdestruct;
    private String sell_tax;
    private String slippage_modifiable;
    private String token_symbol;
    private String total_supply;
    private String trading_cooldown;
    private List<HoldersBean> holders;
    private List<LpHoldersBean> lp_holders;

    public String getAnti_whale() {
        return anti_whale;
    }

    public void setAnti_whale(String anti_whale) {
        this.anti_whale = anti_whale;
    }

    public String getBuy_tax() {
        return buy_tax;
    }

    public void setBuy_tax(String buy_tax) {
        this.buy_tax = buy_tax;
    }

    public String getCan_take_back_ownership() {
        return can_take_back_ownership;
    }

    public void setCan_take_back_ownership(String can_take_back_ownership) {
        this.can_take_back_ownership = can_take_back_ownership;
    }

    public String getCannot_buy() {
        return cannot_buy;
    }

    public void setCannot_buy(String cannot_buy) {
        this.cannot_buy = cannot_buy;
    }

    public String getCannot_sell_all() {
        return cannot_sell_all;
    }

    public void setCannot_sell_all(String cannot_sell_all) {
        this.cannot_sell_all = cannot_sell_all;
    }

    public String getCreator_address() {
        return creator_address;
    }

    public void setCreator_address(String creator_address) {
        this.creator_address = creator_address;
    }

    public String getExternal_call() {
        return external_call;
    }

    public void setExternal_call(String external_call) {
        this.external_call = external_call;
    }

    public String getHidden_owner() {
        return hidden_owner;
    }

    public void setHidden_owner(String hidden_owner) {
        this.hidden_owner = hidden_owner;
    }

    public String getHolder_count() {
        return holder_count;
    }

    public void setHolder_count(String holder_count) {
        this.holder_count = holder_count;
    }

    public String getIs_blacklisted() {
        return is_blacklisted;
    }

    public void setIs_blacklisted(String is_blacklisted) {
        this.is_blacklisted = is_blacklisted;
    }

    public String getIs_honeypot() {
        return is_honeypot;
    }

    public void setIs_honeypot(String is_honeypot) {
        this.is_honeypot = is_honeypot;
    }

    public String getIs_mintable() {
        return is_mintable;
    }

    public void setIs_mintable(String is_mintable) {
        this.is_mintable = is_mintable;
    }

    public String getIs_open_source() {
        return is_open_source;
    }

    public void setIs_open_source(String is_open_source) {
        this.is_open_source = is_open_source;
    }

    public String getIs_whitelisted() {
        return is_whitelisted;
    }

    public void setIs_whitelisted(String is_whitelisted) {
        this.is_whitelisted = is_whitelisted;
    }

    public String getLp_holder_count() {
        return lp_holder_count;
    }

    public void setLp_holder_count(String lp_holder_count) {
        this.lp_holder_count = lp_holder_count;
    }

    public String getOwner_change_balance() {
        return owner_change_balance;
    }

    public void setOwner_change_balance(String owner_change_balance) {
        this.owner_change_balance = owner_change_balance;
    }

    public String getPersonal_slippage_modifiable() {
        return personal_slippage_modifiable;
    }

    public void setPersonal_slippage_modifiable(String personal_slippage_modifiable) {
        this.personal_slippage_modifiable = personal_slippage_modifiable;
    }

    public String getSelfdestruct() {
        return selfdestruct;
    }

    public void setSelfdestruct(String selfdestruct) {
        this.selfdestruct = selfdestruct;
    }

    public String getSell_tax() {
        return sell_tax;
    }

    public void setSell_tax(String sell_tax) {
        this.sell_tax = sell_tax;
    }

    public String getSlippage_modifiable() {
        return slippage_modifiable;
    }

    public void setSlippage_modifiable(String slippage_modifiable) {
        this.slippage_modifiable = slippage_modifiable;
    }

    public String getToken_symbol() {
        return token_symbol;
    }

    public void setToken_symbol(String token_symbol) {
        this.token_symbol = token_symbol;
    }

    public String getTotal_supply() {
        return total_supply;
    }

    public void setTotal_supply(String total_supply) {
        this.total_supply = total_supply;
    }

    public String getTrading_cooldown() {
        return trading_cooldown;
    }

    public void setTrading_cooldown(String trading_cooldown) {
        this.trading_cooldown = trading_cooldown;
    }

    public List<HoldersBean> getHolders() {
        return holders;
    }

    public void setHolders(List<HoldersBean> holders) {
        this.holders = holders;
    }

    public List<LpHoldersBean> getLp_holders() {
        return lp_holders;
    }

    public void setLp_holders(List<LpHoldersBean> lp_holders) {
        this.lp_holders = lp_holders;
    }

    /**
     * A holder of the token.
     */
    public static class HoldersBean {

        private String address;
        private String balance;
        private String is_locked;
        private String percent;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getIs_locked() {
            return is_locked;
        }

        public void setIs_locked(String is_locked) {
            this.is_locked = is_locked;
        }

        public String getPercent() {
            return percent;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }
    }

    /**
     * A holder of the pair's LP token.
     */
    public static class LpHoldersBean {

        private String address;
        private String balance;
        private String is_locked;
        private String percent;
        private List<LockedDetailBean> locked_detail;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getIs_locked() {
            return is_locked;
        }

        public void setIs_locked(String is_locked) {
            this.is_locked = is_locked;
        }

        public String getPercent() {
            return percent;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        public List<LockedDetailBean> getLocked_detail() {
            return locked_detail;
        }

        /**
         * One lock of LP tokens.
         */
        public static class LockedDetailBean {

            private String amount;
            private String opt_time;
            private String end_time;

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getOpt_time() {
                return opt_time;
            }

            public String getEnd_time() {
                return end_time;
            }
        }
    }
}
