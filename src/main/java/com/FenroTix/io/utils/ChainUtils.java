/*
 * Lookup helpers over the chain list that WalletDaoUtils returns, plus small readers for
 * trading-pair beans. Each chain query reads that list again and returns the first ChainInfo whose
 * chain ID (compared as text, ignoring case) or chain type matches, or null if there is none. The
 * other methods build on these two lookups to get master-coin and USDT addresses, node lists and
 * multihop routes from the matching entry. The mainAddresses and multihopAddresses fields hold
 * JSON arrays, which Gson parses on every call.
 */
package com.FenroTix.io.utils;

import android.text.TextUtils;
import android.util.Log;

import com.FenroTix.io.R;
import com.FenroTix.io.app.AppApplication;
import com.FenroTix.io.entity.ChainNetBean;
import com.FenroTix.io.entity.NetworkBean;
import com.FenroTix.io.entity.PairBean;
import com.FenroTix.io.entity.init.ChainInfo;
import com.FenroTix.io.entity.init.JumpBean;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ChainUtils {
    private ChainUtils() {
    }

    private volatile static ChainUtils singleton;

    /**
     * Double-checked locking; the volatile field keeps another thread from seeing an instance that
     * is only partly built.
     */
    public static ChainUtils getSingleton() {
        if (singleton == null) {
            synchronized (ChainUtils.class) {
                if (singleton == null) {
                    singleton = new ChainUtils();
                }
            }
        }
        return singleton;
    }


    /**
     * The gold flag says which side of the pair is the gold token: with gold 0 this returns token0
     * and getToken returns token1, and with gold 1 it is the other way round.
     */
    public String getGoldToken(PairBean.PairItemBean goldBean) {
        return goldBean.getGold() == 0 ? goldBean.getToken0() : goldBean.getToken1();
    }

    public String getToken(PairBean.PairItemBean goldBean) {
        return goldBean.getGold() == 1 ? goldBean.getToken0() : goldBean.getToken1();
    }


    /**
     * Decimals and symbols follow the same side as the token getters: with gold 1, getGoldDecimal
     * gives d1 and getGoldSymbol gives token1Symbol, while the token variants give d0 and
     * token0Symbol.
     */
    public int getGoldDecimal(PairBean.PairItemBean goldBean) {
        return goldBean.getGold() == 1 ? goldBean.getD1() : goldBean.getD0();
    }

    public int getTokenDecimal(PairBean.PairItemBean goldBean) {
        return goldBean.getGold() == 1 ? goldBean.getD0() : goldBean.getD1();
    }


    public String getGoldSymbol(PairBean.PairItemBean goldBean) {
        return goldBean.getGold() == 1 ? goldBean.getToken1Symbol() : goldBean.getToken0Symbol();
    }

    public String getTokenSymbol(PairBean.PairItemBean goldBean) {
        return goldBean.getGold() == 1 ? goldBean.getToken0Symbol() : goldBean.getToken1Symbol();
    }


    public ChainInfo getChainByID(String id) {
        ArrayList<ChainInfo> chainList = WalletDaoUtils.getChainList();
        ChainInfo chainBean = null;
        for (ChainInfo chain : chainList) {
            // Chain IDs are stored as strings and compared ignoring case; the first match wins,
            // and null means no chain has this ID.
            if (chain.getChainId().equalsIgnoreCase(id)) {
                chainBean = chain;
                break;
            }
        }
        return chainBean;
    }


    public ChainInfo getChainByID(int id) {
        ArrayList<ChainInfo> chainList = WalletDaoUtils.getChainList();
        ChainInfo chainBean = null;
        for (ChainInfo chain : chainList) {
            // The number is turned into its decimal text, so 56 matches a stored chain ID of "56".
            if (chain.getChainId().equalsIgnoreCase(id + "")) {
                chainBean = chain;
                break;
            }
        }
        return chainBean;
    }
 
    public ChainInfo getChainByType(int type) {
        ArrayList<ChainInfo> chainList = WalletDaoUtils.getChainList();
        ChainInfo chainBean = null;
        for (ChainInfo chain : chainList) {
            if (chain.getChainType() == type) {
                chainBean = chain;
                break;
            }
        }
        return chainBean;
    }

    public ChainInfo getChainByType(String type) {
        ArrayList<ChainInfo> chainList = WalletDaoUtils.getChainList();
        ChainInfo chainBean = null;
        for (ChainInfo chain : chainList) {
            // The string is parsed inside the loop, so a non-numeric type throws
            // NumberFormatException once the list has an entry, while an empty list returns null
            // without parsing anything.
            if (chain.getChainType() == Integer.parseInt(type)) {
                chainBean = chain;
                break;
            }
        }

        return chainBean;
    }


    public boolean hasETH(int chainID, PairBean.PairItemBean goldBean) {
        if (goldBean == null) {
            return false;
        }
        // The chainID argument is looked up as a chain type, not as a chain ID; the pair counts as
        // holding the master coin when either of its token addresses equals that address, ignoring
        // case.
        ChainInfo chainByType = getChainByType(chainID);
        if (chainByType == null) {
            return false;
        }

        return goldBean.getToken0().equalsIgnoreCase(chainByType.getMasterCoinAddress()) || goldBean.getToken1().equalsIgnoreCase(chainByType.getMasterCoinAddress());
    }

    public boolean isETH(int chainID, String address) {
        ChainInfo chainByType = getChainByType(chainID);
        if (chainByType == null) {
            return false;
        }
        return chainByType.getMasterCoinAddress().equalsIgnoreCase(address);
    }

    public String getETH(int chainID) {
        ChainInfo chainByType = getChainByType(chainID);
        if (chainByType == null) {
            return "";
        }

        return chainByType.getMasterCoinAddress();
    }


    public String getETHUSDT(int chainID) {
        ChainInfo chainByType = getChainByType(chainID);
        if (chainByType == null) {
            return "";
        }

        return chainByType.getUsdtAddress();
    }


    /**
     * 获取可用的币种地址
     */
    public String getIsETHAddress(int chainID, String address) {
        // Only an empty address is replaced, and only by the chain's raw mainAddresses text, which
        // is the same JSON array string that getDefaultNetwork parses; a non-empty address, or an
        // unknown chain, comes back unchanged.
        ChainInfo chainByID = getChainByID(chainID + "");
        if (chainByID != null && !TextUtils.isEmpty(chainByID.getMainAddresses()) && TextUtils.isEmpty(address)) {

            return chainByID.getMainAddresses();
        } else {
            return address;
        }

    }


    public int getIDByType(int chainType) {

        ChainInfo chainByType = getChainByType(chainType);

        return Integer.parseInt(chainByType.getChainId());
    }


    public int getTypeByID(int chainID) {
        ChainInfo chainByType = getChainByID(chainID + "");
        if (chainByType == null) {
            // An unknown ID falls back to type 3 instead of raising an error.
            return 3;
        }
        return chainByType.getChainType();
    }

    public int getTypeByID(String chainID) {
        ChainInfo chainByType = getChainByID(chainID);
        if (chainByType == null) {
            return 3;
        }
        return chainByType.getChainType();
    }

    public ChainNetBean getDefaultNetwork(int chainType) {

        try {
            // Any failure in this block makes the method return null, such as an unknown type,
            // malformed JSON, an empty address array or a non-numeric chain ID.
            ChainInfo chainByType = ChainUtils.getSingleton().getChainByType(chainType);
            Log.e("配置", "chainByType" + JsonUtils.objectToJson(chainByType));

            ChainNetBean chainNetBean = new ChainNetBean();
            Type type = new TypeToken<List<String>>() {
            }.getType();

            ArrayList<String> list = new Gson().fromJson(chainByType.getMainAddresses(), type);
            // Only the first node becomes the default: for mainAddresses ["a","b"] the network
            // gets chainNet "a", along with the chain's numeric ID and name.
            chainNetBean.setChainNet(list.get(0));
            chainNetBean.setChainID(Integer.parseInt(chainByType.getChainId()));
            chainNetBean.setChainName(chainByType.getChainName());


            return chainNetBean;
        } catch (Exception e) {
            return null;
        }
    }


    public ArrayList<NetworkBean> getBscNetworkList() {
        // The chain comes from the network currently saved in SpUtil, not from a parameter; an
        // unknown chain or empty mainAddresses gives an empty list.
        int chainID = SpUtil.getChainNet().getChainID();
        ChainInfo chainByID = getChainByID(chainID);
        if (chainByID == null || TextUtils.isEmpty(chainByID.getMainAddresses())) {
            return new ArrayList<>();
        }
        String mainAddresses = chainByID.getMainAddresses();
        Type type = new TypeToken<List<String>>() {
        }.getType();
        ArrayList<String> list = new Gson().fromJson(mainAddresses, type);

        ArrayList<NetworkBean> netList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            NetworkBean networkBean = new NetworkBean();
            // Nodes are numbered from 1 after the recommendedNode string, so the third address in
            // the array gets that label followed by 3, and every entry carries the same chain ID.
            networkBean.setName(AppApplication.getInstance().getResources().getString(R.string.recommendedNode) + (i + 1));
            networkBean.setUrl(list.get(i));
            networkBean.setId(chainID);
            netList.add(networkBean);

        }


        return netList;
    }

    public String getUSDTAddress(int id) {
        ChainInfo chainByID = getChainByID(id);
        return chainByID.getUsdtAddress();

    }

    public String get(int id) {

        ChainInfo chainByID = getChainByID(id);
        return chainByID.getUsdtAddress();
    }


    public ArrayList<JumpBean> getJumpList(int chainID) {
        try {
            ChainInfo chainByID = getChainByID(chainID);
            String multihopAddresses = chainByID.getMultihopAddresses();

            Type type = new TypeToken<List<JumpBean>>() {
            }.getType();

            // multihopAddresses holds a JSON array of JumpBean objects; an unknown chain or JSON
            // that cannot be parsed gives an empty list instead of throwing.
            ArrayList<JumpBean> list = new Gson().fromJson(multihopAddresses, type);

            return list;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
