/*
 * Pager bar bound to one Paginado. Each button calls a navigation method, and every property
 * change the Paginado fires refreshes the page label, so the label follows navigation from
 * buttons, keys or code. For each given component, Page Up and Page Down are mapped, while focus
 * is inside it, to an action that forwards a PGUP or PGDN command to Paginado.actionPerformed.
 */
package jalralio.smodulos.comp;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import jalralio.smodulos.util.Paginado;

/**
 * Pager bar of a Paginado: first, previous, "Página n de m", next and last. Page Up and Page Down
 * on the given components go to the Paginado instead of their own bindings.
 */
public class JPagePanel extends JPanel {

    private final Paginado paginado;
    private final JLabel lPagina = new JLabel();

    public JPagePanel(Paginado paginado, JComponent[] componentes) {
        super(new FlowLayout(FlowLayout.CENTER, 5, 0));
        this.paginado = paginado;
        setOpaque(false);
        add(boton("|<", paginado::primera));
        add(boton("<", paginado::anterior));
        lPagina.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        add(lPagina);
        add(boton(">", paginado::siguiente));
        add(boton(">|", paginado::ultima));
        for (JComponent c : componentes) {
            registrarTecla(c, KeyEvent.VK_PAGE_UP, "PGUP");
            registrarTecla(c, KeyEvent.VK_PAGE_DOWN, "PGDN");
        }
        paginado.addPropertyChangeListener(evt -> actualizarEtiqueta());
        // Set once here because the Paginado fires nothing until its first load; with its defaults
        // the label reads Página 1 de 1.
        actualizarEtiqueta();
    }

    private JButton boton(String texto, Runnable accion) {
        JButton b = new JButton(texto);
        b.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        // Not focusable, so clicking a button leaves the keyboard focus, and with it the Page Up
        // and Page Down bindings, in the list.
        b.setFocusable(false);
        b.addActionListener(evt -> accion.run());
        return b;
    }

    private void registrarTecla(JComponent c, int tecla, final String comando) {
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes the key work while focus is anywhere inside c,
        // not only on c itself.
        c.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(tecla, 0), comando);
        c.getActionMap().put(comando, new AbstractAction() {
            public void actionPerformed(ActionEvent evt) {
                paginado.actionPerformed(new ActionEvent(evt.getSource(), ActionEvent.ACTION_PERFORMED, comando));
            }
        });
    }

    private void actualizarEtiqueta() {
        lPagina.setText("Página " + paginado.getPagina() + " de " + paginado.getTotalPaginas());
    }
}
