/*
 * Inflates the xover layout and has no logic of its own beyond an empty refresh hook.
 */
package viewFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.cyvotra.hy.R;

public class xoverFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_xover, container, false);
        return view;
    }

    /**
     * Does nothing; it matches the FlashPageUI refresh method of the other page fragments.
     */
    public void FlashPageUI() {
    }
}
