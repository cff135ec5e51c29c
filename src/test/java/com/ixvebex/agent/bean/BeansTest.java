package com.ixvebex.agent.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvebex.agent.bean.comment.FloorCommentInfo;
import com.ixvebex.agent.bean.floor.Floor;
import com.ixvebex.agent.bean.response.BaseListResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BeansTest {

    private final Gson gson = new Gson();

    @Test
    public void pagedListParsesWithItsPage() {
        String json = "{\"ret\":1,\"msg\":\"\",\"data\":{\"fjlSaleList\":[{\"saleId\":7,\"floorId\":3,\"floor\":\"Garden\","
                + "\"spareAgencySeize\":2,\"fastestDeadline\":\"2024-01-02\"}],"
                + "\"page\":{\"page\":1,\"pageSize\":10,\"pageCount\":3,\"rowCount\":25}}}";
        ShareHouseListBean bean = gson.fromJson(json, ShareHouseListBean.class);
        assertEquals(1, bean.getRet());
        assertEquals(3, bean.getData().getPage().getPageCount());
        assertEquals(25, bean.getData().getPage().getRowCount());
        ShareHouseListBean.DataBean.FjlSaleListBean sale = bean.getData().getFjlSaleList().get(0);
        assertEquals(7, sale.getSaleId());
        assertEquals("Garden", sale.getFloor());
        assertEquals(2, sale.getSpareAgencySeize());

        String list = "{\"items\":[{\"floorId\":5,\"floor\":\"Lake\",\"commentCount\":4}],"
                + "\"page\":{\"page\":2,\"pageSize\":15,\"pageCount\":2,\"rowCount\":16}}";
        BaseListResp<FloorCommentInfo> resp = gson.fromJson(list,
                new TypeToken<BaseListResp<FloorCommentInfo>>() {}.getType());
        assertEquals(2, resp.getPage().getPageCount());
        assertEquals(5, resp.getItems().get(0).getFloorId());
        assertEquals("Lake", resp.getItems().get(0).getFloor());
    }

    @Test
    public void communitySearchParsesIntoFloors() {
        String json = "{\"flag\":1,\"msg\":\"ok\",\"floorList\":[{\"floorId\":9,\"floor\":\"Hill\",\"areaId\":\"12\","
                + "\"areaName\":\"North\",\"address\":\"1 Road\",\"remindLowAveragePrice\":\"8000\"}]}";
        FlagData data = gson.fromJson(json, FlagData.class);
        assertEquals(1, data.getFlag());
        Floor floor = data.getFloorList().get(0);
        assertEquals(9, floor.getFloorId());
        assertEquals("Hill", floor.getFloor());
        assertEquals("12", floor.getAreaId());
        assertEquals("8000", floor.getRemindLowAveragePrice());
    }

    @Test
    public void indoorPicSurvivesParcel() {
        IndoorPic pic = new IndoorPic(5L, 11, "http://host/p.jpg", 1, "/sdcard/p.jpg", true, 42);
        Parcel parcel = Parcel.obtain();
        pic.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        IndoorPic back = IndoorPic.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(Long.valueOf(5L), back.getId());
        assertEquals(11, back.getPicId());
        assertEquals("http://host/p.jpg", back.getPic());
        assertEquals(1, back.getLiveShooting());
        assertEquals("/sdcard/p.jpg", back.getPicLocalFilePath());
        assertTrue(back.isUploadFailed());
        assertEquals(42, back.getSaleId());
    }
}
