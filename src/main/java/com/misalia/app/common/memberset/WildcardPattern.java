package com.misalia.app.common.memberset;

/**
 * Array of qualifying member keys, or the wildcard
 * {@link MemberIds#WILDCARD} to mean anything for a particular dimension.
 */
public final class WildcardPattern {

    private final int[] pattern;

    public WildcardPattern(int[] pattern) {
        // Cloned, so the caller's later changes cannot alter matching.
        this.pattern = pattern.clone();
    }

    public boolean matches(MemberIds id) {
        return matchesIds(id.ids);
    }

    boolean matchesIds(int[] id) {
        // Lengths must match exactly. A WILDCARD entry accepts any id at its position, while every
        // other entry must be equal.
        if (id.length != pattern.length) {
            return false;
        }

        for (int i = 0; i < pattern.length; i++) {
            int key = pattern[i];
            if (key == MemberIds.WILDCARD) {
                continue;
            }

            if (id[i] != key) {
                return false;
            }
        }
        return true;
    }
}
