package lr.utiles;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Matematicas {
	
	/**
	 * Redondea el numero pasado a los decimalas indicados
	 * @param numero numero con decimales
	 * @param decimales numero de decimales al que se quiere redondear
	 * @return numero entero o decimal si lo hubiere redondeado
	 */
	public static Float redondea(float numero, int decimales) {
		try {
			// The BigDecimal keeps the exact binary value of the float, so halves that are not
			// exactly representable may round the other way.
			BigDecimal big = new BigDecimal(numero);
			// A negative number of decimals rounds to tens, hundreds and so on, e.g. 1234.5 with
			// -2 gives 1200.
			big = big.setScale(decimales, RoundingMode.HALF_UP);
			return big.floatValue();					
		} catch (NumberFormatException e) {
			return new Float(0);
		}
	}
	
	/**
	 * Redondea el numero pasado a los decimalas indicados
	 * @param numero numero con decimales
	 * @param decimales numero de decimales al que se quiere redondear
	 * @return numero entero o decimal si lo hubiere redondeado
	 */
	public static Double redondea(double numero, int decimales) {
		try {
			BigDecimal big = new BigDecimal(numero);
			big = big.setScale(decimales, RoundingMode.HALF_UP);
			return big.doubleValue();					
		} catch (NumberFormatException e) {
			return new Double(0);
		}
	}	
	
	/**
	 * Redondea el numero pasado a los decimalas indicados (la mitad se redondea hacia abajo)
	 * @param numero numero con decimales
	 * @param decimales numero de decimales al que se quiere redondear
	 * @return numero entero o decimal si lo hubiere redondeado
	 */	
	public static Double redondeaBajo(double numero, int decimales) {
		try {
			BigDecimal big = new BigDecimal(numero);
			big = big.setScale(decimales, RoundingMode.HALF_DOWN);
			return big.doubleValue();					
		} catch (NumberFormatException e) {
			return new Double(0);
		}
	}
	
	/**
	 * Trunca de forma segura un decimal
	 * @param value decimal que se quiere truncar
	 * @return decimal truncado.
	 */
	public static double truncateSafely(double value) {
		if (value < 0) {
			// Rounds towards zero, e.g. -2.7 gives -2 and 2.7 gives 2.
			return Math.ceil(value);
		}
		return Math.floor(value);
	}	
	
	/* obtiene la parte decimal del numero pasado */
	public static double parteDecimal(double value) {
		// The result keeps the sign of the input, e.g. -2.75 gives -0.75.
		return value - truncateSafely(value);
	}		
	
}
