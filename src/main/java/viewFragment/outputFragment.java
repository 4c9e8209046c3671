/*
 * Supplies an Android fragment whose whole screen comes from the fragment_output layout, inflated
 * when the view is created.
 */
package viewFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.cyvotra.hy.R;

public class outputFragment extends Fragment {

    public void FlashPageUI(){
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Passing false leaves attaching the view to the fragment manager; the container only
        // supplies layout parameters.
        return inflater.inflate(R.layout.fragment_output, container, false);
    }
}
