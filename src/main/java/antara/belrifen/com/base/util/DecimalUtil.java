/*
 * Adds two numbers through BigDecimal and rounds the sum half-even to the requested number of
 * decimal places, treating null as zero.
 */
package antara.belrifen.com.base.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DecimalUtil {
    
    public static Double somar(Number value1, Number value2, int scale) {
        // Going through Double.toString keeps the short decimal form: somar(0.1, 0.2, 2) adds
        // 0.100000000000000 and 0.200000000000000, rounds to 0.30 and returns 0.3 instead of
        // 0.30000000000000004.
        return new BigDecimal(getDouble(value1).toString()).setScale(15, RoundingMode.HALF_EVEN).add(new BigDecimal(getDouble(value2).toString()).setScale(15, RoundingMode.HALF_EVEN)).setScale(scale, RoundingMode.HALF_EVEN).doubleValue();
    }
    
    private static Double getDouble(Number number) {
        return number == null ? 0d : number.doubleValue();
    }

}
