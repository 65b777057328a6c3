/*
 * Singleton around advice: aspectOf hands out the one instance, and around runs the intercepted
 * action, passing unchecked exceptions and errors through unchanged and wrapping any checked
 * exception in an IllegalStateException.
 */
package jalralio.selemento;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Around advice of the panels' @Action methods: runs the action.
 */
public class ActionAspect {

    private static final ActionAspect INSTANCIA = new ActionAspect();

    public static ActionAspect aspectOf() {
        return INSTANCIA;
    }

    public Object around(ProceedingJoinPoint punto) {
        try {
            return punto.proceed();
        } catch (RuntimeException | Error ex) {
            throw ex;
        } catch (Throwable ex) {
            throw new IllegalStateException(ex);
        }
    }
}
