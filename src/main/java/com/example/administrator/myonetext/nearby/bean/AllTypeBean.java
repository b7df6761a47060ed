package com.example.administrator.myonetext.nearby.bean;

import java.util.List;

public class AllTypeBean {
    // JSON keys are the field names; a key whose case the code leaves open starts lower case.
    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean {
        private String cId;
        private String cPic;
        private String cName;
        private boolean select;

        public String getCId() {
            return cId;
        }

        public String getCPic() {
            return cPic;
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
