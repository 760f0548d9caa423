/*
 * Lists question numbers for the answer sheet, each cell showing its number as text.
 */
package tai.mengzhu.circle.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kdrhn.sdwre.asqez.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer sheet's grid of question numbers.
 */
public class AnswerSheetAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public AnswerSheetAdapter() {
        super(R.layout.item_answer_sheet);
    }

    /** Fills the sheet with the numbers 1 to count. */
    public void setQuestionCount(int count) {
        List<Integer> numbers = new ArrayList<>();
        // A count of zero or less adds an empty list; a count of 3 adds 1, 2, 3.
        for (int i = 1; i <= count; i++) {
            numbers.add(i);
        }
        // addData appends, so a second call adds another run of numbers after those already shown.
        addData(numbers);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Integer item) {
        holder.setText(R.id.tv_num, String.valueOf(item));
    }
}
