// Stand-in for AMap location's AMapLocation: a fix with its address parts; error code 0 means success.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    int errorCode;
    String province = "";
    String city = "";
    String district = "";
    String street = "";
    String streetNum = "";
    String aoiName = "";

    AMapLocation() {
        super("setting");
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** Where the fix came from; this stand-in has one source, the setting. */
    public int getLocationType() {
        return 0;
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

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public String getAoiName() {
        return aoiName;
    }
}
