/*
 * Converts between Date and text for Beans Binding with one DateFormat that writes date and time
 * in the same style, so both directions use one pattern; text that fails to parse becomes an
 * IllegalArgumentException carrying the ParseException.
 */
package jalralio.sutil.converter;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

import org.jdesktop.beansbinding.Converter;

/**
 * Date and time as text in a DateFormat style (SHORT, MEDIUM, LONG or FULL).
 */
public class FechaConverter extends Converter<Date, String> {

    private final DateFormat formato;

    public FechaConverter(int estilo) {
        formato = DateFormat.getDateTimeInstance(estilo, estilo);
    }

    @Override
    public String convertForward(Date fecha) {
        return formato.format(fecha);
    }

    @Override
    public Date convertReverse(String texto) {
        try {
            return formato.parse(texto);
        } catch (ParseException ex) {
            throw new IllegalArgumentException(ex);
        }
    }
}
