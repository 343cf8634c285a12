/*
 * Drives the centre edit screen under Robolectric. It opens with the long "id" extra and shows the
 * stored fields. The save menu item writes to the store and finishes the screen, while cancel
 * finishes without writing. An int "tipo_centro" extra narrows the type spinner to a single entry.
 */
package com.proyecto.libroinmersiones;

import static com.proyecto.libroinmersiones.VistaCentroBuceoTest.abre;
import static com.proyecto.libroinmersiones.VistaCentroBuceoTest.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * La pantalla de edición de un centro, abierta como la abre VistaCentroBuceo.
 */
@RunWith(RobolectricTestRunner.class)
public class EdicionCentroBuceoTest {

	@Before
	public void inicializa() {
		// Only the centre store is reset, since these tests touch no dives.
		CentrosBuceo.inicializaBD(RuntimeEnvironment.getApplication());
	}

	private static EdicionCentroBuceo edita(int id) {
		// The cast matters: the id is sent as a long, and getLongExtra ignores an int extra and
		// returns its default.
		return abre(EdicionCentroBuceo.class, new Intent().putExtra("id", (long) id));
	}

	@Test
	public void guardaLosCamposEditados() {
		EdicionCentroBuceo edicion = edita(1);
		assertEquals("Les Illes Buceo", texto(edicion, R.id.nombre));
		assertEquals("972751239", texto(edicion, R.id.telefono));
		Spinner tipo = (Spinner) edicion.findViewById(R.id.tipo);
		// The spinner has one entry per TipoCentroBuceo constant, and its position equals the enum
		// ordinal. Reordering the enum therefore changes which entry is shown for a stored type.
		assertEquals(TipoCentroBuceo.values().length, tipo.getCount());
		assertEquals(TipoCentroBuceo.HOTEL.ordinal(), tipo.getSelectedItemPosition());

		((EditText) edicion.findViewById(R.id.nombre)).setText("L'Estartit Buceo");
		((EditText) edicion.findViewById(R.id.telefono)).setText("972000111");
		((EditText) edicion.findViewById(R.id.comentario)).setText("Islas Medas");
		// Selection by ordinal relies on the same position-to-enum mapping when saving.
		tipo.setSelection(TipoCentroBuceo.CURSO.ordinal());
		shadowOf(edicion).clickMenuItem(R.id.accion_guardar);
		// Saving finishes the screen; the values are then read back from the store, not from the
		// views.
		assertTrue(edicion.isFinishing());
		CentroBuceo centro = CentrosBuceo.elemento(1);
		assertEquals("L'Estartit Buceo", centro.getNombre());
		assertEquals(972000111, centro.getTelefono());
		assertEquals("Islas Medas", centro.getComentario());
		assertEquals(TipoCentroBuceo.CURSO, centro.getTipo());

		// Sin teléfono se guarda 0, el centro sin teléfono
		edicion = edita(1);
		((EditText) edicion.findViewById(R.id.telefono)).setText("");
		shadowOf(edicion).clickMenuItem(R.id.accion_guardar);
		assertTrue(edicion.isFinishing());
		assertEquals(0, CentrosBuceo.elemento(1).getTelefono());
	}

	@Test
	public void cancelarNoGuarda() {
		EdicionCentroBuceo edicion = edita(1);
		((EditText) edicion.findViewById(R.id.nombre)).setText("Otro nombre");
		// Cancel finishes too, but the changed name must not reach the store.
		shadowOf(edicion).clickMenuItem(R.id.accion_cancelar);
		assertTrue(edicion.isFinishing());
		assertEquals("Les Illes Buceo", CentrosBuceo.elemento(1).getNombre());
	}

	@Test
	public void unPuntoDeInmersionSoloOfreceSuTipo() {
		// With tipo_centro 0 the spinner is built with a single item instead of the whole enum.
		EdicionCentroBuceo edicion = abre(EdicionCentroBuceo.class,
				new Intent().putExtra("id", 3L).putExtra("tipo_centro", 0));
		Spinner tipo = (Spinner) edicion.findViewById(R.id.tipo);
		assertEquals(1, tipo.getCount());
		// getSelectedItem returns the adapter item itself, a String here.
		assertEquals("Punto Inmersion", tipo.getSelectedItem());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void tomaEligeYQuitaLaFoto() throws IOException {
		// Reuses the view screen's photo routine against centre 2, so both screens must offer the
		// same photo buttons with the same labels.
		VistaCentroBuceoTest.pruebaFotos(edita(2), 2);
	}
}
