/*
 * Registers itself with InterfaceHolder as soon as it is created, then opens every dialog through
 * showDialog. showDialog tags each fragment with its class's simple name, so "InfoDialogFrag" or
 * "PremiumDialog" can be found again by tag. The activity passes itself as the listener to each
 * dialog it builds, so button presses and closings come back to the listener methods here.
 * Subscribing goes to BillingService and shows a toast when that returns false, rating opens the
 * store page, and closing an incident's details shows an ad.
 */
package com.belvovia.ukraine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import java.util.Locale;

/**
 * The launcher. It hosts every dialog and answers their listeners: incidents placed by
 * AsyncGeocoder open their details, and the options menu opens the premium, rating and contact
 * dialogs.
 */
public class MainActivity extends AppCompatActivity implements InterfaceHolder.OpenDialog, AsyncGeocoder.AsyncListener,
        InfoDialogFrag.DialogClosedListener, PremiumDialog.SubscribeListener, RateMeDialog.RatingListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialogs that open further dialogs, such as the comment preview, find this host here.
        new InterfaceHolder().set(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_premium) {
            PremiumDialog premiumDialog = new PremiumDialog();
            // Decided as InfoDialogFrag decides its source label.
            premiumDialog.setIsRussian(Locale.getDefault().getLanguage().equals("ru"));
            premiumDialog.setSubscribeListener(this);
            showDialog(premiumDialog);
            return true;
        } else if (id == R.id.menu_rate) {
            RateMeDialog rateMeDialog = new RateMeDialog();
            rateMeDialog.setRatingListener(this);
            showDialog(rateMeDialog);
            return true;
        } else if (id == R.id.menu_contact) {
            showDialog(new ContactUsDialog());
            return true;
        }
        // Any item that is none of the three is left to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override // InterfaceHolder.OpenDialog
    public void showDialog(DialogFragment dialog) {
        // One tag per class means a lookup by tag cannot tell apart two open dialogs of the same
        // class.
        dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
    }

    @Override // AsyncGeocoder.AsyncListener
    public void handleIncident(Incident incident) {
        // Passing null comments leaves the comment preview empty. Passing false marks the incident
        // as a report rather than a point of interest, so its time and source rows stay visible,
        // as MainActivityTest checks.
        InfoDialogFrag infoDialogFrag = InfoDialogFrag.create(this, incident, null, false);
        infoDialogFrag.setDialogClosedListener(this);
        showDialog(infoDialogFrag);
    }

    @Override // InfoDialogFrag.DialogClosedListener
    public void showAd() {
        AdService.showAd(this);
    }

    @Override // PremiumDialog.SubscribeListener
    public void onSubscribeClick() {
        // Only a false result is answered here, with the not_paid toast; a true result shows
        // nothing.
        if (!BillingService.subscribe(this)) {
            Toast.makeText(this, R.string.not_paid, Toast.LENGTH_LONG).show();
        }
    }

    @Override // RateMeDialog.RatingListener
    public void rating() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }
}
