package cn.dalberex.qianhai.model;

import java.util.List;

/**
 * Ids of the buildings whose floors the user may control as a whole.
 */
public class BasAdminFloor {
    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
