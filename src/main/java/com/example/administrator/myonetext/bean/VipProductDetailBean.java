/*
 * Describes one product in detail as a flat set of String fields plus three lists: Type1_Msg and
 * Type2_Msg entries each carry a type value, and Group_Msg entries carry a pair of nvc_Type1 and
 * nvc_Type2 values together with prices, stock, weight and purchase data for that pairing. Because
 * GroupMsgBean uses the same field names as the two type beans, a caller can find the entry for a
 * chosen pair by comparing the strings. Every accessor only stores or returns a reference, with no
 * parsing or checks.
 */
package com.example.administrator.myonetext.bean;

import java.util.List;

public class VipProductDetailBean {

    /**
     * Lowercase state, unlike the Status field of the sibling response beans; it holds a String
     * with no set of values fixed by this class.
     */
    private String state;
    private String pid;
    private String picurl;
    private String SCprice;
    /**
     * SCprice, shopprice and hasctxhdprice are all text, so arithmetic needs parsing: new
     * java.math.BigDecimal("19.90") keeps the cents exact, whereas a double would not for every
     * value. Parsing null throws a NullPointerException and non-numeric text a
     * NumberFormatException.
     */
    private String shopprice;
    private String hasctxhdprice;
    private String pname;
    /**
     * buymax is text here but an int in ProductDataRes.MsgBean, so values moved between the two
     * must be converted: Integer.parseInt("5") gives 5, while null throws NumberFormatException.
     */
    private String buymax;
    private String ppaoz;
    private String iviews;
    private String ibuys;
    private String usintegral;
    /**
     * Product-level stock; each GroupMsgBean keeps its own istock separately, and nothing in this
     * class keeps the two in step.
     */
    private String istock;
    private String pweight;
    private String pchandi;
    private String pgongyi;
    private String pkfphone;
    private String pstorename;
    private String pno;
    private String iwxts;
    private String baddress;
    private String ibid;
    private String icommentcnt;
    private String iscore;
    private String ptype;
    private String fxUrl;
    /**
     * issc, isbaoyou and isHelpPay are Strings, not booleans; Boolean.parseBoolean returns true
     * only for "true" ignoring case, so any other encoding in the data would read as false.
     */
    private String issc;
    private String isbaoyou;
    private String isHelpPay;
    private String imgHyfUrl;
    /**
     * Null until setType1_Msg runs; the getter returns this same list, so changes made through it
     * alter the bean.
     */
    private List<Type1MsgBean> Type1_Msg;
    private List<Type2MsgBean> Type2_Msg;
    /**
     * Each entry names an nvc_Type1 and nvc_Type2 value alongside its own prices and stock; no
     * uniqueness per pair is enforced, and the list is null when never set.
     */
    private List<GroupMsgBean> Group_Msg;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getSCprice() {
        return SCprice;
    }

    public void setSCprice(String SCprice) {
        this.SCprice = SCprice;
    }

    public String getShopprice() {
        return shopprice;
    }

    public void setShopprice(String shopprice) {
        this.shopprice = shopprice;
    }

    public String getHasctxhdprice() {
        return hasctxhdprice;
    }

    public void setHasctxhdprice(String hasctxhdprice) {
        this.hasctxhdprice = hasctxhdprice;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getBuymax() {
        return buymax;
    }

    public void setBuymax(String buymax) {
        this.buymax = buymax;
    }

    public String getPpaoz() {
        return ppaoz;
    }

    public void setPpaoz(String ppaoz) {
        this.ppaoz = ppaoz;
    }

    public String getIviews() {
        return iviews;
    }

    public void setIviews(String iviews) {
        this.iviews = iviews;
    }

    public String getIbuys() {
        return ibuys;
    }

    public void setIbuys(String ibuys) {
        this.ibuys = ibuys;
    }

    public String getUsintegral() {
        return usintegral;
    }

    public void setUsintegral(String usintegral) {
        this.usintegral = usintegral;
    }

    public String getIstock() {
        return istock;
    }

    public void setIstock(String istock) {
        this.istock = istock;
    }

    public String getPweight() {
        return pweight;
    }

    public void setPweight(String pweight) {
        this.pweight = pweight;
    }

    public String getPchandi() {
        return pchandi;
    }

    public void setPchandi(String pchandi) {
        this.pchandi = pchandi;
    }

    public String getPgongyi() {
        return pgongyi;
    }

    public void setPgongyi(String pgongyi) {
        this.pgongyi = pgongyi;
    }

    public String getPkfphone() {
        return pkfphone;
    }

    public void setPkfphone(String pkfphone) {
        this.pkfphone = pkfphone;
    }

    public String getPstorename() {
        return pstorename;
    }

    public void setPstorename(String pstorename) {
        this.pstorename = pstorename;
    }

    public String getPno() {
        return pno;
    }

    public void setPno(String pno) {
        this.pno = pno;
    }

    public String getIwxts() {
        return iwxts;
    }

    public void setIwxts(String iwxts) {
        this.iwxts = iwxts;
    }

    public String getBaddress() {
        return baddress;
    }

    public void setBaddress(String baddress) {
        this.baddress = baddress;
    }

    public String getIbid() {
        return ibid;
    }

    public void setIbid(String ibid) {
        this.ibid = ibid;
    }

    public String getIcommentcnt() {
        return icommentcnt;
    }

    public void setIcommentcnt(String icommentcnt) {
        this.icommentcnt = icommentcnt;
    }

    public String getIscore() {
        return iscore;
    }

    public void setIscore(String iscore) {
        this.iscore = iscore;
    }

    public String getPtype() {
        return ptype;
    }

    public void setPtype(String ptype) {
        this.ptype = ptype;
    }

    public String getFxUrl() {
        return fxUrl;
    }

    public void setFxUrl(String fxUrl) {
        this.fxUrl = fxUrl;
    }

    public String getIssc() {
        return issc;
    }

    public void setIssc(String issc) {
        this.issc = issc;
    }

    public String getIsbaoyou() {
        return isbaoyou;
    }

    public void setIsbaoyou(String isbaoyou) {
        this.isbaoyou = isbaoyou;
    }

    public String getIsHelpPay() {
        return isHelpPay;
    }

    public void setIsHelpPay(String isHelpPay) {
        this.isHelpPay = isHelpPay;
    }

    public String getImgHyfUrl() {
        return imgHyfUrl;
    }

    public void setImgHyfUrl(String imgHyfUrl) {
        this.imgHyfUrl = imgHyfUrl;
    }

    public List<Type1MsgBean> getType1_Msg() {
        return Type1_Msg;
    }

    public void setType1_Msg(List<Type1MsgBean> Type1_Msg) {
        this.Type1_Msg = Type1_Msg;
    }

    public List<Type2MsgBean> getType2_Msg() {
        return Type2_Msg;
    }

    public void setType2_Msg(List<Type2MsgBean> Type2_Msg) {
        this.Type2_Msg = Type2_Msg;
    }

    public List<GroupMsgBean> getGroup_Msg() {
        return Group_Msg;
    }

    public void setGroup_Msg(List<GroupMsgBean> Group_Msg) {
        this.Group_Msg = Group_Msg;
    }

    /**
     * Pairs a type value with a picture string; its nvc_Type1 text is what GroupMsgBean.nvc_Type1
     * can be compared against.
     */
    public static class Type1MsgBean {

        private String nvc_Type1;
        private String nvc_Type1Pic;

        public String getNvc_Type1() {
            return nvc_Type1;
        }

        public void setNvc_Type1(String nvc_Type1) {
            this.nvc_Type1 = nvc_Type1;
        }

        public String getNvc_Type1Pic() {
            return nvc_Type1Pic;
        }

        public void setNvc_Type1Pic(String nvc_Type1Pic) {
            this.nvc_Type1Pic = nvc_Type1Pic;
        }
    }

    /**
     * Only a type value; unlike Type1MsgBean it has no picture field.
     */
    public static class Type2MsgBean {

        private String nvc_Type2;

        public String getNvc_Type2() {
            return nvc_Type2;
        }

        public void setNvc_Type2(String nvc_Type2) {
            this.nvc_Type2 = nvc_Type2;
        }
    }

    /**
     * Prices, stock and purchase data for one combination of nvc_Type1 and nvc_Type2; lookup is by
     * string equality, so "Red" and "red" would not match under String.equals.
     */
    public static class GroupMsgBean {

        /**
         * Repeats a product id as text alongside the outer bean's pid; nothing here checks that
         * the two are equal.
         */
        private String pid;


        private String nvc_No;
        private String nvc_Type1;
        private String nvc_Type2;
        /**
         * dm_BuyPrice, dm_ctxhdPrice and dm_ShopPrice are per-entry prices kept as Strings,
         * separate from the outer SCprice, shopprice and hasctxhdprice; nothing copies values
         * between the two levels.
         */
        private String dm_BuyPrice;
        private String dm_ctxhdPrice;

        private String nvc_Weight;

        private String dm_ShopPrice;
        private String i_Buys;
        private String istock;
        /**
         * i_CanUseIntegral, like i_Buys and istock, is a String, as is the outer usintegral, so
         * all of them need parsing before arithmetic.
         */
        private String i_CanUseIntegral;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getNvc_No() {
            return nvc_No;
        }

        public void setNvc_No(String nvc_No) {
            this.nvc_No = nvc_No;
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

        public String getDm_ShopPrice() {
            return dm_ShopPrice;
        }

        public void setDm_ShopPrice(String dm_ShopPrice) {
            this.dm_ShopPrice = dm_ShopPrice;
        }

        public String getDm_BuyPrice() {
            return dm_BuyPrice;
        }

        public void setDm_BuyPrice(String dm_BuyPrice) {
            this.dm_BuyPrice = dm_BuyPrice;
        }

        public String getDm_ctxhdPrice() {
            return dm_ctxhdPrice;
        }

        public void setDm_ctxhdPrice(String dm_ctxhdPrice) {
            this.dm_ctxhdPrice = dm_ctxhdPrice;
        }

        public String getIstock() {
            return istock;
        }

        public void setIstock(String istock) {
            this.istock = istock;
        }

        public String getI_CanUseIntegral() {
            return i_CanUseIntegral;
        }

        public void setI_CanUseIntegral(String i_CanUseIntegral) {
            this.i_CanUseIntegral = i_CanUseIntegral;
        }

        public String getI_Buys() {
            return i_Buys;
        }

        public void setI_Buys(String i_Buys) {
            this.i_Buys = i_Buys;
        }

        /**
         * Last accessor pair; nvc_Weight per entry is stored independently of the outer pweight
         * field.
         */
        public String getNvc_Weight() {
            return nvc_Weight;
        }

        public void setNvc_Weight(String nvc_Weight) {
            this.nvc_Weight = nvc_Weight;
        }
    }
}
