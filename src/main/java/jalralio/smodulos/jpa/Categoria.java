/*
 * JPA entity for an article category, holding only a database-generated key and the nombre;
 * Articulo references it many-to-one.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class Categoria implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    private String nombre;

    public String getNombre() {
        return nombre;
    }
}
