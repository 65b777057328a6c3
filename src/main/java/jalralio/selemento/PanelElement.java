package jalralio.selemento;

import java.awt.Frame;

import javax.persistence.EntityManagerFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * A module's panel as the start shows it: the start hands it the EntityManagerFactory, then
 * calls onSelected and recuperarFocus when it is shown.
 */
public abstract class PanelElement extends JPanel {

    private EntityManagerFactory entityManagerFactory;

    public EntityManagerFactory getEntityManagerFactory() {
        return entityManagerFactory;
    }

    /**
     * Keeps the factory and hands it to the element through initEntityManagerFactory.
     */
    public void setEntityManagerFactory(EntityManagerFactory entityManagerFactory) {
        this.entityManagerFactory = entityManagerFactory;
        initEntityManagerFactory(entityManagerFactory);
    }

    /**
     * The window that holds this panel.
     */
    public Frame getMainFrame() {
        return JOptionPane.getFrameForComponent(this);
    }

    public abstract void initEntityManagerFactory(EntityManagerFactory emf);

    public abstract void onSelected();

    public abstract void recuperarFocus();
}
