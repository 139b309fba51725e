/*
 * Holds a static, replaceable LoginProvider that defaults to DefaultLoginProvider.
 */
package antara.belrifen.com.base.system;

public class AppDefault {


    public static LoginProvider loginProvider = new DefaultLoginProvider();
}
