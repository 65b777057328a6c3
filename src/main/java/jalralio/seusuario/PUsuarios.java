package jalralio.seusuario;

import jalralio.seusuario.mail.FEMail;

/**
 * The users module; holds the one email form that every module writes to.
 */
public class PUsuarios {

    public static FEMail fEMail = new FEMail();
}
