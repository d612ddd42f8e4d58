/*
 * Data holder for a named group of contacts, shaped like the JSON in the field comment. Its nested
 * ContactsDTO and NumListDTO carry the same fields as FMSContactBean and its NumListDTO but are
 * separate types. A group's contacts therefore can't be assigned into an FMSContactList, or the
 * reverse, without copying each field.
 */
package cn.dalberex.qianhai.model.fms;

import java.util.List;

public class FMSContactGroupBean {

    /**
     * contacts : [{"name":"string","numList":[{"contactNum":"string","numType":"string"}]}]
     * group : string
     */

    private List<ContactsDTO> contacts;
    /**
     * Group label as a plain string; no ordering or uniqueness is enforced across groups.
     */
    private String group;

    public List<ContactsDTO> getContacts() {
        return contacts;
    }

    public String getGroup() {
        return group;
    }

    public void setContacts(List<ContactsDTO> contacts) {
        this.contacts = contacts;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    /**
     * One contact in the group: a name and its numbers.
     */
    public static class ContactsDTO {
        /**
         * name : string
         * numList : [{"contactNum":"string","numType":"string"}]
         */

        private String name;
        /**
         * Stays null until set; nothing here replaces it with an empty list.
         */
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
         * One number of a contact: contactNum with its numType, both held as given.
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
}
