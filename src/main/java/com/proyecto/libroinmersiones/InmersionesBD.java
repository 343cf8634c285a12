/*
 * Opens or creates the "inmersiones" SQLite database at version 1 for Android's SQLiteOpenHelper.
 * On first creation, onCreate builds the inmersiones and centrosBuceo tables and fills both with
 * sample rows, using devuelveFecha to turn text timestamps into milliseconds for the dive rows.
 * onUpgrade is empty, so raising the version changes nothing in existing tables.
 */
package com.proyecto.libroinmersiones;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class InmersionesBD extends SQLiteOpenHelper {

	public InmersionesBD(Context contexto) {
		// The database file is named "inmersiones", uses the default cursor factory (null) and is
		// at version 1.
		super(contexto, "inmersiones", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase bd) {
		// The declared column order matters: the seed INSERTs below give positional VALUES, and
		// Inmersiones reads _id as column 0 of SELECT *.
		bd.execSQL("CREATE TABLE inmersiones ("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "nombre TEXT, " 
				+ "fecha LONG, "
				+ "longitud REAL, " 
				+ "latitud REAL, " 
				+ "tipoTraje TEXT, "
				+ "tipoBotella TEXT, " 
				+ "lastre INTEGER, " 
				+ "presionInicial INTEGER, " 
				+ "presionFinal INTEGER, "
				+ "profMax INTEGER, " 
				+ "duracion INTEGER, "
				+ "tempAire INTEGER, "
				+ "tempAgua INTEGER, " 
				+ "visibilidad TEXT, "
				+ "corriente TEXT, " 
				+ "foto TEXT, " 
				+ "comentario TEXT, " 
				+ "valoracion REAL)");
		
		// The text must match the "dd/MM/yyyy HH:mm" pattern exactly; otherwise devuelveFecha
		// returns null and getTime() throws.
		Date fecha = devuelveFecha("27/08/2014 10:30");
		long date = fecha.getTime();
		// Values follow the declared column order; the leading null lets AUTOINCREMENT assign _id,
		// and foto is stored as an empty string.
		bd.execSQL("INSERT INTO inmersiones VALUES (null, 'El Litri', " + date
				+ ", -0.064,39.851, '5mm', '12l', 5, 200, 50, 20, 50, 26, 23, 'Regular', 'Floja', '', 'Poca visibilidad." + "' , 3.0)");
		
		fecha = devuelveFecha("28/08/2014 11:00");
		date = fecha.getTime();
		bd.execSQL("INSERT INTO inmersiones VALUES (null, 'El Ancla', " + date	+ ", -0.061, 39.854, '5mm', '15l',5, 200, 50, 20, 50, 26, 23, 'Regular', 'Floja', '', 'Corriente fuerte." + "' , 3.0)");

		fecha = devuelveFecha("20/09/2014 09:30");
		date = fecha.getTime();
		bd.execSQL("INSERT INTO inmersiones VALUES (null, 'El Ancla', " + date	+ ", -0.061, 39.854, '5mm','12l', 5, 200, 50, 20, 50, 26, 23, 'Regular', 'Floja', '', 'Caballito de mar." + "' , 3.0)");
		
		//CENTROS DE BUCEO

		bd.execSQL("CREATE TABLE centrosBuceo (" + 
				"_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
				"nombre TEXT, " + 
				"direccion TEXT, " + 
				"longitud REAL, " + 
				"latitud REAL, " + 
				"tipo INTEGER, " +
				"foto TEXT, " + 
				"telefono INTEGER, " + 
				"url TEXT, " + 
				"comentario TEXT, "	+ 
				"fecha LONG, " + 
				"valoracion REAL" + ")");
		
		// tipo stores the ordinal of a TipoCentroBuceo constant, so reordering that enum changes
		// the meaning of stored rows; fecha is the current time in milliseconds.
		bd.execSQL("INSERT INTO centrosBuceo VALUES (null, 'Les Illes Buceo', 'Carrer Les Illes, 55 L Estartit (Girona)', 3.204585, 42.054968, " + TipoCentroBuceo.HOTEL.ordinal() + ", '', 972751239, 'http://www.hotellesilles.com/ES/11/hotel-les-illes-html', 'Uno de los mejores para bucear en Medas.' , " + System.currentTimeMillis()+ ", 3.0)");
		bd.execSQL("INSERT INTO centrosBuceo VALUES (null, 'Rivemar Buceo', 'Carretera de la Azohía, 151  La Azohia (Murcia)', -1.168541,37.556995, " + TipoCentroBuceo.PUERTO.ordinal() + ", '', 968150063, 'http://rivemar.com', 'El mejor en Cabo Palos.' , " + System.currentTimeMillis()+ ", 3.0)");
		bd.execSQL("INSERT INTO centrosBuceo VALUES (null, 'El Litri', 'Punto Inmersión (Burriana)', -0.064252,39.851882, " + TipoCentroBuceo.SITIO.ordinal() + ", '', '', 'http://cnburriana.com', 'Pecio. Profundidad 20 m' , " + System.currentTimeMillis()+ ", 3.0)");
		bd.execSQL("INSERT INTO centrosBuceo VALUES (null, 'El Ancla', 'Salida desde Nautico Burriana', -0.061505, 39.854468," + TipoCentroBuceo.SITIO.ordinal() + ", '', '', 'http://cnburriana.com', 'Roca. Profundidad 18 m' , " + System.currentTimeMillis()+ ", 3.0)");
		
	}

	/**
	 * Empty body: a version bump runs this and leaves the existing schema and data unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	
	// Convierte una cadena "dd/MM/yyyy HH:mm" en fecha (null si no se puede)
	@SuppressLint("SimpleDateFormat")
	public Date devuelveFecha(String fecha){
		// Day/month/year with 24-hour time, parsed in the device's default time zone.
		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		Date nuevaFecha = null;
		try {
			nuevaFecha = formatter.parse(fecha);
		} catch (ParseException e) {
			// On failure the stack trace is printed and null is returned.
			e.printStackTrace();
		}
		return nuevaFecha;
	}
}
