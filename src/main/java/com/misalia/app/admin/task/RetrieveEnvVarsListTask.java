/*
 * Exposes configuration values injected by name. execute copies the injected SAML flag into
 * samlResult. The list of enforced account names is returned exactly as it was injected. The
 * operation runs in ENVIRONMENT mode.
 */
package com.misalia.app.admin.task;

import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.inject.Injectable;
import com.misalia.basis.server.ServerOperation;
import com.misalia.basis.server.OperationMode;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Retrieve EnvVars List For FpClient.
 *
 */
public class RetrieveEnvVarsListTask extends ServerOperation implements Injectable {

	/** SAML ON or OFF. */
    @Inject
    @Named("security.use_saml")
    private transient boolean useSaml;

    /** LDAP ON or OFF. */
    @Inject
    @Named("security.use_ldap")
    private transient boolean useLdap;

    /** Account names for which identity assertion is enforced. */
    @Inject
    @Named("authentication.system_identity_assertion_enforcement_user_account_names")
    private List<String> enforcedAccountNames;

    /** SAML ON or OFF. */
    private boolean samlResult;


    /**
     * The Constructor.
     */
    public RetrieveEnvVarsListTask() {
        super(OperationMode.ENVIRONMENT);
    }

    @Override
    public void execute(final ExecutionContext context) {
        // Until execute runs, isSamlResult returns false whatever the injected value is.
        samlResult = useSaml;
    }

    public boolean isSamlResult() {
        return samlResult;
    }

    public List<String> getEnforcedAccountNames() {
        // Returns the injected list itself and does not depend on execute.
        return enforcedAccountNames;
    }

    @Override
    protected LocalizedText getDescription() {
        return LocalizedTexts.of(new String[][] {
            { "en", "Retrieve EnvVars List For FpClient" },
            { "ja", "FpClient用EnvVars一覧取得" } });
    }
}
