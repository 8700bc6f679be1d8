/*
 * Immutable password change input: account, old password, new password and its retyped copy.
 */
package com.misalia.rest.api.entity;

public record ChangePasswordRequest(String userAccount, String oldPassword, String newPassword, String retypedNewPassword) {
}
