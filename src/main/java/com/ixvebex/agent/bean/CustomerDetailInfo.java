/*
 * Holds one customer's detail record: contact data, milestone times, need preferences, a status
 * code with its display text, time limits, follow-up records, progress entries and a
 * UsersAgencyCrm object. It is Serializable, so every field type, including the nested lists and
 * UsersAgencyCrm, must be serializable too, or writing it throws NotSerializableException. Two
 * non-static inner classes hold the follow-up records and the progress entries, so each of their
 * instances is bound to an enclosing CustomerDetailInfo. All access goes through plain getters and
 * setters that store references without copying or checks.
 */
package com.ixvebex.agent.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @function 报备客户详情结果集
 */

public class CustomerDetailInfo implements Serializable {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * The times are kept as strings exactly as set. Nothing here parses, validates or orders them.
     */
    private String confessTime;//报备时间

    private String mobile;//客户手机号

    private String dealTime;//成交时间

    /**
     * Each need is stored twice, as a single string and as a list of strings. The two are set
     * separately and nothing keeps them in step, so updating one leaves the other unchanged.
     */
    private String houseFrameNeed;//户型

    private List<String> houseFrameNeedList;


    private String levelNeed;//星级

    private List<String> levelNeedList;


    /**
     * state and stateStr are independent fields. Setting the code does not update the text, so a
     * caller that changes one must also set the other.
     */
    private int state;//状态(0：已确认 1：已到看房 2：已带看 3：休眠 4：已成交 5：流失6：失效 7：无状态)

    private String stateStr;

    private String buyPurperse;//购买目的

    private List<String> buyPurperseList;


    private String signTime;//签约时间

    private String seeHouseTime;//带看时间

    private int dingdanId;//客户ID

    private String floor;//客户备注

    private String returnHouseTime;//退房时间

    private String areaNeed;//面积

    private List<String> areaNeedList;


    /**
     * Budget, area and star level are strings, so no numeric range is enforced here.
     */
    private String buyBudget;//总价

    private List<String> buyBudgetList;


    private String customerName;//客户名称

    /**
     * Each list field holds whatever list the caller passed and stays null if never set, so
     * readers should expect null as well as empty.
     */
    private List<RecordInfo> recordList;//客户跟进记录

    /**
     * signLimitDays and seeHouseLimitDays are plain counts. No deadline is computed from them
     * here.
     */
    private int signLimitDays;//签约时限

    private int seeHouseLimitDays;//看房时限

    /**
     * The element type is the inner class of that name below, not a list type, despite its name.
     */
    private List<SeeHouseScheduleList> seeHouseScheduleList;

    private UsersAgencyCrm usersAgencyCrm;

    /**
     * Returns the stored list itself, so edits made through the result change this object.
     */
    public List<String> getHouseFrameNeedList() {
        return houseFrameNeedList;
    }

    public void setHouseFrameNeedList(List<String> houseFrameNeedList) {
        this.houseFrameNeedList = houseFrameNeedList;
    }

    public List<String> getAreaNeedList() {
        return areaNeedList;
    }

    public void setAreaNeedList(List<String> areaNeedList) {
        this.areaNeedList = areaNeedList;
    }

    public List<String> getBuyPurperseList() {
        return buyPurperseList;
    }

    public void setBuyPurperseList(List<String> buyPurperseList) {
        this.buyPurperseList = buyPurperseList;
    }

    public List<String> getLevelNeedList() {
        return levelNeedList;
    }

    public void setLevelNeedList(List<String> levelNeedList) {
        this.levelNeedList = levelNeedList;
    }

    public List<String> getBuyBudgetList() {
        return buyBudgetList;
    }

    public void setBuyBudgetList(List<String> buyBudgetList) {
        this.buyBudgetList = buyBudgetList;
    }

    public UsersAgencyCrm getUsersAgencyCrm() {
        return usersAgencyCrm;
    }

    public void setUsersAgencyCrm(UsersAgencyCrm usersAgencyCrm) {
        this.usersAgencyCrm = usersAgencyCrm;
    }

    public List<SeeHouseScheduleList> getSeeHouseScheduleList() {
        return seeHouseScheduleList;
    }

    public void setSeeHouseScheduleList(List<SeeHouseScheduleList> seeHouseScheduleList) {
        this.seeHouseScheduleList = seeHouseScheduleList;
    }

    public String getConfessTime() {
        return confessTime;
    }

    public void setConfessTime(String confessTime) {
        this.confessTime = confessTime;
    }
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    public String getDealTime() {
        return dealTime;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }
    public String getHouseFrameNeed() {
        return houseFrameNeed;
    }

    public void setHouseFrameNeed(String houseFrameNeed) {
        this.houseFrameNeed = houseFrameNeed;
    }
    public String getLevelNeed() {
        return levelNeed;
    }

    public void setLevelNeed(String levelNeed) {
        this.levelNeed = levelNeed;
    }
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
    public String getStateStr() {
        return stateStr;
    }

    public void setStateStr(String stateStr) {
        this.stateStr = stateStr;
    }
    public String getBuyPurperse() {
        return buyPurperse;
    }

    public void setBuyPurperse(String buyPurperse) {
        this.buyPurperse = buyPurperse;
    }
    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }
    public String getSeeHouseTime() {
        return seeHouseTime;
    }

    public void setSeeHouseTime(String seeHouseTime) {
        this.seeHouseTime = seeHouseTime;
    }
    public int getDingdanId() {
        return dingdanId;
    }

    public void setDingdanId(int dingdanId) {
        this.dingdanId = dingdanId;
    }
    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }
    public String getReturnHouseTime() {
        return returnHouseTime;
    }

    public void setReturnHouseTime(String returnHouseTime) {
        this.returnHouseTime = returnHouseTime;
    }
    public String getAreaNeed() {
        return areaNeed;
    }

    public void setAreaNeed(String areaNeed) {
        this.areaNeed = areaNeed;
    }
    public String getBuyBudget() {
        return buyBudget;
    }

    public void setBuyBudget(String buyBudget) {
        this.buyBudget = buyBudget;
    }
    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }
    public List<RecordInfo> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<RecordInfo> recordList) {
        this.recordList = recordList;
    }

    public int getSignLimitDays() {
        return signLimitDays;
    }

    public void setSignLimitDays(int signLimitDays) {
        this.signLimitDays = signLimitDays;
    }

    public int getSeeHouseLimitDays() {
        return seeHouseLimitDays;
    }

    public void setSeeHouseLimitDays(int seeHouseLimitDays) {
        this.seeHouseLimitDays = seeHouseLimitDays;
    }

    /**
     * @function 客户跟进记录实体
     */

    public class RecordInfo implements Serializable {
        /**
         * serialVersionUID
         */
        private static final long serialVersionUID = 1L;

        /**
         * RecordInfo is a non-static inner class. An instance therefore needs an outer object, as
         * in outer.new RecordInfo(), and serializing it also writes that enclosing
         * CustomerDetailInfo.
         */
        private String instruction;//内容

        private String followDate;//日期


        public String getInstruction() {
            return instruction;
        }

        public void setInstruction(String instruction) {
            this.instruction = instruction;
        }
        public String getFollowDate() {
            return followDate;
        }

        public void setFollowDate(String followDate) {
            this.followDate = followDate;
        }
    }

    /**
     * 跟进进度model
     */
    public class SeeHouseScheduleList implements Serializable{
        /**
         * This inner class is also non-static and tied to an outer instance. The UID is fixed at
         * 1, so serialized forms stay readable only while field changes remain compatible, and
         * changing the UID makes earlier serialized data unreadable.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Each entry keeps its own copy of these time strings, separate from the outer fields of
         * the same names, so one customer can carry different values per entry.
         */
        private String confessTime;//报备时间

        private String signTime;//签约时间

        private String seeHouseTime;//带看时间

        private String dealTime;//成交时间

        /**
         * These codes are listed with different numbers from the outer state field (there 0 means
         * confirmed, here 1), so the two values cannot be compared directly.
         */
        private int state;// 1,已确认2,已到看房5,已签约6,认购7,成交8,已回款9,流失10,带看

        private String returnHouseTime;//退房时间

        private String floor;//楼盘名称

        private String stateStr;//客户状态

        /**
         * Each progress entry carries its own limits, separate from the outer signLimitDays and
         * seeHouseLimitDays.
         */
        private int signLimitDays;//签约时限

        private int seeHouseLimitDays;//看房时限

        public String getConfessTime() {
            return confessTime;
        }

        public void setConfessTime(String confessTime) {
            this.confessTime = confessTime;
        }

        public String getSignTime() {
            return signTime;
        }

        public void setSignTime(String signTime) {
            this.signTime = signTime;
        }

        public String getSeeHouseTime() {
            return seeHouseTime;
        }

        public void setSeeHouseTime(String seeHouseTime) {
            this.seeHouseTime = seeHouseTime;
        }

        public String getDealTime() {
            return dealTime;
        }

        public void setDealTime(String dealTime) {
            this.dealTime = dealTime;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getReturnHouseTime() {
            return returnHouseTime;
        }

        public void setReturnHouseTime(String returnHouseTime) {
            this.returnHouseTime = returnHouseTime;
        }

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public String getStateStr() {
            return stateStr;
        }

        public void setStateStr(String stateStr) {
            this.stateStr = stateStr;
        }

        public int getSignLimitDays() {
            return signLimitDays;
        }

        public void setSignLimitDays(int signLimitDays) {
            this.signLimitDays = signLimitDays;
        }

        public int getSeeHouseLimitDays() {
            return seeHouseLimitDays;
        }

        public void setSeeHouseLimitDays(int seeHouseLimitDays) {
            this.seeHouseLimitDays = seeHouseLimitDays;
        }
    }
}
