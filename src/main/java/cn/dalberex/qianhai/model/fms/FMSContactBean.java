/*
 * Data holder for one contact: a name and a list of numbers, each a contactNum with its numType,
 * shaped like the JSON in the field comment. The setters store values as given without checks, and
 * numList stays null until it is set.
 */
package cn.dalberex.qianhai.model.fms;

import java.util.List;

public class FMSContactBean {
    /**
     * name : string
     * numList : [{"contactNum":"string","numType":"string"}]
     */

    private String name;
    private List<NumListDTO> numList;

    public String getName() {
        return name;
    }

    public List<NumListDTO> getNumList() {
        return numList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumList(List<NumListDTO> numList) {
        this.numList = numList;
    }

    /**
     * One number of the contact; both fields are plain strings with no format enforced.
     */
    public static class NumListDTO {
        /**
         * contactNum : string
         * numType : string
         */

        private String contactNum;
        private String numType;

        public String getContactNum() {
            return contactNum;
        }

        public String getNumType() {
            return numType;
        }

        public void setContactNum(String contactNum) {
            this.contactNum = contactNum;
        }

        public void setNumType(String numType) {
            this.numType = numType;
        }
    }
}
