/*
 * Holds a reply made of a message list of entries, each with pid, pName, pDate and cLogo, plus the
 * four fx strings. Every field is read-only through getters except the select flag of each entry.
 */
package com.example.administrator.myonetext.bean;

import java.util.List;

public class TeamBean {
    // JSON keys are the field names; a key whose case the code leaves open starts lower case.
    private List<MessageBean> message;
    private String fxUrl;
    private String fxTitle;
    private String fxContent;
    private String fxPic;

    public List<MessageBean> getMessage() {
        return message;
    }

    public String getFxUrl() {
        return fxUrl;
    }

    public String getFxTitle() {
        return fxTitle;
    }

    public String getFxContent() {
        return fxContent;
    }

    public String getFxPic() {
        return fxPic;
    }

    public static class MessageBean {
        private String pid;
        private String pName;
        private String pDate;
        private String cLogo;
        /**
         * The only field with a setter, so a list screen can tick or untick an entry in place. It
         * is false until setSelect runs or the reply carries a select key.
         */
        private boolean select;

        public String getPid() {
            return pid;
        }

        public String getPName() {
            return pName;
        }

        public String getPDate() {
            return pDate;
        }

        public String getCLogo() {
            return cLogo;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
