/*
 * Groups a page descriptor with two separate lists of FloorLinkageReportData. The lists share an
 * element type, but nothing here links them or checks one against the other.
 */
package com.ixvebex.agent.bean;

import java.util.List;

public class FloorLinkageReportListData {
   private PageInfo page;
   /**
    * Both lists start null, and the setters keep the caller's list references rather than copies,
    * so outside changes show through the getters.
    */
   private List<FloorLinkageReportData> floorLinkageReportList;
   private List<FloorLinkageReportData> oneFloorLinkageReportList;


    public List<FloorLinkageReportData> getFloorLinkageReportList() {
        return floorLinkageReportList;
    }

    public void setFloorLinkageReportList(List<FloorLinkageReportData> floorLinkageReportList) {
        this.floorLinkageReportList = floorLinkageReportList;
    }

    public List<FloorLinkageReportData> getOneFloorLinkageReportList() {
        return oneFloorLinkageReportList;
    }

    public void setOneFloorLinkageReportList(List<FloorLinkageReportData> oneFloorLinkageReportList) {
        this.oneFloorLinkageReportList = oneFloorLinkageReportList;
    }

    public PageInfo getPage() {
        return page;
    }

    public void setPage(PageInfo page) {
        this.page = page;
    }
}
