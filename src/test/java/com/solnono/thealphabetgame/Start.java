package com.solnono.thealphabetgame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The start, not a test: launches the app under Robolectric as Android's launcher does, through the
 * manifest's launcher activity, and writes what the screen shows to target/screen.png and
 * target/dialog.png. Run it by name: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

  // Starts the launcher activity of the manifest with the launcher's intent
  static Activity launch() throws ClassNotFoundException {
    Context context = RuntimeEnvironment.getApplication();
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    Class<? extends Activity> activity =
      Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    Activity started = Robolectric.buildActivity(activity, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return started;
  }

  static void writePng(View view, String file) throws Exception {
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }

  @Test
  public void start() throws Exception {
    Activity activity = launch();
    writePng(activity.getWindow().getDecorView(), "target/screen.png");
    writePng(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "target/dialog.png");
  }
}
