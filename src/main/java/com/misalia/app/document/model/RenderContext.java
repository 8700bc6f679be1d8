/*
 * Immutable, serializable bundle of page id, index, label, style, Edition, visible and locked
 * flags and an ExpressionSource, exposed mostly as public final fields. The constructor also
 * builds one EntityRef of PageId, which getCache returns as the same instance on every call.
 */
package com.misalia.app.document.model;

import com.misalia.app.common.dimension.expression.DimensionExpression;
import com.misalia.app.common.source.ExpressionSource;
import com.misalia.basis.entity.core.EntityRef;
import com.misalia.basis.label.Label;
import com.misalia.basis.entity.core.LabeledEntity;
import com.misalia.basis.entity.core.Style;

import java.io.Serializable;

public final class RenderContext implements LabeledEntity, Serializable
{
  public final PageId          nodeId;
  public final int             index;
  public final Label           label;
  public final Style           style;
  public final Edition         edition;
  public final boolean         visible;
  public final boolean         locked;
  public final ExpressionSource source;
  private final EntityRef < PageId > cache;
  public RenderContext(
      PageId nodeId,
      int index,
      Label label,
      Style style,
      Edition edition,
      boolean visible,
      boolean locked,
      ExpressionSource source)
  {
    this.nodeId = nodeId;
    this.index = index;
    this.label = label;
    this.style = style;
    this.edition = edition;
    this.visible = visible;
    this.locked = locked;
    this.source = source;
    // Built last, after the node id, label and style are set; because those fields are final, the
    // ref stays in step with them.
    cache = new EntityRef < PageId > (this.nodeId,
        this.label,
        this.style);
  }

  @Override
  public Label label()
  {
    return label;
  }

  @Override
  public Style getStyle()
  {
    return style;
  }

  /**
   * A new DimensionExpression is built on each call from source.getValue(); a null source throws
   * NullPointerException.
   */
  public DimensionExpression getExpression()
  {
    return new DimensionExpression(source.getValue());
  }

  public EntityRef < PageId > getCache()
  {
    return cache;
  }
}
