/*
 * Models one page of a paged result whose rows are stores; each store holds address and location
 * data and a list of device channels. The paging fields are set independently of one another.
 * Nothing here derives totalPage, the page flags or pageNo from total and pageSize, so they are
 * only as consistent as the values set. Object fields start as null, numbers as 0 and flags as
 * false, and each getter returns the stored value or reference without copying.
 */
package cn.dalberex.qianhai.model.res;

import java.util.List;

public class HikDeviceListRes {

    /**
     * The four flags are separate booleans, read back exactly as set. For example, with total 45
     * and pageSize 20, totalPage stays whatever was set rather than a computed 3, and lastPage
     * isn't derived from pageNo.
     */
    private boolean firstPage;
    private boolean hasNextPage;
    private boolean hasPreviousPage;
    private boolean lastPage;
    /**
     * pageNo, pageSize, total and totalPage are primitive ints, so an unset value reads 0 and
     * can't be told apart from a real 0.
     */
    private int pageNo;
    private int pageSize;
    private int total;
    private int totalPage;
    /**
     * Null until setRows runs, so readers need a null check as well as an empty check.
     */
    private List<RowsBean> rows;

    public boolean isFirstPage() {
        return firstPage;
    }

    public void setFirstPage(boolean firstPage) {
        this.firstPage = firstPage;
    }

    /**
     * Boolean getters use the is prefix, so isHasNextPage maps to the bean property hasNextPage
     * for introspection-based tools.
     */
    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public boolean isHasPreviousPage() {
        return hasPreviousPage;
    }

    public void setHasPreviousPage(boolean hasPreviousPage) {
        this.hasPreviousPage = hasPreviousPage;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One store row. Its device list nests DeviceBean entries, and every other field is a plain
     * value stored through a setter.
     */
    public static class RowsBean {

        private String areaPath;
        private String storeName;
        /**
         * Null until setDevice is called, so a store row with no devices set returns null from
         * getDevice.
         */
        private List<DeviceBean> device;
        private String storeId;
        private String storeNo;
        private String storeDetailAddress;
        /**
         * storeLng and storeLat are primitive doubles defaulting to 0.0, so a store whose
         * coordinates were never set reads as 0.0, 0.0 and can't be told apart from a real zero
         * point.
         */
        private double storeLng;
        private double storeLat;
        private String storeMeasure;
        private String storeRemark;
        private String storeTel;
        /**
         * mangerName and mangerTel are Object, unlike the String storeTel, so they need a type
         * check before being treated as text.
         */
        private Object mangerName;
        private Object mangerTel;
        private String addressProvince;
        private String addressCity;
        private String addressCounty;
        private String addressDetail;
        /**
         * insertTime and updateTime are Strings stored as given; nothing here parses them into
         * dates.
         */
        private String insertTime;
        private String updateTime;
        private boolean ptzJurisdiction; //是否具有云台权限 true:有 false:没有

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getStoreNo() {
            return storeNo;
        }

        public void setStoreNo(String storeNo) {
            this.storeNo = storeNo;
        }

        public String getStoreDetailAddress() {
            return storeDetailAddress;
        }

        public void setStoreDetailAddress(String storeDetailAddress) {
            this.storeDetailAddress = storeDetailAddress;
        }

        public double getStoreLng() {
            return storeLng;
        }

        public void setStoreLng(double storeLng) {
            this.storeLng = storeLng;
        }

        public double getStoreLat() {
            return storeLat;
        }

        public void setStoreLat(double storeLat) {
            this.storeLat = storeLat;
        }

        public String getStoreMeasure() {
            return storeMeasure;
        }

        public void setStoreMeasure(String storeMeasure) {
            this.storeMeasure = storeMeasure;
        }

        public String getStoreRemark() {
            return storeRemark;
        }

        public void setStoreRemark(String storeRemark) {
            this.storeRemark = storeRemark;
        }

        public String getStoreTel() {
            return storeTel;
        }

        public void setStoreTel(String storeTel) {
            this.storeTel = storeTel;
        }

        public Object getMangerName() {
            return mangerName;
        }

        public void setMangerName(Object mangerName) {
            this.mangerName = mangerName;
        }

        public Object getMangerTel() {
            return mangerTel;
        }

        public void setMangerTel(Object mangerTel) {
            this.mangerTel = mangerTel;
        }

        public String getAddressProvince() {
            return addressProvince;
        }

        public void setAddressProvince(String addressProvince) {
            this.addressProvince = addressProvince;
        }

        public String getAddressCity() {
            return addressCity;
        }

        public void setAddressCity(String addressCity) {
            this.addressCity = addressCity;
        }

        public String getAddressCounty() {
            return addressCounty;
        }

        public void setAddressCounty(String addressCounty) {
            this.addressCounty = addressCounty;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public void setAddressDetail(String addressDetail) {
            this.addressDetail = addressDetail;
        }

        public String getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(String insertTime) {
            this.insertTime = insertTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Defaults to false when never set, which is the same value as an explicit false.
         */
        public boolean isPtzJurisdiction() {
            return ptzJurisdiction;
        }

        public void setPtzJurisdiction(boolean ptzJurisdiction) {
            this.ptzJurisdiction = ptzJurisdiction;
        }

        public String getAreaPath() {
            return areaPath;
        }

        public void setAreaPath(String areaPath) {
            this.areaPath = areaPath;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        /**
         * Returns the stored list itself, so changes made through it modify this row.
         */
        public List<DeviceBean> getDevice() {
            return device;
        }

        public void setDevice(List<DeviceBean> device) {
            this.device = device;
        }

        /**
         * One channel of a device. channelNo and channelStatus are ints defaulting to 0, isCheck
         * is a boolean, and the remaining fields are Strings.
         */
        public static class DeviceBean {

            private String channelId;
            private String channelName;
            private int channelNo;
            private String channelPicUrl;
            /**
             * No range check is made here, so any int value set is returned unchanged.
             */
            private int channelStatus;
            private String deviceId;
            private String deviceModel;
            private String deviceName;
            private String deviceSerial;
            private String deviceVerificationCode;
            /**
             * The only field whose accessors don't repeat its name: they are isCheck() and
             * setCheck(boolean). Bean introspection therefore sees a property named check, while
             * field-based mappers see isCheck.
             */
            private boolean isCheck;

            public String getChannelId() {
                return channelId;
            }

            public void setChannelId(String channelId) {
                this.channelId = channelId;
            }

            public String getChannelName() {
                return channelName;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            public int getChannelNo() {
                return channelNo;
            }

            public void setChannelNo(int channelNo) {
                this.channelNo = channelNo;
            }

            public String getChannelPicUrl() {
                return channelPicUrl;
            }

            public void setChannelPicUrl(String channelPicUrl) {
                this.channelPicUrl = channelPicUrl;
            }

            public int getChannelStatus() {
                return channelStatus;
            }

            public void setChannelStatus(int channelStatus) {
                this.channelStatus = channelStatus;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public String getDeviceModel() {
                return deviceModel;
            }

            public void setDeviceModel(String deviceModel) {
                this.deviceModel = deviceModel;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public String getDeviceSerial() {
                return deviceSerial;
            }

            public void setDeviceSerial(String deviceSerial) {
                this.deviceSerial = deviceSerial;
            }

            public String getDeviceVerificationCode() {
                return deviceVerificationCode;
            }

            public void setDeviceVerificationCode(String deviceVerificationCode) {
                this.deviceVerificationCode = deviceVerificationCode;
            }

            public boolean isCheck() {
                return isCheck;
            }

            /**
             * Assigns without this because the parameter check doesn't shadow the field isCheck.
             */
            public void setCheck(boolean check) {
                isCheck = check;
            }
        }
    }
}
