/*
 * Settings screen with three rows: one opens an about screen, one opens PIN change, and one shows
 * a language dialog. The dialog lists English and Hindi, stores the chosen code in
 * AppConstants.languageCode and in shared preferences under "selected_lang", and applies it to the
 * default locale and this fragment's resources. It then finishes the activity and starts
 * Main_Navigation_Drawer_Activity, so the screens are inflated again in the new language.
 */
package fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.daldarel.mpocketapp.About_Mpocket_Activity;
import com.daldarel.mpocketapp.ChangePinActivity;
import com.daldarel.mpocketapp.Main_Navigation_Drawer_Activity;
import com.daldarel.mpocketapp.R;

import java.util.Locale;

import unnamed.AppConstants;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;

public class Settings_Fragment extends Fragment{

    /*identificadores principales*/
    public LinearLayout change_pin_ll, change_langugae_ll, about_mpocket_ll;
    public ViewBinding binding;
    /*cuadro de diálogo para cambiar de idioma*/
    public Dialog language_dialog;
    /*lista de lenguajes disponiles*/
    public ListView language_list;
    /*botones de confirmar/cancelar*/
    public Button ok_btn, cancel_btn;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.fragment_settings, container, false);
        TextView last_login_tv = root.findViewById(R.id.last_login_tv);
        last_login_tv.setText(getString(R.string.last_login_on)+" "+AppConstants.optionText+" IST");
        /*identificador del layout para cambio de PIN*/
        change_pin_ll = (LinearLayout)root.findViewById(R.id.change_pin_ll);
        /*identificador del layout para cambio de lenguaje*/
        change_langugae_ll = (LinearLayout)root.findViewById(R.id.change_langugae_ll);
        /*identificador del layout para información de la app*/
        about_mpocket_ll = (LinearLayout)root.findViewById(R.id.about_mpocket_ll);

        about_mpocket_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), About_Mpocket_Activity.class);
                startActivity(intent);
            }
        });
        /*muestra un diálogo con los idiomas disponibles*/
        change_langugae_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLanguageDialog();
            }
        });
        /*muestra la pantalla para cambio de PIN*/
        change_pin_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ChangePinActivity.class);
                startActivity(intent);
            }
        });
        return root;
    }
    /**
     * Builds a new dialog on each call and overwrites language_dialog, language_list, ok_btn and
     * cancel_btn, so they always refer to the latest dialog. Because it is not cancelable, back
     * and outside taps do nothing; only OK or Cancel closes it.
     */
    public void showLanguageDialog(){
        language_dialog = new Dialog(getActivity());
        language_dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Window features must be requested before setContentView, or Android throws, so this
        // order must be kept.
        language_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        language_dialog.setContentView(R.layout.dialog_for_language_selection);
        language_dialog.setCancelable(false);
        /*identificador de la lista de idiomas disponibles*/
        language_list = (ListView)language_dialog.findViewById(R.id.language_selection_lv);
        /*opciones de idioma*/
        final String[] language_values = { getString(R.string.english), getString(R.string.hindi) };
        ArrayAdapter<String> language_adapter = new ArrayAdapter<String>
                (getActivity(), android.R.layout.simple_list_item_single_choice, language_values);
        /*personalizando la lista de idiomas*/
        language_list.setAdapter(language_adapter);
        // Single-choice mode makes the list track one checked row, which the OK handler reads
        // through getCheckedItemCount and getCheckedItemPosition.
        language_list.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        /*botón para confirmar el idioma*/
        ok_btn = (Button)language_dialog.findViewById(R.id.ok_btn);
        /*botón para cancelar el lenguaje seleccionado*/
        cancel_btn = (Button)language_dialog.findViewById(R.id.cancel_btn);
        /*aplicando el lenguaje seleccionado*/
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no row checked the count is 0, so a toast appears and the dialog stays
                // open.
                if (language_list.getCheckedItemCount() == 0){
                    Toast.makeText(getActivity(), getString(R.string.please_select_language), Toast.LENGTH_SHORT).show();
                }else{
                    // Position 0 gives English and code "en", position 1 gives Hindi and "hi"; if
                    // neither matches, languageCode keeps its previous value.
                    String language_opted = language_values[language_list.getCheckedItemPosition()];
                    if (language_opted.equalsIgnoreCase(getString(R.string.english))){
                        AppConstants.languageCode = "en";
                    }
                    else if (language_opted.equalsIgnoreCase(getString(R.string.hindi))){
                        AppConstants.languageCode = "hi";
                    }
                    SharedPreferences.Editor editor = getActivity().getSharedPreferences("MySharedPref",
                            Context.MODE_PRIVATE).edit();
                    editor.putString("selected_lang", AppConstants.languageCode);
                    // commit writes synchronously, so the choice is stored before the activity is
                    // restarted.
                    editor.commit();

                    // Applied before the restart so the new activity loads strings for the chosen
                    // language.
                    setLocale(AppConstants.languageCode);
                    language_dialog.dismiss();
                    getActivity().finish();
                    Intent i = new Intent(getActivity(), Main_Navigation_Drawer_Activity.class);
                    startActivity(i);
                }
            }
        });
        /*cancela el cambio de idioma*/
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                language_dialog.dismiss();
            }
        });
        language_dialog.show();
    }
    public final void setLocale(String lang) {
        // Locale.setDefault changes the process-wide default; the new Configuration carries only
        // this locale into updateConfiguration for these resources.
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
