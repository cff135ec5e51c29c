/*
 * Tests estate screens and the review flow against the stub server. A review is written through
 * FloorEditCommentActivity with type 6 and floor id 1 and checked in the store's comments. It is
 * then expected as the only review in FloorInfoActivity for the same floor. Other tests open one
 * plan's detail and query the estate and plan list endpoints directly to check keyword search,
 * paging and room filtering.
 */
package com.ixvebex.agent.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixvebex.agent.AppTestSupport;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.FloorModelDetailActivity;
import com.ixvebex.agent.activity.floorcomment.FloorCommentMainActivity;
import com.ixvebex.agent.activity.floorcomment.FloorEditCommentActivity;
import com.ixvebex.agent.activity.floorcomment.FloorInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Estates and their reviews: all estates, writing a review, an estate's reviews, one plan. */
public class EstateReviewsTest extends AppTestSupport.AgentTest {

    @Test
    public void aWrittenReviewIsStoredAndListedUnderTheEstate() throws Exception {
        FloorCommentMainActivity main = Robolectric.buildActivity(FloorCommentMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FloorCommentMainActivity.class)).setup().get();
        AppTestSupport.waitFor(() -> {
            RecyclerView l = main.findViewById(R.id.fragment_community_comment_floor_rv);
            // Four estates come from the stub's seed data.
            return l != null && l.getAdapter() != null && l.getAdapter().getItemCount() == 4;
        });

        Intent edit = new Intent(RuntimeEnvironment.getApplication(), FloorEditCommentActivity.class);
        edit.putExtra("type", 6);
        edit.putExtra("extra_floor_id", 1);
        // Type 6 and extra_floor_id 1 must reach the stored review as typeId 6 and data2Id 1.
        FloorEditCommentActivity e = Robolectric.buildActivity(FloorEditCommentActivity.class, edit).setup().get();
        ((EditText) e.findViewById(R.id.floor_edit_comment_et)).setText("小区绿化好，物业负责。");
        e.findViewById(R.id.floor_edit_comment_confirm_btn).performClick();
        // The edit screen finishes once the submission returns, so waiting on that ensures the
        // review is stored before it is read.
        AppTestSupport.waitFor(e::isFinishing);
        // The first comment with data2Id 1 is taken as the one just written.
        JsonObject stored = server.store().where("comments", "data2Id", 1).get(0);
        assertEquals("小区绿化好，物业负责。", stored.get("content").getAsString());
        assertEquals(6, stored.get("typeId").getAsInt());

        Intent info = new Intent(RuntimeEnvironment.getApplication(), FloorInfoActivity.class);
        info.putExtra("extra_floor_id", 1);
        info.putExtra("extra_floor", "碧水花园");
        FloorInfoActivity f = Robolectric.buildActivity(FloorInfoActivity.class, info).setup().get();
        AppTestSupport.waitFor(() -> {
            RecyclerView l = f.findViewById(R.id.fragment_floor_comment_rv);
            // Exactly one review is listed under floor 1, the one written above.
            return l != null && l.getAdapter() != null && l.getAdapter().getItemCount() == 1;
        });
    }

    @Test
    public void aPlanOpensWithItsFacts() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FloorModelDetailActivity.class);
        i.putExtra("modelId", 2);
        i.putExtra("extra_floor_id", 1);
        FloorModelDetailActivity a = Robolectric.buildActivity(FloorModelDetailActivity.class, i).setup().get();
        TextView houseNo = a.findViewById(R.id.model_detail_house_no_tv);
        // Waiting on the plan number ensures the detail has loaded before the title is read.
        AppTestSupport.waitFor(() -> "B2户型".equals(houseNo.getText().toString()));
        assertEquals("碧水花园3室2厅2卫户型", ((TextView) a.findViewById(R.id.txt_title)).getText().toString());
        a.findViewById(R.id.model_detail_comment_tv).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FloorEditCommentActivity.class.getName(), next.getComponent().getClassName());
        // The plan's modelId 2 is passed on to the review screen, so the review attaches to this
        // plan.
        assertEquals(2, next.getIntExtra("modelId", 0));
    }

    @Test
    public void estateListsFollowTheirRules() throws Exception {
        // searching by name pages through the city's estates
        JsonObject all = DiscoverTestSupport.get(server, "xiaoqu/floor/comment/floor-list-all?page=1&keyword=%E9%87%91%E8%89%B2&cityId=1");
        assertEquals(1, all.getAsJsonArray("items").size());
        assertEquals("金色家园", all.getAsJsonArray("items").get(0).getAsJsonObject().get("floor").getAsString());
        // a plan list filtered by rooms, and all rooms with -1
        assertEquals(1, DiscoverTestSupport.get(server, "xiaoqu/floor/1/1/models?room=3&page=1").getAsJsonArray("items").size());
        assertEquals(2, DiscoverTestSupport.get(server, "xiaoqu/floor/1/1/models?room=-1&page=1").getAsJsonArray("items").size());
        // The detail of the same floor must list the same two plans and a positive price.
        JsonObject detail = DiscoverTestSupport.get(server, "xiaoqu/floor/1/1");
        assertEquals(2, detail.getAsJsonArray("modelList").size());
        assertTrue(detail.get("priceHouse").getAsDouble() > 0);
    }
}
