/*
 * Holds a token summary record (name, symbol, price and buy/sell totals) together with three lists
 * of nested event DTOs for liquidity, swap and transfer entries. Amounts and prices are mostly
 * carried as Strings, leaving parsing to the code that reads them, while the nested types use
 * boxed Integer and Double so a missing value stays null rather than becoming zero. Two of the
 * nested types are annotated for Jackson to skip unknown JSON keys; the outer class and the
 * liquidity DTO carry no such annotation, so how they treat extra keys depends on the mapper's own
 * configuration.
 */
package com.FenroTix.io.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * Uses the implicit no-argument constructor, so the Strings and the three lists start null and id
 * and decimals start at 0.
 */
public class WhaleDetailListBean {
    /**
     * The buy and sell totals are Strings that keep the exact text supplied; combining them needs
     * parsing first, e.g. new BigDecimal(buyUsdAmounts).add(new BigDecimal(sellUsdAmounts)), which
     * throws NumberFormatException on non-numeric text or NullPointerException if either is unset.
     */
    private String buyTokenAmounts;
    private String buyUsdAmounts;
    private int decimals;
    private int id;
    private String imgUrl;
    private String name;
    private String nowPrice;
    private String sellTokenAmounts;
    private String sellUsdAmounts;

    private String symbol;
    /**
     * The getters return these stored ArrayList instances, not copies, so changes made through a
     * returned list change this object; each list is null until its setter runs.
     */
    private ArrayList<WhaleLiquidityDTO> whaleLiquidity;
    private ArrayList<WhaleSwapDTO> whaleSwap;
    private ArrayList<WhaleTransferDTO> whaleTransfer;

    public String getSellTokenAmounts() {
        return sellTokenAmounts;
    }

    public void setSellTokenAmounts(String sellTokenAmounts) {
        this.sellTokenAmounts = sellTokenAmounts;
    }

    public String getSellUsdAmounts() {
        return sellUsdAmounts;
    }

    public void setSellUsdAmounts(String sellUsdAmounts) {
        this.sellUsdAmounts = sellUsdAmounts;
    }

    public String getBuyTokenAmounts() {
        return buyTokenAmounts;
    }

    public void setBuyTokenAmounts(String buyTokenAmounts) {
        this.buyTokenAmounts = buyTokenAmounts;
    }

    public String getBuyUsdAmounts() {
        return buyUsdAmounts;
    }

    public void setBuyUsdAmounts(String buyUsdAmounts) {
        this.buyUsdAmounts = buyUsdAmounts;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDecimals() {
        return decimals;
    }

    public void setDecimals(int decimals) {
        this.decimals = decimals;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(String nowPrice) {
        this.nowPrice = nowPrice;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public ArrayList<WhaleLiquidityDTO> getWhaleLiquidity() {
        return whaleLiquidity;
    }

    public void setWhaleLiquidity(ArrayList<WhaleLiquidityDTO> whaleLiquidity) {
        this.whaleLiquidity = whaleLiquidity;
    }

    public ArrayList<WhaleSwapDTO> getWhaleSwap() {
        return whaleSwap;
    }

    public void setWhaleSwap(ArrayList<WhaleSwapDTO> whaleSwap) {
        this.whaleSwap = whaleSwap;
    }

    public ArrayList<WhaleTransferDTO> getWhaleTransfer() {
        return whaleTransfer;
    }

    public void setWhaleTransfer(ArrayList<WhaleTransferDTO> whaleTransfer) {
        this.whaleTransfer = whaleTransfer;
    }

    /**
     * ignoreUnknown = true makes Jackson skip JSON keys with no matching property in this class
     * instead of throwing, so extra keys in a transfer entry are dropped silently.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class WhaleTransferDTO {
        @JsonProperty("amount")
        private String amount;
        /**
         * A boxed Integer: it stays null when the key is absent or null, and assigning
         * getBlockTime() to an int then throws NullPointerException.
         */
        @JsonProperty("blockTime")
        private Integer blockTime;
        private String chainScanUrl;
        @JsonProperty("chainType")
        private Integer chainType;
        @JsonProperty("direction")
        private Integer direction;
        @JsonProperty("fromAddress")
        private String fromAddress;
        @JsonProperty("toAddress")
        private String toAddress;
        @JsonProperty("tokenAddress")
        private String tokenAddress;
        @JsonProperty("transactionHash")
        private String transactionHash;
        @JsonProperty("usdPrice")
        private String usdPrice;

        public String getChainScanUrl() {
            return chainScanUrl;
        }

        public void setChainScanUrl(String chainScanUrl) {
            this.chainScanUrl = chainScanUrl;
        }

        public Integer getDirection() {
            return direction;
        }

        public void setDirection(Integer direction) {
            this.direction = direction;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public Integer getBlockTime() {
            return blockTime;
        }

        public void setBlockTime(Integer blockTime) {
            this.blockTime = blockTime;
        }

        public Integer getChainType() {
            return chainType;
        }

        public void setChainType(Integer chainType) {
            this.chainType = chainType;
        }

        public String getFromAddress() {
            return fromAddress;
        }

        public void setFromAddress(String fromAddress) {
            this.fromAddress = fromAddress;
        }

        public String getToAddress() {
            return toAddress;
        }

        public void setToAddress(String toAddress) {
            this.toAddress = toAddress;
        }

        public String getTokenAddress() {
            return tokenAddress;
        }

        public void setTokenAddress(String tokenAddress) {
            this.tokenAddress = tokenAddress;
        }

        public String getTransactionHash() {
            return transactionHash;
        }

        public void setTransactionHash(String transactionHash) {
            this.transactionHash = transactionHash;
        }

        public String getUsdPrice() {
            return usdPrice;
        }

        public void setUsdPrice(String usdPrice) {
            this.usdPrice = usdPrice;
        }
    }

    /**
     * Also skips unknown keys. It shares blockTime, chainType, direction, fromAddress,
     * transactionHash and usdPrice with WhaleTransferDTO but is a separate class, so code handling
     * both must treat each type on its own or copy fields across.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class WhaleSwapDTO {
        @JsonProperty("blockTime")
        private Integer blockTime;
        private String chainScanUrl;
        @JsonProperty("chainType")
        private Integer chainType;
        @JsonProperty("direction")
        private Integer direction;
        @JsonProperty("fromAddress")
        private String fromAddress;
        /**
         * A primitive int, unlike the boxed Integer fields around it, so an absent key leaves it
         * at 0 and, unlike those fields, it cannot show that no value was given.
         */
        private int gold;
        @JsonProperty("pairAddress")
        private String pairAddress;
        @JsonProperty("tokenAddress")
        private String tokenAddress;
        @JsonProperty("tokenAmount")
        private String tokenAmount;
        @JsonProperty("transactionHash")
        private String transactionHash;
        @JsonProperty("usdPrice")
        private String usdPrice;
        /**
         * The annotation pins the key to volumeUSD with its upper-case suffix, independent of how
         * the getter name getVolumeUSD would otherwise be turned into a property name.
         */
        @JsonProperty("volumeUSD")
        private String volumeUSD;

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public String getChainScanUrl() {
            return chainScanUrl;
        }

        public void setChainScanUrl(String chainScanUrl) {
            this.chainScanUrl = chainScanUrl;
        }

        public Integer getBlockTime() {
            return blockTime;
        }

        public void setBlockTime(Integer blockTime) {
            this.blockTime = blockTime;
        }

        public Integer getChainType() {
            return chainType;
        }

        public void setChainType(Integer chainType) {
            this.chainType = chainType;
        }

        public Integer getDirection() {
            return direction;
        }

        public void setDirection(Integer direction) {
            this.direction = direction;
        }

        public String getFromAddress() {
            return fromAddress;
        }

        public void setFromAddress(String fromAddress) {
            this.fromAddress = fromAddress;
        }

        public String getPairAddress() {
            return pairAddress;
        }

        public void setPairAddress(String pairAddress) {
            this.pairAddress = pairAddress;
        }

        public String getTokenAddress() {
            return tokenAddress;
        }

        public void setTokenAddress(String tokenAddress) {
            this.tokenAddress = tokenAddress;
        }

        public String getTokenAmount() {
            return tokenAmount;
        }

        public void setTokenAmount(String tokenAmount) {
            this.tokenAmount = tokenAmount;
        }

        public String getTransactionHash() {
            return transactionHash;
        }

        public void setTransactionHash(String transactionHash) {
            this.transactionHash = transactionHash;
        }

        public String getUsdPrice() {
            return usdPrice;
        }

        public void setUsdPrice(String usdPrice) {
            this.usdPrice = usdPrice;
        }

        public String getVolumeUSD() {
            return volumeUSD;
        }

        public void setVolumeUSD(String volumeUSD) {
            this.volumeUSD = volumeUSD;
        }
    }

    public static class WhaleLiquidityDTO {
        /**
         * amount0, amount1 and value are boxed Double rather than String as in the other DTOs, so
         * they are held as parsed binary floating-point numbers, may be null, and keep only about
         * 15 to 17 significant digits.
         */
        private Double amount0;
        private Double amount1;
        private Integer blockTime;
        private String chainScanUrl;
        private Integer chainType;
        @JsonProperty("direction")
        private Integer direction;
        private String fromAddress;
        private String pairAddress;
        /**
         * symbol0, symbol1, token0 and token1 are independent Strings; nothing here keeps a symbol
         * consistent with its token.
         */
        private String symbol0;
        private String symbol1;
        private String token0;
        private String token1;
        private String transactionHash;
        private String usdPrice;
        /**
         * Stored as given; it is not computed from amount0, amount1 or usdPrice.
         */
        private Double value;

        public String getChainScanUrl() {
            return chainScanUrl;
        }

        public void setChainScanUrl(String chainScanUrl) {
            this.chainScanUrl = chainScanUrl;
        }

        public Double getAmount0() {
            return amount0;
        }

        public Integer getDirection() {
            return direction;
        }

        public void setDirection(Integer direction) {
            this.direction = direction;
        }

        public void setAmount0(Double amount0) {
            this.amount0 = amount0;
        }

        public Double getAmount1() {
            return amount1;
        }

        public void setAmount1(Double amount1) {
            this.amount1 = amount1;
        }

        public Integer getBlockTime() {
            return blockTime;
        }

        public void setBlockTime(Integer blockTime) {
            this.blockTime = blockTime;
        }

        public Integer getChainType() {
            return chainType;
        }

        public void setChainType(Integer chainType) {
            this.chainType = chainType;
        }

        public String getFromAddress() {
            return fromAddress;
        }

        public void setFromAddress(String fromAddress) {
            this.fromAddress = fromAddress;
        }

        public String getPairAddress() {
            return pairAddress;
        }

        public void setPairAddress(String pairAddress) {
            this.pairAddress = pairAddress;
        }

        public String getSymbol0() {
            return symbol0;
        }

        public void setSymbol0(String symbol0) {
            this.symbol0 = symbol0;
        }

        public String getSymbol1() {
            return symbol1;
        }

        public void setSymbol1(String symbol1) {
            this.symbol1 = symbol1;
        }

        public String getToken0() {
            return token0;
        }

        public void setToken0(String token0) {
            this.token0 = token0;
        }

        public String getToken1() {
            return token1;
        }

        public void setToken1(String token1) {
            this.token1 = token1;
        }

        public String getTransactionHash() {
            return transactionHash;
        }

        public void setTransactionHash(String transactionHash) {
            this.transactionHash = transactionHash;
        }

        public String getUsdPrice() {
            return usdPrice;
        }

        public void setUsdPrice(String usdPrice) {
            this.usdPrice = usdPrice;
        }

        public Double getValue() {
            return value;
        }

        public void setValue(Double value) {
            this.value = value;
        }
    }

}
