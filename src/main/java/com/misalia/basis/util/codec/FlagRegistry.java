package com.misalia.basis.util.codec;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of flag masks by key.
 * Determines if given flag details stay within the flags registered for a key.
 */
public final class FlagRegistry<T> {

    private final Map<T, Integer> flags = new HashMap();


    /**
     * Registers the flags of a key, replacing any flags registered before.
     * @param flag the key to register
     * @param requiredFlags the flags of the key
     * @return this registry
     */
    public FlagRegistry register( final T flag, final int requiredFlags ) {
        // A repeated key replaces its earlier mask.
        flags.put( flag, requiredFlags );
        return this;
    }


    /**
     * Returns true if every bit set in details is also set in the flags registered for flag.
     * @param flag a registered key
     * @param details the flag bits to test
     * @return ( details & ~requiredFlags ) == 0
     * @throws IllegalArgumentException if flag was not registered
     */
    public boolean hasFlags( final T flag, final int details ) {

        final Integer requiredFlags = flags.get( flag );
        // An unregistered key throws instead of returning false.
        if ( requiredFlags == null ) {
            throw new IllegalArgumentException( "Invalid transaction \"" + flag + "\"" );
        }

        // ~( ~details | required ) equals details & ~required: zero when details has no bit outside required
        return ( ~ ( ~ details | requiredFlags ) == 0 );
    }
}
