/*
 * Input popup that posts text to /comment/send with the film id and comment_pid, where an id of 0
 * marks a top-level comment. When the server accepts, it clears the field, closes, and posts
 * MessageEvent 8114 so subscribed pages can react.
 */
package ll.dy.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.lxj.xpopup.core.BasePopupView;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import cc.dm_video.R;
import ll.dy.app.BaseApplication;
import ll.dy.bean.MessageEvent;
import ll.dy.bean.cms.VodBean;
import ll.dy.net.QJHttpMethod;

/** 评论弹窗：commentId 不为 0 时回复该评论 */
public class ReviewnfoBottomPopup extends BasePopupView {
    public ReviewnfoBottomPopup(Context context, VodBean vod) {
        this(context, vod, 0, null);
    }

    public ReviewnfoBottomPopup(Context context, VodBean vod, long commentId, String userName) {
        super(context);
        View.inflate(context, R.layout.reviewnfo_bottom_popup, this);
        EditText editText = findViewById(R.id.et_content);
        if (userName != null) {
            editText.setHint("回复 " + userName);
        }
        findViewById(R.id.tv_send).setOnClickListener(v -> {
            HashMap<String, Object> queryParams = new HashMap<>();
            queryParams.put("vod_id", vod.getVod_id());
            queryParams.put("comment_pid", commentId);
            // The text is sent even when empty, and the server decides whether to refuse it.
            queryParams.put("comment_content", editText.getText().toString());
            QJHttpMethod.post("/comment/send", queryParams, Object.class, r -> {
                // Only code 1 closes the popup; a refusal shows the server's msg and keeps the
                // popup and its text, while HTTP errors and exceptions do nothing.
                if (r.isSuccessful()) {
                    editText.setText("");
                    dismiss();
                    EventBus.getDefault().post(new MessageEvent(8114));
                } else {
                    BaseApplication.showToast(r.msg);
                }
            }, () -> {}, (i, errorMsg) -> {});
        });
    }
}
