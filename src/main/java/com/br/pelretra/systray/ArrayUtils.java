/*
 * Converts between a List of strings and a single string whose items are split by a space or by a
 * newline. The four public methods only fix the separator and hand off to two private helpers, one
 * that tokenizes and one that joins.
 */
package com.br.pelretra.systray;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class ArrayUtils {
    
    private static List fromStringToArray(String data, String tokenSep){
        List ret = new ArrayList();
        // StringTokenizer drops empty tokens, so repeated, leading or trailing separators give no
        // empty items; for example "a  b " yields [a, b].
        StringTokenizer token = new StringTokenizer(data,tokenSep);
        
        while(token.hasMoreTokens()){
            ret.add(token.nextToken());
        }
        
        return ret;
    }
    
    private static String fromArrayToString(List data, String tokenSep){
        StringBuffer buffer = new StringBuffer();
        
        for (int i = 0; i < data.size(); i++) {
            buffer.append(data.get(i));
            // The separator follows every item, including the last, so [a, b] becomes "a b " and
            // an empty list gives an empty string; splitting that back drops the trailing
            // separator.
            buffer.append(tokenSep);
        }
        
        return buffer.toString();
    }
    
    public static List fromSpacedStringToArray(String spaceSeparatedItems){
        return ArrayUtils.fromStringToArray(spaceSeparatedItems," ");
    }
    
    public static List fromNewLinedStringToArray(String newLineSeparatedItems){
        return ArrayUtils.fromStringToArray(newLineSeparatedItems,"\n");
    }
    
    public static String fromArrayToNewLinedString(List data){
        return ArrayUtils.fromArrayToString(data, "\n");
    }
    
    public static String fromArrayToSpacedString(List data){
        return ArrayUtils.fromArrayToString(data, " ");
    }
    
}
