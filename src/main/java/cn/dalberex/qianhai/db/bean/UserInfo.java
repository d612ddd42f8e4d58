/*
 * Plain data holder for the logged-in user's profile, token, and enterprise, building and region.
 * Gson reads and writes the fields by name, so renaming a field changes its JSON key. id,
 * username, emp_no and the three enterprise fields have no setter, so once parsed they change only
 * when the whole object is replaced.
 */
package cn.dalberex.qianhai.db.bean;

/**
 * The logged-in user, stored as Gson JSON. gender is "1" male or "2" female; birthday is
 * "yyyy-MM-dd"; hasPassword is 0 when no password is set.
 */
public class UserInfo {
    private String id;
    private String username;
    private String token;
    /**
     * Names such as true_name and emp_no must stay as written, because Gson maps each field name
     * directly to a JSON key.
     */
    private String true_name;
    private String nickName;
    private String emp_no;
    private String phone;
    /**
     * Stored exactly as received; nothing here checks it against "1" or "2".
     */
    private String gender;
    /**
     * Kept as a raw string; nothing here checks the yyyy-MM-dd form.
     */
    private String birthday;
    private String headPortrait;
    private String enterpriseId;
    private String enterpriseName;
    private String belongToEnterp;
    private String buildingId;
    private String buildingName;
    private String regionId;
    private String regionName;
    /**
     * An int rather than a String, so a missing JSON key parses to 0, the same value as no
     * password set.
     */
    private int hasPassword;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    public String getTrue_name() {
        return true_name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getEmp_no() {
        return emp_no;
    }

    public String getPhone() {
        return phone;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getBelongToEnterp() {
        return belongToEnterp;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public int getHasPassword() {
        return hasPassword;
    }

    public void setHasPassword(int hasPassword) {
        this.hasPassword = hasPassword;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }
}
