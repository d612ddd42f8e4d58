package cn.dalberex.qianhai.model.res;

/**
 * The user's most used lift route; list holds one route, not a list.
 */
public class MostMostUseRes {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private String area;
        private String from_floor;
        private String to_floor;
        private String start_name;
        private String end_name;

        public String getArea() {
            return area;
        }

        public String getFrom_floor() {
            return from_floor;
        }

        public String getTo_floor() {
            return to_floor;
        }

        public String getStart_name() {
            return start_name;
        }

        public String getEnd_name() {
            return end_name;
        }
    }
}
