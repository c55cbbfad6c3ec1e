package appstore;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

/**
 * Stand-in for the app store's billing service (billing is not rebuilt): a small catalog, and a
 * purchase flow that always ends unpaid. Only a test's own call to markOwned makes a product owned.
 */
public class BillingStore {
    public static final class Product {
        public final String id;
        public final String title;
        public final String description;
        public final String price;

        public Product(String id, String title, String description, String price) {
            this.id = id;
            this.title = title;
            this.description = description;
            this.price = price;
        }
    }

    private static final BillingStore store = new BillingStore();

    public final List<Product> catalog = new ArrayList<>();
    private final Set<String> owned = new HashSet<>();

    private BillingStore() {
        catalog.add(new Product("no_ads", "No ads", "Removes the ad banner.", "4.99 USD"));
        catalog.add(new Product("support", "Support the authors", "A thank-you for new questions.", "1.99 USD"));
    }

    public static BillingStore connect(Context context) {
        return store;
    }

    public List<Product> queryProducts() {
        return new ArrayList<>(catalog);
    }

    public Set<String> queryOwnedProductIds() {
        return new HashSet<>(owned);
    }

    public void launchPurchaseFlow(Activity activity, String productId, Consumer<String> onResult) {
        onResult.accept("Purchase of " + productId + " not paid");
    }

    public void markOwned(String productId) {
        owned.add(productId);
    }
}
