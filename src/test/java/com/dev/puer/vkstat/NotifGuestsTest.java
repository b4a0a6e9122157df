/*
 * Checks that VK notification items, parsed by ParserHelper into NotifGetModel objects, are folded
 * by FaikeHelper into one NotifGuest per sender, with five counters by kind and the newest date.
 * The expected string also fixes the order of the guests: 7, then 8, then 9.
 */
package com.dev.puer.vkstat;

import static org.junit.Assert.assertEquals;

import com.dev.puer.vkstat.Models.NotifGetModel;
import com.dev.puer.vkstat.Models.NotifGuest;
import com.dev.puer.vkstat.helpers.FaikeHelper;
import com.dev.puer.vkstat.helpers.ParserHelper;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** VK's notification items become one guest per sender, with a counter per kind and the latest date. */
@RunWith(RobolectricTestRunner.class)
public class NotifGuestsTest {

    @Test
    public void notificationsCountPerSenderAndKind() throws Exception {
        JSONArray items = new JSONArray("["
                + "{type:'like_comment',date:100,feedback:{items:[{from_id:7},{from_id:8}]}},"
                + "{type:'reply_comment_photo',date:300,feedback:{from_id:7}},"
                + "{type:'wall_publish',date:200,feedback:{from_id:8}},"
                + "{type:'comment_video',date:50,feedback:{from_id:9}},"
                + "{type:'copy_post',date:400,feedback:{items:[{from_id:7}]}},"
                + "{type:'birthday',date:500,feedback:{from_id:9}}]");
        ArrayList<NotifGetModel> parsed = new ArrayList<>();
        ParserHelper.getInstance().parseNotifAll(items, parsed);
        StringBuilder s = new StringBuilder();
        // Each guest prints as id:likes mentions wall comments other@date. Sender 7 gets a like
        // from like_comment, a mention from reply_comment_photo and an other from copy_post, and
        // keeps 400, the latest of 100, 300 and 400.
        for (NotifGuest g : FaikeHelper.getInstance().getNotifFriends(parsed))
            s.append(g.getId()).append(':').append(g.getLikes()).append(g.getMentions()).append(g.getWall())
                    .append(g.getComents()).append(g.getOther()).append('@').append(g.getDate()).append(' ');
        assertEquals("7:11001@400 8:10100@200 9:00011@500 ", s.toString());
    }
}
