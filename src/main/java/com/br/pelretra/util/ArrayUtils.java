/*
 * Converts between Lists of string tokens and strings joined by a space or newline; the four
 * public methods only choose the separator and delegate to the two private helpers.
 */
package com.br.pelretra.util;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class ArrayUtils {
    private static List fromStringToArray(String data, String tokenSep) {
	List ret = new ArrayList();

	// StringTokenizer merges runs of separators and yields no empty tokens, so "a  b\n" gives
	// ["a", "b"] and an empty string gives an empty list.
	StringTokenizer token = new StringTokenizer(data, tokenSep);

	while (token.hasMoreTokens()) {
	    ret.add(token.nextToken());
	}

	return ret;
    }

    private static String fromArrayToString(List data, String tokenSep) {
	StringBuffer buffer = new StringBuffer();

	for (int i = 0; i < data.size(); i++) {
	    buffer.append(data.get(i));
	    // The separator follows every item, including the last, so ["a", "b"] becomes "a b " and
	    // an empty list gives "".
	    buffer.append(tokenSep);
	}

	return buffer.toString();
    }

    public static List fromSpacedStringToArray(String spaceSeparatedItems) {
	return fromStringToArray(spaceSeparatedItems, " ");
    }

    public static List fromNewLinedStringToArray(String newLineSeparatedItems) {
	return fromStringToArray(newLineSeparatedItems, "\n");
    }

    public static String fromArrayToNewLinedString(List data) {
	return fromArrayToString(data, "\n");
    }

    public static String fromArrayToSpacedString(List data) {
	return fromArrayToString(data, " ");
    }
}
