package jalralio.sutil.renderer;

import java.util.Date;

import javax.swing.table.DefaultTableCellRenderer;

import jalralio.sutil.converter.FechaConverter;

/**
 * Table cell renderer that shows dates as date and time in a DateFormat style.
 */
public class JalralioCellRenderer extends DefaultTableCellRenderer {

    private final FechaConverter fecha;

    public JalralioCellRenderer(int estilo) {
        fecha = new FechaConverter(estilo);
    }

    @Override
    protected void setValue(Object valor) {
        super.setValue(valor instanceof Date ? fecha.convertForward((Date) valor) : valor);
    }
}
