/*
 * Stores one fuel record through LitePal. The money, litre and price values are doubles, and the
 * odometer reading and the distance are whole kilometres.
 */
package tai.comeon.record.entity;

import org.litepal.crud.LitePalSupport;

/**
 * One fuel record: date (yyyy-M-d), price per litre, total paid, litres, odometer reading and the
 * distance since the previous record.
 */
public class JyjlModel extends LitePalSupport {
    private long id;
    private String time;
    /**
     * HomeRecordAdapter prints the double as it is, so 7.5 shows as "7.5元/L".
     */
    private double price;
    private double summoney;
    private double jyl;
    /**
     * The odometer reading at this fill-up, kept apart from kilometre, which is the distance since
     * the previous record.
     */
    private int nowkilometre;
    /**
     * The figure HomeRecordAdapter shows in mode 3 and in the detail line of mode 0.
     */
    private int kilometre;

    public long getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getSummoney() {
        return summoney;
    }

    public void setSummoney(double summoney) {
        this.summoney = summoney;
    }

    public double getJyl() {
        return jyl;
    }

    public void setJyl(double jyl) {
        this.jyl = jyl;
    }

    public int getNowkilometre() {
        return nowkilometre;
    }

    public void setNowkilometre(int nowkilometre) {
        this.nowkilometre = nowkilometre;
    }

    public int getKilometre() {
        return kilometre;
    }

    public void setKilometre(int kilometre) {
        this.kilometre = kilometre;
    }
}
