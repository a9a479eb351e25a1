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
        assertEquals(0, ComparableUtilsKtKt.compareNullable(null, null));
        assertEquals(-1, ComparableUtilsKtKt.compareNullable(null, "a"));
        assertEquals(1, ComparableUtilsKtKt.compareNullable("a", null));
        assertTrue(ComparableUtilsKtKt.compareNullable("a", "b") < 0);
    }

    @Test
    public void naturalOrderSortsByNaturalOrder() {
        List<Integer> values = new ArrayList<>(Arrays.asList(3, 1, 2));
        values.sort(ComparableUtilsKtKt.<Integer>naturalOrder());
        assertEquals(Arrays.asList(1, 2, 3), values);
    }
}
