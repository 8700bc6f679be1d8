/*
 * Holds a page's elements and its settings. The constructor ties an ElementFactory to this
 * document and gives it to an ItemList pool, which builds each new element as a TemplateAuthority
 * bound to this document. When a non-detached element is removed from the pool, the factory
 * appends it to the elements list. The parent, bindings and styles are plain fields that stay null
 * until set.
 */
package com.misalia.app.model;

import com.misalia.app.api.model.dto.DocumentModel;
import com.misalia.app.api.model.entity.DocumentPage;
import com.misalia.app.api.model.dto.Element;
import com.misalia.app.api.model.dto.ParticipantId;
import com.misalia.basis.entity.core.Style;
import com.misalia.basis.entity.core.Ref;
import com.misalia.basis.util.collection.ItemCollection;
import com.misalia.basis.util.collection.ItemList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Document implements DocumentModel, Serializable
{
	 private DocumentPage parent;
	 private ElementFactory elementFactory;
	 private ItemList<Element> elementPool;
	 /**
	  * Package-private so ElementFactory can append to it. It starts empty and grows only through
	  * pool removals here.
	  */
	 List<TemplateAuthority> elements;
	 private List<Ref<ParticipantId>> bindings;
	 private List<Style> styles;
	 
	 public DocumentPage getParent() {
		return parent;
	}
	 public void setParent(DocumentPage value) {
		 this.parent = value;
	 }
	 public ItemCollection<Element> getElementPool() {
		return elementPool;
	 }
	 public List<TemplateAuthority> getElements() {
		return elements;
	 }
	 public Document()
	 {
		 // The factory must exist before the pool, because the pool takes it twice: once as the
		 // ItemFactory that creates items and once as the adapter whose onRemove runs on removal.
		 this.elementFactory = new ElementFactory(this);
		 this.elementPool = new ItemList<Element>(elementFactory, elementFactory);
		 this.elements = new ArrayList<TemplateAuthority>();
	 }
	 public void setBindings(List<Ref<ParticipantId>> value) {
		 this.bindings = value;
	 }
	 public List<Ref<ParticipantId>> getBindings() {
		return bindings;
	 }
	 public void setStyles(List<Style> value) {
		 this.styles = value;
	 }
	 public List<Style> getStyles() {
		return styles;
	 }
}
