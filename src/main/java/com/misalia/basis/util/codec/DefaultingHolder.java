package com.misalia.basis.util.codec;

/**
 * Holds a value that falls back to a default when set to null.
 */
public final class DefaultingHolder<T> implements Supplier<T> {
    

    /**
     * Creates a new Holder with the given value and no default.
     * @param typeAndDefault the initial value
     * @return a new holder
     */
    public static <T> DefaultingHolder<T> of( final T typeAndDefault ) {
        // There is no default, so set(null) stores null.
        return new DefaultingHolder( typeAndDefault, null );
    }

    
    /**
     * Creates a new Holder with a default.
     * @param defaultValue the default and value
     * @return a new holder
     */
    public static <T> DefaultingHolder<T> withDefault( final T defaultValue ) {
        // The value starts equal to the default, and reset returns to it.
        return new DefaultingHolder( defaultValue, defaultValue );
    }
    
    
    private final T defaultValue;
    private T value;


    /**
     * Creates a new Holder with no default and value set to null.
     */
    public DefaultingHolder() {
        this( null, null );
    }


    /**
     * Creates a new Holder with a value and no default.
     * @param value the initial value
     */
    public DefaultingHolder( final T value ) {
        this( value, null );
    }

    
    /**
     * The raw-type calls in of and withDefault reach this constructor unchecked.
     */
    private DefaultingHolder( final T value, final T defaultValue ) {
        this.value = value;
        this.defaultValue = defaultValue;
    }

    
    /**
     * Sets the value of this holder.
     * @param value the new holder's value, null restores the default
     */
    public void set( final T value ) {
        // With a non-null default, null is never stored. With no default, the value becomes null.
        this.value = ( value == null ) ? defaultValue : value;
    }


    /**
     * Restores the default value.
     */
    public void reset() {
        set( null );
    }


    /** {@inheritDoc} */
    @Override
    public T get() {
        // This returns null only when no non-null default exists.
        return value;
    }

    
}
