package com.misalia.app.common.master;

import java.util.List;

/**
 * Gives the children of an entity, for comparing two trees.
 */
public interface ChildResolver<T> {

	List<T> getChildrenOf(Object entity);
}
