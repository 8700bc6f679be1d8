package com.misalia.app.swing.dimension;

import com.misalia.app.common.mlgadgets.NewItemDialogAction;
import com.misalia.app.document.model.element.DesignElement;
import com.misalia.app.uimodel.design.ItemWizard;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.types.Reference;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.core.data.value.DataType;
import com.misalia.framework.ui.caption.CaptionBundle;

import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * The dialog of the manager's "new item table" menu item: it asks the new item table's name and
 * label as the other "new" dialogs do ({@link NewItemDialogAction}), then the group of item tables
 * (accounts or changes) that it is added to.
 */
public class NewItemTableListener extends NewItemDialogAction implements ItemWizard {

	private final JFrame frame;

	private final CaptionBundle captions;

	private DesignElement group;

	/**
	 * @param frame the frame the dialog stands over
	 * @param resources the captions' loader of the frame
	 * @param context the frame's text resolver
	 */
	public NewItemTableListener(final JFrame frame, final BundleLoader resources, final StringResolver context) {
		this(frame, resources.loadBundle(com.misalia.app.swing.manager.Captions.class));
	}

	private NewItemTableListener(final JFrame frame, final CaptionBundle captions) {
		super(frame, captions, "menu.new.item.table");
		this.frame = frame;
		this.captions = captions;
	}

	@Override
	public boolean show(final List groups) {
		if (groups.isEmpty() || !ask()) {
			return false;
		}
		group = (DesignElement) JOptionPane.showInputDialog(frame,
				new CaptionBundle(Captions.class, captions).text(Captions.TITLE_DIMENSION_TYPE),
				captions.text("menu.new.item.table"), JOptionPane.QUESTION_MESSAGE, null, groups.toArray(),
				groups.get(0));
		return group != null;
	}

	@Override
	public DataType getDataType() {
		return new DataType(LocalizedString.fromPairs(getLabel().toPairs()));
	}

	@Override
	public Reference<DesignElement> getReference() {
		return new LabeledValue<DesignElement>(group, Label.of(group.getType().name()), null);
	}
}
