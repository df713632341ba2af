/*
 * Base for the screen's tab pages: each page joins the default EventBus in its constructor. It
 * receives every MessageEvent on the main thread through getActivityMsgEvent until onDestroy
 * leaves the bus.
 */
package video.detail.base;

import android.content.Context;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ll.dy.bean.MessageEvent;

/** 详情页的标签页，经 EventBus 收消息 */
public abstract class BaseCmsPage {
    protected Context context;

    public BaseCmsPage(Context context) {
        this.context = context;
        EventBus.getDefault().register(this);
    }

    public abstract View initView();

    public abstract void initData();

    protected abstract void getActivityMsgEvent(MessageEvent messageEvent);

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        getActivityMsgEvent(messageEvent);
    }

    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }
}
