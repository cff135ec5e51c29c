/*
 * Holds an agent's verification material as a Serializable bean: four items (face, post card, ID
 * card, career card), each with a text value and an int review status. The two cards also carry
 * numbers, and a licence year and level complete it. It has only getters and setters, with no
 * checks or derived values.
 */
package com.ixvebex.agent.bean;

import java.io.Serializable;

public class Identification implements Serializable{
    /**
     * Fixed at 1 so serialized copies stay readable after compatible field changes. Changing it
     * makes earlier serialized forms fail to load with an InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String usersFace;
    /**
     * An int left unset defaults to 0, which is none of the listed codes (-1, 1, 2, 3). So an
     * unfilled status reads as 0, not -1.
     */
    private int usersFaceVerify;//-1：未提交，1：审核中， 2：审核未通过， 3：审核通过
    private String postCard;
    private int postCardVerify;//-1：未提交，1：审核中， 2：审核未通过， 3：审核通过
    /**
     * The card value and its number are stored separately. Setting one never changes the other.
     */
    private String idCard;
    private String idCardNumber;
    private int idCardVerify;//-1：未提交，1：审核中， 2：审核未通过， 3：审核通过
    private String careerCard;
    private String careerCardNumber;
    private int careerCardVerify;//-1：未提交，1：审核中， 2：审核未通过， 3：审核通过
    /**
     * Both ints default to 0 when absent.
     */
    private int licenceYear;/*经纪人证年限*/
    private int licenceLevelId;/*经纪人证等级id*/
    /**
     * licenceLevelId and licenceLevel are independent fields. Updating the id does not update the
     * name, so a caller changing the level must set both.
     */
    private String licenceLevel;/*经纪人证等级名称*/

    public String getUsersFace() {
        return usersFace;
    }

    public void setUsersFace(String usersFace) {
        this.usersFace = usersFace;
    }

    public int getUsersFaceVerify() {
        return usersFaceVerify;
    }

    public void setUsersFaceVerify(int usersFaceVerify) {
        this.usersFaceVerify = usersFaceVerify;
    }

    public String getPostCard() {
        return postCard;
    }

    public void setPostCard(String postCard) {
        this.postCard = postCard;
    }

    public int getPostCardVerify() {
        return postCardVerify;
    }

    public void setPostCardVerify(int postCardVerify) {
        this.postCardVerify = postCardVerify;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    public int getIdCardVerify() {
        return idCardVerify;
    }

    /**
     * Stores any int as given, with no range check, so values outside -1..3 are kept unchanged.
     */
    public void setIdCardVerify(int idCardVerify) {
        this.idCardVerify = idCardVerify;
    }

    public String getCareerCard() {
        return careerCard;
    }

    public void setCareerCard(String careerCard) {
        this.careerCard = careerCard;
    }

    public String getCareerCardNumber() {
        return careerCardNumber;
    }

    public void setCareerCardNumber(String careerCardNumber) {
        this.careerCardNumber = careerCardNumber;
    }

    public int getCareerCardVerify() {
        return careerCardVerify;
    }

    public void setCareerCardVerify(int careerCardVerify) {
        this.careerCardVerify = careerCardVerify;
    }

    public int getLicenceYear() {
        return licenceYear;
    }

    public void setLicenceYear(int licenceYear) {
        this.licenceYear = licenceYear;
    }

    public int getLicenceLevelId() {
        return licenceLevelId;
    }

    public void setLicenceLevelId(int licenceLevelId) {
        this.licenceLevelId = licenceLevelId;
    }

    public String getLicenceLevel() {
        return licenceLevel;
    }

    public void setLicenceLevel(String licenceLevel) {
        this.licenceLevel = licenceLevel;
    }
}
