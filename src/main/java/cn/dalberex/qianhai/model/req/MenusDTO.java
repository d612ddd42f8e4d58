/*
 * Pairs a menuId with a sort value, both strings, so any ordering by sort compares text: "10"
 * sorts before "9" unless the values are converted to numbers first.
 */
package cn.dalberex.qianhai.model.req;

public class MenusDTO {
    private String menuId;
    private String sort;

    public MenusDTO(String menuId, String sort) {
        this.menuId = menuId;
        this.sort = sort;
    }

    public String getMenuId() {
        return menuId;
    }

    public String getSort() {
        return sort;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
