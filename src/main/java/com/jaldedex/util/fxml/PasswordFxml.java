/*
 * Loads the PasswordDialog.fxml layout through the Fxml base class.
 */
package com.jaldedex.util.fxml;

public class PasswordFxml extends Fxml {

    public PasswordFxml() {
        super("PasswordDialog.fxml");
    }

}
