package net.jalvivia.android.utils.helpers;

import java.util.List;

public class ListHelper {

    public boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Same elements in the same order; two null lists are equal.
     */
    public boolean areEqual(List<?> first, List<?> second) {
        return first == null ? second == null : first.equals(second);
    }
}
