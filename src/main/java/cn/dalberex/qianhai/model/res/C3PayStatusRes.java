/*
 * Holds nine String fields of identity, card, car, company and registration data, plus a tips
 * text. Each is read and written through a plain getter and setter with no checks.
 */
package cn.dalberex.qianhai.model.res;

public class C3PayStatusRes  {

    /**
     * Every field starts as null and changes only through its setter; nothing here trims,
     * validates or converts the values.
     */
    private String blueToothNo;
    private String carNo;
    private String cardID;
    private String companyName;
    private String empNO;
    private String empName;
    private String empSex;
    /**
     * A String, not a boolean, so any check on it is a string comparison, and a null value must be
     * handled separately.
     */
    private String isRegisted;
    private String phoneNO;
    /**
     * Stored as given; nothing here ties its text to isRegisted or any other field.
     */
    private String tips;

    public String getBlueToothNo() {
        return blueToothNo;
    }

    public void setBlueToothNo(String blueToothNo) {
        this.blueToothNo = blueToothNo;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getCardID() {
        return cardID;
    }

    public void setCardID(String cardID) {
        this.cardID = cardID;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getEmpNO() {
        return empNO;
    }

    public void setEmpNO(String empNO) {
        this.empNO = empNO;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getEmpSex() {
        return empSex;
    }

    public void setEmpSex(String empSex) {
        this.empSex = empSex;
    }

    public String getIsRegisted() {
        return isRegisted;
    }

    public void setIsRegisted(String isRegisted) {
        this.isRegisted = isRegisted;
    }

    public String getPhoneNO() {
        return phoneNO;
    }

    public void setPhoneNO(String phoneNO) {
        this.phoneNO = phoneNO;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
