/*
 * JPA entity for a user: a generated key and the name that sign-in looks up and that the email
 * form shows as the sender's name.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class Usuario implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    private String usuario;

    public String getUsuario() {
        return usuario;
    }
}
