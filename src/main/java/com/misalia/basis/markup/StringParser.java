package com.misalia.basis.markup;

import com.misalia.basis.util.csv.CsvStringPrinter;

/**
 * Reads the text form of locale-tagged texts: tags and texts alternate, separated by ';', and a
 * text may be quoted with '"' (a quote inside is doubled), as in ja;"ラベル";en;"Label". A text
 * without a tag, such as a single field, belongs to the unnamed locale "".
 */
public final class StringParser {

    private final StringPairBuffer buffer = new StringPairBuffer();
    private final CsvStringPrinter printer = new CsvStringPrinter( buffer, ';', '"');

    public <T> T parse( TextFactory<T> factory, String text) {
        String[][] rows = split( text);
        if ( rows.length==0) {
            return factory.empty();
        }
        String[] tags = new String[ rows.length];
        String[] values = new String[ rows.length];
        for ( int i=0; i<rows.length; i++) {
            tags[i] = rows[i][0];
            values[i] = rows[i][1];
        }
        return factory.create( tags, values);
    }

    /**
     * Returns one row of tag and text for each entry.
     */
    String[][] split( String text) {
        printer.print( text==null? "": text);
        int count = 0;
        while ( count<buffer.keys.length && buffer.keys[ count]!=null) {
            count++;
        }
        String[][] rows = new String[ count][];
        for ( int i=0; i<count; i++) {
            // a lone text has no tag
            rows[i] = buffer.values[i]==null?
                new String[] { "", buffer.keys[i]}: new String[] { buffer.keys[i], buffer.values[i]};
        }
        return rows;
    }
}
