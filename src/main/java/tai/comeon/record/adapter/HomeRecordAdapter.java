/*
 * Binds fuel records to rows: the date always shows, and the value text is built from the record
 * according to the current mode. The detail line below is shown only in mode 0.
 */
package tai.comeon.record.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import tai.comeon.record.R;
import tai.comeon.record.entity.JyjlModel;

/**
 * Fuel record rows. The mode picks the figure a row shows: 0 home (money, with litres and
 * distance below), 1 spending, 2 litres, 3 kilometres, 4 price.
 */
public class HomeRecordAdapter extends BaseQuickAdapter<JyjlModel, BaseViewHolder> {

    private int mode;

    public HomeRecordAdapter(int mode) {
        super(R.layout.item_record);
        this.mode = mode;
    }

    public void setMode(int mode) {
        // Only stores the mode, so rows that are already bound keep their old text until the
        // adapter rebinds them.
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder holder, JyjlModel item) {
        holder.setText(R.id.tv_date, item.getTime());
        String value;
        // Modes 0 and 1, and any value other than 2, 3 or 4, fall to the default and show the
        // money paid.
        switch (mode) {
            case 2:
                value = item.getJyl() + "L";
                break;
            case 3:
                value = item.getKilometre() + "km";
                break;
            case 4:
                value = item.getPrice() + "元/L";
                break;
            default:
                value = item.getSummoney() + "元";
        }
        holder.setText(R.id.tv_value, value);
        // For example, 30.5 litres and 420 km give "30.5L  420公里".
        holder.setText(R.id.tv_detail, item.getJyl() + "L  " + item.getKilometre() + "公里");
        // setGone hides the view when its flag is true, so the line stays visible only in mode 0.
        holder.setGone(R.id.tv_detail, mode != 0);
    }
}
