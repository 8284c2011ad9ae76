/*
 * Builds fragments from integer indices and swaps which one is visible inside a container view.
 * createFragment maps an index to a new fragment, and switchContent caches each result in a static
 * map keyed by that index while tracking the fragment on screen in a static field, both shared by
 * every caller. A switch adds the target the first time it appears and otherwise hides the current
 * fragment and shows the target.
 */
package com.zl.yx.util;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.ArrayMap;

import com.zl.yx.common.BaseFragment;
import com.zl.yx.dynamic.DynamicFragment;
import com.zl.yx.dynamic.DynamicMessagesFragment;
import com.zl.yx.dynamic.FanDynamicFragment;
import com.zl.yx.dynamic.FriendApplyFragment;
import com.zl.yx.dynamic.NewsFragment;
import com.zl.yx.dynamic.PrivateMessageFragment;
import com.zl.yx.dynamic.TalkFragment;
import com.zl.yx.message.MainMessageFragment;
import com.zl.yx.dynamic.widget.FansFragment;
import com.zl.yx.dynamic.widget.FoucusFragment;
import com.zl.yx.dynamic.widget.MyAndHeFragment;
import com.zl.yx.dynamic.widget.MyFriendsFragment;
import com.zl.yx.openim.OpenConversationSampleHelper;
import com.zl.yx.research.MainResearchFragment;

/**
 * 
 *
 * Description: Fragment 工厂类，负责创建fragment和分发指令，切换fragment
 *
 */

public class FragmentFactory {
    /**
     * The fragment switchContent is showing; null before the first switch and after resetFragment.
     */
    private static Fragment mFragment;
    /**
     * Cache of created fragments keyed by the boxed index, so later switches to one index reuse
     * the same instance instead of building a new one.
     */
    private static ArrayMap arrayMap = new ArrayMap();

    /**
     * 传入索引值，返回一个fragment
     *
     * @param arg
     * @param activity
     * @return fragment实例
     */
    public static Fragment createFragment(int arg ,Activity activity)
    {
        Fragment fragment = null;
        // Any index not listed here, such as 13, returns null.
        switch(arg)
        {
            case 0:
                fragment = new MainResearchFragment();//加载主Fragment
                break;
            case 1:
                fragment = new DynamicFragment();
                break;
            case 2:
                // Index 2 reuses this fragment class with a "type" argument of typeMy, set when
                // the instance is created.
                fragment = new MyAndHeFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type",MyAndHeFragment.typeMy);
                fragment.setArguments(bundle);
                break;
            case 3:
                fragment = new MainMessageFragment();//消息首页
                break;
            case 10:
                fragment = new TalkFragment();
                break;
            case 11:
                fragment = new NewsFragment();
                break;
            case 12:
                fragment = new DynamicMessagesFragment();
                break;
            case 20:
                // The only case that reads the activity; the conversation list comes from a helper
                // rather than a constructor.
                fragment = OpenConversationSampleHelper.getOpenConversationListFragment_Sample(activity);
                break;
            case 21:
                fragment = new PrivateMessageFragment();
                break;
            case 22:
                fragment = new FriendApplyFragment();
                break;
            case 23:
                fragment = new FanDynamicFragment();
                break;
            case 30:
                fragment = new MyFriendsFragment();
                break;
            case 31:
                fragment = new FoucusFragment();
                break;
            case 32:
                fragment = new FansFragment();
                break;
        }
        return fragment;
    }

    /**
     * 重置fragment
     */
    public static void resetFragment()
    {
        // The cached map is left as it is, so the next switchContent call takes the
        // first-selection branch and adds its fragment in a new transaction.
        FragmentFactory.mFragment = null;
    }

    /**
     * 在集合中寻找以某索引为key的fragment实例，切换显示它。
     *
     * @param activity 该工厂集成环境
     * @param fm Fragment的管理器
     * @param containerViewId 容纳fragment的view id
     * @param index fragment在集合中的索引值
     */
    public static void switchContent(Activity activity ,FragmentManager fm, @IdRes int containerViewId, int index)
    {
        // Delegates with add_arguments false, so no bundle is attached to a newly added fragment.
        switchContent(activity , fm, containerViewId, index , false , null , null);
    }

    /**
     * 在集合中寻找以某索引为key的fragment实例，切换显示它。
     *
     * @param activity 该工厂集成环境
     * @param fm Fragment的管理器
     * @param containerViewId 容纳fragment的view id
     * @param index fragment在集合中的索引值
     * @param add_arguments 是否添加附带参数，参数可用通过bundle传入内容
     * @param keys 附带参数bundle中的key
     * @param values 与上述key按索引相对应的value，如果没有则可以为null
     */
    public static void switchContent(Activity activity ,FragmentManager fm, @IdRes int containerViewId, int index , boolean add_arguments ,String[] keys, String[] values) {
        // A fresh, empty bundle per call; it is filled and attached only when the target is being
        // added, never when an already added fragment is only shown.
        Bundle arguments = new Bundle();
        Fragment fragment;
        // The first switch to an index creates and caches its fragment; later switches read it
        // back from the map.
        if(arrayMap.get(index) == null){
            fragment = createFragment(index , activity);
            arrayMap.put(index , fragment);
        }else {
            fragment = (BaseFragment)arrayMap.get(index);
        }
        FragmentTransaction ft = fm.beginTransaction();
        // First selection: nothing is on screen yet, so the target is added directly with no hide
        // step.
        if (mFragment == null && fragment != null) { //初次选中的话让他加载这个fragment页面,addFragment假如此页面
            mFragment = fragment;
            if(add_arguments){setArguments(fragment,arguments,keys,values);}
            ft.add(containerViewId, mFragment).commit();

        } else if(mFragment != fragment) {
            // A cached fragment that was never added must be added before it can appear; one
            // already added only has its visibility toggled.
            if(!fragment.isAdded()) {  // 先判断是否被add过
                if(add_arguments){setArguments(fragment,arguments,keys,values);}
                ft.hide(mFragment).add(containerViewId, fragment).commit(); // 隐藏当前的fragment，add下一个到Activity中

            } else {

                ft.hide(mFragment).show(fragment).commit(); // 隐藏当前的fragment，显示下一个
            }
            mFragment = fragment;
        }
    }

    /**
     * 设置参数
     *
     * @param fragment
     * @param arguments
     * @param keys
     * @param values
     */
    private static void setArguments(Fragment fragment,Bundle arguments,String[] keys, String[] values) {
        if(arguments==null||keys==null||values==null) return;

        // Pairs keys[i] with values[i] by matching loop indices, and keys past the end of values
        // are skipped. For keys {"a","b","c"} and values {"1","2"}, the bundle gets a=1 and b=2
        // only.
        for(int i=0;i<keys.length;i++){
            for(int j=0;j<values.length;j++){
                if(i==j){
                    arguments.putString(keys[i], values[j]);
                    break;
                }
            }
        }
        // This bundle replaces any arguments set earlier on the fragment, such as the type set for
        // index 2.
        fragment.setArguments(arguments);
    }
}
