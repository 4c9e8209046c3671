package app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.cyvotra.hy.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: runs the app in Robolectric from its launcher, as Android would (AppHost plays the
 * host's part), connects to the stand-in amplifier, saves a picture of the home screen as target/home-screen.png and
 * prints what the home page shows. Not one of the tests: run it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void run() throws Exception {
        AppHost host = AppHost.start();
        host.connect();
        // Lets the status polls after the sync update the home page before the picture is taken.
        host.settle(1000);

        View root = host.home.getWindow().getDecorView();
        // The NATIVE graphics mode is what makes draw give real pixels.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // Relative to the working directory; without a target directory FileOutputStream throws.
        File file = new File("target/home-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Amplifier:    " + ((TextView) host.view(R.id.id_btn_conected)).getText());
        System.out.println("Volume:       " + ((TextView) host.view(R.id.id_txt_vol)).getText());
        System.out.println("Input source: " + ((TextView) host.view(R.id.id_inputsource)).getText());
        System.out.println("Picture:      " + file.getAbsolutePath());
    }
}
