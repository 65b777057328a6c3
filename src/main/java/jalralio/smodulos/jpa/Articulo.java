/*
 * JPA entity for an article, with a key generated by a database identity column. clave sets the
 * order of an inventory's article pages, and categoria links each article to at most one
 * Categoria.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class Articulo implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    private String clave;
    private String descripcion;
    @ManyToOne
    private Categoria categoria;
    private String localizacion;

    public String getClave() {
        return clave;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public Categoria getCategoria() {
        return categoria;
    }

    public String getLocalizacion() {
        return localizacion;
    }
}
