/*
 * Holds a response with a count, a status, a message and a Msg array of entries, and each entry
 * carries its own nested pros list. When Gson fills it with default naming, each field matches the
 * JSON key with exactly the same spelling. So Count, Status, Message and Msg expect capitalised
 * keys, while the nested keys are lower or mixed case. Keys absent from the JSON leave fields at
 * their Java defaults: null for objects and lists, 0 for numbers.
 */
package com.example.administrator.myonetext.home.hotelorder.bean;

import java.util.List;

/**
 * Setters store whatever they are given, including null, with no checks.
 */
public class HotelCollectionBean {

    /**
     * Unlike HotelOrderBean, the top-level keys here are capitalised and Status is a String.
     * Because Gson's default naming is case-sensitive, the two classes do not fill from the same
     * JSON.
     */
    private int Count;
    private String Status;
    /**
     * Declared as Object so any JSON value fits; Gson fills it with a string, number, boolean,
     * list or map, depending on what arrives.
     */
    private Object Message;
    /**
     * Left null when the Msg key is missing, so iterating getMsg() without a check would throw.
     */
    private List<MsgBean> Msg;

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public Object getMessage() {
        return Message;
    }

    public void setMessage(Object Message) {
        this.Message = Message;
    }

    public List<MsgBean> getMsg() {
        return Msg;
    }

    public void setMsg(List<MsgBean> Msg) {
        this.Msg = Msg;
    }

    /**
     * One element of Msg. Most values are Strings; only pingfen is a double and b_buys an int. A
     * non-numeric value under those two keys makes Gson parsing fail.
     */
    public static class MsgBean {

        private String bid;
        private String bname;
        private String blogopic;
        private String bpicmain;
        private double pingfen;
        private String pkfphone;
        private String plcnt;
        private String baddress;
        private String bmap;
        private String bts;
        private String b_Grade;
        private String b_gradeType;
        private String b_sppf;
        private String b_fwpf;
        private String b_sxpf;
        private String b_kfpf;
        private int b_buys;
        private String h_Features;
        /**
         * IsSC keeps its capital I, so it maps to the key IsSC, not isSC.
         */
        private String IsSC;
        /**
         * sign1 and sign2 are Object, so they accept any JSON value, including null.
         */
        private Object sign1;
        private Object sign2;
        /**
         * Nested array of ProsBean for this entry; it is null when the key is absent.
         */
        private List<ProsBean> pros;

        public String getBid() {
            return bid;
        }

        public void setBid(String bid) {
            this.bid = bid;
        }

        public String getBname() {
            return bname;
        }

        public void setBname(String bname) {
            this.bname = bname;
        }

        public String getBlogopic() {
            return blogopic;
        }

        public void setBlogopic(String blogopic) {
            this.blogopic = blogopic;
        }

        public String getBpicmain() {
            return bpicmain;
        }

        public void setBpicmain(String bpicmain) {
            this.bpicmain = bpicmain;
        }

        public double getPingfen() {
            return pingfen;
        }

        public void setPingfen(double pingfen) {
            this.pingfen = pingfen;
        }

        public String getPkfphone() {
            return pkfphone;
        }

        public void setPkfphone(String pkfphone) {
            this.pkfphone = pkfphone;
        }

        public String getPlcnt() {
            return plcnt;
        }

        public void setPlcnt(String plcnt) {
            this.plcnt = plcnt;
        }

        public String getBaddress() {
            return baddress;
        }

        public void setBaddress(String baddress) {
            this.baddress = baddress;
        }

        public String getBmap() {
            return bmap;
        }

        public void setBmap(String bmap) {
            this.bmap = bmap;
        }

        public String getBts() {
            return bts;
        }

        public void setBts(String bts) {
            this.bts = bts;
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

        public String getB_kfpf() {
            return b_kfpf;
        }

        public void setB_kfpf(String b_kfpf) {
            this.b_kfpf = b_kfpf;
        }

        public int getB_buys() {
            return b_buys;
        }

        public void setB_buys(int b_buys) {
            this.b_buys = b_buys;
        }

        public String getH_Features() {
            return h_Features;
        }

        public void setH_Features(String h_Features) {
            this.h_Features = h_Features;
        }

        public String getIsSC() {
            return IsSC;
        }

        public void setIsSC(String IsSC) {
            this.IsSC = IsSC;
        }

        public Object getSign1() {
            return sign1;
        }

        public void setSign1(Object sign1) {
            this.sign1 = sign1;
        }

        public Object getSign2() {
            return sign2;
        }

        public void setSign2(Object sign2) {
            this.sign2 = sign2;
        }

        public List<ProsBean> getPros() {
            return pros;
        }

        public void setPros(List<ProsBean> pros) {
            this.pros = pros;
        }

        /**
         * One element of pros. Every field is a String, so Gson stores a JSON number sent for keys
         * such as shopPrice or stock as its text, and the reader must parse it before doing
         * arithmetic.
         */
        public static class ProsBean {

            private String pid;
            private String pname;
            private String picurl;
            private String shopPrice;
            private String roomArea;
            private String stock;

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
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

            public String getShopPrice() {
                return shopPrice;
            }

            public void setShopPrice(String shopPrice) {
                this.shopPrice = shopPrice;
            }

            public String getRoomArea() {
                return roomArea;
            }

            public void setRoomArea(String roomArea) {
                this.roomArea = roomArea;
            }

            public String getStock() {
                return stock;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }
        }
    }
}
