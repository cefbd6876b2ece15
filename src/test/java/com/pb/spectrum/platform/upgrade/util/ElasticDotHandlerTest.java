/*
 * Unit tests for the three ElasticDotHandler mappings, built with the replacement string R. A
 * dotted name is encoded when the list also holds a prefix of it ending before a dot, and encoded
 * names decode both ways.
 */
package com.pb.spectrum.platform.upgrade.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ElasticDotHandlerTest {

    private static final String R = ElasticDotHandler.DOT_RELACEMENT;

    @Test
    public void encodesDottedFieldWhosePrefixIsAField () {
        // "a" has no dot, so it stays out of the map, and "a.b" becomes a, R, b.
        assertEquals(Map.of("a.b", "a" + R + "b"), ElasticDotHandler.getNewFieldNames(Arrays.asList("a", "a.b")));
    }

    @Test
    public void mapsOriginalToEncoded () {
        assertEquals(Map.of("a.b", "a" + R + "b"), ElasticDotHandler.getOldtoNewFieldMap(Arrays.asList("a" + R + "b")));
    }

    @Test
    public void mapsEncodedToOriginal () {
        assertEquals(Map.of("a" + R + "b", "a.b"), ElasticDotHandler.getNewToOldFieldMap(Arrays.asList("a" + R + "b")));
    }

    @Test
    public void nullOrEmptyInputGivesNull () {
        // This holds two elements, a null list and an empty one, so each method is checked with
        // both.
        for (List<String> input : Arrays.asList(null, Collections.<String>emptyList())) {
            assertNull(ElasticDotHandler.getNewFieldNames(input));
            assertNull(ElasticDotHandler.getOldtoNewFieldMap(input));
            assertNull(ElasticDotHandler.getNewToOldFieldMap(input));
        }
    }

    @Test
    public void anyDottedPrefixMustBeAField () {
        // "a.b.c" has the prefix "a.b"; "a.b" and "x.y.z" have no prefix in the list.
        assertEquals(Map.of("a.b.c", "a" + R + "b" + R + "c"),
            ElasticDotHandler.getNewFieldNames(Arrays.asList("a.b", "a.b.c", "x.y.z")));
    }

    @Test
    public void newNameTakenInTheListGetsReplacementAgainUntilUnique () {
        // The first and second candidates are a, R, b and a, R, R, b, and both are already in the
        // list, so a third R gives a, R, R, R, b.
        assertEquals(Map.of("a.b", "a" + R + R + R + "b"),
            ElasticDotHandler.getNewFieldNames(Arrays.asList("a", "a.b", "a" + R + "b", "a" + R + R + "b")));
    }

    @Test
    public void decodingLeavesOutNamesWithoutReplacement () {
        // A non-empty list without R gives an empty map, unlike the null that empty input gives.
        assertTrue(ElasticDotHandler.getOldtoNewFieldMap(Arrays.asList("a", "a.b")).isEmpty());
        assertTrue(ElasticDotHandler.getNewToOldFieldMap(Arrays.asList("a", "a.b")).isEmpty());
    }
}
