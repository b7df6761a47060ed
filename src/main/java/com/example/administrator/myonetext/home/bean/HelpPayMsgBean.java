package com.example.administrator.myonetext.home.bean;

import java.io.Serializable;
import java.util.List;

public class HelpPayMsgBean implements Serializable {
    // JSON keys are the field names; a key whose case the code leaves open starts lower case.
    private List<MsgBean> msg;

    public List<MsgBean> getMsg() {
        return msg;
    }

    public static class MsgBean implements Serializable {
        private String hyname;
        private String hypayamt;
        private String hypic;

        public String getHyname() {
            return hyname;
        }

        public String getHypayamt() {
            return hypayamt;
        }

        public String getHypic() {
            return hypic;
        }
    }
}
