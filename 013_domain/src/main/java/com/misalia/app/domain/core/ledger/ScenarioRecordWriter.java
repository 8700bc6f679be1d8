package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.RenderContext;
import com.misalia.app.common.master.FieldValues;
import com.misalia.app.common.master.MasterAction;
import com.misalia.app.common.master.MasterEntry;
import com.misalia.app.common.master.RecordWriter;

/**
 * Adapter for MasterEntry.diff. Each record is delegated to
 * ScenarioTableSource.writeScenarioRecord, so the field layout is defined only there.
 */
class ScenarioRecordWriter extends RecordWriter<RenderContext> {
	
	final ScenarioTableSource source;

	ScenarioRecordWriter(final ScenarioTableSource source) {
		this.source = source;
	}

	/**
	 * マスタデータ行の出力
	 * @param entry マスタテーブル
	 * @param action 操作
	 * @param source ソース
	 * @param fieldValues 項目値の代入先
	 */
	@Override
	public void writeRecord(
			final MasterEntry entry,
			final MasterAction action,
			final RenderContext source,
			final FieldValues fieldValues) {
		this.source.writeScenarioRecord(entry, action, source, fieldValues);
	}
}
