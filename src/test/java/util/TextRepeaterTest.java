package util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TextRepeaterTest {
    @Test
    public void copiesAreSpacedOrOnNewLinesNumberedAndSeparated() {
        assertEquals("ab ab ab", TextRepeater.repeat("ab", 3, true, false, false, ""));
        assertEquals("abab", TextRepeater.repeat("ab", 2, false, false, false, ""));
        assertEquals("1. ab,\n2. ab", TextRepeater.repeat("ab", 2, true, true, true, ","));
        assertEquals("", TextRepeater.repeat("ab", 0, true, true, false, ""));
    }
}
