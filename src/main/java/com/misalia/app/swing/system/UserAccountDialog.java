/*
 * Form for one user account whose widgets are all bound to a UserAccountEditor, so values pass
 * between the widgets and the editor through the binders rather than being copied by hand. The
 * constructor stores the translator, captions, editor and OK action before buildLayout runs,
 * because building the layout reads all four. OK runs a DialogCloseAction on the editor's export
 * action and hides the dialog on success; Cancel runs an ActionAdapter whose wasPerformed flag is
 * what isSaved returns. Callers show the dialog, dispose it, then read isSaved.
 */
package com.misalia.app.swing.system;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.layout.ColumnLayout;
import com.misalia.app.common.swing.ListRenderer;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.binding.FormPanel;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.GadgetBinder;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.common.binding.ActionAdapter;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.uimodel.account2.UserAccountEditor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public final class UserAccountDialog extends BaseDialog {
    /**
     * Wraps the caller's view context so the locale combo box shows locale display names; all
     * other values go to that context.
     */
    private final com.misalia.basis.util.collections.Translator translator;
    private JTextField                     accountNameField; 
    private JTextField                     emailField; 
    private JComboBox                      localeComboBox;
    
    private JCheckBox                      inactiveCheckBox;
    private JRadioButton                   designerRadioButton;
    private JRadioButton                   administratorRadioButton;
    private JRadioButton                   viewOnlyRadioButton;
    private JCheckBox                      userManagerCheckBox;
    private JCheckBox                      licenseManagerCheckBox;
    private JCheckBox                      logManagerCheckBox;
    private JCheckBox                      appSpecifiedCheckBox;
    private JCheckBox                      changePasswordCheckBox;
    private JPasswordField                 passwordField;
    private JPasswordField                 retypedPasswordField;
    private JLabel                         passwordChangedLabel;
    private JCheckBox                      mfaCheckBox;

    private CaptionBundle              captions;
    private UserAccountEditor          editor;
    /**
     * OK action of the button bar, a DialogCloseAction that hides this dialog on success.
     */
    private ButtonAction               presenter;
    /**
     * Cancel action of the button bar; it is created in the field initializer, before the
     * constructor body runs, and its wasPerformed flag backs isSaved.
     */
    private ActionAdapter            validator = new ActionAdapter(this);


    public UserAccountDialog(JFrame      jFrame, 
    		                 BundleLoader bundleLoader, 
    		                 ViewContext  viewContext,
                             UserAccountEditor editor) {
        super(jFrame, true, editor, bundleLoader);
        translator      = new LocaleNameTranslator(bundleLoader, viewContext);
        captions        = bundleLoader.getCaptions(Captions.class);
        this.editor     = editor;
        // Built after editor is stored; it wraps the editor's export action and takes this dialog
        // so it can hide it on success.
        presenter       = new DialogCloseAction(this, jFrame, getBundleLoader(), editor.createExportAction());
		// Must run last: it reads captions, editor, translator, presenter and validator, which are
		// all set by this point.
		buildLayout();
    }

    public boolean isSaved() {
    	// Reports the cancel adapter's wasPerformed flag; the add and edit commands skip reloading
    	// the list when it is true.
    	return validator.wasPerformed();
    }
    
    /**
     * Creates every widget, binds it to its editor value, captions it, arranges the rows in a
     * two-column grid and wires the button bar.
     */
    private void buildLayout() {	
        LabelBinder.setTitle(captions, this, "dialog.title.user.account");
    	
    	accountNameField              = new JTextField();
    	emailField                    = new JTextField();
    	localeComboBox                = new JComboBox();
    	inactiveCheckBox              = new JCheckBox();
    	designerRadioButton           = new JRadioButton();
    	administratorRadioButton      = new JRadioButton();
    	viewOnlyRadioButton           = new JRadioButton();
    	userManagerCheckBox           = new JCheckBox();
    	licenseManagerCheckBox        = new JCheckBox();
    	logManagerCheckBox            = new JCheckBox();
    	appSpecifiedCheckBox          = new JCheckBox();
    	changePasswordCheckBox        = new JCheckBox();
    	passwordChangedLabel          = new JLabel();
    	// Keeps the label's own minimum height but gives it a 20-pixel minimum width, so an empty
    	// date label does not collapse to nothing.
    	passwordChangedLabel.setMinimumSize(new Dimension(20, (int)passwordChangedLabel.getMinimumSize().getHeight()));
    	passwordField                 = new JPasswordField();
    	retypedPasswordField          = new JPasswordField();

    	// Column counts set preferred widths: 20 characters for the account name, 40 for the email
    	// address, 20 for the password.
    	accountNameField.setColumns(20);
    	// Each bind call links a widget to the editor value passed as its third argument.
    	ComponentBinder.bind(editor, accountNameField, editor.getNameField());
    	
    	emailField.setColumns(40);
    	ComponentBinder.bind(editor, emailField, editor.getLoginField());
    	
      	passwordField.setColumns(20);
    	
      	ComponentBinder.bind(editor, inactiveCheckBox, editor.getInactiveToggle());
    	ComponentBinder.bind(editor, designerRadioButton, editor.getDesignerToggle());
    	ComponentBinder.bind(editor, administratorRadioButton, editor.getAdminToggle());
        ComponentBinder.bind(editor, viewOnlyRadioButton, editor.getViewOnlyToggle());
        ComponentBinder.bind(editor, userManagerCheckBox, editor.getUserManagerToggle());
        ComponentBinder.bind(editor, licenseManagerCheckBox, editor.getLicenseManagerToggle());
        ComponentBinder.bind(editor, logManagerCheckBox, editor.getLogManagerToggle());
        ComponentBinder.bind(editor, appSpecifiedCheckBox, editor.getAppSpecifiedToggle());
        ComponentBinder.bind(editor, changePasswordCheckBox, editor.getCopyAction());
       	ComponentBinder.bind(editor, passwordChangedLabel, editor.getPasswordChangedLabel());
        ComponentBinder.bind(editor, passwordField, editor.getPasswordChangedField());
        ComponentBinder.bind(editor, retypedPasswordField, editor.getMfaField());
        
    	// The person's name is edited through a general form panel rather than a single field; it
    	// gets its captions first and is then bound to the editor's name adapter.
    	FormPanel nameField = FormPanel.createGeneralForm();
    	LabelBinder.applyCaptions(captions, nameField);
    	GadgetBinder.bind(editor, nameField, editor.getNameAdapter());
    	
	    // Labels are made from caption keys together with the widget each one labels.
	    JLabel                  accountNameLabel = LabelBinder.createLabel(accountNameField, captions, "title.user.account");
	    JLabel                  nameLabel = LabelBinder.createLabel(nameField, captions, "title.user.name");
	    JLabel                  emailLabel = LabelBinder.createLabel(emailField, captions, "title.email.address");
	    
	    ComponentBinder.bind(editor, localeComboBox, editor.getLocaleChoice());
	    // The renderer goes through the locale translator, so list entries that are Locale objects
	    // appear as display names in the caption locale.
	    localeComboBox.setRenderer(new ListRenderer(translator));
	    JLabel                  localeLabel = LabelBinder.createLabel(localeComboBox, captions, "title.locale");
	    JPanel                  localeComboPanel = new JPanel(new BorderLayout());
	    // Placed WEST in a BorderLayout, the combo box keeps its preferred width instead of
	    // stretching across the wide grid column.
	    localeComboPanel.add(localeComboBox, BorderLayout.WEST);

	    LabelBinder.setText(captions, inactiveCheckBox, "title.inactive");
	    LabelBinder.setText(captions, designerRadioButton, "title.authorized.as.desiner");
	    LabelBinder.setText(captions, administratorRadioButton, "title.authorized.as.administrator");
	    LabelBinder.setText(captions, viewOnlyRadioButton, "title.view.only.user"); 
	    LabelBinder.setText(captions, userManagerCheckBox, "title.authorized.as.user.manager");
	    LabelBinder.setText(captions, licenseManagerCheckBox, "title.authorized.as.license.manager");
	    LabelBinder.setText(captions, logManagerCheckBox, "title.authorized.as.log.manager");
	    LabelBinder.setText(captions, appSpecifiedCheckBox, "title.app.specified");
	    
	    // Flow panels with empty borders line the authorization choices up on one row, left to
	    // right from the leading edge.
	    JPanel basicAuthPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
	    basicAuthPanel.setBorder(BorderFactory.createEmptyBorder()); // remove all borders
	    basicAuthPanel.add(designerRadioButton);
	    basicAuthPanel.add(administratorRadioButton);
	    // A 20-pixel gap sets the view-only choice apart from the designer and administrator
	    // choices.
	    basicAuthPanel.add(Box.createHorizontalStrut(20));
	    basicAuthPanel.add(viewOnlyRadioButton);
	    JLabel basicAuthLabel = LabelBinder.createLabel(basicAuthPanel, captions, "title.basic.authorization");
	    
	    JPanel additionalAuthPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
	    additionalAuthPanel.setBorder(BorderFactory.createEmptyBorder());
	    additionalAuthPanel.add(userManagerCheckBox);
	    additionalAuthPanel.add(licenseManagerCheckBox);
	    additionalAuthPanel.add(logManagerCheckBox);
	    additionalAuthPanel.add(appSpecifiedCheckBox);
 	    JLabel additionalAuthLabel = LabelBinder.createLabel(additionalAuthPanel, captions, "title.additional.authorization");
	    
	    LabelBinder.setText(captions, changePasswordCheckBox, "title.change.password");
	    JLabel passwordChangedTitle = LabelBinder.createLabel(passwordChangedLabel, captions, "title.password.changed.on");
	    // The change-password row carries the date of the last change beside it, held in a small
	    // panel with its own caption.
	    JPanel passwordChangedPanel = new JPanel(new ColumnLayout(4));
	    passwordChangedPanel.add(passwordChangedTitle);
	    passwordChangedPanel.add(passwordChangedLabel);
	    JLabel                 passwordLabel = LabelBinder.createLabel(passwordField, captions, "title.password");
	    JLabel                 retypedPasswordLabel = LabelBinder.createLabel(retypedPasswordField, captions, "title.password.retyped");
      
	    // The MFA row follows the same pattern: a check box plus a panel showing the date MFA was
	    // enabled.
	    mfaCheckBox               = new JCheckBox();
	    LabelBinder.setText(captions, mfaCheckBox, "title.mfa.enable");
	    JLabel mfaEnabledDateField        = new JLabel();
	    JLabel mfaEnabledDateTitle = LabelBinder.createLabel(mfaEnabledDateField, captions, "title.mfa.enabled.on");
	    JPanel mfaPanel = new JPanel(new ColumnLayout(4));
	    mfaPanel.add(mfaEnabledDateTitle);
	    mfaPanel.add(mfaEnabledDateField);
	    ComponentBinder.bind(editor, mfaCheckBox, editor.getEditState());
        ComponentBinder.bind(editor, mfaEnabledDateField, editor.getMfaEnabledLabel());
    	
    	// main layout panel
		final JPanel mainPanel = ComponentSizer.createGrid(new double[] {0.1, 0.9},
    			new Component[][] {
    				{accountNameLabel, accountNameField}, 
    				{nameLabel, nameField},
					{Box.createVerticalStrut(20), Box.createVerticalStrut(20)},
    				{inactiveCheckBox, null},
    				{Box.createVerticalStrut(10), Box.createVerticalStrut(10)},
    				{basicAuthLabel, null},
    				{basicAuthPanel, null},
					{Box.createVerticalStrut(5), Box.createVerticalStrut(5)},
    				{additionalAuthLabel, null},
    				{additionalAuthPanel, null},
					{Box.createVerticalStrut(20), Box.createVerticalStrut(20)},
    				{emailLabel, emailField},
    				{localeLabel, localeComboPanel},
					{Box.createVerticalStrut(10), Box.createVerticalStrut(10)},
    				{changePasswordCheckBox, passwordChangedPanel},
    				{passwordLabel, passwordField},
    				{retypedPasswordLabel, retypedPasswordField},
					{mfaCheckBox, mfaPanel}
    			});
    	// The grid above is built from two-cell rows and gives its two columns the values 0.1 and
    	// 0.9; rows ending in null hold a single component, and paired vertical struts of 5, 10 or
    	// 20 pixels separate the groups.
    	mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    	// Added NORTH, the grid keeps its preferred height and any extra dialog height stays empty
    	// below it.
    	getContentPane().add(mainPanel, BorderLayout.NORTH);
    	
        // OK is the close action, Cancel the adapter that isSaved reads.
        getButtonBar().setOkAction(presenter);
        getButtonBar().setCancelAction(validator);
    	// pack sizes the dialog from its contents before it is positioned on screen.
    	pack();
    	ComponentSizer.positionOnScreen(this);
    }
}
