/*
 * Shows statistics over all stored fuel records (JyjlModel) in one of four modes, picked by the
 * "type" extra. initViews first queries LitePal for column sums, the first and last record, the
 * average and the highest price. A switch on the type then fills four label/value pairs and sets
 * the adapter's mode. All records are listed in a RecyclerView through HomeRecordAdapter. Views
 * are found through getCachedView, which keeps each found view in viewCache.
 */
package tai.comeon.record.activty;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.Pair;
import kotlin.TuplesKt;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.anko.internals.AnkoInternals;
import org.litepal.LitePal;

import tai.comeon.record.R;
import tai.comeon.record.ad.AdActivity;
import tai.comeon.record.adapter.HomeRecordAdapter;
import tai.comeon.record.entity.JyjlModel;
import tai.comeon.record.util.DateUtil;

public final class DetailsActivity extends AdActivity {

    /**
     * The one shared launcher; its constructor is private, so callers start this page only through
     * it.
     */
    public static final Launcher LAUNCHER = new Launcher();

    /**
     * Maps a view id to its view and is filled lazily by getCachedView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Stays -1 until initViews reads the intent; getType returns it.
     */
    private int currentType = -1;
    /**
     * Built with mode 0; initViews switches it to the selected type before the list is set.
     */
    private HomeRecordAdapter adapter = new HomeRecordAdapter(0);


    public static final class Launcher {
        private Launcher() {
        }

        /**
         * Starts the detail page for the given statistics type.
         * @param context The Context, nothing happens when it is null
         * @param type Int. type of the detail page
         */
        public final void start(Context context, int type) {
            if (context == null) return;
            // Stores the type under "type", the key initViews reads with getIntExtra.
            AnkoInternals.internalStartActivity(context, DetailsActivity.class, new Pair[]{TuplesKt.to("type", type)});
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_details;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout)getCachedView(tai.comeon.record.ViewIds.topBar)).addLeftBackImageButton().setOnClickListener((view)-> onBackClick(this, view));
        // Each sum covers every stored record for its column.
        Double summoneysum = LitePal.sum(JyjlModel.class, "summoney", Double.TYPE);
        Double jylsum = LitePal.sum(JyjlModel.class, "jyl", Double.TYPE);
        Double allkilometre = LitePal.sum(JyjlModel.class, "kilometre", Double.TYPE);
        // At least one record must be stored: with none, both lookups give null and the day count
        // below dereferences them.
        JyjlModel modelfirst = LitePal.findFirst(JyjlModel.class);
        JyjlModel modellast = LitePal.findLast(JyjlModel.class);
        // This is the divisor in types 1 and 3. Records that share a date span one day, so it is
        // never 0.
        int dayscount = Math.max(DateUtil.daysBetween(modelfirst.getTime(), modellast.getTime()), 1);
        double averageprice = LitePal.average(JyjlModel.class, "price");
        Double maxPrice = LitePal.max(JyjlModel.class, "price", Double.TYPE);
        // A missing extra reads as 0. No case matches 0, so the labels keep their layout text, but
        // the list is still filled.
        currentType = getIntent().getIntExtra("type", 0);
        switch (currentType) {
            // Average daily spending leaves out the first fill-up. For amounts of 100, 200 and 150
            // across 10 days, this gives (450 - 100) / 10 = 35.00 元/天. String.format uses the
            // default locale, so the decimal separator can differ.
            case 1:
                // The adapter mode picks which record field each list row shows, matching the type
                // shown here.
                adapter.setMode(1);
                ((QMUITopBarLayout)this.getCachedView(tai.comeon.record.ViewIds.topBar)).setTitle("全部支出");
                ((TextView)this.getCachedView(tai.comeon.record.ViewIds.firstLabel)).setText("支出");
                ((TextView)this.getCachedView(tai.comeon.record.ViewIds.recentLabel)).setText("最近支出");
                ((TextView)this.getCachedView(tai.comeon.record.ViewIds.averageLabel)).setText("平均支出");
                ((TextView)this.getCachedView(tai.comeon.record.ViewIds.totalLabel)).setText("总共支出");
                ((TextView)this.getCachedView(tai.comeon.record.ViewIds.firstValue)).setText(summoneysum + "元");
                ((TextView)this.getCachedView(tai.comeon.record.ViewIds.secondValue)).setText(modellast.getSummoney() + "元");
                ((TextView)this.getCachedView(tai.comeon.record.ViewIds.thirdValue)).setText(String.format("%.2f", (summoneysum - modelfirst.getSummoney()) / dayscount) + "元/天");
                ((TextView)this.getCachedView(tai.comeon.record.ViewIds.fourthValue)).setText(summoneysum + "元");
                break;
            // Consumption leaves out the last fill's litres, because that fuel has not been driven
            // yet. For 40, 30 and 35 L over 700 km in total, this gives (105 - 35) / 700 * 100 =
            // 10.00 L/百公里. With zero total kilometres, the double division gives Infinity or NaN,
            // and %.2f prints that word.
            case 2:
                adapter.setMode(2);
                ((QMUITopBarLayout)this.getCachedView(tai.comeon.record.ViewIds.topBar)).setTitle("油耗统计");
                ((TextView)this.getCachedView(tai.comeon.record.ViewIds.firstLabel)).setText("油耗");
                ((TextView)this.getCachedView(tai.comeon.record.ViewIds.recentLabel)).setText("最近加油");
                ((TextView)this.getCachedView(tai.comeon.record.ViewIds.averageLabel)).setText("平均油耗");
                ((TextView)this.getCachedView(tai.comeon.record.ViewIds.totalLabel)).setText("总共油耗");
                ((TextView)this.getCachedView(tai.comeon.record.ViewIds.firstValue)).setText(jylsum + "L");
                ((TextView)this.getCachedView(tai.comeon.record.ViewIds.secondValue)).setText(modellast.getJyl() + "L");
                ((TextView)this.getCachedView(tai.comeon.record.ViewIds.thirdValue)).setText(String.format("%.2f", (jylsum - modellast.getJyl()) / allkilometre * 100) + "L/百公里");
                ((TextView)this.getCachedView(tai.comeon.record.ViewIds.fourthValue)).setText(jylsum + "L");
                break;
            // Daily distance is the total kilometres over the day span. For example, 700 km over
            // 14 days gives 50.00 km/天.
            case 3:
                adapter.setMode(3);
                ((QMUITopBarLayout)this.getCachedView(tai.comeon.record.ViewIds.topBar)).setTitle("公里数统计");
                ((TextView)this.getCachedView(tai.comeon.record.ViewIds.firstLabel)).setText("公里数");
                ((TextView)this.getCachedView(tai.comeon.record.ViewIds.recentLabel)).setText("最近公里数");
                ((TextView)this.getCachedView(tai.comeon.record.ViewIds.averageLabel)).setText("平均公里");
                ((TextView)this.getCachedView(tai.comeon.record.ViewIds.totalLabel)).setText("总共公里");
                ((TextView)this.getCachedView(tai.comeon.record.ViewIds.firstValue)).setText(allkilometre + "km");
                ((TextView)this.getCachedView(tai.comeon.record.ViewIds.secondValue)).setText(modellast.getKilometre() + "km");
                ((TextView)this.getCachedView(tai.comeon.record.ViewIds.thirdValue)).setText(String.format("%.2f", allkilometre / (double)dayscount) + "km/天");
                ((TextView)this.getCachedView(tai.comeon.record.ViewIds.fourthValue)).setText(allkilometre + "km");
                break;
            // Both of the first two values show the latest price, and the fourth shows the highest
            // stored price. As the last case, it needs no break.
            case 4:
                adapter.setMode(4);
                ((QMUITopBarLayout) this.getCachedView(tai.comeon.record.ViewIds.topBar)).setTitle("油价记录");
                ((TextView) this.getCachedView(tai.comeon.record.ViewIds.firstLabel)).setText("油价");
                ((TextView) this.getCachedView(tai.comeon.record.ViewIds.recentLabel)).setText("最近油价");
                ((TextView) this.getCachedView(tai.comeon.record.ViewIds.averageLabel)).setText("平均油价");
                ((TextView) this.getCachedView(tai.comeon.record.ViewIds.totalLabel)).setText("最高油价");
                ((TextView) this.getCachedView(tai.comeon.record.ViewIds.firstValue)).setText(modellast.getPrice() + "元/L");
                ((TextView) this.getCachedView(tai.comeon.record.ViewIds.secondValue)).setText(modellast.getPrice() + "元/L");
                ((TextView) this.getCachedView(tai.comeon.record.ViewIds.thirdValue)).setText(String.format("%.2f", averageprice) + "元/L");
                ((TextView) this.getCachedView(tai.comeon.record.ViewIds.fourthValue)).setText(String.format("%.2f", maxPrice) + "元/L");
        }

        // Every mode lists the same records; only the adapter mode changes what each row displays.
        List<JyjlModel> list = LitePal.findAll(JyjlModel.class);
        ((RecyclerView)this.getCachedView(tai.comeon.record.ViewIds.recyclerView)).setLayoutManager(new LinearLayoutManager(this.mContext));
        ((RecyclerView)this.getCachedView(tai.comeon.record.ViewIds.recyclerView)).setAdapter(this.adapter);
        this.adapter.setList(list);
        // Hands both banner containers from the layout to the ad helper.
        showAdsWithInterval((ViewGroup) this.findViewById(R.id.bannerView), (ViewGroup)this.findViewById(R.id.bannerView2));
    }

    /**
     * A static helper that takes the activity explicitly and is called from the back-button
     * lambda.
     */
    private static final void onBackClick(DetailsActivity activity, View v) {
        activity.finish();
    }

    // Looks a view up once and keeps it for later calls.
    public View getCachedView(int id) {
        View view;
        view = this.viewCache.get(id);
        // Only found views are cached, so an id that is not in the layout is searched for again on
        // every call and returns null.
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                this.viewCache.put(id, view);
            }
        }
        return view;
    }

    /**
     * Returns the type from the intent, or -1 if initViews has not run yet.
     */
    public final int getType() {
        return this.currentType;
    }
}
