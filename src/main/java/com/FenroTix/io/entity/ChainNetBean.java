package com.FenroTix.io.entity;

/**
 * The chain the wallet works on and the RPC node used for it.
 */
public class ChainNetBean {

    private int chainID;
    private String chainName;
    private String chainNet;

    public int getChainID() {
        return chainID;
    }

    public void setChainID(int chainID) {
        this.chainID = chainID;
    }

    public String getChainName() {
        return chainName;
    }

    public void setChainName(String chainName) {
        this.chainName = chainName;
    }

    public String getChainNet() {
        return chainNet;
    }

    public void setChainNet(String chainNet) {
        this.chainNet = chainNet;
    }
}
