/*
 * Static data access over the centrosBuceo SQLite table. inicializaBD creates the shared
 * InmersionesBD helper, and every other method opens a database from it. Rows with tipo 0 are
 * listed apart from the rest. The two listing methods return open cursors, while the lookup,
 * insert, update and delete methods close their cursor and database before returning. Rows map to
 * CentroBuceo objects by column position, with tipo stored as a TipoCentroBuceo ordinal.
 */
package com.proyecto.libroinmersiones;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class CentrosBuceo {
	
	static final String TAG = "MisCentrosBuceo";
	
	protected static GeoPunto posicionActual = new GeoPunto(0,0);
	
	//Clase con los métodos de gestión de la BD
	private static InmersionesBD inmersionesBD;
	
	//Se llama al constructor de la clase que se encarga de inicializar los parámetros del acceso a la BD
	public static void inicializaBD (Context contexto) {
		// Must run before any other method here, because until then inmersionesBD is null and each
		// query would throw NullPointerException.
		inmersionesBD = new InmersionesBD (contexto);
	}
	
	/**
	 * Returns at most 50 rows whose tipo is not 0, highest tipo first. The database is left open
	 * because the cursor still reads from it, so the caller owns the cursor and must close it.
	 */
	public static Cursor listado () {
		SQLiteDatabase bd = inmersionesBD.getReadableDatabase();
		Cursor cursor = bd.rawQuery(
				"SELECT * FROM centrosBuceo  WHERE tipo <> 0 ORDER BY tipo DESC LIMIT 50", null);
		return cursor;
	}
	
	public static Cursor listadoPuntosInmersion() {
		SQLiteDatabase bd = inmersionesBD.getReadableDatabase();
		Cursor cursor = bd.rawQuery(
				"SELECT * FROM centrosBuceo  WHERE tipo = 0 ORDER BY nombre DESC LIMIT 50", null);
		return cursor;
	}
	
	public static String[]getPuntosInmersion() {
		SQLiteDatabase bd = inmersionesBD.getReadableDatabase();
		Cursor cursor = bd.rawQuery("SELECT  nombre FROM centrosBuceo WHERE tipo = 0 ORDER BY nombre DESC LIMIT 50", null);
		// The array is sized from the row count and each name is stored at its cursor position, so
		// the descending order is kept; no rows gives an empty array.
		String[] resultado = new String[cursor.getCount()];
		Log.d("Puntos de inmersion", Integer.toString(cursor.getCount()));
		while (cursor.moveToNext()) {
			Log.d("Posicion ---->", Integer.toString(cursor.getPosition()));
			resultado[cursor.getPosition()] = cursor.getString(0);
		}
		cursor.close();
		bd.close();
		return resultado;
	}
	/**
	 * Reads columns 1 to 11 by position into a new CentroBuceo, or returns null when no row has
	 * this _id.
	 */
	public static CentroBuceo elemento (int id) {
		SQLiteDatabase bd = inmersionesBD.getReadableDatabase();
		Cursor cursor = bd.rawQuery("SELECT * FROM centrosBuceo WHERE _id = " + id, null);
		CentroBuceo centroBuceo = null;
		if (cursor.moveToNext()) {
			centroBuceo = new CentroBuceo();
			centroBuceo.setNombre(cursor.getString (1));
			centroBuceo.setDireccion(cursor.getString(2));
			centroBuceo.setPosicion(new GeoPunto(cursor.getDouble(3), cursor.getDouble(4)));
			// tipo holds an ordinal, so a stored 2 becomes TipoCentroBuceo.values()[2].
			centroBuceo.setTipo(TipoCentroBuceo.values()[cursor.getInt(5)]);
			centroBuceo.setFoto (cursor.getString(6));
			centroBuceo.setTelefono(cursor.getInt(7));
			centroBuceo.setUrl(cursor.getString(8));
			centroBuceo.setComentario(cursor.getString (9));
			centroBuceo.setFecha(cursor.getLong(10));
			centroBuceo.setValoracion(cursor.getFloat(11));
		}
		cursor.close();
		bd.close();
		return centroBuceo;
	}
	
	public static void actualizaCentroBuceo (int id, CentroBuceo centroBuceo) {
		// Numbers are concatenated into the statement while texts bind to the ? markers, so the
		// array must list nombre, direccion, foto, url and comentario in that order.
		SQLiteDatabase bd = inmersionesBD.getWritableDatabase();
		//Los textos van como parámetros para que las comillas no rompan la sentencia
		bd.execSQL("UPDATE centrosBuceo SET "
			+ "nombre = ?"
			+", direccion = ?"
			+", longitud = " + centroBuceo.getPosicion().getLongitud()
			+" , latitud = " + centroBuceo.getPosicion().getLatitud()
			+" , tipo = " + centroBuceo.getTipo().ordinal()
			+" , foto = ?"
			+", telefono = " + centroBuceo.getTelefono()
			+" , url = ?"
			+", comentario = ?"
			+", fecha = " + centroBuceo.getFecha()
			+" , valoracion = " + centroBuceo.getValoracion()
			+" WHERE _id = " + id,
			new Object[] {
				centroBuceo.getNombre(),
				centroBuceo.getDireccion(),
				centroBuceo.getFoto(),
				centroBuceo.getUrl(),
				centroBuceo.getComentario() });
		bd.close();
	}
	
	/**
	 * Inserts a fresh CentroBuceo's position, type ordinal and fecha, then returns the _id of the
	 * first row with that fecha, or -1 if none is found.
	 */
	public static int nuevo() {
		int id = -1;
		CentroBuceo centroBuceo = new CentroBuceo();
		SQLiteDatabase bd = inmersionesBD.getWritableDatabase();
		bd.execSQL("INSERT INTO centrosBuceo (longitud, latitud, tipo, "
					+ "fecha) VALUES ( "
					+ centroBuceo.getPosicion().getLongitud() + ","
					+ centroBuceo.getPosicion().getLatitud() + ", "
					+ centroBuceo.getTipo().ordinal() + ", "
					+ centroBuceo.getFecha() + ")");
		Cursor cursor = bd.rawQuery(
				"SELECT _id FROM centrosBuceo" + " WHERE fecha = "
						+ centroBuceo.getFecha(), null);
		if (cursor.moveToNext()) {
			id = cursor.getInt(0);
		}
		cursor.close();
		bd.close();
		return id;
	}
	
	public static void borrar (int id) {
		SQLiteDatabase bd = inmersionesBD.getWritableDatabase();
		bd.execSQL("DELETE FROM centrosBuceo WHERE _id = " + id);
		bd.close();
	}
	
	public static int buscarNombre (String nombre) {
		int id = -1;
		SQLiteDatabase bd = inmersionesBD.getReadableDatabase();
		// String.valueOf turns a null nombre into the text "null", which is then searched for;
		// returns the first matching _id or -1.
		Cursor cursor = bd.rawQuery("SELECT * FROM centrosBuceo WHERE nombre = ?", new String[] { String.valueOf(nombre) });
		if (cursor.moveToNext()) {
			id = cursor.getInt(0);
		}
		cursor.close();
		bd.close();
		return id;
	}
	
	public static GeoPunto buscarLongLat (String nombre) {
		// Returned unchanged when no row has this nombre.
		GeoPunto coord = new GeoPunto(39.0, 0.0);
		SQLiteDatabase bd = inmersionesBD.getReadableDatabase();
		Cursor cursor = bd.rawQuery("SELECT longitud, latitud FROM centrosBuceo WHERE nombre = ?", new String[] { String.valueOf(nombre) });
		if (cursor.moveToNext()) {
			coord.setLatitud(cursor.getFloat(1));
			coord.setLongitud(cursor.getFloat(0));
		}
		cursor.close();
		bd.close();
		return coord;
	}
}
