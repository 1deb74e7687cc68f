/*
 * Shows four contact numbers, and each row's number can be reached from both its icon and its
 * text. Each tap sets AppConstants.contactUsTapped to "yes" and starts an ACTION_DIAL intent that
 * opens the dialer with that row's number filled in. The user places the call. The last-login
 * label is built the same way as in the other fragments of this package.
 */
package fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daldarel.mpocketapp.R;

import unnamed.AppConstants;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;

public class Contact_Us_Fragment extends Fragment {

    public ViewBinding binding;
    /**
     * Icons and texts pair by row: numberOneIcon and numberOneText open the same number, and so on
     * for rows two to four.
     */
    public ImageView numberOneIcon, numberTwoIcon, numberThreeIcon, numberFourIcon;
    public TextView numberOneText, numberTwoText, numberThreeText, numberFourText;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Every view below is looked up in the inflated root before listeners are attached. An id
        // missing from fragment_contact_us would make findViewById return null, and
        // setOnClickListener would then throw.
        View root = inflater.inflate(R.layout.fragment_contact_us, container, false);
        TextView lastLoginText = root.findViewById(R.id.last_login_tv);
        String lastLogin = getString(R.string.last_login_on) + " " + AppConstants.optionText + " IST";
        lastLoginText.setText(lastLogin);

        numberOneIcon = root.findViewById(R.id.number_one_iv);
        numberTwoIcon = root.findViewById(R.id.number_two_iv);
        numberThreeIcon = root.findViewById(R.id.number_three_iv);
        numberFourIcon = root.findViewById(R.id.number_four_iv);
        numberOneText = root.findViewById(R.id.number_one_tv);
        numberTwoText = root.findViewById(R.id.number_two_tv);
        numberThreeText = root.findViewById(R.id.number_three_tv);
        numberFourText = root.findViewById(R.id.number_four_tv);

        // contactUsTapped is reset to "no" each time the view is created and set to "yes" by any tap before
        // the dialer opens. So it shows whether a number was tapped since this view was built.
        AppConstants.contactUsTapped = "no";
        // Row one icon.
        numberOneIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set before startActivity, so it already reads "yes" when the dialer
                // comes to the front.
                AppConstants.contactUsTapped = "yes";
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call itself.
                Intent i = new Intent(Intent.ACTION_DIAL);
                // The tel: scheme makes the dialer treat the rest of the string as the number to
                // show.
                i.setData(Uri.parse("tel:5550100"));
                startActivity(i);
            }
        });
        // Row two icon, with the same steps and the second number.
        numberTwoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConstants.contactUsTapped = "yes";
                Intent i = new Intent(Intent.ACTION_DIAL);
                i.setData(Uri.parse("tel:5550101"));
                startActivity(i);
            }
        });
        // Row three icon, with the third number.
        numberThreeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConstants.contactUsTapped = "yes";
                Intent i = new Intent(Intent.ACTION_DIAL);
                i.setData(Uri.parse("tel:5550102"));
                startActivity(i);
            }
        });
        // Row four icon, with the fourth number.
        numberFourIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConstants.contactUsTapped = "yes";
                Intent i = new Intent(Intent.ACTION_DIAL);
                i.setData(Uri.parse("tel:5550103"));
                startActivity(i);
            }
        });
        // The text listeners repeat the icon numbers row by row. When a number changes, it must be
        // changed in both listeners of that row and in the row's text in fragment_contact_us.xml.
        numberOneText.setOnClickListener(new View.OnClickListener() {
            // Same number as the numberOneIcon listener.
            @Override
            public void onClick(View view) {
                AppConstants.contactUsTapped = "yes";
                Intent i = new Intent(Intent.ACTION_DIAL);
                i.setData(Uri.parse("tel:5550100"));
                startActivity(i);
            }
        });
        // Same number as the numberTwoIcon listener.
        numberTwoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConstants.contactUsTapped = "yes";
                Intent i = new Intent(Intent.ACTION_DIAL);
                i.setData(Uri.parse("tel:5550101"));
                startActivity(i);
            }
        });
        // Same number as the numberThreeIcon listener.
        numberThreeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConstants.contactUsTapped = "yes";
                Intent i = new Intent(Intent.ACTION_DIAL);
                i.setData(Uri.parse("tel:5550102"));
                startActivity(i);
            }
        });
        // Same number as the numberFourIcon listener.
        numberFourText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConstants.contactUsTapped = "yes";
                Intent i = new Intent(Intent.ACTION_DIAL);
                i.setData(Uri.parse("tel:5550103"));
                startActivity(i);
            }
        });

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
