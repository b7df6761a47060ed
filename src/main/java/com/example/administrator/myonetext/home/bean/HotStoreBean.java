/*
 * Mirrors a reply whose message list holds entries of seven strings, read through getters and
 * never set in code. YYPinBean reuses this exact shape for another reply.
 */
package com.example.administrator.myonetext.home.bean;

import java.util.List;

public class HotStoreBean {
    // JSON keys are the field names; a key whose case the code leaves open starts lower case.
    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean {
        private String aid;
        private String aName;
        private String picMsgJs;
        private String picProName;
        private String picProUrl;
        /**
         * pCnt is a string, not a number, so code that counts or compares with it must parse it
         * first and handle null.
         */
        private String pCnt;
        private String id;

        public String getAid() {
            return aid;
        }

        public String getAName() {
            return aName;
        }

        public String getPicMsgJs() {
            return picMsgJs;
        }

        public String getPicProName() {
            return picProName;
        }

        public String getPicProUrl() {
            return picProUrl;
        }

        public String getPCnt() {
            return pCnt;
        }

        public String getId() {
            return id;
        }
    }
}
