package com.misalia.basis.document;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.util.collection.ElementFactory;
import com.misalia.basis.util.collection.OwnerRef;
import com.misalia.basis.util.collection.Pool;
import com.misalia.basis.util.xml.XmlWriter;

/**
 * A node of a {@link Document}: its type says what it holds, its label which one it is, its text
 * the value; its child nodes hold the parts.
 */
public class Node implements Labeled {

	private Label type;

	private Label label;

	private String text;

	private final Pool<Node> childNodes = new OwnerRef<Node>((ElementFactory<Node>) Node::new);

	public Label getType() {
		return this.type;
	}

	public void setType(Label type) {
		this.type = type;
	}

	@Override
	public Label label() {
		return this.label;
	}

	public void setLabel(Label label) {
		this.label = label;
	}

	public String getText() {
		return this.text;
	}

	public void setText(String text) {
		this.text = text;
	}

	/** The child nodes, in order; addNew appends an empty one. */
	public Pool<Node> getChildNodes() {
		return this.childNodes;
	}

	/** The first child node of the type, or null. */
	public Node getChildOfType(Label type) {
		for (Node child : this.childNodes) {
			if (type.equals(child.type)) {
				return child;
			}
		}
		return null;
	}

	/** The child nodes of the type, in order. */
	public List<Node> getChildrenOfType(Label type) {
		final List<Node> result = new ArrayList<Node>();
		for (Node child : this.childNodes) {
			if (type.equals(child.type)) {
				result.add(child);
			}
		}
		return result;
	}

	/** Writes the node and its children as an XML element named node. */
	void write(Appendable out) throws IOException {
		out.append("<node");
		XmlWriter.writeAttribute(out, "type", this.type);
		XmlWriter.writeAttribute(out, "label", this.label);
		out.append('>');
		if (this.text != null) {
			XmlWriter.TEXT_ESCAPER.escape(out, this.text);
		}
		for (Node child : this.childNodes) {
			child.write(out);
		}
		out.append("</node>");
	}
}
