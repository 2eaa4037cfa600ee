/*
 * Garage tab: init, called by BaseFragment once the view exists, builds three vertical lists from
 * inline adapters, each with a text view for the empty state, and wires the add and loan buttons.
 * onResume fills all three lists from LitePal. Tapping a row passes the record's stored id to the
 * matching editor, and an add button opens that editor with no id.
 */
package tai.comeon.record.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.litepal.LitePal;

import tai.comeon.record.R;
import tai.comeon.record.activty.AddBwlActivity;
import tai.comeon.record.activty.AddbyActivity;
import tai.comeon.record.activty.EditCkActivity;
import tai.comeon.record.activty.SyLoansActivity;
import tai.comeon.record.ad.AdFragment;
import tai.comeon.record.entity.BjModel;
import tai.comeon.record.entity.ByjlModel;
import tai.comeon.record.entity.ChekuModel;

/**
 * Garage tab: the stored cars, maintenance records and notes, each reloaded in onResume, so they
 * show what the editors saved once the tab comes back. A row opens its editor by id, the add
 * buttons open it empty, and one button opens the car-loan calculator.
 */
public class Tab3Frament extends AdFragment {

    /**
     * Created in init and refilled in onResume, which the fragment lifecycle always runs after
     * onViewCreated, so they are set before their first use.
     */
    private BaseQuickAdapter<ChekuModel, BaseViewHolder> carAdapter;
    private BaseQuickAdapter<ByjlModel, BaseViewHolder> byAdapter;
    private BaseQuickAdapter<BjModel, BaseViewHolder> bjAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void init() {
        // Non-null here, because BaseFragment calls init from onViewCreated.
        View root = getView();
        ((QMUITopBarLayout) root.findViewById(R.id.topbar)).setTitle("我的车库");

        carAdapter = new BaseQuickAdapter<ChekuModel, BaseViewHolder>(R.layout.item_tab3_car) {
            @Override
            protected void convert(BaseViewHolder holder, ChekuModel item) {
                holder.setText(R.id.tvName, item.getName())
                        .setText(R.id.tvTime, item.getTime())
                        .setText(R.id.tvPrice, item.getPrice() + "元");
                // Glide.with(this fragment) ties the load to the fragment, so a pending request is
                // dropped when the fragment stops.
                Glide.with(Tab3Frament.this).load(item.getPic()).into((ImageView) holder.getView(R.id.ivPic));
            }
        };
        // getItem reads the adapter's current list, so the id matches the row as reloaded in the
        // last onResume.
        carAdapter.setOnItemClickListener((adapter, view, position) ->
                EditCkActivity.LAUNCHER.startWithId(mContext, carAdapter.getItem(position).getId()));
        // The strings passed in are shown in place of a list while it has no rows.
        setUpList(root.findViewById(R.id.rvCar), carAdapter, "还没有爱车");

        byAdapter = new BaseQuickAdapter<ByjlModel, BaseViewHolder>(R.layout.item_tab3_by) {
            @Override
            protected void convert(BaseViewHolder holder, ByjlModel item) {
                holder.setText(R.id.tvName, item.getName())
                        .setText(R.id.tvTime, item.getTime())
                        .setText(R.id.tvMoney, item.getMoney() + "元");
            }
        };
        byAdapter.setOnItemClickListener((adapter, view, position) ->
                AddbyActivity.launcher.startWithId(mContext, byAdapter.getItem(position).getId()));
        setUpList(root.findViewById(R.id.rvBy), byAdapter, "还没有保养记录");

        bjAdapter = new BaseQuickAdapter<BjModel, BaseViewHolder>(R.layout.item_tab3_bj) {
            @Override
            protected void convert(BaseViewHolder holder, BjModel item) {
                holder.setText(R.id.tvTime, item.getTime())
                        .setText(R.id.tvContent, item.getContent());
            }
        };
        bjAdapter.setOnItemClickListener((adapter, view, position) ->
                AddBwlActivity.launcher.startWithId(mContext, bjAdapter.getItem(position).getId()));
        setUpList(root.findViewById(R.id.rvBj), bjAdapter, "还没有笔记");

        // The add buttons pass no id, so each editor opens with empty fields.
        root.findViewById(R.id.tvAddCar).setOnClickListener(v -> EditCkActivity.LAUNCHER.start(mContext));
        root.findViewById(R.id.tvAddBy).setOnClickListener(v -> AddbyActivity.launcher.start(mContext));
        root.findViewById(R.id.tvAddBj).setOnClickListener(v -> AddBwlActivity.launcher.start(mContext));
        // Called through Companion, the companion object of that activity.
        root.findViewById(R.id.tvLoan).setOnClickListener(v -> SyLoansActivity.Companion.start(mContext));
    }

    /**
     * Gives the list a vertical layout and the adapter, then sets a text view as the adapter's
     * empty view.
     */
    private void setUpList(RecyclerView list, BaseQuickAdapter<?, ?> adapter, String emptyText) {
        list.setLayoutManager(new LinearLayoutManager(mContext));
        list.setAdapter(adapter);
        TextView empty = new TextView(mContext);
        empty.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The padding values are raw pixels, so the empty text's spacing varies with screen
        // density.
        empty.setPadding(40, 30, 40, 30);
        empty.setText(emptyText);
        adapter.setEmptyView(empty);
    }

    @Override
    public void onResume() {
        super.onResume();
        // setList replaces each list with every stored row, so additions, edits and deletions made
        // in the editors show on return, and an empty table brings up the empty text.
        carAdapter.setList(LitePal.findAll(ChekuModel.class));
        byAdapter.setList(LitePal.findAll(ByjlModel.class));
        bjAdapter.setList(LitePal.findAll(BjModel.class));
    }
}
