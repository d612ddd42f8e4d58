package cn.dalberex.qianhai.event;

/**
 * Plain holder for a longitude/latitude pair plus an address name; every field is mutable and
 * nothing is validated, so any double and a null location are accepted.
 */
public class AddressEvent {
    private double lng; //经度
    private double lag; //纬度
    private String location; //地址名称

    public AddressEvent(double lng, double lag, String location) {
        this.lng = lng;
        this.lag = lag;
        this.location = location;
    }

    public double getLag() {
        return lag;
    }

    public double getLng() {
        return lng;
    }

    public String getLocation() {
        return location;
    }

    public void setLag(double lag) {
        this.lag = lag;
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
               ", lag=" + lag +
               ", location='" + location + '\'' +
               '}';
    }
}
