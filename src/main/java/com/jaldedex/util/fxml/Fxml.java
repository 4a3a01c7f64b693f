/*
 * Holds a relative FXML resource path that subclasses set in their constructors, and resolves it
 * to a URL through the FxmlUtil singleton when asked.
 */
package com.jaldedex.util.fxml;

import com.jaldedex.util.FxmlUtil;

import java.net.URL;

public class Fxml {
    private String fxmlPath = "";

    /**
     * fxml
     * 
     * @param fxmlPath
     */
    public Fxml(final String fxmlPath) {
        this.fxmlPath = fxmlPath;
    }

    /**
     * 获取url
     *
     */
    public URL getFxmlURL() {
        // The path is looked up again on every call, and nothing is cached here.
        return FxmlUtil.getInstance().getResource(this.fxmlPath);
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("Fxml [fxmlPath=");
        builder.append(this.fxmlPath);
        builder.append("]");
        return builder.toString();
    }

}
