package tai.comeon.record.entity;

import org.litepal.crud.LitePalSupport;

/**
 * A stored note: its text and the time it was saved.
 */
public class BjModel extends LitePalSupport {

    private long id;
    private String content;
    private String time;

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
