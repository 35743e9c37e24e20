/*
 * Checks the Ficheros file helpers inside a temporary folder created fresh for each test: filtered
 * and recursive listing, moving files, creating folders, archiving by size with a timestamp
 * suffix, pruning old archives, and splitting off extensions. Listings are turned into sorted
 * names so the checks do not depend on the order the file system returns.
 */
package lr.utiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FicherosTest {

	/**
	 * JUnit creates this folder before each test and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	/**
	 * Sorting makes the comparison independent of listing order.
	 */
	private static List<String> nombres(List<File> ficheros) {
		List<String> nombres = new ArrayList<String>();
		for (File f : ficheros)
			nombres.add(f.getName());
		Collections.sort(nombres);
		return nombres;
	}

	// fichero de un mega mas los bytes indicados
	private File fichero(String nombre, int bytesDeMas) throws IOException {
		File f = carpeta.newFile(nombre);
		RandomAccessFile raf = new RandomAccessFile(f, "rw");
		// setLength gives the size without writing the data, which is enough for the size checks.
		raf.setLength(1024 * 1024 + bytesDeMas);
		raf.close();
		return f;
	}

	@Test
	public void listaFicherosConYSinRecursividad() throws IOException {
		carpeta.newFile("a.txt");
		carpeta.newFile("b.log");
		carpeta.newFolder("sub");
		carpeta.newFile("sub/c.txt");
		// An empty pattern means no filter; the sub folder itself is not listed.
		assertEquals("[a.txt, b.log]", nombres(Ficheros.listFilesForFolder(carpeta.getRoot(), false, "")).toString());
		assertEquals("[a.txt, c.txt]", nombres(Ficheros.listFilesForFolder(carpeta.getRoot(), true, ".*\\.txt")).toString());
		// The pattern must match the whole name, so a alone matches nothing.
		assertEquals("[]", nombres(Ficheros.listFilesForFolder(carpeta.getRoot(), true, "a")).toString());
	}

	@Test
	public void mueveFicheroYCreaCarpeta() throws IOException {
		File origen = carpeta.newFile("a.txt");
		File destino = new File(carpeta.getRoot(), "nueva/a.txt");
		// Missing parent folders of the destination are created; moving a source that no longer
		// exists gives false.
		assertTrue(Ficheros.moveFile(origen.getPath(), destino.getPath()));
		assertTrue(destino.exists());
		assertFalse(origen.exists());
		assertFalse(Ficheros.moveFile(origen.getPath(), destino.getPath()));
		String dir = new File(carpeta.getRoot(), "otra").getPath();
		assertTrue(Ficheros.createDirectory(dir));
		assertTrue(new File(dir).isDirectory());
		// Creating a folder that already exists still reports true.
		assertTrue(Ficheros.createDirectory(dir));
	}

	@Test
	public void archivaSoloAlSuperarElTamanio() throws IOException {
		File grande = fichero("grande.txt", 1);
		File limite = fichero("limite.txt", 0);
		// With a 1 MB limit, only the file strictly larger than 1 MB is archived; the file of
		// exactly 1 MB stays.
		Ficheros.ArchivarSiSupera(grande.getPath(), 1);
		Ficheros.ArchivarSiSupera(limite.getPath(), 1);
		assertFalse(grande.exists());
		assertTrue(limite.exists());
		// The archived copy is named with a _yyyyMMdd_HHmmss suffix.
		assertEquals(1, Ficheros.listFilesForFolder(carpeta.getRoot(), false, "grande\\.txt_\\d{8}_\\d{6}").size());
	}

	@Test
	public void archivaYBorraLasCopiasAntiguas() throws IOException {
		File log = fichero("log.txt", 1);
		File antigua = carpeta.newFile("log.txt_20000101_000000");
		// Back-dated to 60 days so it falls outside the 30-day retention used below.
		antigua.setLastModified(System.currentTimeMillis() - 60L * 24 * 3600 * 1000);
		File pequenio = fichero("otro.txt", 1);
		// With the default arguments a file just over 1 MB is not archived.
		Ficheros.archiva_borra(pequenio.getPath());
		assertTrue(pequenio.exists());
		Ficheros.archiva_borra(log.getPath(), 1, 30);
		assertFalse(log.exists());
		assertFalse(antigua.exists());
		assertEquals(1, Ficheros.listFilesForFolder(carpeta.getRoot(), false, "log\\.txt_\\d{8}_\\d{6}").size());
	}

	@Test
	public void nombreYExtension() {
		assertEquals(".txt", Ficheros.getFileExtension("a.b.txt"));
		assertEquals("", Ficheros.getFileExtension(".bashrc"));
		assertEquals("", Ficheros.getFileExtension(null));
		assertEquals("a.b", Ficheros.getFileNameWithOutExtension("a.b.txt"));
		assertEquals("README", Ficheros.getFileNameWithOutExtension("README"));
		assertEquals("", Ficheros.getFileNameWithOutExtension(""));
	}
}
