/*
 * Carries one store record: many String fields and one list of BlbpicNewBean entries, with getters
 * and setters and no other logic. Fields and accessors are interleaved, with bmap and pkfphone
 * declared after their accessors; Java allows this because field order does not affect the
 * methods. Neither this class nor its nested class implements Serializable, unlike SKUBean in the
 * same package.
 */
package com.example.administrator.myonetext.home.bean;

import java.util.List;

public class SearchStoreDataBean {
    private String message;
    private String state;
    private String blogo;
    private String bdemo;
    private String bname;
    /**
     * b_Grade has an upper-case G while the other b_ fields are lower case. Accessor names copy
     * each field name, e.g. getB_Grade and getB_gradeType, so a search using one casing misses the
     * other.
     */
    private String b_Grade;
    private String b_gradeType;
    private String b_sppf;
    private String b_fwpf;
    private String b_sxpf;

    public String getBmap() {
        return bmap;
    }

    public void setBmap(String bmap) {
        this.bmap = bmap;
    }

    private String  bmap;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getBlogo() {
        return blogo;
    }

    public void setBlogo(String blogo) {
        this.blogo = blogo;
    }

    public String getBdemo() {
        return bdemo;
    }

    public void setBdemo(String bdemo) {
        this.bdemo = bdemo;
    }

    public String getBname() {
        return bname;
    }

    public void setBname(String bname) {
        this.bname = bname;
    }

    private String btilpic;    //大图
    private String blbpic;  //  小图
    private String bscnt;  //  收藏量

    public String getBtilpic() {
        return btilpic;
    }

    public void setBtilpic(String btilpic) {
        this.btilpic = btilpic;
    }

    public String getBlbpic() {
        return blbpic;
    }

    public void setBlbpic(String blbpic) {
        this.blbpic = blbpic;
    }

    public String getBscnt() {
        return bscnt;
    }

    public void setBscnt(String bscnt) {
        this.bscnt = bscnt;
    }

    private String strGydp;
    private String strGwxz;
    private String strLxwm;

    public String getStrGydp() {
        return strGydp;
    }

    public void setStrGydp(String strGydp) {
        this.strGydp = strGydp;
    }

    public String getStrGwxz() {
        return strGwxz;
    }

    public void setStrGwxz(String strGwxz) {
        this.strGwxz = strGwxz;
    }

    public String getStrLxwm() {
        return strLxwm;
    }

    public void setStrLxwm(String strLxwm) {
        this.strLxwm = strLxwm;
    }

    /**
     * IsSC is stored as a String, not a number or boolean, so a check must compare text. For
     * example, "1".equals(getIsSC()) also returns false rather than throwing when the value is
     * null.
     */
    private String IsSC;  //1 是收藏  0 不是
    private String fxUrl;

    public String getIsSC() {
        return IsSC;
    }

    /**
     * The parameter isSC differs from the field IsSC only in case, so the unqualified assignment
     * writes the field. Renaming the parameter to IsSC would shadow the field and turn the line
     * into a self-assignment.
     */
    public void setIsSC(String isSC) {
        IsSC = isSC;
    }

    public String getFxUrl() {
        return fxUrl;
    }

    public void setFxUrl(String fxUrl) {
        this.fxUrl = fxUrl;
    }

    public String getB_Grade() {
        return b_Grade;
    }

    public void setB_Grade(String b_Grade) {
        this.b_Grade = b_Grade;
    }

    public String getB_gradeType() {
        return b_gradeType;
    }

    public void setB_gradeType(String b_gradeType) {
        this.b_gradeType = b_gradeType;
    }

    public String getB_sppf() {
        return b_sppf;
    }

    public void setB_sppf(String b_sppf) {
        this.b_sppf = b_sppf;
    }

    public String getB_fwpf() {
        return b_fwpf;
    }

    public void setB_fwpf(String b_fwpf) {
        this.b_fwpf = b_fwpf;
    }

    public String getB_sxpf() {
        return b_sxpf;
    }

    public void setB_sxpf(String b_sxpf) {
        this.b_sxpf = b_sxpf;
    }

    public String getPkfphone() {
        return pkfphone;
    }

    public void setPkfphone(String pkfphone) {
        this.pkfphone = pkfphone;
    }

    private String pkfphone;

    /**
     * blbpic_new is a separate field from the String blbpic, and nothing here keeps the two in
     * step. The list starts null, and the getter hands back the stored reference.
     */
    private List<BlbpicNewBean> blbpic_new;

    public List<BlbpicNewBean> getBlbpic_new() {
        return blbpic_new;
    }

    public void setBlbpic_new(List<BlbpicNewBean> blbpic_new) {
        this.blbpic_new = blbpic_new;
    }

    /**
     * One entry of blbpic_new. Its ids, ps_id and i_Id, are Strings, so any numeric use needs
     * parsing.
     */
    public static class BlbpicNewBean {
        private String ps_id;
        private String i_Id;
        private String ps_pic;
        private String ps_link;

        public String getPs_id() {
            return ps_id;
        }

        public void setPs_id(String ps_id) {
            this.ps_id = ps_id;
        }

        public String getI_Id() {
            return i_Id;
        }

        public void setI_Id(String i_Id) {
            this.i_Id = i_Id;
        }

        public String getPs_pic() {
            return ps_pic;
        }

        public void setPs_pic(String ps_pic) {
            this.ps_pic = ps_pic;
        }

        public String getPs_link() {
            return ps_link;
        }

        public void setPs_link(String ps_link) {
            this.ps_link = ps_link;
        }
    }
}
