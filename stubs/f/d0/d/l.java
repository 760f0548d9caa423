package f.d0.d;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stand-in for the renamed copy of Kotlin's Intrinsics that NurseryRhymeModel calls: hands on to
 * kotlin-stdlib.
 */
public final class l {
    /** Throws when a non-null parameter is given null. */
    public static void e(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
