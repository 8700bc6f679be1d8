/*
 * A UUID-backed identifier that can stand wherever ApplicationId or any of the other listed key
 * and model interfaces is expected. Authority's queries name this class as the parameter type for
 * application IDs. Both constructors hand everything to UuidValue, one from a UUID and one by
 * restoring field values from a stream.
 */
package com.misalia.app.domain.core.ledger;

import java.io.InputStream;
import java.util.UUID;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.label.UuidValue;

/**
 * {@link ApplicationId} の実装。
 *
 * @see ApplicationId
 */
public final class AuthorityFile extends UuidValue implements ApplicationId,
		com.misalia.app.model.design.access.RecordRepository, com.misalia.app.document.model.entity.Document,
		com.misalia.app.service.notice.model.ApplicationKey,
		com.misalia.app.data.model.candidate.CandidateSource, com.misalia.app.core.design.model.Design,
		com.misalia.app.model.core.project.Project, com.misalia.app.model.ledger.core.LedgerContext,
		com.misalia.app.domain.access.model.AccountSession, com.misalia.app.domain.design.model.DesignDocument,
		com.misalia.app.server.connection.info.ConnectionKey, com.misalia.app.remote.api.model.ApplicationInfo {

	/**
	 *
	 * @param uuid UUID
	 */
	public AuthorityFile(UUID uuid) {
		super(uuid);
	}

	/**
	 *
	 * @param input 復元するインスタンスのフィールド値が設定された入力ストリーム
	 */
	public AuthorityFile(InputStream input) {
		super(input);
	}
}
