/*
 * Wraps a trimmed, non-empty string. Instances are created only through of, which turns null or
 * whitespace-only input into null instead of an instance. Equality, hashing, ordering and toString
 * all use the trimmed text. validate returns a lazily cached message array.
 */
package com.misalia.basis.label;

import java.io.Serializable;

import com.misalia.basis.message.Message;
import com.misalia.basis.util.codec.TextUtils;
import com.misalia.basis.validation.Emptiable;
import com.misalia.basis.validation.NestedValidator;

/**
 * Visible, non-empty, non-null plain text to show to the user. No nulls or
 * blank string.
 */
public final class NonEmptyText
    implements Emptiable, NestedValidator, Serializable, Comparable
{
    public final static NonEmptyText of(String nullOrText) {
        if (null == nullOrText) {
            return null;
        }
        
        // String.trim removes leading and trailing chars up to U+0020, so "  a " becomes "a" and
        // "\t" alone gives null.
        String text = nullOrText.trim();
        
        if (0 == text.length()) {
            return null;
        }
        else {
            return new NonEmptyText(text);
        }
    }
    
    private final static Message[] EMPTY_PARTS = new Message[0];
    
    /**
     * Set only by the private constructor. For instances made through of it is never empty, so
     * isEmpty is false for them.
     */
    private String text;
    
    private NonEmptyText(String text) {
        this.text = text;
    }
    
    private transient Message[] cachedParts = null;
    
    /**
     * Lazily computed messages, cached.
     * @return 0-length array if no messages, or
     *      list of messages. Never returns null.
     */
    @Override
    public synchronized Message[] validate() {
        // The method is synchronized, so concurrent first calls fill the cache once. The field is
        // transient, so it is filled again after deserialization.
        if (null == this.cachedParts) {
            this.cachedParts = getParts();
        }
        
        // A non-empty cached array is cloned so callers cannot change the cache. The zero-length
        // array has nothing to change and is returned as is.
        if (0 == cachedParts.length) {
            return this.cachedParts;
        }
        else {
            return this.cachedParts.clone();
        }
    }
    
    private Message[] getParts() {
        return EMPTY_PARTS;
    }
    
    private String truncate(String source, int limit) {
        return TextUtils.charAtCodePoint(source, limit);
    }

    @Override
    public String toString() {
        return this.text;
    }

    @Override
    public int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public boolean equals(Object that) {
        if (that == this) {
            return true;
        }
        if (that == null) {
            return false;
        }
        // The class is final, so this exact-class test accepts the same objects an instanceof test
        // would.
        if (that.getClass() != NonEmptyText.class) {
            return false;
        }
        NonEmptyText rhs = (NonEmptyText) that;

        return this.text.equals(rhs.text);
    }

    @Override
    public int compareTo(Object that) {
        // Orders by String.compareTo on the trimmed text. An argument of another type throws
        // ClassCastException.
        NonEmptyText rhs = (NonEmptyText) that;
        
        return this.text.compareTo(rhs.text);
    }

    @Override
    public boolean isEmpty() {
        return (0 == this.text.length());
    }

}
