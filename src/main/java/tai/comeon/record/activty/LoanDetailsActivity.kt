/*
 * Shows a loan's repayment schedule on two pager pages, one for each of two calculations, and
 * fills each page from a background coroutine. initView reads one or two CalculateModel extras,
 * builds the two LoanDetailsFragment pages and their tabs, then starts two jobs. Each job runs
 * LoanCalculator on the IO dispatcher. When a second model was passed, the job merges its schedule
 * into the first row by row. It then hands the totals, period count and rows to its page on the
 * main thread. The two launch blocks differ only in the calculator method they call and the page
 * index they fill. The companion's startActivity helpers put in the extras that initView reads,
 * and onDestroy cancels the scope both jobs run in.
 */
package tai.comeon.record.activty

import android.content.Context
import android.view.ViewGroup
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.QMUIViewPager
import com.qmuiteam.qmui.widget.tab.QMUITabSegment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.startActivity
import tai.comeon.record.R
import tai.comeon.record.ad.AdActivity
import tai.comeon.record.adapter.LoanPagerAdapter
import tai.comeon.record.base.BaseFragment
import tai.comeon.record.entity.CalculateModel
import tai.comeon.record.entity.MortgageModel
import tai.comeon.record.fragment.LoanDetailsFragment
import tai.comeon.record.util.BigDecimalUtil
import tai.comeon.record.util.LoanCalculator

class LoanDetailsActivity: AdActivity() {

    /**
     * Read from the "MODEL1" extra in initView, so it must not be touched before initView runs; a
     * missing extra gives a default CalculateModel instead of a crash.
     */
    private lateinit var model1: CalculateModel
    /**
     * Null means a single loan; when set, every schedule and total is the sum of both loans.
     */
    private var secondaryModel: CalculateModel? = null
    /**
     * Index 0 receives the calculateSchedule result and index 1 the calculateScheduleDetailed
     * result. The pager adapter and the two jobs rely on that order.
     */
    private val fragments = ArrayList<BaseFragment>()

    /**
     * Both calculation jobs run in this scope; cancelling it in onDestroy stops them from reaching
     * the fragments after the activity is gone.
     */
    private val scope = MainScope()
    private val topBar by lazy { findViewById<QMUITopBarLayout>(R.id.top_bar)!! }
    private val vp by lazy { findViewById<QMUIViewPager>(R.id.vp)!! }
    private val adContainer by lazy { findViewById<ViewGroup>(R.id.adContainer)!! }

    override fun getLayoutId(): Int {
        return R.layout.activity_loan_details
    }

    override fun initView() {
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        // getParcelableExtra needs CalculateModel to be Parcelable, which is how the companion
        // helpers pass it.
        model1 = intent.getParcelableExtra("MODEL1") ?: CalculateModel()
        secondaryModel = intent.getParcelableExtra("MODEL2")
        // Must run before startJobs, because the jobs cast fragments[0] and fragments[1] when they
        // finish.
        initFragments()
        startJobs()
        showAdsWithInterval(adContainer, findViewById<ViewGroup>(R.id.bannerView2))
    }

    // Not named initData: BaseActivity's initData hook would call it a second time.
    private fun startJobs() {
        // There is one loading indicator for two jobs, and each job calls hideLoading when it
        // finishes.
        showLoading("加载中")
        scope.launch(Dispatchers.IO) {
            // Each job fills its own copy, so the other job cannot overwrite the totals read below.
            val model1 = CalculateModel(model1.calculateTotal, model1.periods, model1.interestRate, model1.firstRepaymentTime)
            // lateinit lets both branches of the null check below assign these exactly once before
            // the main-thread block reads them.
            lateinit var list: List<MortgageModel>
            lateinit var totalPayment: String
            lateinit var totalInterest: String
            // let is used here as a null check on the captured value, so this branch works with
            // one read of secondaryModel.
            secondaryModel.let {
                if (it == null) {
                    list = LoanCalculator().calculateSchedule(model1)
                    totalPayment = model1.totalPayment
                    totalInterest = model1.totalInterest
                } else {
                    // Combined loan: both schedules are summed period by period
                    val business = CalculateModel(model1.calculateTotal, model1.periods, model1.interestRate, model1.firstRepaymentTime)
                    // A missing rate on the second loan is treated as "0" and a missing first
                    // repayment time as an empty string, so the constructor never gets null.
                    val housingFund = CalculateModel(it.calculateTotal, it.periods, it.interestRate?:"0", it.firstRepaymentTime?:"")
                    val businessList = LoanCalculator().calculateSchedule(business)
                    val housingFundList = LoanCalculator().calculateSchedule(housingFund)
                    val results = ArrayList<MortgageModel>()
                    // The rows run to the end of the longer schedule; past the shorter one's end that
                    // loan adds nothing.
                    for (i in 0 until maxOf(businessList.size, housingFundList.size)) {
                        val businessRow = businessList.getOrElse(i) { PAID_OFF }
                        val housingFundRow = housingFundList.getOrElse(i) { PAID_OFF }
                        val result = MortgageModel()
                        // Worked example: a first loan of 240 periods paying 3000 a month and a
                        // second of 360 periods paying 2000 give rows 0 to 239 with yuegong 5000.
                        // Rows 240 to 359 pair PAID_OFF with the second loan, so they equal its
                        // own row of 2000, and the list has 360 rows.
                        result.lixi = BigDecimalUtil.add(businessRow.lixi, housingFundRow.lixi)
                        result.benjin = BigDecimalUtil.add(businessRow.benjin, housingFundRow.benjin)
                        result.shengyu = BigDecimalUtil.add(businessRow.shengyu, housingFundRow.shengyu)
                        result.yuegong = BigDecimalUtil.add(businessRow.yuegong, housingFundRow.yuegong)
                        // Combined rows take their date from the first loan's schedule while it runs.
                        result.date = (businessList.getOrNull(i) ?: housingFundRow).date
                        results.add(result)
                    }
                    list = results
                    // These totals are read from the copies after calculateSchedule has run on
                    // them, since that call is what fills totalPayment and totalInterest.
                    totalPayment = BigDecimalUtil.add(business.totalPayment, housingFund.totalPayment)
                    totalInterest = BigDecimalUtil.add(business.totalInterest, housingFund.totalInterest)
                }
            }
            // The fragment is touched only on the main thread; the calculation itself stays on IO.
            withContext(Dispatchers.Main) {
                hideLoading()
                // Posting to the top bar's queue moves the call behind work already queued on the
                // main thread, which gives the pager room to attach the page before showSummary
                // runs.
                topBar.post {
                    val fragment = fragments[0] as LoanDetailsFragment
                    // The period count is the longer loan's for a combined loan.
                    fragment.showSummary(totalPayment, totalInterest, list.size.toString(), list)
                }
            }
        }

        // Same flow as the first job, but with calculateScheduleDetailed feeding the second page;
        // a change to the merge logic must be made in both blocks.
        scope.launch(Dispatchers.IO) {
            // Each job fills its own copy, so the other job cannot overwrite the totals read below.
            val model1 = CalculateModel(model1.calculateTotal, model1.periods, model1.interestRate, model1.firstRepaymentTime)
            lateinit var list: List<MortgageModel>
            lateinit var totalPayment: String
            lateinit var totalInterest: String
            secondaryModel.let {
                if (it == null) {
                    list = LoanCalculator().calculateScheduleDetailed(model1)
                    totalPayment = model1.totalPayment
                    totalInterest = model1.totalInterest
                } else {
                    // Combined loan: both schedules are summed period by period
                    val business = CalculateModel(model1.calculateTotal, model1.periods, model1.interestRate, model1.firstRepaymentTime)
                    val housingFund = CalculateModel(it.calculateTotal, it.periods, it.interestRate?:"0", it.firstRepaymentTime?:"")
                    val businessList = LoanCalculator().calculateScheduleDetailed(business)
                    val housingFundList = LoanCalculator().calculateScheduleDetailed(housingFund)
                    val results = ArrayList<MortgageModel>()
                    // Same row rule as the first job: PAID_OFF stands in for a schedule that has
                    // ended, and the date comes from the first loan's row while it lasts.
                    for (i in 0 until maxOf(businessList.size, housingFundList.size)) {
                        val businessRow = businessList.getOrElse(i) { PAID_OFF }
                        val housingFundRow = housingFundList.getOrElse(i) { PAID_OFF }
                        val result = MortgageModel()
                        result.lixi = BigDecimalUtil.add(businessRow.lixi, housingFundRow.lixi)
                        result.benjin = BigDecimalUtil.add(businessRow.benjin, housingFundRow.benjin)
                        result.shengyu = BigDecimalUtil.add(businessRow.shengyu, housingFundRow.shengyu)
                        result.yuegong = BigDecimalUtil.add(businessRow.yuegong, housingFundRow.yuegong)
                        result.date = (businessList.getOrNull(i) ?: housingFundRow).date
                        results.add(result)
                    }
                    list = results
                    totalPayment = BigDecimalUtil.add(business.totalPayment, housingFund.totalPayment)
                    totalInterest = BigDecimalUtil.add(business.totalInterest, housingFund.totalInterest)
                }
            }
            withContext(Dispatchers.Main) {
                hideLoading()
                topBar.post {
                    val fragment = fragments[1] as LoanDetailsFragment
                    // The period count is the merged list's size, so for a combined loan it is the
                    // longer loan's count.
                    fragment.showSummary(totalPayment, totalInterest, list.size.toString(), list)
                }
            }
        }
    }

    private fun initFragments() {
        fragments.add(LoanDetailsFragment(0))
        fragments.add(LoanDetailsFragment(1))
        vp.adapter = LoanPagerAdapter(supportFragmentManager, fragments)
        // Keeping as many pages alive as there are fragments means neither page is destroyed, so
        // the second page's summary survives a switch to the first tab.
        vp.offscreenPageLimit = fragments.size
        vp.setSwipeable(false)
        // With swiping off, the tabs are the way to the second page.
        val tabs = findViewById<QMUITabSegment>(R.id.tabs)!!
        tabs.addTab(tabs.tabBuilder().setText("等额本息").build(this))
        tabs.addTab(tabs.tabBuilder().setText("等额本金").build(this))
        tabs.notifyDataChanged()
        // The tabs were added by hand just above; the false argument appears to stop
        // setupWithViewPager from rebuilding them from the adapter.
        tabs.setupWithViewPager(vp, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super.onDestroy; any job still in its IO work is cancelled when it next
        // suspends, at the latest at withContext.
        scope.cancel()
    }

    companion object {
        // A row of a schedule that has ended: it adds nothing to a combined period.
        private val PAID_OFF = MortgageModel().apply { yuegong = "0"; benjin = "0"; lixi = "0"; shengyu = "0" }

        @JvmStatic
        fun startActivity(context: Context?, model: CalculateModel) {
            // A null context returns without starting anything and without raising an error.
            if (context == null) {
                return
            }
            context.startActivity<LoanDetailsActivity>("MODEL1" to model)
        }

        @JvmStatic
        fun startActivity(context: Context?, model1: CalculateModel, model2: CalculateModel) {
            if (context == null) {
                return
            }
            context.startActivity<LoanDetailsActivity>("MODEL1" to model1, "MODEL2" to model2)
        }
    }
}
