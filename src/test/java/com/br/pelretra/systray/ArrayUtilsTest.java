/*
 * Checks the list conversions: splitting on spaces drops empty pieces, splitting on newlines drops
 * the blank line but keeps inner spaces, joining puts the separator after each item, and an empty
 * list joins to an empty string.
 */
package com.br.pelretra.systray;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class ArrayUtilsTest {

    @Test
    public void textoEListaIdaEVolta() {
        assertEquals(Arrays.asList("a", "b"), ArrayUtils.fromSpacedStringToArray(" a  b "));
        assertEquals(Arrays.asList("a b", "c"), ArrayUtils.fromNewLinedStringToArray("a b\n\nc"));
        assertEquals("a b ", ArrayUtils.fromArrayToSpacedString(Arrays.asList("a", "b")));
        assertEquals("a\nb\n", ArrayUtils.fromArrayToNewLinedString(Arrays.asList("a", "b")));
        assertEquals("", ArrayUtils.fromArrayToSpacedString(Arrays.asList()));
    }
}
