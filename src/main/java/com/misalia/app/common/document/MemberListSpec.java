/*
 * Holds how a loop or parameter gets its items: the dimension, the kind of listing, and either a
 * predefined member list label or a member list expression. toRow packs these four values into a
 * MemberListSpec2 rule. addMembers runs that rule against a ledger registry to check the setting,
 * and appendXml writes the values as a member-list-spec element. Any field may be null, and each
 * of these methods either skips a null field or passes it on.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.dimension.expression.MemberListExpression;
import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.MemberRule;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.basis.label.Label;
import com.misalia.basis.message.Message;
import com.misalia.basis.util.lang.Charsets;

import java.util.List;

/**
 * ループの項目定義 (member-list-spec)。ループする次元と、その項目を定義済みのメンバリスト (REF) で
 * 選ぶか、メンバリスト式 (EXPR) で展開するかを保持します。
 */
final class MemberListSpec {

	private Label dimensionLabel;
	private MemberListSpecType type;
	private MemberListExpression expression;
	private Label memberListLabel;

	Label getDimensionLabel() {
		return dimensionLabel;
	}

	void setDimensionLabel(Label dimensionLabel) {
		this.dimensionLabel = dimensionLabel;
	}

	MemberListSpecType getType() {
		return type;
	}

	Label getMemberListLabel() {
		return memberListLabel;
	}

	void setType(MemberListSpecType type) {
		this.type = type;
	}

	MemberListExpression getExpression() {
		return expression;
	}

	void setExpression(MemberListExpression expression) {
		this.expression = expression;
	}

	void setMemberListLabel(Label memberListLabel) {
		this.memberListLabel = memberListLabel;
	}

	/**
	 * ループの項目を作る規則。REF は memberListLabel のメンバリスト、EXPR は式の展開です。
	 */
	MemberRule toRow() {
		// The expression goes into the rule as its XML node, and a spec without an expression
		// gives the rule a null node.
		return new MemberListSpec2(dimensionLabel, type, expression == null ? null : expression.toXmlNode(),
				memberListLabel);
	}

	/**
	 * 次元が台帳にあれば、その次元での項目定義の検証メッセージを list に加えます。
	 */
	void addMembers(LedgerRegistry ledgers, List<Message> list) {
		// Without a dimension label nothing is checked or added.
		if (dimensionLabel == null) {
			return;
		}
		final Dimension2 dimension = ledgers.getDimension(dimensionLabel, false);
		// The registry is asked with false as its second argument, and a null answer means nothing
		// is added and no error is raised.
		if (dimension == null) {
			return;
		}
		// The rule's messages are appended to the caller's list after whatever it already holds.
		list.addAll(toRow().listItems(dimension, ledgers));
	}

	/** MemberListSpecHandler が読む形で書き出します。 */
	void appendXml(StringBuilder buffer) {
		buffer.append("<member-list-spec>");
		// Elements come out in the order dimension, type, expression, member list label, and null
		// values are left out rather than written empty.
		appendElement(buffer, "dimension-label", dimensionLabel == null ? null : dimensionLabel.toString());
		appendElement(buffer, "type", type == null ? null : type.name());
		if (expression != null) {
			expression.appendXml(buffer);
		}
		appendElement(buffer, "member-list-label", memberListLabel == null ? null : memberListLabel.toString());
		buffer.append("</member-list-spec>");
	}

	private static void appendElement(StringBuilder buffer, String name, String text) {
		if (text == null) {
			return;
		}
		// Only the text is escaped with Charsets.forXml, and the element name is written as given,
		// so callers pass fixed names.
		buffer.append('<').append(name).append('>').append(Charsets.forXml(text)).append("</").append(name)
				.append('>');
	}
}
