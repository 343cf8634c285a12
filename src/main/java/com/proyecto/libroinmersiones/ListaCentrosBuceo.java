package com.proyecto.libroinmersiones;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

/**
 * Actividad de inicio: abre la base de datos y lista los centros de buceo por su nombre.
 */
public class ListaCentrosBuceo extends ListActivity {

	// Creacion
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CentrosBuceo.inicializaBD(this);
		Inmersiones.inicializaBD(this);
		setListAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1, null,
				new String[] { "nombre" }, new int[] { android.R.id.text1 }, 0));
	}

	// Al volver a la lista se lee de nuevo, con los centros borrados o editados como estan ahora
	@Override
	protected void onResume() {
		super.onResume();
		((SimpleCursorAdapter) getListAdapter()).changeCursor(CentrosBuceo.listado());
	}

	// Abre el centro pulsado; id es el _id de su fila
	@Override
	protected void onListItemClick(ListView lista, View vista, int posicion, long id) {
		Intent i = new Intent(this, VistaCentroBuceo.class);
		i.putExtra("id", id);
		startActivity(i);
	}
}
