/*
 * Opens the department-and-team screen for company 1 as member 1, passing the company bean as an
 * extra. It waits for one department and one team, then builds each details screen from the intent
 * its row starts. In the department, the signed-in member is the only manager and one other member
 * is listed. Tapping one's own row only shows a toast and starts nothing, while tapping the other
 * member starts a chat. The team screen is checked the same way, and assertChatWithLisi checks the
 * extras that both chat intents carry.
 */
package com.bravario.oursky.ui.RoomActivity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravario.oursky.Backend;
import com.bravario.oursky.R;
import com.bravario.oursky.bean.GetMyCompanyResponse;
import com.bravario.oursky.ui.AnDuActivity.ChatMessagesActivity;
import com.bravario.oursky.ui.fragment.Rows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * C3: a department's and a team's managers and members, as a personal member sees them; a tap on
 * a member opens the one-to-one chat, a tap on oneself is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class DepartmentDetailsActivityTest {

    @Test
    public void c3DepartmentAndTeamDetailsOpenAChatWithAMember() {
        Backend.server();
        Backend.signIn(1);
        GetMyCompanyResponse company = new GetMyCompanyResponse();
        company.setEnterId(1);
        company.setEnterName("星空科技");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DepartmentAndTeamActivity.class).putExtra("CompanyBean", company);
        DepartmentAndTeamActivity org = Robolectric.buildActivity(DepartmentAndTeamActivity.class, intent).setup().get();
        RecyclerView departs = org.findViewById(R.id.rv_department);
        RecyclerView teams = org.findViewById(R.id.rv_team);
        // Both lists load from the server, so the wait covers both counts before any row is
        // tapped.
        Backend.waitFor(() -> Rows.names(departs).size() == 1 && Rows.names(teams).size() == 1);

        Rows.row(departs, 0).performClick();
        DepartmentDetailsActivity dept = Robolectric.buildActivity(DepartmentDetailsActivity.class, Rows.next(org)).setup().get();
        RecyclerView leaders = dept.findViewById(R.id.rv_team_leader);
        RecyclerView members = dept.findViewById(R.id.rv_member);
        Backend.waitFor(() -> Rows.names(leaders).equals(asList("张三")) && Rows.names(members).equals(asList("李四")));
        // The rename button is hidden for a member without management rights here.
        assertEquals(View.GONE, dept.findViewById(R.id.btn_rename).getVisibility());
        Rows.row(leaders, 0).performClick();
        assertEquals("不能与自己开启对话", ShadowToast.getTextOfLatestToast());
        // Checks that no activity was started, without taking an intent off the queue.
        assertNull(shadowOf(dept).peekNextStartedActivity());
        Rows.row(members, 0).performClick();
        assertChatWithLisi(dept);

        Rows.row(teams, 0).performClick();
        TeamDetailsActivity team = Robolectric.buildActivity(TeamDetailsActivity.class, Rows.next(org)).setup().get();
        RecyclerView teamLeaders = team.findViewById(R.id.rv_team_leader);
        // In the team the roles swap: member 2 leads, and the signed-in member is one of two
        // members.
        Backend.waitFor(() -> Rows.names(teamLeaders).equals(asList("李四"))
                && Rows.names(team.findViewById(R.id.rv_member)).equals(asList("张三", "王老师")));
        Rows.row(teamLeaders, 0).performClick();
        assertChatWithLisi(team);
    }

    static void assertChatWithLisi(Activity from) {
        // The intent the last row tap started.
        Intent chat = Rows.next(from);
        assertEquals(ChatMessagesActivity.class.getName(), chat.getComponent().getClassName());
        // getIntExtra defaults to 0 here, so a missing UserId or ChatId fails the assert rather
        // than passing silently.
        assertEquals(2, chat.getIntExtra("UserId", 0));
        assertEquals(501, chat.getIntExtra("ChatId", 0));
        assertEquals("李四", chat.getStringExtra("UserName"));
        assertEquals("2.png", chat.getStringExtra("UserPic"));
    }
}
