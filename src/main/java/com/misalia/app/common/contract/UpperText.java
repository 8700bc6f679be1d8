package com.misalia.app.common.contract;

/**
 * The <code>UpperText</code> class immutably represents a trimmed, upper-cased string. The literal
 * string with which an instance of this class is constructed is trimmed and upper-cased for the
 * internal representation, so that equality ignores surrounding whitespace and case.
 * <p>
 * Instances of this class may be obtained via static factory method. Instances of this class are
 * immutable.
 */
public final class UpperText {

    /**
     * Constructs an instance of this class by trimming and upper-casing the literal text provided.
     *
     * @param string <code>String</code> which is the literal text with which to construct this
     *               instance.
     * @return {@link UpperText} which is the instance constructed by this method, or
     *         <code>null</code> if the text is <code>null</code>.
     */
    public static UpperText of(String string) {

        // A null argument yields null rather than an instance, so callers must check the result
        // before calling equals or toString on it.
        if (string == null) {
            return null;
        }

        UpperText result = new UpperText(string);

        return result;
    }

    private final String text;

    private UpperText(String string) {

        // Trimming before upper-casing makes " foo " and "Foo" share one representation.
        // toUpperCase() uses the default locale, so the stored text can depend on it.
        text = string.trim().toUpperCase();

    }

    /**
     * Returns true if, and only if, the object provided is an instance of this class with an
     * identical internal representation. Thus, the string "foo" is equal to the strings " foo ",
     * "Foo", "FOO", etc...
     *
     * @param object Object to compare equality of.
     * @return boolean whether or not the given Object is equal to this instance.
     */
    @Override
    public boolean equals(
        Object object) {

        if (this == object) {
            return true;
        }

        if (!(object instanceof UpperText)) {
            return false;
        }

        UpperText them = (UpperText) object;

        if (!text.equals(them.text)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {

        // Hashes the normalized text, the same text equals compares, so equal instances always
        // hash alike.
        final int result = text.hashCode();

        return result;
    }

    /**
     * The string returned is exactly equal to the string used for the internal representation of
     * this instance, i.e. the upper-case trimmed literal used at construction.
     */
    @Override
    public String toString() {

        return text;
    }

}
