package tai.comeon.record.entity;

import java.util.Map;

/**
 * Answer of api/queryConfigByKey, filled by Gson.
 */
public class AdConfigModel {
    private int code;
    private Map<String, String> obj;
    /**
     * -1 when the answer has no closeAd, so the channel entry of obj decides.
     */
    private int closeAd = -1;
    private int vacation;

    public int getCode() {
        return code;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    public int getCloseAd() {
        return closeAd;
    }

    public int getVacation() {
        return vacation;
    }
}
