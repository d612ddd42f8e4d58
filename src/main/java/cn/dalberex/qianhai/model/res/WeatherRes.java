package cn.dalberex.qianhai.model.res;

/**
 * Today's weather; airQuatity is the AQI as text, humidity in percent.
 */
public class WeatherRes {
    /**
     * All values are strings as sent, so temperature and humidity need parsing before any
     * arithmetic.
     */
    private String temp;
    private String condition;
    private String humidity;
    private String icon;
    /**
     * The spelling matches the JSON key; renaming the field breaks the mapping.
     */
    private String airQuatity;

    public String getTemp() {
        return temp;
    }

    public String getCondition() {
        return condition;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getIcon() {
        return icon;
    }

    public String getAirQuatity() {
        return airQuatity;
    }
}
