package jalralio.smodulos.util;

/**
 * A panel whose list is paged by a Paginado.
 */
public interface IPanelPaginado {

    Paginado getPaginado();
}
