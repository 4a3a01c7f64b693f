/*
 * Builds the columns of a table of Tail rows, one static factory per column, each returning a
 * fresh TableColumn that a caller adds to its table. The content column is the only editable one,
 * and it pushes committed text back into the Tail and flags the change through
 * PictureTailController. The three button columns show Button objects that each Tail supplies
 * itself.
 */
package com.jaldedex.util;

import com.jaldedex.controller.PictureTailController;
import com.jaldedex.entity.Tail;

import javafx.scene.control.Button;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.control.cell.TextFieldTableCell;

public class TailTableUtil {

    // 序号

    /**
     * 生成序号列
     */
    public static TableColumn<Tail, Integer> getIndexColumn() {
        TableColumn<Tail, Integer> tailIndexCol = new TableColumn<>("序号");
        tailIndexCol.setPrefWidth(44);
        tailIndexCol.setResizable(false);
        // PropertyValueFactory finds the "index" property on Tail by name through reflection, so
        // renaming that property or its getter on Tail leaves this column blank without any
        // compile error.
        tailIndexCol.setCellValueFactory(new PropertyValueFactory<Tail, Integer>("index"));
        return tailIndexCol;
    }

    // 内容
    /**
     * 生成tail列
     */
    public static TableColumn<Tail, String> getTailColumn() {
        TableColumn<Tail, String> tailTailCol = new TableColumn<>("内容");
        tailTailCol.setPrefWidth(475);
        tailTailCol.setSortable(false);
        tailTailCol.setEditable(true);
        // Widths are fixed because every column turns off resizing, so the five columns always
        // take 44 + 475 + 50 + 50 + 50 = 669 pixels.
        tailTailCol.setResizable(false);
        tailTailCol.setCellValueFactory(new PropertyValueFactory<Tail, String>("tail"));
        // The default TextFieldTableCell converter only handles String values, which matches this
        // column's String type.
        tailTailCol.setCellFactory(TextFieldTableCell.forTableColumn());
        // Setting a commit handler replaces JavaFX's default one, so the new text has to be
        // written into the row's Tail by hand here or the edit would be lost.
        tailTailCol.setOnEditCommit(event -> {
            Tail tail = event.getRowValue();
            tail.setTail(event.getNewValue());
            // Called after every committed edit, so the controller's shared editAndSave object
            // records it each time.
            PictureTailController.editAndSave.justEditedAndNotSave();
        });
        return tailTailCol;
    }

    // 复制
    /**
     * 生成按钮列
     */
    public static TableColumn<Tail, Button> getCopyColumn() {
        TableColumn<Tail, Button> tailCopyCol = new TableColumn<>("复制");
        tailCopyCol.setPrefWidth(50);
        tailCopyCol.setResizable(false);
        tailCopyCol.setSortable(false);
        tailCopyCol.setEditable(false);
        // The cell value is a Button node supplied by Tail, and the default table cell draws a
        // Node value as its graphic, so no cell factory is needed.
        tailCopyCol.setCellValueFactory(new PropertyValueFactory<Tail, Button>("copy"));
        return tailCopyCol;
    }

    // 删除
    /**
     * 生成删除列
     */
    public static TableColumn<Tail, Button> getDeleteColumn() {
        TableColumn<Tail, Button> tailDeleteCol = new TableColumn<>("删除");
        tailDeleteCol.setPrefWidth(50);
        tailDeleteCol.setSortable(false);
        tailDeleteCol.setResizable(false);
        tailDeleteCol.setEditable(false);
        tailDeleteCol.setCellValueFactory(new PropertyValueFactory<Tail, Button>("delete"));
        return tailDeleteCol;
    }

    // 打开网页
    /**
     * 生成打开链接列
     */
    public static TableColumn<Tail, Button> getBrowserColumn() {
        TableColumn<Tail, Button> tailBrowserCol = new TableColumn<>("打开");
        tailBrowserCol.setPrefWidth(50);
        tailBrowserCol.setSortable(false);
        tailBrowserCol.setResizable(false);
        tailBrowserCol.setEditable(false);
        tailBrowserCol.setCellValueFactory(new PropertyValueFactory<Tail, Button>("browser"));
        return tailBrowserCol;
    }
}
