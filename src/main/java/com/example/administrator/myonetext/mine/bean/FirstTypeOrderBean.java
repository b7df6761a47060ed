/*
 * Mirrors an order list reply as a three-level tree. The Msg list holds MsgBean orders, each
 * order's ordersMsg list holds OrdersMsgBean entries, and each entry's ordersProducts list holds
 * OrdersProductsBean products. Every level implements Serializable, which Java serialization needs
 * in order to write the whole tree at once. Almost all values are strings kept as received, so any
 * that look numeric must be parsed before arithmetic. A few fields have setters and can be changed
 * after parsing; the rest are read-only.
 */
package com.example.administrator.myonetext.mine.bean;

import java.io.Serializable;
import java.util.List;

public class FirstTypeOrderBean implements Serializable {
    // JSON keys are the field names; open cases start lower case, but Status and Msg capital.
    private List<MsgBean> Msg;

    /**
     * Null until the parser sets Msg; the class creates no default list.
     */
    public List<MsgBean> getMsg() {
        return Msg;
    }

    public static class MsgBean implements Serializable {
        /**
         * Values such as orderState are strings, so comparisons on them are text comparisons; e.g.
         * "1" does not equal "01".
         */
        private String orderState;
        private String orderId;
        private String orderNumber;
        private String orderPayInt;
        private String orderPirce;
        private String orderReturn;
        private String isHelpPay;
        private String hasAddress;
        private String orderAddTime;
        private String psName;
        private String psPhone;
        private String psAddress;
        /**
         * The only int in MsgBean: an unset value reads as 0, so 0 cannot be told apart from a
         * missing key.
         */
        private int zeroBuyTime;
        /**
         * Second level of the tree; null when the parser leaves it unset.
         */
        private List<OrdersMsgBean> ordersMsg;
        /**
         * Starts false. setPs is the only setter in MsgBean, so ps is the one order value that
         * code can change after parsing.
         */
        private boolean ps;

        public String getOrderState() {
            return orderState;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getOrderPayInt() {
            return orderPayInt;
        }

        public String getOrderPirce() {
            return orderPirce;
        }

        public String getOrderReturn() {
            return orderReturn;
        }

        public String getIsHelpPay() {
            return isHelpPay;
        }

        public String getHasAddress() {
            return hasAddress;
        }

        public String getOrderAddTime() {
            return orderAddTime;
        }

        public String getPsName() {
            return psName;
        }

        public String getPsPhone() {
            return psPhone;
        }

        public String getPsAddress() {
            return psAddress;
        }

        public int getZeroBuyTime() {
            return zeroBuyTime;
        }

        public List<OrdersMsgBean> getOrdersMsg() {
            return ordersMsg;
        }

        public boolean isPs() {
            return ps;
        }

        public void setPs(boolean ps) {
            this.ps = ps;
        }

        /**
         * One entry of an order's ordersMsg list; it must stay Serializable for the enclosing
         * order to serialize.
         */
        public static class OrdersMsgBean implements Serializable {
            /**
             * ordersState on an entry is a third state field, separate from MsgBean.orderState and
             * from the product's orderState.
             */
            private String ordersState;
            private String orderReturnStatus;
            private String ordersYunF;
            private String ordersBusinessName;
            private String ordersBusinessId;
            private String ordersId;
            private String ordersNumber;
            private String ordersJFPay;
            private String ordersMoney;
            private String ordersHasTXFH;
            private String ordersWuLiu;
            /**
             * Third level of the tree, one product list per entry.
             */
            private List<OrdersProductsBean> ordersProducts;

            public String getOrdersState() {
                return ordersState;
            }

            public String getOrderReturnStatus() {
                return orderReturnStatus;
            }

            public String getOrdersYunF() {
                return ordersYunF;
            }

            public String getOrdersBusinessName() {
                return ordersBusinessName;
            }

            public String getOrdersBusinessId() {
                return ordersBusinessId;
            }

            public String getOrdersId() {
                return ordersId;
            }

            public String getOrdersNumber() {
                return ordersNumber;
            }

            public String getOrdersJFPay() {
                return ordersJFPay;
            }

            public String getOrdersMoney() {
                return ordersMoney;
            }

            public String getOrdersHasTXFH() {
                return ordersHasTXFH;
            }

            /**
             * The only OrdersMsgBean setter; every other entry value stays as parsed.
             */
            public void setOrdersHasTXFH(String ordersHasTXFH) {
                this.ordersHasTXFH = ordersHasTXFH;
            }

            public String getOrdersWuLiu() {
                return ordersWuLiu;
            }

            public List<OrdersProductsBean> getOrdersProducts() {
                return ordersProducts;
            }

            /**
             * Deepest level, one object per product. shopName, shopId, showShop, smallOrderNumber
             * and orderState have setters and can be filled or overwritten after parsing; the
             * other ten values stay as received.
             */
            public static class OrdersProductsBean implements Serializable {
                private String productComment;
                private String productName;
                private String productPic;
                private String productPicBaoZhuang;
                private String productPrice;
                private String productNumber;
                private String productId;
                private String detailsId;
                /**
                 * The JSON keys keep the underscore, as in nvc_Type1 and nvc_Type2.
                 */
                private String nvc_Type1;
                private String nvc_Type2;
                private String shopName;
                private String shopId;
                /**
                 * Starts false unless the reply or setShowShop sets it.
                 */
                private boolean showShop;
                private String smallOrderNumber;
                /**
                 * Independent of MsgBean.orderState: setting one leaves the other unchanged, so
                 * code that needs both in step must set both.
                 */
                private String orderState;

                public String getProductComment() {
                    return productComment;
                }

                public String getProductName() {
                    return productName;
                }

                public String getProductPic() {
                    return productPic;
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

                public String getProductId() {
                    return productId;
                }

                public String getDetailsId() {
                    return detailsId;
                }

                public String getNvc_Type1() {
                    return nvc_Type1;
                }

                public String getNvc_Type2() {
                    return nvc_Type2;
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

                public boolean isShowShop() {
                    return showShop;
                }

                public void setShowShop(boolean showShop) {
                    this.showShop = showShop;
                }

                public String getSmallOrderNumber() {
                    return smallOrderNumber;
                }

                public void setSmallOrderNumber(String smallOrderNumber) {
                    this.smallOrderNumber = smallOrderNumber;
                }

                public String getOrderState() {
                    return orderState;
                }

                public void setOrderState(String orderState) {
                    this.orderState = orderState;
                }
            }
        }
    }
}
