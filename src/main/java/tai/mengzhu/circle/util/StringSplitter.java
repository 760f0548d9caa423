/*
 * Splits a string into a list of its parts.
 */
package tai.mengzhu.circle.util;

import java.util.ArrayList;
import java.util.List;

public class StringSplitter {
    public static List<String> split(String str) {
        List<String> parts = new ArrayList<>();
        // The argument is a regular expression, so each separator is a comma plus the single
        // character after it: "A,xB" gives [A, B].
        String[] strings = str.split(",.");
        for (String s : strings) {
            parts.add(s);
        }
        return parts;
    }
}
