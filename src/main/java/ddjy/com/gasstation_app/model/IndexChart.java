/*
 * Holds chart data as a tree of plain objects. IndexChart wraps a DataBean, which wraps an
 * InfoBean. InfoBean groups a SaleBean, CountBean and AverageBean, each with per-hour day and
 * yesterday lists, plus a TotalBean of three summary values and a list of TodayBean records. Every
 * leaf field is typed Object, so the class fixes no numeric or text type: whatever filled it
 * decides, and readers check with instanceof or cast. No method computes anything; getters return
 * stored references, setters replace them, and anything never set stays null.
 */
package ddjy.com.gasstation_app.model;

import java.io.Serializable;
import java.util.List;

/**
 * 首页图表数据
 **/

public class IndexChart implements Serializable {

    /**
     * Typed Object rather than int, so a missing ret stays null, and its runtime type is whatever
     * was stored, for example an Integer or a String.
     */
    private Object ret;
    /**
     * Null until setData is called; getData does no check, so a chain like getData().getInfo()
     * needs null guards at each level.
     */
    private DataBean data;
    /**
     * An Object, so reading it as text needs toString or a cast; it is kept apart from
     * DataBean.msg.
     */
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
     * Comparing code against a value with == tests identity, not equality, because the field is an
     * Object reference.
     */
    public static class DataBean {

        private Object code;
        private Object msg;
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
         * Groups the sale, count and average series, their totals and the today records; each part
         * is set and read on its own and may be null independently.
         */
        public static class InfoBean {

            /**
             * A separate field from each TodayBean's gasstation_id; nothing in these classes keeps
             * the two equal.
             */
            private Object gasstation_id;
            /**
             * sale, count and average each pair a day list with a yesterday list of hour-keyed
             * entries; they differ only in the value field, which is price, count or average.
             */
            private SaleBean sale;
            private CountBean count;
            private AverageBean average;
            /**
             * Summary values held apart from the hourly lists.
             */
            private TotalBean total;
            /**
             * List of full records; null when never set, which differs from an empty list.
             */
            private List<TodayBean> today;

            /**
             * Returns null if setTotal was never called.
             */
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
             * Returns the stored list itself, so adding or removing entries through it changes
             * this object.
             */
            public List<TodayBean> getToday() {
                return today;
            }

            /**
             * Keeps the caller's list reference rather than copying it.
             */
            public void setToday(List<TodayBean> today) {
                this.today = today;
            }

            /**
             * One record of the today list, with 26 fields that are all Object and have no
             * validation, conversion or defaults.
             */
            public static class TodayBean {

                /**
                 * id, order_no, user_id and payment_id are stored as given; nothing here ties them
                 * to other records.
                 */
                private Object id;
                private Object gasstation_id;
                private Object order_no;
                private Object user_id;
                private Object oil_liters;
                private Object car_card;
                private Object payment_id;
                private Object payment_no;
                /**
                 * payment_status and settlement_state are stored as raw Objects; no enum or
                 * mapping is applied here, so interpreting them is left to the reader.
                 */
                private Object payment_status;
                private Object coupon_id;
                /**
                 * coupon_price, order_price, machine_price and the other price fields sit side by
                 * side; nothing here derives one from another.
                 */
                private Object coupon_price;
                private Object settlement_state;
                private Object order_price;
                private Object machine_price;
                private Object yz_price;
                /**
                 * Stored independently of yz_price; no method relates the two.
                 */
                private Object yz_before_price;
                private Object dd_price;
                /**
                 * Left as an Object with no date parsing, so its form (text or number) is whatever
                 * was stored.
                 */
                private Object create_time;
                private Object glmodel_name;
                private Object oilgun_name;
                private Object card_name;
                /**
                 * Not converted to boolean, so a reader decides how the stored value is
                 * interpreted.
                 */
                private Object is_issue;
                private Object fp_company;
                private Object activity;
                /**
                 * Unrelated to the String zhe_price in BalancePrintDataModel.InfoBean; the two
                 * belong to different types.
                 */
                private Object zhe_price;
                private Object fp_price;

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

                public void setFp_price(Object fp_price) {
                    this.fp_price = fp_price;
                }
            }

            /**
             * day and yesterday are separate lists of hour/price entries; nothing here aligns them
             * by hour or requires equal lengths.
             */
            public static class SaleBean {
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
                 * Has the same fields as DayBean but is a distinct type, so a List<DayBean> cannot
                 * be assigned to the yesterday field, and each list is built with its own class.
                 */
                public static class YesterdayBean {

                    /**
                     * hour and price are both Object, so sorting or charting by hour needs a
                     * conversion first.
                     */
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
                 * Entry type for the day list, shaped like YesterdayBean.
                 */
                public static class DayBean {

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
             * Same shape as SaleBean, with count in place of price; the X suffix keeps its nested
             * class names different from SaleBean's.
             */
            public static class CountBean {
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
                 * Entry of the yesterday count series; the count is stored as given, with no
                 * summing across hours.
                 */
                public static class YesterdayBeanX {

                    private Object count;
                    private Object hour;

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
                 * Entry of the day count series, shaped like YesterdayBeanX.
                 */
                public static class DayBeanX {

                    private Object count;
                    private Object hour;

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
             * Same shape again, with average as the value field and the XX suffix on its nested
             * classes.
             */
            public static class AverageBean {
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

                public static class YesterdayBeanXX {

                    /**
                     * Stored as given; nothing here computes it from the matching price and count
                     * entries.
                     */
                    private Object average;
                    private Object hour;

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

                public static class DayBeanXX {

                    /**
                     * Entry of the day average series, shaped like YesterdayBeanXX.
                     */
                    private Object average;
                    private Object hour;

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
             * Holds average, count and price as single values; no method derives them from the
             * hourly lists, so nothing here ties them to those lists.
             */
            public static class TotalBean {
                private Object average;
                private Object count;
                private Object price;

                /**
                 * Returns the stored Object, which may be null.
                 */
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

                /**
                 * Returns the stored Object unconverted; a reader casts or parses it before doing
                 * arithmetic.
                 */
                public Object getAverage() {
                    return average;
                }

                public void setAverage(Object average) {
                    this.average = average;
                }
            }

        }
    }
}
