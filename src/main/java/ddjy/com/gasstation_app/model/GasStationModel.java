/*
 * Getters and setters for a reply whose info block names one station by id and name, in the same
 * outer wrapper as the other reply models.
 */
package ddjy.com.gasstation_app.model;

/**
 * 登录返回: the signed-in station.
 */
public class GasStationModel {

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
        /**
         * An int, unlike the String code of the other reply models, so a missing code reads as 0
         * rather than null and cannot be told apart from a code of 0.
         */
        private int code;
        private String msg;
        private InfoBean info;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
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
             * ShouYinTaiPresenter reads this id from the application's stored model when a shift
             * change triggers a print, so a model without info at that point makes that step
             * throw.
             */
            private String gasstation_id;
            private String gasstation_name;

            public String getGasstation_id() {
                return gasstation_id;
            }

            public void setGasstation_id(String gasstation_id) {
                this.gasstation_id = gasstation_id;
            }

            public String getGasstation_name() {
                return gasstation_name;
            }

            public void setGasstation_name(String gasstation_name) {
                this.gasstation_name = gasstation_name;
            }
        }
    }
}
