/*
 * Mirrors a reply whose message list holds categories, each made of the cId, cName, cPid and cPic
 * strings. Both classes are Serializable, so a parsed result can be passed between screens whole.
 */
package com.example.administrator.myonetext.home.bean;

import java.io.Serializable;
import java.util.List;

public class HomeTypeBean implements Serializable {
    // JSON keys are the field names; a key whose case the code leaves open starts lower case.
    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean implements Serializable {
        private String cId;
        private String cName;
        private String cPid;
        private String cPic;

        /**
         * Builds an entry in code rather than from a reply, taking the four values in field order.
         * cPid is stored but has no getter.
         */
        public MessageBean(String cId, String cName, String cPid, String cPic) {
            this.cId = cId;
            this.cName = cName;
            this.cPid = cPid;
            this.cPic = cPic;
        }

        public String getCId() {
            return cId;
        }

        public String getCName() {
            return cName;
        }

        public String getCPic() {
            return cPic;
        }
    }
}
