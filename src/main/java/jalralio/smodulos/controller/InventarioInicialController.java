/*
 * Paginado over initial inventories filtered by a date range and a search text. The setters only
 * store the filter and fire a property change, and only actualizarResultados reloads the list from
 * page 1. contar and consultar share CONDICION and the parameters bound by parametros, so the page
 * count agrees with the rows; each opens and closes its own EntityManager.
 */
package jalralio.smodulos.controller;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import jalralio.smodulos.InventarioInicialHistorial;
import jalralio.smodulos.jpa.InventarioInicial;
import jalralio.smodulos.util.Paginado;

/**
 * Pages the initial inventories between fechaIni and fechaFin (the end date's whole day included)
 * whose comment or user contains busqueda, newest first. A date left empty sets no bound.
 */
public class InventarioInicialController extends Paginado<InventarioInicialHistorial> {

    /**
     * Left joins keep inventories that have no history entry or no user. COALESCE turns a null
     * comment or user name into an empty string, so an empty search, the pattern %%, still matches
     * them.
     */
    private static final String CONDICION = " FROM InventarioInicial i LEFT JOIN i.historial h LEFT JOIN h.usuario u"
            + " WHERE i.fecha >= :ini AND i.fecha < :fin"
            + " AND (LOWER(COALESCE(i.comentario, '')) LIKE :texto OR LOWER(COALESCE(u.usuario, '')) LIKE :texto)";

    private EntityManagerFactory emf;
    private Date fechaIni;
    private Date fechaFin;
    private String busqueda;

    public void setEntityManagerFactory(EntityManagerFactory emf) {
        this.emf = emf;
    }

    /**
     * Loads the first page with the current dates and search text.
     */
    public void actualizarResultados() {
        primera();
    }

    @Override
    protected long contar() {
        EntityManager em = emf.createEntityManager();
        try {
            return parametros(em.createQuery("SELECT COUNT(i)" + CONDICION, Long.class)).getSingleResult();
        } finally {
            em.close();
        }
    }

    @Override
    protected List<InventarioInicialHistorial> consultar(int primero, int maximo) {
        EntityManager em = emf.createEntityManager();
        try {
            List<InventarioInicialHistorial> lista = new ArrayList<InventarioInicialHistorial>();
            // The id breaks ties between equal dates, so the order, and with it the page
            // boundaries, stays the same from one query to the next.
            for (InventarioInicial i : parametros(em.createQuery("SELECT i" + CONDICION + " ORDER BY i.fecha DESC, i.id DESC",
                    InventarioInicial.class)).setFirstResult(primero).setMaxResults(maximo).getResultList()) {
                // The history entry is a one-to-one with the default eager fetch, so it is already
                // loaded when the EntityManager closes.
                lista.add(new InventarioInicialHistorial(i, i.getHistorial()));
            }
            return lista;
        } finally {
            em.close();
        }
    }

    private <T> TypedQuery<T> parametros(TypedQuery<T> query) {
        // Trimmed and lowercased to match the LOWER columns, and a null search counts as empty,
        // which matches everything. For "  Caja " the pattern becomes %caja%.
        String texto = busqueda == null ? "" : busqueda.trim().toLowerCase();
        // Missing dates become the widest bounds: the epoch and the largest Date. The end date
        // moves to midnight of the next day, so if fin is 15:30 on some day, any time on that day
        // falls below the bound and is included.
        return query.setParameter("ini", fechaIni == null ? new Date(0) : inicioDelDia(fechaIni, 0))
                .setParameter("fin", fechaFin == null ? new Date(Long.MAX_VALUE) : inicioDelDia(fechaFin, 1))
                .setParameter("texto", "%" + texto + "%");
    }

    /** Midnight at the start of the day that is dias days after fecha's. */
    private static Date inicioDelDia(Date fecha, int dias) {
        // Uses the default time zone, so day boundaries fall at local midnight; adding to
        // DAY_OF_MONTH rolls into the next month or year when needed.
        Calendar c = Calendar.getInstance();
        c.setTime(fecha);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, dias);
        return c.getTime();
    }

    public Date getFechaIni() {
        return fechaIni;
    }

    /**
     * Only stores the bound and notifies listeners; call actualizarResultados to apply it.
     */
    public void setFechaIni(Date fechaIni) {
        Date oldFechaIni = this.fechaIni;
        this.fechaIni = fechaIni;
        propertyChangeSupport.firePropertyChange("fechaIni", oldFechaIni, fechaIni);
    }

    public Date getFechaFin() {
        return fechaFin;
    }

    public void setFechaFin(Date fechaFin) {
        Date oldFechaFin = this.fechaFin;
        this.fechaFin = fechaFin;
        propertyChangeSupport.firePropertyChange("fechaFin", oldFechaFin, fechaFin);
    }

    public String getBusqueda() {
        return busqueda;
    }

    /**
     * Like the date setters, the new text takes effect only on the next load.
     */
    public void setBusqueda(String busqueda) {
        String oldBusqueda = this.busqueda;
        this.busqueda = busqueda;
        propertyChangeSupport.firePropertyChange("busqueda", oldBusqueda, busqueda);
    }
}
