/*
 * Each call builds a form body, POSTs it to Constants.BASE_URL plus the path and parses the JSON
 * reply with Gson into a Result of the requested type. Exactly one callback then runs on the main
 * looper's Handler. OnError runs for an HTTP status other than 200, and OnFailure for any
 * exception while sending or parsing. OnSuccess runs otherwise, even when the body's own code
 * reports a refusal, so callers must check isSuccessful.
 */
package ll.dy.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import ll.dy.adapter.StickyTitleAdapter.CmsDetailInfo;
import ll.dy.adapter.StickyTitleAdapter.CmsDetailInfo.CommentList;
import ll.dy.app.Constants;

/** 接口请求：子线程 POST 表单，主线程回调 */
public class QJHttpMethod {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static class Result<T> {
        public int code;
        public String msg;
        private T data;

        /**
         * Reads the body's code field, not the HTTP status, and only 1 counts as success.
         */
        public boolean isSuccessful() {
            return code == 1;
        }

        public T getData() {
            return data;
        }
    }

    public interface OnSuccess<T> {
        void onSuccess(Result<T> r);
    }

    public interface OnFailure {
        void onFailure();
    }

    public interface OnError {
        void onError(int code, String errorMsg);
    }

    /**
     * Thin wrappers that fix the path and data type; childrenCommentList parses data as one
     * CommentList whose children_comment_list holds the replies.
     */
    public static void commentList(Map<String, Object> queryParams, OnSuccess<CmsDetailInfo> s, OnFailure f, OnError e) {
        post("/comment/list", queryParams, CmsDetailInfo.class, s, f, e);
    }

    public static void childrenCommentList(Map<String, Object> queryParams, OnSuccess<CommentList> s, OnFailure f, OnError e) {
        post("/comment/children", queryParams, CommentList.class, s, f, e);
    }

    public static <T> void post(String path, Map<String, Object> queryParams, Class<T> dataClass, OnSuccess<T> s, OnFailure f, OnError e) {
        new Thread(() -> {
            try {
                StringBuilder body = new StringBuilder();
                for (Map.Entry<String, Object> param : queryParams.entrySet()) {
                    // Keys are sent raw, and values are URL-encoded after String.valueOf, so a
                    // null value is sent as null; every pair ends with &, so vod_id 2 gives
                    // vod_id=2&.
                    body.append(param.getKey()).append('=').append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8")).append('&');
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(Constants.BASE_URL + path).openConnection();
                // Asking HttpURLConnection for output makes the request a POST.
                connection.setDoOutput(true);
                connection.getOutputStream().write(body.toString().getBytes("UTF-8"));
                int code = connection.getResponseCode();
                String errorMsg = connection.getResponseMessage();
                if (code != 200) {
                    handler.post(() -> e.onError(code, errorMsg));
                    return;
                }
                Result<T> r = new Gson().fromJson(new InputStreamReader(connection.getInputStream(), "UTF-8"),
                        TypeToken.getParameterized(Result.class, dataClass).getType());
                handler.post(() -> s.onSuccess(r));
            } catch (Exception ex) {
                handler.post(f::onFailure);
            }
        }).start();
    }
}
