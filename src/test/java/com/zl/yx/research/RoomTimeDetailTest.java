package com.zl.yx.research;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zl.yx.Phone;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.util.OesApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class RoomTimeDetailTest {
    private final Phone phone = new Phone().loggedIn();

    /** Room r1's info as ResearchAct loads it. */
    private Map roomInfo() {
        final Map[] info = new Map[1];
        OesApi.getWorkRoomInfo("r1", new BaseStringCallback() {
            @Override
            public void onResponse(String response) {
                info[0] = (Map) JSON.parse(response);
            }
        });
        phone.settle();
        return info[0];
    }

    @Test
    public void showsTheRoomsHoursPageFromTheRoomsInfo() throws Exception {
        String url = (String) roomInfo().get("request_url");
        phone.open(new Intent(RuntimeEnvironment.getApplication(), RoomTimeDetailActivity.class)
                .putExtra("request_url", url).putExtra("room_name", "小学语文名师工作坊"));
        assertEquals("小学语文名师工作坊", ((TextView) phone.find("head_title")).getText().toString());
        WebView web = (WebView) phone.find("room_time_web");
        ShadowWebView shadow = shadowOf(web);
        assertEquals(url, shadow.getLastLoadedUrl());
        assertEquals(View.VISIBLE, phone.find("message_load_pb").getVisibility());
        shadow.getWebViewClient().onPageFinished(web, url);
        assertEquals(View.GONE, phone.find("message_load_pb").getVisibility());

        String page = OkHttpUtils.getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(page.contains("<td>阅读教学的设计与实施</td><td>00:02:00</td><td>00:09:00</td>"));
        phone.tap("left");
        assertFalse(phone.top() instanceof RoomTimeDetailActivity);
    }

    @Test
    public void watchedTimeAddsToTheRoomsHours() {
        assertEquals("2分钟", ((Map) roomInfo().get("studyTime")).get("userTotal").toString());
        OesApi.postVideoPosition("r1", "c1", 200, JSON.parseObject("{\"phy_rsc_id\":\"p2\"}"), null);
        OesApi.postVideoPosition("r1", "c1", 900, JSON.parseObject("{\"phy_rsc_id\":\"p3\"}"), null);
        phone.settle();
        // 120 s of p1, 200 of p2, and p3 counted to its length of 180 s
        assertEquals("8分钟", ((Map) roomInfo().get("studyTime")).get("userTotal").toString());
    }
}
