/*
 * Checks the home weather label against a local HTTP server that serves
 * stubs/weatherservice/cities.csv on port 8089. The server is started before each test and stopped
 * after it. setCity types a city into the dialog of settings row 5 and confirms it. weather then
 * polls the label until its text moves off a given value.
 */
package valrodex.win10launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Paths;

import weatherservice.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
    HttpServer service;

    @Before
    public void startTheService() throws Exception {
        // Port 8089 is the one the app requests. start throws if the port is still bound, which is
        // why @After stops the server.
        service = WeatherServer.start(Paths.get("stubs/weatherservice/cities.csv"), 8089);
    }

    @After
    public void stopTheService() {
        service.stop(0);
    }

    static void setCity(String city) {
        PrefrencePage settings = Robolectric.setupActivity(PrefrencePage.class);
        ListView rows = settings.findViewById(R.id.listView);
        rows.getAdapter().getView(5, null, rows).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(city);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Waits for the label to leave what it showed before. */
    static String weather(MainActivity home, String before) throws InterruptedException {
        TextView label = home.findViewById(R.id.weather);
        // Polls at most 250 times, 20 ms apart, about 5 s, giving the request time and then
        // running what the main thread has queued; if the text never changes, the old text is
        // returned and the assertion shows it.
        for (int i = 0; i < 250 && label.getText().toString().equals(before); i++) {
            Thread.sleep(20);
            Phone.idle(0);
        }
        return label.getText().toString();
    }

    @Test
    public void aCitySetInSettingsShowsItsWeatherAndAnUnknownOneSaysSo() throws Exception {
        MainActivity home = Phone.home();
        setCity("paris");
        // The data file's spelling comes back even though "paris" was typed.
        assertEquals("Paris: 15°C, Light rain", weather(home, ""));
        home = Phone.home();
        // The new home's label starts empty and must fill again from the stored city.
        assertEquals("Paris: 15°C, Light rain", weather(home, ""));
        setCity("Atlantis");
        // The same home replaces the Paris text in place, so the wait starts from that text.
        assertEquals("No weather found for Atlantis", weather(home, "Paris: 15°C, Light rain"));
    }
}
