/*
 * Checks the ordering helpers from Java: compareNullable must put null before any value and treat
 * two nulls as equal, and naturalOrder must sort Integers ascending.
 */
package app.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ComparableUtilsKtTest {
    @Test
    public void compareNullableOrdersNullFirstAndTwoNullsEqual() {
        assertEquals(0, ComparableUtilsKt.compareNullable(null, null));
        assertEquals(-1, ComparableUtilsKt.compareNullable(null, "a"));
        assertEquals(1, ComparableUtilsKt.compareNullable("a", null));
        // Two non-null values are checked only for sign, since compareTo may return any negative
        // number.
        assertTrue(ComparableUtilsKt.compareNullable("a", "b") < 0);
    }

    @Test
    public void naturalOrderSortsByNaturalOrder() {
        List<Integer> values = new ArrayList<>(Arrays.asList(3, 1, 2));
        values.sort(ComparableUtilsKt.<Integer>naturalOrder());
        assertEquals(Arrays.asList(1, 2, 3), values);
    }
}
