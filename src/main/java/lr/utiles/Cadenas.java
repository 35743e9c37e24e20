/*
 * Static text helpers for SQL building, fixed-width records and label printing: padding or cutting
 * to a width, number formatting that truncates, quoting text as SQL literals (optionally with
 * NULL, trimming or a length cap), date-string normalisation, lenient parsing with fallback values
 * and splitting by widths. Several helpers build on each other: the fixed-width and formatting
 * methods call repeat, filtroLike and FechaPDAToSQLFecha call the SQL quoting methods, and
 * SQLQuotedTrim calls cadenaMaximo. None of them keep state, and most accept null, treating it as
 * empty or returning a default.
 */
package lr.utiles;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

public class Cadenas {
    
    /**
     * Concatenates str repeat times; a null str gives null, and a zero or negative count gives an
     * empty string, e.g. ("ab", 3) gives "ababab".
     */
    public static String repeat(String str, int repeat) {
        String ret = null;
        if (str == null) {
            return null;
        }

        if (repeat > 0) {
            StringBuilder sb = new StringBuilder();

            for (int i = 1; i <= repeat; i++) {
                sb.append(str);
            }
            ret = sb.toString();
        } else {
            ret = "";
        }

        return ret;
    }

    /**
     * Pads with spaces to exactly size characters, then cuts if the text is longer: right
     * alignment pads on the left and keeps the last size characters, while left alignment pads on
     * the right and keeps the first, e.g. ("abc", 5, true) gives "  abc" and ("abcdef", 4, true)
     * gives "cdef".
     */
    public static String tamanioFijo(String str, int size, boolean alignRight) {
        String ret = "";
        if (str == null) {
            str = "";
        }

        if (str.length() < size) {
            if (alignRight) {
                str = repeat(" ", size - str.length()) + str;
            } else {
                str = str + repeat(" ", size - str.length());
            }
        }

        if (str.length() == size) {
            ret = str;
        } else {
            if (alignRight) {
                ret = str.substring(str.length() - size);
            } else {
                ret = str.substring(0, size);
            }
        }

        return ret;
    }
    
    public static String tamanioFijoNumero(int numero, int size) {
        return tamanioFijoNumero(String.valueOf(numero), size);
    }

    /**
     * Left-fills with zeros by prepending size zeros and keeping the last size characters, e.g.
     * ("42", 5) becomes "0000042" and then "00042"; longer input keeps its rightmost characters,
     * and str is dereferenced without a null check.
     */
    public static String tamanioFijoNumero(String str, int size) {
        String ret = "";

        if (str.length() < size) {
            str = repeat("0", size) + str;
        }

        if (str.length() == size) {
            ret = str;
        }
        else {
            ret = str.substring(str.length() - size);
        }

        return ret;
    }
    
    /**
     * Formats with no thousands grouping and a dot as decimal separator; the final 0 in the
     * pattern keeps at least one integer digit, decimales fixes the number of decimals, and
     * RoundingMode.DOWN truncates toward zero, e.g. (3.789, 2) gives "3.78" and (2.9, 0) gives
     * "2".
     */
    public static String FormateaNumero(double numero, int decimales) {
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');
       
        String formato = "####################0";
        if(decimales > 0) {
            formato +=  "." + repeat("0", decimales); 
        }
        
        DecimalFormat decimalFormat = new DecimalFormat(formato , decimalFormatSymbols);
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        String ret = decimalFormat.format(numero);
        return ret;
    }
    
     /**
      * Same truncating format with a comma as decimal separator; the pattern has no grouping, so
      * the dot grouping separator does not appear, e.g. (1234.567, 2) gives "1234,56".
      */
     public static String formateaNumeroES(double numero, int decimales) {
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator(',');
        decimalFormatSymbols.setGroupingSeparator('.');

        String formato = "####################0";
        if (decimales > 0) {
            formato += "." + repeat("0", decimales);
        }
    
        DecimalFormat decimalFormat = new DecimalFormat(formato, decimalFormatSymbols);
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        String ret = decimalFormat.format(numero);
        return ret;
        }
    
    
    public static String Quoted(String str) {
        String ret = "";
        if(str == null) {
            str = "";
        }
        ret = "'" + str + "'";
        return ret;
    }
    
    /**
     * A size of zero or less means the whole string; an empty string then gives '' and a longer
     * string is cut to size before quoting, e.g. ("hello", 3) gives 'hel'.
     */
    public static String Quoted(String str, int size) {
        String ret = "";
        if(str == null) {
            str= "";
        }
        
        if(size <= 0) {
            size = str.length();
        }
               
        if(size <= 0) {
            ret = "''";
        }
        else if(size > str.length()) {
            ret = "'" + str + "'";
        }
        else {
            ret = "'" + str.substring(0, size) + "'";
        }
        return ret;
    }
    
    /**
     * Builds a SQL string literal by doubling single quotes and deleting backslashes, e.g. it's
     * becomes 'it''s'; the ISO-8859-1 round trip then replaces any character outside that charset
     * with '?'.
     */
    public static String SQLQuoted(String str) {
        if(str == null) {
            str = "";
        }
        
        String ret =  "'" + str.replace("'", "''").replace("\\", "") + "'";
        ret = new String(ret.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.ISO_8859_1);
        return ret;
    }
    
    /**
     * Same escaping as SQLQuoted, but characters outside ISO-8859-1 are kept.
     */
    public static String SQLQuotedUTF(String str) {
        if(str == null) {
            str = "";
        }
        
        String ret =  "'" + str.replace("'", "''").replace("\\", "") + "'";
        return ret;
    }
      
    public static String SQLQuoted(String str, int size) {
        //Limita el tamaño del string
        String ret = "";
        if(str == null) {
            str= "";
        }
        
        if(size <= 0) {
            size = str.length();
        }
        
        if(size <= 0) {
            ret = "''";
        }
        else if(size > str.length()) {
            ret = "'" + str.replace("'", "''").replace("\\", "") + "'";
        }
        else {
            // The text is cut before escaping, so doubled quotes can make the literal longer than
            // size, e.g. ("it's", 3) cuts to it' and returns 'it'''.
            ret = "'" + str.substring(0, size).replace("'", "''").replace("\\", "") + "'";
        }
        ret = new String(ret.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.ISO_8859_1);
        return ret;
    }
    
    public static String SQLQuotedTrim(String str, int size) {
        //Limita el tamaño del string y lo trimea tb
        String ret = "";
        if(str == null) {
            str = "";
        }
        
        if(size <= 0) {
            size = str.length();
        }
               
        if(size <= 0) {
            ret = "''";
        }
        else if(size > str.length()) {
            ret = "'" + str.trim().replace("'", "''").replace("\\", "") +"'";
        }
        else {
            ret = "'" + cadenaMaximo(str.trim(), size).replace("'", "''").replace("\\", "") + "'";
        }        
        ret = new String(ret.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.ISO_8859_1);        

        return ret;
    }
    
    /**
     * Null or empty input gives the bare keyword NULL, unquoted, so the statement stores SQL NULL
     * instead of an empty literal.
     */
    public static String SQLQuotedNull(String str) {
        String ret = "NULL";
        
        if(str != null && str.length() > 0) {
            ret = SQLQuoted(str);
        }
        
        return ret;
    }
    
     public static String SQLQuotedNull(String str, int size) {
        String ret = "NULL";
        
        if(str != null && str.length() > 0) {
            ret = SQLQuoted(str, size);
        }
        
        return ret;
    }
    
    
    /**
     * Chooses the format by length: 19 characters are quoted unchanged, 10 keep characters 0-3,
     * 5-6 and 8-9 joined by dashes whatever the original separators, and 8 split a compact
     * YYYYMMDD form; null or any other length yields NULL, e.g. YYYY/MM/DD becomes 'YYYY-MM-DD'.
     */
    public static String FechaPDAToSQLFecha(String fechapda) {
        String fecha = "NULL";
        if(fechapda != null) {
            if(fechapda.length() == 19) {
                fecha = SQLQuotedNull(fechapda);
            }
            else if(fechapda.length() == 10) {
                fecha = SQLQuoted(fechapda.substring(0, 4) + "-" + fechapda.substring(5, 7) + "-" + fechapda.substring(8));
            }
            else if(fechapda.length() == 8) {
                fecha = SQLQuoted(fechapda.substring(0, 4) + "-" + fechapda.substring(4, 6) + "-" + fechapda.substring(6, 8));
            }
        }
        return fecha;
    }
    
    public static String zplUnicode(String cadena) {
        //Substituye los caracterres que no están en codificación ASCII por los que se utiliza para imprimir unicode en Zebra
        if (cadena == null)
            return "";
        
        // Each listed character becomes an underscore plus two hex digits; º and ° share one code,
        // unlisted characters pass through unchanged, and null gives an empty string.
        return cadena.replace("á", "_A0")
                .replace("é", "_82")
                .replace("í", "_A1")
                .replace("ó", "_A2")
                .replace("ú", "_A3")
                .replace("Á", "_B5")
                .replace("É", "_90")
                .replace("Í", "_D6")
                .replace("Ó", "_E0")
                .replace("Ú", "_E9")
                .replace("ñ", "_A4")
                .replace("Ñ", "_A5")
                .replace("º", "_A7")
                .replace("°", "_A7")
                .replace("ª", "_A6")
                .replace("€", "_15")
                .replace("Ç", "_80")
                .replace("ç", "_87")
                .replace("â", "_83")
                .replace("ê", "_88")
                .replace("î", "_8C")
                .replace("ô", "_93")
                .replace("û", "_96")
                .replace("Â", "_B6")
                .replace("Ê", "_D2")
                .replace("Î", "_D7")
                .replace("Ô", "_E2")
                .replace("Û", "_EA")
                .replace("ã", "_C6")
                .replace("Ã", "_C7")
                .replace("õ", "_E4")
                .replace("Õ", "_E5")
                .replace("à", "_85")
                .replace("è", "_8A")
                .replace("ì", "_8D")
                .replace("ò", "_95")
                .replace("ù", "_97")
                .replace("À", "_B7")
                .replace("È", "_D4")
                .replace("Ì", "_DE")
                .replace("Ò", "_E3")
                .replace("Ù", "_EB");
                
    }
    
    public static boolean CadenasDiferentes(String cadena1, String cadena2) {
        //compara dos cadenas y devuelve true en caso de que sean diferentes
        boolean ret = false;
        // Null counts as empty and case is ignored, so null and "" are equal, as are "Abc" and
        // "ABC".
        String cad1 = "";
        if (cadena1 != null) {
            cad1 = cadena1;
        }
        String cad2 = "";
        if (cadena2 != null) {
            cad2 = cadena2;
        }
               
        if (!cad1.equalsIgnoreCase(cad2)) {
            ret = true;
        }
        
        return ret;
    }
    
    /*
     * Parse a string to a number
     */
    public static int parseInteger(String string) {
        return parseInteger(string, 0);
    }
    
    /**
     * Integer.parseInt throws NumberFormatException for null as well as for bad text, so both give
     * defaultValue; the text is not trimmed, so " 5" also falls back.
     */
    public static int parseInteger(String string, int defaultValue) {
        try {
            return Integer.parseInt(string);
        } 
        catch (NumberFormatException e) {
            return defaultValue;
        }
    }
    
    public static long parseLong(String string) { 
        return parseLong(string, 0);
    }
    
    /**
     * Same rules as parseInteger, for long values.
     */
    public static long parseLong(String string, long defaultValue) { 
        try {
            return Long.parseLong(string);
        } 
        catch (NumberFormatException e) {
            return defaultValue;
        }
    }
    
    public static double parseDoubleFile(String string, double defaultValue) {
        // En los ficheros los puntos separan los miles y la coma los decimales.

        if (string == null || string.isEmpty()) {
            return defaultValue;
        }
        try {
            // Dots are removed before commas become dots, so "1.234,56" becomes 1234.56, while a
            // dot-decimal text such as "1.5" reads as 15; blank text trims to empty and falls back
            // to defaultValue.
            string = string.trim();

            string = string.replace(".", "");
            string = string.replace(",", ".");

            return Double.parseDouble(string);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static double parseDouble(String string) {
        return parseDouble(string, 0);
    }

    /**
     * Trims before parsing; null, empty or unparseable text gives defaultValue, which the
     * one-argument form sets to 0.
     */
    public static double parseDouble(String string, double defaultValue) {
        if (string == null || string.isEmpty()) {
            return defaultValue;
        }
        try {
            string = string.trim();
            return Double.parseDouble(string);
        } 
        catch (NumberFormatException e) {
            return defaultValue;
        }
    }
    
    public static BigDecimal parseBigDecimal(String string) {
        return parseBigDecimal(string, new BigDecimal(0));
    }
    
    /**
     * Catches every exception from the BigDecimal constructor, so any unparseable text returns
     * defaultValue; the one-argument form defaults to zero.
     */
    public static BigDecimal parseBigDecimal(String string, BigDecimal defaultValue) {
        if (string == null || string.isEmpty()) {
            return defaultValue;
        }
        try {
            string = string.trim();
            return new BigDecimal(string);
        } 
        catch (Exception e) {
            return defaultValue;
        }
    }
    
    //Divide una cadena en substrings de acuerdo a un listado de tamaños
    public static List<String> divideCadena(String cadena, List<Integer> tamanios) {
        List<String> cadenas = new ArrayList<>();
        
        // Adds exactly one entry per size: each takes the next tamanio characters, the last piece
        // may be shorter, and once the text runs out the remaining entries are empty, e.g.
        // "abcdefg" with [3, 3, 3] gives abc, def, g; text beyond the sum of the sizes is dropped.
        for (int tamanio : tamanios) {
            if (cadena != null && !cadena.isEmpty()) {
                if (cadena.length() > tamanio) {
                    cadenas.add(cadena.substring(0, tamanio));
                    cadena = cadena.substring(tamanio);
                } else {
                    cadenas.add(cadena);
                    cadena = "";
                }
            } else {
                cadenas.add("");
            }
        }
        
        return cadenas;
    }
    
    //Devuelve la cadena quitando los caracteres con código fuera del rango 32-254
    public static String caracteresNoAscii(String cadena) {
        String ret = "";
        
        if (cadena == null) {
            return ret;
        }

        if(cadena.length() == 0) {
            return ret;
        }

        // Also drops tabs and line breaks (codes below 32) and every char above 254; null or empty
        // input gives an empty string.
        for (char c : cadena.toCharArray()) {
            int ascii = c;
            if (ascii < 32 || ascii > 254) {
                continue;
            }

            ret += c;
        }
        
        return ret;
    }
    
    
    /**
     * Cuts to at most tamanio_maximo characters; null gives an empty string, and shorter text
     * comes back unchanged.
     */
    public static String cadenaMaximo(String cadena, int tamanio_maximo) {
        if (cadena == null) {
            return "";
        }
        
        if (cadena.length() > tamanio_maximo) {
            return cadena.substring(0, tamanio_maximo);
        }
        
        return cadena;
    }
    
    
    /**
     * True only for non-empty text made entirely of digits; signs, spaces and decimal points fail,
     * and Character.isDigit also accepts digits from other Unicode scripts.
     */
    public static boolean esNumero(String str) {
        if (str == null || str.length() == 0) {
            return false;
        }
        for (char c : str.toCharArray()) {
            if (!Character.isDigit(c)) {
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * Builds the operator and quoted value for a WHERE clause: criterio 1, also used for any value
     * other than 2 or 3, wraps the trimmed text in % for a contains match, 3 appends % for a
     * prefix match, and 2 keeps the text as given. Text that already holds % is left as it is in
     * every case. The quoted result decides the operator, like if it holds %, = otherwise, e.g.
     * ("abc", 3) gives " like 'abc%'" and ("abc", 2) gives " = 'abc'".
     */
    public static String filtroLike(String cadena, int criterio) {
        String result = "";
        String salida = "";
        
        if(cadena == null) {
            cadena = "";
        }
        
        cadena = cadena.trim();
        result = cadena;
        
        if(criterio != 1 && criterio != 2 && criterio != 3)
            criterio = 1;
        
        if(criterio == 1 && !cadena.contains("%"))
            result = "%" + cadena + "%";
        if(criterio == 3 && !cadena.contains("%"))
            result = cadena + "%";
        
        salida = Cadenas.SQLQuoted(result);
        
        if(!salida.contains("%"))
            return " = " + salida;
        else
            return " like " + salida;
    }
    
    /**
     * Accepts anything Float.valueOf parses, including signs, decimals, exponents and surrounding
     * whitespace, so it is looser than esNumero; null gives false through the caught
     * NullPointerException.
     */
    public static boolean isNumeric(String str) {  
        try  
        {  
          Float.valueOf(str);  
        }  
        catch(NumberFormatException | NullPointerException nfe)  
        {  
          return false;  
        }  
        return true;  
    }
}
