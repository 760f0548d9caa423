/*
 * Shows each ExamModel as a page whose options come from splitting its selection string. Once the
 * question is done, the options are colored and the analysis is shown. The first tap on an option
 * records the answer on the model and updates the counts the adapter keeps. Wrong questions are
 * stored through ExamDatabase, and in sequence mode the practice day is recorded too. The counts
 * then go to the listener, and the page is rebound so it shows the result.
 */
package tai.mengzhu.circle.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kdrhn.sdwre.asqez.R;

import java.util.List;

import tai.mengzhu.circle.entity.ExamModel;
import tai.mengzhu.circle.util.ExamDatabase;
import tai.mengzhu.circle.util.StringSplitter;

/**
 * One question a page: its title and its options. Tapping an option answers the question once;
 * the page then shows the right answer and the analysis. The options are lettered from A, and the
 * letter is what answer names.
 */
public class ExamAdapter extends BaseQuickAdapter<ExamModel, BaseViewHolder> {
    public interface OnAnswerListener {
        void onAnswer(int correctCount, int wrongCount);
    }

    private OnAnswerListener onAnswerListener;
    /**
     * Set by setSequenceMode; when false, answers do not update practice times.
     */
    private boolean sequenceMode;
    /**
     * Running totals over answers given through this adapter; they start at zero and nothing here
     * resets them.
     */
    private int correctCount;
    private int wrongCount;

    public ExamAdapter() {
        super(R.layout.item_exam);
    }

    public void setOnAnswerListener(OnAnswerListener listener) {
        onAnswerListener = listener;
    }

    /** In sequence practice each answer also records the day it was practised. */
    public void setSequenceMode(boolean sequenceMode) {
        this.sequenceMode = sequenceMode;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ExamModel item) {
        holder.setText(R.id.tv_title, item.getTitle());
        LinearLayout options = holder.getView(R.id.ll_options);
        // Bound views are reused, so options left from an earlier item are cleared before the new
        // ones are added.
        options.removeAllViews();
        List<String> selections = StringSplitter.split(item.getSelection());
        for (int i = 0; i < selections.size(); i++) {
            // The option's index becomes its letter, so index 0 is A and index 2 is C; the letter
            // is compared with answer and myAnswer.
            String letter = String.valueOf((char) ('A' + i));
            TextView option = new TextView(options.getContext());
            option.setText(selections.get(i));
            option.setPadding(0, 24, 0, 24);
            int color = R.color.text;
            // The correct letter takes the right color even when it was the one chosen; only a
            // chosen letter that is wrong takes the wrong color.
            if (item.isDone() && letter.equals(item.getAnswer())) {
                color = R.color.right;
            } else if (item.isDone() && letter.equals(item.getMyAnswer())) {
                color = R.color.wrong;
            }
            option.setTextColor(ContextCompat.getColor(options.getContext(), color));
            option.setOnClickListener(v -> answer(holder, item, letter));
            options.addView(option);
        }
        // Blank until the question is answered, then the correct letter followed by the analysis.
        holder.setText(R.id.tv_analysis, item.isDone() ? "答案：" + item.getAnswer() + "\n" + item.getAnalysis() : "");
    }

    private void answer(BaseViewHolder holder, ExamModel item, String letter) {
        // Each question counts once, so later taps on a done page change nothing.
        if (item.isDone()) {
            return;
        }
        item.setMyAnswer(letter);
        item.setDone(true);
        item.setCorrect(letter.equals(item.getAnswer()));
        if (item.isCorrect()) {
            correctCount++;
        } else {
            wrongCount++;
            ExamDatabase.addWrongQuestion(item);
        }
        if (sequenceMode) {
            ExamDatabase.updatePracticeTimes(item);
        }
        if (onAnswerListener != null) {
            onAnswerListener.onAnswer(correctCount, wrongCount);
        }
        // Rebinding the page runs convert again, which now colors the options and shows the
        // analysis.
        notifyItemChanged(holder.getBindingAdapterPosition());
    }
}
