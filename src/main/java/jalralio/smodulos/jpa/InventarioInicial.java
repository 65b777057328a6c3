/*
 * JPA entity for an initial inventory: its date, an optional comment, the history entry of who
 * made it, and its article rows. The rows' foreign key lives in
 * InventarioInicialArticulo.inventarioInicial, which owns the relation, and this list only mirrors
 * it.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
public class InventarioInicial implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    /**
     * Stored with the time of day; the inventory search compares it against midnight bounds and
     * sorts on it newest first.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecha;
    /**
     * May be null; the search reads it through COALESCE.
     */
    private String comentario;
    /** Who made this inventory and when. */
    @OneToOne
    private Historial historial;
    /** Eager: printing and email read it after the EntityManager that loaded it is closed. */
    @OneToMany(mappedBy = "inventarioInicial", fetch = FetchType.EAGER)
    private List<InventarioInicialArticulo> inventarioInicialArticuloList;

    public Date getFecha() {
        return fecha;
    }

    public String getComentario() {
        return comentario;
    }

    public Historial getHistorial() {
        return historial;
    }

    public List<InventarioInicialArticulo> getInventarioInicialArticuloList() {
        return inventarioInicialArticuloList;
    }
}
