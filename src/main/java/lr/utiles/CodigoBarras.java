/*
 * Computes mod-10 check digits for numeric barcode data: digits are weighted 3 and 1 in turn and
 * summed, and the check digit is the amount that brings the sum up to a multiple of ten, with 10
 * folded to 0. A non-digit character counts as 0 through parseInteger, and the methods that check
 * length return 0 when the length is wrong.
 */
package lr.utiles;

public class CodigoBarras {

    /**
     * Needs exactly 17 characters; index 0 and every even index get weight 3, so the rightmost of
     * the 17 is weighted 3.
     */
    public static int DigitoControl_IA00(String codigo) {
        int digito = 0;
        int suma = 0;
        int a = 0;

        if (codigo.length() == 17) {
            for (int i = 0; i < 17; i++) {
                a = Cadenas.parseInteger(String.valueOf(codigo.charAt(i)), 0);
                if(i % 2 == 0)
                    suma += a * 3;
                else
                    suma += a;                        
            }
            digito = 10 - suma % 10;
            if(digito == 10)
                digito = 0;
        }
        
        return digito;
    }

    /**
     * Only 13 characters are used; even positions get weight 3, so the rightmost data digit is
     * weighted 3 as in the 17-digit and EAN13 checks.
     */
    public static int digitoControlDUN14 (String codigo) {
        int resultado = 0;
        
        if(codigo.length() == 13) {
            int suma = 0;
            for (int i = 0; i < 13; i++) {
                if (i % 2 == 0) {
                    suma += Cadenas.parseInteger(String.valueOf(codigo.charAt(i)), 0) * 3;
                } else {
                    suma += Cadenas.parseInteger(String.valueOf(codigo.charAt(i)), 0);
                }
            }
            resultado = 10 - (suma % 10);
            if(resultado == 10)
                resultado = 0;
        }
        return resultado;
    }

    /**
     * Accepts any length and gives weight 3 from the first character, so the rightmost digit is
     * weighted 3 only for odd lengths; an empty string gives 0.
     */
    public static int digitoControlI2O5 (String codigo){
        int resultado;
        int suma = 0;
        
        for(int i = 0; i < codigo.length(); i++){
            if ( i % 2 == 0){
                suma += Cadenas.parseInteger(String.valueOf(codigo.charAt(i)), 0) * 3;
            } else {
                suma += Cadenas.parseInteger(String.valueOf(codigo.charAt(i)), 0);
            }
        }

        resultado = 10 - (suma % 10);
        if (resultado == 10)
                 resultado = 0;
        
        return resultado;
    }
    
    //Digito de control de la cadena base
    public static int digitoControlEAN13(String codigo) {
        int resultado = 0;
        if(codigo.length() == 12) {

            int suma = 0;
            for (int i = 0; i < 12; i++) {
                if (i % 2 == 0) {
                    suma += Cadenas.parseInteger(String.valueOf(codigo.charAt(i)), 0);
                } else {
                    suma += Cadenas.parseInteger(String.valueOf(codigo.charAt(i)), 0) * 3;
                }
            }
            // Weights are 1 at even indexes and 3 at odd ones, and the last digit of the decimal
            // sum equals suma % 10, e.g. a sum of 87 gives 10 - 7 = 3.
            String RSuma = String.valueOf(suma);
            resultado = 10 - Cadenas.parseInteger(RSuma.substring(RSuma.length() - 1), 0);
            if (resultado == 10)
                resultado = 0;
        }

        return resultado;
    }
    
    
}
