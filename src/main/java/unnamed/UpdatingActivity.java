package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * An activity that runs the in-app update flows; requestCode is their activity result code.
 */
public abstract class UpdatingActivity extends AppCompatActivity {
    public static final int requestCode = 4711;
}
