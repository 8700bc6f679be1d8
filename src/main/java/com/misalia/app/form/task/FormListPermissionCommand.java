/*
 * Imports CSV rows that edit the permission list of a PermissionStore, each row naming a form list
 * and a permission type. The current command decides what a row does: add-or-update finds or
 * creates the matching pair, delete removes it, and clear ignores rows so that onFinish can empty
 * the whole list. Rows pass from convertRow to importRow, which normalizes both labels, checks
 * them against the store's known form lists and permission types, and looks the pair up with
 * findPermission. A bad label or a message exception gives a null row, most often with a warning,
 * and the import goes on.
 */
package com.misalia.app.form.task;

import com.misalia.app.model.domain.workflow.FormListPermission;
import com.misalia.app.model.domain.workflow.PermissionStore;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageFailure;
import com.misalia.basis.label.Label;
import com.misalia.basis.message.MessageSink;
import com.misalia.basis.util.csv.ColumnHandler;
import com.misalia.basis.util.csv.CsvCommandImporter;
import com.misalia.basis.util.text.Strings;

import java.util.Collections;

/**
 * A command program for editing form list permissions.
 */
public class FormListPermissionCommand extends CsvCommandImporter<FormListPermission> {

    /**
     * Command names this program recognizes. The same strings are compared against command
     * throughout.
     */
    static final String
            clearCommand =
                "CLEAR_FORM_LIST_PERMISSIONS";
    static final String
            addOrUpdateCommand =
                "ADD_OR_UPDATE_FORM_LIST_PERMISSION";
    static final String
            deleteCommand =
                "DELETE_FORM_LIST_PERMISSION";
    /**
     * The importer receives these names; importRow throws IllegalArgumentException for any other
     * command once a row's labels pass their checks.
     */
    private static final String[] commands = {
            clearCommand,
            addOrUpdateCommand,
            deleteCommand
    };
    /**
     * Order matters: importRow reads the form list from values[0] and the permission type from
     * values[1].
     */
    private static final String[] parameterNames = {
            "FORM_LIST",
            "ACCESS_PERMISSION_TYPE"};

    /**
     * The store edited here; its form lists and permission types are also the sets in which row
     * labels must be found.
     */
    private final PermissionStore permissions;

    public FormListPermissionCommand(
            PermissionStore permissions,
            MessageSink context, Runnable afterRun) {

        super(commands,
                Collections.emptyList(),
                context, afterRun);
        this.permissions = permissions;
    }

    /**
     * The header and footer texts come from the ActionCodes catalog under codes "014" and "015".
     */
    @Override
    protected Message getHeaderDescription() {
        return ActionCodes.logger.message(
                "014");
    }

    @Override
    protected Message getFooterDescription() {
        return ActionCodes.logger.message(
                "015");
    }

    @Override
    public String[] getColumnNames() {
        return parameterNames;
    }

    @Override
    protected boolean isKnownKey(String currentInput) {
        return false;
    }

    @Override
    protected ColumnHandler createChildHandler(
            String key, String value) {
        // Only clear and delete skip the incoming column. Add-or-update does nothing
        // here, and null is always returned.
        if (clearCommand.equals(command)) {
            ignoreColumn(key);
        } else if (deleteCommand.equals(command)) {
            ignoreColumn(key);
        }

        return null;
    }

    @Override
    protected boolean isClearKey(String command) {
        return clearCommand.equals(command);
    }

    @Override
    protected void onFinish() {
        // Clearing happens here, after the run, because importRow does nothing for the clear
        // command.
        if (clearCommand.equals(command)) {
            // A clear run therefore leaves the list empty, whatever rows it read.
            permissions.getPermissions().clear();
        }
    }

    @Override
    protected FormListPermission importRow(
            String[] values) {
        if (clearCommand.equals(command)) {
            // no operation.

        } else {

            try {
                // values
                Label formList =
                        Label.of(Strings.normalize(
                                values[0]));
                Label permissionType =
                        Label.of(Strings.normalize(
                                values[1]));
                // validate values
                if (formList == null) {
                    // A row whose form list or permission type gives a null label is skipped with
                    // no warning, unlike the unknown labels below.
                    return null;
                }

                if (permissionType == null) {
                    return null;
                }

                // validate crossover
                if (Label.find(
                        permissions.getFormLists(), formList) == null) {
                    // An unknown form list warns with code "016" and the label, and the row is
                    // skipped; an unknown permission type below does the same with code "017".
                    warn(ActionCodes
                            .logger.format("016",
                                    new Object[]{formList}));
                    return null;
                }

                if (Label.find(
                        permissions.getPermissionTypes(), permissionType) == null) {
                    warn(ActionCodes
                            .logger.format("017",
                                    new Object[]{permissionType}));
                    return null;
                }

                // find
                FormListPermission formListPermission = findPermission(
                        formList, permissionType);

                // Example: with a stored pair (A, READ), adding A with READ returns that entry
                // unchanged, and adding A with a known type WRITE creates a new entry; deleting a
                // pair that is not stored warns with "018".
                if (addOrUpdateCommand.equals(command)) {

                    // add or update
                    if (formListPermission != null) {
                        // existing permission is returned as is.

                    } else {

                        // add
                        formListPermission =
                                permissions
                                .getPermissions().addNew();
                        // The labels set on the new entry are the matches found in the store's
                        // lists, not the row's own labels.
                        formListPermission.setFormList(
                                Label.find(permissions.getFormLists(), formList));
                        formListPermission.setPermissionType(
                                Label.find(
                                        permissions.getPermissionTypes(), permissionType));

                    }

                    return formListPermission;

                } else if (deleteCommand.equals(command)) {

                    // delete
                    if (formListPermission != null) {
                        // After a delete, control falls through to the final return, so delete
                        // rows also yield null.
                        permissions.getPermissions().remove(formListPermission);

                    } else {
                        warn(ActionCodes
                                .logger.format("018",
                                        new Object[]{formList, permissionType}));
                        return null;
                    }

                } else {
                    throw new IllegalArgumentException(
                            "Invalid command ["+ command +"].");
                }

            } catch (MessageException exception) {
                // A message exception or failure raised while reading the row becomes a warning
                // with its primary message, and the row yields null.
                warn(
                        exception.getPrimaryMessage());
                return null;

            } catch (MessageFailure exception) {
                warn(
                        exception.getPrimaryMessage());
                return null;
            }
        }

        return null;
    }

    /**
     * Scans the store's permissions in order and returns the first entry whose form list and
     * permission type both match by sameAs; a null input or no match gives null.
     */
    private FormListPermission findPermission(
            Label formList,
            Label permissionType) {

        if (formList == null ||
                permissionType == null) {

            return null;
        }

        for (FormListPermission each :
                permissions.getPermissions()) {

            Label formListKey =
                    Label.of(each.getFormList());
            Label permissionTypeKey =
                    Label.of(each.getPermissionType());

            // An entry whose stored form list or permission type gives a null label is passed over
            // rather than matched.
            if (formListKey == null ||
                    permissionTypeKey == null) {

                continue;
            }

            if (formListKey.sameAs(formList) &&
                    permissionTypeKey.sameAs(permissionType)) {
                return each;
            }
        }

        return null;
    }

    /**
     * Example: a row "A,READ" arrives as {"A", "READ"}, so values[0] is the form list and
     * values[1] the permission type.
     */
    @Override
    protected Object convertRow(String[] parameters) {

        // Parameters go straight to importRow in getColumnNames order.
        return importRow(parameters);
    }
}
