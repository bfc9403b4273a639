// Stand-in for the Kotlin Android Extensions runtime lookup: finds a view in a fragment's view.
package kotlinx.android.synthetic.main;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Looks a view up in a fragment's view, as the synthetic properties do; null before the fragment
 * has a view or when the layout has no such id.
 */
public final class SyntheticViews {
    private SyntheticViews() {
    }

    /**
     * Looks the view up on every call, while the synthetic properties cache found views per
     * fragment.
     */
    public static <T extends View> T find(Fragment fragment, int id) {
        View root = fragment.getView();
        return root == null ? null : root.<T>findViewById(id);
    }
}
