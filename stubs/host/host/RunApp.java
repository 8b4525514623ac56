package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.List;

/**
 * The host that runs the app here, in place of a device: Robolectric starts the manifest's launcher
 * activity against the backend at "api.base.url", follows the screens the app opens, enters the
 * steps of "app.input" (id=text types, id taps; separated by ;) on the screen as it is now (a
 * recreated activity, and first a dialog showing on top: android:button1 is an AlertDialog's positive
 * button), then prints the texts of the screen and of that dialog and writes the screen to app.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ActivityController<? extends Activity> screen = start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        for (String step : System.getProperty("app.input", "").split(";")) {
            if (step.isEmpty()) {
                continue;
            }
            String[] parts = step.split("=", 2);
            int id = context.getResources().getIdentifier(parts[0], "id", context.getPackageName());
            Dialog dialog = dialog();
            View view = dialog != null && dialog.findViewById(id) != null ? dialog.findViewById(id) : screen.get().findViewById(id);
            if (parts.length == 2) {
                ((TextView) view).setText(parts[1]);
            } else {
                view.performClick();
            }
            screen = follow(screen);
        }
        View root = screen.get().getWindow().getDecorView();
        print(root);
        Dialog dialog = dialog();
        if (dialog != null) {
            System.out.println("-- dialog --");
            print(dialog.getWindow().getDecorView());
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("app.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to app.png");
    }

    private ActivityController<? extends Activity> start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return follow(Robolectric.buildActivity(type, intent).setup());
    }

    /** The dialog showing on top, the one shown last, if one is. */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Lets the app's calls answer, then moves to the screen the app started, if it did; a recreated screen is kept. */
    private ActivityController<? extends Activity> follow(ActivityController<? extends Activity> screen) throws Exception {
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent next = shadowOf(screen.get()).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return screen;
        }
        System.out.println("-> " + next.getComponent().getShortClassName());
        return start(next);
    }

    private void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
