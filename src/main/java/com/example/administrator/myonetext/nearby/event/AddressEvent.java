/*
 * Carries a province, city and district name together, fixed at construction and readable only
 * through getters, so a receiver cannot alter them.
 */
package com.example.administrator.myonetext.nearby.event;

public class AddressEvent {
    private String province;
    private String city;
    private String district;

    public AddressEvent(String province, String city, String district) {
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
