/*
 * Strips every span from a '<' to the next '>' out of a string, keeping the text between spans, so
 * "x<b>y</b>z" gives "xyz".
 */
package com.br.pelretra.util;

public class HTMLCleaner {

    public String removeHTML(String text) {

        // Null input yields an empty string rather than null.
        if (text == null) {
            return "";
        }

        if (text.indexOf('<') < 0) {
            return text;
        }

        StringBuilder str = new StringBuilder();

        while (text.length() > 0) {
            int indexLower = text.indexOf('<');

            if (indexLower < 0) {
                str.append(text);
                text = "";
            } else {
                str.append(text.substring(0, indexLower));
                int indexGreater = text.indexOf('>', indexLower);

                // An unclosed '<' drops the rest of the input, so "a<b" gives "a"; a '>' with no
                // earlier '<' is kept.
                if (indexGreater < 0) {
                    text = "";
                } else {
                    text = text.substring(indexGreater + 1);
                }
            }
        }

        return str.toString();
    }

}
