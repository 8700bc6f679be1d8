package com.misalia.app.swing.scenario;

import java.util.ListResourceBundle;

/**
 * Identifier of a caption.
 */
final class Captions extends ListResourceBundle {
	/**
	 * Column indexes into each captionTable row: 0 holds the key, 1 the English text and 2 the
	 * Japanese text. The class is package-private, so only this package can use these keys.
	 */
	protected static final int englishColumn = 1;
	protected static final int japaneseColumn = 2;

	/** Identifier of a menu caption.: "Select a Scenario". */
	static final String commonMenuSelectScenario = "commonmenu.select.scenario";

	/**
	 * Identifier of a column header caption.: "Label".
	 */
	static final String tableHeaderLabel = "table.header.label";

	/**
	 * Identifier of a column header caption.: "Name".
	 */
	static final String tableHeaderName = "table.header.name";

	/**
	 * Identifier of a column header caption.: "Scenario".
	 */
	static final String tableHeaderScenario = "table.header.scenario";

	/**
	 * Identifier of a column header caption.: "Select".
	 */
	static final String tableHeaderSelect = "table.header.select";

	/**
	 * Identifier of a title caption.: " Leaf Period Unit : ".
	 */
	static final String titleLeafPeriodUnit = "title.leaf.period.unit";

	/**
	 * Identifier of a panel title.: " Assured View (Editable View) : ".
	 */
	static final String titleAssuredView = "title.assured.view";

	/**
	 * Identifier of a panel title.: " Previous Year Scenario : ".
	 */
	static final String titlePrevYearScenario = "title.prev.year.scenario";

	/**
	 * Identifier of a panel title.: "Editing of aggregated numeric values".
	 */
	static final String titleEditOfAggregatedNumericValues = "title.edit.of.aggregated.numeric.values";

	/**
	 * Identifier of a panel title.: "Allow editing aggregated numeric values".
	 */
	static final String titleEditOfAggregatedNumericValuesAllowed = "title.edit.of.aggregated.numeric.values.allowed";

	/**
	 * Identifier of a panel title.: "Preserve aggregated values when
	 * descendant values change".
	 */
	static final String titleEditableAggregatedNumericValuesPreserved = "title.editable.aggregated.numeric.values.preserved";

	/**
	 * Identifier of a panel title.: "Scenario Table".
	 */
	static final String panelTitleScenarioTable = "panel.title.scenario.table";
	static final String EDITION_INSENSITIVE_TITLE = "title.edition.insensitive";

	/**
	 * @see java.util.ListResourceBundle#getContents()
	 */
	@Override
	public Object[][] getContents() {
		// Built once at class initialization, so every call returns the same array.
		return englishCaptions;
	}

	/**
	 * Keep this above englishCaptions. Static fields initialize in textual order, so otherwise
	 * buildContents would read a null table. Every row needs all three entries. With a duplicate
	 * key, only the last row's caption survives in the bundle lookup.
	 */
	private static final Object[][] captionTable = { { commonMenuSelectScenario,
			"Select a Scenario", "シナリオを選択" },

	{ tableHeaderLabel, "Label", "ラベル" },

	{ tableHeaderName, "Name", "名称" },

	{ tableHeaderScenario, "Scenario", "シナリオ" },

	{ tableHeaderSelect, "Select", "選択" },

	{ titleLeafPeriodUnit, " Leaf Period Unit : ", " 最小期間単位: " },

	{ titleAssuredView, " Assured View (Editable View) : ",
			" 保証表示形式（入力用表示形式）: " },

	{ titlePrevYearScenario, " Previous Year Scenario : ",
			" 前年度シナリオ: " },

	{ titleEditOfAggregatedNumericValues,
			"Editing of aggregated numeric values", "集約レベル数値編集" },

	{ titleEditOfAggregatedNumericValuesAllowed,
			"Allow editing aggregated numeric values", "集約レベル数値編集を許す" },

	{ titleEditableAggregatedNumericValuesPreserved,
			"Preserve aggregated values when descendant values change",
			"従属レベル数値の変更時、集約レベル数値を維持する" },

	{ panelTitleScenarioTable, "Scenario Table", "シナリオ表" },
	{EDITION_INSENSITIVE_TITLE, "Is edition-insensitive", "元帳版管理の対象から除外する"} };

	/** A bundle with this component top-level <strong>(English)</strong>. */
	private static final Object[][] englishCaptions = buildContents(
			englishColumn);

	/**
	 * Builds key/caption pairs taking the captions from the given language
	 * column.
	 */
	protected static final Object[][] buildContents(int column) {
		Object[][] ret = new Object[captionTable.length][2];
		for (int i = 0; i < captionTable.length; i++) {
			ret[i][0] = captionTable[i][0];
			// Column must be 1 or 2. A larger column, or a row with fewer entries, throws
			// ArrayIndexOutOfBoundsException during class initialization. A null caption makes the
			// bundle lookup throw NullPointerException.
			ret[i][1] = captionTable[i][column];
		}

		return ret;
	}
}
