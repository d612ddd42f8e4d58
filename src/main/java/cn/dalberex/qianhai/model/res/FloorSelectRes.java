/*
 * Holds a list of floor options read from JSON through Gson, whose @SerializedName annotations
 * bind snake_case keys to camelCase fields.
 */
package cn.dalberex.qianhai.model.res;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FloorSelectRes{

    /**
     * Null until setList is called or Gson fills it; if the key is absent from the JSON, Gson
     * leaves the field null.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A floor option. The server's keys are snake_case, as the accessor names are.
     */
    public static class ListBean {

        /**
         * Without the annotation, Gson would look for the key areaType. The code and id fields
         * carry no annotation because their keys already match the field names.
         */
        @SerializedName("area_type")
        private String areaType;
        private String code;
        @SerializedName("create_time")
        private String createTime;
        private String id;
        @SerializedName("storey_name")
        private String storeyName;

        public String getArea_type() {
            return areaType;
        }

        public void setArea_type(String area_type) {
            this.areaType = area_type;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCreate_time() {
            return createTime;
        }

        public void setCreate_time(String create_time) {
            this.createTime = create_time;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStorey_name() {
            return storeyName;
        }

        public void setStorey_name(String storey_name) {
            this.storeyName = storey_name;
        }

        /**
         * Returns only storeyName, so anything that shows an entry as text shows the storey name,
         * and it returns null when the name was never set.
         */
        @Override
        public String toString() {
            return storeyName;
        }
    }
}
