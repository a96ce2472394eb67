// Stand-in for B4J's jFX TableViewWrapper: a javafx TableView whose rows are Object[] (cell i = row[i], a Node shown as is).
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.scene.Node;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;

public class TableViewWrapper extends NodeWrapper<TableView<Object[]>> {
    public void SetColumns(List headers) {
        getObject().getColumns().clear();
        for (int i = 0; i < headers.getSize(); i++) {
            final int idx = i;
            TableColumn<Object[], Object> c = new TableColumn<>(String.valueOf(headers.Get(i)));
            c.setCellValueFactory(f -> new ReadOnlyObjectWrapper<>(idx < f.getValue().length ? f.getValue()[idx] : null));
            c.setCellFactory(col -> new TableCell<Object[], Object>() {
                @Override
                protected void updateItem(Object item, boolean empty) {
                    super.updateItem(item, empty);
                    if (empty || item == null) {
                        setText(null);
                        setGraphic(null);
                    } else if (item instanceof Node) {
                        setText(null);
                        setGraphic((Node) item);
                    } else {
                        setText(String.valueOf(item));
                        setGraphic(null);
                    }
                }
            });
            c.setSortable(false);
            getObject().getColumns().add(c);
        }
    }

    private TableColumn<Object[], ?> col(int i) {
        return getObject().getColumns().get(i);
    }

    public int getColumnsCount() {
        return getObject().getColumns().size();
    }

    public String GetColumnHeader(int i) {
        return col(i).getText();
    }

    public void SetColumnWidth(int i, double w) {
        col(i).setPrefWidth(w);
    }

    public boolean GetColumnVisible(int i) {
        return col(i).isVisible();
    }

    public void SetColumnVisible(int i, boolean b) {
        col(i).setVisible(b);
    }

    public void SetColumnSortable(int i, boolean b) {
        col(i).setSortable(b);
    }

    public List getItems() {
        return (List) AbsObjectWrapper.ConvertToWrapper(new List(), getObject().getItems());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setItems(List rows) {
        getObject().getItems().setAll((java.util.List) rows.getObject());
    }

    public void setSingleCellSelection(boolean b) {
        getObject().getSelectionModel().setCellSelectionEnabled(b);
    }

    public Object[] getSelectedRowValues() {
        return getObject().getSelectionModel().getSelectedItem();
    }
}
