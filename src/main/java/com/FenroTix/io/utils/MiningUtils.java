/*
 * Holds a fixed list of two MiningBean entries, each carrying contract, pair, router and token
 * addresses, icons, symbols and display text, and serves it through a lazily created singleton.
 * The list is static and filled once when the class loads, so it is complete before getInstance
 * can return. Callers read the whole list through getData or look up one entry by token address.
 */
package com.FenroTix.io.utils;

import com.FenroTix.io.entity.MiningBean;

import java.util.ArrayList;

import org.reactivestreams.Subscription;

public class MiningUtils {
    private static volatile MiningUtils utils;
    /**
     * This list is shared by every caller: getData hands out this same list object, so a change
     * one caller makes to it is seen by all the others and by getDataByAddress.
     */
    private static volatile ArrayList<MiningBean> miningList=new ArrayList<>();

    private Subscription mSubscription;

    static {
        MiningBean bean1 = new MiningBean();
        bean1.setContractAddress("0x5117a295aFc9233f6f5935826973A83152d8445b");
        bean1.setLpAddress("0x52a41a28652421b7ffcce77d88da8fb9f16fefc8");
        bean1.setRouter("0x10ed43c718714eb63d5aa57b78b54704e256024e");
        bean1.setMsg("存入LP凭证,赚取MSG");
        bean1.setTitle("LP(MSG-BNB)");
        bean1.setTokenAddress("0x43F10Fb99DBb8a80d1394Cf452F255D4814E6495");
        bean1.setGoldAddress("0xbb4CdB9CBd36B01bD1cBaEBF2De08d9173bc095c");
        bean1.setGoldPair("0x16b9a82891338f9ba80e2d6970fdda79d1eb0dae");
        bean1.setTokenIcon("https://assets.example/a6490fb0-2ba5-4e02-95d5-d697eb5b2b2d.png");
        bean1.setGoldIcon("https://assets.example/c37a391e-f184-491d-9108-d15ab82cce8e.png");
        bean1.setChainId(3);
        bean1.setShowAPY(true);
        bean1.setGoldPrice("0");
        bean1.setToken0Symbol("MSG");
        bean1.setRewardSymbol("MSG");
        bean1.setTokenPrice("0");
        bean1.setOutputToken(true);
        bean1.setTokenPrice("0");
        bean1.setTokenDecimal(18);
        bean1.setIsSolo(2);

        MiningBean bean3 = new MiningBean();
        //RBK-USDT
        bean3.setContractAddress("0xA7D47153E312a5bB9960430E902237121A4F2F57");
        bean3.setLpAddress("0x18a0B7243bf1c5EEF72cc429ba070310E138D887");
        bean3.setRouter("0x880837f351e6F98179c1846F6a99E9dA6425Bc3C");
        bean3.setMsg("存入 LP凭证，赚取 RBK");
        bean3.setTitle("LP(RBK-USDT)");
        bean3.setToken0Symbol("RBK");
        bean3.setRewardSymbol("RBK");
        bean3.setTokenAddress("0x4a54d4b138996bf44e12c8cd6217e39b50f91e74");
        bean3.setGoldAddress("0x55d398326f99059ff775485246999027b3197955");
        bean3.setTokenIcon("https://assets.example/ca249968-d456-4a7e-9c3e-ed8c8ef5eca9.png");
        bean3.setGoldIcon("https://assets.example/c672c95a-c846-4fed-991d-a098cb30c388.png");
        bean3.setGoldPrice("0");
        bean3.setTokenPrice("0");
        bean3.setShowAPY(false);
        bean3.setOutputToken(false);
        bean3.setOutputIcon("https://assets.example/ca249968-d456-4a7e-9c3e-ed8c8ef5eca9.png");
        bean3.setChainId(3);
        bean3.setTokenDecimal(8);
        bean3.setIsSolo(2);
        // Insertion order sets the order getData returns and the order in which getDataByAddress
        // searches.
        miningList.add(bean1);
        miningList.add(bean3);
    }

    public static MiningUtils getInstance() {
        // This is double-checked locking: the volatile field makes a fully constructed instance
        // visible to other threads, and the second null check inside the lock stops two threads
        // that both saw null from each creating one.
        if (utils == null) {
            synchronized (MiningUtils.class) {
                if (utils == null) {
                    utils = new MiningUtils();
                }
            }
        }
        return utils;
    }

    private MiningUtils() {

    }

    public ArrayList<MiningBean> getData(){
        return miningList;
    }

    public MiningBean getDataByAddress(String address){
        for (MiningBean miningBean : miningList) {
            // Matching ignores letter case, so the same address in upper or lower case finds the
            // same entry; the first match wins, and a null or unknown address returns null.
            if (miningBean.getTokenAddress().equalsIgnoreCase(address)){
                return miningBean;
            }
        }
        return null;
    }
}
