/*
 * Connects the IM client for the agent, opens IMSearchActivity directly, and types keywords into
 * its search field. It then waits on the result list's adapter: "周六" matches chat records in two
 * conversations, and changing the text to "张" reruns the search down to one result.
 */
package com.ixvebex.agent.im;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvebex.agent.AppTestSupport;
import com.ixvebex.agent.R;
import com.ixvebex.agent.chatmessager.activity.IMSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Searching contacts and chat records by keyword, as the conversation list's search opens it. */
public class ChatSearchTest extends AppTestSupport.AgentTest {

    @Before
    public void setUp() throws Exception {
        ImTestSupport.connect(server, me);
    }

    @Test
    public void typingAKeywordListsTheMatchingContactsAndRecords() throws Exception {
        IMSearchActivity a = Robolectric.buildActivity(IMSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IMSearchActivity.class)).setup().get();
        final RecyclerView list = a.findViewById(R.id.im_search__rv);
        ((EditText) a.findViewById(R.id.im_search_et)).setText("周六");
        // Results arrive asynchronously after the text changes, so the count is polled before the
        // exact value is checked.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // no contact is named so; two conversations hold records with the word
        assertEquals(2, list.getAdapter().getItemCount());
        ((EditText) a.findViewById(R.id.im_search_et)).setText("张");
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
    }
}
