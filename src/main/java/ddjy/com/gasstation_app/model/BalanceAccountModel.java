/*
 * Getters and setters shaped like a JSON reply. An outer wrapper holds a data block with a code, a
 * message and an info block. The info block carries an order count, two totals and a list with one
 * row per order. Fields use the reply's snake_case key names. A name-matching deserializer, such
 * as the Gson that GsonUtils wraps, leaves a field null when its name differs. So renaming a field
 * silently drops its value.
 */
package ddjy.com.gasstation_app.model;

import java.util.List;

/**
 * 订单中心: the orders of a time range with their count and totals.
 */
public class BalanceAccountModel {

    /**
     * Typed as Object so any JSON value is accepted here; it is separate from the String msg
     * inside data.
     */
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
         * A String here, so a success check compares text such as "0" rather than a number;
         * GasStationModel keeps its code as an int instead.
         */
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
             * The count and both totals arrive as strings, so they must be parsed before any
             * arithmetic, and an empty or non-numeric value makes parsing throw.
             */
            private String order_count;
            private String money;
            private String zhe_price;
            /**
             * Null when the reply omits the key or sends null, and empty when the range has no
             * orders; callers must tell these cases apart before iterating.
             */
            private List<DataListBean> data_list;

            public String getOrder_count() {
                return order_count;
            }

            public void setOrder_count(String order_count) {
                this.order_count = order_count;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getZhe_price() {
                return zhe_price;
            }

            public void setZhe_price(String zhe_price) {
                this.zhe_price = zhe_price;
            }

            public List<DataListBean> getData_list() {
                return data_list;
            }

            public void setData_list(List<DataListBean> data_list) {
                this.data_list = data_list;
            }

            /**
             * One order row. All eleven fields are strings, prices included, and any of them is
             * null when its key is missing from the row.
             */
            public static class DataListBean {
                /**
                 * Commons.cutDateStr2 keeps characters 0 to 16, so a 19-character time loses its
                 * seconds, and a string shorter than 16 is returned unchanged.
                 */
                private String create_time;
                /**
                 * Commons.bianXing inserts "·" after the first two characters, so "京B9" becomes
                 * "京B·9", and a value of two characters or fewer is left as is.
                 */
                private String car_card;
                private String oilgun_name;
                private String glmodel_name;
                private String machine_price;
                private String order_price;
                private String zhehou;
                private String order_no;
                private String yz_price;
                private String payment_name;
                private String banci;

                public String getCreate_time() {
                    return create_time;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }

                public String getCar_card() {
                    return car_card;
                }

                public void setCar_card(String car_card) {
                    this.car_card = car_card;
                }

                public String getOilgun_name() {
                    return oilgun_name;
                }

                public void setOilgun_name(String oilgun_name) {
                    this.oilgun_name = oilgun_name;
                }

                public String getGlmodel_name() {
                    return glmodel_name;
                }

                public void setGlmodel_name(String glmodel_name) {
                    this.glmodel_name = glmodel_name;
                }

                public String getMachine_price() {
                    return machine_price;
                }

                public void setMachine_price(String machine_price) {
                    this.machine_price = machine_price;
                }

                public String getOrder_price() {
                    return order_price;
                }

                public void setOrder_price(String order_price) {
                    this.order_price = order_price;
                }

                public String getZhehou() {
                    return zhehou;
                }

                public void setZhehou(String zhehou) {
                    this.zhehou = zhehou;
                }

                public String getOrder_no() {
                    return order_no;
                }

                public void setOrder_no(String order_no) {
                    this.order_no = order_no;
                }

                public String getYz_price() {
                    return yz_price;
                }

                public void setYz_price(String yz_price) {
                    this.yz_price = yz_price;
                }

                public String getPayment_name() {
                    return payment_name;
                }

                public void setPayment_name(String payment_name) {
                    this.payment_name = payment_name;
                }

                public String getBanci() {
                    return banci;
                }

                public void setBanci(String banci) {
                    this.banci = banci;
                }
            }
        }
    }
}
