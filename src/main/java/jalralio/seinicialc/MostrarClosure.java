/*
 * Closure that ActionAspect proceeds for mostrar(); run calls PInicialC.mostrarBody with the panel
 * and join point from its state.
 */
package jalralio.seinicialc;

import org.aspectj.lang.JoinPoint;

public class MostrarClosure extends org.aspectj.runtime.internal.AroundClosure{

 public MostrarClosure(Object[] args) {
 super(args);
 }

 public Object run(Object[] args) {
 PInicialC.mostrarBody((PInicialC)state[0], (JoinPoint)state[1]);
 return null;
 }
}
