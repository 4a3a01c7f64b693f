/*
 * Loads the ResetPasswordDialog.fxml layout through the Fxml base class.
 */
package com.jaldedex.util.fxml;

public class ResetPasswordFxml extends Fxml {

    public ResetPasswordFxml() {
        super("ResetPasswordDialog.fxml");
    }

}
