/*
 * Exposes Kotlin declaration modifier flags of a callable: external, infix, inline, operator and
 * suspend.
 */
package lang.descriptors;

import kotlin.reflect.KCallable;

public interface FunctionModifiers<R> extends KCallable<R> {
   boolean isExternal();

   boolean isInfix();

   boolean isInline();

   boolean isOperator();

   @Override
   boolean isSuspend();
}
