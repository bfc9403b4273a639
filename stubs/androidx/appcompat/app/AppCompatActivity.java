// Stand-in for androidx.appcompat: AppCompatActivity, the FragmentActivity the screens extend.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

/**
 * Empty here; the real AppCompatActivity adds an action bar and a theme delegate.
 */
public class AppCompatActivity extends FragmentActivity {
}
