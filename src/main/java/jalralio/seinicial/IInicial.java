package jalralio.seinicial;

import jalralio.smodulos.jpa.InventarioInicial;

/**
 * Whoever holds the initial inventory that the dialog shows.
 */
public interface IInicial {

    InventarioInicial getInventarioInicial();
}
