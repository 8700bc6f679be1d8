/*
 * Holds the settings an expression is resolved and formatted against: a locale, a fixed dimension
 * list, a text returned as the phase name, and a cache holder. Nulls passed to any constructor are
 * replaced by defaults (English, an empty label list, "" and a new holder). A second, mutable pair
 * of name and output dimension is set through configure or its two setters. That pair must be set
 * before resolveDimension is used, since both fields start out null. Aliases resolve against the
 * construction-time dimension in resolveName but against the current one in resolveDimension.
 */
package com.misalia.app.common.textexp;

import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.memberset.SortedTuple;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.lang.DefaultHolder;
import com.misalia.basis.util.lang.Holder;

import java.util.Locale;

public abstract class AbstractExpressionContext implements ExprFormatContext {

  private static final Locale DEFAULT_LOCALE = Locale.ENGLISH;
  private static final LabelList DEFAULT_DIMENSION = SortedTuple.EMPTY;
  private static final LabelList DEFAULT_OUTPUT_DIMENSION = SortedTuple.EMPTY;
  private static final Label DEFAULT_NAME = Label.EMPTY;

  protected final Locale locale;
  protected final LabelList dimension;
  protected final String text;
  /**
   * When no holder is passed in, each context gets its own new holder; a holder passed in may be
   * shared with other contexts.
   */
  protected final Holder<Translator<Object, Object>> cache;

  private Label currentName;
  private LabelList currentDimension;

  protected AbstractExpressionContext(Locale locale) {
    this(locale, DEFAULT_DIMENSION, null);
  }

  protected AbstractExpressionContext(LabelList dimension, String name) {
    this(DEFAULT_LOCALE, dimension, name);
  }

  protected AbstractExpressionContext(LabelList dimension) {
    this(DEFAULT_LOCALE, dimension, null);
  }

  private AbstractExpressionContext(Locale locale, LabelList dimension, String text) {
    this(locale, dimension, text, null);
  }

  protected AbstractExpressionContext(Locale locale, LabelList dimension, String text, Holder<Translator<Object, Object>> cache) {
    this.locale = ArrayUtil.firstNonNull(locale, DEFAULT_LOCALE);
    this.dimension = ArrayUtil.firstNonNull(dimension, DEFAULT_DIMENSION);
    this.text = ArrayUtil.firstNonNull(text, "");
    this.cache = cache == null ? new DefaultHolder<Translator<Object, Object>>() : cache;
  }

  public void setCurrentName(Label name) {
    // A null name becomes Label.EMPTY, so getDefaultDimension returns null only before the first
    // call.
    currentName = ArrayUtil.firstNonNull(name, DEFAULT_NAME);
  }

  public void setCurrentDimension(LabelList dimension) {
    currentDimension = ArrayUtil.firstNonNull(dimension, DEFAULT_OUTPUT_DIMENSION);
  }

  public final void configure(Label name, LabelList dimension) {
    setCurrentName(name);
    setCurrentDimension(dimension);
  }

  /** {@inheritDoc} */
  @Override
  public final Label resolveName(Label alias) {
    return dimension.resolveAlias(alias);
  }

  /** {@inheritDoc} */
  @Override
  public final Label getDefaultDimension() {
    return currentName;
  }

  /** {@inheritDoc} */
  @Override
  public Label resolveDimension(Label alias) {
    return currentDimension.resolveAlias(alias);
  }

  /** {@inheritDoc} */
  @Override
  public Locale getLocale() {
    return locale;
  }

  /** {@inheritDoc} */
  @Override
  public Translator<Object, Object> getCacheMap() {
    return cache.get();
  }

  /** {@inheritDoc} */
  @Override
  public String getPhaseName() {
    return text;
  }
}
