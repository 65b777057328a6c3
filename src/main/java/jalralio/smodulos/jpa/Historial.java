/*
 * JPA entity whose key comes from a database identity column.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Who made a record and when.
 */
@Entity
public class Historial implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    /**
     * TIMESTAMP keeps the time of day along with the date.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecha;
    /**
     * Many-to-one, so one user may own many entries; the inventory search matches on this user's
     * name.
     */
    @ManyToOne
    private Usuario usuario;

    public Date getFecha() {
        return fecha;
    }

    public Usuario getUsuario() {
        return usuario;
    }
}
