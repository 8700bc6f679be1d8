/*
 * Holds one parameter of a document, a title and a member list setting, and adapts both to the
 * parameter entry and ledger options interfaces that editor panels use. Most accessors read or
 * write through the MemberListSpec, so several name pairs reach the same field. getUnit and
 * getMode both give its type, getFilter and getExpression its expression, and getDimensionKey and
 * getLedgerKey its dimension label. The title is stored as a BaseLocalizedText and converted to or
 * from a LocalizedText on each getLabel or setLabel call. appendXml writes the title and the
 * member list setting as a parameter-spec element.
 */
package com.misalia.app.common.document;

import java.util.List;

import com.misalia.basis.label.BaseLocalizedText;

/**
 * ドキュメント定義のパラメータ (parameter-spec)。見出しと、値を選ぶメンバリストの定義を持ちます。
 */
public final class ParameterSpec implements com.misalia.app.common.settings.ParameterEntry,
		com.misalia.app.common.model.LedgerOptionsSpec {

	/** このパラメータが属する一覧 (ない場合は null)。 */
	private final List<ParameterSpec> owner;
	private BaseLocalizedText title;
	private final MemberListSpec memberListSpec;

	/**
	 * Creates a parameter that belongs to no list.
	 */
	ParameterSpec(BaseLocalizedText title, MemberListSpec memberListSpec) {
		this(null, title, memberListSpec);
	}

	ParameterSpec(List<ParameterSpec> owner, BaseLocalizedText title, MemberListSpec memberListSpec) {
		this.owner = owner;
		this.title = title;
		this.memberListSpec = memberListSpec;
	}

	/** The rule that lists the parameter's members (its member list). */
	com.misalia.app.common.dimension.model.MemberRule toRule() {
		return memberListSpec.toRow();
	}

	/**
	 * パラメータの位置。名前はメンバリストの次元、見出しはパラメータの見出しです。
	 */
	Position getPosition() {
		// The position is named by the dimension label, which may be null, and titled by a new
		// LocalizedText built from the title.
		return new Position(memberListSpec.getDimensionLabel(), getLabel());
	}

	/*
	 * The Contributor's parameter panel: the title, the dimension, how the values are listed and
	 * the predefined member list.
	 */

	@Override
	public ParameterSpec getSpec() {
		return this;
	}

	@Override
	public com.misalia.basis.kernel.domain.LocalizedText getLabel() {
		if (title == null) {
			return null;
		}
		// Each language becomes one key and value pair, so a title in two languages gives two
		// two-element arrays in the title's own order.
		String[][] pairs = new String[title.size()][];
		for (int i = 0; i < pairs.length; i++) {
			pairs[i] = new String[] {title.keyAt(i), title.valueAt(i)};
		}
		return com.misalia.basis.kernel.domain.LocalizedText.of(pairs);
	}

	@Override
	public void setLabel(com.misalia.basis.kernel.domain.LocalizedText label) {
		// A null label clears the title; otherwise its pairs are copied into a new
		// BaseLocalizedText.
		title = label == null ? null : BaseLocalizedText.of(label.toPairs());
	}

	public com.misalia.basis.label.Label getDimensionKey() {
		return memberListSpec.getDimensionLabel();
	}

	public void setDimensionKey(com.misalia.basis.data.model.Identifier key) {
		// A null key clears the dimension label, and any other identifier is wrapped with
		// Label.of.
		memberListSpec.setDimensionLabel(key == null ? null : com.misalia.basis.label.Label.of(key));
	}

	public ValueUnit getUnit() {
		return memberListSpec.getType();
	}

	public void setUnit(ValueUnit unit) {
		// The cast accepts only a MemberListSpecType, and any other ValueUnit throws
		// ClassCastException.
		memberListSpec.setType((MemberListSpecType) unit);
	}

	@Override
	public com.misalia.app.common.settings.ParameterMode getMode() {
		return memberListSpec.getType();
	}

	@Override
	public void setMode(com.misalia.app.common.settings.ParameterMode mode) {
		// As with setUnit, only a MemberListSpecType gets past the cast.
		memberListSpec.setType((MemberListSpecType) mode);
	}

	@Override
	public com.misalia.basis.label.Label getLedgerKey() {
		return getDimensionKey();
	}

	/** The label of the predefined member list. */
	@Override
	public com.misalia.app.common.dimension.expression.MemberListExpression getFilter() {
		return memberListSpec.getExpression();
	}

	@Override
	public void setFilter(com.misalia.app.common.dimension.expression.MemberListExpression filter) {
		memberListSpec.setExpression(filter);
	}

	/** The member list expression, as the Contributor's parameter panel edits it (= getFilter). */
	public com.misalia.app.common.dimension.expression.Expression getExpression() {
		return getFilter();
	}

	public void setExpression(com.misalia.app.common.dimension.expression.Expression expression) {
		// Only a MemberListExpression is accepted, and any other Expression fails the cast.
		setFilter((com.misalia.app.common.dimension.expression.MemberListExpression) expression);
	}

	public com.misalia.basis.label.Label getItemKey() {
		return memberListSpec.getMemberListLabel();
	}

	public void setItemKey(com.misalia.basis.label.Label key) {
		memberListSpec.setMemberListLabel(key);
	}

	/** The parameter's title and member list as XML, as DocumentSpecHandler reads a parameter-spec. */
	void appendXml(StringBuilder buffer) {
		buffer.append("<parameter-spec>");
		// The title and the member list setting are each written only when present, so with
		// neither the element is empty.
		if (title != null) {
			com.misalia.basis.util.xml.XmlWriter.appendElement(buffer, "title", title);
		}
		if (memberListSpec != null) {
			memberListSpec.appendXml(buffer);
		}
		buffer.append("</parameter-spec>");
	}
}
