/*
 * Binds Escape in the dialog's root pane under WHEN_IN_FOCUSED_WINDOW, so it fires whichever child
 * has focus, to an action that posts a WINDOW_CLOSING event; what closing then does follows the
 * dialog's default close operation and its window listeners.
 */
package jalralio.sutil;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

public class Dialogo {

    /**
     * Escape anywhere in the dialog closes it as its close button does.
     */
    public static void addEscapeListener(final JDialog dialogo) {
        dialogo.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                .put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "cerrar");
        dialogo.getRootPane().getActionMap().put("cerrar", new AbstractAction() {
            public void actionPerformed(ActionEvent evt) {
                dialogo.dispatchEvent(new WindowEvent(dialogo, WindowEvent.WINDOW_CLOSING));
            }
        });
    }
}
