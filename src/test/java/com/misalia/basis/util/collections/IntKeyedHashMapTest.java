/*
 * Checks that IntKeyedHashMap finds every key after growing well past its initial capacity, and
 * that overwriting a key keeps the size.
 */
package com.misalia.basis.util.collections;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class IntKeyedHashMapTest {

    @Test
    void findsEveryKeyAfterGrowing() {
        // The initial capacity is 4, so 1000 puts force the map to grow several times.
        IntKeyedHashMap<String> map = new IntKeyedHashMap<>(4);
        for (int key = 0; key < 1000; key++) {
            map.put(key * 7, "v" + key);
        }
        assertEquals(1000, map.size());
        for (int key = 0; key < 1000; key++) {
            assertEquals("v" + key, map.get(key * 7));
        }
        // Neither 3 nor −7 is a multiple of 7 in the range 0 to 6993, so neither was ever put.
        assertNull(map.get(3));
        assertFalse(map.containsKey(-7));
    }

    @Test
    void overwriteKeepsPositionAndSize() {
        IntKeyedHashMap<String> map = new IntKeyedHashMap<>();
        map.put(5, "a");
        map.put(-2, "b");
        // put returns the value it replaced.
        assertEquals("a", map.put(5, "c"));
        assertEquals(2, map.size());
        // keys gives −2 before 5, which is not the order in which they were inserted.
        assertArrayEquals(new int[] {-2, 5}, map.keys());
        assertEquals("c", map.get(5));
    }
}
