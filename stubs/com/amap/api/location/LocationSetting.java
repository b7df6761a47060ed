// Part of the AMap stand-ins: the position they report, read from system properties.
package com.amap.api.location;

/**
 * The phone's location hardware and the maker's positioning service are not here. System
 * properties, read at each fix: location.lat, location.lng (degrees), location.province,
 * location.city, location.district, location.street, location.streetNum, location.aoi, and
 * location.error (a non-zero AMap error code makes every fix fail). Defaults: a point in Hangzhou's
 * Xihu district.
 */
public final class LocationSetting {

    private LocationSetting() {
    }

    public static AMapLocation read() {
        AMapLocation location = new AMapLocation();
        location.errorCode = Integer.parseInt(System.getProperty("location.error", "0"));
        if (location.errorCode != 0) {
            return location;
        }
        location.setLatitude(Double.parseDouble(System.getProperty("location.lat", "30.28")));
        location.setLongitude(Double.parseDouble(System.getProperty("location.lng", "120.13")));
        location.province = System.getProperty("location.province", "浙江省");
        location.city = System.getProperty("location.city", "杭州市");
        location.district = System.getProperty("location.district", "西湖区");
        location.street = System.getProperty("location.street", "文三路");
        location.streetNum = System.getProperty("location.streetNum", "1号");
        location.aoiName = System.getProperty("location.aoi", "文三路");
        return location;
    }
}
