package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.model.core.Owner;
import com.misalia.basis.model.value.EditionKeyBytes;

import java.io.InputStream;
import java.util.UUID;

/**
 * 業務責任単位のIDクラスです。
 */
public final class ParticipantKey extends EditionKeyBytes implements
		Owner {

	/**
	 * UUIDからIDを構築します。
	 * 
	 * @param impl
	 *            UUID
	 */
	public ParticipantKey(UUID impl) {
		// Participant id; as an Owner it is what ParticipantAuthority's participant queries bind.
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
