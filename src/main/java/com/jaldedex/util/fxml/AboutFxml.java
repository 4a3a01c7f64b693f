/*
 * Loads the AboutDialog.fxml layout through the Fxml base class.
 */
package com.jaldedex.util.fxml;

public class AboutFxml extends Fxml {

    public AboutFxml() {
        super("AboutDialog.fxml");
    }

}
