/*
 * Dialog for creating an application. It shows a header and a titled grid with three creation
 * methods (from scratch, from a definition file, from a backup), each followed by an indented
 * input row. Every control is bound to the CreationModel, which holds the option flags, the file
 * names and the type list. The two browse buttons run ImportFileAction instances that write the
 * chosen file into the model. The button bar runs CreateAppDialogCloseAction, which reads the
 * model, the captions and the owner frame back from this dialog.
 */
package com.misalia.app.swing.manager;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.basis.util.icon.IconLoader;
import com.misalia.basis.util.codec.Pair;
import com.misalia.basis.util.codec.Supplier;
import com.misalia.app.common.layout.ColumnLayout;
import com.misalia.app.common.swing.ListRenderer;
import com.misalia.app.common.components.FileExtensionFilter;
import com.misalia.app.common.controls.SizedComboBox;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.LayoutUtils;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.common.ui.BooleanBinding;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.ui.ObservableValue;
import com.misalia.app.uimodel.files.CreationModel;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public final class CreateAppDialog extends BaseDialog<CreationModel> {
	/**
	 * Package-visible so that ImportFileAction can get the chooser it shows.
	 */
	final Supplier<JFileChooser> fileChooserSupplier;
	/**
	 * Captions for the title, labels and border; ImportFileAction also reads its chooser texts and
	 * mnemonic from here.
	 */
	final CaptionBundle captions;
	/**
	 * Taken from getModel() once the superclass is built, not from the constructor argument. The
	 * close action, ShowAppDialogTask and ImportFileAction all read it through this field.
	 */
	final CreationModel model;
	/**
	 * Context handed to the ListRenderer of the application type combo box.
	 */
	private final ViewContext renderer;   
	/**
	 * Browse action of the definition-file row; ImportFileAction.canExecute returns the definition
	 * option's value, so the action is enabled only while that radio option is true.
	 */
	private final ButtonAction importDefAction;
	private final ButtonAction importBackupAction;

	/**
	 * Order matters here: captions and both import actions must be set before buildLayout, because
	 * the path fields bind these actions and the labels read the captions.
	 */
	public CreateAppDialog(JFrame w, final ViewContext renderer, BundleLoader bundleLoader, CreationModel model, Supplier<JFileChooser> fileChooserSupplier) {
		super(w, true, model, bundleLoader, false);
		this.renderer = renderer;
		this.captions = bundleLoader.getBundle(Captions.class);
		this.fileChooserSupplier = fileChooserSupplier;
		this.model = super.getModel();

		// The filter accepts only the apd extension, and the action turns off the all-files
		// filter, so only such files can be chosen.
		importDefAction = new ImportFileAction(this, "dialog.title.import.app.def",
				new FileExtensionFilter("apd", "acme_suite application definition files"), model.getDefFileOption());
		// Same pattern for backups: enabled by the backup option, and limited to the fpbackup
		// extension.
		importBackupAction = new ImportFileAction(this, "dialog.title.import.backup",
				new FileExtensionFilter("fpbackup", "acme_suite application backup files"), model.getBackupOption());

		buildLayout();
	}
   
	/**
	 * Places the header to the north and the creation-method grid to the south, then installs the
	 * close action. pack runs only after every component is added, so the size it computes covers
	 * the grid, and centering comes after pack so it uses that final size.
	 */
	private void buildLayout() {
		LabelBinder.setTitle(captions, this, "dialog.title.new.app");
   	
		final JPanel panel = new JPanel(new BorderLayout());
		panel.add(buildHeader(), BorderLayout.NORTH);
   	
		//非レイアウトコンポーネント 
		final Pair<JLabel, JComponent> types = createTypeCombo();
		// Each pair holds a caption label and a panel made of the field and its browse button;
		// they fill the second and third cells of an input row.
		final Pair<JLabel, JComponent> defFiles = createPathField(model.getDefFileName(), 
				importDefAction, "title.app.def.file");
		final Pair<JLabel, JComponent> backups = createPathField(model.getBackupName(), 
				importBackupAction, "title.app.backup.file");
   	
		// The three column ratios add up to 1.0: 0.2 for the label column, 0.2 for the field
		// column and 0.6 for the last column.
		final double LABEL_COLUMN_RATIO = 0.2;
		final double FIELD_COLUMN_RATIO = 0.2;
		final double BUTTON_COLUMN_RATIO = 0.6;
		// Rows alternate. A radio row has the radio in the first cell and null in the others. An
		// input row starts with a 20-pixel strut that indents it under the radio, followed by the
		// label and the field panel.
		final JPanel methodPanel = ComponentSizer.createGrid(
				new double[] {
					LABEL_COLUMN_RATIO,
					FIELD_COLUMN_RATIO,
					BUTTON_COLUMN_RATIO
				},
				new Component[][] {
					{createFromScratchRadio(), null, null},
					{Box.createHorizontalStrut(20), (Component)types.first, (Component)types.second},
					{createFromDefFileRadio(), null, null},
					{Box.createHorizontalStrut(20), (Component)defFiles.first, (Component)defFiles.second},
					{createFromBackupRadio(), null, null},
					{Box.createHorizontalStrut(20), (Component)backups.first, (Component)backups.second},
				}
		);
		// The border is created with an empty title; LabelBinder fills it in from the caption key.
		final TitledBorder border = new TitledBorder("");
		LabelBinder.setBorderTitle(captions, border, "title.creation.method");
		methodPanel.setBorder(border);
		// Adds 10 pixels of empty padding on each side of the titled grid through ComponentSizer.
		ComponentSizer.addBorder(methodPanel, BorderFactory.createEmptyBorder(10, 10, 10, 10));
   	
		panel.add(methodPanel, BorderLayout.SOUTH);
		getContentPane().add(panel, BorderLayout.CENTER);
		// The close action is enabled only while model.canCreate() is true.
		getButtonBar().setAction(new CreateAppDialogCloseAction(this));
		getButtonBar().install(this);
		pack(); 
		ComponentSizer.centerOnScreen(this);
	}
    
	/**
	 * The header is built from the bundle loader, the model and the model's location source.
	 */
	private JPanel buildHeader() {
		return LayoutUtils.createHeader(getBundleLoader(), model, model.getLocationSource());
	}
    
	private JComponent createFromDefFileRadio() {
		return createRadioPanel("title.create.from.def.file", model.getDefFileOption());
	}
    
	private JComponent createFromBackupRadio() {
		return createRadioPanel("title.create.from.backup", model.getBackupOption());
	}
    
	private JComponent createFromScratchRadio() {
		return createRadioPanel("title.create.from.scratch", model.getScratchOption());
	}
    
	/**
	 * Binds a new radio button to the given option binding through ComponentBinder, sets its
	 * caption, and wraps it in a one-column panel so that it fits a grid cell.
	 */
	private JComponent createRadioPanel(final String captionKey, final BooleanBinding observer) {
		final JRadioButton button = new JRadioButton();
		ComponentBinder.bindRadioButton(model, button, observer);
		LabelBinder.setButtonText(captions, button, captionKey);
		final JPanel panel = new JPanel(new ColumnLayout(0));
		panel.add(button);
		return panel;
	}
    
	/**
	 * Builds one file row: a 50-column text field with no border, bound to the given name value,
	 * and a search-icon button bound to the action. The caption label is created for the field.
	 */
	private Pair<JLabel, JComponent>
	createPathField(final ObservableValue<String> model, final ButtonAction action, 
			final String captionKey) {
		final JTextField field = new JTextField();
		field.setColumns(50);
		field.setBorder(BorderFactory.createEmptyBorder());
		// The parameter named model hides the field of the same name: this.model is the
		// CreationModel that owns the binding, while model is the file-name value.
		LabelBinder.registerBinding(getBundleLoader(), ComponentBinder.bindTextField(this.model, field, model));
		// The icon is loaded relative to this class.
		final ImageIcon icon = IconLoader.loadIcon(getClass(), "s.gif", "Search");
		final JButton button = new JButton(icon);
		ComponentBinder.bindButton(this.model, button, action);
		ComponentSizer.addBorder(field, BorderFactory.createEmptyBorder(2, 2, 2, 2));
		ComponentSizer.addBorder(button, BorderFactory.createEmptyBorder(2, 2, 2, 2));
		final JPanel panel = new JPanel(new BorderLayout());
		// In BorderLayout the field at CENTER takes the remaining width, while the button at EAST
		// keeps its preferred size.
		panel.add(field, BorderLayout.CENTER);
		panel.add(button, BorderLayout.EAST);
		final JLabel label = LabelBinder.createLabel(field, this.captions, captionKey);
		return new Pair<JLabel, JComponent>(label, panel);
	}

	// アプリケーション種別コンボボックス
	private Pair<JLabel, JComponent>
	createTypeCombo() {
		// The combo box lists model.getFileList(), drawn by a ListRenderer that uses the
		// ViewContext. Placing it at WEST keeps it at its preferred width instead of stretching it
		// across the row.
		final JComboBox appType = new SizedComboBox(20, 0);
		ComponentBinder.bindComboBox(model, appType, model.getFileList());
		appType.setRenderer(new ListRenderer(renderer));
		final JPanel panel = new JPanel(new BorderLayout());
		panel.add(appType, BorderLayout.WEST);
		ComponentSizer.addBorder(appType, BorderFactory.createEmptyBorder(2, 2, 2, 2));
		final JLabel label = LabelBinder.createLabel(appType, captions, "title.app.type");
		return new Pair<JLabel, JComponent>(label, panel);
	}
}
