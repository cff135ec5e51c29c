/*
 * Groups an energy score with a list of MaterialData and a list of FunctionData, as a plain bean
 * with no serialization support.
 */
package com.ixvebex.agent.bean;

import java.util.List;

public class MaterialListData {

    private int energyScore;/*能量值*/
    /**
     * Both lists are null until set, and the getters return the stored list itself rather than a
     * copy.
     */
    private List<MaterialData> materialList;/*物料列表*/
    private List<FunctionData> functionList;/*功能列表*/

    public List<MaterialData> getMaterialList() {
        return materialList;
    }

    public void setMaterialList(List<MaterialData> materialList) {
        this.materialList = materialList;
    }

    public List<FunctionData> getFunctionList() {
        return functionList;
    }

    public void setFunctionList(List<FunctionData> functionList) {
        this.functionList = functionList;
    }

    public int getEnergyScore() {
        return energyScore;
    }

    public void setEnergyScore(int energyScore) {
        this.energyScore = energyScore;
    }
}
