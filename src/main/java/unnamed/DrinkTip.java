package unnamed;

/**
 * One drinking tip of the day: the time to drink and why.
 */
public class DrinkTip {
    private String time;
    private String content;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
