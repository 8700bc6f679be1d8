package com.misalia.app.common.textexp;

import com.misalia.basis.label.Label;
import com.misalia.basis.number.Decimal;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.codec.Pair;

import java.util.List;
import java.util.Locale;

/**
 * 式全体で用いる申し送り情報を提供します.
 */
public interface ExprFormatContext {
  /**
   * 空値を取得します.
   *
   * @return 空値
   */
  default Value getNullValue() {
    // By default there is no null-equivalent value.
    return null;
  }

  /**
   * ロケールを取得します.
   *
   * @return ロケール
   */
  Locale getLocale();

  /**
   * キャッシャーを取得します.
   *
   * @return キャッシャー
   */
  Translator<Object, Object> getCacheMap();

  /**
   * 既定のディメンションを取得します.
   *
   * @return 既定のディメンション
   */
  Label getDefaultDimension();

  /**
   * ディメンションのラベルを解決します.
   *
   * @param id 変換元
   * @return 変換先
   */
  Label resolveDimension(Label id);

  /**
   * 名称を解決します.
   *
   * @param id 変換元
   * @return 変換先
   */
  Label resolveName(Label id);

  /**
   * 計画の資格をチェックします.
   *
   * @param marker  計画
   * @param matches 照合の一覧
   * @param mode    集計の種類
   * @return ステータス
   */
  default Decimal checkFormula(ExpressionMarker marker, List<Pair<ExpressionMarker, ComparisonPredicate>> matches,
      AggregateType mode) {
    // The default status for a formula check is Decimal.NONE.
    return Decimal.NONE;
  }

  /**
   * セルに対して計画を適用できるかをチェックします.
   *
   * @param index  セルの位置情報
   * @param marker 計画
   * @return true の場合は更新対象
   */
  default boolean isApplicable(CellState index, ExpressionMarker marker) {
    // The default is false, so no cell is selected for update.
    return false;
  }

  /**
   * 計画の値を評価します.
   *
   * @param marker 計画
   * @return 評価結果の値
   */
  default Value evaluateFormula(ExpressionMarker marker) {
    // By default no formula is evaluated and the result is null.
    return null;
  }

  /**
   * 計画の内容を説明する文字列を生成します.
   *
   * @param marker 計画
   * @return 生成した文字列
   */
  default String formatFormula(ExpressionMarker marker) {
    // By default there is no description text for a formula.
    return null;
  }

  /**
   * フェイズの名称を取得します.
   *
   * @return フェイズ名称
   */
  String getPhaseName();

  /**
   * ラベルに対する表記を取得します.
   *
   * @param id ラベル
   * @return 表記、無い場合は {@code null}
   */
  default String formatName(Label id) {
    // null means the label has no display form.
    return null;
  }
}
