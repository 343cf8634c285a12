/*
 * Holds one dive centre as plain mutable fields behind getters and setters, with no checks on any
 * value. The store hands out instances from elemento and writes a changed one back with
 * actualizaCentroBuceo, so an edit means read, change the fields, then save.
 */
package com.proyecto.libroinmersiones;

/**
 * Una fila de centrosBuceo. Uno nuevo tiene la fecha de su creación, la posición 0,0 y el tipo
 * OTROS.
 */
public class CentroBuceo {

	private String nombre;
	private String direccion;
	/**
	 * Each new centre gets its own GeoPunto. getPosicion returns that same object, so changing its
	 * coordinates changes this centre too.
	 */
	private GeoPunto posicion = new GeoPunto(0.0, 0.0);
	private TipoCentroBuceo tipo = TipoCentroBuceo.OTROS;
	private String foto;
	/**
	 * An int holds at most 2147483647, so nine-digit numbers fit but any leading zero is lost. The
	 * edit screen stores 0 when the phone field is empty.
	 */
	private int telefono;
	private String url;
	private String comentario;
	/**
	 * Epoch milliseconds taken when the object is built. A centre read from a row keeps this time
	 * until setFecha overwrites it.
	 */
	private long fecha = System.currentTimeMillis();
	private float valoracion;

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getDireccion() {
		return direccion;
	}

	public void setDireccion(String direccion) {
		this.direccion = direccion;
	}

	public GeoPunto getPosicion() {
		return posicion;
	}

	/**
	 * Stores the given object itself, not a copy.
	 */
	public void setPosicion(GeoPunto posicion) {
		this.posicion = posicion;
	}

	public TipoCentroBuceo getTipo() {
		return tipo;
	}

	public void setTipo(TipoCentroBuceo tipo) {
		this.tipo = tipo;
	}

	public String getFoto() {
		return foto;
	}

	public void setFoto(String foto) {
		this.foto = foto;
	}

	public int getTelefono() {
		return telefono;
	}

	public void setTelefono(int telefono) {
		this.telefono = telefono;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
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
