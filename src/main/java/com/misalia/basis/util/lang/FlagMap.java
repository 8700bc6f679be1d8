package com.misalia.basis.util.lang;

import java.util.HashMap;
import java.util.Map;

/**
 * The flag bits of each key (a view selection's scope and group bits, for example): a key is set
 * for given bits when its own bits and those share one.
 */
public class FlagMap<K> {

    private final Map<K, Integer> flags = new HashMap<>();

    public FlagMap() {
    }

    /** Gives the key these flag bits, in place of any it had. */
    public void put(K key, int bits) {
        flags.put(key, bits);
    }

    /** Whether the key's flag bits and the given bits share one (a key without bits shares none). */
    public boolean isSet(K key, int bits) {
        Integer own = flags.get(key);
        return null != own && (own & bits) != 0;
    }
}
