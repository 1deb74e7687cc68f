package unnamed;

/**
 * Told whether an installed app can take a payment intent.
 */
public interface AppChooserCallback {

    void onNoAppFound();

    void onAppFound();
}
