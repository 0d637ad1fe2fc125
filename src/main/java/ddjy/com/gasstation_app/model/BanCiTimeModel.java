/*
 * Getters and setters for a reply whose info block holds a list of shift rows, each with a banci
 * value and start and end times, all kept as strings. It shares the wrapper shape of the other
 * reply models: an outer ret and msg of any JSON type, then a code, a message and info.
 */
package ddjy.com.gasstation_app.model;

import java.util.List;

/**
 * 班次列表: the shifts begun on one date.
 */
public class BanCiTimeModel {

    private Object ret;
    private DataBean data;
    private Object msg;

    public Object getRet() {
        return ret;
    }

    public void setRet(Object ret) {
        this.ret = ret;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public static class DataBean {
        private String code;
        private String msg;
        private InfoBean info;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public static class InfoBean {
            /**
             * Null when the key is absent; a date with no shifts can arrive as an empty list
             * instead, so check both before use.
             */
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean {
                private String banci;
                private String start_time;
                /**
                 * Commons.cutDateStr1 takes characters 11 to 16, so a full 19-character time shows
                 * as its hour and minute, while a shorter value such as an empty string is
                 * returned unchanged.
                 */
                private String end_time;

                public String getBanci() {
                    return banci;
                }

                public void setBanci(String banci) {
                    this.banci = banci;
                }

                public String getStart_time() {
                    return start_time;
                }

                public void setStart_time(String start_time) {
                    this.start_time = start_time;
                }

                public String getEnd_time() {
                    return end_time;
                }

                public void setEnd_time(String end_time) {
                    this.end_time = end_time;
                }
            }
        }
    }
}
