/*
 * Empty deprecated class that declares no members and no behavior.
 */
package antara.belrifen.com.base.request;

@Deprecated
public class InputStreamVolleyRequest
{
}
