/*
 * Remote app config from /app/config, of which only the pinned-comment settings are kept: an
 * on/off status plus the content, name and avatar to show. Gson fills fields by their JSON names,
 * so keys missing from a reply leave the strings null and the status false.
 */
package ll.dy.bean.qiji.http.config;

public class AppConfig {
    private SystemAdConfig system_ad_config;

    public SystemAdConfig getSystem_ad_config() {
        return system_ad_config;
    }

    /** 置顶评论配置 */
    public static class SystemAdConfig {
        private boolean system_config_top_comment_status;
        private String system_config_top_comment_content;
        private String system_config_top_comment_name;
        private String system_config_top_comment_avtar;

        public boolean getSystem_config_top_comment_status() {
            return system_config_top_comment_status;
        }

        public String getSystem_config_top_comment_content() {
            return system_config_top_comment_content;
        }

        public String getSystem_config_top_comment_name() {
            return system_config_top_comment_name;
        }

        public String getSystem_config_top_comment_avtar() {
            return system_config_top_comment_avtar;
        }
    }
}
