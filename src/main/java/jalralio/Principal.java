package jalralio;

import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.swing.JToolBar;

import org.apache.felix.framework.Felix;
import org.jdesktop.application.ApplicationActionMap;
import org.jdesktop.application.SingleFrameApplication;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;

import jalralio.selemento.PanelElement;
import jalralio.smodulos.HistorialAuxiliar;
import jalralio.smodulos.jpa.Usuario;

/**
 * The start, a stand-in for the ERP's host program: opens the database, signs in the user named
 * by -Djalralio.usuario (a plain stand-in for sign-in: the name is only looked up in Usuario),
 * starts Apache Felix with this project's jar as a bundle, and shows the PanelElement service
 * that its activator registered in the application's frame with the panel's actions.
 */
public class Principal extends SingleFrameApplication {

    private static EntityManagerFactory emf;
    private static BundleContext contexto;
    private PanelElement panel;

    public static void main(String[] args) throws Exception {
        Map<String, String> propiedades = new HashMap<String, String>();
        if (System.getProperty("jalralio.url") != null) {
            propiedades.put("javax.persistence.jdbc.url", System.getProperty("jalralio.url"));
        }
        iniciar(Persistence.createEntityManagerFactory("jalralioPU", propiedades), System.getProperty("jalralio.usuario", "admin"));
    }

    /**
     * Signs in usuario, starts Felix with this bundle and launches the application that shows
     * its panel.
     */
    public static void iniciar(EntityManagerFactory emf, String usuario) throws Exception {
        EntityManager em = emf.createEntityManager();
        try {
            List<Usuario> usuarios = em.createQuery("SELECT u FROM Usuario u WHERE u.usuario = :usuario", Usuario.class)
                    .setParameter("usuario", usuario).getResultList();
            if (usuarios.isEmpty()) {
                throw new IllegalArgumentException("No existe el usuario " + usuario);
            }
            HistorialAuxiliar.setUsuario(usuarios.get(0));
        } finally {
            em.close();
        }

        Map<String, Object> configuracion = new HashMap<String, Object>();
        configuracion.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("felix").toString());
        configuracion.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
        // The bundle takes every class from the application, so both see one PanelElement.
        configuracion.put(Constants.FRAMEWORK_BOOTDELEGATION, "*");
        configuracion.put(Constants.FRAMEWORK_BUNDLE_PARENT, Constants.FRAMEWORK_BUNDLE_PARENT_APP);
        Felix felix = new Felix(configuracion);
        felix.start();
        contexto = felix.getBundleContext();
        contexto.installBundle("reference:" + Principal.class.getProtectionDomain().getCodeSource().getLocation()).start();
        Principal.emf = emf;
        launch(Principal.class, new String[0]);
    }

    @Override
    protected void startup() {
        panel = contexto.getService(contexto.getServiceReference(PanelElement.class));
        panel.setEntityManagerFactory(emf);
        ApplicationActionMap acciones = getContext().getActionMap(panel);
        JToolBar barra = new JToolBar();
        barra.setFloatable(false);
        for (String accion : new String[] {"mostrar", "recargar", "email"}) {
            barra.add(acciones.get(accion));
        }
        getMainFrame().setTitle("Inventario Inicial");
        getMainView().setToolBar(barra);
        show(panel);
    }

    @Override
    protected void ready() {
        panel.onSelected();
        panel.recuperarFocus();
    }
}
