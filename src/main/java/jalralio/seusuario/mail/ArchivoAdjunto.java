package jalralio.seusuario.mail;

import java.io.InputStream;
import java.util.HashMap;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

/**
 * A report attached to an email as a PDF: the compiled report is filled with the parameters and
 * rows when the attachment is made.
 */
public class ArchivoAdjunto {

    private final String nombre;
    private final byte[] pdf;

    public ArchivoAdjunto(String nombre, InputStream jasper, HashMap parametros, JRBeanCollectionDataSource ds) {
        this.nombre = nombre;
        try {
            pdf = JasperExportManager.exportReportToPdf(JasperFillManager.fillReport(jasper, parametros, ds));
        } catch (JRException ex) {
            throw new IllegalStateException("No se pudo generar " + nombre, ex);
        }
    }

    public String getNombre() {
        return nombre;
    }

    public byte[] getPdf() {
        return pdf;
    }

    @Override
    public String toString() {
        return nombre;
    }
}
