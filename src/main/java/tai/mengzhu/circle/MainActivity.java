/*
 * Builds the launcher's grid with one button per title in the modes array, each opening the exam
 * screen with its 1-based mode and the subject string.
 */
package tai.mengzhu.circle;

import android.os.Bundle;
import android.widget.Button;
import android.widget.GridLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.kdrhn.sdwre.asqez.R;

import tai.mengzhu.circle.activty.ExamActivity;

/**
 * The launcher: a button for each practice mode 1 to 8, and the timetable below them.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        GridLayout modes = findViewById(R.id.modes);
        String[] titles = getResources().getStringArray(R.array.modes);
        for (int i = 0; i < titles.length; i++) {
            // Modes count from 1, so the first title starts mode 1; a fresh local per pass also
            // gives the click lambda its own value to capture.
            int mode = i + 1;
            Button button = new Button(this);
            button.setText(titles[i]);
            button.setOnClickListener(v -> ExamActivity.Launcher.startExam(this, mode, getString(R.string.subject)));
            modes.addView(button);
        }
    }
}
