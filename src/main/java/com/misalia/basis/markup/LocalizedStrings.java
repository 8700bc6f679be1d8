package com.misalia.basis.markup;

import com.misalia.basis.message.LocalizedText;

import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Immutable texts tagged by locale (Locale.toString() form, "" for a text of no locale). The text
 * form, read by StringParser and written by appendXml, alternates tags and quoted texts
 * separated by ';', as in ja;"ラベル";en;"Label".
 *
 * This class implements value equality.
 */
public class LocalizedStrings implements LocalizedText, Serializable {

    /**
     * Locale whose text stands in when no locale is given or the asked one has no text.
     */
    public static final Locale DEFAULT_LOCALE = Locale.ENGLISH;

    public static final LocalizedStrings EMPTY = new LocalizedStrings( new String[0], new String[0]);

    public static final TextFactory<LocalizedStrings> FACTORY = new TextFactory<LocalizedStrings>() {
        @Override
        public LocalizedStrings empty() {
            return EMPTY;
        }

        @Override
        public LocalizedStrings create( String[] tags, String[] values) {
            return new LocalizedStrings( tags, values);
        }
    };

    public static LocalizedStrings of( Locale locale, String text) {
        return new LocalizedStrings( new String[] { locale.toString()}, new String[] { text});
    }

    public static LocalizedStrings ofEnglish( String text) {
        return of( Locale.ENGLISH, text);
    }

    private final String[] tags;
    private final String[] texts;

    protected LocalizedStrings( String[] tags, String[] texts) {
        if ( tags.length!=texts.length) {
            throw new IllegalArgumentException( "tags and texts differ in length");
        }
        this.tags = tags.clone();
        this.texts = texts.clone();
    }

    /**
     * Each row holds a tag and its text.
     */
    public LocalizedStrings( String[][] localeTexts) {
        this( column( localeTexts, 0), column( localeTexts, 1));
    }

    /**
     * Tags and texts alternate in the list.
     */
    public LocalizedStrings( List localeTextList) {
        this( alternate( localeTextList.toArray(), 0), alternate( localeTextList.toArray(), 1));
    }

    /**
     * Keys are locales or tags, in the map's order.
     */
    public LocalizedStrings( Map localeTexts) {
        this( strings( localeTexts.keySet().toArray()), strings( localeTexts.values().toArray()));
    }

    /**
     * Reads the text form.
     */
    public LocalizedStrings( String text) {
        this( new StringParser().split( text));
    }

    /**
     * Reads the text form from a reader.
     */
    public LocalizedStrings( Reader xml) {
        this( readAll( xml));
    }

    private static String[] column( String[][] rows, int index) {
        String[] result = new String[ rows.length];
        for ( int i=0; i<rows.length; i++) {
            result[i] = rows[i][ index];
        }
        return result;
    }

    private static String[] alternate( Object[] values, int offset) {
        String[] result = new String[ values.length/2];
        for ( int i=0; i<result.length; i++) {
            result[i] = String.valueOf( values[ 2*i+offset]);
        }
        return result;
    }

    private static String[] strings( Object[] values) {
        String[] result = new String[ values.length];
        for ( int i=0; i<values.length; i++) {
            result[i] = values[i]==null? null: values[i].toString();
        }
        return result;
    }

    private static String readAll( Reader reader) {
        StringBuilder text = new StringBuilder();
        char[] buffer = new char[ 1024];
        try {
            for ( int read; ( read = reader.read( buffer))!=-1; ) {
                text.append( buffer, 0, read);
            }
        }
        catch ( IOException e) {
            throw new UncheckedIOException( e);
        }
        return text.toString();
    }

    /**
     * The factory that builds instances of this class from tags and texts.
     */
    protected TextFactory factory() {
        return FACTORY;
    }

    public int size() {
        return tags.length;
    }

    public boolean hasNoValues() {
        return tags.length==0;
    }

    public String keyAt( int index) {
        return tags[ index];
    }

    public String valueAt( int index) {
        return texts[ index];
    }

    private int indexOf( String tag) {
        for ( int i=0; i<tags.length; i++) {
            if ( tags[i].equals( tag)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The text of the locale, else of its language, else the text of no locale, else of
     * DEFAULT_LOCALE, else the first text; "" when there is none.
     */
    @Override
    public String getText( Locale locale) {
        if ( locale==null) {
            locale = DEFAULT_LOCALE;
        }
        for ( String tag: new String[] { locale.toString(), locale.getLanguage(), "", DEFAULT_LOCALE.toString()}) {
            int index = indexOf( tag);
            if ( index>=0) {
                return texts[ index];
            }
        }
        return texts.length==0? "": texts[0];
    }

    /**
     * Like getText, with "" in place of a null text.
     */
    public String getTextOrEmpty( Locale locale) {
        String text = getText( locale);
        return text==null? "": text;
    }

    /**
     * A copy in which locale has the given text.
     */
    public LocalizedStrings withText( Locale locale, String localeText) {
        return with( locale.toString(), localeText);
    }

    /**
     * A copy in which the unnamed locale "" has the given text.
     */
    public LocalizedStrings append2( String unamedLocaleText) {
        return with( "", unamedLocaleText);
    }

    /**
     * A copy holding the texts of both; other's text wins where both have a tag.
     */
    public LocalizedStrings merge( LocalizedStrings other) {
        LocalizedStrings result = this;
        for ( int i=0; i<other.size(); i++) {
            result = result.with( other.keyAt( i), other.valueAt( i));
        }
        return result;
    }

    private LocalizedStrings with( String tag, String text) {
        List<String> newTags = new ArrayList<String>( Arrays.asList( tags));
        List<String> newTexts = new ArrayList<String>( Arrays.asList( texts));
        int index = indexOf( tag);
        if ( index>=0) {
            newTexts.set( index, text);
        }
        else {
            newTags.add( tag);
            newTexts.add( text);
        }
        return ( LocalizedStrings)factory().create(
            newTags.toArray( new String[0]), newTexts.toArray( new String[0]));
    }

    public void appendXml( StringBuilder buffer) {
        try {
            appendXml( ( Appendable)buffer);
        }
        catch ( IOException e) {
            throw new UncheckedIOException( e);
        }
    }

    /**
     * Writes the text form, escaped for xml content.
     */
    public void appendXml( Appendable output) throws IOException {
        output.append( escape( toString()));
    }

    private static String escape( String text) {
        StringBuilder result = new StringBuilder( text.length());
        for ( char c: text.toCharArray()) {
            switch ( c) {
                case '&': result.append( "&amp;"); break;
                case '<': result.append( "&lt;"); break;
                case '>': result.append( "&gt;"); break;
                default: result.append( c);
            }
        }
        return result.toString();
    }

    /**
     * The text form.
     */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for ( int i=0; i<tags.length; i++) {
            if ( i>0) {
                text.append( ';');
            }
            text.append( tags[i]).append( ";\"").append( ( texts[i]==null? "": texts[i]).replace( "\"", "\"\"")).append( '"');
        }
        return text.toString();
    }

    @Override
    public boolean equals( Object object) {
        if ( this==object) return true;
        if ( object==null || getClass()!=object.getClass()) return false;
        LocalizedStrings other = ( LocalizedStrings)object;
        return Arrays.equals( tags, other.tags) && Arrays.equals( texts, other.texts);
    }

    @Override
    public int hashCode() {
        return 31*Arrays.hashCode( tags)+Arrays.hashCode( texts);
    }
}
