/*
 * Mutable holder for a person's name, phone and idCard strings. All three are null until a setter
 * writes them, and no format check is made on any of them.
 */
package com.example.administrator.myonetext.home.bean;

public class PeopleMessageBean {
    private String name;
    private String phone;
    private String idCard;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }
}
