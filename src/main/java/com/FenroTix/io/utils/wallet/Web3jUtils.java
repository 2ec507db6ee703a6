/*
 * Wraps one web3j JSON-RPC client per instance: it reads contract state through eth_call, looks up
 * balances, nonces and gas prices, estimates gas, builds ABI calldata for router swaps, liquidity,
 * staking and IDO contracts, and signs and broadcasts raw transactions with a wallet's private
 * key. A typical send runs a calldata builder, then a gas-limit estimate, then a signer that
 * fetches the pending nonce, signs with a chain id and returns the hash or an error text. Most
 * failures become null, zero, a fallback gas limit or a message string. The static gasPrice is
 * shared by all instances and written only by getGas.
 */
package com.FenroTix.io.utils.wallet;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.FenroTix.io.entity.Event;
import com.FenroTix.io.entity.NetworkBean;
import com.FenroTix.io.entity.VIPTransaction;
import com.FenroTix.io.entity.market.MarketInfoBean;
import com.FenroTix.io.entity.wallet.ETHWallet;
import com.FenroTix.io.entity.wallet.SwapEntity;
import com.FenroTix.io.entity.wallet.TokenInfo;
import com.FenroTix.io.entity.wallet.Transfer;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.widget.web.Hex;
import com.esaulpaugh.headlong.abi.Tuple;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.FunctionReturnDecoder;
import org.web3j.abi.TypeReference;
import org.web3j.abi.Utils;
import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.Bool;
import org.web3j.abi.datatypes.DynamicArray;
import org.web3j.abi.datatypes.Function;
import org.web3j.abi.datatypes.Type;
import org.web3j.abi.datatypes.Utf8String;
import org.web3j.abi.datatypes.generated.Bytes32;
import org.web3j.abi.datatypes.generated.Uint112;
import org.web3j.abi.datatypes.generated.Uint24;
import org.web3j.abi.datatypes.generated.Uint256;
import org.web3j.abi.datatypes.generated.Uint32;
import org.web3j.abi.datatypes.generated.Uint8;
import org.web3j.crypto.Credentials;
import org.web3j.crypto.ECKeyPair;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.Sign;
import org.web3j.crypto.TransactionEncoder;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.DefaultBlockParameterName;
import org.web3j.protocol.core.Request;
import org.web3j.protocol.core.methods.request.Transaction;
import org.web3j.protocol.core.methods.response.EthBlock;
import org.web3j.protocol.core.methods.response.EthCall;
import org.web3j.protocol.core.methods.response.EthEstimateGas;
import org.web3j.protocol.core.methods.response.EthGetBalance;
import org.web3j.protocol.core.methods.response.EthGetTransactionCount;
import org.web3j.protocol.core.methods.response.EthGetTransactionReceipt;
import org.web3j.protocol.core.methods.response.EthSendTransaction;
import org.web3j.protocol.core.methods.response.TransactionReceipt;
import org.web3j.protocol.http.HttpService;
import org.web3j.utils.Convert;
import org.web3j.utils.Numeric;

/**
 * Instances are cheap wrappers around the web3j field; every RPC method here blocks the calling
 * thread, including the ones that use sendAsync().get(), so callers on Android have to run them
 * off the main thread.
 */
public class Web3jUtils {
    /**
     * Shared by every instance and left null until getGas succeeds once; afterwards it holds the
     * last node-reported gas price in wei and is overwritten on each later successful getGas call.
     */
    public static BigInteger gasPrice;
    /**
     * Assigned once in a constructor and used by every RPC method except getBlockCount. The String
     * and no-argument constructors swallow build failures, so this can stay null; getGas checks
     * for that case and returns zero, most other methods do not check.
     */
    private Web3j web3j;
    /**
     * Defaults to 56 and is replaced only by the (int, String) constructor; the signing methods in
     * this class take their chain id from a parameter or from SpUtil.getChainNet().getChainID()
     * instead.
     */
    private int chainID = 56;
    /**
     * JSON ABI entry that headlong parses in v3Swap cases 2 and 3. The function takes a single
     * seven-component tuple, so the Tuple built there must list tokenIn, tokenOut, fee, recipient,
     * amountIn, amountOutMinimum, sqrtPriceLimitX96 in exactly this order and with matching types;
     * editing a component name's type or order changes the selector and the encoding.
     */
    String inputStr = "{\n" +
            "    \"inputs\": [\n" +
            "        {\n" +
            "            \"components\": [\n" +
            "                {\n" +
            "                    \"internalType\": \"address\",\n" +
            "                    \"name\": \"tokenIn\",\n" +
            "                    \"type\": \"address\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"internalType\": \"address\",\n" +
            "                    \"name\": \"tokenOut\",\n" +
            "                    \"type\": \"address\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"internalType\": \"uint24\",\n" +
            "                    \"name\": \"fee\",\n" +
            "                    \"type\": \"uint24\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"internalType\": \"address\",\n" +
            "                    \"name\": \"recipient\",\n" +
            "                    \"type\": \"address\"\n" +
            "                },\n" +
            "               {\n" +
            "                    \"internalType\": \"uint256\",\n" +
            "                    \"name\": \"amountIn\",\n" +
            "                    \"type\": \"uint256\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"internalType\": \"uint256\",\n" +
            "                    \"name\": \"amountOutMinimum\",\n" +
            "                    \"type\": \"uint256\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"internalType\": \"uint160\",\n" +
            "                    \"name\": \"sqrtPriceLimitX96\",\n" +
            "                    \"type\": \"uint160\"\n" +
            "                }\n" +
            "            ],\n" +
            "            \"internalType\": \"struct ISwapRouter.ExactInputSingleParams\",\n" +
            "            \"name\": \"params\",\n" +
            "            \"type\": \"tuple\"\n" +
            "        }\n" +
            "    ],\n" +
            "    \"name\": \"exactInputSingle\",\n" +
            "    \"outputs\": [\n" +
            "        {\n" +
            "            \"internalType\": \"uint256\",\n" +
            "            \"name\": \"amountOut\",\n" +
            "            \"type\": \"uint256\"\n" +
            "        }\n" +
            "    ],\n" +
            "    \"stateMutability\": \"payable\",\n" +
            "    \"type\": \"function\"\n" +
            "}";
    /**
     * JSON ABI entry for the exact-output variant used by v3Swap case 1. Its fifth and sixth
     * components are amountOut and amountInMaximum, the reverse meaning of inputStr's amountIn and
     * amountOutMinimum, which is why case 1 places amountOutMin fifth and amountIn sixth.
     */
    String outStr = "{\n" +
            "        \"inputs\": [\n" +
            "            {\n" +
            "                \"components\": [\n" +
            "                    {\n" +
            "                        \"internalType\": \"address\",\n" +
            "                        \"name\": \"tokenIn\",\n" +
            "                        \"type\": \"address\"\n" +
            "                    },\n" +
            "                    {\n" +
            "                        \"internalType\": \"address\",\n" +
            "                        \"name\": \"tokenOut\",\n" +
            "                        \"type\": \"address\"\n" +
            "                    },\n" +
            "                    {\n" +
            "                        \"internalType\": \"uint24\",\n" +
            "                        \"name\": \"fee\",\n" +
            "                        \"type\": \"uint24\"\n" +
            "                    },\n" +
            "                    {\n" +
            "                        \"internalType\": \"address\",\n" +
            "                        \"name\": \"recipient\",\n" +
            "                        \"type\": \"address\"\n" +
            "                    },\n" +
            "                    {\n" +
            "                        \"internalType\": \"uint256\",\n" +
            "                        \"name\": \"amountOut\",\n" +
            "                        \"type\": \"uint256\"\n" +
            "                    },\n" +
            "                    {\n" +
            "                        \"internalType\": \"uint256\",\n" +
            "                        \"name\": \"amountInMaximum\",\n" +
            "                        \"type\": \"uint256\"\n" +
            "                    },\n" +
            "                    {\n" +
            "                        \"internalType\": \"uint160\",\n" +
            "                        \"name\": \"sqrtPriceLimitX96\",\n" +
            "                        \"type\": \"uint160\"\n" +
            "                    }\n" +
            "                ],\n" +
            "                \"internalType\": \"struct IV3SwapRouter.ExactOutputSingleParams\",\n" +
            "                \"name\": \"params\",\n" +
            "                \"type\": \"tuple\"\n" +
            "            }\n" +
            "        ],\n" +
            "        \"name\": \"exactOutputSingle\",\n" +
            "        \"outputs\": [\n" +
            "            {\n" +
            "                \"internalType\": \"uint256\",\n" +
            "                \"name\": \"amountIn\",\n" +
            "                \"type\": \"uint256\"\n" +
            "            }\n" +
            "        ],\n" +
            "        \"stateMutability\": \"payable\",\n" +
            "        \"type\": \"function\"\n" +
            "    }";

    /**
     * Reuses the caller's OkHttpClient, so its timeouts, interceptors and connection pool apply to
     * every request; the endpoint URL comes from the chain settings stored by SpUtil. Unlike the
     * next two constructors, a failure here propagates to the caller.
     */
    public Web3jUtils(OkHttpClient mHttpClient1) {
        web3j = Web3j.build(new HttpService(SpUtil.getChainNet().getChainNet(), mHttpClient1));
    }

    /**
     * Any failure while building the client is caught and ignored, leaving web3j null for every
     * later call on this instance.
     */
    public Web3jUtils(String url) {
        try {
            web3j = Web3j.build(new HttpService(url));
        } catch (Exception e) {

        }
    }

    /**
     * Same endpoint source as the OkHttpClient constructor but with web3j's default HTTP client;
     * build failures are swallowed, leaving web3j null.
     */
    public Web3jUtils() {
        try {
            web3j = Web3j.build(new HttpService(SpUtil.getChainNet().getChainNet()));
        } catch (Exception e) {

        }
    }


    /**
     * The only constructor that sets the chainID field; exceptions from building the client
     * propagate.
     */
    public Web3jUtils(int chainID, String url) {
        this.chainID = chainID;
        web3j = Web3j.build(new HttpService(url));
    }

    /**
     * Probes the network described by the bean rather than this instance's endpoint, by building a
     * throwaway client for networkBean.getUrl(). The same object is mutated and returned: a
     * reachable node stores the block height as a decimal string, an IOException stores "0", and a
     * null block number leaves whatever value the bean already had.
     */
    public NetworkBean getBlockCount(NetworkBean networkBean) {
        NetworkBean networkBeanTemp = networkBean;
        try {
            Web3j web3j = Web3j.build(new HttpService(networkBeanTemp.getUrl()));
            BigInteger blockNumber = web3j.ethBlockNumber().send().getBlockNumber();
            if (blockNumber != null) {
                networkBeanTemp.setBlockNum(blockNumber.toString());
            }
        } catch (IOException e) {
            Log.i("chainNet", "error: " + e.getMessage());
            networkBeanTemp.setBlockNum("0");
        }
        return networkBeanTemp;
    }


    /**
     * Issues three separate eth_calls, one each for symbol, name and decimals, so a token missing
     * any of them still yields a TokenInfo with that field null. A failed decimals lookup stores
     * the text "null", because string concatenation renders a null reference that way.
     */
    public TokenInfo getTokenInfo(String tokenAddress) {
        TokenInfo tokenInfo = new TokenInfo();
        tokenInfo.setAddress(tokenAddress);
        tokenInfo.setSymbol(symbol(tokenAddress));
        tokenInfo.setName(name(tokenAddress));
        tokenInfo.setDecimals("" + decimals(tokenAddress));
        return tokenInfo;
    }

    //获取交易对数量合约用量
    public BigInteger allPairsLength(String contractAddress) {
        // No-argument view returning one uint256. This and the three getters that follow share one
        // shape: call() encodes the selector, runs eth_call at the latest block and decodes one
        // Uint256; isEmpty covers both a null and an empty result, and any exception also ends in
        // null.
        try {
            List<Type> res = call("allPairsLength", contractAddress, Arrays.<Type>asList(),
                    Arrays.<TypeReference<?>>asList(new TypeReference<Uint256>() {
                    }));
            if (isEmpty(res)) {
                return null;
            }
            return (BigInteger) res.get(0).getValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the raw integer supply in the token's smallest units; no scaling by decimals is
     * applied here.
     */
    public BigInteger totalSupply(String contractAddress) {
        try {
            List<Type> res = call("totalSupply", contractAddress, Arrays.<Type>asList(),
                    Arrays.<TypeReference<?>>asList(new TypeReference<Uint256>() {
                    }));
            if (isEmpty(res)) {
                return null;
            }
            return (BigInteger) res.get(0).getValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same single-Uint256 read as totalSupply, returned unscaled.
     */
    public BigInteger getRewardForDuration(String contractAddress) {
        try {
            List<Type> res = call("getRewardForDuration", contractAddress, Arrays.<Type>asList(),
                    Arrays.<TypeReference<?>>asList(new TypeReference<Uint256>() {
                    }));
            if (isEmpty(res)) {
                return null;
            }
            return (BigInteger) res.get(0).getValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The owner is passed as the single address argument of balanceOf; the value returned is the
     * raw token amount, and any failure, including one while building the Address argument, ends
     * in null.
     */
    public BigInteger getBalanceOf(String contractAddress, String owner) {
        try {
            List<Type> res = call("balanceOf", contractAddress, Arrays.<Type>asList(new Address(owner)),
                    Arrays.<TypeReference<?>>asList(new TypeReference<Uint256>() {
                    }));
            if (isEmpty(res)) {
                return null;
            }
            return (BigInteger) res.get(0).getValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //    获取配对合约地址
    public String allPairs(String contractAddress, BigInteger pid) {
        // Reads the pair address stored at index pid. This uses res.isEmpty() rather than the
        // null-tolerant isEmpty helper, so when call() returns null the dereference throws and the
        // catch block turns it into the same null return.
        try {
            List<Type> res = call("allPairs", contractAddress, Arrays.<Type>asList(new Uint256(pid)),
                    Arrays.<TypeReference<?>>asList(new TypeReference<Address>() {
                    }));
            if (res.isEmpty()) {
                return null;
            }
            return (String) res.get(0).getValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //    获取配对的 token 0 合约地址
    public String token0(String contractAddress) {
        // callAddress already catches everything and returns null, so this outer try only adds a
        // second layer; a null return means the call failed or decoded nothing.
        try {
            return callAddress("token0", contractAddress);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same address read as token0, asking the contract for its factory address.
     */
    public String factory(String contractAddress) {
        try {
            return callAddress("factory", contractAddress);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the contract's stakingToken address; null on any failure.
     */
    public String getStakingToken(String contractAddress) {
        try {
            return callAddress("stakingToken", contractAddress);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //    获取配对的 token 1 合约地址
    public String token1(String contractAddress) {
        // Same as token0 for the second token of the pair.
        try {
            return callAddress("token1", contractAddress);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


/*
* token 的基本信息
* */
    //    名称
    public String name(String contractAddress) {
        // Decodes a dynamic Utf8String, so a contract that answers with a different return type
        // decodes to nothing or fails, and the method returns null.
        try {
            return callStr("name", contractAddress);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return null;
    }

    //    精度
    public BigInteger decimals(String contractAddress) {
        // Decoded as a Uint8 and returned as BigInteger; null when the call fails or decodes
        // nothing.
        return callUint8("decimals", contractAddress);
    }

    //    符号
    public String symbol(String contractAddress) {
        // Delegates to callStr without its own try block; callStr already converts every failure
        // to null.
        return callStr("symbol", contractAddress);
    }


    /**
     * Shared helper for no-argument getters that return one address; the decoded Address value is
     * handed back as its String form. A null from call() makes call.isEmpty() throw, and the catch
     * converts that to null.
     */
    private String callAddress(String methodName, String contractAddress) {
        try {
            List<Type> call = call(methodName, contractAddress, Arrays.<Type>asList(),
                    Arrays.<TypeReference<?>>asList(new TypeReference<Address>() {
                    }));
            if (call.isEmpty()) {
                return null;
            }
            return (String) call.get(0).getValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Helper for no-argument getters returning a dynamic string; failure handling matches
     * callAddress.
     */
    private String callStr(String methodName, String contractAddress) {
        try {
            List<Type> call = call(methodName, contractAddress, Arrays.<Type>asList(),
                    Arrays.<TypeReference<?>>asList(new TypeReference<Utf8String>() {
                    }));
            if (call.isEmpty()) {
                return null;
            }
            return (String) call.get(0).getValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Helper for no-argument getters returning a uint8; the decoded value is a BigInteger, not an
     * int.
     */
    private BigInteger callUint8(String methodName, String contractAddress) {
        try {
            List<Type> call = call(methodName, contractAddress, Arrays.<Type>asList(),
                    Arrays.<TypeReference<?>>asList(new TypeReference<Uint8>() {
                    }));
            if (call.isEmpty()) {
                return null;
            }
            return (BigInteger) call.get(0).getValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Helper for no-argument getters returning a uint256, used by rewardRate.
     */
    private BigInteger callUint256(String methodName, String contractAddress) {
        try {
            List<Type> call = call(methodName, contractAddress, Arrays.<Type>asList(),
                    Arrays.<TypeReference<?>>asList(new TypeReference<Uint256>() {
                    }));
            if (call.isEmpty()) {
                return null;
            }
            return (BigInteger) call.get(0).getValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Central read path for most getters: it encodes the selector and arguments, runs eth_call
     * against the latest block with no from address, and decodes the reply with the given output
     * TypeReferences. Despite the throws clause, every exception is caught here and becomes null,
     * so callers must treat null and an empty list the same way.
     */
    private List<Type> call(String methodName, String contractAddress,
                            List<Type> input, List<TypeReference<?>> output) throws Exception {
        // Below API level 26 nothing is sent and null is returned, which every caller in this
        // class maps to its own failure value.
        if (Build.VERSION.SDK_INT < 26) return null;
        try {
            Function function = new Function(methodName, input, output);
            String data = FunctionEncoder.encode(function);
            org.web3j.protocol.core.methods.request.Transaction
                    ethCallTransaction = Transaction
                    .createEthCallTransaction(null,
                            contractAddress,
                            data);
            // send() performs a synchronous HTTP request; the result is read at the latest mined
            // block, so state changed by still-pending transactions is not visible.
            EthCall send = web3j.ethCall(ethCallTransaction,
                    DefaultBlockParameterName.LATEST).send();


            String resp = send.getResult();
            // Decoding follows the order of the output TypeReference list; an empty "0x" reply
            // decodes to an empty list, which is why callers check for emptiness before reading
            // element zero.
            List<Type> decode = FunctionReturnDecoder.decode(resp, function.getOutputParameters());

            return decode;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same request as call() but without the API-level check or the catch: exceptions from
     * sendAsync().get() reach the caller, and it still blocks until the reply arrives.
     */
    private List<Type> callAsync(String methodName, String contractAddress,
                                 List<Type> input, List<TypeReference<?>> output) throws Exception {
        Function function = new Function(methodName, input, output);
        String data = FunctionEncoder.encode(function);
        org.web3j.protocol.core.methods.request.Transaction
                ethCallTransaction = Transaction
                .createEthCallTransaction(null,
                        contractAddress,
                        data);
        EthCall send = web3j.ethCall(ethCallTransaction,
                DefaultBlockParameterName.LATEST).sendAsync().get();
        String resp = send.getValue();
        List<Type> decode = FunctionReturnDecoder.decode(resp, function.getOutputParameters());
        return decode;
    }

    /**
     * True for null as well as for a list of size zero, so callers using this helper cover both
     * ways call() can report nothing.
     */
    private boolean isEmpty(List<?> list) {
        return list == null || list.size() == 0 ? true : false;
    }


    /**
     * Native-coin balance at the latest block, converted from wei with Convert.fromWei; for
     * example, 1500000000000000000 wei becomes 1.5. An IOException yields null.
     */
    public BigDecimal getBalance(String contractAddress) {
        try {
            EthGetBalance ethGetBalance1 = web3j.ethGetBalance(contractAddress, DefaultBlockParameterName.LATEST).send();
            return Convert.fromWei(new BigDecimal(ethGetBalance1.getBalance()), Convert.Unit.ETHER);
        } catch (IOException e) {
            return null;
        }
    }

    //    获取用户发送交易的nonce值
    public BigInteger getNonce(String address) {
        // Uses the PENDING block tag so transactions still in the node's pool are counted; the
        // result is therefore the nonce the next transaction from this address should use. Unlike
        // most methods here, failures throw a RuntimeException instead of returning null.
        try {
            EthGetTransactionCount ethGetTransactionCount =
                    web3j.ethGetTransactionCount(address, DefaultBlockParameterName.PENDING).send();
            if (ethGetTransactionCount == null) {
                throw new RuntimeException("net error");
            }
            return ethGetTransactionCount.getTransactionCount();
        } catch (IOException e) {
            throw new RuntimeException("net error");
        }
    }


    /**
     * Builds balanceOf(owner) with one Uint256 output; shared by getBalance(contract, address) and
     * nftBalanceOf.
     */
    private static org.web3j.abi.datatypes.Function balanceOf(String owner) {
        return new org.web3j.abi.datatypes.Function(
                "balanceOf",
                Collections.singletonList(new Address(owner)),
                Collections.singletonList(new TypeReference<Uint256>() {
                }));
    }

    /**
     * Builds earned(account) with one Uint256 output for getEarned.
     */
    private static org.web3j.abi.datatypes.Function earned(String account) {
        return new org.web3j.abi.datatypes.Function(
                "earned",
                Collections.singletonList(new Address(account)),
                Collections.singletonList(new TypeReference<Uint256>() {
                }));
    }

    //    获取每秒奖励数量
    public BigInteger rewardRate(String contractAddress) {
        // Raw uint256 from the contract's rewardRate getter, or null on failure.
        return callUint256("rewardRate", contractAddress);
    }


    /**
     * Unlike call(), this sets the caller's address as the eth_call sender and returns the
     * undecoded hex reply, leaving decoding to the caller; exceptions propagate.
     */
    private String callSmartContractFunction(
            org.web3j.abi.datatypes.Function function,
            String contractAddress, String fromAddress) throws Exception {
        String encodedFunction = FunctionEncoder.encode(function);
        org.web3j.protocol.core.methods.request.Transaction transaction = Transaction
                .createEthCallTransaction(fromAddress, contractAddress,
                        encodedFunction);
        EthCall response = web3j.ethCall(transaction, DefaultBlockParameterName.LATEST)
                .sendAsync().get();
        return response.getValue();
    }

    /**
     * Sends a token transfer: calldata for transfer(recipient, amount) goes to the token contract,
     * with the nonce taken from the pending count of the paying address. The result is a String
     * that may be the transaction hash, the node's error message or an exception message, so
     * callers distinguish them only by content.
     */
    public String tokenDeal(Transfer transfer, String privatekey, int chainID) {
        String hash = null;
        try {
            Credentials credentials = Credentials.create(privatekey);
            EthGetTransactionCount eGeTCount =
                    web3j.ethGetTransactionCount(transfer.getPayAddress(), DefaultBlockParameterName.PENDING).send();
            if (eGeTCount == null) {
                return null;
            }
            BigInteger count = eGeTCount.getTransactionCount();
            String methodName = "transfer";
            List<Type> inputParameters = new ArrayList<>();
            Type address = new Address(transfer.getGetAddress());
            inputParameters.add(address);
            // Passing the count through BigDecimal accepts decimal text but toBigInteger drops the
            // fraction, so "1000.9" becomes 1000; the count must already be in the token's
            // smallest units.
            Type amount = new Uint256(new BigDecimal(transfer.getCount()).toBigInteger());
            inputParameters.add(amount);
            List<TypeReference<?>> outputParameters = new ArrayList<>();
            // The output TypeReference does not affect the encoded calldata; FunctionEncoder uses
            // only the name and the input types.
            TypeReference<Type> typeReference = new TypeReference<Type>() {
            };
            outputParameters.add(typeReference);
            Function function = new Function(methodName, inputParameters, outputParameters);
            //将函数进行编码
            String data = FunctionEncoder.encode(function);
            // This RawTransaction overload has no value argument, so no native coin is sent
            // alongside the call.
            RawTransaction rawTransaction = RawTransaction.createTransaction(count,
                    new BigInteger(transfer.getGasPrice()),
                    new BigInteger(transfer.getGasLimit()),
                    transfer.getTokenAddress(),
                    data);
            byte[] signedMessage;
            // The chain id comes from the method parameter, which shadows the chainID field.
            signedMessage = TransactionEncoder.signMessage(rawTransaction, chainID, credentials);
            String hexValue = Numeric.toHexString(signedMessage);
            // sendAsync().get() still blocks; the hash is read before the error check, and a
            // reported error takes precedence over it.
            EthSendTransaction ethSendTransaction = web3j.ethSendRawTransaction(hexValue).sendAsync().get();
            hash = ethSendTransaction.getTransactionHash();
            if (ethSendTransaction.getError() != null) {
                return ethSendTransaction.getError().getMessage();
            }
        } catch (Exception e) {
            return e.getMessage();
        }
        if (hash != null) {
            return hash;
        }
        return null;
    }

    /**
     * Native-coin transfer to transfer.getGetAddress() for the amount in getCount, truncated to a
     * whole number of wei like in tokenDeal. The chain id is read from SpUtil, not passed in.
     */
    public String sendEthDeal(Transfer transfer, String privatekey) {
        String hash = null;
        try {
            Credentials credentials = Credentials.create(privatekey);
            EthGetTransactionCount eGeTCount =
                    web3j.ethGetTransactionCount(transfer.getPayAddress(), DefaultBlockParameterName.PENDING).send();
            if (eGeTCount == null) {
                return null;
            }
            BigInteger count = eGeTCount.getTransactionCount();
            RawTransaction rawTransaction = RawTransaction.createEtherTransaction(count,
                    new BigInteger(transfer.getGasPrice()),
                    new BigInteger(transfer.getGasLimit()),
                    transfer.getGetAddress(),
                    new BigDecimal(transfer.getCount()).toBigInteger());
            byte[] signedMessage;
            signedMessage = TransactionEncoder.signMessage(rawTransaction, SpUtil.getChainNet().getChainID(), credentials);
            String hexValue = Numeric.toHexString(signedMessage);
            EthSendTransaction ethSendTransaction = web3j.ethSendRawTransaction(hexValue).sendAsync().get();
            hash = ethSendTransaction.getTransactionHash();
            if (ethSendTransaction.getError() != null) {
                // An RPC error whose code is -32000 is replaced by a fixed Chinese message asking
                // the user to check their balance and fee balance; any other code returns the
                // node's own message.
                if (ethSendTransaction.getError().getCode() == -32000) {
                    return "此次交易预计会失败，请检查余额及手续费余额。";
                }
                return ethSendTransaction.getError().getMessage();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return e.getMessage();
        }
        if (hash != null) {
            return hash;
        }
        return null;
    }

    /**
     * Estimates gas for a token transfer by simulating transfer(self, 1000 tokens) from the wallet
     * with a 1,000,000 gas cap. An estimate error or an IOException returns 1,000,000; otherwise
     * the estimate is doubled, so a reported 52,000 becomes "104000" before
     * BigDecimalUtils.saveDecimals formats it.
     */
    public BigInteger getTransactionGasLimit(Transfer transfer, ETHWallet wallet, String gasPrice) {
        try {
            EthGetTransactionCount eGeTCount =
                    web3j.ethGetTransactionCount(wallet.getAddress(), DefaultBlockParameterName.PENDING).send();
            if (eGeTCount == null) {
                return null;
            }
            BigInteger nonce = eGeTCount.getTransactionCount();
            String methodName = "transfer";
            List<Type> inputParameters = new ArrayList<>();
            Type address = new Address(wallet.getAddress());
            inputParameters.add(address);
            // The fixed amount "1000" is scaled by the token's decimals through
            // BigDecimalUtils.ethToWeiWithDecimal, so the probe does not depend on what the user
            // actually enters.
            Type amount = new Uint256(new BigInteger(BigDecimalUtils.ethToWeiWithDecimal("1000", transfer.getDecimals())));
            inputParameters.add(amount);
            List<TypeReference<?>> outputParameters = new ArrayList<>();
            outputParameters.add(new TypeReference<Address>() {
            });
            //将函数进行编码
            String data = FunctionEncoder.encode(new Function(methodName, inputParameters, outputParameters));
            // The gas price given here is the caller's string, parsed as wei; the value argument
            // is zero because only calldata is being simulated.
            Transaction transaction = Transaction.createFunctionCallTransaction(
                    wallet.getAddress(),
                    nonce,
                    new BigInteger(gasPrice),
                    new BigInteger("1000000"),
                    transfer.getTokenAddress(),
                    new BigInteger("0"),
                    data);
            EthEstimateGas estimateGas = web3j.ethEstimateGas(transaction).send();
            if (estimateGas.hasError()) {
                return new BigInteger("1000000");
            }
            Log.e("TAG", "getTransactionGasLimit: " + estimateGas.getAmountUsed().toString());
            // Doubling adds headroom over the node's estimate; the fallback paths above return
            // 1,000,000 without doubling.
            String saveDecimals = BigDecimalUtils.multipliy(estimateGas.getAmountUsed().toString(), "2");
            return new BigInteger(BigDecimalUtils.saveDecimals(saveDecimals, -1));
        } catch (IOException e) {
            return new BigInteger("1000000");
        }
    }

    /**
     * Runs an eth_call at the PENDING tag with caller-built calldata; the reply value is read and
     * dropped, and IOExceptions are only printed.
     */
    public void getCoin(String fromAddr, String contractAddr, String data) {
        try {
            Transaction transaction = Transaction.createEthCallTransaction(fromAddr, contractAddr, data);
            web3j.ethCall(transaction, DefaultBlockParameterName.PENDING).send().getValue();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * The receipt Optional is empty until the transaction is mined, so get() throws and the method
     * returns null; null therefore means either not yet mined or a failed request.
     */
    public TransactionReceipt getTransactionByHash(String hash) {
        try {
            EthGetTransactionReceipt receiptResponse = web3j.ethGetTransactionReceipt(hash).sendAsync().get();
            return receiptResponse.getTransactionReceipt().get();
        } catch (Exception exception) {
            Log.e("TAG", "getHashStatus: 链上执行5" + exception.getMessage());
            exception.printStackTrace();
            return null;
        }


    }


    /**
     * Raw token balance as BigDecimal, not scaled by decimals. Returns null below API 26, for an
     * empty owner address, or when the reply does not decode to exactly one value.
     */
    public BigDecimal getBalance(String contractAddress, String address) {
        if (Build.VERSION.SDK_INT < 26) return null;
        if (TextUtils.isEmpty(address)) return null;
        String temp = null;
        org.web3j.abi.datatypes.Function function = balanceOf(address);
        try {
            temp = callSmartContractFunction(function, contractAddress, address);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        List<Type> list = FunctionReturnDecoder.decode(temp, function.getOutputParameters());

        // Exactly one decoded value is required; anything else, including an empty reply, gives
        // null.
        if (1 == list.size()) {
            return new BigDecimal(((Uint256) list.get(0)).getValue());
        }
        return null;
    }

/*
* 获取当前燃气费
* */

    public BigInteger getGas() {
        // Also refreshes the shared static gasPrice on success. A null client or an IOException
        // returns zero, while below API 26 the method returns null, so callers see two different
        // failure values.
        if (Build.VERSION.SDK_INT < 26) return null;
        try {
            if (web3j == null) {
                return new BigInteger("0");
            }
            gasPrice = web3j.ethGasPrice().send().getGasPrice();
            return gasPrice;
        } catch (IOException e) {
            e.printStackTrace();
            return new BigInteger("0");
        }
    }

    //获取手续费率
    public BigInteger getFee(String contractAddress) {
        // Reads a uint24 fee value from the contract; every failure, including an empty reply,
        // returns zero rather than null.
        try {
            List<Type> res = call("fee", contractAddress, Arrays.<Type>asList(),
                    Arrays.<TypeReference<?>>asList(new TypeReference<Uint24>() {
                    }));
            if (isEmpty(res)) {
                return new BigInteger("0");
            }
            return (BigInteger) res.get(0).getValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new BigInteger("0");
    }

    /**
     * Returns the native balance in wei as a BigDecimal, unlike getBalance(String), which converts
     * to ether units. A null balance from the node becomes zero, while an exception or API level
     * below 26 gives null.
     */
    public BigDecimal getEthBalance(String address) {
        if (Build.VERSION.SDK_INT < 26) return null;
        BigDecimal balance = null;
        try {
            BigInteger gasLimit = web3j.ethGetBalance(address, DefaultBlockParameterName.LATEST)
                    .send().getBalance();
            if (gasLimit != null) {
                balance = new BigDecimal(gasLimit);
            } else {
                balance = new BigDecimal("0");
            }
        } catch (Exception exception) {
        }
        return balance;
    }

    //    获取 swap 操作的燃料费用
    public BigInteger getTransactionGasLimit(SwapEntity swapEntity, ETHWallet wallet, Function function, int functionType) {
        // Estimates gas for a router call by simulating the encoded function from the wallet to
        // swapEntity.getRouter() with the entity's value and a 5,000,000 gas cap. A null function
        // or an IOException returns 1,000,000; a node error returns its error code in place of a
        // gas amount; otherwise the raw estimate is returned without headroom.
        try {
            if (function == null) {
                return new BigInteger("1000000");
            }
            String encodedFunction = FunctionEncoder.encode(function);
            EthGetTransactionCount eGeTCount =
                    web3j.ethGetTransactionCount(wallet.getAddress(), DefaultBlockParameterName.PENDING).send();
            if (eGeTCount == null) {
                return null;
            }
            BigInteger nonce = eGeTCount.getTransactionCount();

            // The functionType 2 branch and the path after it build the same request with the same
            // arguments.
            if (functionType == 2) {
                Transaction transaction = Transaction.createFunctionCallTransaction(
                        wallet.getAddress(),
                        nonce,
                        new BigInteger(swapEntity.getGasPrice()),
                        new BigInteger("5000000"),
                        swapEntity.getRouter(),
                        new BigInteger(swapEntity.getValue()),
                        encodedFunction);
                EthEstimateGas estimateGas = web3j.ethEstimateGas(transaction).send();
                if (estimateGas.hasError()) {
                    // The error code is converted to a BigInteger through its decimal text, so
                    // callers cannot tell it apart from a gas figure by type alone.
                    return new BigInteger("" + estimateGas.getError().getCode());
                }
                return estimateGas.getAmountUsed();

            }
            Transaction transaction = Transaction.createFunctionCallTransaction(
                    wallet.getAddress(),
                    nonce, new BigInteger(swapEntity.getGasPrice()),
                    new BigInteger("5000000"),
                    swapEntity.getRouter(),
                    new BigInteger(swapEntity.getValue()),
                    encodedFunction);
            EthEstimateGas estimateGas = web3j.ethEstimateGas(transaction).send();
            if (estimateGas.hasError()) {
                return new BigInteger("" + estimateGas.getError().getCode());
            }
            return estimateGas.getAmountUsed();
        } catch (IOException e) {
            return new BigInteger("1000000");
        }
    }

    //    获取 swap 操作的燃料费用
    public BigInteger getTransactionGasLimit(SwapEntity swapEntity, ETHWallet wallet, String encodedFunction, int functionType) {
        // Same estimate as the Function overload, for calldata that is already hex-encoded, such
        // as v3Swap or the exact* builders return.
        try {
            if (encodedFunction == null) {
                return new BigInteger("1000000");
            }
            EthGetTransactionCount eGeTCount =
                    web3j.ethGetTransactionCount(wallet.getAddress(), DefaultBlockParameterName.PENDING).send();
            if (eGeTCount == null) {
                return null;
            }
            BigInteger nonce = eGeTCount.getTransactionCount();

            if (functionType == 2) {
                Transaction transaction = Transaction.createFunctionCallTransaction(
                        wallet.getAddress(),
                        nonce,
                        new BigInteger(swapEntity.getGasPrice()),
                        new BigInteger("5000000"),
                        swapEntity.getRouter(),
                        new BigInteger(swapEntity.getValue()),
                        encodedFunction);
                EthEstimateGas estimateGas = web3j.ethEstimateGas(transaction).send();
                if (estimateGas.hasError()) {
                    return new BigInteger("" + estimateGas.getError().getCode());
                }
                return estimateGas.getAmountUsed();

            }
            Transaction transaction = Transaction.createFunctionCallTransaction(
                    wallet.getAddress(),
                    nonce, new BigInteger(swapEntity.getGasPrice()),
                    new BigInteger("5000000"),
                    swapEntity.getRouter(),
                    new BigInteger(swapEntity.getValue()),
                    encodedFunction);
            EthEstimateGas estimateGas = web3j.ethEstimateGas(transaction).send();
            if (estimateGas.hasError()) {
                return new BigInteger("" + estimateGas.getError().getCode());
            }
            return estimateGas.getAmountUsed();
        } catch (IOException e) {
            return new BigInteger("1000000");
        }
    }

    //    获取 IDO 操作的燃料费用
    public String getIDOGasLimit(String to, SwapEntity swapEntity, ETHWallet wallet, Function function, int functionType) {
        // Estimates gas for a call to the IDO contract at to with a 2,000,000 gas cap and the
        // entity's value. Returns a String: the gas figure as digits, the node's error message, or
        // "1000000" after an IOException.
        try {
            String encodedFunction = FunctionEncoder.encode(function);
            EthGetTransactionCount eGeTCount =
                    web3j.ethGetTransactionCount(wallet.getAddress(), DefaultBlockParameterName.PENDING).send();
            if (eGeTCount == null) {
                return null;
            }
            BigInteger nonce = eGeTCount.getTransactionCount();
            if (functionType == 2) {
                Transaction transaction = Transaction.createFunctionCallTransaction(
                        wallet.getAddress(),
                        nonce,
                        new BigInteger(swapEntity.getGasPrice()),
                        new BigInteger("2000000"),
                        to,
                        new BigInteger(swapEntity.getValue()),
                        encodedFunction);
                EthEstimateGas estimateGas = web3j.ethEstimateGas(transaction).send();
                if (estimateGas.hasError()) {
                    return estimateGas.getError().getMessage();
                }
                return estimateGas.getAmountUsed().toString();
            }
            Transaction transaction = Transaction.createFunctionCallTransaction(
                    wallet.getAddress(),
                    nonce, new BigInteger(swapEntity.getGasPrice()), new BigInteger("2000000"),
                    to,
                    new BigInteger(swapEntity.getValue()),
                    encodedFunction);
            EthEstimateGas estimateGas = web3j.ethEstimateGas(transaction).send();
            if (estimateGas.hasError()) {
                return estimateGas.getError().getMessage();
            }
            return estimateGas.getAmountUsed().toString();
        } catch (IOException e) {
            return "1000000";
        }
    }

    //    获取两个交易对之间的合约地址
    public String getPair(String contractAddress, String tokena, String tokenb) {
        // Asks the given contract for the pair address of two tokens; null when nothing decodes or
        // the call fails.
        try {
            List<Type> res = call("getPair", contractAddress, Arrays.<Type>asList(new Address(tokena), new Address(tokenb)),
                    Arrays.<TypeReference<?>>asList(new TypeReference<Address>() {
                    }));
            if (isEmpty(res)) {
                return null;
            }
            return (String) res.get(0).getValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the three decoded values in order: two Uint112 amounts and one Uint32; callers read
     * them by position.
     */
    public List<Type> getReserves(String contractAddress) {
        return callUint112("getReserves", contractAddress);
    }

    /**
     * A null from call() makes call.isEmpty() throw and the catch converts that to null, the same
     * result as an empty reply.
     */
    private List<Type> callUint112(String methodName, String contractAddress) {
        try {
            List<Type> call = call(methodName, contractAddress, Arrays.<Type>asList(),
                    Arrays.<TypeReference<?>>asList(new TypeReference<Uint112>() {
                    }, new TypeReference<Uint112>() {
                    }, new TypeReference<Uint32>() {
                    }));
            if (call.isEmpty()) {
                return null;
            }
            return call;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    //    授权
    public String getApprove(String contractAddress, SwapEntity swapEntity, ETHWallet wallet) {
        // Signs and sends approve(router, amount) to the token contract, using the entity's gas
        // price and gas limit and the chain id from SpUtil. It returns the hash, or null when the
        // node rejects the transaction or anything throws; the node's error text is not passed
        // back.
        try {
            Credentials credentials = Credentials.create(wallet.getPrivateKey());
            EthGetTransactionCount eGeTCount =
                    web3j.ethGetTransactionCount(wallet.getAddress(), DefaultBlockParameterName.PENDING).send();
            if (eGeTCount == null) {
                return null;
            }
            BigInteger count = eGeTCount.getTransactionCount();
            String methodName = "approve";
            List<Type> inputParameters = new ArrayList<>();
            Type address = new Address(swapEntity.getRouter());
            inputParameters.add(address);
            // The allowance is a fixed literal, not derived from the swap amount.
            Type amount = new Uint256(new BigInteger("115792089237316195423570985008687907853269984665640564039457584007913129639935"));
            inputParameters.add(amount);
            //将函数进行编码
            String data = FunctionEncoder.encode(new Function(methodName, inputParameters, Collections.emptyList()));

            RawTransaction rawTransaction = RawTransaction.createTransaction(count,
                    new BigInteger(swapEntity.getGasPrice()),
                    new BigInteger(swapEntity.getGasLimit()),
                    contractAddress,
                    data);
            byte[] signedMessage;
            signedMessage = TransactionEncoder.signMessage(rawTransaction, SpUtil.getChainNet().getChainID(), credentials);
            String hexValue = Numeric.toHexString(signedMessage);
            EthSendTransaction ethSendTransaction = web3j.ethSendRawTransaction(hexValue).sendAsync().get();
            String hash = ethSendTransaction.getTransactionHash();
            if (hash != null) {
                return hash;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads allowance(current wallet, address) from the token contract, decoded through an Address
     * TypeReference so the value comes back as an address-formatted string. The zero-address text
     * is returned when nothing decodes or anything throws.
     */
    public String getApproveStatus(String contractAddress, String address) {
        try {
            String formAdress = WalletDaoUtils.getCurrent().getAddress();
            Log.i("TAG123", "getApproveStatus: " + formAdress + "   router" + address);
            List<Type> res = call("allowance", contractAddress, Arrays.<Type>asList(new Address(formAdress), new Address(address)),
                    Arrays.<TypeReference<?>>asList(new TypeReference<Address>() {
                    }));
            // This log reads element zero before the emptiness check, so an empty or null result
            // throws here and reaches the catch, which returns the same zero-address text.
            Log.i("TAG123", "getApproveStatus: " + contractAddress + "======" + res.get(0).getValue());
            if (isEmpty(res)) {
                return "0x0000000000000000000000000000000000000000";
            }
            return (String) res.get(0).getValue();
        } catch (Exception e) {
            Log.i("TAG123", "getApproveStatus: " + e.getMessage());
            e.printStackTrace();
        }

        return "0x0000000000000000000000000000000000000000";
    }


    //    构建合约交易
    public String exactETHForTokens(SwapEntity swapEntity, MarketInfoBean.TokenListBean tokenListBean, MarketInfoBean.TokenListBean tokenListBean1) {
        // Builds hex calldata for swapExactETHForTokensSupportingFeeOnTransferTokens(amountOutMin,
        // path, recipient, deadline); the input amount is not an argument here and travels as the
        // transaction value, as tokenTransfer sends swapEntity.getValue(). Returns null if any
        // numeric string fails to parse.
        try {
            List<String> addressList2 = null;
            String function = "swapExactETHForTokensSupportingFeeOnTransferTokens";
            // Path direction: with T0 = A, first bean = B and second bean = C, isT0ETH gives [A,
            // B, C] and otherwise [C, B, A]; when B and C match ignoring case the middle hop is
            // dropped, giving [A, C] or [C, A].
            if (swapEntity.isT0ETH()) {
                if (tokenListBean.getMoneyAddress().equalsIgnoreCase(tokenListBean1.getMoneyAddress())) {
                    addressList2 = Arrays.asList(swapEntity.getT0(), tokenListBean1.getMoneyAddress());
                } else {
                    addressList2 = Arrays.asList(swapEntity.getT0(), tokenListBean.getMoneyAddress(), tokenListBean1.getMoneyAddress());
                }
            } else {
                if (tokenListBean.getMoneyAddress().equalsIgnoreCase(tokenListBean1.getMoneyAddress())) {
                    addressList2 = Arrays.asList(tokenListBean1.getMoneyAddress(), swapEntity.getT0());
                } else {
                    addressList2 = Arrays.asList(tokenListBean1.getMoneyAddress(), tokenListBean.getMoneyAddress(), swapEntity.getT0());
                }
            }

            // Arguments are positional and must match the router function's parameter order;
            // amountOutMin and deadline are parsed as whole integers, so decimal text throws and
            // the method returns null.
            org.web3j.abi.datatypes.Function foteFunction
                    = new org.web3j.abi.datatypes.Function(
                    function,
                    Arrays.asList(new Uint256(new BigInteger(swapEntity.getAmountOutMin())),
                            new DynamicArray<Address>(Utils.typeMap(addressList2, Address.class)),
                            new Address(swapEntity.getWallsetAddress()),
                            new Uint256(new BigInteger(swapEntity.getDeadline()))),
                    Arrays.<TypeReference<?>>asList(new TypeReference<Address>() {
                    }));
            Log.e("marketActivity", "function: " + "滑点:" + swapEntity.getAmountOutMin() + "        购买数:" + swapEntity.getAmountIn());
            //创建数据字段
            String data = FunctionEncoder.encode(foteFunction);
            return data;
        } catch (Exception e) {
            Log.e("exactTokensForTokens", "exactTokensForTokens: " + e);
            return null;
        }
    }

    //    交易 Token 为 ETH
    public String exactTokensForETH(SwapEntity swapEntity, MarketInfoBean.TokenListBean tokenListBean, MarketInfoBean.TokenListBean tokenListBean1) {
        // Builds calldata for swapExactTokensForETHSupportingFeeOnTransferTokens(amountIn,
        // amountOutMin, path, recipient, deadline). The path mirrors exactETHForTokens: with
        // isT0ETH true, T0 ends the path, for example [C, B, A] or [C, A] when both beans share an
        // address.
        try {
            List<String> addressList2 = null;
            String function = "swapExactTokensForETHSupportingFeeOnTransferTokens";
            if (swapEntity.isT0ETH()) {
                if (tokenListBean.getMoneyAddress().equalsIgnoreCase(tokenListBean1.getMoneyAddress())) {
                    addressList2 = Arrays.asList(tokenListBean1.getMoneyAddress(), swapEntity.getT0());
                } else {
                    addressList2 = Arrays.asList(tokenListBean1.getMoneyAddress(), tokenListBean.getMoneyAddress(), swapEntity.getT0());
                }
            } else {
                if (tokenListBean.getMoneyAddress().equalsIgnoreCase(tokenListBean1.getMoneyAddress())) {
                    addressList2 = Arrays.asList(swapEntity.getT0(), tokenListBean1.getMoneyAddress());
                } else {
                    addressList2 = Arrays.asList(swapEntity.getT0(), tokenListBean.getMoneyAddress(), tokenListBean1.getMoneyAddress());
                }
            }

            org.web3j.abi.datatypes.Function foteFunction
                    = new org.web3j.abi.datatypes.Function(
                    function,
                    Arrays.asList(new Uint256(new BigInteger(swapEntity.getAmountIn())),
                            new Uint256(new BigInteger(swapEntity.getAmountOutMin())),
                            new DynamicArray<Address>(Utils.typeMap(addressList2, Address.class)),
                            new Address(swapEntity.getWallsetAddress()),
                            new Uint256(new BigInteger(swapEntity.getDeadline()))),
                    Arrays.<TypeReference<?>>asList(new TypeReference<Address>() {
                    }));
            Log.e("marketActivity", "function: " + "滑点:" + swapEntity.getAmountOutMin() + "        购买数:" + swapEntity.getAmountIn());
            //创建数据字段
            String data = FunctionEncoder.encode(foteFunction);
            return data;
        } catch (Exception e) {
            return null;
        }
    }

    //    交易 Token 为 Token
    public String exactTokensForTokens(SwapEntity swapEntity, MarketInfoBean.TokenListBean listToken, MarketInfoBean.TokenListBean listBNB) {
        // Builds calldata for swapExactTokensForTokensSupportingFeeOnTransferTokens, choosing
        // direction from isBuy: a buy runs [listBNB, listToken, T0] and a sell runs [T0,
        // listToken, listBNB], with the middle hop dropped when listToken and listBNB share an
        // address.
        try {
            List<String> addressList2 = null;
            String function = "swapExactTokensForTokensSupportingFeeOnTransferTokens";
            if (swapEntity.isBuy()) {
                if (listToken.getMoneyAddress().equalsIgnoreCase(listBNB.getMoneyAddress())) {
                    addressList2 = Arrays.asList(listBNB.getMoneyAddress(), swapEntity.getT0());
                } else {
                    addressList2 = Arrays.asList(listBNB.getMoneyAddress(), listToken.getMoneyAddress(), swapEntity.getT0());
                }
            } else {
                if (listToken.getMoneyAddress().equalsIgnoreCase(listBNB.getMoneyAddress())) {
                    addressList2 = Arrays.asList(swapEntity.getT0(), listBNB.getMoneyAddress());
                } else {
                    addressList2 = Arrays.asList(swapEntity.getT0(), listToken.getMoneyAddress(), listBNB.getMoneyAddress());
                }
            }

            org.web3j.abi.datatypes.Function foteFunction
                    = new org.web3j.abi.datatypes.Function(
                    function,
                    Arrays.asList(new Uint256(new BigInteger(swapEntity.getAmountIn())),
                            new Uint256(new BigInteger(swapEntity.getAmountOutMin())),
                            new DynamicArray<Address>(Utils.typeMap(addressList2, Address.class)),
                            new Address(swapEntity.getWallsetAddress()),
                            new Uint256(new BigInteger(swapEntity.getDeadline()))),
                    Arrays.<TypeReference<?>>asList(new TypeReference<Address>() {
                    }));
            Log.e("marketActivity", "function: " + "滑点:" + swapEntity.getAmountOutMin() + "        购买数:" + swapEntity.getAmountIn());
            //创建数据字段
            String data = FunctionEncoder.encode(foteFunction);
            return data;
        } catch (Exception e) {
            Log.e("exactTokensForTokens", "exactTokensForTokens: " + e);
            return null;
        }

    }

    /**
     * Builds hex calldata for a single-pool swap with headlong, with the variant chosen by
     * swapEntity.getType(). Token direction: a buy with isT0ETH swaps T0 into listToken, a buy
     * without it swaps listToken into T0, and a sell reverses each case. sqrtPriceLimitX96 is
     * always zero.
     */
    public String v3Swap(SwapEntity swapEntity, MarketInfoBean.TokenListBean listToken, boolean isBuy) {
        try {
            String tokenInParam = "";
            String tokenOutParam = "";
            if (isBuy) {
                if (swapEntity.isT0ETH()) {
                    tokenInParam = swapEntity.getT0();
                    tokenOutParam = listToken.getMoneyAddress();
                } else {
                    tokenInParam = listToken.getMoneyAddress();
                    tokenOutParam = swapEntity.getT0();
                }
            } else {
                if (swapEntity.isT0ETH()) {
                    tokenInParam = listToken.getMoneyAddress();
                    tokenOutParam = swapEntity.getT0();
                } else {
                    tokenInParam = swapEntity.getT0();
                    tokenOutParam = listToken.getMoneyAddress();
                }
            }
            Tuple params = null;
            com.esaulpaugh.headlong.abi.Function foteFunction = null;
            switch (swapEntity.getType()) {
                case 1:// exactOutputSingle: amountOut 取 amountOutMin, amountInMaximum 取 amountIn
                    BigInteger amountIn1 = new BigInteger(swapEntity.getAmountIn());
                    // headlong's Address.wrap expects checksummed text, so each address goes
                    // through toChecksumAddress first; fee is boxed as an Integer because headlong
                    // represents uint24 with Integer and uint256 or uint160 with BigInteger.
                    params = Tuple.of(
                            com.esaulpaugh.headlong.abi.Address.wrap(com.esaulpaugh.headlong.abi.Address.toChecksumAddress(tokenInParam)),
                            com.esaulpaugh.headlong.abi.Address.wrap(com.esaulpaugh.headlong.abi.Address.toChecksumAddress(tokenOutParam)),
                            new Integer(swapEntity.getFee()),
                            com.esaulpaugh.headlong.abi.Address.wrap(com.esaulpaugh.headlong.abi.Address.toChecksumAddress(swapEntity.getWallsetAddress())),
                            new BigInteger(swapEntity.getAmountOutMin()),
                            amountIn1,
                            new BigInteger("0"));
                    foteFunction = com.esaulpaugh.headlong.abi.Function.fromJson(outStr);


                    break;
                case 2:// exactInputSingle, amountIn 取 value
                    // Case 2 takes the exact input amount from getValue, the native amount that
                    // tokenTransfer also attaches to the transaction, while case 3 takes it from
                    // getAmountIn.
                    BigInteger amountIn2 = new BigInteger(swapEntity.getValue());
                    params = Tuple.of(
                            com.esaulpaugh.headlong.abi.Address.wrap(com.esaulpaugh.headlong.abi.Address.toChecksumAddress(tokenInParam)),
                            com.esaulpaugh.headlong.abi.Address.wrap(com.esaulpaugh.headlong.abi.Address.toChecksumAddress(tokenOutParam)),
                            new Integer(swapEntity.getFee()),
                            com.esaulpaugh.headlong.abi.Address.wrap(com.esaulpaugh.headlong.abi.Address.toChecksumAddress(swapEntity.getWallsetAddress())),
                            amountIn2,
                            new BigInteger(swapEntity.getAmountOutMin()),
                            new BigInteger("0"));
                    foteFunction = com.esaulpaugh.headlong.abi.Function.fromJson(inputStr);

                    break;
                case 3:// exactInputSingle, amountIn 取 amountIn

                    BigInteger amountIn3 = new BigInteger(swapEntity.getAmountIn());
                    params = Tuple.of(
                            com.esaulpaugh.headlong.abi.Address.wrap(com.esaulpaugh.headlong.abi.Address.toChecksumAddress(tokenInParam)),
                            com.esaulpaugh.headlong.abi.Address.wrap(com.esaulpaugh.headlong.abi.Address.toChecksumAddress(tokenOutParam)),
                            new Integer(swapEntity.getFee()),
                            com.esaulpaugh.headlong.abi.Address.wrap(com.esaulpaugh.headlong.abi.Address.toChecksumAddress(swapEntity.getWallsetAddress())),
                            amountIn3,
                            new BigInteger(swapEntity.getAmountOutMin()),
                            new BigInteger("0"));
                    foteFunction = com.esaulpaugh.headlong.abi.Function.fromJson(inputStr);

                    break;
                // For any other type params and foteFunction stay null, so encodeCall below throws
                // and the catch returns null.
                default:
            }


            // Tuple.of(params) wraps the struct once more because the function has a single tuple
            // argument; the call is encoded twice, once for this log and once for the return
            // value.
            Log.e("marketActivity", " Tuple tuple:" + Numeric.toHexString(foteFunction.encodeCall(Tuple.of(params)).array()) + "        购买数:" + swapEntity.getAmountIn());
            return Numeric.toHexString(foteFunction.encodeCall(Tuple.of(params)).array());
        } catch (Exception e) {
            Log.e("TAG", "v3TokensForETH: " + e.getMessage());
            return null;
        }

    }

    /**
     * Builds withdraw(amount) with the amount parsed as a whole integer; malformed text returns
     * null instead of throwing.
     */
    public Function ethWithdraw(String amount) {

        try {
            Function ethWithdraw = new Function(
                    "withdraw",
                    Arrays.asList(new Uint256(new BigInteger(amount))),
                    Arrays.<TypeReference<?>>asList(new TypeReference<Address>() {
                    }));
            return ethWithdraw;
        } catch (Exception e) {
            Log.e("TAG", "ethWithdraw: " + e.getMessage());
            return null;
        }
    }

    /**
     * Signs and sends arbitrary calldata to swapEntity.getRouter() with the entity's value, gas
     * price and gas limit, using the nonce from the wallet's pending count and the given chain id.
     * Returns the hash, otherwise the node's error message; an exception returns its message,
     * which can itself be null.
     */
    public String tokenTransfer(String data, SwapEntity swapEntity, ETHWallet sourceWallet, int chainId) {
        try {
            Credentials credentials = Credentials.create(sourceWallet.getPrivateKey());
            EthGetTransactionCount eGeTCount =
                    web3j.ethGetTransactionCount(sourceWallet.getAddress(), DefaultBlockParameterName.PENDING).send();
            if (eGeTCount == null) {
                return null;
            }
            BigInteger count = eGeTCount.getTransactionCount();
            RawTransaction rawTransaction = RawTransaction.createTransaction(count,
                    new BigInteger(swapEntity.getGasPrice()),
                    new BigInteger(swapEntity.getGasLimit()),
                    swapEntity.getRouter(),
                    new BigInteger(swapEntity.getValue()),
                    data);
            byte[] signedMessage;
            signedMessage = TransactionEncoder.signMessage(rawTransaction, chainId, credentials);
            String hexValue = Numeric.toHexString(signedMessage);
            EthSendTransaction ethSendTransaction = web3j.ethSendRawTransaction(hexValue).sendAsync().get();
            String hash = ethSendTransaction.getTransactionHash();
            if (hash != null) {
                return hash;
            } else {
                return ethSendTransaction.getError().getMessage();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return e.getMessage();
        }
    }

    /**
     * Same as the other tokenTransfer, but the destination is the given tokenAddress instead of
     * the router.
     */
    public String tokenTransfer(String data, SwapEntity swapEntity, ETHWallet sourceWallet,
                                int chainId, String tokenAddress) {
        try {
            Credentials credentials = Credentials.create(sourceWallet.getPrivateKey());
            EthGetTransactionCount eGeTCount =
                    web3j.ethGetTransactionCount(sourceWallet.getAddress(), DefaultBlockParameterName.PENDING).send();
            if (eGeTCount == null) {
                return null;
            }
            BigInteger count = eGeTCount.getTransactionCount();
            RawTransaction rawTransaction = RawTransaction.createTransaction(count,
                    new BigInteger(swapEntity.getGasPrice()),
                    new BigInteger(swapEntity.getGasLimit()),
                    tokenAddress,
                    new BigInteger(swapEntity.getValue()),
                    data);

            byte[] signedMessage;
            signedMessage = TransactionEncoder.signMessage(rawTransaction, chainId, credentials);
            String hexValue = Numeric.toHexString(signedMessage);
            EthSendTransaction ethSendTransaction = web3j.ethSendRawTransaction(hexValue).sendAsync().get();
            String hash = ethSendTransaction.getTransactionHash();
            if (hash != null) {
                return hash;
            } else {
                return ethSendTransaction.getError().getMessage();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return e.getMessage();
        }
    }
    /*   314 交易操作*/

    public String token314Buy(SwapEntity swapEntity, ETHWallet sourceWallet, int chainID) {
        // Sends the entity's value in native coin directly to the router, with no calldata. The
        // value passes through BigDecimal and is truncated to whole wei, so "1.7" becomes 1. Error
        // -32000 maps to the same fixed message as sendEthDeal.
        String hash = null;
        try {
            Credentials credentials = Credentials.create(sourceWallet.getPrivateKey());
            EthGetTransactionCount eGeTCount =
                    web3j.ethGetTransactionCount(sourceWallet.getAddress(), DefaultBlockParameterName.PENDING).send();
            if (eGeTCount == null) {
                return null;
            }
            BigInteger count = eGeTCount.getTransactionCount();
            RawTransaction rawTransaction = RawTransaction.createEtherTransaction(count,
                    new BigInteger(swapEntity.getGasPrice()),
                    new BigInteger(swapEntity.getGasLimit()),
                    swapEntity.getRouter(),
                    new BigDecimal(swapEntity.getValue()).toBigInteger());
            byte[] signedMessage;
            signedMessage = TransactionEncoder.signMessage(rawTransaction, chainID, credentials);
            String hexValue = Numeric.toHexString(signedMessage);
            EthSendTransaction ethSendTransaction = web3j.ethSendRawTransaction(hexValue).sendAsync().get();
            hash = ethSendTransaction.getTransactionHash();
            if (ethSendTransaction.getError() != null) {
                if (ethSendTransaction.getError().getCode() == -32000) {
                    return "此次交易预计会失败，请检查余额及手续费余额。";
                }
                return ethSendTransaction.getError().getMessage();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return e.getMessage();
        }
        if (hash != null) {
            return hash;
        }
        return null;
    }

    /**
     * Sends transfer(router, amountIn) to the router address itself, so the contract at that
     * address receives the call both as token and as recipient argument. The amount is truncated
     * to a whole number like in tokenDeal, and no native value is attached.
     */
    public String token314Sell(SwapEntity swapEntity, ETHWallet sourceWallet, int chainID) {
        String hash = null;
        try {
            Credentials credentials = Credentials.create(sourceWallet.getPrivateKey());
            EthGetTransactionCount eGeTCount =
                    web3j.ethGetTransactionCount(sourceWallet.getAddress(), DefaultBlockParameterName.PENDING).send();
            if (eGeTCount == null) {
                return null;
            }
            BigInteger count = eGeTCount.getTransactionCount();
            String methodName = "transfer";
            List<Type> inputParameters = new ArrayList<>();
            Type address = new Address(swapEntity.getRouter());
            inputParameters.add(address);
            Type amount = new Uint256(new BigDecimal(swapEntity.getAmountIn()).toBigInteger());
            inputParameters.add(amount);
            List<TypeReference<?>> outputParameters = new ArrayList<>();
            TypeReference<Type> typeReference = new TypeReference<Type>() {
            };
            outputParameters.add(typeReference);
            Function function = new Function(methodName, inputParameters, outputParameters);
            //将函数进行编码
            String data = FunctionEncoder.encode(function);
            RawTransaction rawTransaction = RawTransaction.createTransaction(count,
                    new BigInteger(swapEntity.getGasPrice()),
                    new BigInteger(swapEntity.getGasLimit()),
                    swapEntity.getRouter(),
                    data);
            byte[] signedMessage;
            signedMessage = TransactionEncoder.signMessage(rawTransaction, chainID, credentials);
            String hexValue = Numeric.toHexString(signedMessage);
            EthSendTransaction ethSendTransaction = web3j.ethSendRawTransaction(hexValue).sendAsync().get();
            hash = ethSendTransaction.getTransactionHash();
            if (ethSendTransaction.getError() != null) {
                return ethSendTransaction.getError().getMessage();
            }
        } catch (Exception e) {
            return e.getMessage();
        }
        if (hash != null) {
            return hash;
        }
        return null;

    }


    /**
     * Estimates gas for a plain native payment to the router with a fixed probe value of 0.000001
     * scaled by 18 decimals and a 1,000,000 cap. The estimate is doubled as in the transfer
     * overload; a node error returns its code and an IOException returns 1,000,000.
     */
    public BigInteger get314BuyGasLimit(SwapEntity swapEntity, ETHWallet wallet, String gasPrice) {
        try {
            EthGetTransactionCount eGeTCount =
                    web3j.ethGetTransactionCount(wallet.getAddress(), DefaultBlockParameterName.PENDING).send();
            if (eGeTCount == null) {
                return null;
            }
            BigInteger nonce = eGeTCount.getTransactionCount();
            Transaction transaction = Transaction.createEtherTransaction(
                    wallet.getAddress(),
                    nonce,
                    new BigInteger(gasPrice),
                    new BigInteger("1000000"),
                    swapEntity.getRouter(),
                    new BigInteger(BigDecimalUtils.ethToWeiWithDecimal("0.000001", 18)));
            EthEstimateGas estimateGas = web3j.ethEstimateGas(transaction).send();
            if (estimateGas.hasError()) {
                return new BigInteger("" + estimateGas.getError().getCode());
            }
            Log.e("TAG", "getTransactionGasLimit: " + estimateGas.getAmountUsed().toString());
            String saveDecimals = BigDecimalUtils.multipliy(estimateGas.getAmountUsed().toString(), "2");
            return new BigInteger(BigDecimalUtils.saveDecimals(saveDecimals, -1));
        } catch (IOException e) {
            return new BigInteger("1000000");
        }
    }

    /**
     * Estimates gas for the entity's pre-encoded calldata sent to the router with zero value and a
     * 2,000,000 cap, using the entity's gas price. The raw estimate is returned without doubling;
     * errors behave as in get314BuyGasLimit.
     */
    public BigInteger get314SellGasLimit(SwapEntity swapEntity, ETHWallet wallet, String gasPrice) {
        try {
            EthGetTransactionCount eGeTCount =
                    web3j.ethGetTransactionCount(wallet.getAddress(), DefaultBlockParameterName.PENDING).send();
            if (eGeTCount == null) {
                return null;
            }
            BigInteger nonce = eGeTCount.getTransactionCount();
            Transaction transaction = Transaction.createFunctionCallTransaction(
                    wallet.getAddress(),
                    nonce,
                    new BigInteger(swapEntity.getGasPrice()),
                    new BigInteger("2000000"),
                    swapEntity.getRouter(),
                    new BigInteger("0"),
                    swapEntity.getEncodedFunction());
            EthEstimateGas estimateGas = web3j.ethEstimateGas(transaction).send();
            if (estimateGas.hasError()) {
                return new BigInteger("" + estimateGas.getError().getCode());
            }
            return new BigInteger(estimateGas.getAmountUsed().toString());
        } catch (IOException e) {
            return new BigInteger("1000000");
        }
    }

    /**
     * Signs and sends a transaction described by the web view's Transaction object, using the
     * chain id from SpUtil. The gas limit is converted via its text form and the destination via
     * toString; sending uses the synchronous send(). Returns the hash, or null when the node
     * rejects it or anything throws.
     */
    public String lpTransfer(com.FenroTix.io.widget.web.Transaction transaction, ETHWallet sourceWallet) {
        try {
            Credentials credentials = Credentials.create(sourceWallet.getPrivateKey());
            EthGetTransactionCount eGeTCount =
                    web3j.ethGetTransactionCount(sourceWallet.getAddress(), DefaultBlockParameterName.PENDING).send();
            if (eGeTCount == null) {
                return null;
            }
            BigInteger count = eGeTCount.getTransactionCount();
            RawTransaction rawTransaction = RawTransaction.createTransaction(count,
                    transaction.getGasPrice(),
                    new BigInteger(transaction.getGasLimit() + ""),
                    transaction.getTo().toString(),
                    transaction.getValue(),
                    transaction.getData());
            byte[] signedMessage;
            signedMessage = TransactionEncoder.signMessage(rawTransaction, SpUtil.getChainNet().getChainID(), credentials);
            String hexValue = Numeric.toHexString(signedMessage);
            EthSendTransaction ethSendTransaction = web3j.ethSendRawTransaction(hexValue).send();
            String hash = ethSendTransaction.getTransactionHash();
            if (hash != null) {
                return hash;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same signing as lpTransfer but with getTo() passed directly and sendAsync().get(); errors
     * return a message instead of null, with -32000 mapped to the fixed Chinese text.
     */
    public String ethTransfer(com.FenroTix.io.widget.web.Transaction transaction, ETHWallet sourceWallet) {
        String hash = null;
        try {
            Credentials credentials = Credentials.create(sourceWallet.getPrivateKey());
            EthGetTransactionCount eGeTCount =
                    web3j.ethGetTransactionCount(sourceWallet.getAddress(), DefaultBlockParameterName.PENDING).send();
            if (eGeTCount == null) {
                return null;
            }
            BigInteger count = eGeTCount.getTransactionCount();
            RawTransaction rawTransaction = RawTransaction.createTransaction(count,
                    transaction.getGasPrice(),
                    new BigInteger(transaction.getGasLimit() + ""),
                    transaction.getTo(),
                    transaction.getValue(),
                    transaction.getData());
            byte[] signedMessage;
            signedMessage = TransactionEncoder.signMessage(rawTransaction, SpUtil.getChainNet().getChainID(), credentials);
            String hexValue = Numeric.toHexString(signedMessage);
            EthSendTransaction ethSendTransaction = web3j.ethSendRawTransaction(hexValue).sendAsync().get();
            hash = ethSendTransaction.getTransactionHash();
            if (ethSendTransaction.getError() != null) {
                if (ethSendTransaction.getError().getCode() == -32000) {
                    return "此次交易预计会失败，请检查余额及手续费余额。";
                }
                return ethSendTransaction.getError().getMessage();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return e.getMessage();
        }
        if (hash != null) {
            return hash;
        }
        return null;
    }

    /**
     * Signs a zero-value transfer from the wallet to itself at the given nonce with a 22,000 gas
     * limit and the caller's gas price. A node accepts it in place of a pending transaction with
     * the same nonce only if the gas price is high enough, which is left to the caller.
     */
    public String cancelSwap(ETHWallet wallet, String nonce, String gasPrice) {
        String hash = null;
        try {
            Credentials credentials = Credentials.create(wallet.getPrivateKey());
            RawTransaction rawTransaction = RawTransaction.createEtherTransaction(new BigInteger(nonce),
                    new BigInteger(gasPrice),
                    new BigInteger("22000"),
                    wallet.getAddress(),
                    new BigDecimal("0").toBigInteger());
            byte[] signedMessage;
            signedMessage = TransactionEncoder.signMessage(rawTransaction, SpUtil.getChainNet().getChainID(), credentials);
            String hexValue = Numeric.toHexString(signedMessage);
            EthSendTransaction ethSendTransaction = web3j.ethSendRawTransaction(hexValue).sendAsync().get();
            hash = ethSendTransaction.getTransactionHash();
            if (ethSendTransaction.getError() != null) {
                // Both error branches return the node's message unchanged.
                if (ethSendTransaction.getError().getCode() == -32000) {
                    return ethSendTransaction.getError().getMessage();
                }
                return ethSendTransaction.getError().getMessage();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return e.getMessage();
        }
        if (hash != null) {
            return hash;
        }
        return null;
    }

    /**
     * Builds addLiquidityETH(token, amountTokenDesired, 0, 0, recipient, deadline), taking the
     * token from T0 when Source is true and from T1 otherwise. The amount passes through
     * BigDecimalUtils.unNumberFormat before parsing; both minimums are zero.
     */
    public org.web3j.abi.datatypes.Function addETHLiquidityFunction(SwapEntity swapEntity, boolean Source) {
        try {
            org.web3j.abi.datatypes.Function addLiquidityETHFunction;
            if (Source) {
                addLiquidityETHFunction = new org.web3j.abi.datatypes.Function(
                        "addLiquidityETH",
                        Arrays.asList(new Address(swapEntity.getT0()),
                                new Uint256(new BigInteger(BigDecimalUtils.unNumberFormat(swapEntity.getAmountIn()))),
                                new Uint256(new BigInteger("0")),
                                new Uint256(new BigInteger("0")),
                                new Address(swapEntity.getWallsetAddress()),
                                new Uint256(new BigInteger(swapEntity.getDeadline()))),
                        Arrays.<TypeReference<?>>asList(new TypeReference<Address>() {
                        }));
            } else {
                addLiquidityETHFunction = new org.web3j.abi.datatypes.Function(
                        "addLiquidityETH",
                        Arrays.asList(new Address(swapEntity.getT1()),
                                new Uint256(new BigInteger(BigDecimalUtils.unNumberFormat(swapEntity.getAmountIn()))),
                                new Uint256(new BigInteger("0")),
                                new Uint256(new BigInteger("0")),
                                new Address(swapEntity.getWallsetAddress()),
                                new Uint256(new BigInteger(swapEntity.getDeadline()))),
                        Arrays.<TypeReference<?>>asList(new TypeReference<Address>() {
                        }));
            }
            return addLiquidityETHFunction;
        } catch (Exception e) {
            Log.e("TAG", "addLiquidity: " + e.getMessage());
            return null;
        }
    }

    /**
     * Builds removeLiquidityETH(token, liquidity, 0, 0, recipient, deadline) with the same T0 or
     * T1 choice as addETHLiquidityFunction and zero minimums; returns null on any parse failure.
     */
    public org.web3j.abi.datatypes.Function removeETHLiquidityFunction(SwapEntity swapEntity, boolean Source) {
        try {
            org.web3j.abi.datatypes.Function addLiquidityETHFunction;
            if (Source) {
                addLiquidityETHFunction = new org.web3j.abi.datatypes.Function(
                        "removeLiquidityETH",
                        Arrays.asList(new Address(swapEntity.getT0()),
                                new Uint256(new BigInteger(BigDecimalUtils.unNumberFormat(swapEntity.getLiquidity()))),
                                new Uint256(new BigInteger("0")),
                                new Uint256(new BigInteger("0")),
                                new Address(swapEntity.getWallsetAddress()),
                                new Uint256(new BigInteger(swapEntity.getDeadline()))),
                        Arrays.<TypeReference<?>>asList(new TypeReference<Address>() {
                        }));
            } else {
                addLiquidityETHFunction = new org.web3j.abi.datatypes.Function(
                        "removeLiquidityETH",
                        Arrays.asList(new Address(swapEntity.getT1()),
                                new Uint256(new BigInteger(BigDecimalUtils.unNumberFormat(swapEntity.getLiquidity()))),
                                new Uint256(new BigInteger("0")),
                                new Uint256(new BigInteger("0")),
                                new Address(swapEntity.getWallsetAddress()),
                                new Uint256(new BigInteger(swapEntity.getDeadline()))),
                        Arrays.<TypeReference<?>>asList(new TypeReference<Address>() {
                        }));
            }
            return addLiquidityETHFunction;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds addLiquidity(T0, T1, amountA, amountB, 0, 0, recipient, deadline). The gold count
     * pairs with T0 and decimals0, the token count with T1 and decimals1; each is unformatted,
     * then scaled to smallest units with ethToWeiWithDecimal before parsing as BigInteger.
     */
    public org.web3j.abi.datatypes.Function addTokenLiquidityFunction(SwapEntity swapEntity) {
        try {
            org.web3j.abi.datatypes.Function addLiquidityETHFunction;
            String goldent = "";
            String tokenent = "";
            goldent = BigDecimalUtils.unNumberFormat(swapEntity.getGoldCount());
            tokenent = BigDecimalUtils.unNumberFormat(swapEntity.getTokenCount());
            goldent = BigDecimalUtils.ethToWeiWithDecimal(goldent, swapEntity.getDecimals0());
            tokenent = BigDecimalUtils.ethToWeiWithDecimal(tokenent, swapEntity.getDecimals1());
            addLiquidityETHFunction = new org.web3j.abi.datatypes.Function(
                    "addLiquidity",
                    Arrays.asList(new Address(swapEntity.getT0()),
                            new Address(swapEntity.getT1()),
                            new Uint256(new BigInteger(goldent)),
                            new Uint256(new BigInteger(tokenent)),
                            new Uint256(new BigInteger("0")),
                            new Uint256(new BigInteger("0")),
                            new Address(swapEntity.getWallsetAddress()),
                            new Uint256(new BigInteger(swapEntity.getDeadline()))),
                    Arrays.<TypeReference<?>>asList(new TypeReference<Address>() {
                    }));
            return addLiquidityETHFunction;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Builds removeLiquidity(T0, T1, liquidity, 0, 0, recipient, deadline); null on any parse
     * failure.
     */
    public org.web3j.abi.datatypes.Function removeTokenLiquidityFunction(SwapEntity swapEntity) {
        try {
            org.web3j.abi.datatypes.Function addLiquidityETHFunction = new org.web3j.abi.datatypes.Function(
                    "removeLiquidity",
                    Arrays.asList(new Address(swapEntity.getT0()),
                            new Address(swapEntity.getT1()),
                            new Uint256(new BigInteger(BigDecimalUtils.unNumberFormat(swapEntity.getLiquidity()))),
                            new Uint256(new BigInteger("0")),
                            new Uint256(new BigInteger("0")),
                            new Address(swapEntity.getWallsetAddress()),
                            new Uint256(new BigInteger(swapEntity.getDeadline()))),
                    Arrays.<TypeReference<?>>asList(new TypeReference<Address>() {
                    }));
            return addLiquidityETHFunction;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Builds removeLiquidityETHWithPermit calldata whose addresses and amounts are fixed literals,
     * with a deadline 20 minutes ahead and a v, r, s signature from signing getApproveSign's bytes
     * with the wallet key. Returns null if the nonce request fails or anything throws, including a
     * null byte array from getApproveSign.
     */
    public org.web3j.abi.datatypes.Function signRemoveFunction(ETHWallet sourceWallet, SwapEntity swapEntity) {
        try {
            Credentials.create(sourceWallet.getPrivateKey());
            EthGetTransactionCount eGeTCount = null;
            try {
                eGeTCount = web3j.ethGetTransactionCount(sourceWallet.getAddress(), DefaultBlockParameterName.PENDING).send();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (eGeTCount == null) {
                return null;
            }
            eGeTCount.getTransactionCount();
            // Deadline in seconds, 1,200 past now: a clock of 1,000,000 seconds gives 1,001,200.
            long deadline = System.currentTimeMillis() / 1000 + 20 * 60;
            byte[] newBytes = getApproveSign(sourceWallet);

            //创建sign
            Sign.SignatureData signMessage = Sign.signMessage(newBytes, ECKeyPair.create(Numeric.toBigInt(sourceWallet.getPrivateKey())));
            byte[] r = signMessage.getR();
            byte[] s = signMessage.getS();
            byte[] v = signMessage.getV();

            Uint8 recoveryId = new Uint8(new BigInteger(v));
            org.web3j.abi.datatypes.Function removeLiquidityETHWithPermitFunction =
                    new org.web3j.abi.datatypes.Function(
                            "removeLiquidityETHWithPermit",
                            Arrays.asList(
                                    new Address("0x43F10Fb99DBb8a80d1394Cf452F255D4814E6495"),
                                    new Uint256(new BigInteger("579853660961620969")),
                                    new Uint256(new BigInteger("3008033504810032660")),
                                    new Uint256(new BigInteger("157664575942343")),
                                    new Address("0x66469c6127B597f3021CCE7240BEaDf0326cf292"),
                                    new Uint256(new BigInteger(deadline + "")),
                                    new Bool(false),
                                    recoveryId,
                                    new Bytes32(r),
                                    new Bytes32(s)),
                            Arrays.<TypeReference<?>>asList(new TypeReference<Address>() {
                            }));
            return removeLiquidityETHWithPermitFunction;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Produces signed raw-transaction bytes but never sends them: calldata for approve with two
     * fixed addresses and a fixed amount, wrapped in a RawTransaction whose gas price, gas limit
     * and destination are literals, signed with the chain id from SpUtil. Returns null when the
     * nonce request fails.
     */
    byte[] getApproveSign(ETHWallet sourceWallet) {
        Credentials credentials = Credentials.create(sourceWallet.getPrivateKey());
        EthGetTransactionCount eGeTCount = null;
        try {
            eGeTCount = web3j.ethGetTransactionCount(sourceWallet.getAddress(), DefaultBlockParameterName.PENDING).send();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (eGeTCount == null) {
            return null;
        }
        BigInteger count = eGeTCount.getTransactionCount();
        String methodName = "approve";
        List<org.web3j.abi.datatypes.Type> inputParameters = new ArrayList<>();
        org.web3j.abi.datatypes.Type address = new Address("0x66469c6127B597f3021CCE7240BEaDf0326cf292");
        inputParameters.add(address);
        Address address2 = new Address("0x10ED43C718714eb63d5aA57B78B54704E256024E");
        inputParameters.add(address2);
        Type amount = new Uint256(new BigInteger("115792089237316195423570985008687907853269984665640564039457584007913129639935"));
        inputParameters.add(amount);
        //将函数进行编码
        String data = FunctionEncoder.encode(new org.web3j.abi.datatypes.Function(methodName, inputParameters, Collections.emptyList()));

        RawTransaction rawTransaction = RawTransaction.createTransaction(count,
                new BigInteger("1"),
                new BigInteger("1"),
                "Token",
                data);
        byte[] signedMessage;
        signedMessage = TransactionEncoder.signMessage(rawTransaction, SpUtil.getChainNet().getChainID(), credentials);
        return signedMessage;
    }

    /**
     * Builds addLiquidityETH for a fixed token address literal, with the desired amount, token
     * minimum and native minimum taken from the entity as whole-integer strings.
     */
    public org.web3j.abi.datatypes.Function addLiquidityFunction(SwapEntity swapEntity) {
        try {
            // addLiquidityETH(token, amountTokenDesired, amountTokenMin, amountETHMin, to, deadline)
            org.web3j.abi.datatypes.Function addLiquidityETHFunction = new org.web3j.abi.datatypes.Function(
                    "addLiquidityETH",
                    Arrays.asList(new Address("0x43f10fb99dbb8a80d1394cf452f255d4814e6495"),
                            new Uint256(new BigInteger(swapEntity.getAmountIn())),
                            new Uint256(new BigInteger(swapEntity.getTokenMin())),
                            new Uint256(new BigInteger(swapEntity.getGoldMin())),
                            new Address(swapEntity.getWallsetAddress()),
                            new Uint256(new BigInteger(swapEntity.getDeadline()))),
                    Arrays.<TypeReference<?>>asList(new TypeReference<Address>() {
                    }));
            return addLiquidityETHFunction;
        } catch (Exception e) {
            Log.e("TAG", "addLiquidity: " + e.getMessage());
            return null;
        }
    }

    /**
     * Builds removeLiquidityETH for the same fixed token literal, with liquidity and both minimums
     * parsed as whole integers from the entity.
     */
    public org.web3j.abi.datatypes.Function removeLiquidityFunction(SwapEntity swapEntity) {
        try {
            org.web3j.abi.datatypes.Function addLiquidityETHFunction = new org.web3j.abi.datatypes.Function(
                    "removeLiquidityETH",
                    Arrays.asList(new Address("0x43F10Fb99DBb8a80d1394Cf452F255D4814E6495"),
                            new Uint256(new BigInteger(swapEntity.getLiquidity())),
                            new Uint256(new BigInteger(swapEntity.getTokenMin())),
                            new Uint256(new BigInteger(swapEntity.getGoldMin())),
                            new Address(swapEntity.getWallsetAddress()),
                            new Uint256(new BigInteger(swapEntity.getDeadline()))),
                    Arrays.<TypeReference<?>>asList(new TypeReference<Address>() {
                    }));
            return addLiquidityETHFunction;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Turns a transaction receipt into a VIPTransaction record: it fetches the receipt and its
     * block, starts from the current wallet's stored record or a new one, fills receipt fields,
     * extends the end time on success, posts a "VipTransfer" event and then inserts or updates the
     * record. Any failure, including a receipt not yet mined, is printed and nothing is saved.
     */
    public void getTransfer(String hash, int VipType) {


        try {
            EthGetTransactionReceipt receiptResponse = web3j.ethGetTransactionReceipt(hash).send();
            TransactionReceipt transactionReceipt = receiptResponse.getTransactionReceipt().get();
            EthBlock ethBlock = web3j.ethGetBlockByHash(transactionReceipt.getBlockHash(), false).send();
            BigInteger birthDay = ethBlock.getBlock().getTimestamp();
            VIPTransaction vipTransaction = WalletDaoUtils.getCurrentVipTransaction(WalletDaoUtils.getCurrent().getAddress());
            if (vipTransaction == null) {
                vipTransaction = new VIPTransaction();
            }

            vipTransaction.setBlockHash(transactionReceipt.getBlockHash());
            vipTransaction.setBlockNumber(transactionReceipt.getBlockNumber().toString());
            vipTransaction.setFrom(transactionReceipt.getFrom());
            vipTransaction.setTransactionHash(hash);
            vipTransaction.setInput(transactionReceipt.getLogsBloom());
            vipTransaction.setTo(transactionReceipt.getTo());
// 0 失败     1 成功
            if (Hex.hexToInteger(transactionReceipt.getStatus()).intValue() == 1) {
                vipTransaction.setStatus(1);

                // Seconds since the epoch; start, end and the added time all use seconds.
                Long current_time = System.currentTimeMillis() / 1000;
                // The start time is set only when empty or "0", so repeat purchases keep the first
                // start time.
                if (TextUtils.isEmpty(vipTransaction.getStartTime()) || vipTransaction.getStartTime().equalsIgnoreCase("0")) {
                    vipTransaction.setStartTime(current_time + "");

                }

                long time = 0;
                // Type 1 adds 300 seconds, type 2 adds 600, and any other type adds nothing.
                switch (VipType) {
                    case 1:
                        time = 60 * 5L;
                        break;
                    case 2:
                        time = 60 * 10L;
                        break;
                    default:
                }

                Log.e("BuyVipActivity", "time: " + time);
                Log.e("BuyVipActivity", "当前时间: " + System.currentTimeMillis() / 1000);

                // With type 1 and a current time of 1000: no end time stored gives operands 300
                // and 1000; a stored end of 900, already past, also restarts from 1000; a stored
                // end of 1200 passes 1200 and 300, extending from the old end.
                if (TextUtils.isEmpty(vipTransaction.getEndTime())) {
                    vipTransaction.setEndTime(BigDecimalUtils.add("" + time, current_time + ""));
                } else {
                    String endTime = vipTransaction.getEndTime();
                    if (current_time > Long.parseLong(endTime)) {
                        vipTransaction.setEndTime(BigDecimalUtils.add("" + time, current_time + ""));
                    } else {
                        vipTransaction.setEndTime(BigDecimalUtils.add(endTime, "" + time));
                    }
                }
                Log.e("BuyVipActivity", "录入结果: " + vipTransaction.getEndTime());

                vipTransaction.setDuration(birthDay.toString());
                // The payment amount comes from the data field of the receipt's first log, parsed
                // as hex; a receipt without logs throws here and nothing is saved.
                vipTransaction.setPaymentAmount("" + Hex.hexToInteger(transactionReceipt.getLogs().get(0).getData()));
                vipTransaction.setAddress(transactionReceipt.getFrom());
            } else {
                vipTransaction.setStatus(0);
            }
            // Insert versus update is decided by looking up the receipt's sender, while the record
            // edited above came from the current wallet's address.
            VIPTransaction currentVipTransactiontemp = WalletDaoUtils.getCurrentVipTransaction(transactionReceipt.getFrom());
            // The event is posted before the database write, so a subscriber that reads the record
            // right away may still see the previous state.
            EventBus.getDefault().post(new Event("VipTransfer"));
            if (currentVipTransactiontemp == null) {
                WalletDaoUtils.insertVipTransaction(vipTransaction);
            } else {
                WalletDaoUtils.updateVipTransaction(vipTransaction);
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Counts only mined transactions of the current wallet (LATEST tag) and returns them as
     * decimal text; "0" on any failure.
     */
    public String getPendingNonce() {
        try {
            EthGetTransactionCount ethGetTransactionCountPending =
                    web3j.ethGetTransactionCount(WalletDaoUtils.getCurrent().getAddress(), DefaultBlockParameterName.LATEST).send();
            BigInteger noncePending = ethGetTransactionCountPending.getTransactionCount();
            Log.e("getNonce", "nonceLATEST   " + noncePending);
            return noncePending.toString();
        } catch (Exception exception) {
            Log.e("getNonce", "报错======" + exception.getMessage());
            return "0";
        }
    }

    /**
     * Same as getPendingNonce but with the PENDING tag, so pool transactions are included;
     * comparing the two shows how many are waiting, for example 5 and 7 mean two pending.
     */
    public String getLastNonce() {
        try {
            EthGetTransactionCount ethGetTransactionCountPending =
                    web3j.ethGetTransactionCount(WalletDaoUtils.getCurrent().getAddress(), DefaultBlockParameterName.PENDING).send();
            BigInteger noncePending = ethGetTransactionCountPending.getTransactionCount();
            Log.e("getNonce", "nonceLATEST   " + noncePending);
            return noncePending.toString();
        } catch (Exception exception) {
            Log.e("getNonce", "报错======" + exception.getMessage());
            return "0";
        }
    }

    /**
     * Builds stake calldata: functionId 1 gives stake(amount, zero address) and any other id gives
     * stake(amount). The two have different selectors, so the id must match the pool contract. The
     * amount is truncated to a whole number.
     */
    public org.web3j.abi.datatypes.Function sendLPToRewardPool(String amount, int functionId) {
        try {
            org.web3j.abi.datatypes.Function addLiquidityETHFunction = null;
            if (functionId == 1) {
                addLiquidityETHFunction = new org.web3j.abi.datatypes.Function(
                        "stake",
                        Arrays.asList(new Uint256(new BigDecimal(amount).toBigInteger()),
                                new Address("0x0000000000000000000000000000000000000000")),
                        Arrays.<TypeReference<?>>asList(new TypeReference<Address>() {
                        }));
            } else {
                addLiquidityETHFunction = new org.web3j.abi.datatypes.Function(
                        "stake",
                        Arrays.asList(new Uint256(new BigDecimal(amount).toBigInteger())),
                        Arrays.<TypeReference<?>>asList(new TypeReference<Address>() {
                        }));
            }

            return addLiquidityETHFunction;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds withdraw(amount) with the amount accepted as decimal text and truncated to a whole
     * number.
     */
    public org.web3j.abi.datatypes.Function getLPFromRewardPool(String amount) {
        try {
            org.web3j.abi.datatypes.Function addLiquidityETHFunction =
                    new org.web3j.abi.datatypes.Function(
                            "withdraw",
                            Arrays.asList(new Uint256(new BigDecimal(amount).toBigInteger())),
                            Arrays.<TypeReference<?>>asList(new TypeReference<Address>() {
                            }));
            return addLiquidityETHFunction;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Raw earned(address) value from the contract, called with that address as sender; null when
     * the reply does not decode to exactly one value.
     */
    public BigDecimal getEarned(String contractAddr, String address) {
        String temp = null;
        org.web3j.abi.datatypes.Function function = earned(address);
        try {
            temp = callSmartContractFunction(function, contractAddr, address);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        List<Type> list = FunctionReturnDecoder.decode(temp, function.getOutputParameters());
        if (1 == list.size()) {
            return new BigDecimal(((Uint256) list.get(0)).getValue());
        }
        return null;
    }


    /**
     * Fetches mined-transaction counts for three fixed addresses and only logs them as decimals;
     * nothing is returned and IOExceptions are ignored.
     */
    public void getCount() {
        Request<?, EthGetTransactionCount> walletRequest = web3j.ethGetTransactionCount("0x66469c6127b597f3021cce7240beadf0326cf292", DefaultBlockParameterName.LATEST);
        Request<?, EthGetTransactionCount> tokenRequest = web3j.ethGetTransactionCount("0x43F10Fb99DBb8a80d1394Cf452F255D4814E6495", DefaultBlockParameterName.LATEST);
        Request<?, EthGetTransactionCount> pairRequest = web3j.ethGetTransactionCount("0x52a41A28652421B7fFcce77d88dA8FB9f16FefC8", DefaultBlockParameterName.LATEST);
        try {
            EthGetTransactionCount walletCount = walletRequest.send();
            EthGetTransactionCount tokenCount = tokenRequest.send();
            EthGetTransactionCount pairCount = pairRequest.send();

            Log.e("ethGetTransaction", "getCount: " + Hex.hexToDecimal(walletCount.getResult()));
            Log.e("ethGetTransaction", "getCountToken: " + Hex.hexToDecimal(tokenCount.getResult()));
            Log.e("ethGetTransaction", "getCountPair: " + Hex.hexToDecimal(pairCount.getResult()));
        } catch (IOException e) {
        }
    }

    /**
     * Reads queryTotalBought(address) from the IDO contract at to; null on an empty reply or
     * failure.
     */
    public BigInteger getIDOCount(String to, String address) {
        try {
            List<Type> res = call("queryTotalBought", to, Arrays.<Type>asList(new Address(address)),
                    Arrays.<TypeReference<?>>asList(new TypeReference<Uint256>() {
                    }));
            if (isEmpty(res)) {
                return null;
            }
            return (BigInteger) res.get(0).getValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds buyNormal() with no arguments; any payment travels as the transaction value, as
     * getIDOGasLimit sends with swapEntity's value.
     */
    public Function getIDOFunction() {
        try {

            Function ethWithdraw = new Function(
                    "buyNormal",
                    Arrays.asList(),
                    Arrays.<TypeReference<?>>asList(new TypeReference<Address>() {
                    }));
            return ethWithdraw;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds setRelationBySelf(sender) for the IDO contract; null if the address cannot be built.
     */
    public Function getIDORelationFunction(String sender) {
        try {

            Function ethWithdraw = new Function(
                    "setRelationBySelf",
                    Arrays.asList(new Address(sender)),
                    Arrays.<TypeReference<?>>asList(new TypeReference<Address>() {
                    }));
            return ethWithdraw;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads edges(address) as an address string; a null from call() makes list.isEmpty() throw,
     * and the catch returns null.
     */
    public String getIDORelation(String to, String address) {
        try {
            List<Type> list = call("edges", to,
                    Arrays.asList(new Address(address)),
                    Arrays.<TypeReference<?>>asList(new TypeReference<Address>() {
                    }));
            if (list.isEmpty()) {
                return null;
            }
            return (String) list.get(0).getValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads baseURI() as a string; an empty reply and any failure both give "" rather than null.
     */
    public String getBaseURL(String to) {
        try {
            List<Type> list = call("baseURI", to, Arrays.<Type>asList(),
                    Arrays.<TypeReference<?>>asList(new TypeReference<Utf8String>() {
                    }));
            if (list.isEmpty()) {
                return "";
            }
            return (String) list.get(0).getValue();
        } catch (Exception e) {
            Log.e("TAG", "getBaseURL: error  " + e.getMessage());

        }
        return "";
    }


    /**
     * Builds tokenOfOwnerByIndex(owner, index) with one Uint256 output for getNftOwner.
     */
    private static org.web3j.abi.datatypes.Function nftOwner(String owner, int index) {
        return new org.web3j.abi.datatypes.Function(
                "tokenOfOwnerByIndex",
                Arrays.asList(new Address(owner), new Uint256(index)),
                Collections.<TypeReference<?>>singletonList(new TypeReference<Uint256>() {
                }));
    }

    /**
     * Token count held by owner in the contract at to, returned as BigDecimal; reuses the
     * balanceOf builder and sends with owner as the eth_call sender.
     */
    public BigDecimal nftBalanceOf(String owner, String to) {
        org.web3j.abi.datatypes.Function function = balanceOf(owner);
        String temp = null;
        try {
            temp = callSmartContractFunction(function, to, owner);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        List<Type> list = FunctionReturnDecoder.decode(temp, function.getOutputParameters());

        if (1 == list.size()) {
            return new BigDecimal(((Uint256) list.get(0)).getValue());
        }
        return null;
    }


    /**
     * Token id held by owner at position count in the contract at to; null when the reply does not
     * decode to exactly one value.
     */
    public BigDecimal getNftOwner(String owner, String to, int count) {
        org.web3j.abi.datatypes.Function function = nftOwner(owner, count);
        String temp = null;
        try {
            temp = callSmartContractFunction(function, to, owner);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        List<Type> list = FunctionReturnDecoder.decode(temp, function.getOutputParameters());
        if (1 == list.size()) {
            return new BigDecimal(((Uint256) list.get(0)).getValue());
        }
        return null;
    }


    public String nftApprovalForAll() {
        return "";
    }

    public String nftApprove() {
        return "";
    }


    public String nftTransfer() {
        return "";
    }


}
