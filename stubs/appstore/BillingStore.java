package appstore;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

/**
 * Stand-in for the app store's billing service (billing is not rebuilt): a small catalog of
 * products (id to title, description and price), and a purchase flow that always ends unpaid. The
 * app never adds to owned: only a test's own call can.
 */
public class BillingStore {
    private static final BillingStore store = new BillingStore();

    public final Map<String, String[]> catalog = new LinkedHashMap<>();
    public final Set<String> owned = new HashSet<>();

    private BillingStore() {
        catalog.put("no_ads", new String[] {"No ads", "Removes the ad banner.", "4.99 USD"});
        catalog.put("support", new String[] {"Support the authors", "A thank-you for new questions.", "1.99 USD"});
    }

    public static BillingStore connect(Context context) {
        return store;
    }

    public Map<String, String[]> queryProducts() {
        return new LinkedHashMap<>(catalog);
    }

    public Set<String> queryOwnedProductIds() {
        return new HashSet<>(owned);
    }

    public void launchPurchaseFlow(Activity activity, String productId, Consumer<String> onResult) {
        onResult.accept("Purchase of " + productId + " not paid");
    }
}
