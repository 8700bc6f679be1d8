package com.misalia.basis.model.value;

import java.util.HashMap;
import java.util.Map;

/**
 * The flag bits of each state (such as a client view's selected node), and whether a state is
 * enabled under given permission bits: when its flags and the permissions share a bit.
 */
public final class StateMap<E> {

    private final Map<E, Integer> flags = new HashMap<E, Integer>();

    public void put(E state, int stateFlags) {
        flags.put(state, stateFlags);
    }

    /** The state's flags; 0 for a state not put. */
    public int get(E state) {
        Integer value = flags.get(state);
        return value == null ? 0 : value;
    }

    public boolean isEnabled(E state, int permissions) {
        return (get(state) & permissions) != 0;
    }
}
