package com.proyecto.libroinmersiones;

/**
 * Same constants and texts as TipoCentroBuceo.
 */
public enum TipoInmersion {
	SITIO("Punto Inmersion", R.drawable.naturaleza), HOTEL("Hotel", R.drawable.hotel), PUERTO("Puerto", R.drawable.gasolinera), CURSO("Curso", R.drawable.educacion), PLAYA(
			"Playa", R.drawable.deporte), OTROS("Otros", R.drawable.otros);

	// El texto
	private final String texto;

	// El recurso de su imagen
	private final int recurso;

	// Constructor
	private TipoInmersion(String texto, int recurso) {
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
		// Array positions follow declaration order.
		String[] resultado = new String[TipoInmersion.values().length];
		for (TipoInmersion tipo : TipoInmersion.values()) {
			resultado[tipo.ordinal()] = tipo.texto;
		}
		return resultado;
	}
}
