/*
 * Holds one permission-name string constant inside a nested permission class.
 */
package com.proyecto.libroinmersiones;

public final class Manifest {

	public static final class permission {
		public static final String MAPS_RECEIVE = "org.mten.gastropalancia.permission.MAPS_RECEIVE";
	}
	
}
