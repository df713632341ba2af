/*
 * Application that installs the default pull-to-refresh header and footer and, on start, fetches
 * the remote config into a static field read through getAppConfig.
 */
package ll.dy.app;

import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;

import ll.dy.bean.qiji.http.config.AppConfig;
import ll.dy.net.QJHttpMethod;

public class App extends BaseApplication {
    /**
     * Starts as an empty config, so getAppConfig never returns null, but system_ad_config stays
     * null until a successful reply arrives.
     */
    private static AppConfig appConfig = new AppConfig();

    static {
        // Done in a static block, so the defaults exist before any SmartRefreshLayout is built.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //启动时获取应用配置
        QJHttpMethod.post("/app/config", new HashMap<>(), AppConfig.class, r -> {
            // Only a reply whose code is 1 replaces the config; HTTP errors and exceptions keep
            // the current one.
            if (r.isSuccessful()) {
                appConfig = r.getData();
            }
        }, () -> {}, (i, errorMsg) -> {});
    }

    public static AppConfig getAppConfig() {
        return appConfig;
    }

    public static Context getContext() {
        return instance;
    }
}
