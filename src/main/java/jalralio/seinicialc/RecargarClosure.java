/*
 * Closure that ActionAspect proceeds for recargar(); run calls PInicialC.recargarBody with the
 * panel and join point from its state.
 */
package jalralio.seinicialc;

import org.aspectj.lang.JoinPoint;

public class RecargarClosure extends org.aspectj.runtime.internal.AroundClosure{

 public RecargarClosure(Object[] args) {
 super(args);
 }

 public Object run(Object[] args) {
 PInicialC.recargarBody((PInicialC)state[0], (JoinPoint)state[1]);
 return null;
 }
}
