/*
 * Declares the JSON shapes that Gson fills for the detail screen, nested inside an otherwise empty
 * StickyTitleAdapter. CmsDetailInfo carries one film, its collect flag, episode names, similar
 * films, three optional adverts and the first comments. CommentList is one comment, and its
 * replies use the same type. Field names match the JSON keys exactly, so a renamed field stays
 * null or false after parsing.
 */
package ll.dy.adapter;

import java.util.List;

import ll.dy.bean.cms.VodBean;
import ll.dy.bean.qiji.http.config.CustomAdvert;

public class StickyTitleAdapter {
    public static class CmsDetailInfo {
        private VodBean vod;
        private boolean is_collect;
        private List<String> vod_play_list;
        private List<VodBean> same_list;
        private CustomAdvert detail_advert;
        private CustomAdvert advert;
        private CustomAdvert comment_advert;
        /**
         * Public, unlike its siblings, and its element type is the nested class, so Gson parses
         * each element as a CommentList with its own replies.
         */
        public List<CommentList> comment_list;

        public VodBean getVod() {
            return vod;
        }

        public boolean isIs_collect() {
            return is_collect;
        }

        public List<String> getVod_play_list() {
            return vod_play_list;
        }

        public List<VodBean> getSame_list() {
            return same_list;
        }

        public CustomAdvert getDetail_advert() {
            return detail_advert;
        }

        public CustomAdvert getAdvert() {
            return advert;
        }

        public CustomAdvert getComment_advert() {
            return comment_advert;
        }

        public List<CommentList> getComment_list() {
            return comment_list;
        }

        /** 评论，children_comment_list 为回复 */
        public static class CommentList {
            /**
             * Has no setter, so its value comes only from parsing.
             */
            private long comment_id;
            private String user_name;
            private String user_avatar;
            private String comment_content;
            public List<CommentList> children_comment_list;

            public long getComment_id() {
                return comment_id;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public void setComment_content(String comment_content) {
                this.comment_content = comment_content;
            }

            //列表里显示的“用户名：内容”
            @Override
            public String toString() {
                // String concatenation turns a null name or content into the text null; user u
                // with content C1 gives u：C1.
                return user_name + "：" + comment_content;
            }
        }
    }
}
