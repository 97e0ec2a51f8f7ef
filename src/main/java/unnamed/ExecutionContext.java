/*
 * Describes a keyed context of elements that can be looked up, removed, combined and folded, where
 * each Element is itself a context holding only itself. Defaults supplies that one-element
 * behaviour: get and without act only when the key matches, and plus folds the other context onto
 * this element unless that context is EmptyContext.
 */
package unnamed;

public interface ExecutionContext {
   ExecutionContext without(Key<?> key);

   <R> R fold(R initial, TwoArgFunction<? super R, ? super Element, ? extends R> operation);

   ExecutionContext plus(ExecutionContext context);

   <E extends Element> E get(Key<E> key);

   interface Element extends ExecutionContext {
      Key<?> getKey();

      final class Defaults {
         public static <E extends Element> E get(Element element, Key<E> key) {
            if (CharMath.areEqual(element.getKey(), key)) {
               return (E) element;
            }
            return null;
         }

         public static ExecutionContext without(Element element, Key<?> key) {
            return CharMath.areEqual(element.getKey(), key) ? EmptyContext.INSTANCE : element;
         }

         public static ExecutionContext plus(Element element, ExecutionContext context) {
            if (context == EmptyContext.INSTANCE) {
               return element;
            }
            return context.fold(element, new ContextCombiner());
         }
      }
   }

   interface Key<E extends Element> {
   }
}
