/*
 * Describes one car article and builds the fixed lists of articles shown in the app. The lists are
 * built on each call, and every page and picture address comes from the base_url string with
 * "site/" and a file name appended. Articles travel between screens as Parcelables of three
 * strings.
 */
package tai.comeon.record.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import tai.comeon.record.App;
import tai.comeon.record.R;

/**
 * One car article: its title, the URL of its page and of its picture, both on the article site
 * at the base URL setting.
 */
public class CheModel implements Parcelable {
    /**
     * Final fields, so an article cannot change once it is built.
     */
    private final String title;
    private final String path;
    private final String img;

    public CheModel(String title, String path, String img) {
        this.title = title;
        this.path = path;
        this.img = img;
    }

    /**
     * Reads title, path and img in the same order writeToParcel writes them.
     */
    protected CheModel(Parcel in) {
        title = in.readString();
        path = in.readString();
        img = in.readString();
    }

    public static final Creator<CheModel> CREATOR = new Creator<CheModel>() {
        @Override
        public CheModel createFromParcel(Parcel in) {
            return new CheModel(in);
        }

        @Override
        public CheModel[] newArray(int size) {
            return new CheModel[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public String getImg() {
        return img;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(path);
        dest.writeString(img);
    }

    /**
     * With base_url B, site(t, "ne01.html", "img_blue.png") gives path B + "site/ne01.html" and
     * img B + "site/img_blue.png".
     */
    private static CheModel site(String title, String page, String img) {
        // Reads the string through App on every call, so App must be ready before either list is
        // built.
        String base = App.getContext().getString(R.string.base_url) + "site/";
        return new CheModel(title, base + page, base + img);
    }

    /**
     * 新能源 articles (MoreActivity); item 12 is tab 2's header.
     */
    public static List<CheModel> getNewEnergyList() {
        // A new list on each call, so a caller may change or reorder it without affecting other
        // callers.
        List<CheModel> list = new ArrayList<>();
        list.add(site("电动车冬季续航为什么会缩水", "ne01.html", "img_blue.png"));
        list.add(site("新能源车充电的几个好习惯", "ne02.html", "img_green.png"));
        list.add(site("快充和慢充该怎么选", "ne03.html", "img_orange.png"));
        list.add(site("动力电池的日常保养", "ne04.html", "img_purple.png"));
        list.add(site("混动车和纯电车有什么不同", "ne05.html", "img_blue.png"));
        list.add(site("电动车长时间停放要注意什么", "ne06.html", "img_green.png"));
        list.add(site("动能回收怎么用更省电", "ne07.html", "img_orange.png"));
        list.add(site("电动车的空调使用技巧", "ne08.html", "img_purple.png"));
        list.add(site("雨天给电动车充电安全吗", "ne09.html", "img_blue.png"));
        list.add(site("新能源车也需要定期保养", "ne10.html", "img_green.png"));
        list.add(site("家用充电桩安装须知", "ne11.html", "img_orange.png"));
        list.add(site("长途出行前的电量规划", "ne12.html", "img_purple.png"));
        list.add(site("新手选购新能源车的要点", "ne13.html", "img_red.png"));
        return list;
    }

    /**
     * Car-care articles, the grid of tab 2.
     */
    public static List<CheModel> getCarCareList() {
        // Six entries, each built the same way as the new-energy articles.
        List<CheModel> list = new ArrayList<>();
        list.add(site("机油多久换一次", "cc01.html", "img_red.png"));
        list.add(site("轮胎气压怎么看", "cc02.html", "img_blue.png"));
        list.add(site("雨刮器的更换时机", "cc03.html", "img_green.png"));
        list.add(site("夏季用车防晒小窍门", "cc04.html", "img_orange.png"));
        list.add(site("刹车片磨损的信号", "cc05.html", "img_purple.png"));
        list.add(site("省油驾驶的五个习惯", "cc06.html", "img_red.png"));
        return list;
    }
}
