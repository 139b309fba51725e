/*
 * Holds three process-wide static values, unset until some caller assigns them.
 */
package antara.belrifen.com.base.util;

public class ProgramaUtil {
    
    public static boolean VALIDA_FUNCIONARIO_USUARIO;

    public static String TITLE;

    public static String CDPROGRAMA;

}
