/*
 * Registers PanelElement as an OSGi service factory: registerService stores the concrete class,
 * and the framework calls getService when a bundle first gets the service, which builds the panel
 * with its no-argument constructor. The framework keeps that object per bundle, so each bundle
 * gets one panel.
 */
package jalralio.selemento;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceFactory;
import org.osgi.framework.ServiceRegistration;

/**
 * Registers a PanelElement service whose panel is made only when the service is first got.
 */
public class LazyElement implements ServiceFactory<PanelElement> {

    private final Class<? extends PanelElement> clase;

    private LazyElement(Class<? extends PanelElement> clase) {
        this.clase = clase;
    }

    public static ServiceRegistration<PanelElement> registerService(BundleContext context,
            Class<? extends PanelElement> clase) {
        return context.registerService(PanelElement.class, new LazyElement(clase), null);
    }

    @Override
    public PanelElement getService(Bundle bundle, ServiceRegistration<PanelElement> registration) {
        try {
            return clase.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException ex) {
            // A class without an accessible no-argument constructor, or whose constructor throws,
            // surfaces here as an IllegalStateException.
            throw new IllegalStateException("No se pudo crear " + clase.getName(), ex);
        }
    }

    /**
     * Nothing is released when a bundle ungets the service.
     */
    @Override
    public void ungetService(Bundle bundle, ServiceRegistration<PanelElement> registration, PanelElement service) {
    }
}
