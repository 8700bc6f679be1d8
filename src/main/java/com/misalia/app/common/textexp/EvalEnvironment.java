package com.misalia.app.common.textexp;

import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.basis.message.Message;
import com.misalia.basis.model.core.Item;

/**
 * 値を取得するための環境を提供します.
 *
 *
 * @see ExpressionContext
 */
public interface EvalEnvironment {
  /**
   * NULL相当に当たるオブジェクトを取得します.
   *
   * @return NULL相当に当たる値
   */
  default Value getNullValue() {
    // By default there is no null-equivalent object.
    return null;
  }

  /**
   * 既定のディメンションを取得します.
   *
   * @return 所定のディメンション
   */
  default DimensionElement getDefaultElement() {
    // Each call builds a new element with no definition, and DimensionElement.resolve returns null
    // for it.
    return new DimensionElement(null);
  }

  /**
   * ディメンションを選択します.
   * @param label 選択したい水準名称
   * @return ディメンション定義、見つからなければ {@code null}
   */
  default CubeView findCube(String label) {
    // All lookups default to null, meaning not found.
    return null;
  }

  /**
   * ディメンションのアイテムを選択します.
   * @param label 選択したい水準名称
   * @return アイテム、見つからなければ {@code null}
   */
  default Item findDimension(String label) {
    return null;
  }

  /**
   * 項目の入力ソースを選択します.
   * @param label 選択したい入力ソース名称 (=要素名)
   * @return 項目の入力ソース、見つからなければ {@code null}
   */
  default Message findList(String label) {
    return null;
  }

  /**
   * タイトルを取得します.
   * @return タイトル、無い場合 {@code null}
   */
  default String getTitle() {
    return null;
  }

  /**
   * プロパティを取得します.
   * @param name プロパティ名
   * @return 該当のプロパティ値、無い場合 {@code null}
   */
  default String getProperty(String name) {
    // With no properties by default, hasProperty below is consistently false.
    return null;
  }

  /**
   * プロパティ名が有るかどうかを判定します.
   * @param name プロパティ名
   * @return 該当のプロパティの値が有る場合 {@code true}
   */
  default boolean hasProperty(String name) {
    return false;
  }

  /**
   * 数値を取得します.
   * @param names
   * @return 値
   */
  default Object getValue(ColumnRowLabeled names) {
    // The default is an empty string, not null, so callers receive a blank value rather than a
    // missing one.
    return "";
  }

  /**
   * 数値を取得します.
   * @param names
   * @param names2
   * @return 値
   */
  default Object getValue(ColumnRowLabeled names, ColumnRowLabeled names2) {
    return "";
  }

  /**
   * 計画を取得します.
   * @param names
   * @return 計画、無い場合 {@code null}
   */
  default ExpressionMarker getFormula(ColumnRowLabeled names) {
    // By default there is no formula, which is reported as null.
    return null;
  }

  /**
   * 計画を取得します.
   * @param names
   * @param names2
   * @return 計画、無い場合 {@code null}
   */
  default ExpressionMarker getFormula(ColumnRowLabeled names, ColumnRowLabeled names2) {
    return null;
  }

  /**
   * レポートを取得します.
   * @param names
   * @return レポート、無い場合 {@code null}
   */
  default Message getReport(ColumnRowLabeled names) {
    return null;
  }

  /**
   * レポートを取得します.
   * @param names
   * @param names2
   * @return レポート、無い場合 {@code null}
   */
  default Message getReport(ColumnRowLabeled names, ColumnRowLabeled names2) {
    return null;
  }

  /**
   * スコープ(責任範囲)を取得します.
   * @return {@code LabelList}
   */
  default LabelList getScope() {
    // With no scope, ResponsibilityKeyElement resolves no key dimension and produces a null name.
    return null;
  }

  /**
   * ラベル名の管理用の表を取得します.
   * @return {@code LabelIndex}
   */
  default LabelIndex getNameTable() {
    // By default there is no name table.
    return null;
  }

}
