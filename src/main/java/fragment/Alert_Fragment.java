/*
 * Shows the alert screen and fills only its last-login label, which is the last_login_on string,
 * AppConstants.optionText and " IST".
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daldarel.mpocketapp.R;

import unnamed.AppConstants;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;

public class Alert_Fragment extends Fragment {

    public ViewBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_alert, container, false);
        TextView lastLoginText = root.findViewById(R.id.last_login_tv);
        String lastLogin = getString(R.string.last_login_on) + " " + AppConstants.optionText + " IST";
        lastLoginText.setText(lastLogin);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // binding is cleared along with the view, because the fragment object can outlive its
        // view.
        binding = null;
    }

}
