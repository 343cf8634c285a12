/*
 * Drives the screen that shows one centre: its fields, hidden empty rows, and the share, map, dial
 * and web intents. It also covers delete confirmation, reload after editing, saving the rating,
 * and photos from camera or gallery. The static helpers are also used by EdicionCentroBuceoTest,
 * so changing them affects both files. Started intents are only recorded, never run; siguiente
 * takes the next recorded one, so each call consumes one intent in start order.
 */
package com.proyecto.libroinmersiones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * La pantalla de un centro, abierta como la abre la lista: un intent con el long "id".
 */
@RunWith(RobolectricTestRunner.class)
public class VistaCentroBuceoTest {

	@Before
	public void inicializa() {
		CentrosBuceo.inicializaBD(RuntimeEnvironment.getApplication());
	}

	static <T extends Activity> T abre(Class<T> clase, Intent intent) {
		// setClass fills in the target on the caller's intent. setup then runs the activity
		// through create, start and resume before it is returned.
		intent.setClass(RuntimeEnvironment.getApplication(), clase);
		return Robolectric.buildActivity(clase, intent).setup().get();
	}

	private static VistaCentroBuceo abre(int id) {
		// The id goes in as a long, which is how the list sends it.
		return abre(VistaCentroBuceo.class, new Intent().putExtra("id", (long) id));
	}

	static String texto(Activity actividad, int id) {
		return ((TextView) actividad.findViewById(id)).getText().toString();
	}

	// Pulsa el botón que lleva ese texto
	static void pulsa(Activity actividad, String texto) {
		ArrayList<View> vistas = new ArrayList<View>();
		// The first view found in the tree is clicked. With no match, get(0) throws
		// IndexOutOfBoundsException and the test fails.
		actividad.getWindow().getDecorView().findViewsWithText(vistas, texto, View.FIND_VIEWS_WITH_TEXT);
		vistas.get(0).performClick();
	}

	static Intent siguiente(Activity actividad) {
		return shadowOf(actividad).getNextStartedActivity();
	}

	@Test
	public void muestraElCentro() {
		VistaCentroBuceo vista = abre(1);
		assertEquals("Les Illes Buceo", texto(vista, R.id.nombre));
		assertEquals("Hotel", texto(vista, R.id.tipo));
		// The logo is checked by its resource id, which must follow the centre's type.
		assertEquals(R.drawable.hotel, shadowOf(((ImageView) vista.findViewById(R.id.logo_tipo)).getDrawable()).getCreatedFromResId());
		assertEquals("Carrer Les Illes, 55 L Estartit (Girona)", texto(vista, R.id.direccion));
		assertEquals("972751239", texto(vista, R.id.telefono));
		assertEquals("Uno de los mejores para bucear en Medas.", texto(vista, R.id.comentario));
		// The date is only required to be shown, not in any format.
		assertFalse(texto(vista, R.id.fecha).isEmpty());
		assertEquals(3.0f, ((RatingBar) vista.findViewById(R.id.valoracion)).getRating(), 0);
	}

	@Test
	public void ocultaLasFilasVaciasYMuestraElTipoCurso() {
		// A new centre keeps telefono 0, so its phone row should be hidden as well as the three
		// emptied text fields.
		int id = CentrosBuceo.nuevo();
		CentroBuceo centro = CentrosBuceo.elemento(id);
		centro.setNombre("Sin datos");
		centro.setDireccion("");
		centro.setUrl("");
		centro.setComentario("");
		centro.setTipo(TipoCentroBuceo.CURSO);
		CentrosBuceo.actualizaCentroBuceo(id, centro);
		VistaCentroBuceo vista = abre(id);
		assertEquals("Curso", texto(vista, R.id.tipo));
		for (int vacia : new int[] { R.id.logo_direccion, R.id.direccion, R.id.logo_telefono, R.id.telefono,
				R.id.logo_url, R.id.url, R.id.logo_comentario, R.id.comentario }) {
			// GONE, not INVISIBLE, so each empty row takes no space; both the icon and the text of
			// a row are hidden.
			assertEquals(View.GONE, vista.findViewById(vacia).getVisibility());
		}
		// Al volver de editarlo con teléfono, su fila vuelve a verse
		shadowOf(vista).clickMenuItem(R.id.accion_editar);
		centro.setTelefono(961234567);
		CentrosBuceo.actualizaCentroBuceo(id, centro);
		// The store is changed directly in place of the edit screen. Returning RESULT_OK must make
		// the view reload and show the phone row again.
		shadowOf(vista).receiveResult(siguiente(vista), Activity.RESULT_OK, null);
		assertEquals(View.VISIBLE, vista.findViewById(R.id.telefono).getVisibility());
		assertEquals(View.VISIBLE, vista.findViewById(R.id.logo_telefono).getVisibility());
	}

	@Test
	public void comparteElNombreYLaWeb() {
		VistaCentroBuceo vista = abre(1);
		shadowOf(vista).clickMenuItem(R.id.accion_compartir);
		Intent intent = siguiente(vista);
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		// The shared text is the name, " - " and the URL.
		assertEquals("Les Illes Buceo - http://www.hotellesilles.com/ES/11/hotel-les-illes-html",
				intent.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void llevaAlCentroPorCoordenadasOPorDireccion() {
		VistaCentroBuceo vista = abre(1);
		shadowOf(vista).clickMenuItem(R.id.accion_llegar);
		// With coordinates set, the URI carries latitude first, then longitude.
		assertEquals(Uri.parse("geo:42.054968,3.204585"), siguiente(vista).getData());

		// A new centre keeps position 0,0. Tapping its address gives geo:0,0 with the address as
		// the q query.
		int id = CentrosBuceo.nuevo();
		CentroBuceo centro = CentrosBuceo.elemento(id);
		centro.setDireccion("Calle Mayor 1");
		CentrosBuceo.actualizaCentroBuceo(id, centro);
		vista = abre(id);
		vista.findViewById(R.id.direccion).performClick();
		assertEquals(Uri.parse("geo:0,0?q=Calle Mayor 1"), siguiente(vista).getData());
	}

	@Test
	public void llamaYAbreLaWeb() {
		VistaCentroBuceo vista = abre(1);
		vista.findViewById(R.id.telefono).performClick();
		Intent intent = siguiente(vista);
		assertEquals(Intent.ACTION_DIAL, intent.getAction());
		// The dial URI carries the phone number as digits.
		assertEquals(Uri.parse("tel:972751239"), intent.getData());
		vista.findViewById(R.id.url).performClick();
		intent = siguiente(vista);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("http://www.hotellesilles.com/ES/11/hotel-les-illes-html"), intent.getData());
	}

	// Pulsa un botón del diálogo de borrado
	private static void borrado(VistaCentroBuceo vista, int boton) {
		// Opens the delete dialog from the menu, checks its message and presses the given button.
		// Idling the main looper lets posted work finish before the caller asserts.
		shadowOf(vista).clickMenuItem(R.id.accion_borrar);
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("\u00bfEst\u00e1s seguro que quieres eliminar este centroBuceo?",
				shadowOf(dialogo).getMessage().toString());
		dialogo.getButton(boton).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void borraSoloTrasConfirmar() {
		VistaCentroBuceo vista = abre(1);
		// Cancelling keeps both the row and the screen.
		borrado(vista, DialogInterface.BUTTON_NEGATIVE);
		assertNotNull(CentrosBuceo.elemento(1));
		assertFalse(vista.isFinishing());
		// Confirming deletes the row and finishes the screen.
		borrado(vista, DialogInterface.BUTTON_POSITIVE);
		assertNull(CentrosBuceo.elemento(1));
		assertTrue(vista.isFinishing());
	}

	@Test
	public void editaYAlVolverRecarga() {
		VistaCentroBuceo vista = abre(1);
		shadowOf(vista).clickMenuItem(R.id.accion_editar);
		Intent intent = siguiente(vista);
		assertEquals(EdicionCentroBuceo.class.getName(), intent.getComponent().getClassName());
		assertEquals(1L, intent.getLongExtra("id", -1));
		CentroBuceo centro = CentrosBuceo.elemento(1);
		centro.setNombre("Les Illes");
		CentrosBuceo.actualizaCentroBuceo(1, centro);
		// Returning with RESULT_OK must reload the name from the store.
		shadowOf(vista).receiveResult(intent, Activity.RESULT_OK, null);
		assertEquals("Les Illes", texto(vista, R.id.nombre));
	}

	@Test
	public void guardaLaValoracion() {
		VistaCentroBuceo vista = abre(1);
		((RatingBar) vista.findViewById(R.id.valoracion)).setRating(4.5f);
		assertEquals(4.5f, CentrosBuceo.elemento(1).getValoracion(), 0);
	}

	// Hace las veces del escáner de medios del dispositivo, que Robolectric no trae: al pasar la Uri
	// file: de la cámara (targetSdkVersion 23) la devuelve tal cual
	public static class EscanerMedios extends ContentProvider {
		@Override public boolean onCreate() { return true; }
		/**
		 * Answers any call by returning the given path as a file: Uri under EXTRA_STREAM; the
		 * method name and extras are ignored.
		 */
		@Override public Bundle call(String metodo, String ruta, Bundle extras) {
			Bundle escaneado = new Bundle();
			escaneado.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(ruta)));
			return escaneado;
		}
		/**
		 * The other operations do nothing and return null or 0.
		 */
		@Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues v) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	// El bitmap de la foto en pantalla
	private static Bitmap mostrada(Activity actividad) {
		// The ImageView must hold a BitmapDrawable even with no photo, one whose bitmap is null. A
		// null drawable would throw NullPointerException here instead of returning null.
		return ((BitmapDrawable) ((ImageView) actividad.findViewById(R.id.foto)).getDrawable()).getBitmap();
	}

	/**
	 * Relative to the working directory, so the tests must run from the module root for the sample
	 * PNG to be found.
	 */
	private static final Path IMAGEN = Paths.get("src/main/res/drawable/otros.png");

	// Cámara y galería: lo que devuelven se guarda en el centro y se muestra; quitar foto lo borra
	static void pruebaFotos(Activity actividad, int id) throws IOException {
		// Registers the stub under MediaStore.AUTHORITY so the camera result gets an answer in
		// place of the device scanner.
		Robolectric.setupContentProvider(EscanerMedios.class, MediaStore.AUTHORITY);
		pulsa(actividad, "Cámara");
		Intent camara = siguiente(actividad);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camara.getAction());
		Uri salida = camara.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The camera is given a file: Uri, which the copy below writes to.
		assertEquals("file", salida.getScheme());
		// La cámara escribe la foto en el fichero que se le da
		Files.copy(IMAGEN, Paths.get(salida.getPath()), StandardCopyOption.REPLACE_EXISTING);
		shadowOf(actividad).receiveResult(camara, Activity.RESULT_OK, null);
		// The stored photo is the camera's output Uri as a string.
		assertEquals(salida.toString(), CentrosBuceo.elemento(id).getFoto());
		assertNotNull(mostrada(actividad));

		pulsa(actividad, "Galería");
		Intent galeria = siguiente(actividad);
		assertEquals(Intent.ACTION_GET_CONTENT, galeria.getAction());
		// The gallery is asked for any image type.
		assertEquals("image/*", galeria.getType());
		Uri imagen = Uri.parse("content://galeria/imagen/7");
		// Lets the content resolver open this Uri and read the sample PNG.
		shadowOf(actividad.getContentResolver()).registerInputStream(imagen, Files.newInputStream(IMAGEN));
		shadowOf(actividad).receiveResult(galeria, Activity.RESULT_OK, new Intent().setData(imagen));
		// The gallery Uri replaces the camera photo in the store.
		assertEquals(imagen.toString(), CentrosBuceo.elemento(id).getFoto());
		assertNotNull(mostrada(actividad));

		pulsa(actividad, "Quitar foto");
		assertNull(mostrada(actividad));
		// Removing the photo clears both the display and the stored value, to null rather than an
		// empty string.
		assertNull(CentrosBuceo.elemento(id).getFoto());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void tomaEligeYQuitaLaFoto() throws IOException {
		// Runs the shared photo routine on centre 1 of the view screen.
		pruebaFotos(abre(1), 1);
	}
}
