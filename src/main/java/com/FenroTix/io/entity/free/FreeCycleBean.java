/*
 * Carries one page of cycle history. The outer class holds the page and its paging counters, each
 * Cycles entry holds one cycle's prices, totals and timing, and each nested Orders entry holds one
 * order within that cycle. All three levels are plain holders with getters and setters and no
 * logic, so values are exactly what was set and nothing is derived, rounded or checked. A reader
 * walks the tree from getCycles through each cycle's getOrders, and either list may be null until
 * set.
 */
package com.FenroTix.io.entity.free;

import java.util.List;

public class FreeCycleBean {

    /**
     * The list is stored and returned as the same reference with no copy, so changes a caller
     * makes to it after setCycles show through getCycles.
     */
    private List<Cycles> cycles;
    /**
     * The paging fields are set independently and nothing derives one from another: 45 cycles at a
     * size of 20 would need 3 pages, but totalPages holds only what setTotalPages was given, and
     * hasNext or hasPrevious need not agree with page.
     */
    private boolean hasNext;
    private boolean hasPrevious;
    private int page;
    private int size;
    private int totalCycles;
    private int totalPages;
    public List<Cycles> getCycles() {
        return cycles;
    }

    public int getPage() {
        return page;
    }

    public int getSize() {
        return size;
    }

    public int getTotalCycles() {
        return totalCycles;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public boolean isHasPrevious() {
        return hasPrevious;
    }

    public void setCycles(List<Cycles> cycles) {
        this.cycles = cycles;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setHasPrevious(boolean hasPrevious) {
        this.hasPrevious = hasPrevious;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotalCycles(int totalCycles) {
        this.totalCycles = totalCycles;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public static class Cycles {

        /**
         * additionCount and fees are ints while the price, margin, profit and roi fields are
         * doubles, so fees carries no fractional part here even though each order's fee is a
         * double.
         */
        private int additionCount;
        private double closePrice;
        private int cycleId;
        private int duration;
        /**
         * endTime and startTime are kept as strings with no parsing or format check; any date
         * handling and any link to duration are left to the reader.
         */
        private String endTime;
        private int fees;
        private double initialPrice;
        /**
         * Holds the orders of this cycle; it is null until setOrders runs and is returned without
         * a copy.
         */
        private List<Orders> orders;
        /**
         * roi and totalProfit are stored as given, not computed from initialPrice, closePrice or
         * the orders.
         */
        private double roi;
        private String startTime;
        /**
         * Typed as Object, so it holds whatever value was set, of any type, and a caller must
         * check its type before casting.
         */
        private Object templateId;
        private String templateName;
        private double totalMarginUsed;
        private double totalProfit;

        public int getAdditionCount() {
            return additionCount;
        }

        public double getClosePrice() {
            return closePrice;
        }

        public int getCycleId() {
            return cycleId;
        }

        public int getDuration() {
            return duration;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getFees() {
            return fees;
        }

        public double getInitialPrice() {
            return initialPrice;
        }

        public List<Orders> getOrders() {
            return orders;
        }

        public double getRoi() {
            return roi;
        }

        public String getStartTime() {
            return startTime;
        }

        public Object getTemplateId() {
            return templateId;
        }

        public String getTemplateName() {
            return templateName;
        }

        public double getTotalMarginUsed() {
            return totalMarginUsed;
        }

        public double getTotalProfit() {
            return totalProfit;
        }

        public void setAdditionCount(int additionCount) {
            this.additionCount = additionCount;
        }

        public void setClosePrice(double closePrice) {
            this.closePrice = closePrice;
        }

        public void setCycleId(int cycleId) {
            this.cycleId = cycleId;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setFees(int fees) {
            this.fees = fees;
        }

        public void setInitialPrice(double initialPrice) {
            this.initialPrice = initialPrice;
        }

        public void setOrders(List<Orders> orders) {
            this.orders = orders;
        }

        public void setRoi(double roi) {
            this.roi = roi;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setTemplateId(Object templateId) {
            this.templateId = templateId;
        }

        public void setTemplateName(String templateName) {
            this.templateName = templateName;
        }

        public void setTotalMarginUsed(double totalMarginUsed) {
            this.totalMarginUsed = totalMarginUsed;
        }

        public void setTotalProfit(double totalProfit) {
            this.totalProfit = totalProfit;
        }

        public static class Orders {

            /**
             * amount, avgPrice, fee and margin are doubles while quantity is a String, so quantity
             * must be parsed by the reader before any arithmetic with the other values.
             */
            private double amount;
            private double avgPrice;
            private double fee;
            /**
             * fillStatus, fillTime and orderType are free strings with no set of allowed values
             * enforced here.
             */
            private String fillStatus;
            private String fillTime;
            private double margin;
            /**
             * orderId is a long, unlike cycleId, which is an int.
             */
            private long orderId;
            private String orderType;
            private String quantity;

            public double getAmount() {
                return amount;
            }

            public double getAvgPrice() {
                return avgPrice;
            }

            public double getFee() {
                return fee;
            }

            public String getFillStatus() {
                return fillStatus;
            }

            public String getFillTime() {
                return fillTime;
            }

            public double getMargin() {
                return margin;
            }

            public long getOrderId() {
                return orderId;
            }

            public String getOrderType() {
                return orderType;
            }

            public String getQuantity() {
                return quantity;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public void setAvgPrice(double avgPrice) {
                this.avgPrice = avgPrice;
            }

            public void setFee(double fee) {
                this.fee = fee;
            }

            public void setFillStatus(String fillStatus) {
                this.fillStatus = fillStatus;
            }

            public void setFillTime(String fillTime) {
                this.fillTime = fillTime;
            }

            public void setMargin(double margin) {
                this.margin = margin;
            }

            public void setOrderId(long orderId) {
                this.orderId = orderId;
            }

            public void setOrderType(String orderType) {
                this.orderType = orderType;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }
        }
    }
}
