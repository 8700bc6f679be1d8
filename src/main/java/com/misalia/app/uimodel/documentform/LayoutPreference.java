package com.misalia.app.uimodel.documentform;

import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.core.Localizable;

import java.util.Locale;

/**
 * 列優先のレイアウト外観を表現します。
 */
public enum LayoutPreference
    implements Localizable {
  /** 列指定 */
  COLUMNS("ja;列指定優先;en;Columns Prefered"),
  /** 行指定 */
  ROWS("ja;行指定優先;en;Rows Prefered");

  /**
   * 列優先かどうかに対応する値を返します。
   *
   * @param value
   *        書類が列優先の場合 true
   *
   * @return 現在の状態
   */
  public static LayoutPreference of(boolean value) {

    // true maps to COLUMNS and false to ROWS; isColumns reverses this mapping.
    return value ? COLUMNS : ROWS;
  }

  /**
   * 列優先の場合 true を返します。
   *
   * @param value
   *        判定する値
   *
   * @return 列優先の場合 true
   */
  public static boolean isColumns(LayoutPreference value) {
    // Written as COLUMNS.equals so a null argument gives false rather than throwing.
    return COLUMNS.equals(value);
  }

  LayoutPreference(String label) {
    // The label string alternates locale and text, separated by semicolons.
    this.label = new LocalizedText(label);
  }

  @Override
  public String getText(Locale locale) {
    return this.label.getText(locale);
  }

  private final LocalizedText label;

}
