package model;

/**
 * One quick reply.
 */
public class ReplyItem {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
