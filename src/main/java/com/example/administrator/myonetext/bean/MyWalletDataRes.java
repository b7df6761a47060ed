/*
 * Holds a list of bank card entries parsed from the message key, each with name, type, number,
 * logo, colour and id as strings.
 */
package com.example.administrator.myonetext.bean;

import java.io.Serializable;
import java.util.List;

public class MyWalletDataRes implements Serializable {
    // JSON keys are the field names; a key whose case the code leaves open starts lower case.
    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    /**
     * MessageBean must also implement Serializable. Serializing the outer object writes every list
     * element too, and a non-serializable element would throw NotSerializableException.
     */
    public static class MessageBean implements Serializable {
        private String bankcolor;
        private String bankname;
        private String cardtype;
        private String cardno;
        private String banklogo;
        private String cardid;

        public String getBankcolor() {
            return bankcolor;
        }

        public String getBankname() {
            return bankname;
        }

        public String getCardtype() {
            return cardtype;
        }

        public String getCardno() {
            return cardno;
        }

        public String getBanklogo() {
            return banklogo;
        }

        public String getCardid() {
            return cardid;
        }
    }
}
