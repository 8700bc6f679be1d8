/*
 * ChildResolver that returns an ElementNode's own children list; any other argument fails the
 * cast.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.master.ChildResolver;

import java.util.List;

class SpecChildrenProvider implements ChildResolver {
  public List<ElementNode> getChildren(ElementNode node) {
    return node.getChildren();
  }

  @Override
  public List getChildrenOf(Object object) {
    return getChildren((ElementNode) object);
  }
}
