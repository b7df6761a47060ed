/*
 * Mirrors a reply whose message list holds groups, each with a cName and a pCateThr list of items
 * that carry cId and cName. Only an item's select flag is writable; it starts false unless the
 * reply sends select.
 */
package com.example.administrator.myonetext.mine.bean;

import java.util.List;

public class Type2Bean {
    // JSON keys are the field names; a key whose case the code leaves open starts lower case.
    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean {
        private String cName;
        private List<PCateThrBean> pCateThr;

        /**
         * The getters capitalise the names, but the JSON keys follow the fields: cName, pCateThr
         * and cId.
         */
        public String getCName() {
            return cName;
        }

        public List<PCateThrBean> getPCateThr() {
            return pCateThr;
        }

        public static class PCateThrBean {
            private String cId;
            private String cName;
            private boolean select;

            public String getCId() {
                return cId;
            }

            public String getCName() {
                return cName;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
