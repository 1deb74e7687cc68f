/*
 * Hosts the signed-in screen: a drawer, a bottom bar and a toolbar are all wired to one navigation
 * controller, and the drawer header is filled from values held in AppConstants. Drawer taps go
 * through a custom listener that handles logout, refer-a-friend and a coming-soon toast before it
 * navigates. Back presses and the toolbar exit item both lead to the same yes/no logout dialog.
 * That dialog's positive button reads an action string to decide whether to return to the login
 * screen or go to the home screen.
 */
package com.daldarel.mpocketapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import unnamed.ActivityMainBinding;
import unnamed.AppConstants;
import unnamed.LoadingDialog;
import unnamed.MessageDialog;
import androidx.annotation.NonNull;

public class Main_Navigation_Drawer_Activity extends AppCompatActivity {

    /**
     * Holds the top-level destinations; it is built in onCreate and reused by onSupportNavigateUp,
     * so it must be set before any up navigation happens.
     */
    public AppBarConfiguration appBarConfiguration;
    public ActivityMainBinding binding;

    public DrawerLayout drawerLayout;

    public NavigationView navigationView;

    /**
     * These dialog texts are kept in fields only to be passed to showAlertDialog; each logout path
     * rewrites them with the same values.
     */
    public String alertTitle,logoutMessage,logoutAction;
    public LoadingDialog progressDialog;


    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only a back press with the drawer shut asks to log
        // out, so back never leaves this screen directly.
        if (drawerLayout.isOpen()) {
            drawerLayout.close();
            return;
        }
        confirmLogout();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.appBar.toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.hamburger_icon);

        progressDialog = new LoadingDialog(this);

        DrawerLayout drawer = binding.drawerLayout;
        NavigationView navView = binding.navView;


        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);

        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_nav_view);
        // A null tint keeps the menu icons' own colours instead of the bar's tint.
        bottomNavigationView.setItemIconTintList(null);

        // For Naviagtion Drawer Header Components
        View headerView = navigationView.getHeaderView(0);

        ImageView leftDrawerArrow = headerView.findViewById(R.id.left_drawer_arrow);
        TextView custIdTv = headerView.findViewById(R.id.cust_id_tv);
        TextView headerCustomerNameTv = headerView.findViewById(R.id.header_customer_name_tv);

        // The header shows the stored name text and customer id read once here, so later changes
        // to AppConstants do not reach these views.
        headerCustomerNameTv.setText(AppConstants.memoText);
        custIdTv.setText(AppConstants.customerId);
        leftDrawerArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawer.close();
            }
        });

        // Every id listed is treated as top level, so on these screens the toolbar shows the
        // hamburger rather than an up arrow, and up there opens the drawer.
        appBarConfiguration = new AppBarConfiguration
                .Builder(R.id.nav_home, R.id.nav_passbook, R.id.nav_account_info, R.id.nav_expense_manager,
                    R.id.nav_alert, R.id.nav_feedback, R.id.nav_settings, R.id.nav_refer_a_friend,R.id.nav_interest_rates,R.id.nav_contact_us
                    ,R.id.nav_logout)
                .setOpenableLayout(drawer)
                .build();

        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(navView, navController);
        NavigationUI.setupWithNavController(bottomNavigationView, navController);
      // Setting this listener replaces the one that setupWithNavController installed on the
      // drawer, which is why navigation is done by hand below.
      navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
          @Override
          public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
              int id=menuItem.getItemId();
              if (id ==R.id.nav_logout)
              {
                  alertTitle=getString(R.string.alert);
                  logoutMessage=getString(R.string.logout_confirmation);
                  logoutAction="logout";

                 // Logout only shows the confirmation here; leaving the screen happens in the
                 // dialog's positive button.
                 showAlertDialog(alertTitle,logoutMessage,true,true,getString(R.string.no),getString(R.string.yes),logoutAction);
              }
              // The alert item still falls through to navigation after the toast, because only
              // logout is excluded from navigating.
              if (id ==R.id.nav_alert)
              {
                  Toast.makeText(Main_Navigation_Drawer_Activity.this, "Coming Soon...", Toast.LENGTH_LONG).show();
              }
             else if (id ==R.id.nav_refer_a_friend)
              {
                  // The loading dialog is shown before the chooser opens and is dismissed by
                  // shareApp right after it starts the chooser.
                  progressDialog.show();
                  shareApp();

              }
              // Returning false for logout keeps that item from being shown as selected; every
              // other item navigates and is marked selected.
              boolean navigates = id != R.id.nav_logout;
              if (navigates)
              {
                  NavigationUI.onNavDestinationSelected(menuItem, navController);
              }
              // The drawer closes for every item, including logout, so the dialog appears over the
              // content.
              drawerLayout.close();
              return navigates;
          }});
    }
    public final void shareApp() {

        // Shares a store listing link built from the package name as plain text, through a system
        // chooser titled with the app name.
        String url="https://play.google.com/store/apps/details?id=" + getPackageName();

        String sub="Subject Here";
        Intent myIntent = new Intent(Intent.ACTION_SEND);
        myIntent.setType("text/plain");
        myIntent.putExtra(Intent.EXTRA_SUBJECT, sub);
        myIntent.putExtra(Intent.EXTRA_TEXT, url);
        startActivity(Intent.createChooser(myIntent, getString(R.string.app_name)));
        progressDialog.dismiss();

        }


    /**
     * The action argument picks what the positive button does: "logout" in any case ends this
     * screen and opens LoginActivity, "exit_app" ends it and sends the user to the home screen in
     * a new task, and anything else only closes the dialog.
     */
    public final void showAlertDialog(String title, String msg, boolean titleStatus, boolean msgStatus,
                                 String negativeButtonText, String positiveButtonText, String action) {

        final MessageDialog dialog = new MessageDialog(Main_Navigation_Drawer_Activity.this, R.style.WideDialog);

        dialog.setTitle(title);
        dialog.setMessage(msg);
        // The dialog is not cancelable, so it closes only through one of its two buttons.
        dialog.setCancelable(false);
        dialog.setTitleVisible(titleStatus);
        dialog.setMessageVisible(msgStatus);

        dialog.setPositiveButton(positiveButtonText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                Intent i = null;
                if(action.equalsIgnoreCase("logout")) {

                    finish();
                    i = new Intent(Main_Navigation_Drawer_Activity.this, LoginActivity.class);

                }
                else if(action.equalsIgnoreCase("exit_app")) {

                    finish();
                    i = new Intent(Intent.ACTION_MAIN);
                    i.addCategory(Intent.CATEGORY_HOME);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                }
                else {
                    return;
                }

                startActivity(i);

            }
        });

        dialog.setNegativeButton(negativeButtonText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Declining re-checks the home item so the drawer does not stay highlighted on
                // logout.
                navigationView.setCheckedItem(R.id.nav_home);
            }
        });

        dialog.show();

    }

    /**
     * Shared by the back key and the toolbar exit item, so both ask the same logout question.
     */
    public final void confirmLogout() {
        alertTitle = getString(R.string.alert);
        logoutMessage = getString(R.string.logout_confirmation);
        logoutAction = "logout";

        showAlertDialog(alertTitle, logoutMessage, true, true,
                getString(R.string.no), getString(R.string.yes), logoutAction);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.top_corner_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        // Handle action bar item clicks here.
        if (menuItem.getItemId() == R.id.exit) {
            // The exit item leads to the logout confirmation, not to the "exit_app" action.
            confirmLogout();
            return true;

        }

        return super.onOptionsItemSelected(menuItem);
    }




    @Override
    public void onRestart() {
        super.onRestart();
        if (AppConstants.backFromSearch.equalsIgnoreCase("yes") || AppConstants.backFromAbout.equalsIgnoreCase("yes") || AppConstants.backFromChangePin.equalsIgnoreCase("yes") ||
                AppConstants.contactUsTapped.equalsIgnoreCase("yes")) {
            return;
        }
    }


    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
        // At a top-level destination this opens the drawer; otherwise it pops back, and it falls
        // back to the default handling when the controller cannot go up.
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp();
    }
}
