/*
 * Tests the Q&A screens and the endpoints behind them against the test server's store. One test
 * loads the question list and opens a question's detail. It then saves an answer and checks the
 * stored row, the reloaded answer list and the energy the answer earns. Others call the endpoints
 * directly, sending the agent's user id 1001 where needed. They cover refused short answers, how
 * the to-answer list drops questions this agent has answered, and how the main screen leaves out
 * the to-answer tab when nothing is left to answer. The last test makes a pull-to-refresh fail by
 * pointing the base URL away from the server, then restores it and pulls again.
 */
package com.ixvebex.agent.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixvebex.agent.AppTestSupport;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.QAAskDetailActivity;
import com.ixvebex.agent.activity.QAMainActivity;
import com.ixvebex.agent.api.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Q&A: the question list, reading a question and answering it. */
public class QuestionsTest extends AppTestSupport.AgentTest {

    @Test
    public void anAnswerToAListedQuestionIsStoredAndShownUnderIt() throws Exception {
        QAMainActivity main = Robolectric.buildActivity(QAMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QAMainActivity.class)).setup().get();
        // The list is looked up inside the condition, so a view or adapter that does not exist yet
        // counts as not ready instead of throwing.
        AppTestSupport.waitFor(() -> {
            RecyclerView l = main.findViewById(R.id.qa_list_recycler_view);
            return l != null && l.getAdapter() != null && l.getAdapter().getItemCount() == 2;
        });

        // The detail screen is opened directly with askId 1 rather than by tapping a row, so the
        // main list is only checked for its two questions.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), QAAskDetailActivity.class);
        i.putExtra("askId", 1);
        QAAskDetailActivity a = Robolectric.buildActivity(QAAskDetailActivity.class, i).setup().get();
        TextView ask = a.findViewById(R.id.qa_ask_detail_ask_content_tv);
        AppTestSupport.waitFor(() -> ask.getText().toString().contains("契税"));
        ((EditText) a.findViewById(R.id.vie_qa_answer_edit_et)).setText("首套90平以下按1%缴纳契税。");
        a.findViewById(R.id.view_qa_answer_save_tv).performClick();
        // Saving posts to the server, so the store is polled until a row for ask 1 exists; the
        // first such row must hold the typed text and the agent's userId 1001.
        AppTestSupport.waitFor(() -> !server.store().where("answers", "askId", 1).isEmpty());
        JsonObject stored = server.store().where("answers", "askId", 1).get(0);
        assertEquals("首套90平以下按1%缴纳契税。", stored.get("answer").getAsString());
        assertEquals(1001, stored.get("userId").getAsInt());
        // the screen reloads and lists the new answer under the question
        RecyclerView answers = a.findViewById(R.id.qa_ask_detail_recycler_view);
        // The detail list starts empty and must hold exactly the one new answer once the screen
        // reloads.
        AppTestSupport.waitFor(() -> answers.getAdapter() != null && answers.getAdapter().getItemCount() == 1);
        // answering is worth energy
        assertEquals(2, server.store().find("agents", "userId", 1001).get("energyScore").getAsInt());
    }

    @Test
    public void myAnsweredQuestionsLeaveTheToAnswerListAndShortAnswersAreRefused() throws Exception {
        // Without a user header, the to-answer list (type 1) for city 1 holds two questions.
        JsonObject list = DiscoverTestSupport.get(server, "api/ask/indexlist.do?page=1&type=1&cityId=1");
        assertEquals(2, list.getAsJsonArray("items").size());
        // A two-character answer is refused: the reply's success is false and no row is stored for
        // ask 2; a full sentence is accepted.
        JsonObject refused = DiscoverTestSupport.answer(server, me, 2, "好的");
        assertFalse(refused.get("success").getAsBoolean());
        assertTrue(server.store().where("answers", "askId", 2).isEmpty());
        assertTrue(DiscoverTestSupport.answer(server, me, 2, "南浔实验小学学区的小区都可以看看。").get("success").getAsBoolean());
        // header userId decides whose answers count; the city keeps other cities' questions out
        list = DiscoverTestSupport.get(server, "api/ask/indexlist.do?page=1&type=1&cityId=1", 1001);
        // With userId 1001 in the header, type 1 drops ask 2, which this agent just answered,
        // leaving only ask 1; type 0 still lists both.
        assertEquals(1, list.getAsJsonArray("items").size());
        assertEquals(1, list.getAsJsonArray("items").get(0).getAsJsonObject().get("askId").getAsInt());
        list = DiscoverTestSupport.get(server, "api/ask/indexlist.do?page=1&type=0&cityId=1", 1001);
        assertEquals(2, list.getAsJsonArray("items").size());
    }

    @Test
    public void aPushForMyAnswersOpensThatTabWhenThereIsNoQuestionTab() throws Exception {
        // with every question of the city answered, the to-answer tab is left out
        DiscoverTestSupport.answer(server, me, 1, "首套90平以下按1%缴纳契税。");
        DiscoverTestSupport.answer(server, me, 2, "南浔实验小学学区的小区都可以看看。");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), QAMainActivity.class);
        // With both questions answered, the pager has only two tabs. extra_current_tab 2 asks for
        // the my-answers tab, which must land at index 1 because the to-answer tab is missing.
        i.putExtra("extra_current_tab", 2);
        QAMainActivity main = Robolectric.buildActivity(QAMainActivity.class, i).setup().get();
        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.qa_main_view_pager);
        AppTestSupport.waitFor(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void aPullOnMyAnswersThatFailsOfflineCanBePulledAgain() throws Exception {
        DiscoverTestSupport.answer(server, me, 1, "首套90平以下按1%缴纳契税。");
        QAMainActivity main = Robolectric.buildActivity(QAMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QAMainActivity.class)).setup().get();
        // One answer is given before the screen opens, so the my-answers list must first hold
        // exactly one row.
        RecyclerView mine = main.findViewById(R.id.qa_my_answer_recycler_view);
        AppTestSupport.waitFor(() -> mine.getAdapter() != null && mine.getAdapter().getItemCount() == 1);
        View pull = main.findViewById(R.id.qa_my_answer_smart_refresh);
        // offline, the pull fails
        AppConfig.getInstance().setBaseUrl("http://127.0.0.1:9/");
        // The base URL now points at port 9 of the local host, where the test server is not
        // listening, so the pull's request cannot reach it.
        pullDown(pull);
        // The refresh layout's first child is its header spinner; it must show during the pull and
        // go once the failure is handled, leaving the layout able to pull again.
        View spinner = ((ViewGroup) pull).getChildAt(0);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        AppTestSupport.waitFor(() -> spinner.getVisibility() == View.GONE);
        // back online, a second pull lists the answer given since
        AppConfig.getInstance().setBaseUrl(server.baseUrl());
        // The second answer is stored after the first load, so a count of two can only come from
        // the second pull succeeding.
        DiscoverTestSupport.answer(server, me, 2, "南浔实验小学学区的小区都可以看看。");
        pullDown(pull);
        AppTestSupport.waitFor(() -> mine.getAdapter().getItemCount() == 2);
    }

    /** A finger drawn down the list from its top. */
    private static void pullDown(View v) {
        // All events share one down time; moves at 10, 20 and 30 ms drag from y 10 to y 400, a
        // 390-pixel pull, before the finger lifts.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 200, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 400, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, 400, 0));
    }
}
