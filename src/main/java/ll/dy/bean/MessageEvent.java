/*
 * EventBus payload carrying an integer code; ReviewnfoBottomPopup posts 8114 after a comment is
 * sent.
 */
package ll.dy.bean;

public class MessageEvent {
    public int message;

    public MessageEvent(int message) {
        this.message = message;
    }
}
