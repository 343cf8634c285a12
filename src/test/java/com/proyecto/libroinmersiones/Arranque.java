package com.proyecto.libroinmersiones;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * El arranque de la app (no es una prueba): lanza la actividad de inicio bajo Robolectric, dibuja
 * su ventana en target/pantalla.png e imprime esa ruta. mvn -q test -Dtest=Arranque
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Arranque {

	@Test
	public void arranca() throws Exception {
		View ventana = Robolectric.buildActivity(ListaCentrosBuceo.class).setup().visible().get()
				.getWindow().getDecorView();
		Bitmap imagen = Bitmap.createBitmap(ventana.getWidth(), ventana.getHeight(), Bitmap.Config.ARGB_8888);
		ventana.draw(new Canvas(imagen));
		File fichero = new File("target/pantalla.png");
		try (FileOutputStream salida = new FileOutputStream(fichero)) {
			imagen.compress(Bitmap.CompressFormat.PNG, 100, salida);
		}
		System.out.println(fichero.getAbsolutePath());
	}
}
