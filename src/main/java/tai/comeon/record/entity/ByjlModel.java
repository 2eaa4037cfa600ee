/*
 * Stores a maintenance record through LitePal. The garage tab lists these records and opens one in
 * its editor by id.
 */
package tai.comeon.record.entity;

import org.litepal.crud.LitePalSupport;

/**
 * A stored maintenance record: what was done, its date and what it cost.
 */
public class ByjlModel extends LitePalSupport {

    private long id;
    private String name;
    private String time;
    /**
     * Kept as text; the garage list shows it with "元" appended.
     */
    private String money;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
