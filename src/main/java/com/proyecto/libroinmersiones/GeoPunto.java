/*
 * Holds a mutable pair of degrees. The constructor takes longitude first, so new GeoPunto(3.2,
 * 42.05) gives longitud 3.2 and latitud 42.05.
 */
package com.proyecto.libroinmersiones;

/**
 * Un punto geográfico: longitud y latitud en grados.
 */
public class GeoPunto {

	private double longitud, latitud;

	public GeoPunto(double longitud, double latitud) {
		this.longitud = longitud;
		this.latitud = latitud;
	}

	public double getLongitud() {
		return longitud;
	}

	public void setLongitud(double longitud) {
		this.longitud = longitud;
	}

	public double getLatitud() {
		return latitud;
	}

	public void setLatitud(double latitud) {
		this.latitud = latitud;
	}
}
