/*
 * Advert parsed from JSON; it holds only its text content.
 */
package ll.dy.bean.qiji.http.config;

public class CustomAdvert {
    private String content;

    public String getContent() {
        return content;
    }
}
