/*
 * Holds one product record as plain fields with getters and setters and no logic of its own, plus
 * three lists of nested beans. Type1MsgBean and Type2MsgBean entries each carry an ischecked flag,
 * and GroupMsgBean rows have nvc_Type1 and nvc_Type2 fields named like the fields of those two
 * types. Every class here implements Serializable, so a whole instance, lists included, can go
 * through Java serialization as long as the List implementations stored in it are serializable
 * too. Getters return the stored references, so a caller that changes a returned list or bean
 * changes this object.
 */
package com.example.administrator.myonetext.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding or
 * removing a field changes it, and copies serialized before the change then fail to deserialize.
 */
public class SKUBean implements Serializable {
    /**
     * pid is an int here but a String in GroupMsgBean, so matching a group row to this product
     * needs a conversion such as String.valueOf(pid). It reads 0 when never set.
     */
    private int pid;
    private String picurl;
    private String SCprice;
    private String shopprice;
    private String hasctxhdprice;
    private String pname;
    /**
     * buymax is one of three int fields, with istock and issc. These read 0 when never set,
     * whereas the String fields read null.
     */
    private int buymax;
    private String isbaoyou;
    private String ppaoz;
    private String iviews;
    private  String ibuys;
    private String usintegral;
    /**
     * istock is an int here but a String in GroupMsgBean. For example, a row value of "12" must go
     * through Integer.parseInt before it can be compared with this field.
     */
    private int istock;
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
    private int issc;




    private String state;

    /**
     * The class has a getter for isHelpPay but no setter, and nothing in it assigns the field. It
     * therefore returns null unless something writes the field directly, for example Java
     * deserialization of a copy that had it set.
     */
    public String getIsHelpPay() {
        return isHelpPay;
    }

    private String isHelpPay;



    /**
     * imgHyfUrl has a getter and no setter as well, so the same rule as isHelpPay applies.
     */
    private String  imgHyfUrl;

    public String getImgHyfUrl() {
        return imgHyfUrl;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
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

    public int getBuymax() {
        return buymax;
    }

    public void setBuymax(int buymax) {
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

    public int getIstock() {
        return istock;
    }

    public void setIstock(int istock) {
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

    public int getIssc() {
        return issc;
    }

    public void setIssc(int issc) {
        this.issc = issc;
    }

    public String getIsbaoyou() {
        return isbaoyou;
    }

    public void setIsbaoyou(String isbaoyou) {
        this.isbaoyou = isbaoyou;
    }

    /**
     * The three lists start null and stay null until set, so code that iterates them must check
     * for null first. A missing list and an empty one are different states here.
     */
    private List<Type1MsgBean> Type1_Msg;
    private List<Type2MsgBean> Type2_Msg;
    private List<GroupMsgBean> Group_Msg;


    public List<Type1MsgBean> getType1_Msg() {
        return Type1_Msg;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so this
     * unqualified assignment writes the field. A parameter named Type1_Msg would shadow the field
     * and turn the line into a self-assignment. The same holds for the two setters below.
     */
    public void setType1_Msg(List<Type1MsgBean> type1_Msg) {
        Type1_Msg = type1_Msg;
    }

    public List<Type2MsgBean> getType2_Msg() {
        return Type2_Msg;
    }

    public void setType2_Msg(List<Type2MsgBean> type2_Msg) {
        Type2_Msg = type2_Msg;
    }

    public List<GroupMsgBean> getGroup_Msg() {
        return Group_Msg;
    }

    public void setGroup_Msg(List<GroupMsgBean> group_Msg) {
        Group_Msg = group_Msg;
    }

    /**
     * Only the two-argument constructor is declared, so Java supplies no no-argument constructor
     * and code that creates an instance must pass both values.
     */
    public static class Type2MsgBean implements Serializable {
        private String nvc_Type2;

        private boolean ischecked = false;

        public Type2MsgBean(String nvc_Type2, boolean ischecked) {
            this.nvc_Type2 = nvc_Type2;
            this.ischecked = ischecked;
        }

        public boolean isIschecked() {
            return ischecked;
        }

        /**
         * Nothing in this class clears the flag on other entries, so whether one or many entries
         * are checked at once depends entirely on the callers.
         */
        public void setIschecked(boolean ischecked) {
            this.ischecked = ischecked;
        }

        public String getNvc_Type2() {
            return nvc_Type2;
        }

        public void setNvc_Type2(String nvc_Type2) {
            this.nvc_Type2 = nvc_Type2;
        }
    }

    /**
     * Same shape as Type2MsgBean plus nvc_Type1Pic. Its only constructor takes all three values,
     * so there is no no-argument form.
     */
    public static class Type1MsgBean implements Serializable {
        private String nvc_Type1;
        private String nvc_Type1Pic;
        private boolean ischecked = false;

        public Type1MsgBean(String nvc_Type1, String nvc_Type1Pic, boolean ischecked) {
            this.nvc_Type1 = nvc_Type1;
            this.nvc_Type1Pic = nvc_Type1Pic;
            this.ischecked = ischecked;
        }

        public boolean isIschecked() {
            return ischecked;
        }

        public void setIschecked(boolean ischecked) {
            this.ischecked = ischecked;
        }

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
     * Declares no constructor, so Java gives it a public no-argument one, with every String field
     * starting null and ischecked false. Unlike in the outer class, pid and istock are Strings
     * here, and so are the fields whose names end in Price.
     */
    public static class GroupMsgBean implements Serializable {
        private String pid;
        private String nvc_Type1;
        private String nvc_Type2;
        private String dm_ShopPrice;
        private String dm_BuyPrice;
        private String dm_ctxhdPrice;
        private String istock;
        private String i_CanUseIntegral;
        private String i_Buys;
        private String nvc_Weight;
        private String nvc_No;
        /**
         * There is no initializer, but a boolean field defaults to false, which matches the
         * explicit false in the other two nested types.
         */
        private boolean ischecked;

        public boolean isIschecked() {
            return ischecked;
        }

        public void setIschecked(boolean ischecked) {
            this.ischecked = ischecked;
        }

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

        public String getNvc_Weight() {
            return nvc_Weight;
        }

        public void setNvc_Weight(String nvc_Weight) {
            this.nvc_Weight = nvc_Weight;
        }
    }
}
