package ll.dy.bean;

/** EventBus 消息，message 为消息码（8114：刷新评论） */
public class MessageEvent {
    public int message;

    public MessageEvent(int message) {
        this.message = message;
    }
}
