package tai.comeon.record.entity;

/**
 * One row of a repayment schedule; all amounts are decimal texts in yuan.
 */
public class MortgageModel {
    // 还款月份 "yyyy-MM"
    public String date;
    // 月供
    public String yuegong;
    // 本金
    public String benjin;
    // 利息
    public String lixi;
    // 剩余本金
    public String shengyu;

    public MortgageModel() {
    }
}
