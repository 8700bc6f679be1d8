package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.RenderContext;
import com.misalia.app.common.master.AttributeSetter;
import com.misalia.app.common.master.Operation;
import com.misalia.app.common.master.ObjectNode;
import com.misalia.app.common.master.ChangeRecorder;

/**
 * Adapter for ObjectNode.diff. Each record is delegated to
 * ScenarioTableSource.writeScenarioRecord, so the field layout is defined only there.
 */
class ScenarioRecordWriter extends ChangeRecorder<RenderContext> {
	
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
	public void onChange(
			final ObjectNode entry,
			final Operation action,
			final RenderContext source,
			final AttributeSetter fieldValues) {
		this.source.writeScenarioRecord(entry, action, source, fieldValues);
	}
}
