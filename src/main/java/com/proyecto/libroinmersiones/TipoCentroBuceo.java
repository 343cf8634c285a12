package com.proyecto.libroinmersiones;

/**
 * The ordinal is stored in centrosBuceo.tipo. Add new constants only at the end.
 */
public enum TipoCentroBuceo {
	SITIO("Punto Inmersion", R.drawable.naturaleza), HOTEL("Hotel", R.drawable.hotel), PUERTO("Puerto", R.drawable.gasolinera), CURSO("Curso", R.drawable.educacion), PLAYA(
			"Playa", R.drawable.deporte), OTROS("Otros", R.drawable.otros);

	// El texto
	private final String texto;

	// El recurso de su imagen
	private final int recurso;

	// Constructor
	private TipoCentroBuceo(String texto, int recurso) {
		this.texto = texto;
		this.recurso = recurso;
	}

	// El texto
	public String getTexto() {
		return texto;
	}

	// El recurso
	public int getRecurso() {
		return recurso;
	}

	// Los nombres de todos los tipos
	public static String[] getNombres() {
		// Position i holds the text of the constant with ordinal i, so a chosen position maps
		// back to its constant by index.
		String[] resultado = new String[TipoCentroBuceo.values().length];
		for (TipoCentroBuceo tipo : TipoCentroBuceo.values()) {
			resultado[tipo.ordinal()] = tipo.texto;
		}
		return resultado;
	}
	
	// Devuelve solo el texto del tipo SITIO
	public static String[] getSitio() {
		// A one-element array holding only SITIO's text.
		String[] resultado = { SITIO.texto };
		return resultado;
	}
}
