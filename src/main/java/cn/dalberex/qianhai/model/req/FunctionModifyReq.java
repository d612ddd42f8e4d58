package cn.dalberex.qianhai.model.req;

import cn.dalberex.qianhai.model.base.BaseReq;

import java.util.List;

/**
 * Saves the user's frequent functions in order.
 */
public class FunctionModifyReq extends BaseReq {
    private List<MenusDTO> menus;

    public void setMenus(List<MenusDTO> menus) {
        this.menus = menus;
    }
}
