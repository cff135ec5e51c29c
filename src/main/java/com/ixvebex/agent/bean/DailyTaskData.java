/*
 * Holds energy figures for daily tasks. For answering, commenting, browsing and promoted sharing
 * it keeps a per-action value, a running total and a count. It also holds sign-in data, today's
 * and overall energy, and a ranking list. Every value is set from outside and the class derives
 * nothing, so it does not enforce total = single × count. Ints start at 0 and the list starts
 * null.
 */
package com.ixvebex.agent.bean;

import java.util.List;

/**
 *  @function 熟能生巧 任务
 *
 */
public class DailyTaskData {

    /**
     * For example, single 5 with count 3 and total 15 is consistent, but the class would equally
     * hold a total of 12. Any check belongs to the caller.
     */
    private int singleAnswerEnergy;//回答单个问题能量值

    private int totalAnswerEnergy;//回答问题能量值总加

    private int answerEnergyCount;//回答问题次数

    private int singleCommentEnergy;//评论单个问题能量值

    private int totalCommentEnergy;//评论问题能量值总加

    private int commentEnergyCount;//评论问题次数

    /**
     * This is a day count only. No dates are kept, so it cannot show which days were signed.
     */
    private int signUpCount;//签到总天数

    /**
     * todayEnergy and energyScore are stored independently. Adding today's value to the score is
     * not done here.
     */
    private int todayEnergy;//今日获取能量值

    private int energyScore;//我的能量值

    /**
     * The flag is an int with no mapping here, so callers must agree on its values. A default 0
     * looks the same as a flag that was never set.
     */
    private int signUpFlag;//是否签到

    /**
     * The browse and promotion groups follow the same single, total and count pattern as answers
     * and comments.
     */
    private int singleBrowseEnergy;//一条推荐浏览新增能量值

    private int totalBrowseEnergy;//推荐浏览新增能量总值

    private int browseEnergyCount;//推荐浏览新增次数

    private int singlePopularizeEnergy;//资讯单条转发推广新增能量值

    private int totalPopularizeEnergy;//资讯推广转发新增能量总值

    private int popularizeEnergyCount;//资讯推广转发新增次数

    /**
     * Holds the caller's list reference without copying, and is null until set.
     */
    private List<RankData> rankList;//我的能量值排行

    public int getSingleAnswerEnergy() {
        return singleAnswerEnergy;
    }

    public void setSingleAnswerEnergy(int singleAnswerEnergy) {
        this.singleAnswerEnergy = singleAnswerEnergy;
    }

    public int getTotalAnswerEnergy() {
        return totalAnswerEnergy;
    }

    public void setTotalAnswerEnergy(int totalAnswerEnergy) {
        this.totalAnswerEnergy = totalAnswerEnergy;
    }

    public int getAnswerEnergyCount() {
        return answerEnergyCount;
    }

    public void setAnswerEnergyCount(int answerEnergyCount) {
        this.answerEnergyCount = answerEnergyCount;
    }

    public int getSingleCommentEnergy() {
        return singleCommentEnergy;
    }

    public void setSingleCommentEnergy(int singleCommentEnergy) {
        this.singleCommentEnergy = singleCommentEnergy;
    }

    public int getTotalCommentEnergy() {
        return totalCommentEnergy;
    }

    public void setTotalCommentEnergy(int totalCommentEnergy) {
        this.totalCommentEnergy = totalCommentEnergy;
    }

    public int getCommentEnergyCount() {
        return commentEnergyCount;
    }

    public void setCommentEnergyCount(int commentEnergyCount) {
        this.commentEnergyCount = commentEnergyCount;
    }

    public int getSignUpCount() {
        return signUpCount;
    }

    public void setSignUpCount(int signUpCount) {
        this.signUpCount = signUpCount;
    }

    public int getTodayEnergy() {
        return todayEnergy;
    }

    public void setTodayEnergy(int todayEnergy) {
        this.todayEnergy = todayEnergy;
    }

    public int getEnergyScore() {
        return energyScore;
    }

    public void setEnergyScore(int energyScore) {
        this.energyScore = energyScore;
    }

    public List<RankData> getRankList() {
        return rankList;
    }

    public void setRankList(List<RankData> rankList) {
        this.rankList = rankList;
    }

    public int getSignUpFlag() {
        return signUpFlag;
    }

    public void setSignUpFlag(int signUpFlag) {
        this.signUpFlag = signUpFlag;
    }

    public int getSingleBrowseEnergy() {
        return singleBrowseEnergy;
    }

    public void setSingleBrowseEnergy(int singleBrowseEnergy) {
        this.singleBrowseEnergy = singleBrowseEnergy;
    }

    public int getTotalBrowseEnergy() {
        return totalBrowseEnergy;
    }

    public void setTotalBrowseEnergy(int totalBrowseEnergy) {
        this.totalBrowseEnergy = totalBrowseEnergy;
    }

    public int getBrowseEnergyCount() {
        return browseEnergyCount;
    }

    public void setBrowseEnergyCount(int browseEnergyCount) {
        this.browseEnergyCount = browseEnergyCount;
    }

    public int getSinglePopularizeEnergy() {
        return singlePopularizeEnergy;
    }

    public void setSinglePopularizeEnergy(int singlePopularizeEnergy) {
        this.singlePopularizeEnergy = singlePopularizeEnergy;
    }

    public int getTotalPopularizeEnergy() {
        return totalPopularizeEnergy;
    }

    public void setTotalPopularizeEnergy(int totalPopularizeEnergy) {
        this.totalPopularizeEnergy = totalPopularizeEnergy;
    }

    public int getPopularizeEnergyCount() {
        return popularizeEnergyCount;
    }

    public void setPopularizeEnergyCount(int popularizeEnergyCount) {
        this.popularizeEnergyCount = popularizeEnergyCount;
    }
}
