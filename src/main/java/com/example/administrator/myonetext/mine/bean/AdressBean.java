/*
 * Mirrors a reply whose msg list holds addresses, one MsgBean each, with getters only, so parsed
 * values cannot be changed. MsgBean implements Serializable and holds only strings, so a single
 * address can be passed whole, for example as an Intent extra. The outer AdressBean is not
 * Serializable.
 */
package com.example.administrator.myonetext.mine.bean;

import java.io.Serializable;
import java.util.List;

public class AdressBean {
    // JSON keys are the field names; a key whose case the code leaves open starts lower case.
    private List<MsgBean> msg;

    /**
     * Null until the parser sets msg; the field has no default list.
     */
    public List<MsgBean> getMsg() {
        return msg;
    }

    public static class MsgBean implements Serializable {
        private String aid;
        private String aname;
        private String aphone;
        private String address;
        /**
         * The underscored names are also the JSON keys, e.g. address_label and post_code.
         */
        private String address_label;
        /**
         * isdfadd is text, not a boolean, so any test on it must compare strings.
         */
        private String isdfadd;
        private String address_PName;
        private String address_CName;
        private String address_AName;
        private String address_Street;
        private String post_code;
        private String address_Pid;
        private String address_Cid;
        private String address_Aid;

        public String getAid() {
            return aid;
        }

        public String getAname() {
            return aname;
        }

        public String getAphone() {
            return aphone;
        }

        public String getAddress() {
            return address;
        }

        public String getAddress_label() {
            return address_label;
        }

        public String getIsdfadd() {
            return isdfadd;
        }

        public String getAddress_PName() {
            return address_PName;
        }

        public String getAddress_CName() {
            return address_CName;
        }

        public String getAddress_AName() {
            return address_AName;
        }

        public String getAddress_Street() {
            return address_Street;
        }

        public String getPost_code() {
            return post_code;
        }

        public String getAddress_Pid() {
            return address_Pid;
        }

        public String getAddress_Cid() {
            return address_Cid;
        }

        public String getAddress_Aid() {
            return address_Aid;
        }
    }
}
