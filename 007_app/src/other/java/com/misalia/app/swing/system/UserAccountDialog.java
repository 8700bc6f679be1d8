/*
 * Builds a form for editing one user account, where each control is bound through ActionBinder,
 * FormBinder or CaptionBinder to the WatermarkEditorModel passed in and to caption keys. The
 * constructor wraps the translator so locales render by display name, creates the cancel command
 * from the account's apply action, builds the form, and only then calls loadSettings. buildForm
 * picks its rows from two model checks: the single sign on rows appear only when canUseTopMode is
 * true, and a notice row is prepended when isDefaultsApplied is true. isConfirmed reads the close
 * listener that buildForm registers with the window holder.
 */
package com.misalia.app.swing.system;

import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.gui.UserNamePicker;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.FormBinder;
import com.misalia.app.common.swingkit.layout.AlignedLayout;
import com.misalia.app.common.layout.form.FormLayouts;
import com.misalia.app.common.ui.widgets.LocaleComboRenderer;
import com.misalia.app.common.binding.ActionBinder;
import com.misalia.app.common.binding.DialogLifecycleListener;
import com.misalia.app.swing.common.PasswordField;
import com.misalia.app.uimodel.options.WatermarkEditorModel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.command.Command;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * The class describes the dialog with user account options.
 */
public final class UserAccountDialog extends BaseDialog {
	/* ******************************************************* *
	 * CONTENTS:                                               *
	 * 01. PRIVATE DATA                                        *
	 * 02. CONSTRUCTORS                                        *
	 * 03. DIALOG BUILDING                                     *
	 * ******************************************************* */
	
	
	/** Translator */
	private final Translator translator;
	
	
	/** Text field for account name */
	private JTextField accountField;
	
	/** Text field for e-mail address */
	private JTextField emailField;
	
	/** Locale selector */
	private JComboBox localeCombo;
	
	/** Inactive account check */
	private JCheckBox inactiveCheck;
	
	/** Designer option button */
	private JRadioButton designerRadio;
	
	/** Administrator option button */
	private JRadioButton administratorRadio;
	
	/** Viewer option button */
	private JRadioButton viewOnlyRadio;
	
	/** User account manager check */
	private JCheckBox userManagerCheck;
	
	/** License manager check */
	private JCheckBox licenseManagerCheck;
	
	/** Log manager check */
	private JCheckBox logManagerCheck;
	
	/** Application specific authorization control */
	private JCheckBox appSpecifiedCheck;
	
	/** Check for password change */
	private JCheckBox changePasswordCheck;
	
	/** Origin password input field */
	private JPasswordField passwordField;
	
	/** Verification password input field */
	private JPasswordField retypedPasswordField;
	
	/** Password change date */
	private JLabel passwordChangedLabel;

	/** Caption texts */
	private CaptionBundle captions;
	
	/** Source of account data */
	private WatermarkEditorModel account;
	
	/** Rejects all editing data */
	private Command cancelCommand;
	
	/** Permission for closing */
	private DialogLifecycleListener closeListener = new DialogLifecycleListener(this);
	
	
	/** MFA Enable flag */
	private JCheckBox mfaEnableCheck;
	
	
	/** Single Sign On selection: use default */
	private JRadioButton defaultSsoRadio;
	
	/** Single Sign On selection: is on */
	private JRadioButton onSsoRadio;
	
	/** Single Sign On selection: is off */
	private JRadioButton offSsoRadio;
	
	
	/* ------------------- *
	 * 02. CONSTRUCTORS    *
	 * ------------------- */
	
	/**
	 * Creates a new instance of {@code UserAccountDialog}.
	 * @param parentFrame  parent frame
	 * @param localeContext  locale data
	 * @param translator  translator
	 * @param account  source of account data
	 */
	public UserAccountDialog(final JFrame parentFrame,
			final LocaleContext localeContext,
			final Translator translator,
			final WatermarkEditorModel account) {
		
		// Initializes the parent class
		super(parentFrame, true, account, localeContext);
		// Any Locale passed to this translator comes back as its display name in the locale
		// context's display locale; anything else, null included, goes to the given translator.
		// The locale combo's renderer uses it.
		this.translator = new LocaleNameTranslator(localeContext, translator);
		this.captions = CaptionBundles.forClass(Captions.class);
		// The account must be set before the cancel command and buildForm, since both read it, and
		// loadSettings is called last so it runs after every control has been bound to the
		// account.
		this.account = account;
		
		// Defines the cancel action
		this.cancelCommand = new UserAccountCancelAction(
				this, parentFrame, getLocaleContext(), account.createApplyAction());
			
		// Builds the dialog's form
		buildForm();
		
		// Loads data into the dialog
		account.loadSettings();
	}
	
	
	/**
	 * Returns the state reported by the close listener.
	 * @return  operation status
	 */
	public boolean isConfirmed() {
		// Delegates to the listener that buildForm adds to the window holder; the dialog keeps no
		// confirmation flag of its own.
		return closeListener.isValid();
	}
	
	
	/* ------------------- *
	 * 03. DIALOG BUILDING *
	 * ------------------- */
	
	/**
	 * Adds previously creates components and creates the dialog layout.
	 */
	private void buildForm() {
		// Sets the dialog's title
		CaptionBinder.bind(captions, this, "dialog.title.user.account");
		
		// Defines main components
		accountField = new JTextField();
		emailField = new JTextField();
		localeCombo= new JComboBox();
		inactiveCheck = new JCheckBox();
		designerRadio = new JRadioButton();
		administratorRadio = new JRadioButton();
		viewOnlyRadio = new JRadioButton();
		userManagerCheck = new JCheckBox();
		licenseManagerCheck = new JCheckBox();
		logManagerCheck  = new JCheckBox();
		appSpecifiedCheck = new JCheckBox();
		changePasswordCheck = new JCheckBox();
		passwordChangedLabel = new JLabel();
		// Gives the password-changed label a 20-pixel minimum width while keeping the minimum
		// height it already reports.
		passwordChangedLabel.setMinimumSize(new Dimension(20, 
				(int) passwordChangedLabel.getMinimumSize().getHeight()));
		// Both password inputs are created as PasswordField but held in JPasswordField fields.
		passwordField = new PasswordField();
		retypedPasswordField = new PasswordField();	
		
		// Builds text fields as required
		ActionBinder.bind(account, this.accountField, account.getTitleProperty());
		// Forty columns sets the email field's preferred width to 40 column widths of its font.
		emailField.setColumns(40);
		ActionBinder.bind(account, emailField, account.getDescriptionProperty());	
		
		// Builds inactive check
		ActionBinder.bind(account, inactiveCheck, account.getEnabledToggle());
		
		// Defines radio buttons
		ActionBinder.bind(account, designerRadio, account.getBoldToggle());
		// The three basic authorization radios are bound to the bold, italic and underline toggles
		// of the account; unlike the single sign on radios further down, this method adds them to
		// no ButtonGroup.
		ActionBinder.bind(account, administratorRadio, account.getItalicToggle());
		ActionBinder.bind(account, viewOnlyRadio, account.getUnderlineToggle());

		// Defines check boxes
		ActionBinder.bind(account, userManagerCheck, account.getShadowToggle());
		// Each additional authorization check and the change-password check is bound to its own
		// account toggle, while the password-changed label and the two password fields are bound
		// to the created-date, subtitle and footer properties.
		ActionBinder.bind(account, licenseManagerCheck, account.getOutlineToggle());
		ActionBinder.bind(account, logManagerCheck, account.getStrikeToggle());
		ActionBinder.bind(account, appSpecifiedCheck, account.getRotateToggle());
		ActionBinder.bind(account, changePasswordCheck, account.getTiledToggle());
		ActionBinder.bind(account, passwordChangedLabel, account.getCreatedDateProperty());
		ActionBinder.bind(account, passwordField, account.getSubtitleProperty());
		ActionBinder.bind(account, retypedPasswordField, account.getFooterProperty());
		
		// Defines user name picker
		final UserNamePicker uNamePicker = UserNamePicker.create();
		// The picker takes its captions from the bundle without a key, and its value is bound with
		// FormBinder to the account's font property rather than through ActionBinder.
		CaptionBinder.bind(captions, uNamePicker);
		FormBinder.bind(account, uNamePicker, account.getFontProperty());
		
		// Defines labels for components
		final JLabel acctNameLabel = CaptionBinder.createLabel(accountField, captions, "title.user.account");
		final JLabel uNameLabel = CaptionBinder.createLabel((JComponent) uNamePicker, captions, "title.user.name");
		final JLabel emailLabel = CaptionBinder.createLabel(emailField, captions, "title.email.address");
		
		// Builds locale combo
		ActionBinder.bind(account, localeCombo, account.getLocaleProperty());
		// Items are painted through the wrapped translator from the constructor, so each Locale in
		// the combo shows as its display name.
		localeCombo.setRenderer(new LocaleComboRenderer(translator));
		final JLabel localeLabel = CaptionBinder.createLabel(localeCombo, captions, "title.locale");
		final JPanel localePanel = new JPanel(new BorderLayout());
		// In the WEST slot of a BorderLayout the combo keeps its preferred width instead of
		// stretching across the whole second column of the form.
		localePanel.add(localeCombo, BorderLayout.WEST);
		
		// Adds other sub controls
		CaptionBinder.bind(captions, inactiveCheck, "title.inactive");
		CaptionBinder.bind(captions, designerRadio, "title.authorized.as.desiner");
		CaptionBinder.bind(captions, administratorRadio, "title.authorized.as.administrator");
		CaptionBinder.bind(captions, viewOnlyRadio, "title.view.only.user");
		CaptionBinder.bind(captions, userManagerCheck, "title.authorized.as.user.manager");
		CaptionBinder.bind(captions, licenseManagerCheck, "title.authorized.as.license.manager");
		CaptionBinder.bind(captions, logManagerCheck, "title.authorized.as.log.manager");
		CaptionBinder.bind(captions, appSpecifiedCheck, "title.app.specified");
		
		// Leading-aligned flow row for the basic authorization radios, with a 20-pixel horizontal
		// gap before the view-only option; the empty border keeps the panel itself undecorated.
		final JPanel rolesPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
		rolesPanel.setBorder(BorderFactory.createEmptyBorder());
		rolesPanel.add(designerRadio);
		rolesPanel.add(administratorRadio);
		rolesPanel.add(Box.createHorizontalStrut(20));
		rolesPanel.add(viewOnlyRadio);
		// The label is created for the whole panel, and in the form both the label and the panel
		// take a row of their own with null in the second cell.
		final JLabel operLabel = CaptionBinder.createLabel((JComponent) rolesPanel, captions, "title.basic.authorization");

		// Same flow row layout, here for the four additional authorization checks.
		final JPanel rolePanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
		rolePanel.setBorder(BorderFactory.createEmptyBorder());
		rolePanel.add(userManagerCheck);
		rolePanel.add(licenseManagerCheck);
		rolePanel.add(logManagerCheck);
		rolePanel.add(appSpecifiedCheck);
		final JLabel authLabel = CaptionBinder.createLabel((JComponent) rolePanel, captions, "title.additional.authorization");
		
		CaptionBinder.bind(captions, changePasswordCheck, "title.change.password");
		final JLabel passwordChangedOn = CaptionBinder.createLabel(passwordChangedLabel, captions, "title.password.changed.on");
		// The password-changed caption and its date label share one panel so together they fill
		// the second cell next to the change-password check.
		final JPanel changePanel = new JPanel(new AlignedLayout(SwingConstants.RIGHT)); 
		changePanel.add(passwordChangedOn); 
		changePanel.add(passwordChangedLabel);
		final JLabel passwordLabel = CaptionBinder.createLabel(passwordField, captions, "title.password");
		final JLabel passwordLabel2 = CaptionBinder.createLabel(retypedPasswordField, captions, "title.password.retyped");
		
		mfaEnableCheck = new JCheckBox();
		CaptionBinder.bind(captions, mfaEnableCheck, "title.mfa.enable");
		// The MFA date label stays local; after binding below it is reached only through the form.
		final JLabel enabledDate = new JLabel();
		final JLabel dateLabel = CaptionBinder.createLabel(enabledDate, captions, "title.mfa.enabled.on");  
		final JPanel enabledPanel = new JPanel(new AlignedLayout(SwingConstants.RIGHT));
		enabledPanel.add(dateLabel);
		enabledPanel.add(enabledDate);
		
		// The MFA check uses getEnableToggle, a different toggle from the getEnabledToggle behind
		// the inactive check, and the date label shows the account's modified-date property.
		ActionBinder.bind(account, mfaEnableCheck, account.getEnableToggle());
		ActionBinder.bind(account, enabledDate, account.getModifiedDateProperty());
		
		// Builds radio buttons 
		defaultSsoRadio = new JRadioButton();
		// The three single sign on radios map, in order, to the top, middle and bottom mode
		// toggles for default, on and off.
		CaptionBinder.bind(captions, defaultSsoRadio, "title.fp.user.password.enabled.default");
		ActionBinder.bind(account, defaultSsoRadio, account.getTopModeToggle());
		
		onSsoRadio = new JRadioButton();
		CaptionBinder.bind(captions, onSsoRadio, "title.fp.user.password.enabled.on");
		ActionBinder.bind(account, onSsoRadio, account.getMiddleModeToggle());

		offSsoRadio = new JRadioButton();
		CaptionBinder.bind(captions, offSsoRadio, "title.fp.user.password.enabled.off");
		ActionBinder.bind(account, offSsoRadio, account.getBottomModeToggle());
		
		// Groups radio buttons
		final ButtonGroup ssoGroup = new ButtonGroup();
		// Grouping lets at most one of the three radios be selected at a time on screen.
		ssoGroup.add(defaultSsoRadio);
		ssoGroup.add(onSsoRadio);
		ssoGroup.add(offSsoRadio);

		// Builds a panel of radio buttons
		final JPanel ssoRadioPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
		ssoRadioPanel.setBorder(BorderFactory.createEmptyBorder());
		ssoRadioPanel.add(defaultSsoRadio);
		ssoRadioPanel.add(onSsoRadio);
		ssoRadioPanel.add(offSsoRadio);
		
		// Adds labels
		final JLabel ssoLabel = CaptionBinder.createLabel((JComponent) ssoRadioPanel, captions, "title.single.sign.on");
		// The info caption is picked once here from isTopModeSelected, e.g. true gives
		// "title.fp.user.password.enabled.default.on"; this class never changes it afterwards.
		// Like ssoLabel it is attached to the radio panel.
		final JLabel ssoInfoLabel = CaptionBinder.createLabel((JComponent) ssoRadioPanel, captions, 
				account.isTopModeSelected() ?
				"title.fp.user.password.enabled.default.on":
				"title.fp.user.password.enabled.default.off");
		
		// Disables the panel if the SSO is off
		if (!account.canUseTopMode()) {
			// When canUseTopMode is false both labels are disabled, and the array below takes its
			// 19-row form, which leaves out ssoLabel, ssoInfoLabel, the radio panel and the two
			// struts after them; when true the form has all 24 rows.
			ssoLabel.setEnabled(false);
			ssoInfoLabel.setEnabled(false);
		}
		
		// Initializes parts
		final Component[][] components = account.canUseTopMode()?
				new Component[][] {
				{acctNameLabel, this.accountField},
				{uNameLabel, uNamePicker}, 
				{Box.createVerticalStrut(20), Box.createVerticalStrut(20)},
				{inactiveCheck, null},
				{Box.createVerticalStrut(10), Box.createVerticalStrut(10)},
				{operLabel, null},
				{rolesPanel, null},
				{Box.createVerticalStrut(5), Box.createVerticalStrut(5)},
				{authLabel, null},
				{rolePanel, null},
				{Box.createVerticalStrut(20), Box.createVerticalStrut(20)},
				{emailLabel, emailField},
				{localeLabel, localePanel},
				{Box.createVerticalStrut(10), Box.createVerticalStrut(10)},
				{changePasswordCheck, changePanel},
				{passwordLabel, this.passwordField},
				{passwordLabel2, retypedPasswordField},
				{Box.createVerticalStrut(10), Box.createVerticalStrut(10)},
				{ssoLabel, null},
				{ssoInfoLabel, null},
				{Box.createVerticalStrut(5), Box.createVerticalStrut(5)},
				{ssoRadioPanel, null},
				{Box.createVerticalStrut(10), Box.createVerticalStrut(10)},
				{mfaEnableCheck, enabledPanel}
		}:
				new Component[][] {
				{acctNameLabel, this.accountField},
				{uNameLabel, uNamePicker}, 
				{Box.createVerticalStrut(20), Box.createVerticalStrut(20)},
				{inactiveCheck, null},
				{Box.createVerticalStrut(10), Box.createVerticalStrut(10)},
				{operLabel, null},
				{rolesPanel, null},
				{Box.createVerticalStrut(5), Box.createVerticalStrut(5)},
				{authLabel, null},
				{rolePanel, null},
				{Box.createVerticalStrut(20), Box.createVerticalStrut(20)},
				{emailLabel, emailField},
				{localeLabel, localePanel},
				{Box.createVerticalStrut(10), Box.createVerticalStrut(10)},
				{changePasswordCheck, changePanel},
				{passwordLabel, this.passwordField},
				{passwordLabel2, retypedPasswordField},
				{Box.createVerticalStrut(10), Box.createVerticalStrut(10)},
				{mfaEnableCheck, enabledPanel}
		};
		
		// Adds a notice row at the top if the account is protected
		final Component[][] form;
		// A protected account gets one extra row on top: with 24 rows the new array holds 25, the
		// notice goes to index 0 and arraycopy shifts the built rows to indexes 1 through 24.
		if (account.isDefaultsApplied()) {
			final String capCode = "title.user.protected";
			final JLabel protectedLabel = CaptionBinder.createLabel(captions, capCode);
			form = new Component[components.length+1][];
			// As in the other single-component rows, the second cell of the notice row is null.
			form[0] = new Component[] {protectedLabel, null};
			System.arraycopy(components, 0, form, 1, components.length);
		}
		else {
			// Otherwise the built rows are used as they are, without a copy.
			form = components;
		}
		
		// Constructs the panel
		final JPanel formPanel = FormLayouts.createGrid(new double[] {
				0.1, 0.9
		}, form);
		// A 5-pixel empty margin on every side of the grid, whose two columns are weighted 0.1 and
		// 0.9.
		formPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		
		// Adds the panel to the content pane
		getContentPane().add(formPanel, BorderLayout.NORTH);
		
		// Initializes window holder
		getWindowHolder().addCommand(this.cancelCommand);
		// The cancel command and the close listener are attached only once the form is complete;
		// isConfirmed reads this same listener.
		getWindowHolder().addListener(this.closeListener);
		// pack sizes the dialog to its contents first, so the centering below works from the final
		// size.
		pack();
		
		FormLayouts.centerOnScreen(this);
	}

	
}
