package com.misalia.app.document.model;

import com.misalia.basis.entity.core.EntityRef;
import com.misalia.basis.label.Label;
import com.misalia.basis.entity.core.LabeledEntity;
import com.misalia.basis.entity.core.Style;

/**
 * Mutable setting keyed by FieldId. The parent link lets settings form a tree. Enabled, required
 * and locked have setters; read-only and hidden are queried only.
 */
public interface Setting extends LabeledEntity
{
  boolean                             isEnabled();
  FieldId                             getFieldId();
  /**
   * Sets the label of this field.
   * 
   * @param label
   *          the label of this field.
   */
  void                                setLabel(Label label);
  Label                               label();
  boolean                             isHidden();
  /** Sets the style of this field. */
  void                                setStyle(Style style);
  /** Gets the style of this field. */
  Style                               getStyle();
  /** Sets the parent of this field. */
  void                                setParent(Setting parent);
  /** Gets the parent of this field. */
  Setting                             getParent();
  /**
   * Sets the references of this field.
   * 
   * @param refs
   *          the references of this field.
   */
  void                                setRefs(EntityRef refs);
  /** Gets the references of this field. */
  EntityRef                           getRefs();
  /**
   * Sets the inputs of this field.
   * 
   * @param inputs
   *          the inputs of this field
   */
  void                                setInputs(EntityRef inputs);
  /** Gets the inputs of this field. */
  EntityRef                           getInputs();
  /** Returns true if this field is required. */
  boolean                             isRequired();
  /**
   * Sets whether this field is enabled.
   * 
   * @param enabled
   *          <code>true</code> if this field is enabled, <code>false</code>
   *          otherwise.
   */
  void                                setEnabled(boolean enabled);
  /**
   * Read-only has no setter here, unlike enabled, required and locked.
   */
  boolean                             isReadOnly();
  void                                setRequired(boolean required);
  /**
   * Locked is separate from enabled and read-only; each must be checked on its own.
   */
  boolean                             isLocked();
  void                                setLocked(boolean locked);
}
