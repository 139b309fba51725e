/*
 * Empty deprecated abstract class with a type parameter and no members.
 */
package antara.belrifen.com.base.request;

@Deprecated
public abstract class ObjectResponse<T> {
}
