/*
 * Loads the AlertDialog.fxml layout through the Fxml base class.
 */
package com.jaldedex.util.fxml;

public class AlertFxml extends Fxml {

    public AlertFxml() {
        super("AlertDialog.fxml");
    }

}
