/*
 * Tests the helper screens that the shop sale form starts for a result, with each test opening the
 * form with no extras. startedBy clicks a form row and reads back the intent the form queued. The
 * test launches that intent itself. When the helper finishes, its result goes back through
 * receiveResult with the same intent, so the caller handles the reply as it would on a device. The
 * estate tests check the "floor" and "IsCreate" extras a helper returns. The title test checks the
 * text that ends up in the form's own fields.
 */
package com.ixvebex.agent.listings;

import static org.junit.Assert.assertEquals;
import com.ixvebex.agent.AppTestSupport;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.CommunityChoiceActivity;
import com.ixvebex.agent.activity.CommunityCreateActivity;
import com.ixvebex.agent.activity.DescriptionActivity;
import com.ixvebex.agent.activity.SecondShopPublishActivity;
import com.ixvebex.agent.activity.TitleActivity;
import com.ixvebex.agent.bean.floor.Floor;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The screens a publish form opens: estate choice and creation, title, description, (the QR check code: ListingsCheckCodeTest). */
public class ListingsHelpersTest extends AppTestSupport.AgentTest {

    /** The intent the shop sale form starts for a request code, after a click on one of its rows. */
    private static Intent startedBy(SecondShopPublishActivity form, int row) {
        // The click must come first, because the for-result queue read next only holds an entry
        // once the row's handler has started a screen. If a row starts nothing, Robolectric
        // returns null and reading .intent fails.
        form.findViewById(row).performClick();
        return shadowOf(form).getNextStartedActivityForResult().intent;
    }

    @Test
    public void estateFoundBySearchIsReturned() throws Exception {
        SecondShopPublishActivity form = AppTestSupport.open(SecondShopPublishActivity.class, (android.os.Bundle) null);
        final CommunityChoiceActivity a = launch(CommunityChoiceActivity.class, startedBy(form, R.id.rlay_community));
        ((EditText) a.findViewById(R.id.edt_search)).setText("金色");
        a.findViewById(R.id.btn_search).performClick();
        final ListView list = a.findViewById(R.id.lv_community);
        // The search result arrives later. Waiting until the adapter exists and holds exactly one
        // match makes the click at position 0 land on that match and not on an empty list.
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        assertTrue(a.isFinishing());
        // The chosen estate comes back as a serialized Floor under "floor". The partial name typed
        // above matches the one known estate, whose id is 2.
        Floor floor = (Floor) shadowOf(a).getResultIntent().getSerializableExtra("floor");
        assertEquals("金色家园", floor.getFloor());
        assertEquals(2, floor.getFloorId());
        // The default of true means a missing extra fails this assertion, so it proves the screen
        // wrote false for an existing estate.
        assertFalse(shadowOf(a).getResultIntent().getBooleanExtra("IsCreate", true));
    }

    @Test
    public void unknownEstateIsCreated() throws Exception {
        SecondShopPublishActivity form = AppTestSupport.open(SecondShopPublishActivity.class, (android.os.Bundle) null);
        final CommunityChoiceActivity a = launch(CommunityChoiceActivity.class, startedBy(form, R.id.rlay_community));
        ((EditText) a.findViewById(R.id.edt_search)).setText("太湖湾新苑");
        a.findViewById(R.id.btn_search).performClick();
        // A search with no match shows a confirm dialog in place of a list. The test waits until
        // that dialog is showing before pressing its positive button.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work queued by the button run, so the start of the create screen is recorded
        // before it is read.
        ListingsTestSupport.settle();
        Intent createIntent = shadowOf(a).getNextStartedActivityForResult().intent;

        final CommunityCreateActivity create = launch(CommunityCreateActivity.class, createIntent);
        // The searched name is carried over into the create screen's name field, so the agent does
        // not type it again.
        assertEquals("太湖湾新苑", ((EditText) create.findViewById(R.id.edt_community)).getText().toString());
        ((EditText) create.findViewById(R.id.edt_address)).setText("湖州市太湖路1号");
        // Pressing create with an address but no area is rejected with the area prompt toast. The
        // later isFinishing check shows the screen only closes once an area is chosen.
        create.findViewById(R.id.btn_create).performClick();
        assertEquals("请选择区域", AppTestSupport.toast());
        ListingsTestSupport.settle();
        create.findViewById(R.id.rlay_area).performClick();
        // pickItem(0) takes the first entry of the area list and returns its label. That choice is
        // what later comes back as area id "101".
        assertEquals("吴兴区", ListingsTestSupport.pickItem(0));
        create.findViewById(R.id.btn_create).performClick();
        assertTrue(create.isFinishing());

        // Feeds the create screen's result to the choice screen using the intent it started. This
        // makes the choice screen finish and pass the new estate on to the form.
        shadowOf(a).receiveResult(createIntent, Activity.RESULT_OK, shadowOf(create).getResultIntent());
        assertTrue(a.isFinishing());
        Intent back = shadowOf(a).getResultIntent();
        Floor floor = (Floor) back.getSerializableExtra("floor");
        // A newly created estate has no server id yet, so floorId is 0. IsCreate, read with a
        // default of false, must have been set to true explicitly.
        assertEquals(0, floor.getFloorId());
        assertEquals("太湖湾新苑", floor.getFloor());
        assertEquals("101", floor.getAreaId());
        assertTrue(back.getBooleanExtra("IsCreate", false));
    }

    @Test
    public void titleAndDescriptionGoBackToTheForm() throws Exception {
        SecondShopPublishActivity form = AppTestSupport.open(SecondShopPublishActivity.class, (android.os.Bundle) null);
        Intent titleIntent = startedBy(form, R.id.rlay_title);
        TitleActivity title = launch(TitleActivity.class, titleIntent);
        title.findViewById(R.id.btn_confirm).performClick();
        // An empty title is refused with a toast, and the screen stays open until text is entered.
        assertEquals("标题不能为空，请重新输入！", AppTestSupport.toast());
        ((EditText) title.findViewById(R.id.edt_title)).setText("临街旺铺 人流量大");
        title.findViewById(R.id.btn_confirm).performClick();
        assertTrue(title.isFinishing());
        // Passing titleIntent back lets the form match the reply to the title request and copy the
        // text into its title field.
        shadowOf(form).receiveResult(titleIntent, Activity.RESULT_OK, shadowOf(title).getResultIntent());
        assertEquals("临街旺铺 人流量大", ((TextView) form.findViewById(R.id.txt_house_title)).getText().toString());

        // The same row-click path is used for the description row, with its own request.
        Intent explainIntent = startedBy(form, R.id.rlay_description);
        DescriptionActivity description = launch(DescriptionActivity.class, explainIntent);
        ((EditText) description.findViewById(R.id.edt_description)).setText("沿街铺面，可做餐饮。");
        description.findViewById(R.id.btn_confirm).performClick();
        assertTrue(description.isFinishing());
        shadowOf(form).receiveResult(explainIntent, Activity.RESULT_OK, shadowOf(description).getResultIntent());
        // The description is shown on the form exactly as typed, including its punctuation.
        assertEquals("沿街铺面，可做餐饮。", ((TextView) form.findViewById(R.id.txt_description)).getText().toString());
    }
}
