/*
 * Treats a List as the parent of its own elements; any other object yields an empty shared list.
 */
package com.misalia.app.common.master;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("rawtypes")
class DefaultChildProvider implements ChildResolver {

    @Override
    public List getChildrenOf(Object entity)
    {
        return (entity instanceof List) ? (List) entity : Collections.EMPTY_LIST;
    }

}
