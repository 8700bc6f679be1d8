package com.misalia.basis.util.collection;

/**
 * The list helpers of {@link ListUtil} ({@code Lists.first}, {@code Lists.copyOf},
 * {@code Lists.concat}).
 */
public final class Lists extends ListUtil {

    private Lists() {
    }
}
