/*
 * Describes a service package's state as a Serializable bean: an in-effect flag, days left,
 * balance text, a reminder flag, name, deadline, refresh and listing counts. It also holds two
 * lists of ServiceMonthList options, one for renewal and one for upgrade. Flags and counts are
 * ints that default to 0, and there is no logic beyond the accessors.
 */
package com.ixvebex.agent.bean;

import java.io.Serializable;
import java.util.List;

public class PackageInfo implements Serializable{
    /**
     * Kept at 1 so serialized copies stay readable after compatible changes to the fields.
     */
    private static final long serialVersionUID = 1L;
    /**
     * catena and isDead are ints, not booleans. Any value is accepted and stored unchanged.
     */
    private int catena;/*是否生效*/
    private int liftDay;/*剩余时间*/
    /**
     * The field starts with a capital F. setFcMoney assigns it without this because the parameter
     * fcMoney differs only in case, and the accessors map it to the property fcMoney.
     */
    private String FcMoney;/*当前余额*/
    private int isDead;/*是否二次提醒*/
    private String packageName;/*套餐名称*/
    /**
     * deadLine is text while liftDay is an int. Nothing keeps the remaining days consistent with
     * the deadline.
     */
    private String deadLine;/*最后使用期限*/
    private int updateBasic;/*已开通刷新次数*/
    private int houseBasic;/*已开通套餐的房源数*/

    /**
     * Both lists share the ServiceMonthList element type and are null until set. The getters hand
     * back the same list objects, not copies.
     */
    private List<ServiceMonthList> renewPackageList;/*续费*/
    private List<ServiceMonthList> upgradePackageList;/*升级*/
    
    public String getPackageName() {
        return packageName;
    }
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
    public int getUpdateBasic() {
        return updateBasic;
    }
    public void setUpdateBasic(int updateBasic) {
        this.updateBasic = updateBasic;
    }
    public int getHouseBasic() {
        return houseBasic;
    }
    public void setHouseBasic(int houseBasic) {
        this.houseBasic = houseBasic;
    }
    public String getDeadLine() {
        return deadLine;
    }
    public void setDeadLine(String deadLine) {
        this.deadLine = deadLine;
    }
    public int getLiftDay() {
        return liftDay;
    }
    public void setLiftDay(int liftDay) {
        this.liftDay = liftDay;
    }
    public String getFcMoney() {
        return FcMoney;
    }
    public void setFcMoney(String fcMoney) {
        FcMoney = fcMoney;
    }
    public int getCatena() {
        return catena;
    }
    public void setCatena(int catena) {
        this.catena = catena;
    }
    public int getIsDead() {
        return isDead;
    }
    public void setIsDead(int isDead) {
        this.isDead = isDead;
    }
    public List<ServiceMonthList> getRenewPackageList() {
        return renewPackageList;
    }
    public void setRenewPackageList(List<ServiceMonthList> renewPackageList) {
        this.renewPackageList = renewPackageList;
    }
    public List<ServiceMonthList> getUpgradePackageList() {
        return upgradePackageList;
    }
    public void setUpgradePackageList(List<ServiceMonthList> upgradePackageList) {
        this.upgradePackageList = upgradePackageList;
    }
}
