/*
 * Holds one logged dive as plain mutable fields behind getters and setters, with no checks on any
 * value. The store creates one with nuevo, hands it out with elemento and writes a changed copy
 * back with actualizaInmersion, so the fields travel to and from a row unchanged.
 */
package com.proyecto.libroinmersiones;

/**
 * Una fila de inmersiones. Una nueva tiene la fecha de su creación y la posición 0,0.
 */
public class Inmersion {

	private String nombre;
	/**
	 * Each new dive gets its own GeoPunto, and getPosicion returns that same object. Changing its
	 * coordinates therefore changes this dive without any setter call.
	 */
	private GeoPunto posicion = new GeoPunto(0.0, 0.0);
	/**
	 * Suit and cylinder types are free text, unlike the enum used for a centre's type, so any
	 * string, including null, is kept as given.
	 */
	private String tipoTraje;
	private String tipoBotella;
	/**
	 * These int fields default to 0 when never set, so an unfilled value reads as 0. Nothing here
	 * relates presionIni to presionFinal or bounds any of them.
	 */
	private int lastre;
	private int presionIni;
	private int presionFinal;
	private int profMaxima;
	private int duracion;
	private int tempAire;
	private int tempAgua;
	/**
	 * Visibility and current are also free text with no fixed set of values.
	 */
	private String tipoVisibilidad;
	private String tipoCorriente;
	private String foto;
	private String comentario;
	/**
	 * Epoch milliseconds taken when the object is built. A dive read from the store keeps this
	 * time until setFecha replaces it.
	 */
	private long fecha = System.currentTimeMillis();
	/**
	 * Defaults to 0.0f until set.
	 */
	private float valoracion;

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public GeoPunto getPosicion() {
		return posicion;
	}

	public void setPosicion(GeoPunto posicion) {
		this.posicion = posicion;
	}

	public String getTipoTraje() {
		return tipoTraje;
	}

	public void setTipoTraje(String tipoTraje) {
		this.tipoTraje = tipoTraje;
	}

	public String getTipoBotella() {
		return tipoBotella;
	}

	public void setTipoBotella(String tipoBotella) {
		this.tipoBotella = tipoBotella;
	}

	public int getLastre() {
		return lastre;
	}

	public void setLastre(int lastre) {
		this.lastre = lastre;
	}

	public int getPresionIni() {
		return presionIni;
	}

	public void setPresionIni(int presionIni) {
		this.presionIni = presionIni;
	}

	public int getPresionFinal() {
		return presionFinal;
	}

	public void setPresionFinal(int presionFinal) {
		this.presionFinal = presionFinal;
	}

	public int getProfMaxima() {
		return profMaxima;
	}

	public void setProfMaxima(int profMaxima) {
		this.profMaxima = profMaxima;
	}

	public int getDuracion() {
		return duracion;
	}

	public void setDuracion(int duracion) {
		this.duracion = duracion;
	}

	public int getTempAire() {
		return tempAire;
	}

	public void setTempAire(int tempAire) {
		this.tempAire = tempAire;
	}

	public int getTempAgua() {
		return tempAgua;
	}

	public void setTempAgua(int tempAgua) {
		this.tempAgua = tempAgua;
	}

	public String getTipoVisibilidad() {
		return tipoVisibilidad;
	}

	public void setTipoVisibilidad(String tipoVisibilidad) {
		this.tipoVisibilidad = tipoVisibilidad;
	}

	public String getTipoCorriente() {
		return tipoCorriente;
	}

	public void setTipoCorriente(String tipoCorriente) {
		this.tipoCorriente = tipoCorriente;
	}

	public String getFoto() {
		return foto;
	}

	public void setFoto(String foto) {
		this.foto = foto;
	}

	public String getComentario() {
		return comentario;
	}

	public void setComentario(String comentario) {
		this.comentario = comentario;
	}

	public long getFecha() {
		return fecha;
	}

	public void setFecha(long fecha) {
		this.fecha = fecha;
	}

	public float getValoracion() {
		return valoracion;
	}

	public void setValoracion(float valoracion) {
		this.valoracion = valoracion;
	}
}
