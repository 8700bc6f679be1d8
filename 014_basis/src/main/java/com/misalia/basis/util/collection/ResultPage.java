package com.misalia.basis.util.collection;

import java.util.List;

/**
 * One page of results of a query.
 */
public interface ResultPage<T> extends List<T> {
}
