/*
 * JPA entity linking one article to one initial inventory with its starting quantity; its
 * inventarioInicial column is the owning side of InventarioInicial's article list.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * The starting stock of one article in an initial inventory.
 */
@Entity
public class InventarioInicialArticulo implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    @ManyToOne
    private InventarioInicial inventarioInicial;
    @ManyToOne
    private Articulo articulo;
    /**
     * BigDecimal keeps the quantity exact, with no floating-point rounding.
     */
    private BigDecimal inicial;

    public Articulo getArticulo() {
        return articulo;
    }

    public BigDecimal getInicial() {
        return inicial;
    }
}
