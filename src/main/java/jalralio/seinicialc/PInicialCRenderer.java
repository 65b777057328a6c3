package jalralio.seinicialc;

import java.text.DateFormat;

import jalralio.sutil.renderer.JalralioCellRenderer;

/**
 * Renderer for every column of the inventory list; the Fecha column shows date and time in the
 * SHORT style.
 */
public class PInicialCRenderer extends JalralioCellRenderer {

    public PInicialCRenderer() {
        super(DateFormat.SHORT);
    }
}
