/*
 * Shows a list of strings in a RecyclerView, binding each item's text into the week view of the
 * week_item layout.
 */
package tai.mengzhu.circle.util;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kdrhn.sdwre.asqez.R;

public class WeekAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public WeekAdapter() {
        super(R.layout.week_item);
    }


    /**
     * Runs for each bound row; holders are reused, so setting the text each time replaces the
     * previous item's text.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.week, item);

    }
}
