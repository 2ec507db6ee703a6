/*
 * Holds a request made of a list of token addresses, a list of condition strings and an int chain
 * type, exposed through plain getters and setters.
 */
package com.FenroTix.io.entity;

import java.util.ArrayList;

public class TokenrequestBean {

   /**
    * Setters store the given lists by reference, so later changes to the caller's list show here;
    * unset fields stay null or 0.
    */
   private  ArrayList<String> tokenAddress;
   private int chainType;
   private  ArrayList<String> conditions;

    public int getChainType() {
        return chainType;
    }

    public ArrayList<String> getConditions() {
        return conditions;
    }

    public ArrayList<String> getTokenAddress() {
        return tokenAddress;
    }

    public void setChainType(int chainType) {
        this.chainType = chainType;
    }

    public void setConditions(ArrayList<String> conditions) {
        this.conditions = conditions;
    }

    public void setTokenAddress(ArrayList<String> tokenAddress) {
        this.tokenAddress = tokenAddress;
    }

}
