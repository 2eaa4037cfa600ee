package tai.comeon.record.entity;

/**
 * Answer of api/getPolicy, filled by Gson.
 */
public class PolicyModel {
    public int code;
    public Obj obj;

    public static class Obj {
        public String privContent;
    }
}
