/*
 * Loads the InfoDialog.fxml layout through the Fxml base class.
 */
package com.jaldedex.util.fxml;

public class InfoFxml extends Fxml {

    public InfoFxml() {
        super("InfoDialog.fxml");
    }

}
