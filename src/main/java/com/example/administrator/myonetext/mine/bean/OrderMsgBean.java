/*
 * Models an order list: a status string plus a list of orders, each order carrying its own list of
 * product lines. Data flows top-down from OrderMsgBean through MsgBean to OrdersProductsBean, and
 * each level is a plain holder. The list getters return the stored list itself, so changes made
 * through a returned list are seen by the bean. All three classes implement Serializable, so a
 * whole order tree can be passed on through Java serialization in one piece.
 */
package com.example.administrator.myonetext.mine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The outer status is a String, unlike the int status in CardBean, so its values must be compared
 * as text.
 */
public class OrderMsgBean implements Serializable {

    /**
     * Status :Surl
     */

    private String Status;
    /**
     * This list is null until setMsg is called; an empty list and a null list are different
     * states, and callers iterating it must handle both.
     */
    private List<MsgBean> Msg;

    public String getStatus() {
        return Status;
    }

    /**
     * The parameter is lower-case status while the field is Status, so the plain assignment writes
     * the field without needing this.
     */
    public void setStatus(String status) {
        Status = status;
    }

    public List<MsgBean> getMsg() {
        return Msg;
    }

    public void setMsg(List<MsgBean> msg) {
        Msg = msg;
    }

    /**
     * MsgBean is a static nested class, so it can be created without an outer OrderMsgBean. It
     * must stay Serializable, or serializing an OrderMsgBean that holds it fails with
     * NotSerializableException. The same applies to the runtime List instances, since the List
     * interface itself is not Serializable.
     */
    public static class MsgBean implements Serializable{
        /**
         * orderNumber : XSDD2016121015356
         * orderId : 83E63EB7-53CA-4297-A79B-EC875021E0B5
         * ordersState : 待付款
         * ordersBusinessId : 6EDE6756-E6B4-450B-B5F2-CB0EC104B050
         * proCount : 共1件商品 实付款：¥2.00
         * ordersProducts : [{"productId":"437a43f1-9760-4a7c-bb18-700a4d7e741e","productName":"爆炸盐","productPrice":"￥1.00 x 1","productPic":"pur2016052453117.jpg,pur2016052453118.jpg"}]
         */

        private String orderNumber;
        /**
         * ordersId and orderId are two separate fields with separate accessors, as are
         * ordersNumber and orderNumber. Nothing copies one into the other, so read whichever one
         * the data actually fills.
         */
        private String ordersId;
        private String orderId;
        private String ordersState;
        private String ordersBusinessId;
        private String ordersBusinessName;
        /**
         * The sample shows proCount as a ready-made sentence holding both the item count and the
         * paid amount, so it is display text rather than a number.
         */
        private String proCount;
        private String orderReturnStatus;///8在申请售后显示，
        private String orderReturn;//跳转到申请售后界面时，加上这个字段传0，只有查看进度时，传1
        /**
         * ordersMoney, ordersYunF and ordersJFPay are kept as separate strings; the class never
         * adds them up or checks that they match any total.
         */
        private String ordersMoney;
        private String ordersNumber;
        private String ordersAddress;
        private String ordersWuLiu;
        private String ordersYunF;
        private String ordersJFPay;

        public String getOrdersJFPay() {
            return ordersJFPay;
        }

        public void setOrdersJFPay(String ordersJFPay) {
            this.ordersJFPay = ordersJFPay;
        }

        public String getOrdersYunF() {
            return ordersYunF;
        }

        public void setOrdersYunF(String ordersYunF) {
            this.ordersYunF = ordersYunF;
        }

        public String getOrdersMoney() {
            return ordersMoney;
        }

        public void setOrdersMoney(String ordersMoney) {
            this.ordersMoney = ordersMoney;
        }

        /**
         * This field is declared after several accessors; a field's position inside a Java class
         * does not affect the methods that use it.
         */
        private List<OrdersProductsBean> ordersProducts;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getOrdersId() {
            return ordersId;
        }

        public void setOrdersId(String ordersId) {
            this.ordersId = ordersId;
        }

        public String getOrdersNumber() {
            return ordersNumber;
        }

        public void setOrdersNumber(String ordersNumber) {
            this.ordersNumber = ordersNumber;
        }

        public String getOrdersAddress() {
            return ordersAddress;
        }

        public void setOrdersAddress(String ordersAddress) {
            this.ordersAddress = ordersAddress;
        }

        public String getOrdersState() {
            return ordersState;
        }

        public void setOrdersState(String ordersState) {
            this.ordersState = ordersState;
        }

        public String getOrdersBusinessId() {
            return ordersBusinessId;
        }

        public void setOrdersBusinessId(String ordersBusinessId) {
            this.ordersBusinessId = ordersBusinessId;
        }

        public String getOrdersBusinessName() {
            return ordersBusinessName;
        }

        public void setOrdersBusinessName(String ordersBusinessName) {
            this.ordersBusinessName = ordersBusinessName;
        }

        public String getOrdersWuLiu() {
            return ordersWuLiu;
        }

        public void setOrdersWuLiu(String ordersWuLiu) {
            this.ordersWuLiu = ordersWuLiu;
        }

        public String getOrderReturnStatus() {
            return orderReturnStatus;
        }

        public void setOrderReturnStatus(String orderReturnStatus) {
            this.orderReturnStatus = orderReturnStatus;
        }

        public String getOrderReturn() {
            return orderReturn;
        }

        public void setOrderReturn(String orderReturn) {
            this.orderReturn = orderReturn;
        }

        public String getProCount() {
            return proCount;
        }

        public void setProCount(String proCount) {
            this.proCount = proCount;
        }

        public List<OrdersProductsBean> getOrdersProducts() {
            return ordersProducts;
        }

        public void setOrdersProducts(List<OrdersProductsBean> ordersProducts) {
            this.ordersProducts = ordersProducts;
        }

        /**
         * One product line of an order. Like MsgBean, it is static and Serializable so it can sit
         * inside the serialized order tree.
         */
        public static class OrdersProductsBean implements Serializable{
            /**
             * productId : 437a43f1-9760-4a7c-bb18-700a4d7e741e
             * productName : 爆炸盐
             * productPrice : ￥1.00 x 1
             * productPic : pur2016052453117.jpg,pur2016052453118.jpg
             */
            private String addressMsg;
            private String storeNname;//店铺名称
            /**
             * This orderReturn is independent of the one on MsgBean; setting one does not change
             * the other.
             */
            private String orderReturn;
            private String smallOrderNumber;//子单号
            private String orderId;//订单ID
            private String bigOrderNumber;//订单号

            public String getProductPicBaoZhuang() {
                return productPicBaoZhuang;
            }

            public void setProductPicBaoZhuang(String productPicBaoZhuang) {
                this.productPicBaoZhuang = productPicBaoZhuang;
            }

            public String getSmallOrder() {
                return smallOrder;
            }

            public void setSmallOrder(String smallOrder) {
                this.smallOrder = smallOrder;
            }

            private String smallOrder;//0大订单，1子订单
            private String productPicBaoZhuang;

            public String getAddressMsg() {
                return addressMsg;
            }

            public void setAddressMsg(String addressMsg) {
                this.addressMsg = addressMsg;
            }

            public String getStoreNname() {
                return storeNname;
            }

            public void setStoreNname(String storeNname) {
                this.storeNname = storeNname;
            }

            public String getOrderReturn() {
                return orderReturn;
            }

            public void setOrderReturn(String orderReturn) {
                this.orderReturn = orderReturn;
            }

            public String getSmallOrderNumber() {
                return smallOrderNumber;
            }

            public void setSmallOrderNumber(String smallOrderNumber) {
                this.smallOrderNumber = smallOrderNumber;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getBigOrderNumber() {
                return bigOrderNumber;
            }

            public void setBigOrderNumber(String bigOrderNumber) {
                this.bigOrderNumber = bigOrderNumber;
            }

            public String getBigOrderAddress() {
                return bigOrderAddress;
            }

            public void setBigOrderAddress(String bigOrderAddress) {
                this.bigOrderAddress = bigOrderAddress;
            }

            /**
             * bigOrderAddress and addressMsg are separate fields; neither is derived from the
             * other.
             */
            private String bigOrderAddress;
            private String shopOrderId;
            /**
             * isVisible and isVisibleOk are not in the sample block. They start as false and
             * change only through setVisible and setVisibleOk. Following JavaBeans naming,
             * introspection sees these as properties named visible and visibleOk.
             */
            private boolean isVisible;
            private boolean isVisibleOk;
            private String productId;
            private String detailsId;//申请售后传进去
            private String productNumber;//产品编号
            private String productComment;//平台评论（售后成功会传回此字段）
            private String productName;
            /**
             * The sample shows productPic as several file names joined by commas, so callers that
             * need one picture split on the comma; a single name yields one entry.
             */
            private String productPic;
            /**
             * The sample gives productPrice as a price and a quantity in one string, so it cannot
             * be parsed as a plain number.
             */
            private String productPrice;
            private String ordersCommentAdd;

            public String getShopOrderId() {
                return shopOrderId;
            }

            public void setShopOrderId(String shopOrderId) {
                this.shopOrderId = shopOrderId;
            }

            public boolean isVisible() {
                return isVisible;
            }

            public void setVisible(boolean visible) {
                isVisible = visible;
            }

            public boolean isVisibleOk() {
                return isVisibleOk;
            }

            public void setVisibleOk(boolean visibleOk) {
                isVisibleOk = visibleOk;
            }

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public String getDetailsId() {
                return detailsId;
            }

            public void setDetailsId(String detailsId) {
                this.detailsId = detailsId;
            }

            public String getProductComment() {
                return productComment;
            }

            public void setProductComment(String productComment) {
                this.productComment = productComment;
            }

            public String getProductNumber() {
                return productNumber;
            }

            public void setProductNumber(String productNumber) {
                this.productNumber = productNumber;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getProductPic() {
                return productPic;
            }

            public void setProductPic(String productPic) {
                this.productPic = productPic;
            }

            public String getProductPrice() {
                return productPrice;
            }

            public void setProductPrice(String productPrice) {
                this.productPrice = productPrice;
            }

            public String getOrdersCommentAdd() {
                return ordersCommentAdd;
            }

            public void setOrdersCommentAdd(String ordersCommentAdd) {
                this.ordersCommentAdd = ordersCommentAdd;
            }
        }
    }
}
