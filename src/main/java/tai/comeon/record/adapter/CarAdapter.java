/*
 * Binds each article to a grid cell built from the item_car layout, putting its title in the text
 * view and loading its picture URL into the image view.
 */
package tai.comeon.record.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import tai.comeon.record.R;
import tai.comeon.record.entity.CheModel;

/**
 * Grid item of an article: its picture and title.
 */
public class CarAdapter extends BaseQuickAdapter<CheModel, BaseViewHolder> {

    public CarAdapter() {
        super(R.layout.item_car);
    }

    @Override
    protected void convert(BaseViewHolder holder, CheModel item) {
        holder.setText(R.id.tv_title, item.getTitle());
        // Glide loads the URL asynchronously and replaces whatever image the recycled cell held
        // before.
        Glide.with(getContext()).load(item.getImg()).into((ImageView) holder.getView(R.id.iv_img));
    }
}
