package jalralio.smodulos;

import jalralio.smodulos.jpa.Usuario;

/**
 * Holds the signed-in user; the start sets it.
 */
public class HistorialAuxiliar {

    private static Usuario usuario;

    public static Usuario getUsuario() {
        return usuario;
    }

    public static void setUsuario(Usuario usuario) {
        HistorialAuxiliar.usuario = usuario;
    }
}
