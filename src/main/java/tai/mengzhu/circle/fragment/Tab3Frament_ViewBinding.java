/*
 * Connects a Tab3Frament instance to the views inside one inflated layout and later disconnects
 * it. The constructor looks up a RecyclerView, 35 ImageViews named add1 to add35 and 35 TextViews
 * named kc1 to kc35 by resource ID and stores them directly in the target's fields. It then
 * attaches a debounced click listener to each of the 35 bg views that forwards to target.onClick.
 * unbind undoes both halves in one pass: it nulls every field, detaches every bg listener by
 * walking BG_IDS and drops both references it holds. The constructor must run before unbind, and
 * unbind may run only once per instance.
 */
package tai.mengzhu.circle.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kdrhn.sdwre.asqez.R;

/**
 * Implements ButterKnife's Unbinder, whose single unbind method the owner calls to release the
 * bindings; the fields written on target cannot be private, or the direct assignments below would
 * not compile.
 */
public class Tab3Frament_ViewBinding implements Unbinder {
    /**
     * Holds the 35 bg IDs in the same order the constructor attaches listeners, bg1 through bg35.
     * unbind walks only this array, so a bg view given a listener in the constructor but left out
     * here would keep its listener after unbind, and with it a reference to target.
     */
    private static final int[] BG_IDS = {R.id.bg1, R.id.bg2, R.id.bg3, R.id.bg4, R.id.bg5, R.id.bg6,
            R.id.bg7, R.id.bg8, R.id.bg9, R.id.bg10, R.id.bg11, R.id.bg12, R.id.bg13, R.id.bg14,
            R.id.bg15, R.id.bg16, R.id.bg17, R.id.bg18, R.id.bg19, R.id.bg20, R.id.bg21, R.id.bg22,
            R.id.bg23, R.id.bg24, R.id.bg25, R.id.bg26, R.id.bg27, R.id.bg28, R.id.bg29, R.id.bg30,
            R.id.bg31, R.id.bg32, R.id.bg33, R.id.bg34, R.id.bg35};

    /**
     * Non-null from construction until unbind, which uses it as its already-cleared flag and so
     * nulls it before anything else.
     */
    private Tab3Frament target;
    /**
     * Root view that every lookup searches; unbind needs it again to find the bg views, so it is
     * kept until the last step of unbind.
     */
    private View source;

    @UiThread
    public Tab3Frament_ViewBinding(final Tab3Frament target, View source) {
        // Both references are stored before any lookup, so they are already in place for unbind
        // once the constructor finishes.
        this.target = target;
        this.source = source;
        // Each findRequiredViewAsType call searches source for the ID, casts the result to the
        // given class and writes it straight into the target's field. If the ID is absent or the
        // view has another type, it throws IllegalStateException, and quoted text such as field
        // 'rv_week' names the field in that message. Construction therefore stops at the first bad
        // lookup, with the earlier fields of target already assigned.
        target.rv_week = Utils.findRequiredViewAsType(source, R.id.rv_week, "field 'rv_week'", RecyclerView.class);
        // add1 to add35 follow the same pattern as ImageViews, one per ID in numeric order; each
        // matching field in Tab3Frament has to accept an ImageView, because that is the class the
        // call returns.
        target.add1 = Utils.findRequiredViewAsType(source, R.id.add1, "field 'add1'", ImageView.class);
        target.add2 = Utils.findRequiredViewAsType(source, R.id.add2, "field 'add2'", ImageView.class);
        target.add3 = Utils.findRequiredViewAsType(source, R.id.add3, "field 'add3'", ImageView.class);
        target.add4 = Utils.findRequiredViewAsType(source, R.id.add4, "field 'add4'", ImageView.class);
        target.add5 = Utils.findRequiredViewAsType(source, R.id.add5, "field 'add5'", ImageView.class);
        target.add6 = Utils.findRequiredViewAsType(source, R.id.add6, "field 'add6'", ImageView.class);
        target.add7 = Utils.findRequiredViewAsType(source, R.id.add7, "field 'add7'", ImageView.class);
        target.add8 = Utils.findRequiredViewAsType(source, R.id.add8, "field 'add8'", ImageView.class);
        target.add9 = Utils.findRequiredViewAsType(source, R.id.add9, "field 'add9'", ImageView.class);
        target.add10 = Utils.findRequiredViewAsType(source, R.id.add10, "field 'add10'", ImageView.class);
        target.add11 = Utils.findRequiredViewAsType(source, R.id.add11, "field 'add11'", ImageView.class);
        target.add12 = Utils.findRequiredViewAsType(source, R.id.add12, "field 'add12'", ImageView.class);
        target.add13 = Utils.findRequiredViewAsType(source, R.id.add13, "field 'add13'", ImageView.class);
        target.add14 = Utils.findRequiredViewAsType(source, R.id.add14, "field 'add14'", ImageView.class);
        target.add15 = Utils.findRequiredViewAsType(source, R.id.add15, "field 'add15'", ImageView.class);
        target.add16 = Utils.findRequiredViewAsType(source, R.id.add16, "field 'add16'", ImageView.class);
        target.add17 = Utils.findRequiredViewAsType(source, R.id.add17, "field 'add17'", ImageView.class);
        target.add18 = Utils.findRequiredViewAsType(source, R.id.add18, "field 'add18'", ImageView.class);
        target.add19 = Utils.findRequiredViewAsType(source, R.id.add19, "field 'add19'", ImageView.class);
        target.add20 = Utils.findRequiredViewAsType(source, R.id.add20, "field 'add20'", ImageView.class);
        target.add21 = Utils.findRequiredViewAsType(source, R.id.add21, "field 'add21'", ImageView.class);
        target.add22 = Utils.findRequiredViewAsType(source, R.id.add22, "field 'add22'", ImageView.class);
        target.add23 = Utils.findRequiredViewAsType(source, R.id.add23, "field 'add23'", ImageView.class);
        target.add24 = Utils.findRequiredViewAsType(source, R.id.add24, "field 'add24'", ImageView.class);
        target.add25 = Utils.findRequiredViewAsType(source, R.id.add25, "field 'add25'", ImageView.class);
        target.add26 = Utils.findRequiredViewAsType(source, R.id.add26, "field 'add26'", ImageView.class);
        target.add27 = Utils.findRequiredViewAsType(source, R.id.add27, "field 'add27'", ImageView.class);
        target.add28 = Utils.findRequiredViewAsType(source, R.id.add28, "field 'add28'", ImageView.class);
        target.add29 = Utils.findRequiredViewAsType(source, R.id.add29, "field 'add29'", ImageView.class);
        target.add30 = Utils.findRequiredViewAsType(source, R.id.add30, "field 'add30'", ImageView.class);
        target.add31 = Utils.findRequiredViewAsType(source, R.id.add31, "field 'add31'", ImageView.class);
        target.add32 = Utils.findRequiredViewAsType(source, R.id.add32, "field 'add32'", ImageView.class);
        target.add33 = Utils.findRequiredViewAsType(source, R.id.add33, "field 'add33'", ImageView.class);
        target.add34 = Utils.findRequiredViewAsType(source, R.id.add34, "field 'add34'", ImageView.class);
        target.add35 = Utils.findRequiredViewAsType(source, R.id.add35, "field 'add35'", ImageView.class);
        // kc1 to kc35 bind the same way as TextViews; together with add1 to add35 that makes 70
        // fields plus rv_week, all of which unbind sets back to null.
        target.kc1 = Utils.findRequiredViewAsType(source, R.id.kc1, "field 'kc1'", TextView.class);
        target.kc2 = Utils.findRequiredViewAsType(source, R.id.kc2, "field 'kc2'", TextView.class);
        target.kc3 = Utils.findRequiredViewAsType(source, R.id.kc3, "field 'kc3'", TextView.class);
        target.kc4 = Utils.findRequiredViewAsType(source, R.id.kc4, "field 'kc4'", TextView.class);
        target.kc5 = Utils.findRequiredViewAsType(source, R.id.kc5, "field 'kc5'", TextView.class);
        target.kc6 = Utils.findRequiredViewAsType(source, R.id.kc6, "field 'kc6'", TextView.class);
        target.kc7 = Utils.findRequiredViewAsType(source, R.id.kc7, "field 'kc7'", TextView.class);
        target.kc8 = Utils.findRequiredViewAsType(source, R.id.kc8, "field 'kc8'", TextView.class);
        target.kc9 = Utils.findRequiredViewAsType(source, R.id.kc9, "field 'kc9'", TextView.class);
        target.kc10 = Utils.findRequiredViewAsType(source, R.id.kc10, "field 'kc10'", TextView.class);
        target.kc11 = Utils.findRequiredViewAsType(source, R.id.kc11, "field 'kc11'", TextView.class);
        target.kc12 = Utils.findRequiredViewAsType(source, R.id.kc12, "field 'kc12'", TextView.class);
        target.kc13 = Utils.findRequiredViewAsType(source, R.id.kc13, "field 'kc13'", TextView.class);
        target.kc14 = Utils.findRequiredViewAsType(source, R.id.kc14, "field 'kc14'", TextView.class);
        target.kc15 = Utils.findRequiredViewAsType(source, R.id.kc15, "field 'kc15'", TextView.class);
        target.kc16 = Utils.findRequiredViewAsType(source, R.id.kc16, "field 'kc16'", TextView.class);
        target.kc17 = Utils.findRequiredViewAsType(source, R.id.kc17, "field 'kc17'", TextView.class);
        target.kc18 = Utils.findRequiredViewAsType(source, R.id.kc18, "field 'kc18'", TextView.class);
        target.kc19 = Utils.findRequiredViewAsType(source, R.id.kc19, "field 'kc19'", TextView.class);
        target.kc20 = Utils.findRequiredViewAsType(source, R.id.kc20, "field 'kc20'", TextView.class);
        target.kc21 = Utils.findRequiredViewAsType(source, R.id.kc21, "field 'kc21'", TextView.class);
        target.kc22 = Utils.findRequiredViewAsType(source, R.id.kc22, "field 'kc22'", TextView.class);
        target.kc23 = Utils.findRequiredViewAsType(source, R.id.kc23, "field 'kc23'", TextView.class);
        target.kc24 = Utils.findRequiredViewAsType(source, R.id.kc24, "field 'kc24'", TextView.class);
        target.kc25 = Utils.findRequiredViewAsType(source, R.id.kc25, "field 'kc25'", TextView.class);
        target.kc26 = Utils.findRequiredViewAsType(source, R.id.kc26, "field 'kc26'", TextView.class);
        target.kc27 = Utils.findRequiredViewAsType(source, R.id.kc27, "field 'kc27'", TextView.class);
        target.kc28 = Utils.findRequiredViewAsType(source, R.id.kc28, "field 'kc28'", TextView.class);
        target.kc29 = Utils.findRequiredViewAsType(source, R.id.kc29, "field 'kc29'", TextView.class);
        target.kc30 = Utils.findRequiredViewAsType(source, R.id.kc30, "field 'kc30'", TextView.class);
        target.kc31 = Utils.findRequiredViewAsType(source, R.id.kc31, "field 'kc31'", TextView.class);
        target.kc32 = Utils.findRequiredViewAsType(source, R.id.kc32, "field 'kc32'", TextView.class);
        target.kc33 = Utils.findRequiredViewAsType(source, R.id.kc33, "field 'kc33'", TextView.class);
        target.kc34 = Utils.findRequiredViewAsType(source, R.id.kc34, "field 'kc34'", TextView.class);
        target.kc35 = Utils.findRequiredViewAsType(source, R.id.kc35, "field 'kc35'", TextView.class);
        // findRequiredView is the untyped lookup, because attaching a listener only needs a View;
        // the text method 'onClick' appears in its failure message. The view is not stored on
        // target, and unbind reaches it again only through BG_IDS.
        View view = Utils.findRequiredView(source, R.id.bg1, "method 'onClick'");
        // Each bg view gets its own listener instance. DebouncingOnClickListener runs doClick only
        // when no earlier click is still pending on the main thread, and that gate is shared by
        // every such listener, so a fast double tap, or taps on two bg views in the same pass,
        // reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Forwards the clicked view rather than a fixed number, so one onClick on target
                // receives all 35 bg views and can tell them apart only from the view it is given,
                // for example by its ID.
                target.onClick(clicked);
            }
        });
        // The blocks for view2 to view35 repeat the first one with only the ID changed. Each
        // anonymous listener refers to the constructor's target parameter rather than the field
        // this.target, so nulling that field in unbind does not silence it; only removing the
        // listener does.
        View view2 = Utils.findRequiredView(source, R.id.bg2, "method 'onClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.bg3, "method 'onClick'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.bg4, "method 'onClick'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.bg5, "method 'onClick'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.bg6, "method 'onClick'");
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.bg7, "method 'onClick'");
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.bg8, "method 'onClick'");
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.bg9, "method 'onClick'");
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // A repeated ID in these blocks would replace the earlier listener on the same view, since
        // a View holds one OnClickListener at a time, and the earlier listener would never fire.
        View view10 = Utils.findRequiredView(source, R.id.bg10, "method 'onClick'");
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        View view11 = Utils.findRequiredView(source, R.id.bg11, "method 'onClick'");
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        View view12 = Utils.findRequiredView(source, R.id.bg12, "method 'onClick'");
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        View view13 = Utils.findRequiredView(source, R.id.bg13, "method 'onClick'");
        view13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        View view14 = Utils.findRequiredView(source, R.id.bg14, "method 'onClick'");
        view14.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        View view15 = Utils.findRequiredView(source, R.id.bg15, "method 'onClick'");
        view15.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        View view16 = Utils.findRequiredView(source, R.id.bg16, "method 'onClick'");
        view16.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        View view17 = Utils.findRequiredView(source, R.id.bg17, "method 'onClick'");
        view17.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        View view18 = Utils.findRequiredView(source, R.id.bg18, "method 'onClick'");
        view18.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        View view19 = Utils.findRequiredView(source, R.id.bg19, "method 'onClick'");
        view19.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // None of the listener blocks store viewN anywhere; the locals go out of scope when the
        // constructor returns, and the views stay reachable through source.
        View view20 = Utils.findRequiredView(source, R.id.bg20, "method 'onClick'");
        view20.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        View view21 = Utils.findRequiredView(source, R.id.bg21, "method 'onClick'");
        view21.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        View view22 = Utils.findRequiredView(source, R.id.bg22, "method 'onClick'");
        view22.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        View view23 = Utils.findRequiredView(source, R.id.bg23, "method 'onClick'");
        view23.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        View view24 = Utils.findRequiredView(source, R.id.bg24, "method 'onClick'");
        view24.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        View view25 = Utils.findRequiredView(source, R.id.bg25, "method 'onClick'");
        view25.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        View view26 = Utils.findRequiredView(source, R.id.bg26, "method 'onClick'");
        view26.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        View view27 = Utils.findRequiredView(source, R.id.bg27, "method 'onClick'");
        view27.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        View view28 = Utils.findRequiredView(source, R.id.bg28, "method 'onClick'");
        view28.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        View view29 = Utils.findRequiredView(source, R.id.bg29, "method 'onClick'");
        view29.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        View view30 = Utils.findRequiredView(source, R.id.bg30, "method 'onClick'");
        view30.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        View view31 = Utils.findRequiredView(source, R.id.bg31, "method 'onClick'");
        view31.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        View view32 = Utils.findRequiredView(source, R.id.bg32, "method 'onClick'");
        view32.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        View view33 = Utils.findRequiredView(source, R.id.bg33, "method 'onClick'");
        view33.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        View view34 = Utils.findRequiredView(source, R.id.bg34, "method 'onClick'");
        view34.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // bg35 is the last listener and matches the last entry of BG_IDS. If this lookup throws,
        // rv_week and all 70 fields are already set and bg1 to bg34 already forward clicks, even
        // though no binding object is returned to call unbind on.
        View view35 = Utils.findRequiredView(source, R.id.bg35, "method 'onClick'");
        view35.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /** Clears the fields and the click listeners that the constructor set. */
    @Override
    public void unbind() {
        // Copies the field into a local so the checks and clearing below keep working on one
        // reference after the field itself is nulled.
        Tab3Frament target = this.target;
        // A null target means unbind already ran; the sequence bind, unbind, unbind throws on the
        // second unbind instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before any view work, so even if a later step throws, another unbind call still
        // reports the bindings as cleared rather than running again.
        this.target = null;
        // Nulling the fields lets target outlive this layout without keeping its views reachable
        // through these fields.
        target.rv_week = null;
        // One chained assignment nulls add1 to add35; Java evaluates it right to left, so add35 is
        // set first and each field takes the null just stored in the field to its right.
        target.add1 = target.add2 = target.add3 = target.add4 = target.add5 = target.add6 =
                target.add7 = target.add8 = target.add9 = target.add10 = target.add11 =
                target.add12 = target.add13 = target.add14 = target.add15 = target.add16 =
                target.add17 = target.add18 = target.add19 = target.add20 = target.add21 =
                target.add22 = target.add23 = target.add24 = target.add25 = target.add26 =
                target.add27 = target.add28 = target.add29 = target.add30 = target.add31 =
                target.add32 = target.add33 = target.add34 = target.add35 = null;
        // kc1 to kc35 are cleared the same way; a field bound in the constructor but left out of
        // these chains would keep its view after unbind.
        target.kc1 = target.kc2 = target.kc3 = target.kc4 = target.kc5 = target.kc6 = target.kc7 =
                target.kc8 = target.kc9 = target.kc10 = target.kc11 = target.kc12 = target.kc13 =
                target.kc14 = target.kc15 = target.kc16 = target.kc17 = target.kc18 = target.kc19 =
                target.kc20 = target.kc21 = target.kc22 = target.kc23 = target.kc24 = target.kc25 =
                target.kc26 = target.kc27 = target.kc28 = target.kc29 = target.kc30 = target.kc31 =
                target.kc32 = target.kc33 = target.kc34 = target.kc35 = null;
        // Each bg view is looked up again under source because the constructor kept no reference
        // to it; removing its listener also drops the listener's captured reference to target.
        for (int id : BG_IDS) {
            // Passing null detaches the listener, while the view keeps the clickable state that
            // attaching a listener turned on.
            source.findViewById(id).setOnClickListener(null);
        }
        // Dropped last because the loop above needs it; after this the object holds no views and
        // no target, and any further unbind throws at the null check.
        source = null;
    }
}
