package jalralio.seinicialc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.Predicate;

import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.print.DocFlavor;
import javax.print.StreamPrintServiceFactory;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.jdesktop.application.Application;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import jalralio.Principal;
import jalralio.seusuario.PUsuarios;
import jalralio.smodulos.comp.JPagePanel;
import jalralio.smodulos.controller.InventarioInicialController;
import jalralio.smodulos.jpa.InventarioInicial;
import jalralio.sreporteslib.JRPrinterAWTS;

/**
 * The jobs of the module as the start joins them: Felix, the activator's lazy service and the
 * panel in its frame, on an H2 database filled from datos.sql (25 inventories, inventory n made n
 * days ago by maria when n is odd, by admin when even, with 5 + n articles).
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class InventarioInicialTest {

    static final String URL = "jdbc:h2:mem:prueba;DB_CLOSE_DELAY=-1";
    static Container marco;
    static PInicialC panel;
    static JTable tabla;

    @BeforeAll
    static void iniciar() throws Exception {
        Map<String, String> propiedades = new HashMap<String, String>();
        propiedades.put("javax.persistence.jdbc.url", URL);
        propiedades.put("hibernate.hbm2ddl.auto", "create");
        EntityManagerFactory emf = Persistence.createEntityManagerFactory("jalralioPU", propiedades);
        sql("RUNSCRIPT FROM 'classpath:/datos.sql'");
        Principal.iniciar(emf, "admin");
        marco = esperar(() -> Application.getInstance(Principal.class).getMainFrame());
        panel = esperar(() -> buscar(marco, PInicialC.class, p -> p.isShowing()));
        tabla = campo(panel, "tInvInicial");
    }

    @Test
    @Order(1)
    void elPanelAbreEnSuVentanaConLaListaMasRecientePrimero() throws Exception {
        esperar(() -> tabla.getRowCount() == 20);
        assertEquals("Inventario de apertura 1", tabla.getValueAt(0, 1));
        assertEquals("maria", tabla.getValueAt(0, 2));
        assertEquals("admin", tabla.getValueAt(1, 2));
        JLabel fecha = enEdt(() -> (JLabel) tabla.prepareRenderer(tabla.getCellRenderer(0, 0), 0, 0));
        assertEquals(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(tabla.getValueAt(0, 0)), fecha.getText());
        assertTrue(pagina(panel).contains("Página 1 de 2"));
    }

    @Test
    @Order(2)
    void pageUpYPageDownRecorrenLasPaginasSinSalirseDeLosLimites() throws Exception {
        tecla(tabla, KeyEvent.VK_PAGE_DOWN);
        assertEquals(5, tabla.getRowCount());
        assertEquals("Inventario de apertura 21", tabla.getValueAt(0, 1));
        tecla(tabla, KeyEvent.VK_PAGE_DOWN);
        assertTrue(pagina(panel).contains("Página 2 de 2"));
        tecla(tabla, KeyEvent.VK_PAGE_UP);
        tecla(tabla, KeyEvent.VK_PAGE_UP);
        assertEquals(20, tabla.getRowCount());
        assertTrue(pagina(panel).contains("Página 1 de 2"));
    }

    @Test
    @Order(3)
    void lasFechasYElTextoFiltranLaLista() throws Exception {
        buscarTexto("MARIA");
        assertEquals(13, tabla.getRowCount());
        assertEquals(0, tabla.getSelectedRow());
        tecla(tabla, KeyEvent.VK_BACK_SPACE);
        assertEquals(-1, tabla.getSelectedRow());

        // Inventory 3 was made three days ago at this time of day: a range of that one day holds it.
        Calendar dia = Calendar.getInstance();
        dia.add(Calendar.DAY_OF_MONTH, -3);
        dia.set(Calendar.HOUR_OF_DAY, 0);
        InventarioInicialController controller = panel.getInventarioInicialController();
        enEdt(() -> {
            controller.setFechaIni(dia.getTime());
            controller.setFechaFin(dia.getTime());
            return null;
        });
        buscarTexto("apertura");
        assertEquals(1, tabla.getRowCount());
        assertEquals("Inventario de apertura 3", tabla.getValueAt(0, 1));
        buscarTexto("nada");
        assertEquals(0, tabla.getRowCount());
        enEdt(() -> {
            controller.setFechaIni(null);
            controller.setFechaFin(null);
            return null;
        });
    }

    @Test
    @Order(4)
    void mostrarAbreElInventarioSeleccionadoConSusArticulos() throws Exception {
        buscarTexto("apertura 25");
        boton(marco, "mostrar");
        DMostrarAjusteInicial dialogo = esperar(() -> panel.dMostrarInvInicial != null && panel.dMostrarInvInicial.isShowing()
                ? panel.dMostrarInvInicial : null);
        JTable articulos = campo(dialogo, "tMostrarInvInicial");
        assertEquals("maria", ((JLabel) campo(dialogo, "lUsuario")).getText());
        assertEquals("Inventario de apertura 25", ((JLabel) campo(dialogo, "lComentario1")).getText());
        assertEquals(20, articulos.getRowCount());
        tecla(articulos, KeyEvent.VK_PAGE_DOWN);
        assertEquals(10, articulos.getRowCount());
        assertEquals("A-030", articulos.getValueAt(9, 0));
        tecla(articulos, KeyEvent.VK_ESCAPE);
        esperar(() -> !dialogo.isShowing());

        buscarTexto("apertura 24");
        boton(marco, "mostrar");
        esperar(() -> dialogo.isShowing());
        assertEquals("Inventario de apertura 24", ((JLabel) campo(dialogo, "lComentario1")).getText());
        assertEquals("admin", ((JLabel) campo(dialogo, "lUsuario")).getText());
        tecla(articulos, KeyEvent.VK_ESCAPE);
        esperar(() -> !dialogo.isShowing());

        enEdt(() -> {
            tabla.clearSelection();
            return null;
        });
        boton(marco, "mostrar");
        assertEquals("Debes seleccionar una ajuste de la lista", mensaje());
    }

    @Test
    @Order(5)
    void elReporteSeImprimeConSuEncabezadoYCadaArticulo() throws Exception {
        buscarTexto("apertura 25");
        InventarioInicial inventario = panel.getInvInicialHistorial().getInventarioInicial();
        HashMap<String, Object> parametros = new HashMap<String, Object>();
        parametros.put("LISTA", Arrays.asList("21/11/26 13:09", "maria", inventario.getComentario()));
        JasperPrint reporte = JasperFillManager.fillReport(getClass().getResourceAsStream("/jalralio/seinicialc/rep/inventarioInicial.jasper"),
                parametros, new JRBeanCollectionDataSource(inventario.getInventarioInicialArticuloList()));
        String texto = texto(reporte);
        for (String esperado : new String[] {"21/11/26 13:09", "maria", "Inventario de apertura 25", "A-001", "A-030", "Artículo 30", "Pinturas", "Pasillo 0", "45.00"}) {
            assertTrue(texto.contains(esperado), esperado);
        }

        ByteArrayOutputStream salida = new ByteArrayOutputStream();
        JRPrinterAWTS.imprimirReporte(reporte, StreamPrintServiceFactory.lookupStreamPrintServiceFactories(
                DocFlavor.SERVICE_FORMATTED.PAGEABLE, "application/postscript")[0].getPrintService(salida), 1);
        String postscript = salida.toString("ISO-8859-1");
        assertTrue(postscript.startsWith("%!PS"));
        assertEquals(reporte.getPages().size(), postscript.split("%%Page: ", -1).length - 1);
    }

    @Test
    @Order(6)
    void emailEnviaUnMensajeConElPdfDeCadaInventario() throws Exception {
        GreenMail servidor = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
        servidor.start();
        System.setProperty("mail.smtp.host", "127.0.0.1");
        System.setProperty("mail.smtp.port", String.valueOf(servidor.getSmtp().getPort()));
        try {
            buscarTexto("apertura 1");
            boton(marco, "email");
            esperar(() -> PUsuarios.fEMail.isShowing());
            enEdt(() -> {
                tabla.setRowSelectionInterval(1, 1);
                return null;
            });
            boton(marco, "email");
            JList<?> adjuntos = buscar(PUsuarios.fEMail, JList.class, l -> true);
            esperar(() -> adjuntos.getModel().getSize() == 2);

            boton(PUsuarios.fEMail, "Enviar");
            assertTrue(mensaje().startsWith("No se pudo enviar el mensaje"));
            assertTrue(PUsuarios.fEMail.isShowing());

            enEdt(() -> {
                buscar(PUsuarios.fEMail, JTextField.class, c -> true).setText("jefe@localhost");
                return null;
            });
            boton(PUsuarios.fEMail, "Enviar");
            assertEquals("El mensaje fue enviado", mensaje());
            MimeMessage[] recibidos = servidor.getReceivedMessages();
            assertEquals(1, recibidos.length);
            assertEquals("Reporte de Inventario Inicial", recibidos[0].getSubject());
            assertEquals("admin", ((InternetAddress) recibidos[0].getFrom()[0]).getPersonal());
            MimeMultipart partes = (MimeMultipart) recibidos[0].getContent();
            assertEquals(3, partes.getCount());
            // Inventory 1 has articles, inventory 10 up to A-015.
            String[][] esperados = {{"Inventario de apertura 1", "A-006"}, {"Inventario de apertura 10", "A-015"}};
            for (int i = 1; i <= 2; i++) {
                assertEquals("RepInventarioInicial.pdf", partes.getBodyPart(i).getFileName());
                try (InputStream pdf = partes.getBodyPart(i).getInputStream()) {
                    String texto = new PdfTextExtractor(new PdfReader(pdf)).getTextFromPage(1);
                    assertTrue(texto.contains(esperados[i - 1][0]) && texto.contains(esperados[i - 1][1]), texto);
                }
            }
            assertFalse(PUsuarios.fEMail.isShowing());

            enEdt(() -> {
                tabla.clearSelection();
                return null;
            });
            boton(marco, "email");
            assertEquals("Debes seleccionar una ajuste de la lista", mensaje());
        } finally {
            servidor.stop();
        }
    }

    @Test
    @Order(7)
    void recargarMuestraLoQueLlegoALaBase() throws Exception {
        buscarTexto("");
        sql("INSERT INTO HISTORIAL (ID, FECHA, USUARIO_ID) VALUES (100, CURRENT_TIMESTAMP, 1);"
                + "INSERT INTO INVENTARIOINICIAL (ID, FECHA, COMENTARIO, HISTORIAL_ID) VALUES (100, CURRENT_TIMESTAMP, 'Inventario nuevo', 100)");
        boton(marco, "recargar");
        esperar(() -> "Inventario nuevo".equals(tabla.getValueAt(0, 1)));
        assertTrue(pagina(panel).contains("Página 1 de 2"));
    }

    static void sql(String sql) throws Exception {
        try (Connection c = DriverManager.getConnection(URL, "sa", "")) {
            c.createStatement().execute(sql);
        }
    }

    /** Types the text in the search field and presses Enter. */
    static void buscarTexto(String texto) throws Exception {
        JTextField campo = campo(panel, "tfBusqueda");
        enEdt(() -> {
            campo.setText(texto);
            campo.postActionEvent();
            return null;
        });
    }

    static String texto(JasperPrint reporte) {
        StringBuilder texto = new StringBuilder();
        for (JRPrintPage pagina : reporte.getPages()) {
            for (JRPrintElement elemento : pagina.getElements()) {
                if (elemento instanceof JRPrintText) {
                    texto.append(((JRPrintText) elemento).getFullText()).append('\n');
                }
            }
        }
        return texto.toString();
    }

    static String pagina(Container c) throws Exception {
        return enEdt(() -> buscar(buscar(c, JPagePanel.class, x -> true), JLabel.class, x -> true).getText());
    }

    /** Clicks the button later, as a modal dialog it opens would block. */
    static void boton(Container c, String texto) throws Exception {
        AbstractButton b = esperar(() -> buscar(c, AbstractButton.class, x -> texto.equals(x.getText())));
        SwingUtilities.invokeLater(b::doClick);
    }

    static void tecla(Component c, int codigo) throws Exception {
        enEdt(() -> {
            c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, codigo, KeyEvent.CHAR_UNDEFINED));
            return null;
        });
    }

    /** Waits for a message dialog, closes it and gives its message. */
    static String mensaje() throws Exception {
        JOptionPane opcion = esperar(() -> {
            for (Window w : Window.getWindows()) {
                JOptionPane o = w instanceof JDialog && w.isShowing() ? buscar(w, JOptionPane.class, x -> true) : null;
                if (o != null) {
                    return o;
                }
            }
            return null;
        });
        enEdt(() -> {
            SwingUtilities.getWindowAncestor(opcion).dispose();
            return null;
        });
        return String.valueOf(opcion.getMessage());
    }

    static <T extends Component> T buscar(Container c, Class<T> tipo, Predicate<T> condicion) {
        for (Component hijo : c.getComponents()) {
            if (tipo.isInstance(hijo) && condicion.test(tipo.cast(hijo))) {
                return tipo.cast(hijo);
            }
            T encontrado = hijo instanceof Container ? buscar((Container) hijo, tipo, condicion) : null;
            if (encontrado != null) {
                return encontrado;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T> T campo(Object objeto, String nombre) throws Exception {
        Field f = objeto.getClass().getDeclaredField(nombre);
        f.setAccessible(true);
        return (T) f.get(objeto);
    }

    /** Waits, on the event thread, for a value that is neither null nor false. */
    static <T> T esperar(Callable<T> valor) throws Exception {
        for (int i = 0; i < 100; i++) {
            try {
                T v = enEdt(valor);
                if (v != null && !Boolean.FALSE.equals(v)) {
                    return v;
                }
            } catch (IllegalStateException noLanzada) {
                // The application is not launched yet.
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no llegó a tiempo");
    }

    static <T> T enEdt(Callable<T> valor) throws Exception {
        FutureTask<T> tarea = new FutureTask<T>(valor);
        SwingUtilities.invokeAndWait(tarea);
        try {
            return tarea.get();
        } catch (java.util.concurrent.ExecutionException ex) {
            throw (Exception) ex.getCause();
        }
    }
}
