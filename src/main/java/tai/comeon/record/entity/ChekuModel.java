/*
 * Stores a car of the garage through LitePal. The garage tab shows the name, time and price, and
 * loads pic with Glide.
 */
package tai.comeon.record.entity;

import org.litepal.crud.LitePalSupport;

/**
 * A stored car of the garage: name, purchase date, price and the path of its picture.
 */
public class ChekuModel extends LitePalSupport {

    private long id;
    private String name;
    private String time;
    private String price;
    private String pic;

    /**
     * Passed to the car editor when a row in the garage list is tapped.
     */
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

    public String getPrice() {
        // Kept as text; the garage list shows it with "元" appended.
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPic() {
        // Handed to Glide as it is, so it must be something Glide can load.
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
