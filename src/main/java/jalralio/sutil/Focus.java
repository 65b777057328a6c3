package jalralio.sutil;

import java.awt.event.FocusEvent;

import javax.swing.text.JTextComponent;

/**
 * What a text field does on gaining and losing focus: its text is selected while it has focus, so
 * typing replaces it.
 */
public class Focus {

    public static void gainFocus(FocusEvent evt) {
        if (evt.getComponent() instanceof JTextComponent) {
            ((JTextComponent) evt.getComponent()).selectAll();
        }
    }

    public static void looseFocus(FocusEvent evt) {
        if (evt.getComponent() instanceof JTextComponent) {
            ((JTextComponent) evt.getComponent()).select(0, 0);
        }
    }
}
