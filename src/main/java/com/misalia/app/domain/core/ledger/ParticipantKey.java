package com.misalia.app.domain.core.ledger;

import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.basis.label.UuidValue;

import java.io.InputStream;
import java.util.UUID;

/**
 * 業務責任単位のIDクラスです。
 */
public final class ParticipantKey extends UuidValue implements
		ParticipantId, com.misalia.app.data.model.record.Record, com.misalia.app.domain.model.workspace.SecondaryForm {

	/**
	 * UUIDからIDを構築します。
	 * 
	 * @param impl
	 *            UUID
	 */
	public ParticipantKey(UUID impl) {
		// Participant id; as an ParticipantId it is what ParticipantAuthority's participant queries bind.
		super(impl);
	}

	/**
	 * 入力ストリームからIDを構築します。
	 *
	 * @param is 入力ストリーム
	 */
	public ParticipantKey(InputStream is) {
		super(is);
	}
}
