/*
 * Checks that Mensajes appends timestamped lines to a log file and, separately, an errors file,
 * both named from a base name. It also checks that a log over a given size is archived before
 * writing, and that the static variants write fixed-name files in the working directory.
 */
package lr.utiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MensajesTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	private static List<String> lineas(String fichero) throws IOException {
		return Files.readAllLines(new File(fichero).toPath(), Charset.defaultCharset());
	}

	@Test
	public void registraMensajesYErroresEnFicherosDistintos() throws IOException {
		String nombre = new File(carpeta.getRoot(), "app").getPath();
		Mensajes mensajes = new Mensajes(nombre);
		assertEquals(nombre, mensajes.getNombreFichero());
		mensajes.log("uno");
		assertEquals("dos", mensajes.logr("dos"));
		mensajes.error("fallo");
		assertEquals("otro fallo", mensajes.errorr("otro fallo"));
		// Messages go to the base name plus .txt and errors to the base name plus _errores.txt,
		// each line as a yyyyMMdd_HHmmss stamp, a colon and the text.
		List<String> log = lineas(nombre + ".txt");
		assertEquals(2, log.size());
		assertTrue(log.get(0).matches("\\d{8}_\\d{6}: uno"));
		assertTrue(log.get(1).endsWith(": dos"));
		List<String> errores = lineas(nombre + "_errores.txt");
		assertEquals(2, errores.size());
		assertTrue(errores.get(1).matches("\\d{8}_\\d{6}: otro fallo"));
		// An empty base name falls back to ejemplo_log.
		assertEquals("ejemplo_log", new Mensajes("").getNombreFichero());
	}

	@Test
	public void archivaElLogAlSuperarLosMegas() throws IOException {
		String nombre = new File(carpeta.getRoot(), "app").getPath();
		RandomAccessFile raf = new RandomAccessFile(nombre + ".txt", "rw");
		raf.setLength(1024 * 1024 + 1);
		raf.close();
		// The log just over 1 MB is archived before writing, so the new log has one line and the
		// folder holds only it and the archive.
		new Mensajes(nombre, 1, 30).log("nuevo");
		assertEquals(1, lineas(nombre + ".txt").size());
		assertEquals(2, carpeta.getRoot().list().length);
	}

	@Test
	public void logsIttwsEnLaCarpetaDeTrabajo() throws IOException {
		// These files are written outside the temporary folder, so finally removes them even when
		// an assertion fails.
		try {
			Mensajes.log_ittws("hola");
			// A null first argument is accepted.
			Mensajes.error_ittws(null, "adios");
			assertTrue(lineas("ittws_log.txt").get(0).endsWith(": hola"));
			assertTrue(lineas("ittws_errores.txt").get(0).endsWith(": adios"));
		} finally {
			new File("ittws_log.txt").delete();
			new File("ittws_errores.txt").delete();
		}
	}
}
