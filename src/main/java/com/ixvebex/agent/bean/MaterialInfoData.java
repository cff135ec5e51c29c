/*
 * Detail view of one material: the base MaterialData plus an address, an expire value, an energy
 * score, an exchange array of Integers and a phone. Unlike its nested MaterialData, this class is
 * not Parcelable, so it cannot go into a Bundle as a whole.
 */
package com.ixvebex.agent.bean;

import java.util.List;

public class MaterialInfoData {

    private String address;/*物料提供方地址*/
    /**
     * Expire is an int that defaults to 0 when absent.
     */
    private int expire;/*过期*/
    private int energyScore;/*能量值*/
    private MaterialData material;/*物料基础信息*/
    /**
     * Holds boxed Integers, so an element can be null. Unboxing a null element into an int throws
     * NullPointerException.
     */
    private List<Integer> exchangeArray;/*兑换数组*/
    private String phone;/*兑换方联系方式*/

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getExpire() {
        return expire;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public int getEnergyScore() {
        return energyScore;
    }

    public void setEnergyScore(int energyScore) {
        this.energyScore = energyScore;
    }

    public MaterialData getMaterial() {
        return material;
    }

    public void setMaterial(MaterialData material) {
        this.material = material;
    }

    public List<Integer> getExchangeArray() {
        return exchangeArray;
    }

    public void setExchangeArray(List<Integer> exchangeArray) {
        this.exchangeArray = exchangeArray;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
