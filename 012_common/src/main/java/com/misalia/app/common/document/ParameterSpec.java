package com.misalia.app.common.document;

import java.util.List;

import com.misalia.basis.label.BaseLocalizedText;

/**
 * ドキュメント定義のパラメータ (parameter-spec)。見出しと、値を選ぶメンバリストの定義を持ちます。
 */
public final class ParameterSpec {

	/** このパラメータが属する一覧 (ない場合は null)。 */
	private final List<ParameterSpec> owner;
	private final BaseLocalizedText title;
	private final MemberListSpec memberListSpec;

	ParameterSpec(BaseLocalizedText title, MemberListSpec memberListSpec) {
		this(null, title, memberListSpec);
	}

	ParameterSpec(List<ParameterSpec> owner, BaseLocalizedText title, MemberListSpec memberListSpec) {
		this.owner = owner;
		this.title = title;
		this.memberListSpec = memberListSpec;
	}

	/**
	 * パラメータの位置。名前はメンバリストの次元です。
	 */
	Position getPosition() {
		return new Position(memberListSpec.getDimensionLabel());
	}

	/** The parameter's title and member list as XML, as DocumentSpecHandler reads a parameter-spec. */
	void appendXml(StringBuilder buffer) {
		buffer.append("<parameter-spec>");
		if (title != null) {
			com.misalia.basis.util.xml.XmlWriter.appendElement(buffer, "title", title);
		}
		if (memberListSpec != null) {
			memberListSpec.appendXml(buffer);
		}
		buffer.append("</parameter-spec>");
	}
}
