/*
 * Holds a token contract's security report as text fields plus two holder lists. Each field is
 * private and has only a getter, so values can only arrive by reflection, such as a JSON mapper
 * filling fields by name. Flags are kept as strings, so callers compare text rather than booleans.
 * A flag missing from the data stays null rather than "0", and "1".equals(flag) reads a missing
 * flag as no. LP holders extend plain holders and add their lock entries.
 */
package com.FenroTix.io.entity;

import java.util.List;

/**
 * The security report of a token contract (token/security); "1" means yes.
 */
public class ContractSecurityBean {

    /**
     * The field names are snake_case. If a mapper matches fields by name, renaming one of them
     * stops it from being filled.
     */
    private String anti_whale;
    /**
     * Taxes are text, not numbers, so arithmetic needs a null check and a parse first. An absent
     * tax is null rather than "0".
     */
    private String buy_tax;
    private String can_take_back_ownership;
    private String cannot_buy;
    private String cannot_sell_all;
    private String creator_address;
    private String external_call;
    private String hidden_owner;
    /**
     * Counts are text as well. Parse them before comparing, because as strings "9" sorts after
     * "10".
     */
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
    /**
     * Either list stays null unless it is filled, so check it before iterating.
     */
    private List<HoldersBean> holders;
    private List<LpHoldersBean> lp_holders;

    public String getAnti_whale() {
        return anti_whale;
    }

    public String getBuy_tax() {
        return buy_tax;
    }

    public String getCan_take_back_ownership() {
        return can_take_back_ownership;
    }

    public String getCannot_buy() {
        return cannot_buy;
    }

    public String getCannot_sell_all() {
        return cannot_sell_all;
    }

    public String getCreator_address() {
        return creator_address;
    }

    public String getExternal_call() {
        return external_call;
    }

    public String getHidden_owner() {
        return hidden_owner;
    }

    public String getHolder_count() {
        return holder_count;
    }

    public String getIs_blacklisted() {
        return is_blacklisted;
    }

    public String getIs_honeypot() {
        return is_honeypot;
    }

    public String getIs_mintable() {
        return is_mintable;
    }

    public String getIs_open_source() {
        return is_open_source;
    }

    public String getIs_whitelisted() {
        return is_whitelisted;
    }

    public String getLp_holder_count() {
        return lp_holder_count;
    }

    public String getOwner_change_balance() {
        return owner_change_balance;
    }

    public String getPersonal_slippage_modifiable() {
        return personal_slippage_modifiable;
    }

    public String getSelfdestruct() {
        return selfdestruct;
    }

    public String getSell_tax() {
        return sell_tax;
    }

    public String getSlippage_modifiable() {
        return slippage_modifiable;
    }

    public String getToken_symbol() {
        return token_symbol;
    }

    public String getTotal_supply() {
        return total_supply;
    }

    public String getTrading_cooldown() {
        return trading_cooldown;
    }

    public List<HoldersBean> getHolders() {
        return holders;
    }

    public List<LpHoldersBean> getLp_holders() {
        return lp_holders;
    }

    /**
     * A holder of the token.
     */
    public static class HoldersBean {

        private String address;
        private String balance;
        /**
         * is_locked is text, like the outer flags, so it is compared as a string.
         */
        private String is_locked;
        /**
         * percent is text, so parse it before doing any math with it.
         */
        private String percent;

        public String getAddress() {
            return address;
        }

        public String getBalance() {
            return balance;
        }

        public String getIs_locked() {
            return is_locked;
        }

        public String getPercent() {
            return percent;
        }
    }

    /**
     * A holder of the pair's LP token.
     */
    public static class LpHoldersBean extends HoldersBean {

        /**
         * Inherits address, balance, is_locked and percent, so code that reads only those fields
         * can treat LP holders as holders. locked_detail stays null unless it is filled.
         */
        private List<LockedDetailBean> locked_detail;

        public List<LockedDetailBean> getLocked_detail() {
            return locked_detail;
        }

        /**
         * One lock of LP tokens.
         */
        public static class LockedDetailBean {

            /**
             * The amount and both times are text, so any arithmetic or date conversion has to
             * parse them first.
             */
            private String amount;
            private String opt_time;
            private String end_time;

            public String getAmount() {
                return amount;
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
