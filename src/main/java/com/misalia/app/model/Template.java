/*
 * Carries a template's editable settings and converts them to and from a TemplateState. fromState
 * copies each state field, sets the final locked and visible flags through the private
 * constructor, and fills subjects with every Subject value. toState writes all fields back except
 * subjects. locked and visible have no getters here and are only reachable through toState.
 */
package com.misalia.app.model;

import com.misalia.app.api.model.entity.DocumentPage;
import com.misalia.app.api.model.entity.Subject;
import com.misalia.app.api.model.entity.TemplateModel;
import com.misalia.app.api.model.entity.TemplateState;
import com.misalia.app.common.option.Option;
import com.misalia.basis.label.Label;
import com.misalia.basis.data.item.LabelValue;
import com.misalia.basis.util.collection.CollectionUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class Template implements TemplateModel, Serializable {
	public static Template fromState(TemplateState state) {
		Template template = new Template(state.locked, state.visible);

		template.setRoot(state.root);
		template.setCount(state.count);
		template.setLabel(state.label);
		template.setValue(state.value);

		template.setSubject(state.subject);
		// subjects is not part of the state, so each restored template gets a new list of all
		// Subject values, and any narrowed list is lost on a round trip through toState.
		template.setSubjects(Template.allSubjects());
		template.setOption(state.option);

		return template;
	}
	
	private static List<Subject> allSubjects() {
		List<Subject> list = new ArrayList<Subject>();
		// A new ArrayList is built on each call, so changing one template's subjects does not
		// affect another template's.
		CollectionUtil.addAll(Subject.values(), list);
		return list;
	}

	private Template(boolean locked, boolean visible) {
		this.locked = locked;
		this.visible = visible;
	}
	
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
	
	public final DocumentPage getRoot() {
		return root;
	}

	public final DocumentPage getRootView() {
		return getRoot();
	}

	public void setRoot(DocumentPage root) {
		this.root = root;
	}
	
	public Label label() {
		return label;
	}

	public void setLabel(Label label) {
		this.label = label;
	}
	
	public void setValue(LabelValue value) {
		this.value = value;
	}

	public LabelValue getValue() {
		return value;
	}
	
	public Subject getSubject() {
		return subject;
	}

	public void setSubject(Subject subject) {
		this.subject = subject;
	}

	public List<Subject> getSubjects() {
		return subjects;
	}

	public void setSubjects(List<Subject> subjects) {
		this.subjects = subjects;
	}

	public void setOption(Option option) {
		this.option = option;
	}
	
	public TemplateState toState() {
		return new TemplateState(root, count, label, value, subject, locked, visible, option);
	}

	public Option getOption() {
		return option;
	}
	
	private int count;
	private DocumentPage root;
	private Label label;
	private LabelValue value;
	
	private Subject subject;
	private List<Subject> subjects;
	
	private final boolean locked;
	private final boolean visible;

	private Option option;
}
