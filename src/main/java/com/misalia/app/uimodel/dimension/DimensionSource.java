package com.misalia.app.uimodel.dimension;

import java.util.Locale;

/** The source to supply the dimension - reading and writing.
  */
public interface DimensionSource
{

  /** Returns the dimension expression configuration to read.
    *
    * @return The dimension configuration - maybe {@code null} if not existent.
    */
  public com.misalia.app.common.dimension.expression.ExpressionSettings getSettings();

  /** Returns the key of the effective dimension.
    *
    * @return The key or {@code null} if the dimension is not yet determinable.
    */
  public com.misalia.app.common.dimension.definition.DimensionKey getDimensionKey();

  /** Returns the output format used for writing.
    *
    * @return The format.
    */
  public com.misalia.app.common.dimension.definition.DimensionFormat getFormat();

  /** Indicates whether the underlying dimension is active.
    */
  public boolean isActive();

  /** A set of languages used to specify dimension members.
    *
    * @return The languages.
    */
  public Locale[] getLanguages();

}
