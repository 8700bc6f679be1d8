package com.misalia.app.domain.core.ledger;

import java.io.InputStream;
import java.util.UUID;

import com.misalia.basis.label.UuidValue;

/**
 * UUID による ID。
 */
public final class ApplicationFile extends UuidValue {

	/**
	 * UUID からインスタンスを生成する。
	 *
	 * @param uuid UUID
	 */
	public ApplicationFile(UUID uuid) {
		// All state lives in UuidValue; this class adds no fields.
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
