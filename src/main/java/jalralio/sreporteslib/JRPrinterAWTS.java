package jalralio.sreporteslib;

import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.print.PrintService;

import net.sf.jasperreports.engine.DefaultJasperReportsContext;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.print.JRPrinterAWT;

/**
 * Prints a filled report on a given print service, without a dialog.
 */
public class JRPrinterAWTS {

    /**
     * Prints every page of the report on servicio, copias times, on paper of the report's page size.
     */
    public static void imprimirReporte(JasperPrint jasperPrint, PrintService servicio, int copias)
            throws JRException, PrinterException {
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintService(servicio);
        job.setCopies(copias);
        job.setJobName(jasperPrint.getName());

        PageFormat formato = job.defaultPage();
        Paper papel = formato.getPaper();
        papel.setSize(jasperPrint.getPageWidth(), jasperPrint.getPageHeight());
        papel.setImageableArea(0, 0, jasperPrint.getPageWidth(), jasperPrint.getPageHeight());
        formato.setOrientation(PageFormat.PORTRAIT);
        formato.setPaper(papel);

        Book libro = new Book();
        libro.append(new JRPrinterAWT(DefaultJasperReportsContext.getInstance(), jasperPrint), formato,
                jasperPrint.getPages().size());
        job.setPageable(libro);
        job.print();
    }
}
