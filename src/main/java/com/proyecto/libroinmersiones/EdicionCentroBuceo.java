/*
 * Edits one centrosBuceo row. It loads the row named by the "id" extra through
 * CentrosBuceo.elemento, fills the form and writes changes back with actualizaCentroBuceo. Form
 * text reaches the object only when the save menu item is chosen, while rating changes go straight
 * to the object in memory. Camera and gallery picks return through onActivityResult and are
 * written at once, together with whatever the in-memory object holds then.
 */
package com.proyecto.libroinmersiones;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RatingBar.OnRatingBarChangeListener;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;

public class EdicionCentroBuceo extends Activity {
	static final int RESULTADO_EDITAR = 1;
	static final int RESULTADO_GALERIA = 2;
	static final int RESULTADO_FOTO = 3;
	private CentroBuceo centroBuceo;
	private EditText nombre;
	private EditText direccion;
	private EditText telefono;
	private EditText url;
	private EditText comentario;
	private ImageView imageView;
	private Spinner tipo;
	/**
	 * Read as a long from the extra but cast to int for every CentrosBuceo call.
	 */
	private long id;
	private int tipo_centro;
	/**
	 * Set by tomarFoto before the camera starts, because onActivityResult needs it to know where
	 * the picture was written.
	 */
	private Uri uriFoto;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edicion_centro_buceo);
		Bundle extras = getIntent().getExtras();
		// A value of 0 switches the spinner to the getSitio list. Any other value uses the full
		// type list, and so does the default of 1 when the extra is missing.
		tipo_centro = extras.getInt("tipo_centro", 1);
		id = extras.getLong("id", -1);
		centroBuceo = CentrosBuceo.elemento((int) id);
		
		nombre = (EditText) findViewById(R.id.nombre);
		nombre.setText(centroBuceo.getNombre());
		
		ImageView logo_tipo = (ImageView) findViewById(R.id.logo_tipo);
		logo_tipo.setImageResource(centroBuceo.getTipo().getRecurso());
		
		tipo = (Spinner) findViewById(R.id.tipo);
		if (tipo_centro == 0){
			//Estamos editando un punto de inmersión
			ArrayAdapter<String> adaptador = new ArrayAdapter<String>(this, 
					android.R.layout.simple_spinner_item, TipoCentroBuceo.getSitio());
			adaptador.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			tipo.setAdapter(adaptador);
			tipo.setSelection(0);
		} else {
			//No estamos editando un punto de inmersión
		ArrayAdapter<String> adaptador = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, TipoCentroBuceo.getNombres());
		adaptador.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		tipo.setAdapter(adaptador);
		tipo.setSelection(centroBuceo.getTipo().ordinal());
		}
		
		direccion = (EditText) findViewById(R.id.direccion);
		direccion.setText(centroBuceo.getDireccion());
		telefono = (EditText) findViewById(R.id.telefono);
		telefono.setText(Integer.toString(centroBuceo.getTelefono()));
		url = (EditText) findViewById(R.id.url);
		url.setText(centroBuceo.getUrl());
		comentario = (EditText) findViewById(R.id.comentario);
		comentario.setText(centroBuceo.getComentario());
		TextView textView = (TextView) findViewById(R.id.fecha);
		textView.setText(DateFormat.getDateInstance().format(
				new Date(centroBuceo.getFecha())));
		textView = (TextView) findViewById(R.id.hora);
		textView.setText(DateFormat.getTimeInstance().format(
				new Date(centroBuceo.getFecha())));
		imageView = (ImageView) findViewById(R.id.foto);
		ponerFoto(imageView, centroBuceo.getFoto());
		RatingBar valoracion = (RatingBar) findViewById(R.id.valoracion);
		valoracion.setRating(centroBuceo.getValoracion());
		
		valoracion.setOnRatingBarChangeListener(new OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged (RatingBar ratingBar, float valor, boolean fromUser){
				// Only changes the object in memory. It reaches the database on save, or when a
				// photo change calls actualizaCentroBuceo.
				centroBuceo.setValoracion(valor);
			}
		});
	}
	
	@Override
	public boolean onCreateOptionsMenu (Menu menu) {
		getMenuInflater().inflate(R.menu.edicion_inmersion, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected (MenuItem item){
		boolean procesado = true;
		switch (item.getItemId()) {
			case R.id.accion_cancelar:
				finish();
				break;
			case R.id.accion_guardar:
				// Text fields are copied into the object only here, so a photo change made before
				// saving does not store edited text.
				centroBuceo.setNombre(nombre.getText().toString());
				// The spinner position is taken as the enum ordinal, so both lists must line up
				// with TipoCentroBuceo from index 0. In the dive-site list, position 0 gives
				// ordinal 0, which is what listadoPuntosInmersion filters on.
				centroBuceo.setTipo(TipoCentroBuceo.values()[tipo.getSelectedItemPosition()]);
				centroBuceo.setDireccion(direccion.getText().toString());
				// Un texto vacío o que no es un número int se guarda como 0, sin teléfono
				try {
					centroBuceo.setTelefono(Integer.parseInt(telefono.getText().toString()));
				} catch (NumberFormatException e) {
					centroBuceo.setTelefono(0);
				}
				centroBuceo.setUrl(url.getText().toString());
				centroBuceo.setComentario(comentario.getText().toString());
				CentrosBuceo.actualizaCentroBuceo((int)id, centroBuceo);
				finish();
				break;
			default:
				procesado = super.onOptionsItemSelected(item);
				break;
		}
		return procesado;
	}
	
	public void tomarFoto (View view) {
		Intent intent = new Intent (MediaStore.ACTION_IMAGE_CAPTURE);
		// The name uses the current time in seconds, so 12345 s gives img_12345.jpg in the
		// external storage root.
		uriFoto = Uri.fromFile(new File(Environment
				.getExternalStorageDirectory()
				+ File.separator
				+ "img_"
				+ (System.currentTimeMillis() / 1000) + ".jpg"));
		// With EXTRA_OUTPUT the camera writes to this file, so the result is read from uriFoto
		// rather than from the returned Intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uriFoto);
		startActivityForResult(intent, RESULTADO_FOTO);
	}
	
	// La foto de la cámara o de la galería se guarda en el centro y se muestra
	@Override
	protected void onActivityResult (int codigo, int resultado, Intent datos) {
		// Any other request code, a cancelled result or a missing uriFoto returns without touching
		// the object or the database.
		if (codigo == RESULTADO_GALERIA && resultado == RESULT_OK) {
			centroBuceo.setFoto(datos.getDataString());
		} else if (codigo == RESULTADO_FOTO && resultado == RESULT_OK && uriFoto != null) {
			centroBuceo.setFoto(uriFoto.toString());
		} else {
			return;
		}
		// Saves the whole object, including any rating change made since loading, then redraws the
		// picture.
		CentrosBuceo.actualizaCentroBuceo((int) id, centroBuceo);
		ponerFoto(imageView, centroBuceo.getFoto());
	}
	
	protected void ponerFoto (ImageView imageView, String uri) {
		// A null uri clears the view instead of being parsed.
		if (uri != null) {
			imageView.setImageURI(Uri.parse(uri));
		} else {
			imageView.setImageBitmap(null);
		}
	}
	
	public void galeria (View view) {
		// CATEGORY_OPENABLE limits the picker to images that can be opened as streams. The chosen
		// URI comes back under RESULTADO_GALERIA.
		Intent intent = new Intent (Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		startActivityForResult(intent, RESULTADO_GALERIA);
	}
	
	public void eliminarFoto (View view) {
		// Clears the photo in memory, on screen and in the database at once, without waiting for
		// save.
		centroBuceo.setFoto(null);
		ponerFoto(imageView, null);
		CentrosBuceo.actualizaCentroBuceo((int) id, centroBuceo);
	}
	
}
