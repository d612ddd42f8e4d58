/*
 * Holds a position as longitude and latitude plus an address name, as a mutable value; the
 * constructor sets all three and toString prints them in lng, lat, location order.
 */
package cn.dalberex.qianhai.event;

public class AddressEvent {
    private double lng; //经度
    private double lat; //纬度
    private String location; //地址名称

    /**
     * Arguments go longitude first, then latitude; swapping them stores the wrong position without
     * any error.
     */
    public AddressEvent(double lng, double lat, String location) {
        this.lng = lng;
        this.lat = lat;
        this.location = location;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getLocation() {
        return location;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    @Override
    public String toString() {
        return "AddressEvent{" +
               "lng=" + lng +
               ", lat=" + lat +
               ", location='" + location + '\'' +
               '}';
    }
}
