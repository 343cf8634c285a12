/*
 * Reads and writes dive records in the "inmersiones" SQLite table through static methods that
 * share one InmersionesBD helper, so inicializaBD must run before any other call. Each method
 * opens the database, runs one statement and closes both cursor and database before returning,
 * except listado, which hands back an open cursor that the caller must close. elemento maps
 * columns by position onto an Inmersion, nuevo inserts a default Inmersion and looks up its new
 * _id, and actualizaInmersion writes every field of an Inmersion back to an existing row.
 * posicionActual is shared static state that starts at (0.0, 0.0).
 */
package com.proyecto.libroinmersiones;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class Inmersiones {
	static final String TAG = "MisInmersiones";
	
	// Posición actual
	protected static GeoPunto posicionActual = new GeoPunto(0.0, 0.0);

	// Base de datos
	private static InmersionesBD inmersionesBD;

	// Inicializar inmersionesBD
	public static void inicializaBD(Context contexto) {
		// Each call replaces the helper; until the first call inmersionesBD is null and every
		// other method throws NullPointerException.
		inmersionesBD = new InmersionesBD(contexto);
	}

	// Devuelve una inmersion
	public static Inmersion elemento(int id) {
		SQLiteDatabase bd = inmersionesBD.getReadableDatabase();
		// The column order here fixes the cursor indexes read below: index 0 is _id, which is not
		// copied into the result, so the setters start at index 1.
		String sql = "SELECT _id, nombre, "
				+ "longitud,  latitud, tipoTraje, foto, comentario,"
				+ "fecha, valoracion, tipoBotella, lastre, presionInicial, "
				+ "presionFinal, profMax, duracion, tempAire, tempAgua, visibilidad, corriente "
				+ " FROM inmersiones" + " WHERE _id = " + id;
		Cursor cursor = bd.rawQuery(sql, null);
		Inmersion inmersion = null;
		// _id is the primary key, so at most one row matches; with no match the method returns
		// null.
		if (cursor.moveToNext()) {
			inmersion = new Inmersion();
			inmersion.setNombre(cursor.getString(1));
			// Columns 2 and 3 are longitud then latitud, passed to GeoPunto in that order.
			inmersion.setPosicion(new GeoPunto(cursor.getDouble(2), cursor
					.getDouble(3)));
			inmersion.setTipoTraje(cursor.getString(4));
			inmersion.setFoto(cursor.getString(5));
			inmersion.setComentario(cursor.getString(6));
			// fecha holds milliseconds since the epoch, as written by Date.getTime() in
			// InmersionesBD.
			inmersion.setFecha(cursor.getLong(7));
			inmersion.setValoracion(cursor.getFloat(8));
			inmersion.setTipoBotella(cursor.getString(9));
			inmersion.setLastre(cursor.getInt(10));
			inmersion.setPresionIni(cursor.getInt(11));
			inmersion.setPresionFinal(cursor.getInt(12));
			inmersion.setProfMaxima(cursor.getInt(13));
			inmersion.setDuracion(cursor.getInt(14));
			inmersion.setTempAire(cursor.getInt(15));
			inmersion.setTempAgua(cursor.getInt(16));
			inmersion.setTipoVisibilidad(cursor.getString(17));
			inmersion.setTipoCorriente(cursor.getString(18));
		}
		// Cursor and database are closed before returning; the Inmersion keeps only copied values.
		cursor.close();
		bd.close();
		return inmersion;
	}

	// Añadir una inmersion
	public static  int nuevo() {
		// Stays -1 when the follow-up lookup finds no row.
		int id = -1;
		// A fresh Inmersion supplies every inserted value; nombre, foto, comentario and valoracion
		// are left out of the INSERT, so they stay NULL in the new row.
		Inmersion inmersion = new Inmersion();
		SQLiteDatabase bd = inmersionesBD.getWritableDatabase();
		Log.d("Nuevo ----> ", inmersion.toString());
		bd.execSQL("INSERT INTO inmersiones "
				+ "(longitud, latitud, tipoTraje, tipoBotella, fecha, "
				+ " lastre, presionInicial, presionFinal, profMax, duracion, "
				+ "tempAire, tempAgua, visibilidad, corriente)" + " VALUES ( "
				+ inmersion.getPosicion().getLongitud() + ","
				+ inmersion.getPosicion().getLatitud() + ", '"
				+ inmersion.getTipoTraje() + "', '" 
				+ inmersion.getTipoBotella() + "', "
				+ inmersion.getFecha()
				+ ", " + inmersion.getLastre() + ", "  + inmersion.getPresionIni()
				+ ", " + inmersion.getPresionFinal()
				+ ", " + inmersion.getProfMaxima() + ", " + inmersion.getDuracion()
				+ ", " + inmersion.getTempAire() + ", " + inmersion.getTempAgua()
				+ ", '" + inmersion.getTipoVisibilidad() + "', '"
				+ inmersion.getTipoCorriente() + "')");
		// The new row is found again by its fecha and its still-NULL nombre; if two unnamed rows
		// share that fecha, whichever SQLite returns first gives the id.
		String sql = "SELECT _id FROM inmersiones WHERE fecha = " + inmersion.getFecha() + " AND nombre is null";
		Cursor c = bd.rawQuery(sql,null);
		Log.d("Nuevo-----> id: ", String.valueOf(id));
		if (c.moveToNext()) id = c.getInt(0);
		c.close();
		bd.close();
		return id;
	}

	// Borrar una inmersion
	public static void borrar(int id) {
		SQLiteDatabase bd = inmersionesBD.getWritableDatabase();
		// An id with no matching row deletes nothing and raises no error.
		bd.execSQL("DELETE FROM inmersiones WHERE _id = " + id);
		bd.close();
	}

	// Actualizar una inmersion
	// Los textos se pasan como parámetros; un texto null se guarda como NULL
	public static void actualizaInmersion(int id, Inmersion inmersion) {
		SQLiteDatabase bd = inmersionesBD.getWritableDatabase();
		// The seven ? placeholders are filled from the Object array in order (nombre, tipoTraje,
		// tipoBotella, visibilidad, corriente, foto, comentario), so the two lists must change
		// together.
		bd.execSQL("UPDATE inmersiones SET nombre = ?"
				+ ", longitud = " + inmersion.getPosicion().getLongitud()
				+ " , latitud = " + inmersion.getPosicion().getLatitud()
				+ " , tipoTraje = ?"
				+ " , tipoBotella = ?"
				+ ",  lastre = " + inmersion.getLastre() + ", "
				+ " presionInicial = " + inmersion.getPresionIni() + ", "
				+ " presionFinal = " + inmersion.getPresionFinal()
				+ ", profMax = " + inmersion.getProfMaxima() + ", "
				+ " duracion = " + inmersion.getDuracion()
				+ ", tempAire = " + inmersion.getTempAire() + ", "
				+ " tempAgua = " + inmersion.getTempAgua()
				+ ", visibilidad = ?"
				+ ", corriente = ?"
				+ ", foto = ?, "
				+ "comentario = ?, "
						+ "fecha = " + inmersion.getFecha() +  " , "
				+ "valoracion = " + inmersion.getValoracion()	+ " WHERE _id = "	+ id,
				new Object[] { inmersion.getNombre(),
						inmersion.getTipoTraje(),
						inmersion.getTipoBotella(),
						inmersion.getTipoVisibilidad(),
						inmersion.getTipoCorriente(),
						inmersion.getFoto(),
						inmersion.getComentario() });
		bd.close();
	}

	// Buscar si ya existe una inmersion con ese nombre
	public static int buscarNombre(String nombre) {
		int id = -1;
		SQLiteDatabase bd = inmersionesBD.getReadableDatabase();
		String sql = "SELECT * FROM inmersiones WHERE nombre = ?";
		// String.valueOf turns a null nombre into the text "null", so a null argument is searched
		// as that text and does not match rows whose nombre is NULL.
		Cursor c = bd.rawQuery(sql, new String[] { String.valueOf(nombre) });
		if (c.moveToNext())
			id = c.getInt(0);
		c.close();
		bd.close();
		return id;
	}

	// Devuelve un cursor sobre la lista
	public static Cursor listado() {
		SQLiteDatabase bd = inmersionesBD.getReadableDatabase();
		String sql = "SELECT * " + " FROM inmersiones "
				+ " ORDER BY fecha DESC LIMIT 50";
		// The cursor is returned still open and the database is not closed here; it yields at most
		// the 50 newest rows by fecha.
		return bd.rawQuery(sql, null);
	}
}
