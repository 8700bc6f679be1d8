/*
 * An immutable value holder describing one item on a page. The constructor stores each argument as
 * given, with no checks or copies, so null arguments are kept as they are. Each FormMetadata
 * getter then returns its stored value directly.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.basis.entity.core.Style;
import com.misalia.app.api.model.document.ItemSource;
import com.misalia.app.api.model.document.Page;
import com.misalia.basis.config.Options;
import com.misalia.basis.layout.geometry.Bounds;

final class ItemDescriptor implements FormMetadata {

  private final ItemSource source;

  private final Page page;
  /**
   * getIndex returns this nominal position. It is passed in separately and is not worked out from
   * the page.
   */
  private final int                pageNominalIndex; // 名目上のページ位置
  private final Bounds                          bounds;  // ページの矩形
  /**
   * Returned by isEnabled, which decides whether the page is to be processed.
   */
  private final boolean                       enabled; // ページを対象とするかどうか
  private final String                           text;
  private final Style                          style;
  private final Options                        options;

  /**
   * 構築。
   *
   * @param pageNominalIndex 名目上のページ位置
   * @param bounds    ページの矩形
   * @param enabled         ページを対象とするかどうか
   */
  ItemDescriptor(ItemSource source, int pageNominalIndex, Page page
      , Bounds bounds, boolean enabled, String text
  , Style style, Options options) {
    // The parameters come in a different order from the fields: the nominal index comes before the
    // page. Callers must follow the constructor's order.
    this.source     = source;
    this.pageNominalIndex = pageNominalIndex;
    this.page               = page;
    this.bounds             = bounds;
    this.enabled            = enabled;
    this.text               = text;
    this.style              = style;
    this.options            = options;
  }

  @Override
  public final Page getPage() {
    return page;
  }

  @Override
  public final int getIndex() {
    return pageNominalIndex;
  }

  @Override
  public final Bounds getBounds() {
    return bounds;
  }

  @Override
  public boolean isEnabled() {
    return enabled;
  }

  @Override
  public final String getText() {
    return text;
  }

  @Override
  public final ItemSource getSource() {
    return source;
  }

  @Override
  public final Style getStyle() {
    return style;
  }

  @Override
  public Options getOptions() {
    return options;
  }

}
