/*
 * Mirrors an order reply in two levels: the Msg list holds MsgBean entries, and each entry has its
 * own ordersProducts list of OrdersProductsBean products. Both levels implement Serializable, so
 * the whole tree can be written with Java serialization. Values are strings kept as received,
 * except the boolean showShop. ordersState on both levels, and the product's shopName, shopId and
 * showShop, have setters.
 */
package com.example.administrator.myonetext.mine.bean;

import java.io.Serializable;
import java.util.List;

public class SecondTypeOrderBean implements Serializable {
    // JSON keys are the field names; open cases start lower case, but Status and Msg capital.
    private List<MsgBean> Msg;

    /**
     * Null until the parser sets the capitalised Msg key; no default list exists.
     */
    public List<MsgBean> getMsg() {
        return Msg;
    }

    public static class MsgBean implements Serializable {
        private String ordersState;
        private String ordersBusinessName;
        private String ordersBusinessId;
        private String ordersYunF;
        private String ordersJFPay;
        private String ordersMoney;
        /**
         * Null when the parser leaves ordersProducts unset.
         */
        private List<OrdersProductsBean> ordersProducts;

        public String getOrdersState() {
            return ordersState;
        }

        /**
         * The only MsgBean setter, so an entry's state can be rewritten after parsing while its
         * other values stay as received.
         */
        public void setOrdersState(String ordersState) {
            this.ordersState = ordersState;
        }

        public String getOrdersBusinessName() {
            return ordersBusinessName;
        }

        public String getOrdersBusinessId() {
            return ordersBusinessId;
        }

        public String getOrdersYunF() {
            return ordersYunF;
        }

        public String getOrdersJFPay() {
            return ordersJFPay;
        }

        public String getOrdersMoney() {
            return ordersMoney;
        }

        public List<OrdersProductsBean> getOrdersProducts() {
            return ordersProducts;
        }

        /**
         * One product of an entry; it must stay Serializable for its entry to serialize.
         */
        public static class OrdersProductsBean implements Serializable {
            private String productName;
            private String productPicBaoZhuang;
            private String productPrice;
            private String productNumber;
            private String productPic;
            private String productId;
            private String shopName;
            private String shopId;
            /**
             * A product's ordersState is separate from its entry's ordersState; setting one leaves
             * the other as it was.
             */
            private String ordersState;
            /**
             * Starts false unless the reply or setShowShop sets it.
             */
            private boolean showShop;

            public String getProductName() {
                return productName;
            }

            public String getProductPicBaoZhuang() {
                return productPicBaoZhuang;
            }

            public String getProductPrice() {
                return productPrice;
            }

            public String getProductNumber() {
                return productNumber;
            }

            public String getProductPic() {
                return productPic;
            }

            public String getProductId() {
                return productId;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public String getShopId() {
                return shopId;
            }

            public void setShopId(String shopId) {
                this.shopId = shopId;
            }

            public String getOrdersState() {
                return ordersState;
            }

            public void setOrdersState(String ordersState) {
                this.ordersState = ordersState;
            }

            public boolean isShowShop() {
                return showShop;
            }

            public void setShowShop(boolean showShop) {
                this.showShop = showShop;
            }
        }
    }
}
