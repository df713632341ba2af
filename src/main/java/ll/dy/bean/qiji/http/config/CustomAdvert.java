package ll.dy.bean.qiji.http.config;

/** 自定义广告 */
public class CustomAdvert {
    private String content;

    public String getContent() {
        return content;
    }
}
