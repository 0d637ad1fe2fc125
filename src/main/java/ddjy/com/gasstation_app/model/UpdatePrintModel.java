/*
 * Holds a response with the same two-layer envelope as IndexOrderModel: ret, msg and a DataBean
 * carrying code, msg and info. Here info is a single InfoBean rather than a list. InfoBean has
 * TodayBean's 26 fields plus is_print and payment_name, but not banci. The classes only store and
 * return values with no checks or conversion, and only InfoBean implements Serializable.
 */
package ddjy.com.gasstation_app.model;

import java.io.Serializable;

/**
 * Only the implicit no-argument constructor exists, so every field starts null. The class is not
 * Serializable, so a whole instance cannot be written with Java serialization.
 */
public class UpdatePrintModel {

    /**
     * Typed Object like every field, so this status has no fixed type, and nothing ties it to the
     * inner code.
     */
    private Object ret;
    /**
     * The single path to the record; getData().getInfo() throws NullPointerException when this is
     * null.
     */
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

    /**
     * Not Serializable, like the outer class. It keeps its own code and msg pair next to info,
     * separate from the outer msg.
     */
    public static class DataBean {
        private Object code;
        private Object msg;
        /**
         * One record, not a list, so the absence of a record can only show as null; there is no
         * empty list to fall back on.
         */
        private InfoBean info;

        public Object getCode() {
            return code;
        }

        public void setCode(Object code) {
            this.code = code;
        }

        public Object getMsg() {
            return msg;
        }

        public void setMsg(Object msg) {
            this.msg = msg;
        }

        /**
         * Returns the stored object itself, so setter calls on the result change this DataBean's
         * record.
         */
        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        /**
         * Shares its simple name with the InfoBean classes in IndexModel and IndexOrderModel, so
         * they must be told apart by their outer class. It lacks equals and hashCode, so two
         * records with the same id are distinct objects.
         */
        public static class InfoBean implements Serializable {
            private Object id;
            private Object gasstation_id;
            private Object order_no;
            private Object user_id;
            private Object oil_liters;
            private Object car_card;
            private Object payment_id;
            private Object payment_no;
            private Object payment_status;
            private Object coupon_id;
            private Object coupon_price;
            private Object settlement_state;
            private Object order_price;
            private Object machine_price;
            private Object yz_price;
            private Object yz_before_price;
            private Object dd_price;
            /**
             * Absent from TodayBean, so a record filled only from a TodayBean's fields leaves this
             * null.
             */
            private Object is_print;
            private Object create_time;
            private Object glmodel_name;
            private Object oilgun_name;
            private Object card_name;
            private Object is_issue;
            private Object fp_company;
            private Object activity;
            private Object zhe_price;
            private Object fp_price;
            /**
             * The other field TodayBean lacks. This class has no banci, so moving a record from
             * IndexOrderModel's InfoBean into this class has nowhere to keep that value.
             */
            private Object payment_name;

            public Object getId() {
                return id;
            }

            public void setId(Object id) {
                this.id = id;
            }

            public Object getGasstation_id() {
                return gasstation_id;
            }

            public void setGasstation_id(Object gasstation_id) {
                this.gasstation_id = gasstation_id;
            }

            public Object getOrder_no() {
                return order_no;
            }

            public void setOrder_no(Object order_no) {
                this.order_no = order_no;
            }

            public Object getUser_id() {
                return user_id;
            }

            public void setUser_id(Object user_id) {
                this.user_id = user_id;
            }

            public Object getOil_liters() {
                return oil_liters;
            }

            public void setOil_liters(Object oil_liters) {
                this.oil_liters = oil_liters;
            }

            public Object getCar_card() {
                return car_card;
            }

            public void setCar_card(Object car_card) {
                this.car_card = car_card;
            }

            public Object getPayment_id() {
                return payment_id;
            }

            public void setPayment_id(Object payment_id) {
                this.payment_id = payment_id;
            }

            public Object getPayment_no() {
                return payment_no;
            }

            public void setPayment_no(Object payment_no) {
                this.payment_no = payment_no;
            }

            public Object getPayment_status() {
                return payment_status;
            }

            public void setPayment_status(Object payment_status) {
                this.payment_status = payment_status;
            }

            public Object getCoupon_id() {
                return coupon_id;
            }

            public void setCoupon_id(Object coupon_id) {
                this.coupon_id = coupon_id;
            }

            public Object getCoupon_price() {
                return coupon_price;
            }

            public void setCoupon_price(Object coupon_price) {
                this.coupon_price = coupon_price;
            }

            public Object getSettlement_state() {
                return settlement_state;
            }

            public void setSettlement_state(Object settlement_state) {
                this.settlement_state = settlement_state;
            }

            public Object getOrder_price() {
                return order_price;
            }

            public void setOrder_price(Object order_price) {
                this.order_price = order_price;
            }

            public Object getMachine_price() {
                return machine_price;
            }

            public void setMachine_price(Object machine_price) {
                this.machine_price = machine_price;
            }

            public Object getYz_price() {
                return yz_price;
            }

            public void setYz_price(Object yz_price) {
                this.yz_price = yz_price;
            }

            public Object getYz_before_price() {
                return yz_before_price;
            }

            public void setYz_before_price(Object yz_before_price) {
                this.yz_before_price = yz_before_price;
            }

            public Object getDd_price() {
                return dd_price;
            }

            public void setDd_price(Object dd_price) {
                this.dd_price = dd_price;
            }

            /**
             * Returns is_print exactly as stored, so comparing it to a number or string requires
             * knowing which runtime type was set.
             */
            public Object getIs_print() {
                return is_print;
            }

            public void setIs_print(Object is_print) {
                this.is_print = is_print;
            }

            public Object getCreate_time() {
                return create_time;
            }

            public void setCreate_time(Object create_time) {
                this.create_time = create_time;
            }

            public Object getGlmodel_name() {
                return glmodel_name;
            }

            public void setGlmodel_name(Object glmodel_name) {
                this.glmodel_name = glmodel_name;
            }

            public Object getOilgun_name() {
                return oilgun_name;
            }

            public void setOilgun_name(Object oilgun_name) {
                this.oilgun_name = oilgun_name;
            }

            public Object getCard_name() {
                return card_name;
            }

            public void setCard_name(Object card_name) {
                this.card_name = card_name;
            }

            public Object getIs_issue() {
                return is_issue;
            }

            public void setIs_issue(Object is_issue) {
                this.is_issue = is_issue;
            }

            public Object getFp_company() {
                return fp_company;
            }

            public void setFp_company(Object fp_company) {
                this.fp_company = fp_company;
            }

            public Object getActivity() {
                return activity;
            }

            public void setActivity(Object activity) {
                this.activity = activity;
            }

            public Object getZhe_price() {
                return zhe_price;
            }

            public void setZhe_price(Object zhe_price) {
                this.zhe_price = zhe_price;
            }

            public Object getFp_price() {
                return fp_price;
            }

            public void setFp_price(Object fp_price) {
                this.fp_price = fp_price;
            }

            /**
             * Accessors for payment_name come last, matching the field order.
             */
            public Object getPayment_name() {
                return payment_name;
            }

            /**
             * Stores any value unchecked; a value that is not Serializable makes Java
             * serialization of this InfoBean fail.
             */
            public void setPayment_name(Object payment_name) {
                this.payment_name = payment_name;
            }
        }
    }
}
