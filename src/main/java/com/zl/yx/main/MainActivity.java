/*
 * Main screen. A TabHost with four tabs acts only as a switcher: each tab change looks up the
 * tab's index from its tag and asks FragmentFactory to show the matching fragment in
 * main_container. On creation, fragments restored by the system are removed and the factory is
 * reset before the first tab is shown.
 */
package com.zl.yx.main;

import android.os.Bundle;
import android.widget.TabHost;

import com.zl.yx.R;
import com.zl.yx.common.BaseActivity;
import com.zl.yx.util.Const;
import com.zl.yx.util.DummyTabContent;
import com.zl.yx.util.FragmentFactory;

import java.util.Arrays;

/**
 * 主界面：底部标签栏（研修、动态、消息、我的）与内容容器
 */
public class MainActivity extends BaseActivity {
    /**
     * The three arrays are parallel: entry i of each gives the title, the tag and the fragment
     * index of the same tab.
     */
    private static final int[] TAB_TITLES = {R.string.tab_research, R.string.tab_dynamic, R.string.tab_message, R.string.my};
    private static final String[] TAB_TAGS = {"research", "dynamic", "message", "my"};
    /** 各标签在 FragmentFactory 中的索引 */
    private static final int[] TAB_FRAGMENTS = {Const.MAIN_FRAGMENT_ONE, Const.MAIN_FRAGMENT_TWO, Const.MAIN_FRAGMENT_FOUR, Const.MAIN_FRAGMENT_THREE};

    protected TabHost tabHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_layout);
        // 登记到 AppManager，退出登录时由 AppExit 关闭
        addAct(this);
        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        // setup() must run before addTab when the TabHost is found through findViewById rather
        // than hosted by a TabActivity.
        tabHost.setup();
        for (int i = 0; i < TAB_TAGS.length; i++) {
            // 标签只用于切换，内容由 main_container 承载，故用 DummyTabContent 填充 TabHost
            tabHost.addTab(tabHost.newTabSpec(TAB_TAGS[i]).setIndicator(getString(TAB_TITLES[i])).setContent(new DummyTabContent(this)));
        }
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // Maps the tag back to its position; for example, "message" gives 2, which selects
                // MAIN_FRAGMENT_FOUR.
                switchTab(Arrays.asList(TAB_TAGS).indexOf(tabId));
            }
        });
        // Clears fragments restored into the container after recreation, so they do not stack
        // under the ones FragmentFactory adds.
        removeRestoredFragments(savedInstanceState, R.id.main_container);
        // 新的主界面：上一个主界面的当前 Fragment 已随它销毁
        FragmentFactory.resetFragment();
        // Shows the research tab, which is the first tab and the one the TabHost selects by
        // default.
        switchTab(0);
    }

    private void switchTab(int tab) {
        FragmentFactory.switchContent(this, getSupportFragmentManager(), R.id.main_container, TAB_FRAGMENTS[tab]);
    }
}
