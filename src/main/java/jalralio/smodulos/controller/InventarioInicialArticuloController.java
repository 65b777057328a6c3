/*
 * Paginado over the articles of one InventarioInicial, ordered by article clave.
 * setEntityManagerFactory must come first, because setInvInicial loads the first page at once.
 * contar and consultar each open a short-lived EntityManager and close it in finally, so the rows
 * they return are detached; obtenerUsuario works the same way on any inventory it is given.
 */
package jalralio.smodulos.controller;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import jalralio.smodulos.jpa.InventarioInicial;
import jalralio.smodulos.jpa.InventarioInicialArticulo;
import jalralio.smodulos.jpa.Usuario;
import jalralio.smodulos.util.Paginado;

/**
 * Pages the articles of one initial inventory, by clave.
 */
public class InventarioInicialArticuloController extends Paginado<InventarioInicialArticulo> {

    private EntityManagerFactory emf;
    private InventarioInicial invInicial;

    public void setEntityManagerFactory(EntityManagerFactory emf) {
        this.emf = emf;
    }

    /**
     * Sets the inventory whose articles are paged and loads its first page.
     */
    public void setInvInicial(InventarioInicial invInicial) {
        this.invInicial = invInicial;
        // Setting the inventory reloads from page 1, so a page number from the previous inventory
        // never carries over.
        primera();
    }

    /**
     * The user who made the inventory, from its history entry; null when it has none.
     */
    public Usuario obtenerUsuario(InventarioInicial inventarioInicial) {
        EntityManager em = emf.createEntityManager();
        try {
            // The inner join drops an inventory that has no history entry, which gives an empty
            // list and so null.
            List<Usuario> usuarios = em.createQuery("SELECT h.usuario FROM InventarioInicial i JOIN i.historial h WHERE i = :inv",
                    Usuario.class).setParameter("inv", inventarioInicial).getResultList();
            return usuarios.isEmpty() ? null : usuarios.get(0);
        } finally {
            em.close();
        }
    }

    @Override
    protected long contar() {
        EntityManager em = emf.createEntityManager();
        try {
            // Counts with the same inventory filter that consultar uses, so the page total matches
            // the rows being paged.
            return em.createQuery("SELECT COUNT(a) FROM InventarioInicialArticulo a WHERE a.inventarioInicial = :inv", Long.class)
                    .setParameter("inv", invInicial).getSingleResult();
        } finally {
            em.close();
        }
    }

    /**
     * Paginado passes primero as (pagina - 1) * 20, so page 3 reads rows 40 to 59 in clave order.
     */
    @Override
    protected List<InventarioInicialArticulo> consultar(int primero, int maximo) {
        EntityManager em = emf.createEntityManager();
        try {
            return em.createQuery("SELECT a FROM InventarioInicialArticulo a JOIN a.articulo ar"
                    + " WHERE a.inventarioInicial = :inv ORDER BY ar.clave", InventarioInicialArticulo.class)
                    .setParameter("inv", invInicial).setFirstResult(primero).setMaxResults(maximo).getResultList();
        } finally {
            em.close();
        }
    }
}
