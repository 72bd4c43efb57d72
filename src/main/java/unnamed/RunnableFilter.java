/*
 * Single-method predicate deciding whether a given value of type T passes.
 */
package unnamed;

public interface RunnableFilter<T> {
    boolean test(T t);
}
