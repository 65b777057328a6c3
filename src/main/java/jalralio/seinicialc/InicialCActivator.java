/*
 * When the bundle starts, it registers PInicialC through LazyElement.registerService with the
 * bundle context; stopping it does nothing.
 */
package jalralio.seinicialc;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

import jalralio.selemento.LazyElement;

public class InicialCActivator implements BundleActivator {

	public InicialCActivator() {
	}

	public void start(BundleContext context) throws Exception {
		LazyElement.registerService(context, PInicialC.class);
	}

	public void stop(BundleContext context) throws Exception {}

}
