/*
 * Holds the data for a checkout-record printout as three nested layers of plain objects.
 * BalancePrintDataModel carries ret, msg and a DataBean. DataBean carries its own code and msg
 * plus an InfoBean. InfoBean holds the printable figures and a list of GasBean entries. Every
 * figure is kept as a String, so a caller parses amounts and counts itself. No method computes
 * anything: each getter returns the stored value or reference and each setter replaces it, so
 * fields never set read as null (or 0 for ret).
 */
package ddjy.com.gasstation_app.model;

import java.io.Serializable;
import java.util.List;

/**
 * 结账记录打印数据  实体类
 */
public class BalancePrintDataModel implements Serializable {

    /**
     * A primitive int, so an unset ret reads as 0 and cannot be told apart from an explicit 0.
     */
    private int ret;
    /**
     * Null until setData is called; getData returns it unchecked, so a caller guards against null
     * before reaching getInfo.
     */
    private DataBean data;
    /**
     * Kept apart from DataBean.msg; nothing copies one into the other, so the two can differ.
     */
    private String msg;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Middle layer whose code is a String, unlike the outer int ret, so it is compared as text
     * rather than as a number.
     */
    public static class DataBean implements Serializable {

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

        /**
         * All scalar fields are Strings with no parsing or validation, so "12.50", "" or null pass
         * through unchanged to whoever formats the printout.
         */
        public static class InfoBean implements Serializable {

            /**
             * count5 and total5 have their own accessors; no method here relates them to the other
             * counts or totals.
             */
            private String count5;
            private String total5;

            /**
             * The service_price, fuwu, nfuwu and zhe_price fields are stored side by side; nothing
             * here derives one from another or checks that they add up.
             */
            private String service_price;
            private String fuwu_total_price;
            private String nfuwu_total_price;
            private String fuwu_count;
            private String nfuwu_count;
            private String zhe_price;


            /**
             * start_order and end_order are independent strings; nothing checks that one comes
             * before the other.
             */
            private String start_order;
            private String now_money;
            private String now_total;
            private String total_order;
            private String gasstation_name;
            private String end_order;
            private String total_money;
            /**
             * One GasBean per line of the list; null when never set, which differs from an empty
             * list.
             */
            private List<GasBean> gas;

            public String getTotal5() {
                return total5;
            }

            public void setTotal5(String total5) {
                this.total5 = total5;
            }

            public String getCount5() {
                return count5;
            }

            public void setCount5(String count5) {
                this.count5 = count5;
            }

            public String getGasstation_name() {
                return gasstation_name;
            }

            public void setGasstation_name(String gasstation_name) {
                this.gasstation_name = gasstation_name;
            }

            public String getStart_order() {
                return start_order;
            }

            public void setStart_order(String start_order) {
                this.start_order = start_order;
            }

            public String getEnd_order() {
                return end_order;
            }

            public void setEnd_order(String end_order) {
                this.end_order = end_order;
            }

            public String getService_price() {
                return service_price;
            }

            public void setService_price(String service_price) {
                this.service_price = service_price;
            }

            public String getFuwu_total_price() {
                return fuwu_total_price;
            }

            public void setFuwu_total_price(String fuwu_total_price) {
                this.fuwu_total_price = fuwu_total_price;
            }

            public String getNfuwu_total_price() {
                return nfuwu_total_price;
            }

            public void setNfuwu_total_price(String nfuwu_total_price) {
                this.nfuwu_total_price = nfuwu_total_price;
            }

            public String getFuwu_count() {
                return fuwu_count;
            }

            public void setFuwu_count(String fuwu_count) {
                this.fuwu_count = fuwu_count;
            }

            public String getNfuwu_count() {
                return nfuwu_count;
            }

            public void setNfuwu_count(String nfuwu_count) {
                this.nfuwu_count = nfuwu_count;
            }

            public String getZhe_price() {
                return zhe_price;
            }

            public void setZhe_price(String zhe_price) {
                this.zhe_price = zhe_price;
            }

            public String getTotal_order() {
                return total_order;
            }

            public void setTotal_order(String total_order) {
                this.total_order = total_order;
            }

            public String getTotal_money() {
                return total_money;
            }

            public void setTotal_money(String total_money) {
                this.total_money = total_money;
            }

            public String getNow_total() {
                return now_total;
            }

            public void setNow_total(String now_total) {
                this.now_total = now_total;
            }

            public String getNow_money() {
                return now_money;
            }

            public void setNow_money(String now_money) {
                this.now_money = now_money;
            }

            /**
             * Returns the stored list itself, not a copy, so changes made through it show up in
             * this object.
             */
            public List<GasBean> getGas() {
                return gas;
            }

            /**
             * Keeps the caller's list reference, so later changes to that list also change what
             * getGas returns.
             */
            public void setGas(List<GasBean> gas) {
                this.gas = gas;
            }

            /**
             * One entry of the gas list, holding three String fields that are read and written
             * independently.
             */
            public static class GasBean implements Serializable {

                private String oil_liters;
                private String total_price;
                private String gm_name;

                public String getGm_name() {
                    return gm_name;
                }

                public void setGm_name(String gm_name) {
                    this.gm_name = gm_name;
                }

                public String getOil_liters() {
                    return oil_liters;
                }

                public void setOil_liters(String oil_liters) {
                    this.oil_liters = oil_liters;
                }

                public String getTotal_price() {
                    return total_price;
                }

                public void setTotal_price(String total_price) {
                    this.total_price = total_price;
                }
            }
        }
    }
}
