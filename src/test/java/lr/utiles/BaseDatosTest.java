/*
 * Checks, on an in-memory H2 table of three rows, that BaseDatos.getRows gives the total row count
 * of a scrollable result without moving its cursor. It also checks that a forward-only result or
 * null gives 0.
 */
package lr.utiles;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

public class BaseDatosTest {
  @Test
  public void cuentaFilasYDejaElCursorDondeEstaba() throws Exception {
    // The unnamed mem URL opens a private database that is dropped when the connection closes.
    try (Connection con = DriverManager.getConnection("jdbc:h2:mem:")) {
      con.createStatement().execute("CREATE TABLE t (id INT); INSERT INTO t VALUES (1), (2), (3)");
      Statement st = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
      ResultSet res = st.executeQuery("SELECT id FROM t ORDER BY id");
      // The cursor is left on the second row so the getInt check afterwards shows that getRows
      // restored it.
      res.next();
      res.next();
      assertEquals(3, BaseDatos.getRows(res));
      assertEquals(2, res.getInt(1));
      assertEquals(0, BaseDatos.getRows(con.createStatement().executeQuery("SELECT id FROM t")));
      assertEquals(0, BaseDatos.getRows(null));
    }
  }
}
