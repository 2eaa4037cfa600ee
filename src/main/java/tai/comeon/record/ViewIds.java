/*
 * Gives the screens that look views up by hand one class of layout ids to pass to findViewById, so
 * they do not reach into R themselves. Each constant only copies the matching R.id value when the
 * class is loaded, so a field here compiles only while its id is still declared in some layout,
 * and a view is added by giving its R.id a field name here. The class holds no state and has no
 * methods.
 */
package tai.comeon.record;

/**
 * The view ids that the screens without ButterKnife look up, each the R.id of a view in that
 * screen's layout.
 */
public final class ViewIds {
    /**
     * Names mostly match their ids, so a search for a field also finds the view it stands for in
     * the layout XML.
     */
    public static final int averageLabel = R.id.averageLabel;
    public static final int bannerView = R.id.bannerView;
    public static final int bannerView2 = R.id.bannerView2;
    public static final int btnCalculate = R.id.btnCalculate;
    public static final int contentInput = R.id.contentInput;
    public static final int etInterestRate = R.id.etInterestRate;
    public static final int etTotalPrice = R.id.etTotalPrice;
    public static final int fifthInput = R.id.fifthInput;
    public static final int firstInput = R.id.firstInput;
    public static final int firstLabel = R.id.firstLabel;
    public static final int firstValue = R.id.firstValue;
    public static final int flAdBottom = R.id.flAdBottom;
    public static final int flAdTop = R.id.flAdTop;
    public static final int fourthInput = R.id.fourthInput;
    public static final int fourthValue = R.id.fourthValue;
    public static final int imageView = R.id.imageView;
    public static final int llDownPayment = R.id.llDownPayment;
    public static final int llFirstRepaymentTime = R.id.llFirstRepaymentTime;
    public static final int llLoanYears = R.id.llLoanYears;
    public static final int monthlyPayment = R.id.monthlyPayment;
    public static final int paymentLabel = R.id.paymentLabel;
    public static final int periods = R.id.periods;
    public static final int recentLabel = R.id.recentLabel;
    public static final int recyclerView = R.id.recyclerView;
    public static final int saveButton = R.id.saveButton;
    public static final int saveText = R.id.saveText;
    public static final int secondInput = R.id.secondInput;
    public static final int secondValue = R.id.secondValue;
    public static final int thirdInput = R.id.thirdInput;
    public static final int thirdValue = R.id.thirdValue;
    /**
     * The field name differs in case from the id it copies, topbar, which is the same id
     * Tab2Frament_ViewBinding and Tab3Frament use for their top bars.
     */
    public static final int topBar = R.id.topbar;
    public static final int totalInterest = R.id.totalInterest;
    public static final int totalLabel = R.id.totalLabel;
    public static final int totalPayment = R.id.totalPayment;
    public static final int tvDownPaymentRatio = R.id.tvDownPaymentRatio;
    public static final int tvFirstRepaymentTime = R.id.tvFirstRepaymentTime;
    public static final int tvLoanAmount = R.id.tvLoanAmount;
    public static final int tvLoanYears = R.id.tvLoanYears;

    /**
     * Private so the class serves only as a holder of constants and is never instantiated.
     */
    private ViewIds() {
    }
}
