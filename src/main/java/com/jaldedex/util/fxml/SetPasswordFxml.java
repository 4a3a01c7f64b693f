/*
 * Loads the SetPasswordDialog.fxml layout through the Fxml base class.
 */
package com.jaldedex.util.fxml;

public class SetPasswordFxml extends Fxml {

    public SetPasswordFxml() {
        super("SetPasswordDialog.fxml");
    }

}
