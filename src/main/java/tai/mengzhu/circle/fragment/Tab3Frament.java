/*
 * Shows a header of weekday titles through WeekAdapter in seven columns and fills the 35 course
 * cells from preferences when the view is made. onClick opens a dialog prefilled with the tapped
 * cell's stored course. OK saves the typed text and redraws only that cell: an empty name shows
 * the add icon again, and any other name hides it. The preferences are the only store, so courses
 * come back whenever the view is rebuilt.
 */
package tai.mengzhu.circle.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kdrhn.sdwre.asqez.R;

import java.util.Arrays;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import tai.mengzhu.circle.util.WeekAdapter;

/**
 * The weekly timetable: a header of the seven days and 35 cells, five periods of seven days.
 * Tapping a cell asks for its course; an empty name clears the cell. Courses are kept in the
 * "Course" preferences, under kc1 to kc35.
 */
public class Tab3Frament extends Fragment {
    RecyclerView rv_week;
    /**
     * showCourse reads cell n at index n-1, so addN and kcN together make up one cell.
     */
    ImageView add1, add2, add3, add4, add5, add6, add7, add8, add9, add10, add11, add12, add13,
            add14, add15, add16, add17, add18, add19, add20, add21, add22, add23, add24, add25,
            add26, add27, add28, add29, add30, add31, add32, add33, add34, add35;
    TextView kc1, kc2, kc3, kc4, kc5, kc6, kc7, kc8, kc9, kc10, kc11, kc12, kc13, kc14, kc15, kc16,
            kc17, kc18, kc19, kc20, kc21, kc22, kc23, kc24, kc25, kc26, kc27, kc28, kc29, kc30,
            kc31, kc32, kc33, kc34, kc35;
    /**
     * Released in onDestroyView so the bound views are not kept after the view is gone.
     */
    private Unbinder unbinder;
    private SharedPreferences courses;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab3, container, false);
        unbinder = ButterKnife.bind(this, view);
        courses = requireContext().getSharedPreferences("Course", Context.MODE_PRIVATE);
        WeekAdapter weekAdapter = new WeekAdapter();
        // Seven spans, one per weekday title, so the seven titles fill one row.
        rv_week.setLayoutManager(new GridLayoutManager(getContext(), 7));
        rv_week.setAdapter(weekAdapter);
        weekAdapter.addData(Arrays.asList(getResources().getStringArray(R.array.week)));
        // Keys run from kc1 to kc35; a missing key reads as empty, so that cell shows its add
        // icon.
        for (int n = 1; n <= 35; n++) {
            showCourse(n, courses.getString("kc" + n, ""));
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /** A tap on the cell bgN. */
    public void onClick(View view) {
        // The id's entry name must be two letters followed by the number: bg12 gives 12. A name in
        // any other form throws NumberFormatException, and a number past 35 fails in showCourse.
        int n = Integer.parseInt(getResources().getResourceEntryName(view.getId()).substring(2));
        EditText input = new EditText(requireContext());
        input.setText(courses.getString("kc" + n, ""));
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.course_name)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String name = input.getText().toString();
                    // apply writes in the background; the cell is redrawn from the typed name at
                    // once, not from the store.
                    courses.edit().putString("kc" + n, name).apply();
                    showCourse(n, name);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * n must be 1 to 35; both arrays are rebuilt from the current fields on each call.
     */
    private void showCourse(int n, String name) {
        ImageView[] adds = {add1, add2, add3, add4, add5, add6, add7, add8, add9, add10, add11,
                add12, add13, add14, add15, add16, add17, add18, add19, add20, add21, add22, add23,
                add24, add25, add26, add27, add28, add29, add30, add31, add32, add33, add34, add35};
        TextView[] kcs = {kc1, kc2, kc3, kc4, kc5, kc6, kc7, kc8, kc9, kc10, kc11, kc12, kc13, kc14,
                kc15, kc16, kc17, kc18, kc19, kc20, kc21, kc22, kc23, kc24, kc25, kc26, kc27, kc28,
                kc29, kc30, kc31, kc32, kc33, kc34, kc35};
        kcs[n - 1].setText(name);
        // The add icon shows only while the cell has no course.
        adds[n - 1].setVisibility(name.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
