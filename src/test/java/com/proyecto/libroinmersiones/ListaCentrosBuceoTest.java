/*
 * Checks the start list. It shows the centres from CentrosBuceo.listado in that order, and a tap
 * starts VistaCentroBuceo with the row's _id as a long extra. Pausing and resuming the activity
 * reads the database again.
 */
package com.proyecto.libroinmersiones;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ListaCentrosBuceoTest {

	private static String nombre(ListView lista, int posicion) {
		// Each list item is the adapter's cursor moved to that row.
		Cursor cursor = (Cursor) lista.getItemAtPosition(posicion);
		return cursor.getString(cursor.getColumnIndexOrThrow("nombre"));
	}

	@Test
	public void listaLosCentrosYAbreElPulsado() {
		ActivityController<ListaCentrosBuceo> controlador = Robolectric.buildActivity(ListaCentrosBuceo.class).setup();
		ListView lista = controlador.get().getListView();
		assertEquals(2, lista.getCount());
		assertEquals("Rivemar Buceo", nombre(lista, 0));
		assertEquals("Les Illes Buceo", nombre(lista, 1));

		// Position 1 holds id 1 here, and position 0 would carry id 2, so the extra is the row id,
		// not the position.
		shadowOf(lista).performItemClick(1);
		Intent intent = shadowOf(controlador.get()).getNextStartedActivity();
		assertEquals(VistaCentroBuceo.class.getName(), intent.getComponent().getClassName());
		assertEquals(1L, intent.getLongExtra("id", -1));

		// Al volver, la lista refleja el borrado
		CentrosBuceo.borrar(1);
		// Resuming runs onResume, which swaps in a fresh cursor, so the deleted row is gone.
		controlador.pause().resume();
		assertEquals(1, lista.getCount());
	}
}
