/*
 * Builds a FieldValidation for each FormatSpec of a sheet and groups them by ValidationLevel
 * twice: once for all of them, and once for only those whose isNullable is true. fieldsAt picks
 * one grouping and returns the list for a level, and hasLevelAtMost tells whether any check
 * reaches a given level. Each list keeps the sheet's entry order.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.textexp.EvalEnvironment;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

final class ValidationIndex {

	private final Map<ValidationLevel, List<FieldValidation>> byLevel;
	private final Map<ValidationLevel, List<FieldValidation>> nullableByLevel;

	ValidationIndex(DocumentSheet sheet, EvalEnvironment env) {
		FieldValidation[] fields = createFields(sheet, env);

		// メッセージレベルリスト
		this.byLevel = new EnumMap<ValidationLevel,
				List<FieldValidation>>(ValidationLevel.class);
		for (FieldValidation validation : fields) {
			add(byLevel, validation);
		}

		// isNullable() が真のもののみのリスト
		this.nullableByLevel = new EnumMap<ValidationLevel,
				List<FieldValidation>>(ValidationLevel.class);
		for (FieldValidation validation : fields) {
			if (validation.isNullable())
				add(nullableByLevel, validation);
		}
	}

	private static void add(Map<ValidationLevel, List<FieldValidation>> map,
			FieldValidation v) {
		List<FieldValidation> list = map.get(v.getLevel());
		if (list == null) {
			list = new ArrayList<FieldValidation>();
			map.put(v.getLevel(), list);
		}
		list.add(v);
	}

	private static FieldValidation[] createFields(
			DocumentSheet sheet, EvalEnvironment env) {
		// The array is sized from getEntries().size(), so the loop below must visit exactly that
		// many entries.
		FieldValidation[] fields =
				new FieldValidation[sheet.getEntries().size()];
		int i = 0;
		for (FormatSpec v : sheet.getEntries()) {
			fields[i++] = new FieldValidation(v, env);
		}
		return fields;
	}

	/**
	 * Returns true when some field's level is at or above limit in declaration order NONE,
	 * WARNING, ERROR. For example, limit WARNING with fields at NONE and ERROR gives
	 * WARNING.compareTo(ERROR) = -1, which is <= 0, so the result is true.
	 */
	boolean hasLevelAtMost(ValidationLevel limit) {
		if (byLevel.size() == 0)
			return false;

		for (List<FieldValidation> list : byLevel.values()) {
			for (FieldValidation v : list) {
				if (limit.compareTo(v.getLevel()) <= 0)
					return true;
			}
		}
		return false;
	}

	/**
	 * 指定されたレベルの検証項目を返します。
	 * @param level レベル
	 * @param nullable true なら isNullable() のものだけを返します
	 * @return 検証項目のリスト
	 */
	List<FieldValidation> fieldsAt(ValidationLevel level, boolean nullable) {
		return fieldsIn(nullable ? nullableByLevel : byLevel, level);
	}

	private static List<FieldValidation> fieldsIn(
			Map<ValidationLevel, List<FieldValidation>> byLevel,
			ValidationLevel level) {

		// A level with no fields gets an immutable empty list; otherwise the stored list itself is
		// returned, so changes made by a caller alter the index.
		List<FieldValidation> list = byLevel.get(level);
		if (list == null)
			return Collections.emptyList();
		else
			return list;
	}
}
