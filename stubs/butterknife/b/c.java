package butterknife.b;

import android.view.View;

import butterknife.internal.Utils;

/**
 * Stand-in for the renamed copy of ButterKnife's view finders that Tab3Frament_ViewBinding calls:
 * hands on to butterknife-runtime.
 */
public final class c {
    /** Finds a required view. */
    public static View b(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    /** Finds a required view as the given type. */
    public static <T> T c(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}
