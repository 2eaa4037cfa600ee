package tai.comeon.record.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker choices of the car-loan calculator.
 */
public final class LoanOptions {

    private LoanOptions() {
    }

    /**
     * "1年" to "30年": index i is i + 1 years.
     */
    public static List<String> getMortgageYearsList() {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= 30; i++) {
            list.add(i + "年");
        }
        return list;
    }

    /**
     * "30%" to "90%" by 10: index 0 is the layout's default label "30%", where the picker first
     * opens.
     */
    public static List<String> getDownPaymentRatioList() {
        List<String> list = new ArrayList<>();
        for (int i = 30; i <= 90; i += 10) {
            list.add(i + "%");
        }
        return list;
    }
}
