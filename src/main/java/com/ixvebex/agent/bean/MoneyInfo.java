/*
 * Holds a sales money summary (MyMoney, with total, settled and not-settled amounts as ints) and a
 * list of MoneyList rows whose values are all strings. Both nested classes are inner, not static.
 * Each instance is therefore tied to an enclosing MoneyInfo, and code outside must create one as
 * moneyInfo.new MyMoney().
 */
package com.ixvebex.agent.bean;

import java.io.Serializable;
import java.util.List;

public class MoneyInfo implements Serializable{
    private static final long serialVersionUID = 1L;
    
    /**
     * Java serialization writes the summary and each list row along with this object.
     */
    private MyMoney myMoney;/*基础信息*/
    private List<MoneyList> moneyList;/*列表数据*/
    
    public MyMoney getMyMoney() {
        return myMoney;
    }
    public void setMyMoney(MyMoney myMoney) {
        this.myMoney = myMoney;
    }
    public List<MoneyList> getMoneyList() {
        return moneyList;
    }
    public void setMoneyList(List<MoneyList> moneyList) {
        this.moneyList = moneyList;
    }



    /**
     * As an inner class, a serialized MyMoney also carries its enclosing MoneyInfo. That works
     * because MoneyInfo is Serializable.
     */
    public class MyMoney implements Serializable{

        private static final long serialVersionUID = 1L;
        
        /**
         * These are three independent ints. Nothing ties the total to the other two: settled 300
         * and not-settled 200 does not force a total of 500.
         */
        private int totalsalemoney;
        private int settledsalemoney;
        private int notsettledsalemoney;
        
        public int getTotalsalemoney() {
            return totalsalemoney;
        }
        public void setTotalsalemoney(int totalsalemoney) {
            this.totalsalemoney = totalsalemoney;
        }
        public int getSettledsalemoney() {
            return settledsalemoney;
        }
        public void setSettledsalemoney(int settledsalemoney) {
            this.settledsalemoney = settledsalemoney;
        }
        public int getNotsettledsalemoney() {
            return notsettledsalemoney;
        }
        public void setNotsettledsalemoney(int notsettledsalemoney) {
            this.notsettledsalemoney = notsettledsalemoney;
        }
    }
    
    /**
     * Also an inner class, so each row holds a reference to its enclosing MoneyInfo and is
     * serialized with it.
     */
    public class MoneyList implements Serializable{
        private static final long serialVersionUID = 1L;
        /**
         * Every row value is a String, so amounts and times are text. Arithmetic or chronological
         * sorting needs parsing first.
         */
        private String state;
        private String customerName;
        private String saleMoney;
        private String time;
        /**
         * This field starts with a capital B, unlike its neighbours. Its accessors map it to the
         * property name bringCustomerMode.
         */
        private String BringCustomerMode;
        private String floor;
        
        public String getFloor() {
            return floor;
        }
        public void setFloor(String floor) {
            this.floor = floor;
        }
        public String getState() {
            return state;
        }
        public void setState(String state) {
            this.state = state;
        }
        public String getCustomerName() {
            return customerName;
        }
        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }
        public String getSaleMoney() {
            return saleMoney;
        }
        public void setSaleMoney(String saleMoney) {
            this.saleMoney = saleMoney;
        }
        public String getTime() {
            return time;
        }
        public void setTime(String time) {
            this.time = time;
        }
        public String getBringCustomerMode() {
            return BringCustomerMode;
        }
        /**
         * Assigns without this because the parameter name differs from the field only in case.
         */
        public void setBringCustomerMode(String bringCustomerMode) {
            BringCustomerMode = bringCustomerMode;
        }
    }

}
