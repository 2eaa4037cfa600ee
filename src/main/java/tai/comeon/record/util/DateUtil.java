package tai.comeon.record.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {

    /**
     * Now, as "yyyy-MM-dd HH:mm".
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    /**
     * Whole days from a to b, both written "yyyy-M-d" (b minus a). Read in UTC so no daylight
     * saving shift cuts a day short. A date that cannot be read (e.g. left empty) gives 0.
     */
    public static int daysBetween(String a, String b) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d", Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return (int) ((format.parse(b).getTime() - format.parse(a).getTime()) / 86400000L);
        } catch (ParseException e) {
            return 0;
        }
    }
}
