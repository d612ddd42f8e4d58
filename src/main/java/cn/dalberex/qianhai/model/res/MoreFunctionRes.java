package cn.dalberex.qianhai.model.res;

import java.util.List;

/**
 * Function groups; the group with menuTypeId "1000" holds the user's own choice.
 */
public class MoreFunctionRes {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String menuTypeId;
        private String name;
        private List<ListBean> list;

        public String getMenuTypeId() {
            return menuTypeId;
        }

        public String getName() {
            return name;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * add, edit and itemId are screen state: chosen, in edit mode, position in the choice.
         */
        public static class ListBean {
            private String menuId;
            private String appCode;
            private String functionName;
            private String icon;
            private String url;
            private boolean add;
            private boolean edit;
            private int itemId;

            public String getMenuId() {
                return menuId;
            }

            public String getAppCode() {
                return appCode;
            }

            public String getFunctionName() {
                return functionName;
            }

            public String getIcon() {
                return icon;
            }

            public String getUrl() {
                return url;
            }

            public boolean isAdd() {
                return add;
            }

            public boolean isEdit() {
                return edit;
            }

            public void setAdd(boolean add) {
                this.add = add;
            }

            public void setEdit(boolean edit) {
                this.edit = edit;
            }

            public void setItemId(int itemId) {
                this.itemId = itemId;
            }
        }
    }
}
