/*
 * Lists new-energy car entries in a two-column staggered grid and shows banner ads. Tapping an
 * entry stores it in model and asks the AdActivity base to show an interstitial or continue. When
 * onAdFinished fires, ArticleDetailActivity opens for the stored entry. getCachedView memoizes
 * view lookups by id in viewCache.
 */
package tai.comeon.record.activty;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

import tai.comeon.record.R;
import tai.comeon.record.ViewIds;
import tai.comeon.record.adapter.CarAdapter;
import tai.comeon.record.ad.AdActivity;
import tai.comeon.record.entity.CheModel;

public final class MoreActivity extends AdActivity {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public CheModel model;

    /**
     * A view is cached only when the lookup finds it. An id with no view is searched again on
     * every call and returns null.
     */
    public View getCachedView(int resId) {
        Map<Integer, View> map = this.viewCache;
        View cachedView = map.get(resId);
        if (cachedView != null) {
            return cachedView;
        }
        
        View view = findViewById(resId);
        if (view != null) {
            map.put(resId, view);
        }
        
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    protected void initData() {
        ((QMUITopBarLayout) getCachedView(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(view -> {
            finish();
        });

        ((QMUITopBarLayout) getCachedView(ViewIds.topBar)).setTitle("新能源");
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        ((RecyclerView) getCachedView(ViewIds.recyclerView)).setLayoutManager(manager);

        CarAdapter carAdapter = new CarAdapter();

        ((RecyclerView) getCachedView(ViewIds.recyclerView)).setAdapter(carAdapter);

        carAdapter.setOnItemClickListener((BaseQuickAdapter<?, ?> adapter, View view, int position) -> {
            // The model must be stored before the interstitial starts, because onAdFinished reads
            // it back through getModel.
            setModel(carAdapter.getItem(position));
            showInterstitialOrContinue();
        });

        carAdapter.setList(CheModel.getNewEnergyList());

        ViewGroup bannerView = findViewById(R.id.bannerView);
        ViewGroup bannerView2 = findViewById(R.id.bannerView2);
        showAdsWithInterval(bannerView, bannerView2);
    }

    /**
     * Throws if no entry has been picked yet. The throw null is never reached, because the call
     * before it always throws.
     */
    public final CheModel getModel() {
        if (model != null) {
            return model;
        }
        Intrinsics.throwUninitializedPropertyAccessException("model");
        throw null;
    }

    public final void setModel(CheModel carModel) {
        model = carModel;
    }

    @Override
    protected void onAdFinished() {
        super.onAdFinished();

        ((QMUITopBarLayout) getCachedView(ViewIds.topBar)).post(() -> {
            ArticleDetailActivity.start(mContext, MoreActivity.this.getModel());
        });
    }

}
