package com.misalia.basis.property;

/**
 * What a property stands for beyond its values. A property without a kind is an ordinary one.
 */
public enum PropertyKind
{
  /** A yes/no flag: its values are TRUE and FALSE. */
  FLAG
}
