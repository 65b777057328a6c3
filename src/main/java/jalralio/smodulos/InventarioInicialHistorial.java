package jalralio.smodulos;

import jalralio.smodulos.jpa.Historial;
import jalralio.smodulos.jpa.InventarioInicial;

/**
 * One row of the initial inventory list: the inventory and the history entry of who made it.
 */
public class InventarioInicialHistorial {

    private final InventarioInicial inventarioInicial;
    private final Historial historial;

    public InventarioInicialHistorial(InventarioInicial inventarioInicial, Historial historial) {
        this.inventarioInicial = inventarioInicial;
        this.historial = historial;
    }

    public InventarioInicial getInventarioInicial() {
        return inventarioInicial;
    }

    public Historial getHistorial() {
        return historial;
    }
}
