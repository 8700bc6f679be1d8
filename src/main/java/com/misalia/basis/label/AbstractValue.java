package com.misalia.basis.label;

import java.io.Serializable;

import com.misalia.basis.message.Message;

/**
 * Subclasses define identity only through computeKey(). equals, hashCode and toString are final so
 * that all three stay consistent with it.
 */
public abstract class AbstractValue implements Serializable {
    
    /**
     * Check equality of class and canonical key by subclass.
     */
    @Override
    public final boolean equals(Object rhs) {
        if (null == rhs) {
            return false;
        }
        else if (rhs == this) {
            return true;
        }
        else if (rhs.getClass() != this.getClass()) {
            // Requires the exact same class, so instances of two subclasses with the same key are
            // never equal.
            return false;
        }
        
        return this.computeKey().equals(((AbstractValue)rhs).computeKey());
    }
    
    /**
     * Compute a hash code using the canonical key.
     */
    @Override
    public final int hashCode() {
        return this.computeKey().hashCode();
    }

    @Override
    public final String toString() {
        return this.computeKey();
    }
    
    /**
     * Returns true if no parts defined in input.
     */
    public final boolean isEmpty() {
        // Recomputes the parts on every call.
        return (0 == this.computeParts().length);
    }
    
    public final Message[] getParts() {
        return this.computeParts();
    }
    
    public final Object getKey() {
        return this.computeKey();
    }
    
    protected abstract Message[] computeParts();
    
    protected abstract String computeKey();
}
