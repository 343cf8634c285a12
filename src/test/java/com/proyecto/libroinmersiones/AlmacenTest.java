/*
 * Runs the storage classes against the sample rows that inicializaBD sets up. The tests check list
 * order, lookup by id and by name, insert, update and delete. The expected names and ids (sample
 * ids 1 and 2, new ids 5 and 4) only hold if every test starts from the same sample rows.
 */
package com.proyecto.libroinmersiones;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Los trabajos del almacén (CentrosBuceo, Inmersiones, InmersionesBD) sobre la base de ejemplo.
 */
@RunWith(RobolectricTestRunner.class)
public class AlmacenTest {

	private Context contexto;

	@Before
	public void inicializa() {
		// Both stores are initialised before each test because the tests use centres and dives
		// together.
		contexto = RuntimeEnvironment.getApplication();
		CentrosBuceo.inicializaBD(contexto);
		Inmersiones.inicializaBD(contexto);
	}

	// Los nombres de las filas de un cursor, que se cierra
	private static List<String> nombres(Cursor cursor) {
		// Reads the column by name with getColumnIndexOrThrow, so a cursor without "nombre" fails
		// with an exception. The cursor is closed afterwards and must not be reused.
		List<String> resultado = new ArrayList<String>();
		while (cursor.moveToNext()) {
			resultado.add(cursor.getString(cursor.getColumnIndexOrThrow("nombre")));
		}
		cursor.close();
		return resultado;
	}

	@Test
	public void elPrimerUsoCreaLaBaseConSusEjemplos() {
		// Duplicates are kept: two sample dives share a name.
		assertEquals(List.of("El Ancla", "El Ancla", "El Litri"), nombres(Inmersiones.listado()));
		assertTrue(contexto.getDatabasePath("inmersiones").exists());
		InmersionesBD bd = new InmersionesBD(contexto);
		// GregorianCalendar months count from zero, so 7 is August, matching "27/08/2014 10:30". A
		// string in another layout gives null instead of an exception.
		assertEquals(new GregorianCalendar(2014, 7, 27, 10, 30).getTime(), bd.devuelveFecha("27/08/2014 10:30"));
		assertNull(bd.devuelveFecha("2014-08-27"));
	}

	@Test
	public void listaLosCentrosConElTipoMasAltoPrimero() {
		// Only two names come back here, and listadoPuntosInmersion below also returns two, while
		// nuevo hands out id 5. The sample rows are therefore split between the two listings.
		assertEquals(List.of("Rivemar Buceo", "Les Illes Buceo"), nombres(CentrosBuceo.listado()));
	}

	@Test
	public void listaLosPuntosDeInmersion() {
		assertEquals(List.of("El Litri", "El Ancla"), nombres(CentrosBuceo.listadoPuntosInmersion()));
		// Same names and order as the cursor above, as an array.
		assertArrayEquals(new String[] { "El Litri", "El Ancla" }, CentrosBuceo.getPuntosInmersion());
	}

	@Test
	public void devuelveUnCentroONull() {
		CentroBuceo centro = CentrosBuceo.elemento(1);
		assertEquals("Les Illes Buceo", centro.getNombre());
		assertEquals(TipoCentroBuceo.HOTEL, centro.getTipo());
		// A delta of 0 demands an exact double, so coordinates must come back from the store
		// unchanged.
		assertEquals(3.204585, centro.getPosicion().getLongitud(), 0);
		assertEquals(42.054968, centro.getPosicion().getLatitud(), 0);
		assertEquals(972751239, centro.getTelefono());
		// An unknown id gives null, not an exception.
		assertNull(CentrosBuceo.elemento(99));
	}

	@Test
	public void nuevoInsertaUnCentroPorDefecto() {
		int id = CentrosBuceo.nuevo();
		// The next id after the four sample centres.
		assertEquals(5, id);
		CentroBuceo centro = CentrosBuceo.elemento(id);
		assertEquals(TipoCentroBuceo.OTROS, centro.getTipo());
		// The new row carries the defaults of a fresh CentroBuceo.
		assertEquals(0.0, centro.getPosicion().getLatitud(), 0);
	}

	@Test
	public void actualizaUnCentroConComillas() {
		CentroBuceo centro = CentrosBuceo.elemento(2);
		// An apostrophe in the name and double quotes in the comment must both survive the update.
		centro.setNombre("L'Estartit");
		centro.setComentario("El \"mejor\"");
		centro.setTipo(TipoCentroBuceo.CURSO);
		centro.setTelefono(600111222);
		CentrosBuceo.actualizaCentroBuceo(2, centro);
		centro = CentrosBuceo.elemento(2);
		assertEquals("L'Estartit", centro.getNombre());
		assertEquals("El \"mejor\"", centro.getComentario());
		assertEquals(TipoCentroBuceo.CURSO, centro.getTipo());
		assertEquals(600111222, centro.getTelefono());
		// The URL was never set here. It still matches because update writes back every field of
		// the object that was read.
		assertEquals("http://rivemar.com", centro.getUrl());
	}

	@Test
	public void borraUnCentro() {
		CentrosBuceo.borrar(1);
		assertNull(CentrosBuceo.elemento(1));
		assertEquals(List.of("Rivemar Buceo"), nombres(CentrosBuceo.listado()));
	}

	@Test
	public void buscaUnCentroPorSuNombre() {
		assertEquals(2, CentrosBuceo.buscarNombre("Rivemar Buceo"));
		// A missing name gives -1.
		assertEquals(-1, CentrosBuceo.buscarNombre("Nadie"));
		GeoPunto punto = CentrosBuceo.buscarLongLat("Les Illes Buceo");
		// A small tolerance is allowed here, unlike the exact match in elemento.
		assertEquals(3.204585, punto.getLongitud(), 1e-5);
		assertEquals(42.054968, punto.getLatitud(), 1e-5);
		punto = CentrosBuceo.buscarLongLat("Nadie");
		// An unknown name still yields a point, longitud 39.0 and latitud 0.0, so a miss cannot be
		// told apart by null.
		assertEquals(39.0, punto.getLongitud(), 0);
		assertEquals(0.0, punto.getLatitud(), 0);
	}

	@Test
	public void gestionaLasInmersiones() {
		assertEquals("El Litri", Inmersiones.elemento(1).getNombre());
		int id = Inmersiones.nuevo();
		// The next id after the three sample dives.
		assertEquals(4, id);
		Inmersion inmersion = Inmersiones.elemento(id);
		inmersion.setNombre("L'Illa");
		inmersion.setProfMaxima(18);
		Inmersiones.actualizaInmersion(id, inmersion);
		assertEquals(id, Inmersiones.buscarNombre("L'Illa"));
		assertEquals(18, Inmersiones.elemento(id).getProfMaxima());
		// The new dive comes first, ahead of the sample rows.
		assertEquals(List.of("L'Illa", "El Ancla", "El Ancla", "El Litri"), nombres(Inmersiones.listado()));
		Inmersiones.borrar(id);
		assertNull(Inmersiones.elemento(id));
		assertEquals(-1, Inmersiones.buscarNombre("L'Illa"));
	}
}
