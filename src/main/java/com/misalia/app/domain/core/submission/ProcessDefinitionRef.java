package com.misalia.app.domain.core.submission;

import com.misalia.app.model.types.submission.DefinitionId;
import com.misalia.basis.label.UuidValue;

import java.io.InputStream;
import java.util.UUID;

/**
 * 業務プロセス定義
 */
public final class ProcessDefinitionRef extends UuidValue implements DefinitionId,
		com.misalia.app.domain.entity.design.ProcessDefId, com.misalia.app.domain.model.process.ProcessDefinition {

	/**
	 * UUIDを指定して業務プロセス定義インスタンスを作成します。
	 *
	 * @param value UUID
	 */
	public ProcessDefinitionRef(UUID value) {
		// This class adds no fields, so all of the key's state is the bytes kept by
		// UuidValue.
		super(value);
	}
	/**
	 * 入力ストリームからバイト値を取得して業務プロセス定義インスタンスを作成します。
	 *
	 * @param input 入力ストリーム
	 */
	public ProcessDefinitionRef(InputStream input) {
		super(input);
	}
}
