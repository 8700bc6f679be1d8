package com.misalia.app.common.dimension;

import com.misalia.app.common.dimension.attribute.SaveOption;
import com.misalia.app.common.dimension.struct.DimensionComponent;
import com.misalia.app.common.dimension.struct.DimensionMember;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.message.MessageSink;

import java.util.ArrayList;
import java.util.List;

/**
 * The definition of a dimension as an application definition document carries it: the editable
 * dimension, its kind (the dimension type), its member lists and its members.
 */
public final class DimensionDefinition {

	/** Reads a definition from its XML text. */
	public static DimensionDefinition parse(String text) {
		return new DimensionDefinition(CompressedDimensionModel.parseDocument(text));
	}

	private final Dimension2 content;

	public DimensionDefinition(Dimension2 content) {
		this.content = content;
	}

	public Dimension2 getContent() {
		return content;
	}

	public DimensionType2 getKind() {
		return (DimensionType2) content.getType();
	}

	/** The XML text; for a draft, without the user-defined root members. */
	public String toText(boolean forDraft) {
		return content.toXmlString(forDraft);
	}

	public void setName(LocalizedString name) {
		content.setName(name);
	}

	/**
	 * Takes over the given definition's members and member lists, up to the members of the option's
	 * level; without an option only the properties.
	 */
	public void load(Dimension2 source, SaveOption option, MessageSink sink) {
		content.mergeFrom(source, option == null ? null : option.getLevel(), sink);
	}

	public List<DimensionItem> getItems() {
		List<DimensionItem> items = new ArrayList<DimensionItem>();
		for (MemberListDefinition memberList : content.getMemberList()) {
			items.add(new DimensionItem(memberList));
		}
		return items;
	}

	public List<DimensionComponent> getComponents() {
		List<DimensionComponent> components = new ArrayList<DimensionComponent>();
		for (DimensionMember member : content.getMemberStructs()) {
			components.add(new DimensionComponent(member));
		}
		return components;
	}
}
