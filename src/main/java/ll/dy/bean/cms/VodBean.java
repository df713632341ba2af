/*
 * One film as Gson parses it: id, name and remarks, with field names matching the JSON keys and no
 * setters.
 */
package ll.dy.bean.cms;

public class VodBean {
    private int vod_id;
    private String vod_name;
    private String vod_remarks;

    public int getVod_id() {
        return vod_id;
    }

    public String getVodName() {
        return vod_name;
    }

    public String getVodRemarks() {
        return vod_remarks;
    }
}
