package com.misalia.app.domain.core.ledger;

import java.io.InputStream;
import java.util.UUID;

import com.misalia.basis.model.value.EditionKeyBytes;

/**
 * UUID による ID。
 */
public final class ApplicationFile extends EditionKeyBytes {

	/**
	 * UUID からインスタンスを生成する。
	 *
	 * @param uuid UUID
	 */
	public ApplicationFile(UUID uuid) {
		// All state lives in EditionKeyBytes; this class adds no fields.
		super(uuid);
	}

	/**
	 * 入力ストリームにより、インスタンスの状態を復元する。
	 *
	 * @param input 復元するインスタンスのフィールド値が設定された入力ストリーム
	 */
	public ApplicationFile(InputStream input) {
		// The stream must hold the fields of an instance of this type.
		super(input);
	}

}
