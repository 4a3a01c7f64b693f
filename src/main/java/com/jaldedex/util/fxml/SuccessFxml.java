/*
 * Loads the SuccessDialog.fxml layout through the Fxml base class.
 */
package com.jaldedex.util.fxml;

public class SuccessFxml extends Fxml {

    public SuccessFxml() {
        super("SuccessDialog.fxml");
    }

}
