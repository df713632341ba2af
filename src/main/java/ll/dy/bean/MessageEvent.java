package ll.dy.bean;

/** EventBus 消息 */
public class MessageEvent {
    public int message;

    public MessageEvent(int message) {
        this.message = message;
    }
}
