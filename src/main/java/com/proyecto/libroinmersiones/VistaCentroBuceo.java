/*
 * Shows one dive-centre record, loaded by the "id" intent extra through CentrosBuceo, and offers
 * sharing, map, phone, web, edit, delete and photo actions. actualizarVistas reloads the record
 * into the field centroBuceo and fills every view from it, hiding empty fields. Photo changes from
 * the camera, gallery or delete action and rating changes are written straight back with
 * CentrosBuceo.actualizaCentroBuceo. Editor, gallery and camera results return through
 * onActivityResult, keyed by the RESULTADO_ codes; uriFoto carries the camera's target file from
 * tomarFoto to that handler.
 */
package com.proyecto.libroinmersiones;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;

public class VistaCentroBuceo extends Activity {

	// Códigos de resultados de las actividades
	static final int RESULTADO_EDITAR = 1;
	/**
	 * Each started activity gets a distinct code so onActivityResult can tell which one returned.
	 */
	static final int RESULTADO_GALERIA = 2;
	static final int RESULTADO_FOTO = 3;

	// Id del centroBuceo
	private long id;

	// centroBuceo actual
	private CentroBuceo centroBuceo;

	// Vista de la imagen actual
	private ImageView imageView;
	
	// Uri actual de la foto
	private Uri uriFoto;

	// Creacion
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detalle_centro_buceo);
		Bundle extras = getIntent().getExtras();
		// The launching intent must carry extras; without an "id" entry the id is -1.
		id = extras.getLong("id", -1);
		// Referencia a la imagen
		imageView = (ImageView) findViewById(R.id.foto);
		// Actualizar vistas
		actualizarVistas();
	}

	// Creacion del menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Menu items come from the vista_inmersion resource; the ids handled below must exist
		// there.
		this.getMenuInflater().inflate(R.menu.vista_inmersion, menu);
		return true;
	}

	// Selector de acciones
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// true marks the item as handled; other ids are passed to the superclass.
		boolean resultado = true;
		switch (item.getItemId()) {
		case R.id.accion_compartir:
			Intent envioIntent = new Intent();
			envioIntent.setAction(Intent.ACTION_SEND);
			envioIntent.setType("text/plain");
			// Shares the name and URL joined by " - " as plain text.
			envioIntent.putExtra(
					Intent.EXTRA_TEXT,
					centroBuceo.getNombre() + " - " + centroBuceo.getUrl());
			startActivity(envioIntent);
			break;
		case R.id.accion_llegar:
			// verMapa does not use its View argument, so null is passed from the menu.
			verMapa(null);
			break;
		case R.id.accion_editar:
			Intent i = new Intent(this, EdicionCentroBuceo.class);
			i.putExtra("id", id);
			// The editor's return is caught in onActivityResult under RESULTADO_EDITAR, which
			// reloads the record.
			startActivityForResult(i, RESULTADO_EDITAR);
			break;
		case R.id.accion_borrar:
			confirmarBorrado(null);
			break;
		default:
			resultado = super.onOptionsItemSelected(item);
		}
		return resultado;
	}
	// Lanzar actividad de la camara
	public void tomarFoto(View view) {
		Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The file name uses seconds since the epoch, so two photos taken in the same second get
		// the same file; the Uri is kept in a field for onActivityResult.
		uriFoto = Uri.fromFile(new File(
				Environment.getExternalStorageDirectory() + File.separator
						+ "img_" + (System.currentTimeMillis() / 1000) + ".jpg"));
		// EXTRA_OUTPUT makes the camera write the image to that file, which is why the handler
		// uses uriFoto and not the returned intent.
		i.putExtra(MediaStore.EXTRA_OUTPUT, uriFoto);
		startActivityForResult(i, RESULTADO_FOTO);
	}
	
	// Abre el mapa con las coordenadas, o con la direccion si no hay coordenadas
	public void verMapa(View view) {
		double lat = centroBuceo.getPosicion().getLatitud();
		double lon = centroBuceo.getPosicion().getLongitud();
		Uri uri;
		// A position of exactly (0.0, 0.0) counts as "no coordinates" and the map searches by
		// address instead; otherwise lat 39.5, lon -0.25 gives "geo:39.5,-0.25".
		if (lat == 0.0 && lon == 0.0)
			uri = Uri.parse("geo:0,0?q=" + centroBuceo.getDireccion());
		else
			uri	= Uri.parse("geo:" + lat + "," + lon);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}
	
	// LLamada al télefono del centro de buceo
	public void llamadaTelefono(View view) {
		// ACTION_DIAL opens the dialer with the number filled in, without placing the call.
		startActivity(new Intent(Intent.ACTION_DIAL, Uri
				.parse("tel:"	+ centroBuceo.getTelefono())));
	}
	
	// Visualizar la pagina web del centro de buceo
	public void pgWeb(View view) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(centroBuceo
				.getUrl())));
	}
	
	// Confirma el borrado pidiendo confirmacion
	public void confirmarBorrado(View v) {
		AlertDialog.Builder ventana = new AlertDialog.Builder(this);
		ventana.setTitle("Borrado de centroBuceo")
				.setMessage("\u00bfEst\u00e1s seguro que quieres eliminar este centroBuceo?")
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int boton) {
						// The record is deleted and the activity closes, since there is nothing
						// left to show.
						CentrosBuceo.borrar((int) id);
						finish();
					}
				}).setNegativeButton("Cancelar", null).show();
	}

	// Gestor de respuesta
	@Override
	protected void onActivityResult(int codigo, int resultado, Intent datos) {
		// Handled whatever the result code, so cancelling the editor also reloads the record from
		// the database.
		if (codigo == RESULTADO_EDITAR) {
			imageView = (ImageView) findViewById(R.id.foto);
			actualizarVistas();
			View scrollView1 = findViewById(R.id.scrollView1);
			// Forces the scroll container to redraw with the refreshed values.
			scrollView1.invalidate();
		} else if (codigo == RESULTADO_GALERIA && resultado == RESULT_OK) {
			// The gallery returns the chosen image's URI as the intent data, stored as a string.
			centroBuceo.setFoto(datos.getDataString());
			CentrosBuceo.actualizaCentroBuceo((int) id, centroBuceo);
			ponerFoto(imageView, centroBuceo.getFoto());
			
		} else if (codigo == RESULTADO_FOTO && resultado == RESULT_OK && centroBuceo != null && uriFoto != null) {
			// Actualiza el centroBuceo
			centroBuceo.setFoto(uriFoto.toString());
			// The camera Uri is saved first, then shown, so the record and the screen agree.
			CentrosBuceo.actualizaCentroBuceo((int) id, centroBuceo);
			// Actualiza la imagen en pantalla
			ponerFoto(imageView, centroBuceo.getFoto());
		}
	}

	// Actualiza los datos en pantalla
	public void actualizarVistas() {
		// Obtiene el centro de buceo actual
		centroBuceo = CentrosBuceo.elemento((int) id);
		
		// Pone el nombre
		TextView nombre = (TextView) findViewById(R.id.nombre);
		nombre.setText(centroBuceo.getNombre());


		// Pone el logo del tipo
		ImageView logo_tipo = (ImageView) findViewById(R.id.logo_tipo);
		// The type enum supplies both the icon resource and the label text.
		logo_tipo.setImageResource(centroBuceo.getTipo().getRecurso());

		// Pone el tipo
		TextView tipo = (TextView) findViewById(R.id.tipo);
		tipo.setText(centroBuceo.getTipo().getTexto());

		// Direccion
		TextView direccion = (TextView) findViewById(R.id.direccion);
		// An empty address hides both its icon and its text.
		if ("".equals(centroBuceo.getDireccion())) {
			findViewById(R.id.logo_direccion).setVisibility(View.GONE);
			findViewById(R.id.direccion).setVisibility(View.GONE);
		} else {
			findViewById(R.id.logo_direccion).setVisibility(View.VISIBLE);
			direccion.setVisibility(View.VISIBLE);
			direccion.setText(centroBuceo.getDireccion());
		}

		// Telefono
		TextView telefono = (TextView) findViewById(R.id.telefono);
		// A telefono of 0 means no number, so the phone row is hidden.
		if (centroBuceo.getTelefono() == 0) {
			findViewById(R.id.logo_telefono).setVisibility(View.GONE);
			findViewById(R.id.telefono).setVisibility(View.GONE);
		} else {
			findViewById(R.id.logo_telefono).setVisibility(View.VISIBLE);
			telefono.setVisibility(View.VISIBLE);
			telefono.setText(Integer.toString(centroBuceo.getTelefono()));
		}
		
		// Pagina web
		TextView url = (TextView) findViewById(R.id.url);
		if ("".equals(centroBuceo.getUrl())) {
			findViewById(R.id.logo_url).setVisibility(View.GONE);
			findViewById(R.id.url).setVisibility(View.GONE);
		} else {
			findViewById(R.id.logo_url).setVisibility(View.VISIBLE);
			url.setVisibility(View.VISIBLE);
			url.setText(centroBuceo.getUrl());
		}
		
		// Comentario
		TextView comentario = (TextView) findViewById(R.id.comentario);
		if("".equals(centroBuceo.getComentario())) {
			findViewById(R.id.logo_comentario).setVisibility(View.GONE);
			findViewById(R.id.comentario).setVisibility(View.GONE);
		} else {
			findViewById(R.id.logo_comentario).setVisibility(View.VISIBLE);
			comentario.setVisibility(View.VISIBLE);
			comentario.setText(centroBuceo.getComentario());
		}

		// Pone la foto
		ponerFoto(imageView, centroBuceo.getFoto());

		// Pone la fecha y hora
		TextView fecha = (TextView) findViewById(R.id.fecha);
		// The same millisecond fecha is formatted twice, as date and as time, in the default
		// locale.
		fecha.setText(DateFormat.getDateInstance().format(
				new Date(centroBuceo.getFecha())));
		TextView hora = (TextView) findViewById(R.id.hora);
		hora.setText(DateFormat.getTimeInstance().format(
				new Date(centroBuceo.getFecha())));

		// Pone la valoracion
		RatingBar valoracion = (RatingBar) findViewById(R.id.valoracion);
		valoracion.setRating(centroBuceo.getValoracion());
		// The listener is attached after setRating, so loading the value does not trigger a save;
		// afterwards every change, whether from the user or not, is written to the database.
		valoracion.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float valor,
					boolean fromUser) {
				centroBuceo.setValoracion(valor);
				CentrosBuceo.actualizaCentroBuceo((int) id, centroBuceo);
			}
		});
	}
	
	// Pone la imagen en una vista
	protected void ponerFoto(ImageView imageView, String uri) {
		// A null URI clears the image.
		if (uri != null) {
			imageView.setImageURI(Uri.parse(uri));
		} else {
			imageView.setImageBitmap(null);
		}

	}
	
	// Galeria de fotos
	public void galeria(View view) {
		// Asks for any openable image; the choice comes back under RESULTADO_GALERIA.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		startActivityForResult(intent, RESULTADO_GALERIA);
	}
	
	// Acción de eliminación de la foto actual
	public void eliminarFoto(View view) {
		// Clears the photo in memory and on screen, then saves the record so the cleared value is
		// persisted.
		centroBuceo.setFoto(null);
		ponerFoto(imageView, null);
		CentrosBuceo.actualizaCentroBuceo((int) id, centroBuceo);
	}
}
