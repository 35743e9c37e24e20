/*
 * Counts the rows of a ResultSet by moving to the last row and back to the saved position; null or
 * any error gives 0.
 */
package lr.utiles;

import java.sql.ResultSet;

public class BaseDatos {
  public static int getRows(ResultSet res) {
    int totalRows = 0;
    int recno = 0;
    if (res == null) {
      return 0;
    }
    try {
      recno = res.getRow();
      res.last();
      totalRows = res.getRow();
      res.absolute(recno);
    } catch (Exception ex) {
      return 0;
    }
    return totalRows;
  }
}
