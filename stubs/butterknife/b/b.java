package butterknife.b;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Stand-in for the renamed copy of ButterKnife's DebouncingOnClickListener that
 * Tab3Frament_ViewBinding uses: hands on to butterknife-runtime, and a(View) gets the click.
 */
public abstract class b extends DebouncingOnClickListener {
    @Override
    public final void doClick(View v) {
        a(v);
    }

    public abstract void a(View v);
}
