/*
 * Holds one response as a tree of plain data objects. IndexModel carries code, msg and one
 * InfoBean. InfoBean fans out into a TotalBean, three series holders (SaleBean, CountBean and
 * AverageBean), each keeping a day list and a yesterday list of hour-keyed entries, and a today
 * list of TodayBean records. No class here computes, validates or converts anything: values go in
 * through setters and come back out of getters unchanged. Every leaf field is typed Object, and
 * every class implements Serializable, so the whole tree can go through Java serialization as one
 * unit.
 */
package ddjy.com.gasstation_app.model;

import java.io.Serializable;
import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so a new instance has code, msg and info all
 * null until the setters run. Callers reading info must be ready for that null.
 */
public class IndexModel implements Serializable{

    /**
     * Declared as Object rather than a number or String, so a reader must check or cast the
     * runtime type; the class accepts any value, including null.
     */
    private Object code;
    private Object msg;
    /**
     * The single entry point into the nested data; if this is null, none of the totals, series or
     * today records can be reached.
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

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Static nested, so it can be created without an IndexModel instance. Its branches are
     * independent: total holds single values, sale, count and average hold per-hour series, and
     * today holds records. Nothing keeps these branches consistent with each other.
     */
    public static class InfoBean implements Serializable {
        private TotalBean total;
        private SaleBean sale;
        private CountBean count;
        private AverageBean average;
        /**
         * Stored apart from the gasstation_id field of each TodayBean; no code compares them or
         * copies one into the other.
         */
        private Object gasstation_id;
        /**
         * Elements keep whatever order the list had when it was set; nothing here sorts or filters
         * them, and the list may be null or empty.
         */
        private List<TodayBean> today;

        public TotalBean getTotal() {
            return total;
        }

        public void setTotal(TotalBean total) {
            this.total = total;
        }

        public SaleBean getSale() {
            return sale;
        }

        public void setSale(SaleBean sale) {
            this.sale = sale;
        }

        public CountBean getCount() {
            return count;
        }

        public void setCount(CountBean count) {
            this.count = count;
        }

        public AverageBean getAverage() {
            return average;
        }

        public void setAverage(AverageBean average) {
            this.average = average;
        }

        public Object getGasstation_id() {
            return gasstation_id;
        }

        public void setGasstation_id(Object gasstation_id) {
            this.gasstation_id = gasstation_id;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through the
         * result changes this object's data.
         */
        public List<TodayBean> getToday() {
            return today;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * through getToday. The list must itself be serializable for the enclosing tree to
         * serialize.
         */
        public void setToday(List<TodayBean> today) {
            this.today = today;
        }

        /**
         * Holds three loose values rather than series. Its price, count and average share names
         * with fields in the SaleBean, CountBean and AverageBean entries, but nothing derives one
         * from the other, so any agreement between them depends only on the values set.
         */
        public static class TotalBean implements Serializable {
            private Object price;
            private Object count;
            private Object average;

            public Object getPrice() {
                return price;
            }

            public void setPrice(Object price) {
                this.price = price;
            }

            public Object getCount() {
                return count;
            }

            public void setCount(Object count) {
                this.count = count;
            }

            public Object getAverage() {
                return average;
            }

            public void setAverage(Object average) {
                this.average = average;
            }
        }

        /**
         * Pairs two lists of per-hour entries. Their element types differ but have the same hour
         * and price fields, and nothing requires the two lists to have equal length or matching
         * hours.
         */
        public static class SaleBean implements Serializable {
            private List<DayBean> day;
            private List<YesterdayBean> yesterday;

            public List<DayBean> getDay() {
                return day;
            }

            public void setDay(List<DayBean> day) {
                this.day = day;
            }

            public List<YesterdayBean> getYesterday() {
                return yesterday;
            }

            public void setYesterday(List<YesterdayBean> yesterday) {
                this.yesterday = yesterday;
            }

            /**
             * One point of the day series. Both fields are Object, so an hour may arrive as a
             * number or as text, and the reader must handle whichever was set.
             */
            public static class DayBean implements Serializable {
                private Object hour;
                private Object price;

                public Object getPrice() {
                    return price;
                }

                public void setPrice(Object price) {
                    this.price = price;
                }

                public Object getHour() {
                    return hour;
                }

                public void setHour(Object hour) {
                    this.hour = hour;
                }
            }

            /**
             * Same two fields as DayBean but a distinct class, so the compiler will not accept a
             * DayBean in the yesterday list; its values must be copied into a YesterdayBean.
             */
            public static class YesterdayBean implements Serializable {
                private Object hour;
                private Object price;

                public Object getPrice() {
                    return price;
                }

                public void setPrice(Object price) {
                    this.price = price;
                }

                public Object getHour() {
                    return hour;
                }

                public void setHour(Object hour) {
                    this.hour = hour;
                }
            }
        }

        /**
         * Mirrors SaleBean's day-and-yesterday layout, but its entries carry count instead of
         * price. Their class names end in X, which makes them types distinct from SaleBean's
         * DayBean and YesterdayBean even though both have hour.
         */
        public static class CountBean implements Serializable {
            private List<DayBeanX> day;
            private List<YesterdayBeanX> yesterday;

            public List<DayBeanX> getDay() {
                return day;
            }

            public void setDay(List<DayBeanX> day) {
                this.day = day;
            }

            public List<YesterdayBeanX> getYesterday() {
                return yesterday;
            }

            public void setYesterday(List<YesterdayBeanX> yesterday) {
                this.yesterday = yesterday;
            }

            /**
             * Holds hour and count for one point of the day series; neither field is checked or
             * converted.
             */
            public static class DayBeanX implements Serializable {
                private Object hour;
                private Object count;

                public Object getCount() {
                    return count;
                }

                public void setCount(Object count) {
                    this.count = count;
                }

                public Object getHour() {
                    return hour;
                }

                public void setHour(Object hour) {
                    this.hour = hour;
                }
            }

            /**
             * Same fields as DayBeanX, kept as its own type for the yesterday list.
             */
            public static class YesterdayBeanX implements Serializable {
                private Object hour;
                private Object count;

                public Object getCount() {
                    return count;
                }

                public void setCount(Object count) {
                    this.count = count;
                }

                public Object getHour() {
                    return hour;
                }

                public void setHour(Object hour) {
                    this.hour = hour;
                }
            }
        }

        /**
         * Third series holder with the same layout, whose entries carry average. Its entry classes
         * end in XX, keeping them distinct from the X and unsuffixed entry types.
         */
        public static class AverageBean implements Serializable {
            private List<DayBeanXX> day;
            private List<YesterdayBeanXX> yesterday;

            public List<DayBeanXX> getDay() {
                return day;
            }

            public void setDay(List<DayBeanXX> day) {
                this.day = day;
            }

            public List<YesterdayBeanXX> getYesterday() {
                return yesterday;
            }

            public void setYesterday(List<YesterdayBeanXX> yesterday) {
                this.yesterday = yesterday;
            }

            /**
             * Holds hour and average for one day entry. Average is stored as given, not computed
             * from the sale or count series.
             */
            public static class DayBeanXX implements Serializable {
                private Object hour;
                private Object average;

                public Object getAverage() {
                    return average;
                }

                public void setAverage(Object average) {
                    this.average = average;
                }

                public Object getHour() {
                    return hour;
                }

                public void setHour(Object hour) {
                    this.hour = hour;
                }
            }

            /**
             * Yesterday counterpart of DayBeanXX, with identical fields but a separate type.
             */
            public static class YesterdayBeanXX implements Serializable {
                private Object hour;
                private Object average;

                public Object getAverage() {
                    return average;
                }

                public void setAverage(Object average) {
                    this.average = average;
                }

                public Object getHour() {
                    return hour;
                }

                public void setHour(Object hour) {
                    this.hour = hour;
                }
            }
        }

        /**
         * One record of the today list: 26 Object fields, each with a getter and setter. The same
         * names recur in the InfoBean classes of IndexOrderModel and UpdatePrintModel, but those
         * are separate classes with extra fields, so a TodayBean cannot be passed where either is
         * expected without copying field by field.
         */
        public static class TodayBean implements Serializable {
            /**
             * There is no equals or hashCode, so two TodayBean objects with the same id still
             * compare unequal and count as distinct entries in sets or maps.
             */
            private Object id;
            private Object gasstation_id;
            private Object order_no;
            private Object user_id;
            /**
             * Numeric-looking fields such as this one and the price fields below are still Object,
             * so arithmetic needs the reader to convert them first.
             */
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
             * Kept as Object with no date parsing, so any comparison or ordering by time must be
             * done by whoever reads it.
             */
            private Object create_time;
            private Object glmodel_name;
            private Object oilgun_name;
            private Object card_name;
            private Object is_issue;
            private Object fp_company;
            private Object activity;
            private Object zhe_price;
            /**
             * Last of the 26 fields. Adding a field means writing its own getter and setter,
             * because every accessor here is hand-written per field.
             */
            private Object fp_price;

            /**
             * Every accessor below follows one pattern: the getter returns the field as stored,
             * null if it was never set, and the setter overwrites it without checks.
             */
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

            /**
             * Object fields accept any type, so setting one to a non-Serializable value makes Java
             * serialization of the enclosing IndexModel fail with NotSerializableException.
             */
            public void setFp_price(Object fp_price) {
                this.fp_price = fp_price;
            }
        }
    }
}
