/*
 * Builds ETHWallet objects in two ways: from an HD wallet seed by deriving the first Ethereum
 * account key, or from a raw private key given by the caller. Both methods are static, share no
 * state, and return a new ETHWallet on each call. getWalletInfo walks seed to master key, then
 * down the BIP44 path to the account key, then to an EC key pair whose public key yields the
 * address.
 */
package com.FenroTix.io.utils.wallet;

import android.util.Log;

import com.FenroTix.io.entity.wallet.ETHWallet;
import com.google.common.collect.ImmutableList;

import org.bitcoinj.crypto.ChildNumber;
import org.bitcoinj.crypto.DeterministicHierarchy;
import org.bitcoinj.crypto.DeterministicKey;
import org.bitcoinj.crypto.HDKeyDerivation;
import org.web3j.crypto.Credentials;
import org.web3j.crypto.ECKeyPair;
import org.web3j.crypto.Keys;
import org.web3j.protocol.core.methods.response.TransactionReceipt;

import wallet.core.jni.HDWallet;

/**
 * <p>
 * 钱包工具类
 */
public class WalletUtils {

    private static TransactionReceipt transactionReceipt;
    /**
     * Path levels 44', 60' and 0' are hardened, and the last level 0 is not; getWalletInfo appends
     * one more child 0 beneath it.
     */
    public static ImmutableList<ChildNumber> BIP44_ETH_ACCOUNT_ZERO_PATH = ImmutableList.of(new ChildNumber(44, true),
            new ChildNumber(60, true),
            ChildNumber.ZERO_HARDENED,
            ChildNumber.ZERO);
    /**
     * Spells out the full path that getWalletInfo ends up deriving, m/44'/60'/0'/0/0.
     */
    private static String ETH_TYPE = "m/44'/60'/0'/0/0";


    /**
     * 获取钱包
     */
    public static ETHWallet getWalletInfo(final HDWallet hdWallet) {
        Log.i("TAG", "getWalletInfo--------------------------------------");
        byte[] seed = hdWallet.seed();//作为种子数
        // The master key comes straight from the wallet's seed bytes, so the same mnemonic always
        // yields the same address.
        DeterministicKey rootPrivKey = HDKeyDerivation.createMasterPrivateKey(seed);
        DeterministicHierarchy dh = new DeterministicHierarchy(rootPrivKey);
        // The path is absolute (relative=false), and createParent=true lets the hierarchy derive
        // the missing intermediate levels before taking child 0 of m/44'/60'/0'/0.
        DeterministicKey dk = dh.deriveChild(BIP44_ETH_ACCOUNT_ZERO_PATH, false, true, new ChildNumber(0));
        ECKeyPair key = ECKeyPair.create(dk.getPrivKeyBytes());
        String address = Keys.getAddress(key.getPublicKey());
        ETHWallet ethWallet = new ETHWallet();
        ethWallet.setAddress(address);
        ethWallet.setMnemonic(hdWallet.mnemonic());
        ethWallet.setAddress(("0x" + address));
        // BigInteger.toString(16) gives hex digits with no fixed width, and "0x" is prepended
        // here.
        ethWallet.setPrivateKey("0x" + key.getPrivateKey().toString(16));
        ethWallet.setPublicKey("0x" + key.getPublicKey().toString(16));
        // Type 2 marks seed-derived wallets, while loadWalletByPrivateKey sets type 1.
        ethWallet.setType(2);
        return ethWallet;
    }

    /**
     * 获取钱包
     */
    public static ETHWallet loadWalletByPrivateKey(String privateKey) {
        // Credentials.create parses the hex private key and derives the key pair, so the address
        // comes from the key and is not supplied separately.
        Credentials credentials = Credentials.create(privateKey);
        ETHWallet ethWallet = new ETHWallet();
        try {
            ethWallet.setAddress(credentials.getAddress());
            ethWallet.setPrivateKey(privateKey);
            ethWallet.setType(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ethWallet;
    }


}
