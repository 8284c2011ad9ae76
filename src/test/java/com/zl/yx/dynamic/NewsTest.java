/*
 * Drives the logged-in app through the Phone harness to the dynamic tab's news list. It checks
 * paging, opening an item, the shown time and the empty view against rows placed in the stub
 * server's "news" table.
 */
package com.zl.yx.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zl.yx.Phone;
import com.zl.yx.common.view.HtmlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    /**
     * Each test instance builds its own phone and logs in, so a table changed by one test does not
     * affect the others.
     */
    private final Phone phone = new Phone().loggedIn();

    /** The dynamic tab's news. */
    private RecyclerView showNews() {
        // Taps the "动态" tab, then the "资讯" segment inside it.
        return (RecyclerView) phone.tap("动态").tap("资讯").find("dynamic_recycle_view");
    }

    private String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    @Test
    public void newsArePagedAndATapOpensThatItem() {
        for (int i = 4; i <= 12; i++) {
            JSONObject news = new JSONObject();
            news.put("site_name", "市教研室");
            news.put("title", "通知" + i);
            news.put("create_time", "2024-02-01 08:00:00");
            phone.server.table("news").add(news);
        }
        RecyclerView list = showNews();
        // 11 items means a page holds ten rows, with the footer added as the eleventh item.
        assertEquals(11, list.getAdapter().getItemCount()); // a page and the footer
        list.smoothScrollToPosition(10);
        phone.settle();
        // The nine added rows and the three rows already in the table make twelve. Because the
        // second page is short, the footer goes away and the count is exactly those rows.
        assertEquals(12, list.getAdapter().getItemCount()); // the short last page hides the footer

        // The list scrolls back so that row 0 is bound again, since row() finds the row by its
        // view holder.
        list.scrollToPosition(0);
        phone.settle();
        phone.row(0);
        assertTrue(phone.top() instanceof HtmlActivity);
        // Row 0 comes from the table's existing rows, not from the rows this test added.
        assertEquals("春季研修开班通知", text("head_title"));
        assertEquals("优学平台", text("html_header_name"));
        assertEquals("春季研修于三月十日开班，请各位学员按时参加。", text("html_content").trim());
        // Back closes HtmlActivity and returns to the list.
        phone.back().row(1);
        assertEquals("优秀课例评选结果公布", text("head_title")); // the title's markup as the list shows it
    }

    @Test
    public void aTimeNotInTheServersFormatShowsAsGiven() {
        // Clearing the table first makes this row the only one, so find() reaches its createTime.
        phone.server.table("news").clear();
        JSONObject news = new JSONObject();
        news.put("title", "通知");
        // The value is a date alone, without the time part used by the other rows.
        news.put("create_time", "2024-02-01");
        phone.server.table("news").add(news);
        showNews();
        assertEquals("2024-02-01", text("createTime"));
    }

    @Test
    public void noNewsShowsTheNoDataView() {
        phone.server.table("news").clear();
        showNews();
        assertEquals(View.VISIBLE, phone.find("request_no_data_layout").getVisibility());
    }
}
