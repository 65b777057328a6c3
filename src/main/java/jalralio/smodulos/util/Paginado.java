package jalralio.smodulos.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

/**
 * Pages a query: listaElementos holds the current page. The commands "PGUP" and "PGDN" go to the
 * previous and next page.
 */
public abstract class Paginado<T> implements ActionListener {

    public static final String PROP_LISTAELEMENTOS = "listaElementos";
    public static final String PROP_PAGINA = "pagina";

    protected final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    private List<T> listaElementos = new ArrayList<T>();
    private int tamanoPagina = 20;
    private int pagina = 1;
    private int totalPaginas = 1;

    /** How many elements the query gives in all. */
    protected abstract long contar();

    /** The elements of the query from primero on, at most maximo of them. */
    protected abstract List<T> consultar(int primero, int maximo);

    /**
     * Loads page n, kept between the first and the last page.
     */
    public void irPagina(int n) {
        totalPaginas = (int) Math.max(1, (contar() + tamanoPagina - 1) / tamanoPagina);
        pagina = Math.max(1, Math.min(n, totalPaginas));
        setListaElementos(consultar((pagina - 1) * tamanoPagina, tamanoPagina));
        // No old value, so it fires even when only the number of pages changed.
        propertyChangeSupport.firePropertyChange(PROP_PAGINA, null, pagina);
    }

    public void primera() {
        irPagina(1);
    }

    public void anterior() {
        irPagina(pagina - 1);
    }

    public void siguiente() {
        irPagina(pagina + 1);
    }

    public void ultima() {
        irPagina(totalPaginas);
    }

    public int getPagina() {
        return pagina;
    }

    public int getTotalPaginas() {
        return totalPaginas;
    }

    public List<T> getListaElementos() {
        return listaElementos;
    }

    protected void setListaElementos(List<T> listaElementos) {
        List<T> oldListaElementos = this.listaElementos;
        this.listaElementos = listaElementos;
        propertyChangeSupport.firePropertyChange(PROP_LISTAELEMENTOS, oldListaElementos, listaElementos);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if ("PGUP".equals(e.getActionCommand())) {
            anterior();
        } else if ("PGDN".equals(e.getActionCommand())) {
            siguiente();
        }
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }
}
