/*
 * Loads the QuitDialog.fxml layout through the Fxml base class.
 */
package com.jaldedex.util.fxml;

public class QuitFxml extends Fxml {

    public QuitFxml() {
        super("QuitDialog.fxml");
    }

}
