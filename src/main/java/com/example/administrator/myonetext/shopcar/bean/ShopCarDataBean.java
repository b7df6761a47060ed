/*
 * Holds a shopping-cart payload: a list of shops, each with its own list of products, plus
 * selection flags stored beside the parsed data. Shop rows carry a shop-level check flag and an
 * item type for a multi-type list adapter. Product rows carry their own check flag. The two flags
 * sit in separate fields, and neither is derived from the other here.
 */
package com.example.administrator.myonetext.shopcar.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The root of the cart; getBsShop returns the list itself, so changes made through it change this
 * object.
 */
public class ShopCarDataBean {
    // JSON keys are the field names; a key whose case the code leaves open starts lower case.
    private List<BsShopBean> bsShop;

    public List<BsShopBean> getBsShop() {
        return bsShop;
    }

    /**
     * One shop group; implementing MultiItemEntity lets a chad-library adapter call getItemType to
     * pick the layout for the row.
     */
    public static class BsShopBean implements MultiItemEntity {
        private String bName;
        private List<PsShopBean> psShop;
        /**
         * Shop-level selection, false until the JSON or setCheckshop sets it, since Java defaults
         * a boolean field to false.
         */
        private boolean checkshop;
        /**
         * Stays 0 until setItem_type is called, and getItemType reports it unchanged, so rows must
         * be typed before the adapter binds them.
         */
        private int item_type;

        public String getBName() {
            return bName;
        }

        public List<PsShopBean> getPsShop() {
            return psShop;
        }

        public boolean getCheckshop() {
            return checkshop;
        }

        public void setCheckshop(boolean checkshop) {
            this.checkshop = checkshop;
        }

        public void setItem_type(int item_type) {
            this.item_type = item_type;
        }

        @Override
        public int getItemType() {
            return item_type;
        }

        /**
         * One product in a shop. Being Serializable, an instance can be put whole into a Bundle or
         * Intent extra. The public no-argument constructor lets it be built empty and filled
         * through the setters.
         */
        public static class PsShopBean implements Serializable {
            private String pid;
            private String bid;
            private String pname;
            private String picurl;
            /**
             * shopprice, pnum, buymax and istock are held as String, so any arithmetic on them has
             * to parse them first.
             */
            private String shopprice;
            private String pnum;
            private String buymax;
            private String istock;
            private String nvc_Type1;
            private String nvc_Type2;
            /**
             * Per-product selection, kept apart from the shop's checkshop and false until set.
             */
            private boolean ischeck;
            private String proIntegral;
            private String strZF;
            private String baozhuang;
            private String IsSC;

            public PsShopBean() {
            }

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getBid() {
                return bid;
            }

            public void setBid(String bid) {
                this.bid = bid;
            }

            public String getPname() {
                return pname;
            }

            public void setPname(String pname) {
                this.pname = pname;
            }

            public String getPicurl() {
                return picurl;
            }

            public void setPicurl(String picurl) {
                this.picurl = picurl;
            }

            public String getShopprice() {
                return shopprice;
            }

            public void setShopprice(String shopprice) {
                this.shopprice = shopprice;
            }

            public String getPnum() {
                return pnum;
            }

            public void setPnum(String pnum) {
                this.pnum = pnum;
            }

            public String getBuymax() {
                return buymax;
            }

            public void setBuymax(String buymax) {
                this.buymax = buymax;
            }

            public String getIstock() {
                return istock;
            }

            public void setIstock(String istock) {
                this.istock = istock;
            }

            public String getNvc_Type1() {
                return nvc_Type1;
            }

            public void setNvc_Type1(String nvc_Type1) {
                this.nvc_Type1 = nvc_Type1;
            }

            public String getNvc_Type2() {
                return nvc_Type2;
            }

            public void setNvc_Type2(String nvc_Type2) {
                this.nvc_Type2 = nvc_Type2;
            }

            public boolean isIscheck() {
                return ischeck;
            }

            public void setIscheck(boolean ischeck) {
                this.ischeck = ischeck;
            }

            public void setProIntegral(String proIntegral) {
                this.proIntegral = proIntegral;
            }

            public void setStrZF(String strZF) {
                this.strZF = strZF;
            }

            public void setBaozhuang(String baozhuang) {
                this.baozhuang = baozhuang;
            }

            public void setIsSC(String IsSC) {
                this.IsSC = IsSC;
            }
        }
    }
}
