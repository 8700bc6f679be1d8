/*
 * Wraps a string that must not be null and reports, through validate, the first surrogate pair
 * found in it as message "005". Equality, hashing and toString use the wrapped string directly.
 */
package com.misalia.basis.label;

import com.misalia.basis.message.Message;
import com.misalia.basis.util.codec.TextUtils;
import com.misalia.basis.validation.NestedValidator;

/**
 * Non-null plain text value that validates its characters.
 */
public final class TextValue implements NestedValidator {
    private final String value;
    
    public final static TextValue of(String nullOrValue) {
        // of maps null to null, while the constructor throws, so of is the entry point for
        // optional input.
        return (null == nullOrValue) ? null : new TextValue(nullOrValue);
    }
    
    public TextValue(String value) {
        if (null == value) {
            // Rejecting null here lets equals, hashCode and toString use the value without null
            // checks.
            throw new NullPointerException("Value must not be null");
        }
        this.value = value;
    }
    
    /**
     * Check properties of this object. In
     * general users SHOULD check resulting messages.
     *
     * 0-length array if no messages, or
     *      list of messages. Never returns null.
     */
    @Override
    public Message[] validate() {
        String invalidCodePoint = TextUtils.firstSurrogatePair(this.value);
        if (null == invalidCodePoint) {
            // When no surrogate pair is found, the shared constant array is returned instead of a
            // new empty one.
            return Constants.EMPTY_ITEMS;
        }
        else {
            return new Message[] {
                Constants.logger.displayCode("005", new Object[] {invalidCodePoint}) };
        }
    }
    
    @Override
    public boolean equals(Object rhs) {
        if (this == rhs) {
            return true;
        }
        // instanceof is false for null, so a null argument returns false here.
        if (!(rhs instanceof TextValue)) {
            return false;
        }
        
        TextValue trhs = (TextValue)rhs;
        
        if (!value.equals(trhs.value)) {
            return false;
        }
        
        return true;
    }
    
    @Override
    public int hashCode() {
        return value.hashCode();
    }
    
    @Override
    public String toString() {
        return value;
    }
}
