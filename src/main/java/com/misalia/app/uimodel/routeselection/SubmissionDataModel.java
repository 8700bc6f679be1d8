package com.misalia.app.uimodel.routeselection;

import com.misalia.basis.kit.values.AbstractEditable;
import com.misalia.basis.kit.values.Description;
import com.misalia.basis.kit.values.Value;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.app.transfer.model.route.RouteDefinitionDto;
import com.misalia.core.model.types.NamedHolder;

import java.util.Locale;

/**
 * Form model for all input fields of a given {@link SubmissionModel}.
 */
final class SubmissionDataModel extends AbstractEditable implements NamedHolder {

	/**
	 * This field contains a reference to the owning model.
	 */
	final SubmissionModel owner;

	/**
	 * Instantiates a new submission data model.
	 *
	 * @param owner the owning model
	 */
	SubmissionDataModel(SubmissionModel owner) {
		this.owner = owner;
	}

	/**
	 * Gets the value.
	 *
	 * @return the route.
	 */
	@Override
	public Value getValue() {
		// The form value is the route itself, wrapped by Value.of.
		return Value.of(owner.route);
	}
	
	/**
	 * Ignored, because the value is derived from the route and is not set through this form.
	 */
	public void setValue(Value value) {
		// Do nothing.
	}

	/**
	 * Checks if is read only.
	 *
	 * @return false, is never read only
	 */
	public boolean isReadOnly() {
		// Editing is controlled through isEnabled instead.
		return false;
	}

	/**
	 * Gets the description.
	 *
	 * @return the description of this route.
	 */
	public Description getDescription() {
		return Description.of(owner.route);
	}

	/**
	 * Sets the description.
	 *
	 * @param description
	 *            the description that has to be assigned to the underlying
	 *            route.
	 */
	public void setDescription(Description description) {
		// There is no null check, so owner.route must be set. isEnabled returns false when it is
		// null.
		owner.route.setDescription(description);
		owner.markDirty();
	}

	/**
	 * Checks if is enabled. This component can be edited and there is a valid
	 * route to display.
	 *
	 * @return true, if is enabled
	 */
	public boolean isEnabled() {
		// Requires both edit permission and a loaded route.
		return owner.editPermission.isAllowed()
				&& owner.route != null;
	}

	/**
	 * Checks if is hidden.
	 *
	 * @return true, if is hidden
	 */
	public boolean isHidden() {
		return false;
	}

	/**
	 * Gets the locales.
	 *
	 * @return the locales for this form
	 */
	public Locale[] getLocales() {
		return owner.getAvailableLocales();
	}

	/** The route's label, as the form's title field shows it; it is not edited here. */
	public Label label() {
		return owner.route == null ? null : owner.route.getDefinition().label();
	}

	public void setLabel(Label label) {
		// Do nothing.
	}

	public boolean isEditable() {
		return false;
	}

	/** The route's display name, as the form's name fields edit it. */
	public LocalizedString getName() {
		return owner.route == null ? null : ((RouteDefinitionDto) owner.route.getDefinition()).getDisplayName();
	}

	public void setName(LocalizedString name) {
		((RouteDefinitionDto) owner.route.getDefinition()).setDisplayName(name);
		owner.markDirty();
	}

	public boolean hasPendingChange() {
		return false;
	}
}
