/*
 * Closure that ActionAspect proceeds for email(); run calls PInicialC.emailBody with the panel and
 * join point from its state.
 */
package jalralio.seinicialc;

import org.aspectj.lang.JoinPoint;

public class EmailClosure extends org.aspectj.runtime.internal.AroundClosure{

 public EmailClosure(Object[] args) {
 super(args);
 }

 public Object run(Object[] args) {
 PInicialC.emailBody((PInicialC)state[0], (JoinPoint)state[1]);
 return null;
 }
}
