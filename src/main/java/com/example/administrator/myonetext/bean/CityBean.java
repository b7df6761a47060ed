package com.example.administrator.myonetext.bean;

public class CityBean {
    // JSON keys are the field names; a key whose case the code leaves open starts lower case.
    private String cid;
    private String cname;
    private boolean select;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
